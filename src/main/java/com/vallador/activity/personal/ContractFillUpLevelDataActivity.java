/*
 * Collects a promotion (level upgrade) request for a technician and submits it. It reads the
 * technician bean and account id from the Intent and loads level names from the local dictionary.
 * The name, id and service queue appear on a shadowed card, and the promotion text comes from the
 * technician's level number. An action sheet, shown on entry and from the header's right button,
 * switches between an old assessment policy, which needs a start and end month, and a new one,
 * which needs neither. Submit posts a DistributeContactBean with code "43". Success hands the
 * returned bean to the CONTRACT_SUBMIT callback and closes with result 2; failure code 501 opens
 * the commodity list; back closes with result 3.
 */
package com.vallador.activity.personal;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.personal.stock.CommodityListActivity;
import com.vallador.base.NavigationActivity;
import com.vallador.db.dao.AnsuDictDaoImpl;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorMciroBean;
import com.vallador.model.DistributeContactBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.DistributeNameHelp;
import com.vallador.utils.StatusBarUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.dialog.ActionSheetDialog;
import com.melvetix.ui.pickerview.view.TimePickerView;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.ldfeng.shadow.SuperShadow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 合同填写信息 【晋升】
 */
public class ContractFillUpLevelDataActivity extends NavigationActivity implements View.OnClickListener, TimePickerView.OnTimeSelectListener {

    private TextView et_name; //姓名
    private TextView et_id; //账号id
    private TextView et_update_time; //晋升开始时间
    private TextView et_update_time_end; //晋升结束时间
    private TextView et_update_state; //晋升等级
    private TextView et_service_quenee; //服务队列

    private DistributeContactBean distributeContactBean;

    private Button btn_submit;
    private LoadWindow mLoadWindow;
    private ValladorMciroBean valladorMciroBean;
    private String id;
    private TextView tv_notify;
    private String notify;

    private AnsuDictDaoImpl ansuDictDaoImpl;
    private LinearLayout rl_shadow;
    private LinearLayout ll_time_start;
    private LinearLayout ll_time_end;
    /**
     * onTimeSelect(Date) reads this flag to choose which field gets the picked date.
     */
    private boolean isStartTime;
    TimePickerBuilder timePickerBuilder;
    /**
     * Starts as the old policy; the action sheet shown from initViews overwrites it once the user
     * picks an option.
     */
    private boolean isOldUpgradeStyle = true;

    @Override
    protected void initVariables() {
        super.initVariables();
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_contart_fill_uplevel_data);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        isShowToast = false;
        id = getIntent().getStringExtra("id");
        valladorMciroBean = (ValladorMciroBean) getIntent().getSerializableExtra("valladorMciroBean");
        mLoadWindow = new LoadWindow(mContext);
        mLoadWindow.setPromptMessage("正在提交");

