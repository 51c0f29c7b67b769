/*
 * Shows one customer's record across three ViewPager pages: detail info (0), follow-up logs (1)
 * and purchase records (2), with a tab row and a header that offers deletion. initVariables
 * creates the shared lists, the pager and the LoadView, and initViews needs all of them before it
 * builds the adapters and fragments that share those same lists. Network responses arrive in
 * onNetworkAction, are told apart by command string, and fill the lists. Logs and purchases are
 * fetched only on the first visit to their page. Child screens report back through
 * onActivityResult, whose request and result codes decide whether a list is reloaded, edited in
 * place or trimmed.
 */
package com.vallador.activity.personal.crm;

import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallador.R;
import com.vallador.adapter.NewBuyLogAdapter;
import com.vallador.adapter.NewLogAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.db.dao.CustomerDaoImpl;
import com.vallador.model.ValladorLog;
import com.vallador.model.Customer;
import com.vallador.model.Shopping;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.dialog.ActionSheetDialog;
import com.melvetix.ui.pullrefresh.PullToRefreshBase;
import com.melvetix.ui.pullrefresh.PullToRefreshListView;
import com.melvetix.utils.DeviceHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own click listener for the tab row and the add button. The pull-to-refresh
 * callbacks it implements do nothing here.
 */
public class ActivityClientInfo extends NavigationActivity implements PullToRefreshBase.OnRefreshListener<ListView>, View.OnClickListener {


    /**
     * The current index (0, 1 or 2) drives the tab styling, the target of the add button and what
     * LoadView counts as data.
     */
    private ViewPager pager;

    /**
     * Looked up from the log fragment's view when a log response arrives. It stays null until that
     * fragment has a view, and while it is null the refresh-completion calls are skipped.
     */
    private PullToRefreshListView pull_listview;
    /**
     * Found the same way as pull_listview, but from the purchase fragment's view after a purchase
     * response.
     */
    private PullToRefreshListView buy_log_pull_listview;
    private TextView txt_header;
    private TextView tv_detail_info;
    private TextView tv_log;
    private TextView tv_add_log;
    private TextView tv_detail;
    private RelativeLayout rl_detail_info;

    private LoadView loadView;
    private LoadWindow loadWindow;

    private FrameLayout fl_contain;

    /**
     * Only one of these three indicator views is visible at a time, marking the selected tab.
     */
    private View lin_log;
    private View lin_detail_info;
    private View lin_detail;

    private RelativeLayout ll_follow_log;
    private RelativeLayout ll_detail_info;
    private RelativeLayout ll_personal_info;
    private RelativeLayout rl_add_log;


    /**
     * Taken from the "customerId" extra and used as the key for every request and child screen. It
     * stays null when the extra is absent.
     */
    private String customerId;
    /**
     * Holds only the latest page of logs from one response, which is then appended to
     * valladorLogs.
     */
    private List<ValladorLog> mLogs;
    /**
     * All loaded follow-up logs. The same list object is held by the adapter and the log fragment,
     * so it is cleared and appended to, never replaced.
     */
    private List<ValladorLog> valladorLogs;
    private NewLogAdapter adapter;
    private NewBuyLogAdapter buyLogAdapter;
    private Customer customer;
    /**
     * Holds only the latest page of purchases from one response, which is then appended to
     * mShoppings.
     */
    private ArrayList<Shopping> shoppings;
    private AddLogFragment addLogFragment;
    private AddBuyLogFragment addBuyLogFragment;

    /**
     * Fragments in pager order, so each list index must match the page numbers tested in
     * onPageSelected and onClick.
     */
    private ArrayList<Fragment> fragments;
    private MyFragmenPageAdapter pageadapter;
    private DetailInfoFragMent detailInfoFragMent;
    /**
     * All loaded purchases, shared by reference with buyLogAdapter and addBuyLogFragment.
     */
    private ArrayList<Shopping>mShoppings;
    /**
     * This customer's position in the calling screen's list. It is sent back with result code 5
     * after a deletion.
     */
    private int position;


