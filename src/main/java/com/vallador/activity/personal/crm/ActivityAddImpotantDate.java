/*
 * Collects a title, a reminder choice and a date for a commemorative day and hands them back to
 * the calling screen as an activity result. The title can be typed or picked from a two-item
 * sheet, the reminder comes from dictionary items queried under "crm_notify", and the date comes
 * from a year-month-day picker. Every text change in the three fields runs controlSubmit, so Save
 * is enabled only while all three hold text. When the starting intent carries any extras, the
 * screen acts as an editor: it pre-fills the fields and returns the passed tag with the result.
 */
package com.vallador.activity.personal.crm;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.db.dao.AnsuDictDaoImpl;
import com.vallador.model.DictItem;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.ui.dialog.ActionSheetDialog;
import com.melvetix.ui.pickerview.view.TimePickerView;
import com.melvetix.utils.KeyBoardHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ActivityAddImpotantDate extends NavigationActivity implements View.OnClickListener, TimePickerView.OnTimeSelectListener, TextWatcher {
    private Button btn_header_right;
    private EditText et_tittle;
    private ImageView iv3;
    private TextView tv_notifiy;
    private LoadWindow loadWindow;
    private TextView tv_date;
    private TimePickerView pickerView;
    private ArrayList<String> improtantDate;
    private AnsuDictDaoImpl ansuDictDaoImpl;
    private List<DictItem> crm_notify;
    /**
     * Position of the entry being edited, read from the intent; -1 means a new entry, and then no
     * tag is put into the result.
     */
    private int tag=-1;

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_add_impotant_date);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        ansuDictDaoImpl=new AnsuDictDaoImpl(mContext);
        improtantDate = new ArrayList<>();
        loadWindow=new LoadWindow(mContext);
        //时间选择器
        pickerView = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        //设置title
        pickerView.setTitle("纪念日日期");
        //设置年份范围
        pickerView.setRange(1949, 2049);
    }
    @Override
    protected void loadData() {
        // Reminder options come from the local dictionary table, and the rl_notify sheet lists
        // exactly these items, so an empty result gives a sheet with no choices.
        crm_notify = ansuDictDaoImpl.query("crm_notify");
    }
    @Override
    protected void initViews() {
        setTitle();
        btn_header_right=(Button)findViewById(R.id.btn_header_right);
        findViewById(R.id.rl_date).setOnClickListener(this);
        findViewById(R.id.rl_notify).setOnClickListener(this);
        et_tittle = (EditText)findViewById(R.id.et_tittle);
        iv3 = (ImageView) findViewById(R.id.iv3);
        tv_notifiy = (TextView)findViewById(R.id.tv_notifiy);
        tv_date = (TextView)findViewById(R.id.tv_date);

        //设置文本变化监听,整个页面的控件都添加这个监听，判断完成按钮的状态
        et_tittle.addTextChangedListener(this);
        // The two TextViews are only filled by setText from the sheets and the picker, and each
        // such call also reaches onTextChanged, so picking a value can enable Save.
        tv_notifiy.addTextChangedListener(this);
        tv_date.addTextChangedListener(this);

        //判断是新增还是编辑，是编辑的话，数据回显
            if(getIntent().getExtras()!=null){
               final String tittle=(String)getIntent().getExtras().get("tv_tittle");
               String notify=(String)getIntent().getExtras().get("tv_notify");
               String date=(String)getIntent().getExtras().get("tv_date");
                // Any extras at all switch to edit mode, so an editing caller must supply all
                // three strings and an Integer "tag": a missing tag fails when the null is
                // unboxed, and a missing title fails at setSelection.
                tag = (Integer) getIntent().getExtras().get("tag");

               et_tittle.setText(tittle);
               et_tittle.setSelection(tittle.length());
               tv_notifiy.setText(notify);
               tv_date.setText(date);
            }
        //判断提交按钮状态
        controlSubmit();
    }

    /***
     * 判断提交按钮的状态
     * */
    private void controlSubmit(){
        // Only isEmpty is checked, so a title of nothing but spaces counts as filled.
        if(et_tittle.getText().toString().isEmpty()||tv_notifiy.getText().toString().isEmpty()||tv_date.getText().toString().isEmpty()) {
            btn_header_right.setTextColor(Color.parseColor("#999999"));
            btn_header_right.setEnabled(false);
        }else {
            btn_header_right.setEnabled(true);
        }

    }

    @Override
    protected void initEvents() {
        et_tittle.setOnClickListener(this);
        iv3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Picking a preset replaces any typed title; setCancelable(false) and
            // setCanceledOnTouchOutside(false) stop back presses and outside touches from
            // dismissing the sheet.
            case R.id.iv3://纪念日类型选择
                ActionSheetDialog add_date_sheet = new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false);
                add_date_sheet.addSheetItem("结婚纪念日",ActionSheetDialog.SheetItemColor.Blue,new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        et_tittle.setText("结婚纪念日");
                    }
                });
                add_date_sheet.addSheetItem("生日", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        et_tittle.setText("生日");
                    }
                });

                add_date_sheet.show();

                break;
            // Hides the keyboard and opens the picker; the chosen day comes back through
            // onTimeSelect.
            case R.id.rl_date:
                //隐藏软键盘
                KeyBoardHelper.hideInput(mContext);
                //弹出时间选择框
                pickerView.setOnTimeSelectListener(this);
                pickerView.show();
                break;
            case R.id.rl_notify:
                KeyBoardHelper.hideInput(mContext);
                final ActionSheetDialog action_sheet = new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false);

                // Adds one sheet row per dictionary item, in query order; each listener captures
                // its own name in a final local, so the tapped row writes its own label into
                // tv_notifiy.
                for (int i=0; i<crm_notify.size(); i++){
                    final String name=crm_notify.get(i).getName();
                    action_sheet.addSheetItem(crm_notify.get(i).getName(),ActionSheetDialog.SheetItemColor.Blue,new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            tv_notifiy.setText(name);
                        }
                    });
                }
                action_sheet.show();

                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void setTitle(){
        // The left "取消" button closes without setting a result; the right "保存" button returns the
        // entry.
        registerHeadComponent("添加重要纪念日",0,"取消",0, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        },"保存",0, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //点击保存后回传填写的内容
                String tittle=et_tittle.getText().toString();
                String notify=tv_notifiy.getText().toString();
                String date=tv_date.getText().toString();
                // The three values go in the fixed order title, reminder, date; Save is only
                // enabled while none of them is empty.
                improtantDate.add(tittle);
                improtantDate.add(notify);
                improtantDate.add(date);
              //把addimprotantDate的值传递回去
                Intent mIntent=new Intent();
                mIntent.putExtra("addimprotantDate",improtantDate);
                if (tag!=-1){
                    mIntent.putExtra("tag",tag);
                }
                // The second setResult replaces the first, so the caller receives result code 4
                // with this intent.
                setResult(7,mIntent);
                setResult(4,mIntent);
                loadWindow.show();
             // Finishing waits 300 ms so the load window can show and then switch to its success
             // prompt before the screen closes.
             new Handler().postDelayed(new Runnable() {
                 @Override
                 public void run() {
                     loadWindow.setSuccessPrompt("保存成功");
                     finish();
                 }
             }, 300);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        header.setRightColor(3);
        changeCommonHeaderBlack();

    }
    @Override
    public void onTimeSelect(Date date) {
        // Formats the picked day as four-digit year, two-digit month and two-digit day joined by
        // hyphens; setting tv_date then re-checks Save through onTextChanged.
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");
        String dateString = formatter.format(date);
        tv_date.setText(dateString);

    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Fires for the title field and both TextViews, so every edit, whether typed or set by
            // code, re-evaluates Save.
            controlSubmit();
    }
    @Override
    public void afterTextChanged(Editable s) {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