        ansuDictDaoImpl = new AnsuDictDaoImpl(mContext);
        // Year-month format shared by the picker's result text, e.g. a four-digit year, a dash and
        // a two-digit month.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM");
    }

    /**
     * Level names from DistributeNameHelp. The switch in initViews reads indexes 0, 1, 2 and 4 and
     * the last entry, so case "30" needs at least five names. It relies on loadData having filled
     * it before initViews.
     */
    private String[] distributename;

    @Override
    protected void loadData() {
        //从数据库中获取名称信息
        distributename = DistributeNameHelp.getDistributename(ansuDictDaoImpl);
    }

    @Override
    protected void initViews() {
        setTitle();
        Button btn_header_right = (Button) findViewById(R.id.btn_header_right);

        ll_time_start = findViewById(R.id.ll_time_start);
        btn_submit = findViewById(R.id.btn_submit);
        ll_time_end = findViewById(R.id.ll_time_end);

        rl_shadow = (LinearLayout) findViewById(R.id.rl_shadow);

        // These are the container's own params. After its width is set to the screen width, the
        // same instance is given to the inflated card, so both views share it.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_shadow.getLayoutParams();
        params.width = Util.getScreenWidth(this);
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;

        View view = View.inflate(mContext, R.layout.contract_fill_upleveldata_item, null);

        rl_shadow.addView(view);
        view.setLayoutParams(params);

        // Draws an 8dp shadow with 6dp corners in a light grey around the inflated card.
        SuperShadow.Builder builder = new SuperShadow.Builder()
                .setContext(this)
                .setDirection(14)
                .setShadowSize(DeviceHelper.dip2px(this, 8))
                .setCorner(DeviceHelper.dip2px(this, 6))
                .setBaseShadowColor(Color.parseColor("#E6E4E7"))
                .setImpl("drawer");
        builder.action(view);

        // Name and id are looked up in the inflated card; the other fields come from the activity
        // layout.
        et_name = (TextView) view.findViewById(R.id.et_name);
        et_id = (TextView) view.findViewById(R.id.et_id);
        et_update_state = (TextView) findViewById(R.id.et_update_state);
        et_update_time = (TextView) findViewById(R.id.et_update_time);
        et_update_time_end = (TextView) findViewById(R.id.et_update_time_end);
        et_service_quenee = (TextView) findViewById(R.id.et_service_quenee);
        tv_notify = (TextView) findViewById(R.id.tv_notify);

        // Same trimming as in the exchange screen: the first nine characters and the last are
        // dropped, and the value must be at least ten characters long.
        String zagentname = ValladorApplication.getMember(mContext).getZagentname();
        et_service_quenee.setText(zagentname.substring(9, zagentname.length() - 1));
        if (valladorMciroBean != null) {
            et_name.setText(valladorMciroBean.getRealname());
            et_id.setText(id);
            // Parses the field's current text as year-month-day. An empty or non-matching text
            // throws ParseException, which is printed, and the field keeps its text; a successful
            // parse replaces it with Date.toString output.
            try {
                et_update_time.setText("" + new SimpleDateFormat("yyyy-MM-dd").parse(et_update_time.getText().toString()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            et_service_quenee.setText(et_service_quenee.getText().toString());
        }

        // Reads valladorMciroBean without a null check, so the "valladorMciroBean" extra is required. A
        // level not listed here leaves et_update_state empty, which blocks submit.
        switch (valladorMciroBean.getLevelnum()){
            case "6":
                et_update_state.setText("见习升乡级");
                break;
            // Level "10" also relabels the submit button "提交审核", and "30" relabels it "确定"; the
            // other cases keep the layout's label.
            case "10":
                et_update_state.setText(distributename[2] + "升" + distributename[1]);
                btn_submit.setText("提交审核");
                break;
            case "20":
                et_update_state.setText(distributename[1] + "升" + (distributename[0]));
                break;
            // Uses the last name whatever the array length, e.g. index 5 when six names are
            // loaded.
            case "25": //【特殊处理】根据真实技师数量多少，晋升显示文字调整
                et_update_state.setText(distributename[distributename.length-1] + "升" + (distributename[0]));
                break;
            case "30":
                et_update_state.setText(distributename[0] + "升" + distributename[4]);
                btn_submit.setText("确定");
                break;
        }
        // The sheet cannot be cancelled, so the user must pick a policy first; until then the time
        // rows and tv_notify keep their layout state.
        showSelectUpgradeStyle();

    }

    private void setTitle() {
        int left = 0;//左边按钮的图片
        String leftTitle = "";//左边按钮的文字
        View.OnClickListener leftOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noSubmitData();
            }
        };//左边按钮的点击事件
        int right = 0;//右边按钮的图片
        String rightTitle = "更换晋升方式";//右边按钮的文字
        View.OnClickListener rightOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectUpgradeStyle();
            }
        };
        registerHeadComponent("填写升级资料", left, leftTitle, right, leftOnClickListener, rightTitle, 0, rightOnClickListener);
        changeCommonHeaderBlack();
    }

    /**
     * 选择晋升方式
     */
    private void showSelectUpgradeStyle() {
        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false)
        .addSheetItem( "新政策考核", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        isOldUpgradeStyle = false;
                        changeUpgradeStyle();
                    }
                }).addSheetItem( "老政策考核", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        isOldUpgradeStyle = true;
                        changeUpgradeStyle();
                    }
                }).show();
    }
    /**
     * 改变升级提示方式
     */
    private void changeUpgradeStyle(){
        // The old policy shows both month rows with a two-month range notice. The new one hides
        // them and shows the amount standard instead, and submitData then sends zero times.
        if(isOldUpgradeStyle){
            ll_time_end.setVisibility(View.VISIBLE);
            ll_time_start.setVisibility(View.VISIBLE);
            notify = "注意：业绩考核时间区间选择不能超过两个月！";
        }else{
            ll_time_end.setVisibility(View.GONE);
            ll_time_start.setVisibility(View.GONE);
            notify = "考核标准：自选主品金额大于或等于5000元！";
        }
        tv_notify.setText(""+ notify);
    }



    @Override
    protected void initEvents() {
        // Only the two date fields and the submit button use this activity's onClick; the header
        // buttons have their own listeners.
        et_update_time.setOnClickListener(this);
        et_update_time_end.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_update_time:
                this.initTimePicker(true);
                break;
            case R.id.et_update_time_end:
                this.initTimePicker(false);
                break;
            case R.id.btn_submit:
                // Only the promotion text is checked here; the date checks for the old policy
                // happen inside submitData.
                if (StringHelper.isNull(et_update_state.getText().toString())) {
                    Util.showToast(mContext, "资料填写不全");
                } else {
                    submitData();
                }
                break;
        }
    }

    SimpleDateFormat simpleDateFormat;
    /**
     * 选择时间
     * @param isStart 是开始时间还是结束时间
     */
    private void initTimePicker(boolean isStart) {
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, hence 1-1 for the first month; this sets the earliest
        // selectable month, and endDate stays at now, so future months cannot be picked.
        startDate.set(2022,1-1, 1);
        timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if(isStart){
                    selectStartDate = date;
                    et_update_time.setText(simpleDateFormat.format(date));
                }else{
                    selectEndDate = date;
                    et_update_time_end.setText(simpleDateFormat.format(date));
                }

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setDate(calendar)
                .setTitleText("选择时间")
                .setRangDate(startDate,endDate)
                .isDialog(true);

        com.bigkoo.pickerview.view.TimePickerView timePickerView = timePickerBuilder.build();
        Dialog mDialog = timePickerView.getDialog();

        // In dialog mode the picker's container is stretched full width and pinned to the bottom
        // with a slide animation.
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        timePickerView.show(btn_submit);
    }

    @Override
    public void onTimeSelect(Date date) {
        if (isStartTime) {
            et_update_time.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
        } else {
            et_update_time_end.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
        }
    }

    /**
     * Hold the most recent dates picked in initTimePicker.
     */
    private Date selectStartDate = null; // 选择的开始时间
    private Date selectEndDate = null; // 选择的结束时间
    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        Util.showToast(mContext, response.getMsg());
        // The content is cast without a check; a content of another type throws ClassCastException
        // before the callback runs.
        DistributeContactBean distributeContactBean = (DistributeContactBean) response.getContent();
        distributeContactBean.getSupplementaryPayment();
        IContractSubmit iContractSubmit = CallbackManager.getInstance().getCallback(CallbackType.CONTRACT_SUBMIT);
        if(iContractSubmit != null)
            iContractSubmit.submit(distributeContactBean);
        setResult(2);
        finish();
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Code 501 opens the commodity list (type 1, isXWDUpgrade true) instead of showing the
        // message. Either way this screen stays open and the load window is dismissed.
        if (response.getCode() == 501) {
            Intent intent = new Intent(mContext, CommodityListActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("isXWDUpgrade", true);
            startActivity(intent);
        } else {
            Util.showToast(mContext, response.getMsg());
        }
        mLoadWindow.dismiss();
    }

    @Override
    public void onBackPressed() {
        noSubmitData();
    }

    /**
     * Leaving without submitting returns result 3, which the caller can tell apart from the 2 sent
     * after a successful submission.
     */
    private void noSubmitData() {
        Intent intent = new Intent();
        DistributeContactBean distributeContactBean = new DistributeContactBean();
        distributeContactBean.setAgencyId(et_id.getText().toString());
        distributeContactBean.setOperateContent(et_update_state.getText().toString());
        distributeContactBean.setZagentName(et_service_quenee.getText().toString());
        setResult(3, intent);
        finish();
    }

    /**
     * Builds the request from the shown name, the Intent id, the member's card number and the
     * promotion text; the target level is always "30".
     */
    private void submitData(){
        distributeContactBean = new DistributeContactBean();
        distributeContactBean.setAgencyName(et_name.getText().toString());
        distributeContactBean.setAgencyId(id);
        distributeContactBean.setApplyId(ValladorApplication.getMember(mContext).getMemberCardno());
        distributeContactBean.setOperateContent(et_update_state.getText().toString());

        distributeContactBean.setTargetMicro("30");

        // The old policy sends apply type "1" with both months as epoch millis. Parsing runs
        // before the emptiness checks, so an empty field throws a ParseException, which is caught.
        // The check then shows its toast and returns without sending, e.g. an empty start field
        // ends with "请选择业绩考核开始日期".
        if(isOldUpgradeStyle){
            //老政策考核
            distributeContactBean.setApplyType("1");
            try {
                distributeContactBean.setCreateTime((new SimpleDateFormat("yyyy-MM")).parse(et_update_time.getText().toString()).getTime());
                distributeContactBean.setEndTime((new SimpleDateFormat("yyyy-MM")).parse(et_update_time_end.getText().toString()).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if(StringHelper.isNull(et_update_time.getText().toString())){
                Util.showToast(mContext, "请选择业绩考核开始日期");
                return;
            }else if(StringHelper.isNull(et_update_time_end.getText().toString())){
                Util.showToast(mContext, "请选择业绩考核结束日期");
                return;
            }
        }else{
            //新政策考核
            distributeContactBean.setCreateTime(0);
            distributeContactBean.setEndTime(0);
            distributeContactBean.setApplyType("2");
        }
        distributeContactBean.setZagentName(et_service_quenee.getText().toString());
        // Posts with request code "43" and this screen's load window.
        ConnectionManager.getInstance().updateMciroChangeNew(mContext, true, distributeContactBean, networkProcess, "43", mLoadWindow);
    }
}
