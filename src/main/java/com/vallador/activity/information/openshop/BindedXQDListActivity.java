/*
 * Shows the community stores bound in a chosen month as a vertical list, and the month comes from
 * a year-and-month picker dialog. loadData asks for the current month, and each confirmed picker
 * choice asks for the picked month. Every reply lands in onNetworkAction, which refills the datas
 * list shared with the adapter and refreshes it. tv_select_time both shows the month label and
 * opens the picker when tapped. initEvents uses tv_select_time, which loadData assigns, so
 * loadData has to run first.
 */
package com.vallador.activity.information.openshop;

import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.information.openshop.adapter.BindedXQDListAdapter;
import com.vallador.activity.personal.model.CommunityStoreVo;
import com.vallador.base.NavigationActivity;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class BindedXQDListActivity extends NavigationActivity implements View.OnClickListener {

    private RecyclerView rv_item;
    /**
     * This same list instance is handed to the adapter in initViews. Replies clear and refill it
     * in place, so the adapter always sees the current rows without being rebuilt.
     */
    ArrayList<CommunityStoreVo> datas = new ArrayList<>();
    BindedXQDListAdapter bindedXQDListAdapter;
    TextView tv_select_time;
    TimePickerBuilder timePickerBuilder;
    private Date selectDate = new Date();//当前时间
    SimpleDateFormat sdf;
    SimpleDateFormat sdf2;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        this.setSwipeBackEnable(false);
        setContentView(R.layout.activity_binded_xqd_list);
        // There are two formats for one month. sdf builds the request parameter (four-digit year,
        // hyphen, two-digit month). sdf2 builds the on-screen label with Chinese year and month
        // markers.
        sdf = new SimpleDateFormat("yyyy-MM");
        sdf2 = new SimpleDateFormat("yyyy年MM月");
    }

    @Override
    protected void loadData() {
        tv_select_time = findViewById(R.id.tv_select_time);
        // The first request and label both use the current month, which is also where the picker
        // opens and its upper limit.
        Date date = new Date();
        String dateStr = sdf.format(date);
        tv_select_time.setText(sdf2.format(date));
        ConnectionManager.getInstance().
                queryBindCommunityStore(mContext, dateStr, true,
                        networkProcess, new LoadWindow(mContext));
    }

    @Override
    protected void initViews() {
        setTitle();
        rv_item = findViewById(R.id.rv_item);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv_item.setLayoutManager(layoutManager);
        bindedXQDListAdapter = new BindedXQDListAdapter(mContext, datas);
        rv_item.setAdapter(bindedXQDListAdapter);
    }

    private void setTitle() {
        registerHeadComponent("查看绑定的小区店", 0,
                "返回", 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }, "", 0, null);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // The cast is unchecked, so the reply content is assumed to be a list of CommunityStoreVo.
        // addAll below needs it to be non-null.
        ArrayList<CommunityStoreVo> communityStoreVos = (ArrayList<CommunityStoreVo>) response.getContent();
        // Clearing first makes each reply replace the previous month's rows instead of adding to
        // them.
        datas.clear();
        datas.addAll(communityStoreVos);
        bindedXQDListAdapter.notifyDataSetChanged();
    }

    /**
     * A new picker is built on every tap and shown right away. It opens at the current time and
     * its range runs from startDate up to now, so later months cannot be picked.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 here is the first month. This sets the
        // earliest date the picker allows.
        startDate.set(2021, 0, 1);
        TimePickerView pvTime = (timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date is formatted with sdf, so only its year and month reach the
                // request and the day is dropped. The label is then updated to the same month.
                selectDate = date;
                ConnectionManager.getInstance().
                        queryBindCommunityStore(mContext, sdf.format(date), true,
                                networkProcess, new LoadWindow(mContext));
                tv_select_time.setText(sdf2.format(date));
            }
        }))
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年、月
                .setDate(selectedDate)
                .setTitleText("选择时间")
                .setRangDate(startDate, selectedDate)
                .isDialog(true).build();

        Dialog mDialog = pvTime.getDialog();

        if (mDialog != null) {

            // Makes the picker content span the full width along the bottom of its dialog. The
            // zero side margins remove any inset.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        pvTime.show(tv_select_time);
    }

    @Override
    protected void initEvents() {
        tv_select_time.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // tv_select_time is the only id handled. Other clicks only reach the tracking call below.
        switch (view.getId()) {
            case R.id.tv_select_time:
                initTimePicker();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // On a failed request the server's message is shown as a toast.
        Util.showToast(mContext, response.getMsg());
    }
}
