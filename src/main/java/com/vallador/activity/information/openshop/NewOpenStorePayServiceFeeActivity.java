/*
 * A screen that shows and collects a store-opening fee. While building its views it reads the
 * fee-record id and flags from the Intent and requests the fee breakdown for that id. The response
 * fills in the standard fees and the unpaid amounts and shows their sum as the amount due. The
 * submit button shows a confirmation dialog whose callback opens the payment control inherited
 * from PayBaseActivity. A password-verification result then triggers the payment call. Any other
 * successful response clears the member's store levels, saves the member again, sets result 105
 * and closes the screen.
 */
package com.vallador.activity.information.openshop;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.AppManager;
import com.vallador.base.PayBaseActivity;
import com.vallador.db.dao.ValladorUserDaoImpl;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorUserBean;
import com.vallador.model.PayFeeBean;
import com.vallador.model.PointsFeeBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.BigDecimalUtis;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.dialog.prompt.DialogOnClickListener;
import com.melvetix.ui.dialog.prompt.PromptDialog;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class NewOpenStorePayServiceFeeActivity extends PayBaseActivity implements
        View.OnClickListener {

    private Button btn_sumit;
    /**
     * Holds the summed fee as text; only the older queryPointsFee response sets it.
     */
    String doubleString;
    private String id;
    private String targetStoreLevel ;
    private ValladorUserDaoImpl userDaoImpl;
    @Override
    protected void initVariables() {
        super.initVariables();
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_new_openstore_pay_service_fee);
        StatusBarUtil.setContentLayoutParamsOfTop(this);//修改头部
        setSwipeBackEnable(false);//不允许滑动关闭
        isShowToast=false;
        // Used only on payment success, to replace the stored user record.
        userDaoImpl = new ValladorUserDaoImpl(mContext);
    }

    @Override
    protected void initViews() {
        registerHeadComponent();
        targetStoreLevel=getIntent().getStringExtra("targetStoreLevel");
        level = getIntent().getStringExtra("level");
        ll_show_fee= (LinearLayout) findViewById(R.id.ll_show_fee);
        id = getIntent().getStringExtra("id");

         // isBackExpense switches the title and button to make-up payment wording below.
         isBackExpense = getIntent().getBooleanExtra("isBackExpense",false);
         isPayExpense = getIntent().getBooleanExtra("isPayExpense",false);


        // The fee result is handled in onNetworkAction, which writes into the TextViews bound just
        // below.
        ConnectionManager.getInstance().queryPointsFeeV2(mContext, id,true, networkProcess,new LoadWindow(mContext));

        tv_pxf_payed = (TextView) findViewById(R.id.tv_pxf_payed);
        tv_jmf_payed = (TextView) findViewById(R.id.tv_jmf_payed);
        tv_bzj_payed = (TextView) findViewById(R.id.tv_bzj_payed);
        tv_need_pay = (TextView) findViewById(R.id.tv_need_pay);
        tv_store_level = (TextView) findViewById(R.id.tv_store_level);
        tv_jmf = (TextView) findViewById(R.id.tv_jmf);
        tv_bzj = (TextView) findViewById(R.id.tv_bzj);
        tv_pxf = (TextView) findViewById(R.id.tv_pxf);
        btn_sumit = (Button) findViewById(R.id.btn_sumit);
        if(isBackExpense){
            setTitle("补缴费用");
            btn_sumit.setText("补缴支付");

        }else{
            if(isPayExpense){
                setTitle("支付费用");
            }else{
                setTitle("支付费用");
            }
            btn_sumit.setText("确认支付");
        }
        changeCommonHeaderBlack();
    }
    LinearLayout ll_show_fee;
    TextView tv_need_pay,tv_store_level,tv_jmf,tv_bzj,tv_pxf,tv_bzj_payed,tv_jmf_payed,tv_pxf_payed;
    String level;

    boolean isBackExpense,isPayExpense;
    @Override
    protected void initEvents() {
        btn_sumit .setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sumit:
                // Whichever dialog button invokes this listener, its only effect is to open the
                // payment control's list.
                DialogOnClickListener listener = new DialogOnClickListener() {
                    @Override
                    public void onClick(View itemView, int position) {
                        mPaymentControl.showLevelList();
                    }
                };
                // The dialog is hosted by the activity AppManager reports as current.
                PromptDialog pro = (PromptDialog) Util.getAlertDialog(AppManager.getInstance().currentActivity(), "提示",
                        "请再次确认您申请开店所需要缴纳的品牌管理费、保证金及培训费金额，确认无误后进行提交。", "确定", "取消", listener);
                pro.show();
                break;

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        if (response.getCommand() == "store/2.9.110/queryPointsFee") {//旧的
            PointsFeeBean pointsFeeBean = (PointsFeeBean) response.getContent();
            double points = pointsFeeBean.getPoints();//加盟费
            double deposit = pointsFeeBean.getDeposit();//保证金
            double attr2 =pointsFeeBean.getAttr2();//培训费

            try {
                // The three fees are summed through BigDecimalUtis.add instead of with plus; for
                // example 10000 + 5000 + 800 gives 15800.
                double needPay = BigDecimalUtis.add(BigDecimalUtis.add(points, deposit), attr2);
                tv_jmf.setText(""+Util.getDoubleString(points));
                tv_bzj.setText(""+Util.getDoubleString(deposit));
                tv_pxf.setText(""+Util.getDoubleString(attr2));

                SpannableString spannableString = new SpannableString("需支付:"+Util.getStringYuan()+Util.getDoubleString(needPay));
                //设置字体前半部分的相对大小
                spannableString.setSpan(new RelativeSizeSpan(0.7f),0,4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if(isBackExpense){
                    tv_need_pay.setText(spannableString);
                }else{
                    tv_need_pay.setText(spannableString);
                }
                doubleString = ""+needPay;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (response.getCommand() == "user/2.9.124/verifyPayPasswordV2") {

            ConnectionManager.getInstance().payPoints(mContext, id,true, networkProcess, new LoadWindow(mContext));
        }else if (response.getCommand() == "store/3.0.119/queryPointsFeeV2"){//new
            PayFeeBean pointsFeeBean =  (PayFeeBean)response.getContent();

            pointsFeeBean.getPaid();
            //标准
            PayFeeBean.StandardBean standard =  pointsFeeBean.getStandard();
            //未交费用
            PayFeeBean.UnpaidBean unpaidBean =  pointsFeeBean.getUnpaid();

            // The standard-fee rows show bare numbers, while the unpaid rows below are prefixed
            // with the currency symbol.
            tv_jmf.setText(Util.getDoubleString(standard.getPoints()));
            tv_bzj.setText(Util.getDoubleString(standard.getDeposit()));
            tv_pxf.setText(Util.getDoubleString(standard.getAttr2()));

            tv_jmf_payed.setText(Util.getStringYuan()+(Util.getDoubleString(unpaidBean.getPoints())));
            tv_bzj_payed.setText(Util.getStringYuan()+(Util.getDoubleString(unpaidBean.getDeposit())));
            tv_pxf_payed.setText(Util.getStringYuan()+(Util.getDoubleString(unpaidBean.getAttr2())));

           double points = unpaidBean.getPoints();
           double deposit = unpaidBean.getDeposit();
           double attr2 = unpaidBean.getAttr2();

            // The amount due is the unpaid sum, not the standard one; unpaid 0 + 5000 + 800 shows
            // 5800.
            double needPayMoney = BigDecimalUtis.add(BigDecimalUtis.add(points, deposit), attr2);

            // The label here has a trailing space, so the span over characters 0–4 leaves that
            // space at full size.
            SpannableString spannableString = new SpannableString("需支付: "+Util.getStringYuan()+(Util.getDoubleString(needPayMoney)));
            //设置字体前半部分的相对大小
            spannableString.setSpan(new RelativeSizeSpan(0.7f),0,4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_need_pay.setText(spannableString);
            tv_store_level.setText(standard.getLevelName()+"费用标准");
        } else {//支付成功
            ValladorUserBean mValladorUser = ValladorApplication.getMember(mContext);
            // Both levels are cleared on the in-memory member, which is then set back on the
            // application.
            mValladorUser.setRegisterLevel("");
            mValladorUser.setStoreLevel("");
            ValladorApplication.setMember(mValladorUser);
            // Deleting before inserting replaces the stored copy with the updated member.
            userDaoImpl.delete();
            userDaoImpl.insert(mValladorUser);
            setResult(105);
            finish();
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Every failed command, whether the fee query, the password check or the payment, shows
        // only the server message.
        Util.showToast(mContext, response.getMsg());
    }

    /**
     * Nothing loads here; the fee request is already sent from initViews.
     */
    @Override
    protected void loadData() {
    }

}
