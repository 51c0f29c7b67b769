/*
 * Shows the details of one trade: order number, amount, creation time, sender, receiver, remark
 * and a list of its goods. The empty hooks leave the work to initVariables, which sets the layout
 * and makes a LoadView that always reports data. It then calls initView, which adds a ListView to
 * fl_container, binds the text views, reads logId, isSettle and bussinessType from the intent and
 * requests the trade detail. The queryTradeDetail response fills the adapter and the text views.
 */
package com.vallador.activity.personal.wallet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ValladorOrderItem;
import com.vallador.model.EMbTradeDetail;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.List;

public class DealDetailActivity extends NavigationActivity {

    private ListView mlistview;
    private String isSettle;
    private String logId;
    private EMbTradeDetail detail;
    private String bussinessType;
    private TextView txt_deliver_man1;
    private TextView txt_receive_man1;
    private TextView txt_order_sn;
    private TextView txt_bussiness_value;
    private TextView txt_deal_total;
    private TextView txt_create_date;
    private TextView txt_deliver_man;
    private TextView txt_receive_man;
    private MyAdapter mAdapter;
    private List<ValladorOrderItem> items;
    private TextView txt_remark;

    private FrameLayout fl_container;
    private LoadView loadView;

    private void initView(){
        setTitle();
        changeCommonHeaderBlack();
        // The goods ListView is built in code and placed inside fl_container, the same container
        // the LoadView is attached to.
        mlistview = new ListView(mContext);
        mAdapter = new MyAdapter();
        mlistview.setAdapter(mAdapter);
        mlistview.setDividerHeight(0);
        mlistview.setDivider(null);
        fl_container.addView(mlistview);

        txt_deliver_man1 = (TextView) findViewById(R.id.txt_deliver_man1);
        txt_receive_man1 = (TextView) findViewById(R.id.txt_receive_man1);
        txt_order_sn = (TextView) findViewById(R.id.txt_order_sn);
        txt_bussiness_value = (TextView) findViewById(R.id.txt_bussiness_value);
        txt_deal_total = (TextView) findViewById(R.id.txt_deal_total);
        txt_create_date = (TextView) findViewById(R.id.txt_create_date);
        txt_deliver_man = (TextView) findViewById(R.id.txt_deliver_man);
        txt_receive_man = (TextView) findViewById(R.id.txt_receive_man);
        txt_remark = (TextView) findViewById(R.id.txt_remark);

        // Without extras, logId and isSettle stay null and are sent as null in the request below.
        if(getIntent().getExtras() != null){
            logId = getIntent().getStringExtra("logId");
            isSettle = getIntent().getStringExtra("isSettle");
            bussinessType = getIntent().getStringExtra("bussinessType");
        }
        // The request uses loadView, which is why initVariables creates it and fl_container before
        // calling initView.
        ConnectionManager.getInstance().requestQueryTradeDetail(mContext,logId,isSettle,true,networkProcess,loadView);
    }


    private void setTitle(){
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        View.OnClickListener onClickListener2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        registerHeadComponent("交易详情",0,null,0,null,"",0,null);
        header.setRightColor(3);
    }
    @Override
    protected void loadData() {
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        if(response.getCommand() == "memberlogs/1.5.0/queryTradeDetail"){
            loadView.dismiss();
            detail = (EMbTradeDetail) response.getContent();
            items = detail.getItems();

            // Items are handed to the adapter even when null; getCount then returns 0, so the list
            // is simply empty.
            mAdapter.setData(items);
            mAdapter.notifyDataSetChanged();

            // A null or empty item list hides the whole goods container.
            if(items == null||(items != null&&items.size()<=0)){
                fl_container.setVisibility(View.GONE);
            }

            System.out.println(response.getContent());
            txt_order_sn.setText(detail.getOrderSn() == null?"":detail.getOrderSn());
            // A positive total shows as "¥ " plus the value, so 12.5 gives "¥ 12.5"; zero or
            // negative shows "-¥ " plus the absolute value, so -3 gives "-¥ 3.0" and 0 gives "-¥
            // 0.0".
            txt_deal_total.setText(detail.getAllTotal() == null?"":detail.getAllTotal().doubleValue()>0?("¥ "+detail.getAllTotal().doubleValue()):("-¥ "+Math.abs(detail.getAllTotal().doubleValue())));
            // SimpleDateFormat formats in the device's default time zone with a 24-hour clock.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            txt_create_date.setText(detail.getCreateDate() == null?"":sdf.format(detail.getCreateDate()));
            txt_deliver_man1.setText("发货人");
            txt_receive_man1.setText("收货人");
            // The delivery name is filled only when an order type is present; otherwise the field
            // keeps its layout text.
            if(detail.getOrderType() !=null){
                txt_deliver_man.setText(detail.getDeliveryName() == null?"":detail.getDeliveryName());
            }
            txt_receive_man.setText(detail.getConsigneeName() == null?"":detail.getConsigneeName());
            txt_remark.setText(detail.getMemo()== null?"":detail.getMemo());
        }

    }

    @Override
    protected void initVariables() {
        //设置系统状态栏显示颜色为白色
        StatusBarUtil.setActivityWhiteBar(this);
        // 设置状态栏字体颜色为黑色
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_deal_details);
        fl_container = (FrameLayout) findViewById(R.id.fl_container);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        // Always reports that data exists, whatever the response holds.
        loadView = new LoadView(this,fl_container){
            @Override
            public boolean isHasData() {
                return true;
            }
        };
        // initView issues the detail request, so it has to come after loadView and fl_container
        // are set up above.
        initData();
        initView();
    }

    private void initData() {
    }

    @Override
    protected void initViews() {
    }



    /**
     * Lists the trade's goods, one row per item, from the list given through setData; the caller
     * has to call notifyDataSetChanged after setData.
     */
    public class MyAdapter extends BaseAdapter{

        private List<ValladorOrderItem> items;

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setData(List<ValladorOrderItem> items) {
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
                        ViewHolder holder = new ViewHolder();
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_goods, null);
                holder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
                holder.tv_goods_describe = (TextView) convertView.findViewById(R.id.tv_goods_describe);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Only the first row shows the describe text; visibility is set in both branches
            // because a recycled view may come from a row in either state.
            if (position != 0) {
                holder.tv_goods_describe.setVisibility(View.GONE);
            }else {
                holder.tv_goods_describe.setVisibility(View.VISIBLE);
            }
            ValladorOrderItem item = items.get(position);
            // Name and quantity are joined by "x" with no spaces, so a name of Tea with quantity 2
            // gives "Teax2".
            holder.tv_goods_name.setText(item.getFullname() + "x" + item.getQuantity());
            return convertView;
        }

        class ViewHolder {
            TextView tv_goods_name;
            TextView tv_goods_describe;
        }
    }

}
