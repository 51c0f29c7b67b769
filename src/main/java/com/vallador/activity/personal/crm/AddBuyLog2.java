/*
 * Collects one purchase record, a buy date plus one to ten product rows, and saves it as a new
 * record or as an edit of an existing one. initVariables sets up the layout and the lists.
 * loadData builds the product choices from the "crm_recommend" dictionary and the quantity choices
 * from 1 to 99. initViews shows one empty row and fills rows and date from intent extras when
 * editing. A shared TextWatcher enables or disables the save button as rows and date change. Save
 * turns each "nameXquantity" row into a ShopProduct, stores them as JSON in a Shopping and sends
 * an update or add request. The network callbacks set the result and close the screen.
 */
package com.vallador.activity.personal.crm;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vallador.R;
import com.vallador.adapter.BuyLogAdatper;
import com.vallador.base.NavigationActivity;
import com.vallador.db.dao.AnsuDictDaoImpl;
import com.vallador.model.BuyLog;
import com.vallador.model.DictItem;
import com.vallador.model.ShopProduct;
import com.vallador.model.Shopping;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.pulley.MyWheelView;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.dialog.prompt.DialogOnClickListener;
import com.melvetix.ui.pickerview.view.OptionsPickerView;
import com.melvetix.ui.pickerview.view.TimePickerView;
import com.melvetix.ui.swipemenulistview.SwipeMenu;
import com.melvetix.ui.swipemenulistview.SwipeMenuCreator;
import com.melvetix.ui.swipemenulistview.SwipeMenuItem;
import com.melvetix.ui.swipemenulistview.SwipeMenuLayout;
import com.melvetix.ui.swipemenulistview.SwipeMenuListView;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AddBuyLog2 extends NavigationActivity implements View.OnClickListener, TimePickerView.OnTimeSelectListener, OptionsPickerView.OnOptionsSelectListener {

    private RelativeLayout rl_add_other_product;
    private LinearLayout ll_product_mode, ll_product_value, ll_buy_date;
    private TextView tv_product_value;
    private TextView tv_buy_date;
    private int i = 0;
    private SwipeMenuListView lv;
    private BuyLogAdatper adapter;
    private ArrayList<BuyLog> mDatas;
    private ArrayList<String> strings;

    private MyWheelView myWheelView;
    private ArrayList<ArrayList<String>> mystrings;
    private Button btn_header_right;

    /**
     * Counts calls to the watcher's onTextChanged; the first call always leaves save disabled.
     */
    int time = 0;
    private String customerId;
    private String customerName;
    private Shopping shopping;
    private List<ShopProduct> products;
    private ArrayList<ShopProduct> shopProducts;
    private String shoppingId;
    private String formatbuyDate;
    private ArrayList<ShopProduct> shopings;
    private LoadWindow loadWindow;
    private AnsuDictDaoImpl ansuDictDaoImpl;
    private ArrayList<String> hobbylist;
    private List<String> mlist;
    private ArrayList<String> quantityStrings;
    /**
     * Set true when a row is added and false when a row's wheel opens; while true, every text
     * change disables save.
     */
    boolean isAdd ;
    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_add_buy_log);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        shopProducts = new ArrayList<>();
        shopings = new ArrayList<>();
        ansuDictDaoImpl = new AnsuDictDaoImpl(mContext);
        products = new ArrayList<>();
        hobbylist = new ArrayList<>();
        loadWindow=new LoadWindow(mContext);
    }

    @Override
    protected void loadData() {
      // Each dictionary item's name becomes one product choice, in query order; an empty query
      // leaves hobbylist and mystrings empty.
      List<DictItem> list = ansuDictDaoImpl.query("crm_recommend");
        for (int i = 0; i < list.size(); i++) {
            hobbylist.add(list.get(i).getName());
        }
        mystrings = new ArrayList<>();
        quantityStrings = new ArrayList<>();
        // j runs from 1 to 99, so there are 99 quantity choices, "1" through "99".
        for (int j = 1; j < 100; j++) {
            quantityStrings.add(j + "");
        }

        // Adds one quantity column per product name, keeping mystrings.size() equal to
        // hobbylist.size().
        for (int i=0;i<hobbylist.size();i++) {
            // Every product gets the same quantityStrings instance, so a change to it shows up under all
            // products.
            mystrings.add(quantityStrings);
        }

    }

    @Override
    protected void initViews() {
        setTitle();
        mDatas = new ArrayList<>();
        // Starts with a single row whose product is empty, so save refuses until a product is
        // chosen.
        BuyLog buyLog = new BuyLog();
        buyLog.setProduct("");
        mDatas.add(buyLog);
        lv = (SwipeMenuListView) findViewById(R.id.lv);
        rl_add_other_product = (RelativeLayout) findViewById(R.id.rl_add_other_product);
        ll_buy_date = (LinearLayout) findViewById(R.id.ll_buy_date);
        tv_buy_date = (TextView) findViewById(R.id.tv_buy_date);
        btn_header_right = (Button) findViewById(R.id.btn_header_right);
        // Shared by the date TextView and the adapter, so a change to the date or to a row's text
        // runs the same save-button check.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                time += 1;
                boolean tv_buy_date_null = true;
                // Only laid-out children are walked, and each is cast through a fixed nesting: a
                // SwipeMenuLayout, its first LinearLayout, that one's first LinearLayout, then the
                // TextView at index 1. A layout change there breaks these casts.
                for (int i = 0; i < lv.getChildCount(); i++) {
                    SwipeMenuLayout childAt = (SwipeMenuLayout) lv.getChildAt(i);
                    LinearLayout linearLayout = (LinearLayout) childAt.getChildAt(0);
                    LinearLayout tv_fivecapital_one = (LinearLayout) linearLayout.getChildAt(0);
                    TextView textView = (TextView) tv_fivecapital_one.getChildAt(1);
                    if ( textView.getText().toString().isEmpty()) {
                        tv_buy_date_null = false;
                    }
                    // The date test sits inside the loop; if the list has no children yet, the
                    // flag stays true whatever the date holds.
                    if (tv_buy_date.getText().toString().isEmpty()) {
                        tv_buy_date_null = false;
                    }
                }
                if (tv_buy_date_null) {
                    btn_header_right.setEnabled(true);
                }else {
                    btn_header_right.setTextColor(Color.parseColor("#999999"));
                    btn_header_right.setEnabled(false);
                }
                // Example: when an edit intent prefills the date, setText triggers this first
                // call, time becomes 1, and save starts disabled.
                if (time == 1) {
                    btn_header_right.setTextColor(Color.parseColor("#999999"));
                    btn_header_right.setEnabled(false);
                }
                if (isAdd){
                    btn_header_right.setTextColor(Color.parseColor("#999999"));
                    btn_header_right.setEnabled(false);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        tv_buy_date.addTextChangedListener(watcher);
        adapter = new BuyLogAdatper(mContext, mDatas,watcher);
        lv.setAdapter(adapter);
        initMenu();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The wheel is built with this row's value TextView and the BuyLog at the same
                // position, so each row has its own picker.
                TextView tv_product_value = view.findViewById(R.id.tv_product_value);
                myWheelView = new MyWheelView(mContext, "购买产品数量",tv_product_value,hobbylist,mystrings,mDatas.get(position));
                // Labels are set and the wheel is shown 50 ms later on a new Handler; clearing
                // isAdd here lets later text changes enable save again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        myWheelView.setlables("产品","数量");
                        isAdd =false;
                        myWheelView.show();
                    }
                },50);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        // The customer id and name are taken only when both extras are present; otherwise both
        // stay null in the saved Shopping.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("customerId") != null && getIntent().getExtras().getString("customerName") != null) {
            customerId = getIntent().getExtras().getString("customerId");
            customerName = getIntent().getExtras().getString("customerName");
        }
        // Setting the date text here fires the watcher, which counts as its first call.
        if (getIntent() != null && getIntent().getStringExtra("formatbuyDate") != null ) {
            formatbuyDate = getIntent().getStringExtra("formatbuyDate");
            tv_buy_date.setText(formatbuyDate);
        }
        // Only used when the save sends an update request.
        if (getIntent() != null && getIntent().getStringExtra("shoppingId") != null ) {
            shoppingId = getIntent().getStringExtra("shoppingId");
        }
        // Edit mode replaces the empty starter row with one row per product, written as name + "X"
        // + quantity, which is the format save splits on.
        if (getIntent() != null && getIntent().getSerializableExtra("shopProducts") != null) {
            mDatas.clear();
            shopProducts = (ArrayList<ShopProduct>) getIntent().getSerializableExtra("shopProducts");
            for (int i=0 ;i<shopProducts.size();i++){
                BuyLog buyLog1 = new BuyLog();
                ShopProduct shopProduct = shopProducts.get(i);
                buyLog1.setProduct(shopProduct.getProductName() + "X" + shopProduct.getProductQutity());
                mDatas.add(buyLog1);
            }
            adapter.notifyDataSetInvalidated();
        }
    }

    @Override
    protected void initEvents() {
        rl_add_other_product.setOnClickListener(this);
        ll_buy_date.setOnClickListener(this);
    }

    private void setTitle() {
        // Cancel simply finishes; save validates, builds the Shopping, and picks update or add.
        registerHeadComponent("添加购买记录", 0, "取消", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "保存", 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Row i is read from mDatas, so rows that are not laid out are included. The first
                // empty row or an empty date aborts the save with a toast.
                for (int i = 0; i < mDatas.size(); i++) {
                    String product = mDatas.get(i).getProduct();
                    // The date is checked once per row, so with zero rows the loop never runs and
                    // the date goes unchecked.
                    if (product == null || product.isEmpty()|| tv_buy_date.getText().toString().isEmpty()){
                        Util.showToast(mContext, "选项不能为空");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                }

                StringBuffer buffer = new StringBuffer();
                products.clear();
                for (int i = 0; i < mDatas.size(); i++) {
                    String product = mDatas.get(i).getProduct();
                    ShopProduct shopProduct = new ShopProduct();
                    buffer.append(product);
                    // Example: "TeaX3" splits into "Tea" and "3". A product string needs an "X"
                    // after the name, or split[1] is out of bounds.
                    String[] split = product.split("X");
                    shopProduct.setProductName(split[0]);
                    shopProduct.setProductQutity(split[1]);
                    products.add(shopProduct);
                }
                // 购买记录表
                shopping = new Shopping();
                shopping.setCustomerId(customerId);
                shopping.setCustomerName(customerName);
                // Parsed with the same yyyy-MM-dd pattern that onTimeSelect writes; on
                // ParseException the buy date stays unset and the request is still sent.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    shopping.setBuyDate(simpleDateFormat.parse(tv_buy_date.getText().toString()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The products are sent as one JSON string inside the Shopping rather than as a
                // nested list.
                String json = JSON.toJSONString(products);
                shopping.setProducts(json);

                // A non-empty shopProducts extra means the screen was opened to edit, so the
                // record with shoppingId is updated; otherwise a new one is added.
                if (shopProducts != null && shopProducts.size() > 0) {
                    ConnectionManager.getInstance().requestUpdateRecord(shoppingId,shopping,true, networkProcess,loadWindow);
                } else {
                    ConnectionManager.getInstance().requestAddRecord(shopping, true, networkProcess,loadWindow);
                }

                // The concatenated rows are only printed to standard output.
                System.out.println(buffer.toString());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        header.setRightColor(3);
        changeCommonHeaderBlack();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_add_other_product:

                // At ten rows another add is refused with a toast, so mDatas never grows past 10
                // this way.
                if (mDatas.size() == 10) {
                    Util.showToast(mContext, "最多添加10条");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                BuyLog buyLog = new BuyLog();
                buyLog.setProduct("");
                mDatas.add(buyLog);
                adapter.notifyDataSetChanged();
                // New empty rows make the next text change disable save until a wheel is opened.
                isAdd =true;
                break;
            case R.id.ll_buy_date:
                //时间选择器
                TimePickerView pvTime = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);

                pvTime.setOnTimeSelectListener(this);
                pvTime.setCyclic(false);
                pvTime.setTitle("购买日期");
                pvTime.show();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onTimeSelect(Date date) {
        // A date later than the current moment is rejected with a toast and the shown date stays
        // as it was.
        if (date.getTime() > new Date().getTime()) {
            Util.showToast(mContext, "购买日期不能大于今天，请重新选择时间");
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            tv_buy_date.setText(sdf.format(date));
        }

    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {

    }

    /**
     * Gives every row a single swipe item that deletes it after confirmation.
     */
    private void initMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
// set item background
                openItem.setBackground(getResources().getDrawable(R.color.red));
// set item width
                openItem.setWidth((int) getResources().getDimension(R.dimen.size_90));
// set item title
                openItem.setTitleColor(getResources().getColor(R.color.white));
                openItem.setTitle("删除");
// set item title fontsize
                openItem.setTitleSize(16);

// add to menu

                menu.addMenuItem(openItem);
            }
        };
// set creator
        lv.setMenuCreator(creator);
        lv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                DialogOnClickListener dialogOnClickListener = new DialogOnClickListener() {

                    @Override
                    public void onClick(View v, int which) {
                        // position is the row swiped when the menu was clicked and is removed only
                        // after the dialog is confirmed.
                        mDatas.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                };
                // The last remaining row cannot be deleted, so the list keeps at least one entry.
                if (mDatas.size() == 1) {
                    Util.showToast(mContext, "至少有一条购买记录");
                    return false;
                }
                Util.getAlertDialog(mContext, "温馨提示", "确定删除该条信息?", "确定", "取消", dialogOnClickListener).show();
                return false;
            }
        });


    }


    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        loadWindow.setSuccessPrompt("添加成功");
        // The update command returns result code 0 with the shown date and the saved Shopping; any
        // other response returns code 9 with no data.
        if (response.getCommand() == "crm_shopping/1.5.0/updateRecord") {
            Intent intent = new Intent();
            intent.putExtra("buyDate", tv_buy_date.getText().toString());
            intent.putExtra("shopping", shopping);
            setResult(0, intent);
        }else {
            Intent intent = new Intent();
            setResult(9,intent);
        }
        // The activity closes 1500 ms after the success prompt is set.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1500);

    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // On failure only the failed prompt is shown; the screen stays open with its rows intact.
        loadWindow.setFailedPrompt("添加失败");
    }
}
