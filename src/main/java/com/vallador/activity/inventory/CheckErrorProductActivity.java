/*
 * Displays the product found for a scanned barcode whose check failed. The product and the
 * barcode's id are read from the "checkProduct" Parcelable and "codeId" extras in initVariables.
 * initViews fills the image, name and specification only when a product was passed, and initEvents
 * routes both buttons to onClick. The refuse path leaves this page on the stack. The agree path
 * passes a flag to the target screen and closes this page.
 */
package com.vallador.activity.inventory;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.ValladorActivity;
import com.vallador.activity.inventory.model.CheckProduct;
import com.vallador.base.NavigationActivity;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 检测后有错误的商品
 */
public class CheckErrorProductActivity extends NavigationActivity implements View.OnClickListener {

    /**
     * Product shown after a barcode check failed. Refuse opens ProductSelctActivity for the same
     * codeId; agree returns to ValladorActivity.
     */
    private String codeId;//当前条码的id
    /**
     * Null when the extra is missing. In that case the product views keep their layout defaults
     * and the refuse path forwards null.
     */
    private CheckProduct checkProduct;//当前条码信息--EXTR


    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeader();
        tv_refuse = (TextView) findViewById(R.id.tv_refuse);
        tv_agree = (TextView) findViewById(R.id.tv_agree);
        iv_product = (ImageView) findViewById(R.id.iv_product);
        tv_product_name = (TextView) findViewById(R.id.tv_product_name);
        tv_product_spec = (TextView) findViewById(R.id.tv_product_spec);
        // Guards the Glide load and the text calls against a missing product. The spec line is
        // prefixed with the "规格：" label.
        if (checkProduct != null) {
            Glide.with(mContext).load(checkProduct.getPImage()).into(iv_product);
            tv_product_name.setText(checkProduct.getPname());
            tv_product_spec.setText("规格：" + checkProduct.getSeoDescription());
        }
    }

    private TextView tv_refuse;
    private TextView tv_agree;
    private ImageView iv_product;
    private TextView tv_product_name;
    private TextView tv_product_spec;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_check_error_product);
        // initViews reads checkProduct, so this extra has to be read here first.
        checkProduct = (CheckProduct) getIntent().getParcelableExtra("checkProduct");
        codeId = getIntent().getStringExtra("codeId");
    }

    private void setTitle() {
        View.OnClickListener leftEvent = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        };

        // Only the back button is registered. The right slot has no text and no listener.
        registerHeadComponent("商品录入", 0, "返回", R.drawable.ico_back, leftEvent, "", 0, null);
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
                Intent intent = new Intent(mContext, ProductSelctActivity.class);
                intent.putExtra("codeId", codeId);
                intent.putExtra("checkProduct", checkProduct);
                // There is no finish() here, so going back from the product selection returns to
                // this page.
                startActivity(intent);
                break;
            case R.id.tv_agree:
                Intent intent2 = new Intent(mContext, ValladorActivity.class);
                // CLEAR_TOP removes the activities above an existing ValladorActivity, and this page
                // is also finished. isErrorToCorrect is passed along as true.
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent2.putExtra("isErrorToCorrect", true);
                startActivity(intent2);
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }
}
