/*
 * Lists the QR code records that the caller hands over in the "datas" extra. They are shown
 * through ExperienceSeeMoreCodesAdapter under a "查看更多" header whose back button closes the screen.
 * Row clicks are registered, but the handler body is empty, so tapping a code does nothing here.
 */
package com.vallador.activity.experience;

import android.content.Intent;
import android.view.View;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.inventory.model.QRcodeInfo;
import com.vallador.adapter.ExperienceSeeMoreCodesAdapter;
import com.vallador.base.NavigationActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

/**
 * 体验官领取资格--查看更多码
 */

public class ExperienceSeeMoreCodesActivity extends NavigationActivity {
    ExperienceSeeMoreCodesAdapter experienceSeeMoreCodesAdapter;
    ArrayList<QRcodeInfo> qRcodeInfoList;
    ArrayList<String> mDatas;
    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_experience_see_more_codes);
        mDatas = new ArrayList<>();
    }

    @Override
    protected void loadData() {
        Intent intent=getIntent();
        // The unchecked cast leaves qRcodeInfoList null when the caller sent no "datas" extra.
        qRcodeInfoList=(ArrayList<QRcodeInfo>)intent.getSerializableExtra("datas");
    }

    /**
     * 获取头部标题数据
     */
    private void setTitle() {
        String rightStr = "";
        int rightResId = 0;
        registerHeadComponent("查看更多", 0,
                "", 0, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }, rightStr, rightResId, null);
    }
    @Override
    protected void initViews() {
        //设置头部标题
        setTitle();
        changeCommonHeader();
        initRecyclerView(this, false, false);
        // Depends on loadData having filled qRcodeInfoList before initViews runs.
        experienceSeeMoreCodesAdapter = new ExperienceSeeMoreCodesAdapter(mContext,qRcodeInfoList);
        mRecyclerView.setAdapter(experienceSeeMoreCodesAdapter);
        experienceSeeMoreCodesAdapter.setOnItemClickListner(new BaseRecyclerViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(View view, int itemPosition) {


            }
        });
    }

    @Override
    protected void initEvents() {
    }
}
