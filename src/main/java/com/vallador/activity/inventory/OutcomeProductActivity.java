/*
 * Records a stock change for one product. The user picks the product in ChangeProductActivity,
 * which returns it through onActivityResult. The user then types a count and taps one of three
 * type buttons, which stores the code 80, 81 or 82. Submit checks these three inputs and sends
 * them through ConnectionManager. A network response ends the screen with result 107, while a
 * failed request keeps it open and shows the server message. initViews adds to lists that
 * initVariables creates, so initVariables must run first.
 */
package com.vallador.activity.inventory;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.inventory.model.ManagerProductBean;
import com.vallador.base.NavigationActivity;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

/**
 * Function:出货商品
 */
public class OutcomeProductActivity extends NavigationActivity implements View.OnClickListener {
    private LinearLayout ll_select_product;
    private TextView tv_change_product;
    EditText et_count;
    private TextView tv_ls,tv_zy,tv_sr;
    private ImageView iv1,iv3,iv4;
    private TextView tv_submit;
    /**
     * Kept in the same order as imageViews (tv_ls with iv1, tv_zy with iv3, tv_sr with iv4), so
     * clearSelectType can reset every button and mark in one pass.
     */
    private ArrayList<TextView> textViews;
    private ArrayList<ImageView> imageViews;
    /**
     * Stays null until a type button is tapped, and submit is refused while it is null.
     */
    private String businessType;
    /**
     * Set only in onActivityResult; null means no product has been chosen yet.
     */
    ManagerProductBean managerProductBean;


    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_outcome_product);
        // Both lists must exist before initViews adds the views to them.
        imageViews = new ArrayList<>();
        textViews = new ArrayList<>();
    }

    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeader();
        et_count = (EditText) findViewById(R.id.et_count);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        ll_select_product = (LinearLayout) findViewById(R.id.ll_select_product);
        tv_change_product = (TextView) findViewById(R.id.tv_change_product);
        tv_ls = (TextView) findViewById(R.id.tv_ls);
        tv_zy = (TextView) findViewById(R.id.tv_zy);
        tv_sr = (TextView) findViewById(R.id.tv_sr);
        textViews.add(tv_ls);
        textViews.add(tv_zy);
        textViews.add(tv_sr);

        iv1 = (ImageView) findViewById(R.id.iv1);
        iv3 = (ImageView) findViewById(R.id.iv3);
        iv4 = (ImageView) findViewById(R.id.iv4);
        imageViews.add(iv1);
        imageViews.add(iv3);
        imageViews.add(iv4);

    }

    private void setTitle() {
        OnClickListener backClick = new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        OnClickListener rightClick = new OnClickListener() {

            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        // Only the back side of the header gets a label, an icon and a listener; the right side is
        // passed empty with a null listener.
        registerHeadComponent("出货", 0, "返回", R.drawable.ico_back, backClick, "", 0, null);
    }


    @Override
    protected void initEvents() {
        tv_ls.setOnClickListener(this);
        tv_zy.setOnClickListener(this);
        tv_sr.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        ll_select_product.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select_product:
                // Opens the product picker with request code 105; the chosen product comes back in
                // onActivityResult.
                startActivityForResult(new Intent(mContext,ChangeProductActivity.class),105);
                break;
            case R.id.tv_ls:
                // Each type button highlights itself and stores its code, so tapping tv_zy gives
                // businessType "81" and shows only iv3. A later tap on another button replaces the
                // code.
                clearSelectType(iv1, tv_ls);
                businessType = "80";
                break;
            case R.id.tv_zy:
                clearSelectType(iv3, tv_zy);
                businessType = "81";

                break;
            case R.id.tv_sr:
                businessType = "82";
                clearSelectType(iv4, tv_sr);

                break;
            case R.id.tv_submit:
                //非空验证
                if (managerProductBean == null) {
                    Util.showToast(mContext,"请先选择变动商品");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                String productId = managerProductBean.getProductId();
                // The count is sent as raw text; StringHelper.isNull is its only check here.
                String count = et_count.getText().toString();
                if (StringHelper.isNull(count)) {
                    Util.showToast(mContext,"请先输入变动商品数量");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (StringHelper.isNull(businessType)) {
                    Util.showToast(mContext,"请先选择变动方式");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The result arrives later in onNetworkAction or onRequestFaildAction, and a
                // LoadWindow is passed with the request.
                ConnectionManager.getInstance().requestUpdateStockByBusinessType(mContext, productId, count, businessType, true, networkProcess, new LoadWindow(mContext));
                break;

        }
        // Tracks every click that reaches the end of the switch, including the type buttons and
        // the product picker.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 105 with non-null data means a product was chosen; the bean is read
        // from the "managerProductBean" extra and its name shown.
        if (resultCode == 105 && data != null) {
            managerProductBean = (ManagerProductBean) data.getSerializableExtra("managerProductBean");
            tv_change_product.setText(managerProductBean.getProductName());
        }
    }

    /**
     * 清除所有选中商品类型
     */
    private void clearSelectType(ImageView imageView,TextView textView) {
        // Every mark is hidden and every button reset to the normal colour and background, then
        // only the passed pair is highlighted; passing null leaves all three unselected.
        for (ImageView iv : imageViews) {
            iv.setVisibility(View.GONE);
        }
        for (TextView tv : textViews) {
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setBackgroundResource(R.drawable.clockin_select_data_type_nomal);
        }
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
        if (textView != null) {
            textView.setTextColor(Color.parseColor("#9500DA"));
            textView.setBackgroundResource(R.drawable.clockin_select_data_type_selected);

        }
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);

        //更新刷新标志
        setResult(107);

        // Result 107 is set before finishing, so the opening screen receives it.
        finish();
    }



    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // The screen stays open on failure, so the user can change the inputs and submit again.
        Util.showToast(mContext, response.getMsg());
    }
}
