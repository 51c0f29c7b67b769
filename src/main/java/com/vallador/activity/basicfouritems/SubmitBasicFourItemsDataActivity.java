/*
 * Shows an upload form: it fetches a list of items from the server, builds one input row per item,
 * and lets the user pick a date in the current Monday-first week before submitting every count
 * with that date. loadData sends the search request, onNetworkAction stores the returned bean and
 * bindData2 inflates the rows into ll_content. onClick reads the rows back by index, in the same
 * order as the bean's item list, validates them, and sends the save request. Any response whose
 * command is not the search command shows its message and closes the screen.
 */
package com.vallador.activity.basicfouritems;

import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.model.SubmitBasicFourItemBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SubmitBasicFourItemsDataActivity extends NavigationActivity implements View.OnClickListener {

    private LinearLayout ll_content;
    private LoadView mLoadView;
    private RelativeLayout rl_time;
    private TextView tv_time;
    private LinearLayout inflateView;
    private Button btn_next;
    /**
     * Null until the search response arrives; the next button reads its item list, so it must be
     * set before rows can be submitted.
     */
    private SubmitBasicFourItemBean submitBasicFourItemBean;

    @Override
    protected void initVariables() {
        super.initVariables();
        setContentView(R.layout.activity_submit_basic_four_items_data);
        setSwipeBackEnable(false);
        // The load view reports data as present once the search result has been stored, so its
        // state follows submitSubmitBasicFourItemBean rather than the rows on screen.
        mLoadView = new LoadView(this, (FrameLayout) findViewById(R.id.fl_contain)) {
            @Override
            public boolean isHasData() {
                return submitBasicFourItemBean != null;
            }
        };
    }

    @Override
    protected void loadData() {
        // Results arrive through networkProcess and end up in onNetworkAction or
        // onRequestFaildAction.
        ConnectionManager.getInstance().requestBfiItemsSearch(mContext, true, networkProcess, mLoadView);

    }

    @Override
    protected void initViews() {
        setTitle();
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        rl_time = (RelativeLayout) findViewById(R.id.rl_time);
        tv_time = (TextView) findViewById(R.id.tv_time);
        btn_next = (Button) findViewById(R.id.btn_next);
    }


    private void setTitle() {
        registerHeadComponent();
        setTitle("上传数据");
    }

    @Override
    protected void initEvents() {
        // Both views share this activity's onClick, which tells them apart by view id.
        btn_next.setOnClickListener(this);
        rl_time.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // Each entry is sent as "id,count", so an item with id 7 and input 12 becomes
                // "7,12".
                ArrayList<String> basicItemList = new ArrayList<>();
                String timeStr;
                List<SubmitBasicFourItemBean.BfiItemsListBean> bfiItemsList;
                bfiItemsList = submitBasicFourItemBean.getBfiItemsList();
                boolean isAllNotNull = true;
                for (int i = 0; i < bfiItemsList.size(); i++) {
                    // Row i is the i-th child of ll_content, which relies on bindData2 adding one
                    // row per item in list order and nothing else being in the container.
                    View childAt = ll_content.getChildAt(i);
                    EditText et_count = (EditText) childAt.findViewById(R.id.et_count);
                    basicItemList.add(bfiItemsList.get(i).getId() + "," + et_count.getText().toString());
                    try {
                        // An empty field makes Double.valueOf throw, so it is reported as a format
                        // error; "12.5" passes, while "1000" stops the submit at that row.
                        if (Double.valueOf(et_count.getText().toString())>999){
                            Util.showToast(mContext,"第"+(i+1)+"个条目数量不能大于999");
                            // The click is tracked before each early return because the tracking
                            // call at the end of onClick is skipped on return.
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                    } catch (NumberFormatException e) {
                        Util.showToast(mContext,"第"+(i+1)+"个条目输入格式不对");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (StringHelper.isNull(et_count.getText().toString())) {
                        isAllNotNull = false;
                    }
                }
                // The date text stays empty until the picker's select callback writes it.
                timeStr = tv_time.getText().toString();
                if (StringHelper.isNull(timeStr)) {
                    isAllNotNull = false;
                }
                if (isAllNotNull) {
                    // The date is sent as shown on screen, in the zero-padded form written by the
                    // picker callback, and a new load window is created for each submit.
                    ConnectionManager.getInstance().requestSaveBfiItems(mContext, true, basicItemList, tv_time.getText().toString(), networkProcess,new LoadWindow(mContext));
                } else {
                    Util.showToast(mContext, "数据填写不完整");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                break;
            case R.id.rl_time:
                initTimePicker();
                break;

        }
        // Reached only after a successful submit request or after opening the picker.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void initTimePicker() {
        //Dialog 模式下，在底部弹出

        //控制时间范围
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // Both strings use the unpadded "yyyy-M-d" pattern, so splitting on "-" yields year, month
        // and day parts that Integer.valueOf can parse.
        String nowStartTime = getTimeInterval(new Date());
        String format = new SimpleDateFormat("yyyy-M-d").format(new Date());
        if (nowStartTime.contains("-") && format.contains("-")) {
            String[] weekStartParts = nowStartTime.split("-");
            String[] todayParts = format.split("-");
            if (weekStartParts.length == 3 && todayParts.length == 3) {
                // The range runs from the Monday found by getTimeInterval to today, so only days
                // of the current week up to today can be picked.
                startDate.set(Integer.valueOf(weekStartParts[0]), Integer.valueOf(weekStartParts[1]) - 1, Integer.valueOf(weekStartParts[2]));
                endDate.set(Integer.valueOf(todayParts[0]), Integer.valueOf(todayParts[1]) - 1, Integer.valueOf(todayParts[2]));
            } else {
                Util.showToast(mContext, "时间有误");
                return;
            }
        } else {
            Util.showToast(mContext, "时间有误");
            return;
        }
        //时间选择器
        TimePickerView pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Because only year, month and day are enabled, the selected date is stored as
                // "yyyy-MM-dd".
                tv_time.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selectedDate)
                .setTitleText("选择时间")
                .setRangDate(startDate, endDate)
                .isDialog(true)
                .build();

        // The dialog container is stretched to full width with no side margins and docked at the
        // bottom, and the window gets the slide animation; without a dialog the picker is shown
        // with its default layout.
        Dialog mDialog = pvCustomTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvCustomTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        // The picker is rebuilt on every tap, so the range is recomputed from the current date
        // each time.
        pvCustomTime.show(rl_time);
    }

    /**
     * Logs yesterday's date, then the Monday and Sunday of that date's week after setting Monday
     * as the first day of the week.
     */
    public void LodTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        cal.setTime(new Date());
        cal.add(Calendar.DAY_OF_MONTH, -1);
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        Log.d("测试时间", "当前时间:" + sdf.format(cal.getTime()));
        // 当前周的周一时间
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        Log.d("测试时间", "周一时间:" + sdf.format(cal.getTime()));
        // 当前周的周日时间
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        Log.d("测试时间", "周日时间:" + sdf.format(cal.getTime()));
    }

    /**
     * Returns the Monday of the week holding the given date, formatted without zero padding.
     */
    public String getTimeInterval(Date time) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(time);
        // A Sunday is DAY_OF_WEEK 1 and would land on the following Monday, so it first steps back
        // to Saturday, which is 7.
        if (Calendar.SUNDAY == cal.get(Calendar.DAY_OF_WEEK)) {//当天是周日 则求前一个周
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }

        cal.setFirstDayOfWeek(Calendar.MONDAY);//一周第一天是周一
        int day = cal.get(Calendar.DAY_OF_WEEK);//获得当前日期是一个星期的第几天
        // Adds firstDayOfWeek minus the current day: a Wednesday (4) moves back 2 days, and a
        // Saturday (7), including a shifted Sunday, moves back 5 days, both landing on Monday.
        cal.add(Calendar.DATE, cal.getFirstDayOfWeek() - day);//退回到本周一
        return new SimpleDateFormat("yyyy-M-d").format(cal.getTime());
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        // The command is compared with the search endpoint string; only a match stores the bean
        // and builds the rows.
        if (response.getCommand() == "BfiItems/2.6.4/search") {
            submitBasicFourItemBean = (SubmitBasicFourItemBean) response.getContent();
            bindData2(submitBasicFourItemBean);
        } else {
            Util.showToast(mContext, response.getMsg());
            // Every other response, including the save response, shows the server message and
            // closes the activity.
            finish();
        }
    }

    private void bindData2(SubmitBasicFourItemBean bean) {
        for (int i = 0; i < bean.getBfiItemsList().size(); i++) {
            //根据上传条目的总个数填出相应的四项基本条目数据项
            inflateView = (LinearLayout) View.inflate(mContext, R.layout.item_submit_basic_four_items_data, null);
            if (ll_content == null) {
                ll_content = (LinearLayout) findViewById(R.id.ll_content);
            }
            // Rows are appended in list order, which onClick depends on when it reads children by
            // index.
            ll_content.addView(inflateView);
            TextView tv_unit = (TextView) inflateView.findViewById(R.id.tv_unit);
            EditText et_count = (EditText) inflateView.findViewById(R.id.et_count);
            TextView tv_style = (TextView) inflateView.findViewById(R.id.tv_style);
            // The item name is used for the hint and the label, and the unit is shown beside the
            // input.
            et_count.setHint("请输入" + bean.getBfiItemsList().get(i).getName());
            tv_unit.setText(bean.getBfiItemsList().get(i).getUnit());
            tv_style.setText(bean.getBfiItemsList().get(i).getName());
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        // Unlike the non-search branch of onNetworkAction, a failed request leaves the activity
        // open after showing the message.
        super.onRequestFaildAction(response);
        Util.showToast(mContext,response.getMsg());
    }
}
