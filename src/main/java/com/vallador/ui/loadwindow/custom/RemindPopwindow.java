/*
 * Shows a reminder popup with three tabs (birthday, product and period), each with its own
 * RecyclerView and adapter. The current tab is stored in selectView as 1, 2 or 3. Tab clicks and
 * the first data to arrive change it, and showSelectView redraws the tab highlight and which list
 * is visible. The owner forwards network results to onNetworkAction and onRequestFaildAction,
 * which match the response command string to a list and then either fill it or give it an empty
 * view. Clicking a list row or the detail link opens the detail activity for the tab currently
 * shown.
 */
package com.vallador.ui.loadwindow.custom;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.inventory.RemindBirthDayActivity;
import com.vallador.activity.inventory.RemindPeriodActivity;
import com.vallador.activity.inventory.RemindProductActivity;
import com.vallador.activity.inventory.model.CustomerInfo;
import com.vallador.activity.inventory.model.ProductBean;
import com.vallador.adapter.BirthdayRemindAdapter;
import com.vallador.adapter.PeriodRemindAdapter;
import com.vallador.adapter.ProductRemindAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.melvetix.utils.DeviceHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class RemindPopwindow extends PromptWindow {

    private TextView tv_birthday, tv_product, tv_period, tv_look_detail;
    private ImageView iv_close;
    private LinearLayout ll_birthday_remind, ll_product_remind, ll_period_remind;
    private RecyclerView rvBirthday, rvProduct, rvPeriod;
    private BirthdayRemindAdapter birthdayRemindAdapter;
    private PeriodRemindAdapter periodRemindAdapter;
    private ProductRemindAdapter productRemindAdapter;
    /**
     * Each field holds the last content received for its list. It stays null until that list's
     * response arrives, and the automatic tab choice in onNetworkAction tests these fields for
     * null.
     */
    private ArrayList<CustomerInfo> birthdayList, periodList;
    private ArrayList<ProductBean> productList;

    /**
     * Current tab: 1 is birthday, 2 is product and 3 is period. It starts on the birthday tab.
     */
    private int selectView = 1;
    /**
     * Used to build the layout managers and to start the detail activities.
     */
    private FragmentActivity c;
    /**
     * Holds the window most recently built by createWindow.
     */
    PopupWindow window;

    public RemindPopwindow(FragmentActivity c) {
        super(c, R.layout.dialog_remind);
        this.c = c;
        initView();
    }

    /**
     * The height argument is replaced by the screen height from DeviceHelper, so the popup covers
     * the full screen height whatever the caller passes. The width argument is kept.
     */
    @Override
    public PopupWindow createWindow(int width, int height) {
        int heightPixels = this.mContext.getResources().getDisplayMetrics().heightPixels;
        int[] screenSize = DeviceHelper.getScreenSize(mContext);
        window = new PopupWindow(this.mContentView, width, height);
        window.setFocusable(true);
        window.setHeight(screenSize[1]);
        // On Lollipop and later, clipping is turned off so the window may extend past the screen
        // edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            window.setClippingEnabled(false);
        }
        ColorDrawable dw = new ColorDrawable(this.mContext.getResources().getColor(R.color.transparent));
        window.setBackgroundDrawable(dw);

        this.setOutSideTouchFlag(false);
        return window;
    }

    private void initView() {
        tv_birthday = findViewById(R.id.tv_birthday);
        tv_product = findViewById(R.id.tv_product);
        tv_period = findViewById(R.id.tv_period);
        ll_birthday_remind = findViewById(R.id.ll_birthday_remind);
        ll_product_remind = findViewById(R.id.ll_product_remind);
        ll_period_remind = findViewById(R.id.ll_period_remind);
        ll_period_remind = findViewById(R.id.ll_period_remind);

        rvBirthday = findViewById(R.id.rv_birthday_remind);
        rvProduct = findViewById(R.id.rv_product_remind);
        rvPeriod = findViewById(R.id.rv_period_remind);
        // Each adapter starts empty; its data arrives later through onNetworkAction.
        birthdayRemindAdapter = new BirthdayRemindAdapter();
        productRemindAdapter = new ProductRemindAdapter();
        periodRemindAdapter = new PeriodRemindAdapter();

        initRecycleView(rvBirthday, birthdayRemindAdapter);
        initRecycleView(rvProduct, productRemindAdapter);
        initRecycleView(rvPeriod, periodRemindAdapter);
        // Applies the starting tab before any listener is attached, so the birthday list shows
        // first.
        showSelectView(selectView);

        tv_look_detail = findViewById(R.id.tv_look_detail);
        iv_close = findViewById(R.id.iv_close);
        tv_birthday.setOnClickListener(listener);
        tv_product.setOnClickListener(listener);
        tv_period.setOnClickListener(listener);
        tv_look_detail.setOnClickListener(listener);
        iv_close.setOnClickListener(listener);


    }

    /**
     * Shared setup for the three lists: a vertical layout, plus a row click that opens the detail
     * screen of the current tab. The clicked position is not used, so every row in a list leads to
     * the same screen.
     */
    private void initRecycleView(RecyclerView rv, BaseQuickAdapter adapter) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(c);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                goToDetailActivity();
            }
        });
    }

    /**
     * Values other than 1, 2 or 3 change nothing. The chosen tab gets the rounded white
     * background, the other two lose theirs, and only the chosen tab's list container is visible.
     */
    private void showSelectView(int i) {
        if (1 == i) {
            tv_birthday.setBackgroundResource(R.drawable.corners_32dp_white);
            tv_product.setBackground(null);
            tv_period.setBackground(null);

            ll_birthday_remind.setVisibility(View.VISIBLE);
            ll_product_remind.setVisibility(View.GONE);
            ll_period_remind.setVisibility(View.GONE);
        } else if (2 == i) {
            tv_product.setBackgroundResource(R.drawable.corners_32dp_white);
            tv_birthday.setBackground(null);
            tv_period.setBackground(null);

            ll_birthday_remind.setVisibility(View.GONE);
            ll_product_remind.setVisibility(View.VISIBLE);
            ll_period_remind.setVisibility(View.GONE);
        } else if (3 == i) {
            tv_period.setBackgroundResource(R.drawable.corners_32dp_white);
            tv_product.setBackground(null);
            tv_birthday.setBackground(null);

            ll_birthday_remind.setVisibility(View.GONE);
            ll_product_remind.setVisibility(View.GONE);
            ll_period_remind.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A single listener serves all five clickable views and tells them apart by id. The analytics
     * call after the switch runs for every click.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_birthday:
                    selectView = 1;
                    showSelectView(selectView);
                    break;
                case R.id.tv_product:
                    selectView = 2;
                    showSelectView(selectView);
                    break;
                case R.id.tv_period:

                    selectView = 3;
                    showSelectView(selectView);
                    break;
                case R.id.tv_look_detail:
                    goToDetailActivity();
                    // The activity is started before the popup closes, using the value of
                    // selectView at that moment.
                    RemindPopwindow.this.dismiss();
                    break;
                case R.id.iv_close:
                    RemindPopwindow.this.dismiss();
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Picks the activity from selectView; if the value is outside 1 to 3, nothing starts.
     */
    private void goToDetailActivity() {
        if (1 == selectView) {
            Intent intent = new Intent(c, RemindBirthDayActivity.class);
            c.startActivity(intent);
        } else if (2 == selectView) {
            Intent intent = new Intent(c, RemindProductActivity.class);
            c.startActivity(intent);
        } else if (3 == selectView) {
            Intent intent = new Intent(c, RemindPeriodActivity.class);
            c.startActivity(intent);
        }
    }


    /**
     * A value below 3 means no tab has been chosen automatically yet. onNetworkAction sets it to 3
     * after the first automatic choice, so later responses do not move the user's tab.
     */
    int autoSelectState = 1;

    /**
     * The content is cast to the list type of the matched command without a check. The lists are
     * stored in fields so that the tab choice below can see every response received so far.
     */
    public void onNetworkAction(Response<?> response) {

        if ("customer/2.9.28/queryRecentperiodDate".equals(response.getCommand())) {
            periodList = (ArrayList<CustomerInfo>) response.getContent();
            periodRemindAdapter.setNewData(periodList);
            periodRemindAdapter.notifyDataSetChanged();
        } else if ("customer/2.9.28/queryRecentBirthday".equals(response.getCommand())) {
            birthdayList = (ArrayList<CustomerInfo>) response.getContent();
            birthdayRemindAdapter.setNewData(birthdayList);
            birthdayRemindAdapter.notifyDataSetChanged();
        } else if ("customer/2.9.28/queryRecentUseUp".equals(response.getCommand())) {
            productList = (ArrayList<ProductBean>) response.getContent();
            productRemindAdapter.setNewData(productList);
            productRemindAdapter.notifyDataSetChanged();
        }

        // Runs after every response, whether or not its command matched. Among the lists already
        // received, birthday wins over product and product wins over period. For example, if the
        // period response comes first, tab 3 is chosen, and a birthday response that arrives later
        // leaves tab 3 in place because autoSelectState is then 3. A response with null content
        // leaves its list null, so it cannot trigger the choice.
        if (autoSelectState < 3) {
            if (birthdayList != null) {
                selectView = 1;
                showSelectView(selectView);
                autoSelectState = 3;
            } else if (productList != null) {
                selectView = 2;
                showSelectView(selectView);
                autoSelectState = 3;
            } else if (periodList != null) {
                selectView = 3;
                showSelectView(selectView);
                autoSelectState = 3;
            }
        }

    }


    /**
     * On a failed request, the matching list shows the shared emptyview layout. The stored list
     * and the current tab are left unchanged.
     */
    public void onRequestFaildAction(Response<?> response) {

        if ("customer/2.9.28/queryRecentperiodDate".equals(response.getCommand())) {
            periodRemindAdapter.setEmptyView(R.layout.emptyview, rvPeriod);
        } else if ("customer/2.9.28/queryRecentBirthday".equals(response.getCommand())) {
            birthdayRemindAdapter.setEmptyView(R.layout.emptyview, rvBirthday);
        } else if ("customer/2.9.28/queryRecentUseUp".equals(response.getCommand())) {
            productRemindAdapter.setEmptyView(R.layout.emptyview, rvProduct);
        }
    }
}
