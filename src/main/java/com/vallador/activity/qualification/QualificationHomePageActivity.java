/*
 * Shows the qualification download home page: a header image, a title bar whose back action closes
 * the page, and four rows that each open QualificationListActivity with a different type code.
 * initVariables installs the layout and status-bar styling, initViews binds the header image and
 * rows, and initEvents then sets this activity as the rows' click listener, so the rows must be
 * found before listeners are attached. A bank card result that returns here is only written to the
 * debug log.
 */
package com.vallador.activity.qualification;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.utils.StatusBarUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 资质下载【首页】
 *
 */
public class QualificationHomePageActivity extends NavigationActivity implements View.OnClickListener {

    /**
     * A result is read in onActivityResult only when it arrives with this request code and
     * RESULT_OK.
     */
    public static final int REQUEST_CODE_BANK_CARD = 22354;
    /**
     * Row containers that initViews assigns and initEvents wires to onClick; they stay null until
     * initViews has run.
     */
    RelativeLayout rl_qualification_product, rl_qualification_permit,
            rl_qualification_busniess, rl_qualification_outcheck;

    /**
     * Starts the page from any Context with no extras, because the page needs no input.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, QualificationHomePageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initVariables() {
        // Status-bar styling is applied around setContentView, with setContentLayoutParamsOfTop
        // called once the layout is in place.
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_qualification_home_page);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
    }

    @Override
    protected void initViews() {
        setTitle();
        ImageView iv_top = findViewById(R.id.iv_top);
        // The memory cache is skipped and the disk cache is disabled, so the header image is
        // downloaded again every time the page opens.
        RequestOptions options =
                new RequestOptions().
                        skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext)
                .load("https://assets.example/store/applytop.png")
                .apply(options)
                .into(iv_top);
        rl_qualification_product = findViewById(R.id.rl_qualification_product);
        rl_qualification_permit = findViewById(R.id.rl_qualification_permit);
        rl_qualification_busniess = findViewById(R.id.rl_qualification_busniess);
        rl_qualification_outcheck = findViewById(R.id.rl_qualification_outcheck);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvents() {
        rl_qualification_product.setOnClickListener(this);
        rl_qualification_permit.setOnClickListener(this);
        rl_qualification_busniess.setOnClickListener(this);
        rl_qualification_outcheck.setOnClickListener(this);

    }

    private void setTitle() {
        String title = "资质下载";
        // The back action closes the page and then reports the click to the analytics tracker.
        registerHeadComponent(title, 0, "", 0, view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }, "", 0, null);
        changeCommonHeaderBlack();
    }

    @Override
    public void onClick(View v) {
        // Each row maps to a type code: product is 1, permit is 2, business is 3 and outcheck is
        // 4. QualificationListActivity uses that code to pick its title and to request its list.
        switch (v.getId()) {
            case R.id.rl_qualification_product:
                QualificationListActivity.start(mContext, "1");
                break;
            case R.id.rl_qualification_permit:
                QualificationListActivity.start(mContext, "2");
                break;
            case R.id.rl_qualification_busniess:
                QualificationListActivity.start(mContext, "3");
                break;
            case R.id.rl_qualification_outcheck:
                QualificationListActivity.start(mContext, "4");
                break;
            default:
                break;
        }
        // Tracking runs after the switch, so every click is reported, including ids that fall
        // through to default.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must pass, so a cancelled or unrelated result is dropped before any extra is
        // read.
        if (requestCode == REQUEST_CODE_BANK_CARD  && resultCode == RESULT_OK) {
            if (data != null) {
                // Any extra may be absent and come back null. With the masking below, 6222021234
                // is logged as ****1234, while a null value or one of four or fewer characters is
                // logged unchanged.
                String cardNumber = data.getStringExtra("cardNumber");
                String bankName = data.getStringExtra("bankName");
                String cardType = data.getStringExtra("cardType");
                String img = data.getStringExtra("img");
                // only the last four digits of the card number go to the log
                String maskedCardNumber = cardNumber != null && cardNumber.length() > 4
                        ? "****" + cardNumber.substring(cardNumber.length() - 4) : cardNumber;
                Log.d("BankCard", "卡号: " + maskedCardNumber);
                Log.d("BankCard", "银行: " + bankName);
                Log.d("BankCard", "类型: " + cardType);
            }
        }


    }
}
