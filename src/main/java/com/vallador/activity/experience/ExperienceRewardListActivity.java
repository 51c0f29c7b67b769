/*
 * Shows the reward list for pre-stored experience officer quota that the caller passes in.
 * loadData reads the serializable "datas" extra. initViews builds the header and hands that list
 * to ExperienceRewardListAdapter. Tapping any row opens ExperienceSignUpActivity. initViews relies
 * on loadData having run first, because the adapter is built from datas.
 */
package com.vallador.activity.experience;

import android.content.Intent;
import android.view.View;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.experience.model.ExperienceRewardBean;
import com.vallador.adapter.ExperienceRewardListAdapter;
import com.vallador.base.NavigationActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

/**
 * 体验官--预存名额福利列表
 */

public class ExperienceRewardListActivity extends NavigationActivity {
    ExperienceRewardListAdapter experienceRewardListAdapter;
    ArrayList<ExperienceRewardBean.DatasBean> datas;
    ArrayList<String> mDatas;
    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_experience_reward_list);
        mDatas = new ArrayList<>();
    }

    @Override
    protected void loadData() {
        Intent intent=getIntent();
        // The cast is unchecked. If the caller sent no "datas" extra, datas is null and that null
        // is passed to the adapter.
        datas=(ArrayList<ExperienceRewardBean.DatasBean>)intent.getSerializableExtra("datas");
    }

    /**
     * 获取头部标题数据
     */
    private void setTitle() {
        String rightStr = "";
        int rightResId = 0;
        registerHeadComponent("体验官预存名额福利", 0,
                "", 0, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The back button only closes this screen. The click is still tracked
                        // after finish.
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
        experienceRewardListAdapter = new ExperienceRewardListAdapter(mContext,datas);
        mRecyclerView.setAdapter(experienceRewardListAdapter);
        experienceRewardListAdapter.setOnItemClickListner(new BaseRecyclerViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(View view, int itemPosition) {
                // Every row opens the same sign-up screen, and itemPosition is not passed along.
                Intent intent=new Intent(mContext,ExperienceSignUpActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initEvents() {
    }
}
