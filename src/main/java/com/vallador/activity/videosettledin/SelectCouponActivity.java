/*
 * Lets the user choose one coupon group from a list handed over in the launching Intent, and
 * returns the choice to the caller. initVariables reads the list and an optional earlier choice.
 * initViews fills default counts, marks the entry that matches the earlier choice (or the first
 * entry on a first visit) and gives the list to SelectCoupondAdapter. onClick then reads the
 * selection back from those same objects. Every exit through the two buttons finishes with result
 * code 105, so the caller can tell a choice from no choice only by whether the canUseCoupondData
 * extra is present.
 */
package com.vallador.activity.videosettledin;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.adapter.SelectCoupondAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.CanUseCoupond;
import com.vallador.utils.ClickFilter;
import com.vallador.utils.StatusBarUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

/**
 *视频入驻选择优惠券
 */
public class SelectCouponActivity extends NavigationActivity implements View.OnClickListener {

    private TextView tv_next,tv_not_use_coupond;
    private RecyclerView rv_coupond;
    RequestOptions requestOptions;
    ArrayList<CanUseCoupond.DatasBean> canUseCoupondDatas;
    CanUseCoupond.DatasBean canUseCoupondData;

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.select_coupon_activity);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        isShowToast = false;
        setSwipeBackEnable(false);
        // The list extra must be present because initViews iterates it; the single entry is null
        // when no coupon was chosen before, which sends initViews into the default branch.
        canUseCoupondDatas= (ArrayList<CanUseCoupond.DatasBean>) getIntent().getSerializableExtra("canUseCoupondDatas");
        canUseCoupondData= (CanUseCoupond.DatasBean) getIntent().getSerializableExtra("canUseCoupondData");
    }

    @Override
    protected void initViews() {
        tv_not_use_coupond=(TextView)findViewById(R.id.tv_not_use_coupond);
        rv_coupond=(RecyclerView)findViewById(R.id.rv_coupond);
        rv_coupond.setLayoutManager(new LinearLayoutManager(mContext));
        //给没有selectCount默认数值
        for (CanUseCoupond.DatasBean canUseCoupondData : canUseCoupondDatas) {
            // A selectCount of 0 counts as unset and becomes the number of usable coupons, so an
            // entry whose useList has 3 items gets 3; entries with a null useList keep 0.
            if(canUseCoupondData.getSelectCount()==0&&canUseCoupondData.getUseList()!=null){
                canUseCoupondData.setSelectCount(canUseCoupondData.getUseList().size());
            }
        }
        //如果优惠券已选择，设置选择样式
        if(canUseCoupondData!=null){
            // Entries are matched to the earlier choice only by the batch id of the first coupon
            // in each useList; every match is marked selected and takes the earlier selectCount,
            // overriding the default set just above.
            for (CanUseCoupond.DatasBean canUseCoupondData : canUseCoupondDatas) {
                if(canUseCoupondData.getUseList()!=null&&
                        canUseCoupondData.getUseList().size()>0&&
                        this.canUseCoupondData.getUseList()!=null&&
                this.canUseCoupondData.getUseList().size()>0){
                 String couponBatchId = canUseCoupondData.getUseList().get(0).getCouponBatchId();
                 String couponBatchId2 = this.canUseCoupondData.getUseList().get(0).getCouponBatchId();
                    // The null check on this entry's id runs before equals, so a missing id never
                    // matches.
                    if(!StringHelper.isNull(couponBatchId)&&couponBatchId.equals(couponBatchId2)){
                        canUseCoupondData.setSelect(true);
                        canUseCoupondData.setSelectCount(this.canUseCoupondData.getSelectCount());
                    }
            }
        }
        }else {
            //如果第一次进来，默认选中第一个
            if(canUseCoupondDatas.size()>0){
                // On a first visit the first entry is preselected with all its usable coupons
                // counted; with a null useList it is still selected but its count stays as set
                // above.
                if(canUseCoupondDatas.get(0).getUseList()!=null){
                    canUseCoupondDatas.get(0).setSelectCount(canUseCoupondDatas.get(0).getUseList().size());//默认选中第一个，可使用张数默认为全部能使用的张数
                }
                canUseCoupondDatas.get(0).setSelect(true);
            }
        }


        // The adapter receives this same list object, and onClick reads isSelect from these
        // entries.
        SelectCoupondAdapter selectCoupondAdapter = new SelectCoupondAdapter(mContext, canUseCoupondDatas);
        rv_coupond.setAdapter(selectCoupondAdapter);
        tv_next=(TextView) findViewById(R.id.tv_next);
        requestOptions = new RequestOptions();
        requestOptions.skipMemoryCache(true);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        setTitle();
    }

    private void setTitle(){
        registerHeadComponent("确认优惠券", 0, "", 0, new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
                    }
                }, "", 0,
                null);
        changeCommonHeaderBlack();
    }

    /**
     * Nothing is fetched here; all data comes from the Intent.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvents() {
        tv_next.setOnClickListener(this);
        tv_not_use_coupond.setOnClickListener(this);
    }

    @Override
    protected void onNetworkAction(Response<?> rsp) {
        super.onNetworkAction(rsp);
        if ("thirdPartyPlatformBind/2.9.6/getInfoByThirdPartyCode".equals(rsp.getCommand())) {

        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> rsp) {
        super.onRequestFaildAction(rsp);
        // Failures surface only as a toast with the server message.
        Util.showToast(mContext, rsp.getMsg());
    }

    @Override
    public void onClick(View v) {
        // A tap rejected by ClickFilter does nothing except analytics tracking.
        if (!ClickFilter.filter()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()){
            case R.id.tv_next:

                // The first entry with isSelect true is returned; for entries A (not selected) and
                // B (selected), B goes back as canUseCoupondData.
                for (CanUseCoupond.DatasBean canUseCoupondDatas : canUseCoupondDatas) {
                    if(canUseCoupondDatas.isSelect()){
                        Intent resultIntent=new Intent();
                        resultIntent.putExtra("canUseCoupondData",canUseCoupondDatas);
                        setResult(105,resultIntent);
                        finish();
                        // Tracking happens here because the early return skips the call at the
                        // end.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                }
                // With nothing selected the screen closes with code 105 and no extra, the same
                // result as choosing not to use a coupon.
                setResult(105);
                finish();
                break;

                case R.id.tv_not_use_coupond:
                setResult(105);
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
