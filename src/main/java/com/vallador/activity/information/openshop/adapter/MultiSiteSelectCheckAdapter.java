/*
 * Builds a multi-type list for the steps of a site-selection check. It registers three step
 * delegates under view-type keys 1, 2 and 3, and all of them share the adapter's data list. Each
 * delegate decides which items it draws. Activity results reach the step 3 delegate through this
 * adapter, which looks it up again by key 3.
 */
package com.vallador.activity.information.openshop.adapter;

import android.content.Context;
import android.content.Intent;

import com.vallador.activity.information.openshop.adapter.delegate.SiteSelectCheckStep1Delegate;
import com.vallador.activity.information.openshop.adapter.delegate.SiteSelectCheckStep2Delegate;
import com.vallador.activity.information.openshop.adapter.delegate.SiteSelectCheckStep3Delegate;
import com.vallador.activity.information.openshop.bean.SiteSelectCheckBean;
import com.vallador.ui.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class MultiSiteSelectCheckAdapter extends MultiItemTypeAdapter<SiteSelectCheckBean> {

    List<SiteSelectCheckBean> datas ;
    private Context context;

    /**
     * A plain value that callers read and write through getType and setType, starting at 0.
     */
    private int type = 0;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The delegates are given mContext, which the base constructor sets, together with the same
     * list object. They therefore see any change made to the adapter's data.
     */
    public MultiSiteSelectCheckAdapter(Context context, List<SiteSelectCheckBean> datas) {
        super(context, datas);
        this.datas=datas;

        addItemViewDelegate(1,new SiteSelectCheckStep1Delegate(mContext,datas));
        addItemViewDelegate(2,new SiteSelectCheckStep2Delegate(mContext,datas));
        addItemViewDelegate(3,new SiteSelectCheckStep3Delegate(mContext,datas));

    }

    /**
     * Fetches the delegate stored under key 3 and casts it to the step 3 type. The result is
     * forwarded unchanged, so the step 3 delegate must stay registered under that key.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //Step3回调
        SiteSelectCheckStep3Delegate delegate = (SiteSelectCheckStep3Delegate) mItemViewDelegateManager.getItemViewDelegate(3);
        delegate.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the same step 3 instance that receives the forwarded results.
     */
    public SiteSelectCheckStep3Delegate getDelegataStep3() {
        return (SiteSelectCheckStep3Delegate) mItemViewDelegateManager.getItemViewDelegate(3);
    }

}
