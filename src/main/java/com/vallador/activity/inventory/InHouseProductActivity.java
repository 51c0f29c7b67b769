/*
 * Shows stock in/out records for either the signed-in member or a partner passed in the intent.
 * The screen has a header with name, shop type and avatar, summary counts, a start/end date range
 * and a list of per-product records. initViews chooses the member and lets setTitle set the
 * default date range, then requests records for that range. onNetworkAction routes each reply by
 * its command string to one of three jobs: fill the list, hide the header button after
 * register-all, or show the near-expiry banner. One list instance is shared by the adapter, the
 * load view's data check and the item click handler, so it is cleared and refilled in place, never
 * replaced.
 */
package com.vallador.activity.inventory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallador.R;
import com.vallador.activity.clockin.ClockInHelp;
import com.vallador.activity.inventory.model.OutInHouseRecordBean;
import com.vallador.activity.inventory.model.PartnerHouseBean;
import com.vallador.adapter.OutInHouseAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorUserBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.AlertDialog;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.utils.StatusBarUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.RoundImageView;
import com.melvetix.ui.pickerview.view.TimePickerView;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class InHouseProductActivity extends NavigationActivity {

    private OutInHouseAdapter adapter;
    /**
     * Rows shown in the RecyclerView. The same instance is given to the adapter, so item positions
     * index straight into it.
     */
    private List<OutInHouseRecordBean.StockListBean> list;
    @BindView(R.id.rv_outin_record)
    RecyclerView rvOutinRecord;

    @BindView(R.id.iv_head)
    RoundImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_shop_type)
    TextView tvShopType;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    @BindView(R.id.tv_in_come)
    TextView tvInCome;
    @BindView(R.id.tv_out_come)
    TextView tvOutCome;

    /**
     * Format for the on-screen date labels: month/day only.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM/dd");

    /**
     * Compact year-month-day text sent as the query bounds startTime and endTime.
     */
    private SimpleDateFormat mDateFormat1 = new SimpleDateFormat("yyyyMMdd");
    /**
     * Year/month pattern used to compare with, and to parse, the month extra once its dashes are
     * turned into slashes.
     */
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("yyyy/MM");
    private TimePickerView startTimePiker;
    private TimePickerView endTimePiker;

    /**
     * Query bounds in yyyyMMdd form. setTitle fills them with defaults and the pickers replace
     * them.
     */
    private String startTime;
    private String endTime;
    /**
     * Chosen start date in epoch milliseconds, kept so the end picker can reject earlier dates.
     */
    private long startDate;

    private String userId;

    private LoadView loadView;

    /**
     * Partner whose stock is shown. Null means the signed-in member's own stock.
     */
    private PartnerHouseBean.TeamStockListBean partnerInfo;
    private OutInHouseRecordBean content;
    private TextView tv_effective_stock;
    private TextView tv_expire_stock;
    private String month;

    @BindView(R.id.tv_near_expire)
    TextView tv_near_expire;
    String currentMonthFirstday;
    String currentMonthLastday;
    /**
     * Near-expiry count from the last queryNearExpiredCount reply, kept as text. It stays null
     * until that reply arrives.
     */
    private String nearExpireCount;
    private Button btn_header_right;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    /**
     * Passes only the month, so a screen opened this way has no partner and shows the signed-in
     * member.
     */
    public static void start(Context context, String month) {
        Intent intent = new Intent(context, InHouseProductActivity.class);

        intent.putExtra("month", month);


        context.startActivity(intent);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        // The layout is set here so that the later findViewById and header calls can find their
        // views.
        setContentView(R.layout.activity_in_house_product);
        StatusBarUtil.setContentLayoutParamsOfTop(this);

    }

    @Override
    protected void initViews() {
        // The month arrives with dashes, e.g. YYYY-MM, and is rewritten to YYYY/MM to match
        // mDateFormat2.
        month = getIntent().getStringExtra("month");

        if (!StringHelper.isNull(month)) {
            month = month.replace("-", "/");


        }


        // setTitle also sets the default startTime and endTime, so it has to run before getData
        // reads them.
        setTitle();
        tv_effective_stock = findViewById(R.id.tv_effective_stock);
        tv_expire_stock = findViewById(R.id.tv_expire_stock);
        list = new ArrayList<>();
        // A partner passed under "content" switches the screen to that partner. Only the
        // own-member branch asks for the near-expiry count.
        partnerInfo = getIntent().getParcelableExtra("content");
        if (partnerInfo != null) {
            userId = partnerInfo.getMemberId();
            tvName.setText(partnerInfo.getMciroName());

            // Level "30" shows an exclusive-store or online-store label from the store flag. Other
            // levels are mapped to a name by ClockInHelp.
            if ("30".equals(partnerInfo.getLevelNum())) {
                tvShopType.setText(partnerInfo.isStoreManager() ? "专卖店" : "线上店");
            } else {
                tvShopType.setText(ClockInHelp.getActureRealName1(partnerInfo.getLevelNum()));
            }
        } else {
            ValladorUserBean valladorUserBean = ValladorApplication.getMember(mContext);
            userId = valladorUserBean.getId();

            // The member's own label is the card number followed by the real name in parentheses.
            tvName.setText(valladorUserBean.getMemberCardno() + "(" + valladorUserBean.getRealName() + ")");
            if ("30".equals(valladorUserBean.getLevelnum())) {
                tvShopType.setText("1".equals(valladorUserBean.getHasStore()) ? "专卖店" : "线上店");
            } else {
                tvShopType.setText(ClockInHelp.getActureRealName1(valladorUserBean.getLevelnum()));
            }

            getNearExpireData();
        }
        // The avatar address is built from userId, so it depends on the branch above having set
        // userId.
        String url = "http://oss.example/avatar-" + userId + ".jpg";
        Glide.with(mContext).load(url).apply(new RequestOptions().centerCrop().placeholder(R.drawable.defaul_icon)).into(ivHead);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOutinRecord.setLayoutManager(layoutManager);
        adapter = new OutInHouseAdapter();
        rvOutinRecord.setAdapter(adapter);

        getData();

        // Tapping a row opens the per-product screen with that row's product, member and name,
        // plus the header's name and shop type. isSelf is added only when no partner was given.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Intent intent = new Intent(mContext, HouseProductActivity.class);

                String name = tvName.getText().toString().trim();
                String shopType = tvShopType.getText().toString().trim();

                intent.putExtra("productId", list.get(i).getProductId());
                intent.putExtra("userId", list.get(i).getMemberId());
                intent.putExtra("productName", list.get(i).getProductName());
                intent.putExtra("name", name);
                intent.putExtra("shopType", shopType);
                if (partnerInfo == null) {
                    intent.putExtra("isSelf", true);
                }
                // The row's expired count is converted to text before being passed on.
                intent.putExtra("nearExpireCount", list.get(i).getExpiredCount() + "");
                startActivity(intent);
            }
        });
    }

    private void getNearExpireData() {
        // No load view is passed here, unlike getData. The reply arrives in onNetworkAction under
        // the near-expiry command.
        ConnectionManager.getInstance().getNearExpire(mContext, false, networkProcess, null);
    }


    private void getData() {
        // A new LoadView is built on flContent for every query. It reports data only while the
        // shared list is non-empty.
        loadView = new LoadView(this, flContent) {
            @Override
            public boolean isHasData() {
                return list.size() > 0;
            }
        };
        // Queries with the current userId and yyyyMMdd bounds, which may be null if the month
        // failed to parse. The reply is handled in onNetworkAction.
        ConnectionManager.getInstance().queryStoreStockByUserId(mContext, userId, startTime, endTime, false, networkProcess, loadView);

    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        if (response.getCommand().equals("storeStock/2.9.28/queryStoreStockByUserId")) {
            // The list is cleared before the null check, so a reply without content leaves the
            // list empty.
            list.clear();
            content = (OutInHouseRecordBean) response.getContent();
            if (content != null) {
                // The register-all header button stays visible only while the record reports that
                // not everything is registered.
                btn_header_right.setVisibility(content.isRegisterAll() ? View.GONE : View.VISIBLE);
                tvTotalCount.setText("总溯源码 " + content.getTotalStock());
                tvInCome.setText("进货  " + content.getTotalIn());
                tvOutCome.setText("出货  " + content.getTotalOut());

                tv_expire_stock.setText("过期溯源码" + content.getExpireStock());
                tv_effective_stock.setText("有效溯源码" + content.getEffectiveStock());
                // Rows are appended to the just-cleared shared list, which is then handed to the
                // adapter again.
                list.addAll(content.getStockList());
                adapter.setNewData(list);
                // The empty view is set only when there are no rows. notifyDataSetChanged then
                // redraws the list either way.
                if (list.size() == 0) {
                    adapter.setEmptyView(R.layout.emptyview, rvOutinRecord);
                }
                adapter.notifyDataSetChanged();
            }
        } else if (response.getCommand().equals("/storeStock/2.9.42/registerAll")) {
            // After register-all succeeds, the header button is hidden without reloading the
            // records.
            Util.showToast(mContext, "操作成功！");
            btn_header_right.setVisibility(View.GONE);

        } else if (response.getCommand().equals("storeStock/2.9.64/queryNearExpiredCount")) {

            tv_near_expire.setVisibility(View.VISIBLE);

            // The reply content is the near-expiry count. It is shown in the banner and saved for
            // the banner's click handler.
            tv_near_expire.setText("您有即将临期产品 " + response.getContent() + " 套，点击查看>>");
            nearExpireCount = response.getContent() + "";
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Failed requests show the server's message as a toast.
        Util.showToast(mContext, response.getMsg());
    }

    @Override
    protected void onErrorAction(String command, HandlerException he) {
        super.onErrorAction(command, he);
    }

    /**
     * Builds the header with a back button and a register-all button. It then creates both date
     * pickers and sets the default range shown in the labels.
     */
    private void setTitle() {
        String title = "出入库记录";
        registerHeadComponent(title, 0, "返回", R.drawable.ico_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "溯源码已全部录入", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        changeCommonHeaderBlack();

        // Kept in a field so network replies can show or hide the register-all button.
        btn_header_right = findViewById(R.id.btn_header_right);

        // 选择器
        startTimePiker = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        startTimePiker.setTitle("日期");
        startTimePiker.setCyclic(false);
        // Neither picker lets the user pick past today.
        startTimePiker.setEndToday(true);
        startTimePiker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                String datetime = mDateFormat.format(date);
                tvStartTime.setText(datetime);
                startTime = mDateFormat1.format(date);
                // Saved in milliseconds so the end picker can compare against it.
                startDate = date.getTime();
            }
        });

        // 选择器
        endTimePiker = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        endTimePiker.setTitle("日期");
        endTimePiker.setCyclic(false);
        endTimePiker.setEndToday(true);
        endTimePiker.setTime(new Date());
        endTimePiker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // An end date before the chosen start is rejected with a toast, and the previous
                // end stays in place.
                if (date.getTime() < startDate) {
                    Util.showToast(mContext, "结束时间需大于开始时间！");
                    return;
                }

                String datetime = mDateFormat.format(date);
                tvEndTime.setText(datetime);
                endTime = mDateFormat1.format(date);
            }
        });

        String currentMonth = mDateFormat2.format(new Date());
        // With no month, or with the current month, the range runs from the first day of this
        // month up to today.
        if (StringHelper.isNull(month) || currentMonth.equals(month)) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);
            calendar.set(Calendar.DAY_OF_MONTH, 1);


            currentMonthFirstday = mDateFormat.format(calendar.getTime());
            tvStartTime.setText(currentMonthFirstday);
            startTime = mDateFormat1.format(calendar.getTime());
            startDate = calendar.getTime().getTime();

            currentMonthLastday = mDateFormat.format(new Date());

            tvEndTime.setText(currentMonthLastday);
            endTime = mDateFormat1.format(new Date());
        } else {

            // For any other month the range covers that whole month, from its first to its last
            // day.
            if (!StringHelper.isNull(month)) {
                Calendar calendar = Calendar.getInstance();
                try {
                    calendar.setTime(mDateFormat2.parse(month));
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    currentMonthFirstday = mDateFormat.format(calendar.getTime());
                    tvStartTime.setText(currentMonthFirstday);
                    startTime = mDateFormat1.format(calendar.getTime());
                    startDate = calendar.getTime().getTime();

                    calendar.add(Calendar.MONTH, 1);    //加一个月
                    // Day 0 rolls back to the last day of the previous month, which is the last
                    // day of the chosen month. For a 30-day month, the 1st of the next month
                    // becomes the 30th.
                    calendar.set(Calendar.DATE, 0);
                    currentMonthLastday = mDateFormat.format(calendar.getTime());//获取本月最后一天
                    tvEndTime.setText(currentMonthLastday);
                    endTime = mDateFormat1.format(calendar.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * Asks for confirmation before register-all. Only the positive button sends the request, and
     * its reply hides the header button.
     */
    private void showDialog() {
        new AlertDialog(mContext).builder()
                .setTitle("温馨提示")
                .setMsg("1、请确定已完成全部录入，未录入将无法进行后续扫码出货步骤。\n2、确认后，录入库存端口将关闭无法录入！请确定已完成全部库存录入。\n3、确定完成全部录入，将获得10个俏妃小店信用积分，请查收！")
                .setCancelable(true)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConnectionManager.getInstance().registerAll(mContext, true, networkProcess);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        })
                .show();
    }

    @Override
    protected void initEvents() {

        // The banner opens near-expiry details only after a record reply has set content. It
        // passes the total stock and the saved near-expiry count.
        tv_near_expire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (content != null) {
                    Intent intent = new Intent(mContext, NearExpireProductDetailActivity.class);

                    intent.putExtra("count", content.getTotalStock() + "");
                    intent.putExtra("nearExpireCount", nearExpireCount);
                    startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and routes the @OnClick views to onViewClicked.
        ButterKnife.bind(this);
    }


    /**
     * The start and end labels open their pickers. Search reruns getData with whatever range is
     * currently chosen.
     */
    @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time:
                startTimePiker.show();
                break;
            case R.id.tv_end_time:
                endTimePiker.show();
                break;
            case R.id.tv_search:
                getData();
                break;
        }
    }
}
