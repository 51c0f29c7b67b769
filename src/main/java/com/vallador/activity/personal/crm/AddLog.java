/*
 * Screen for adding a follow-up log to a customer, or for editing one when an id extra is present.
 * initViews fills the form from intent extras. The follow-style action sheet and the date picker
 * write into two text views, and one TextWatcher on those views and on the remark field enables
 * the header save button once style and date are both set. Saving parses the date, converts the
 * style name to a code, and sends either an update or an add request. onNetworkAction then returns
 * a result code to the caller and closes the screen after a short delay.
 */
package com.vallador.activity.personal.crm;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.ConvertHelp;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.dialog.ActionSheetDialog;
import com.melvetix.ui.pickerview.view.TimePickerView;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 添加记录
 *
 */
public class AddLog extends NavigationActivity implements View.OnClickListener, TimePickerView.OnTimeSelectListener, TextWatcher {

    private EditText et_beizhu;
    private Button btn_header_right;
    private TextView tv_follow_style, tv_follow_date, tv_count;
    /**
     * id is set only from the intent and switches save between update (non-empty id) and add;
     * customerId is used only by the add request.
     */
    private String id, customerId;
    /**
     * Shared by the date picker callback, which formats into the date view, and by save, which
     * parses that text back, so both sides use the same yyyy-MM-dd pattern.
     */
    private SimpleDateFormat dateFormat;
    private LoadWindow loadWindow;
    int time = 0;

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);

        StatusBarUtil.statusBarLightMode(this);

        setContentView(R.layout.activity_add_log);
        StatusBarUtil.setContentLayoutParamsOfTop(this);

        setSwipeBackEnable(false);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        loadWindow = new LoadWindow(mContext);
    }

    @Override
    protected void initViews() {
        setTitle();
        btn_header_right = (Button) findViewById(R.id.btn_header_right);
        et_beizhu = (EditText) findViewById(R.id.et_beizhu);
        tv_count = (TextView) findViewById(R.id.tv_count);
        // The same watcher is attached to all three views so any change re-checks whether save may
        // be enabled. Attaching it before the edit prefill below means those setText calls enable
        // save for a complete record.
        et_beizhu.addTextChangedListener(this);

        tv_follow_style = (TextView) findViewById(R.id.tv_follow_style);
        tv_follow_date = (TextView) findViewById(R.id.tv_follow_date);


        tv_follow_style.addTextChangedListener(this);

        tv_follow_date.addTextChangedListener(this);

        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("customerId") != null) {
                customerId = getIntent().getExtras().getString("customerId");
            }
        }


        // Save starts grey and disabled; only onTextChanged turns it on.
        btn_header_right.setTextColor(Color.parseColor("#999999"));
        btn_header_right.setEnabled(false);

        if(getIntent()!=null&&getIntent().getExtras()!=null){
            String followStyle = getIntent().getStringExtra("followStyle");
            String followDate = getIntent().getStringExtra("followDate");
            String followDesc = getIntent().getStringExtra("followDesc");
            id = getIntent().getStringExtra("id");

            if(id!=null){//跳转编辑
                if(!followStyle.isEmpty()){
                    // A style that starts with a digit is treated as a stored code and passed
                    // through ConvertHelp with the crm_follow table for display; any other text is
                    // shown as it is.
                    tv_follow_style.setText(Character.isDigit(followStyle.charAt(0))?ConvertHelp.convertSingleCodeToName("crm_follow", followStyle, mContext):followStyle);
                }
                if(!followDate.isEmpty()){
                    tv_follow_date .setText(followDate);
                }
                et_beizhu.setText(followDesc);
            }
        }
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.rl_follow_style).setOnClickListener(this);
        findViewById(R.id.rl_follow_date).setOnClickListener(this);
    }

    private void setTitle() {
        registerHeadComponent("添加记录",
                0, "", 0,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }, "保存", 0,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Date date = null;
                        try {
                            // A yyyy-MM-dd text parses to that day's midnight in the device time
                            // zone; getTime below sends it as epoch milliseconds in a string.
                            date = dateFormat.parse(tv_follow_date.getText().toString());
                            if (tv_follow_date.getText().toString().isEmpty()) {
                                Util.showToast(mContext, "跟进方式未选");
                            } else if (tv_follow_style.getText().toString().isEmpty()) {
                                Util.showToast(mContext, "跟进日期未选");
                            } else {
                                // A non-empty id means edit mode. The two requests take their
                                // arguments in different order: update gets the time before the
                                // remark, and add gets the remark before the time.
                                if(id!=null&&!id.isEmpty()){
                                    // region 调用修改方法
                                    ConnectionManager.getInstance().requestUpdateLeadsItem(id,
                                            ConvertHelp.convertSingleNameToCode("crm_follow", tv_follow_style.getText().toString(), AddLog.this), String.valueOf(date.getTime()),
                                            et_beizhu.getText().toString(), true, networkProcess,loadWindow);
                                    // endregion
                                }else{
                                    ConnectionManager.getInstance().requestAddLeadsItem(mContext, customerId,
                                            ConvertHelp.convertSingleNameToCode("crm_follow", tv_follow_style.getText().toString(), AddLog.this), et_beizhu.getText().toString(),
                                            String.valueOf(date.getTime()), true, networkProcess,loadWindow);
                                }

                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }

        );
        header.setRightColor(3);
        changeCommonHeaderBlack();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_follow_style:
                // Each sheet item writes its fixed label into the style view, which fires the
                // watcher; on save the label is mapped back to a code through the crm_follow
                // table.
                new ActionSheetDialog(AddLog.this).builder().setCancelable(false)
                        .setCanceledOnTouchOutside(false).addSheetItem("电话跟进", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {

                            @Override
                            public void onClick(int which) {
                                tv_follow_style.setText("电话跟进");
                            }
                        }).addSheetItem("微信跟进", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {

                            @Override
                            public void onClick(int which) {
                                tv_follow_style.setText("微信跟进");
                            }
                        }).addSheetItem("面对面跟进", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {

                            @Override
                            public void onClick(int which) {
                                tv_follow_style.setText("面对面跟进");
                            }
                        }).addSheetItem("其它", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {

                            @Override
                            public void onClick(int which) {
                                tv_follow_style.setText("其它");
                            }
                        }).show();
                break;
            case R.id.rl_follow_date:
                // The picker offers year, month and day only, without wrapping; the chosen date
                // comes back through onTimeSelect.
                TimePickerView pvCustomMonEdit = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
                pvCustomMonEdit.setCyclic(false);
                pvCustomMonEdit.setOnTimeSelectListener(this);
                pvCustomMonEdit.show();

                break;

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onTimeSelect(Date date) {
        tv_follow_date.setText(dateFormat.format(date));
    }

    @Override
    protected void onNetworkAction(Response<?> resp) {
        super.onNetworkAction(resp);
        loadWindow.setSuccessPrompt("添加成功");
        // For the update command the edited fields go back with result code 12, so the caller can
        // refresh that entry in place; any other response returns code 8 with an empty intent.
        if (resp.getCommand() == "crm_leads/1.5.0/updateLeadsItem") {
            Intent ints = new Intent();
            /*1、拿到编辑后要更新的数据*/
            ints.putExtra("followStyle", tv_follow_style.getText().toString());
            ints.putExtra("followDate", tv_follow_date.getText().toString());
            ints.putExtra("followDesc", et_beizhu.getText().toString());
            /*2、回传code，做一些定制化操作*/
            setResult(12, ints);
        }else {
            setResult(8, new Intent());
        }

        // Closing waits 1500 ms so the load window's prompt is visible first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1500);
    }

    @Override
    protected void onRequestFaildAction(Response<?> resp) {
        super.onRequestFaildAction(resp);
        // On failure the screen stays open with its form intact, so save can be pressed again.
        loadWindow.setSuccessPrompt("添加失败");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the text of whichever of the three watched views changed.
        time++;
        tv_count.setText(s.length() + "/120");
        // Save is enabled only when both date and style hold text; the remark may be empty.
        if (!tv_follow_date.getText().toString().isEmpty()
                && !tv_follow_style.getText().toString().isEmpty() ) {
            btn_header_right.setEnabled(true);
        } else {
            btn_header_right.setTextColor(Color.parseColor("#999999"));
            btn_header_right.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
