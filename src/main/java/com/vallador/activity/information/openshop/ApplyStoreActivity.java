/*
 * Collects an applicant's name, phone number, region and shop address, submits a shop-opening
 * request through ConnectionManager and, on success, moves on to ApplyStoreStatusActivity. The
 * lifecycle hooks fill in state in stages: initVariables builds the region picker, loadData reads
 * the coordinates and the isGZS flag from the launching Intent, and initViews configures the
 * inputs and rule text from that flag, so it relies on loadData having run first. Coordinates from
 * the Intent are replaced whenever getLocationResult delivers a fix. Responses to the submit
 * command are handled here, and every other response is forwarded to the region picker window.
 */
package com.vallador.activity.information.openshop;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.LocationBaseActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.AlertDialog;
import com.vallador.ui.loadwindow.custom.AddressSelectionWindow;
import com.vallador.ui.loadwindow.custom.ApplyStoreWindow;
import com.vallador.ui.pulley.OnChoiseCompleteListener;
import com.baidu.location.BDLocation;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.EditText;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class ApplyStoreActivity extends LocationBaseActivity implements EditText.MoreEditTextListener,OnChoiseCompleteListener,
        View.OnClickListener {

    private EditText et_name,et_mobileNo,et_address;
    private TextView tv_area,tv_regix_des,tv_regix_des1,tv_regix_des2,tv_regix;
    /**
     * mLon and mLat hold coordinates as text, and either may be null until the Intent or a
     * location fix supplies it. title is assigned in initViews before setTitle reads it.
     */
    private String mLon,mLat,mArea,title;
    private ApplyStoreWindow applyStoreWindow;
    private AddressSelectionWindow addressSelectionWindow;
    /**
     * Picks between the two screen variants. It comes from the "isGZS" Intent extra and is false
     * when that extra is absent.
     */
    private boolean isGZS;

    @Override
    protected void initVariables() {
        setContentView(R.layout.activity_apply_store);
        setSwipeBackEnable(false);
        isShowToast = false;

        // The two-argument onResult calls super and then shows the chosen address in tv_area.
        // Submission requires tv_area to be non-empty, and the picker's getArea() supplies the
        // region id that is sent with the request.
        addressSelectionWindow = new AddressSelectionWindow(mContext) {
            @Override
            public void onResult(String arg0, String address) {
                super.onResult(arg0, address);
                tv_area.setText(address);
            }

            @Override
            public void onResult(String arg0, String arg1, String arg2) {

            }
        };
    }

    @Override
    protected void loadData() {
        Intent intent =getIntent();
        mLon = intent.getStringExtra("lon");
        mLat = intent.getStringExtra("lat");
        isGZS = getIntent().getBooleanExtra("isGZS",false);

    }

    @Override
    protected void initViews() {

        tv_area = (TextView)findViewById(R.id.txt_area);
        tv_regix_des = (TextView) findViewById(R.id.tv_regix_des);
        tv_regix = (TextView) findViewById(R.id.tv_regix);
        tv_regix_des2 = (TextView) findViewById(R.id.tv_regix_des2);
        tv_regix_des1 = (TextView) findViewById(R.id.tv_regix_des1);

        et_name = (EditText)findViewById(R.id.et_name);
        et_name.setStyle("姓名", "请输入姓名", 2, header);
        // Caps the name at 7 characters.
        et_name.setMaxLength(7);
        et_name.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        et_name.setLine(false);
        et_mobileNo = (EditText)findViewById(R.id.et_mobileno);
        et_mobileNo.setStyle("联系方式", "请输入联系方式", 7, header);
        et_mobileNo.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        et_mobileNo.setLine(false);
        et_address = (EditText)findViewById(R.id.et_address);
        et_address.setStyle("开店地址", "请输入开店地址", 5, header);
        et_address.setMaxLength(30);
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checks run in order: first the name must pass StringHelper.isChina, then a
                // region must be chosen. The first check that fails shows a toast and returns
                // without sending anything.
                if (!StringHelper.isChina(et_name.getText())) {
                    Util.showToast(mContext, "姓名请输入全汉字");
                    return;
                }
                if (tv_area.getText().toString().isEmpty()) {
                    Util.showToast(mContext, "请选择省市区");
                    return;
                } else {
                    // Reached when neither the Intent nor a location fix supplied coordinates.
                    // Both are replaced with empty strings, so the request never receives null for
                    // them.
                    if (mLon == null) {
                        mLon = "";
                    }
                    if (mLat == null) {
                        mLat = "";
                    }
                    // Sends the phone, coordinates, picker region id, name, isGZS and a false
                    // flag. The reply comes back through onNetworkAction or onRequestFaildAction,
                    // where it is matched by its command.
                    ConnectionManager.getInstance().requestApplyOpenStore(
                            mContext,et_mobileNo.getText(), mLon, mLat, addressSelectionWindow.getArea().getId(), et_name.getText(),isGZS,false,networkProcess);
                }
            }
        } ;
        findViewById(R.id.btn_next).setOnClickListener(listener);

        // The default variant shows the fixed store rules. The GZS branch also sets level to "5"
        // and leaves the rule description blank.
        if (!isGZS){
            title = "专卖店申请";
            tv_regix.setText("专卖店规则");
            tv_regix_des2.setText("温馨提示：请将专卖店开店地址报备公司审核，通过后再签订店铺租赁合同，以免造成经济损失。");
            tv_regix_des1.setText("专卖店需满足以下条件");
            tv_regix_des.setText(
                    " 1.签约市级微商代理3个月以上，认可公司理念及发展方向；\n" +
                            "  2.申请开设专卖店前3个月（可含申请当月）每月不少于150套，同时前3个月" +
                            "（可含申请当月）总订货量不少于700套；（以APP系统A订单为准）\n" +
                            "  3.开设专卖店时，累计直接签约15位以上县、乡级经销商（不含VIP客户）\n" +
                            "  4.专卖店面积30平方米以上\n" +
                            "  5.相邻星悦专卖店之间距离大于等于2公里，以电子地图步行或车行距离为" +
                            "参考，以较短距离为准\n" +
                            "  6.首批进货额32000元、保证金2000元、服务费5000元。" +
                            "（原签订市级合作协议已缴纳2000元保证金、1000元服务费的经销商，在申" +
                            "报标准专卖店时，需补交4000元服务费。）" +
                            "在解除专卖店合同时，服务费不退还。\n" +
                            "  7.店铺内不得摆放或销售非示例品牌经营产品；\n" +
                            "  ·店长不得兼职其他微商、直销或传销业务；\n" +
                            "  ·专卖店需自行在当地工商局办理工商营业执照，经营范围可参照一般百货超市营业执照类别；\n" +
                            "  ·营业执照需要在申请专卖店后两个月内提供复印件到公司备案。"    );


        }else{
            level = "5";
            title = "申请";
            tv_regix_des2.setText("温馨提示：请将开店地址报备公司审核，通过后再签订店铺租赁合同，以免造成经济损失。");
            tv_regix.setText("规则");
            tv_regix_des1.setText("需满足以下条件");
            tv_regix_des.setText(" ");
        }
        setTitle();
    }

    @Override
    protected void initEvents() {
        et_name.setListener(this);
        et_mobileNo.setListener(this);
        et_address.setListener(this);
        tv_regix.setOnClickListener(this);

    }

    /**
     * Stays null unless the GZS branch of initViews set it. It is forwarded as the "level" extra
     * to the status screen.
     */
    private String level;


    /**
     * Registers the header with a back label whose click runs controlShowMessage, the same path
     * the hardware back key takes.
     */
    private void setTitle() {
        View.OnClickListener leftTopButtonOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                controlShowMessage();
            }
        };
        registerHeadComponent(title, 0, "返回", 0,
                leftTopButtonOnClick, "", 0, null);
    }

    private void controlShowMessage() {
        // Only members whose level number is "30" see a confirmation dialog. Its negative button
        // finishes the activity, and its positive button has an empty handler, so the user stays
        // on the form; every other level finishes at once.
        if(ValladorApplication.getMember(mContext).getLevelnum().equals("30")){
            new AlertDialog(mContext).builder()
                    .setTitle("温馨提示")
                    .setMsg("您确定要放弃提交申请资料吗？确定将上次考试成绩作废，下次申请需重新考试")
                    .setNegativeButton("知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    })
                    .setPositiveButton("继续填写资料",new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
        }else{
            finish();
        }
    }

    /**
     * Opens the region picker; its selection lands in tv_area through the override set up in
     * initVariables.
     */
    public void choiseAddress(View view) {
        addressSelectionWindow.show();
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // On a successful submit, a toast appears, and after 2000 ms the status screen opens with
        // status "00" and the current level. The activity then finishes, so back does not return
        // to the form.
        if (response.getCommand() == "store/1.2.0/applyOpenStore") {
            Util.showToast(mContext, "开店申请已提交，请等待审核");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(mContext,
                            ApplyStoreStatusActivity.class);
                    intent.putExtra("status", "00");
                    intent.putExtra("level", level);
                    startActivity(intent);
                    finish();
                }
            }, 2000);
        } else {
            // Every other command is passed to the picker window, which issues its own region
            // requests.
            addressSelectionWindow.onNetworkAction(response);
        }
    }

    @Override
    public List<EditText> setEditTexts(){
        List<EditText> list = new ArrayList<EditText>();
        list.add(et_name);
        list.add(et_mobileNo);
        list.add(et_address);
        return list;
    }

    /**
     * Stores the address in mArea and shows it. A selection made in the picker updates tv_area
     * through the picker's own override.
     */
    @Override
    public void onResult(String arg0, String address) {
        mArea = address;
        tv_area.setText(mArea);
    }

    @Override
    public void onResult(String arg0, String arg1, String arg2) {

    }

    @Override
    public void getLocationResult(BDLocation loc) {
        // Overwrites any coordinates from the Intent with the latest fix, so a later submit sends
        // the newest location.
        mLon = String.valueOf(loc.getLongitude());
        mLat = String.valueOf(loc.getLatitude());
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // A failed submit shows the server's message. Failures for other commands go to the picker
        // instead.
        if (response.getCommand() == "store/1.2.0/applyOpenStore") {
            Util.showToast(mContext, response.getMsg());
        } else {
            addressSelectionWindow.onRequestFaildAction(response);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the rules label is handled here. It opens OpenShopRegActivity with a page chosen by
        // variant and member level, and a level outside "30", "40" and "50" passes a null "url"
        // extra.
        if (v.getId() == R.id.tv_regix) {
            Intent intent = new Intent(mContext, OpenShopRegActivity.class);
            String url = null;
            if (isGZS) {
                url= "http://www.shop-app.example/store/studio.html";
            } else {
                // The rules page depends on the member level; other levels get no url
                switch (ValladorApplication.getMember(mContext).getLevelnum()) {
                    case "30":
                        url = "http://www.shop-app.example/store/";
                        break;
                    case "40":
                    case "50":
                        url = "http://www.shop-app.example/store/indexz.html";
                        break;
                }
            }
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        controlShowMessage();
    }

}