    @Override
    protected void initVariables() {
        setContentView(R.layout.client_info);
        setSwipeBackEnable(false);
        valladorLogs = new ArrayList<>();
        mShoppings = new ArrayList<>();
        fragments = new ArrayList<>();
        fl_contain = (FrameLayout) findViewById(R.id.fl_contain);
        pager = (ViewPager) findViewById(R.id.vPager);
        isShowToast = false;
        // The extras are read only when the intent carries a bundle. Without a bundle, customerId
        // stays null and position keeps its default of 0. With a bundle that lacks "position",
        // position becomes -1.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("customerId") != null) {
            customerId = getIntent().getExtras().getString("customerId");
        }
        if (getIntent().getExtras() != null) {
            position = getIntent().getIntExtra("position", -1);
        }
        // Picks between content and the empty state by current page: page 0 always has data, page
        // 1 needs at least one log, page 2 needs at least one purchase, and any other index has
        // none.
        loadView = new LoadView(this, fl_contain) {

            @Override
            public boolean isHasData() {
                if (pager.getCurrentItem() == 1){
                    return valladorLogs != null && valladorLogs.size()>0 ;
                }else if (pager.getCurrentItem() == 2){
                    return mShoppings != null && mShoppings.size()>0;
                }else if (pager.getCurrentItem() == 0){
                    return true;
                }
                return false;
            }
        };
        loadWindow = new LoadWindow(mContext);
        // Keeps all three pages alive. initViews later lowers the limit to 2, which still keeps
        // both neighbours of any page.
        pager.setOffscreenPageLimit(3);
    }

    @Override
    protected void loadData() {
        // Requests the customer by id. The response is handled in onNetworkAction, which fills the
        // header and the detail page.
        ConnectionManager.getInstance().requestQueryCustomerById(customerId, false, networkProcess, loadView);
    }

    /**
     * Makes purchases load only on the first visit to page 2. isFirstcheckLog does the same for
     * logs, and both the swipe listener and the tab tap clear it.
     */
    private boolean isFirst = true;
    private boolean isFirstcheckLog = true;


    /**
     * Must run after initVariables, since it uses pager, loadView and the lists created there.
     */
    @Override
    protected void initViews() {
        setTitle();
        rl_add_log = (RelativeLayout) findViewById(R.id.rl_add_log);
        tv_add_log = (TextView) findViewById(R.id.tv_add_log);
        txt_header = (TextView) findViewById(R.id.txt_header);
        tv_detail_info = (TextView) findViewById(R.id.tv_detail_info);
        tv_log = (TextView) findViewById(R.id.tv_log);
        tv_detail = (TextView) findViewById(R.id.tv_detail);
        pager.setCurrentItem(0);
        pager.setOffscreenPageLimit(2);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int page) {

                // Each branch gives the selected tab the bar_info colour and title size, greys the
                // other two at general size, sets which action the add button takes, and dismisses
                // LoadView.
                if (page == 1) {
                    tv_detail_info.setTextColor(Color.parseColor("#6E6E6E"));
                    tv_log.setTextColor(getResources().getColor(R.color.bar_info));
                    tv_detail.setTextColor(Color.parseColor("#6E6E6E"));

                    // TypedValue.COMPLEX_UNIT_PX matches getDimension, since that
                    // already returns pixels.
                    tv_detail_info.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tx_general));
                    tv_log.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tx_title));
                    tv_detail.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tx_general));
                    // On page 1 the add button opens AddLog. The first visit also requests page 1
                    // of the logs.
                    isAddLog = true;
                    isAddBuyLog = false;
                    if (isFirstcheckLog) {
                        isFirstcheckLog = false;
                        ConnectionManager.getInstance().requestQueryLeadsList(mContext, 1, customerId, true, networkProcess, loadView);
                    }
                    tv_add_log.setText("添加跟进记录");
                    lin_detail.setVisibility(View.GONE);
                    lin_log.setVisibility(View.VISIBLE);
                    lin_detail_info.setVisibility(View.GONE);
                    loadView.dismiss();

                } else if (page == 2) {
                    if (isFirst) {
                        ConnectionManager.getInstance().requestQueryAllRecord(1, customerId, true, networkProcess, loadView);
                        isFirst = false;
                    }
                    // On page 2 the add button opens AddBuyLog2.
                    isAddBuyLog = true;
                    isAddLog = false;
                    tv_add_log.setText("添加购买记录");
                    tv_detail_info.setTextColor(Color.parseColor("#6E6E6E"));
                    tv_log.setTextColor(Color.parseColor("#6E6E6E"));
                    tv_detail.setTextColor(getResources().getColor(R.color.bar_info));

                    tv_detail_info.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tx_general));
                    tv_log.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tx_general));
                    tv_detail.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tx_title));

                    lin_log.setVisibility(View.GONE);
                    lin_detail_info.setVisibility(View.GONE);
                    lin_detail.setVisibility(View.VISIBLE);
                    loadView.dismiss();

                } else if (page == 0) {
                    tv_detail_info.setTextColor(getResources().getColor(R.color.bar_info));
                    tv_log.setTextColor(Color.parseColor("#6E6E6E"));
                    tv_detail.setTextColor(Color.parseColor("#6E6E6E"));

                    tv_detail_info.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tx_title));
                    tv_log.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tx_general));
                    tv_detail.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tx_general));
                    // With both flags false, the add button opens the customer edit screen.
                    isAddBuyLog = false;
                    isAddLog = false;
                    lin_log.setVisibility(View.GONE);
                    lin_detail_info.setVisibility(View.VISIBLE);
                    lin_detail.setVisibility(View.GONE);
                    tv_add_log.setText("编辑详细资料");
                    loadView.dismiss();
                }

            }
        });

        rl_detail_info = (RelativeLayout) findViewById(R.id.rl_detail_info);
        ll_follow_log = (RelativeLayout) findViewById(R.id.ll_follow_log);
        ll_detail_info = (RelativeLayout) findViewById(R.id.ll_detail_info);
        ll_personal_info = (RelativeLayout) findViewById(R.id.ll_personal_info);
        lin_log = findViewById(R.id.lin_log);
        lin_detail = findViewById(R.id.lin_detail);
        lin_detail_info = findViewById(R.id.lin_detail_info);
        ll_follow_log.setOnClickListener(this);
        ll_personal_info.setOnClickListener(this);
        ll_detail_info.setOnClickListener(this);
        rl_add_log.setOnClickListener(this);
        rl_detail_info.setOnClickListener(this);
        // Dismisses LoadView each time the adapter reports a size change, so the loading or empty
        // overlay goes away once rows change.
        adapter = new NewLogAdapter(mContext, valladorLogs, false) {
            @Override
            public void onSizeChanged() {
                super.onSizeChanged();
                loadView.dismiss();
            }
        };
        buyLogAdapter = new NewBuyLogAdapter(mContext, mShoppings) {
            @Override
            public void onSizeChanged() {
                super.onSizeChanged();
                loadView.dismiss();
            }
        };

        // Receives the customer field as it is now. The query-by-id response later reaches the
        // fragment through its own onNetworkAction.
        detailInfoFragMent = new DetailInfoFragMent(customer);
        addLogFragment = new AddLogFragment(adapter,loadView,customerId);
        addBuyLogFragment = new AddBuyLogFragment(buyLogAdapter,mShoppings,loadView,customerId);

        // The add order fixes the page indexes: 0 is detail, 1 is logs, 2 is purchases.
        fragments.add(detailInfoFragMent);
        fragments.add(addLogFragment);
        fragments.add(addBuyLogFragment);
        pageadapter = new MyFragmenPageAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(pageadapter);

    }


    /**
     * Builds the header with a back action and a delete icon. The delete icon opens a confirmation
     * sheet whose single item sends the delete request, which is shown through loadWindow.
     */
    private void setTitle() {
        View.OnClickListener onBackClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ActionSheetDialog sheetDialog = new ActionSheetDialog(mContext);
                sheetDialog.builder().setCancelable(false).setCanceledOnTouchOutside(false)
                        .setTitle("删除后数据无法恢复，请谨慎操作")
                        .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                ConnectionManager.getInstance().requestDeleteCustomer(mContext, customerId, true, networkProcess,
                                        loadWindow);
                            }
                        }).show();
                sheetDialog.setCanceledOnTouchOutside(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
            }
        };
        // Uses the "useName" extra as the title when present, and an empty title otherwise.
        if(getIntent()!=null && getIntent().getStringExtra("useName")!=null){
            registerHeadComponent(
                    getIntent().getStringExtra("useName") == null?"":getIntent().getStringExtra("useName"), 0,
                    "", 0, onBackClickListener, "",
                    R.drawable.ico_client_detail_delete, onClickListener);
        }else{
            registerHeadComponent(
                    "", 0,
                    "", 0, onBackClickListener, "",
                    R.drawable.ico_client_detail_delete, onClickListener);
        }
        super.header.setRightColor(3);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    /**
     * Tab taps switch the page, which fires onPageSelected for that page, and also set the
     * indicator visibility directly.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_follow_log:
                if (isFirstcheckLog) {
                    isFirstcheckLog = false;
                    ConnectionManager.getInstance().requestQueryLeadsList(mContext, 1, customerId, true, networkProcess, loadView);
                }
                if (pager.getCurrentItem() != 1) {
                    pager.setCurrentItem(1);
                }
                lin_log.setVisibility(View.VISIBLE);
                lin_detail_info.setVisibility(View.GONE);
                lin_detail.setVisibility(View.GONE);
                break;
            case R.id.ll_detail_info:
                if (pager.getCurrentItem() != 2) {
                    pager.setCurrentItem(2);
                }
                lin_log.setVisibility(View.GONE);
                lin_detail_info.setVisibility(View.GONE);
                lin_detail.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_personal_info:
                if (pager.getCurrentItem() != 0) {
                    pager.setCurrentItem(0);
                }
                lin_log.setVisibility(View.GONE);
                lin_detail_info.setVisibility(View.VISIBLE);
                lin_detail.setVisibility(View.GONE);
                loadView.dismiss();
                break;
            // The add button's target follows the flags set in onPageSelected. Request 8 adds a
            // log. Request 9 adds a purchase and reads the customer's name, so the customer must
            // already be loaded. Request 6 edits the customer.
            case R.id.rl_add_log:
                if (isAddLog) {
                    Intent intent = new Intent(this, AddLog.class);
                    intent.putExtra("customerId", customerId);
                    startActivityForResult(intent, 8);
                } else if (isAddBuyLog) {
                    Intent intent = new Intent(mContext, AddBuyLog2.class);
                    intent.putExtra("customerId", customerId);
                    intent.putExtra("customerName",customer.getCustomerUserName());
                    startActivityForResult(intent, 9);
                }else {
                    Intent intent = new Intent(mContext, AddClientActivity.class);
                    intent.putExtra("customer", customer);
                    startActivityForResult(intent, 6);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Returns the prebuilt fragments by index. FragmentPagerAdapter calls getItem only when no
     * fragment is attached yet for that position.
     */
    class MyFragmenPageAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> list;

        public MyFragmenPageAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int i) {

            return list.get(i);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }


    @Override
    protected void initEvents() {
    }

    /**
     * Reads customerId from the extras again, keeping the previous value when the extra is
     * missing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("customerId") != null) {
            customerId = getIntent().getExtras().getString("customerId");
        }
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Query by id: stores the customer, shows its name in the header and passes the response
        // to the detail page. detailInfoFragMent must already exist, so initViews must have run.
        if (response.getCommand() == "crm_customer/1.5.0/queryCustomerById") {
            customer = (Customer) response.getContent();
            txt_header.setText(customer.getCustomerUserName());
            detailInfoFragMent.onNetworkAction(response);
        }
        // Delete done: removes the local copy, returns result 5 with this customer's list
        // position, and closes after 1.5 s so the success prompt stays visible.
        if (response.getCommand() == "crm_customer/1.5.0/deleteCustomer") {
            loadWindow.setSuccessPrompt("删除成功");
            CustomerDaoImpl customerDao = new CustomerDaoImpl(mContext);
            customerDao.del(customerId);
            Intent intent = new Intent();
            intent.putExtra("position", position);
            setResult(5, intent);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1500);

        }

        // Purchases: after an add (addBuyLog is set in onActivityResult), the list is rebuilt
        // starting from page 1 instead of being appended to.
        if (response.getCommand() == "crm_shopping/1.5.0/queryAllRecord") {
            shoppings = (ArrayList<Shopping>) response.getContent();
            if (addBuyLog) {
                addBuyLog = false;
                mShoppings.clear();
                addBuyLogFragment.setBulogtimes(1);
            }
            mShoppings.addAll(shoppings);
            View view = addBuyLogFragment.getView();
            if (view != null) {
                buy_log_pull_listview = (PullToRefreshListView) view.findViewById(R.id.pull_listview);
            }

            if (buy_log_pull_listview != null) {
                buy_log_pull_listview.onPullDownRefreshComplete();
                buy_log_pull_listview.onPullUpRefreshComplete();
                adapter.notifyDataSetChanged();
                // Fewer than 10 rows means the last page was reached. For example, 7 rows turns
                // pull-up loading off, while exactly 10 leaves it on.
                if(shoppings.size()<10){
                    buy_log_pull_listview.setHasMoreData(false);
                }
                addBuyLogFragment.setmShoppings(mShoppings);
            }

        }
        // Logs follow the same pattern. addLog makes the list clear and the fragment's page
        // counter reset to 1 before the new rows are added.
        if (response.getCommand() == "crm_leads/1.5.0/queryLeadsList") {
            mLogs = (ArrayList<ValladorLog>) response.getContent();
            if (addLog) {
                addLog = false;
                valladorLogs.clear();
                addLogFragment.setTimes(1);
            }
            valladorLogs.addAll(mLogs);
            View view = addLogFragment.getView();
            if (view != null) {
                pull_listview = (PullToRefreshListView) view.findViewById(R.id.pull_listview);
            }

            if (pull_listview != null) {
                pull_listview.onPullDownRefreshComplete();
                pull_listview.onPullUpRefreshComplete();
                adapter.notifyDataSetChanged();
                // A short page of logs, under 10 rows, ends pull-up loading for the log list.
                if(mLogs.size()<10){
                    pull_listview.setHasMoreData(false);
                }
                addLogFragment.setValladorLogs(valladorLogs);
            }

        }
    }

    /**
     * Set by onPageSelected, and read by the add button to choose which screen to open.
     */
    private boolean isAddLog = false;
    private boolean isAddBuyLog = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the edit screen (request 6): reports result 3 with "add" true to this
        // screen's caller and reloads the customer.
        if (requestCode == 6) {
            Intent intent = new Intent();
            intent.putExtra("add", true);
            setResult(3, intent);
            ConnectionManager.getInstance().requestQueryCustomerById(customerId, false, networkProcess, loadView);
        }
        // Result 5 with data carries the index of a log to drop. Result 0 with data does the same
        // for a purchase. The adapter and fragment are then refreshed from the same list.
        if (resultCode == 5 && data != null) {
            int position1 = data.getIntExtra("position", -1);
            valladorLogs.remove(position1);
            adapter.notifyDataSetChanged();
            addLogFragment.setValladorLogs(valladorLogs);
        }
        if (resultCode == 0 && data != null) {
            int position = data.getIntExtra("position", -1);
            mShoppings.remove(position);
            buyLogAdapter.notifyDataSetChanged();
            addBuyLogFragment.setmShoppings(mShoppings);
        }
        // After adding a log, reloads page 1 when the network is up, and sets addLog so the
        // response replaces the list instead of appending to it.
        if (requestCode == 8 ) {
            if (DeviceHelper.getNetworkStatus(mContext)) {
                ConnectionManager.getInstance().requestQueryLeadsList(mContext, 1, customerId, true, networkProcess, loadView);
            }
            addLog = true;
        }
        // Same as request 8, but for purchases: request 9 reloads page 1 of the records and sets
        // addBuyLog.
        if (requestCode == 9 ) {
            if (DeviceHelper.getNetworkStatus(mContext)) {
                ConnectionManager.getInstance().requestQueryAllRecord(1, customerId, true, networkProcess, loadView);
            }
            addBuyLog = true;
        }
        // Result 12 updates an edited log in place. The returned date is yyyy-MM-dd text and is
        // stored back as epoch milliseconds in a string. If parsing fails, the old date stays
        // while the description and type still change.
        if (resultCode == 12 && data != null){
            int position = data.getIntExtra("position", -1);
            ValladorLog mValladorLog = valladorLogs.get(position);
            ValladorLog mLog = (ValladorLog) data.getSerializableExtra("mValladorLog");
            try {
                mValladorLog.setLeadsDate(Long.toString(new SimpleDateFormat("yyyy-MM-dd").parse(mLog.getLeadsDate()).getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            mValladorLog.setLeadsDesc(mLog.getLeadsDesc());
            mValladorLog.setLeadsType(mLog.getLeadsType());
            adapter.notifyDataSetChanged();
            addLogFragment.setValladorLogs(valladorLogs);
        }
        // Result 11 updates an edited purchase in place, copying its date and products from the
        // returned object.
        if (resultCode == 11 && data != null){
            int position = data.getIntExtra("position", -1);
            Shopping mShopping = mShoppings.get(position);
            Shopping shopping = (Shopping) data.getSerializableExtra("mShopping");
            mShopping.setBuyDate(shopping.getBuyDate());
            mShopping.setProducts(shopping.getProducts());
            buyLogAdapter.notifyDataSetChanged();
            addBuyLogFragment.setmShoppings(mShoppings);
        }
    }

    /**
     * Set after an add screen returns. Each flag tells the next matching list response to clear
     * its list and reset the page counter.
     */
    private boolean addLog = false;
    private boolean addBuyLog  =false;

    /**
     * A failed list request turns off further pull-up loading for that list, if its view has been
     * found.
     */
    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        if (response.getCommand() == "crm_leads/1.5.0/queryLeadsList") {
            if (pull_listview != null) {
                pull_listview.setHasMoreData(false);
            }
        }
        if (response.getCommand() == "crm_shopping/1.5.0/queryAllRecord") {
            if (buy_log_pull_listview != null) {
                buy_log_pull_listview.setHasMoreData(false);
            }
        }

    }

}
