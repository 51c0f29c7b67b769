/*
 * Shows a customer's profile from the CustomerInfo passed as the "content" extra, with the most
 * recent purchase below it. initViews reads the extra, hides the purchase block, starts
 * queryLatestBuyRecord for page 1 with 10 rows, and fills the profile through setView.
 * onNetworkAction shows the purchase block only when at least one record comes back, using the
 * first one. ButterKnife binds the annotated views in onCreate and routes the edit and look-more
 * taps. The edit screen is started for a result: code 77 refreshes the profile from the returned
 * data and code 78 closes this page.
 */
package com.vallador.activity.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallador.R;
import com.vallador.activity.inventory.model.CustomerInfo;
import com.vallador.activity.inventory.model.LatestBuyBean;
import com.vallador.base.NavigationActivity;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Description：客户详情
 */
public class ClientDetailActivity extends NavigationActivity {
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_address1)
    TextView tvAddress1;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_period)
    TextView tvPeriod;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_entry_time)
    TextView tvEntryTime;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R.id.img_pic)
    ImageView imgPic;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_purchase_date)
    TextView tvPurchaseDate;
    @BindView(R.id.tv_product_price)
    TextView tvProductPrice;
    @BindView(R.id.tv_look_more)
    TextView tvLookMore;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.tv_client_name)
    TextView tvClientName;
    @BindView(R.id.ll_purchase_record)
    LinearLayout llPurchaseRecord;
    /**
     * Both values are sent as strings, and only this first page is ever requested here. The full
     * history is opened through PurchaseRecordActivity.
     */
    private int mPageNum = 1;
    private int mPageCount = 10;
    private String customerId;
    private LoadView loadView;
    private ArrayList<LatestBuyBean> latestBuyBeans;
    private CustomerInfo content;

    /**
     * The full year-month-day pattern is used for the profile dates. The month-day pattern is used
     * only for the purchase date.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat mDateFormat1 = new SimpleDateFormat("MM-dd");

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_client_detail);
    }

    @Override
    protected void initViews() {
        content = (CustomerInfo) getIntent().getParcelableExtra("content");
        // Appending "" turns the id into the string that the query and the look-more Intent both
        // take.
        customerId = content.getId() + "";
        // Stays hidden unless a response with at least one record arrives.
        llPurchaseRecord.setVisibility(View.GONE);
        getData();
        setTitle();
        setView(getIntent());
    }

    private void getData() {
        latestBuyBeans = new ArrayList<>();
        // isHasData always returns true. The LoadView is tied to flContent and is dismissed again
        // in onRequestFaildAction.
        loadView = new LoadView(
                this, flContent) {
            @Override
            public boolean isHasData() {
                return true;
            }
        };
        ConnectionManager.getInstance().queryLatestBuyRecord(mContext,
                customerId, mPageCount + "", mPageNum + "", true, networkProcess, loadView);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);

        // The response replaces the list created in getData. A null or empty result leaves the
        // purchase block hidden.
        latestBuyBeans = (ArrayList<LatestBuyBean>) response.getContent();
        if (latestBuyBeans != null && latestBuyBeans.size() > 0) {
            llPurchaseRecord.setVisibility(View.VISIBLE);
            LatestBuyBean latestBuyBean = latestBuyBeans.get(0);
            Glide.with(this)
                    .load(latestBuyBean.getPImage())
                    .apply(new RequestOptions().centerCrop())
                    .into(imgPic);

            tvProductName.setText(latestBuyBean.getProductName() + "");
            // The month-day format drops the year, so only the month and day of the purchase are
            // shown.
            tvPurchaseDate.setText(mDateFormat1.format(latestBuyBean.getCreateDate()) + "");
            tvProductPrice.setText(latestBuyBean.getPrice() + "");
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Clears the loading overlay on failure, since no content will arrive.
        loadView.dismiss();
    }

    @Override
    protected void onErrorAction(String command, HandlerException exception) {
        super.onErrorAction(command, exception);
    }

    /**
     * Skips text that StringHelper.isNull reports as absent, so the view keeps whatever it already
     * shows.
     */
    private void setText(TextView textView, String text) {
        if (!StringHelper.isNull(text)) {
            textView.setText(text);
        }
    }

    private void setView(Intent intent) {
        // Reads from the Intent it is given, so the same method serves both the launch Intent and
        // the edit result. Updating this.content means a later edit starts from the refreshed
        // data.
        CustomerInfo content = intent.getParcelableExtra("content");
        this.content = content;
        if (content != null) {
            setText(tvClientName, content.getNickName());
            setText(tvPhone, content.getPhone());
            setText(tvPhoneNumber, content.getPhone());
            setText(tvNote, content.getMemo());

            String areaFullname = "";
            String address = "";
            // A missing part becomes "", so a missing address shows just the area name instead of
            // the word "null".
            if (!StringHelper.isNull(content.getAreaFullname())) {
                areaFullname = content.getAreaFullname();
            }
            if (!StringHelper.isNull(content.getAddress())) {
                address = content.getAddress();
            }
            tvAddress.setText(areaFullname + address);
            tvAddress1.setText(areaFullname + address);

            String sex = content.getSex();
            // A null sex shows "无". Values other than "M" or "F" leave the gender text unchanged.
            if (sex == null) {
                tvGender.setText("无");
            } else if (sex.equals("M")) {
                tvGender.setText("男");
            } else if (sex.equals("F")) {
                tvGender.setText("女");
            }

            // All four profile dates use the year-month-day format. The trailing "" only turns the
            // result into a String.
            tvBirthday.setText(mDateFormat.format(content.getBirthday()) + "");
            tvPeriod.setText(mDateFormat.format(content.getPeriodDate()) + "");
            tvEntryTime.setText(mDateFormat.format(content.getCreateDate()));
            tvUpdateTime.setText(mDateFormat.format(content.getModifyDate()));
        }
    }

    private void setTitle() {
        View.OnClickListener textClickListener =
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);

                    }
                };

        registerHeadComponent("详情", 0, "返回", R.drawable.ico_back, textClickListener, "", 0,
                null);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_edit, R.id.tv_look_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                Intent intent = new Intent( this,ClientInfoEditActivity.class);
                intent.putExtra("content",content);
                // Request code 77 is sent, but onActivityResult branches on the result code and
                // never checks the request code.
                startActivityForResult(intent,77);
                break;
            case R.id.tv_look_more:
                Intent intent1 = new Intent(this, PurchaseRecordActivity.class);
                intent1.putExtra("customerId",customerId);
                startActivity(intent1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent is ignored, even for result code 78.
        if(data!=null) {
            if (resultCode == 77) {
                // Result code 77 re-fills the profile from the returned "content" extra, and
                // result code 78 closes this page.
                setView(data);
            } else if (resultCode == 78) {
                finish();
            }
        }
    }
}
