/*
 * Shows the product first recognised for a barcode beside a proposed corrected product, both
 * passed as Parcelable extras together with the barcode's codeId. Refuse only closes the page.
 * Agree, when both products are present, sends correctProduct with the code id and both product
 * ids. onNetworkAction then looks for the correction command's response; on a match it shows a
 * toast, goes back to InventoryStoresEnteringScanActivity with CLEAR_TOP and isErrorToCorrect, and
 * finishes. Failed requests show the server message.
 */
package com.vallador.activity.inventory;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.inventory.model.CheckProduct;
import com.vallador.base.NavigationActivity;
import com.vallador.net.ConnectionManager;
import com.bumptech.glide.Glide;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 商品纠错
 */
public class CheckProductCorrectActivity extends NavigationActivity implements View.OnClickListener{

    private String codeId;//当前条码的id
    private CheckProduct checkProductOld;//check返回的商品--EXTR
    private CheckProduct checkProductNew;//check返回的商品--EXTR

    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeader();
        tv_refuse = (TextView) findViewById(R.id.tv_refuse);
        tv_agree = (TextView) findViewById(R.id.tv_agree);
        iv_product = (ImageView) findViewById(R.id.iv_product);
        tv_product_name = (TextView) findViewById(R.id.tv_product_name);
        tv_product_spec = (TextView) findViewById(R.id.tv_product_spec);
        iv_product_correct = (ImageView) findViewById(R.id.iv_product_correct);
        tv_product_name_correct = (TextView) findViewById(R.id.tv_product_name_correct);
        tv_product_spec_correct = (TextView) findViewById(R.id.tv_product_spec_correct);

        // Each half is filled on its own, so a missing old or new product leaves only that half at
        // its layout defaults.
        if (checkProductOld != null) {
            Glide.with(mContext).load(checkProductOld.getPImage()).into(iv_product);
            tv_product_name.setText(checkProductOld.getPname());
            tv_product_spec.setText("规格：" + checkProductOld.getSeoDescription());
        }
        if (checkProductNew != null) {
            Glide.with(mContext).load(checkProductNew.getPImage()).into(iv_product_correct);
            tv_product_name_correct.setText(checkProductNew.getPname());
            tv_product_spec_correct.setText("规格：" + checkProductNew.getSeoDescription());
        }
    }

    private TextView tv_refuse;
    private TextView tv_agree;
    private ImageView iv_product;
    private TextView tv_product_name;
    private TextView tv_product_spec;

    private ImageView iv_product_correct;
    private TextView tv_product_name_correct;
    private TextView tv_product_spec_correct;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_check_product_correct);
        codeId = getIntent().getStringExtra("codeId");
        checkProductOld = (CheckProduct) getIntent().getParcelableExtra("checkProductOld");
        checkProductNew = (CheckProduct) getIntent().getParcelableExtra("checkProductNew");
    }

    private void setTitle() {
        View.OnClickListener leftEvent = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        };

        registerHeadComponent("商品纠错", 0, "返回", R.drawable.ico_back, leftEvent, "", 0, null);
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvents() {
        tv_refuse.setOnClickListener(this);
        tv_agree.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_refuse:
                finish();
                break;
            case R.id.tv_agree:
                // If either product is missing, tapping agree sends nothing and leaves the page as
                // it is.
                if (checkProductOld != null && checkProductNew != null) {
                    ConnectionManager.getInstance().correctProduct(mContext, codeId, checkProductOld.getId(), checkProductNew.getId(), true, networkProcess);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        // The command tells which request a response belongs to. Unlike the other handlers in this
        // document, this one does not call super.onNetworkAction.
        String command = response.getCommand();


        // Navigation happens only inside this branch. A response that does not match leaves the
        // page unchanged.
        if (command == "/barcode/2.9.43/updateCorrectionProductOfCodeId") {
            Util.showToast(mContext, "提交成功");
            Intent intent2 = new Intent(mContext, InventoryStoresEnteringScanActivity.class);
            // CLEAR_TOP brings back an existing scan screen and drops the activities above it, and
            // finish() closes this page as well.
            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent2.putExtra("isErrorToCorrect", true);
            startActivity(intent2);
            finish();
            return;
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        // The page stays open after the toast, so the user can tap agree again.
        super.onRequestFaildAction(response);
        Util.showToast(mContext, response.getMsg());

    }

}
