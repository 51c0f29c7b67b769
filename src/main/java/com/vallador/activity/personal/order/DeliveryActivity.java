/*
 * Lets a seller ship an order as one or more parcels, each with an express tracking code typed
 * into its own list row, plus a delivery company and a memo. The order arrives as a serializable
 * "order" extra, and its item quantities are added to the static count. The header's right button
 * copies every row's typed code into mDatas, checks it, turns each row into a DeliveryUnit with
 * its non-blank barcodes, serialises the list to JSON and sends it through ConnectionManager. The
 * company choice, scanned codes and bound barcodes come back through onActivityResult. Any network
 * reply then closes the screen, returning the memo, company name and company id.
 */
package com.vallador.activity.personal.order;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vallador.R;
import com.vallador.adapter.DeliveryListAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.AppConstans;
import com.vallador.model.ValladorDeliveryCorpBean;
import com.vallador.model.ValladorOrderBean;
import com.vallador.model.ValladorOrderItem;
import com.vallador.model.DeliveryItem;
import com.vallador.model.DeliveryUnit;
import com.vallador.model.NotifyDeliveryFailOrderCountBean;
import com.vallador.net.ConnectionManager;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 商家发货扫描快递单号
 */
public class DeliveryActivity extends NavigationActivity implements View.OnClickListener {
    /**
     * Request codes for startActivityForResult, matched in onActivityResult. SCAN_ORDER_NO and
     * BIND_CODE results are written into the row the adapter reports as current.
     */
    public final static int SCAN_ORDER_NO = 1;

    public final static int SCAN_ANTI_COUNTERFEITING_MARK = 2;

    public final static int CHOOSE_COMPANY = 3;

    public final static int BIND_CODE = 4;
    
    /**
     * Static, so it is shared by every instance and outlives the activity. initVariables sets it
     * to zero before loadData adds the order quantities, so each opening starts from zero.
     */
    public static int count=0;

    private ListView mListView;

    private DeliveryListAdapter mAdapter;

    private TextView tv_add;

    private TextView tv_company;

    /**
     * One item per parcel row, in display order. The send button and onClick read row i's EditText
     * with mListView.getChildAt(i), so index i here must match child i of the list view.
     */
    private List<DeliveryItem> mDatas;

    /**
     * Null until a CHOOSE_COMPANY result arrives. While it is null, shipping is refused unless the
     * company label reads the buyer-self-pickup text.
     */
    private ValladorDeliveryCorpBean mDeliveryCorp;

    private EditText ev_memo;

    private ValladorOrderBean mOrder;

    @Override
    protected void initVariables() {
        super.initVariables();
    	count=0;  
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);   
        StatusBarUtil.setActivityWhiteBar(this);
		StatusBarUtil.statusBarLightMode(this);
		StatusBarUtil.setContentLayoutParamsOfTop(this);
        // The layout must be set here, because initViews looks up its views with findViewById.
        setContentView(R.layout.activity_delivery2);

        setSwipeBackEnable(false);

        mDatas = new ArrayList<DeliveryItem>();
        // Rows are numbered from 1. Each new row gets mDatas.size() + 1, so the first row is 1 and
        // the second is 2.
        DeliveryItem item = new DeliveryItem(1, "", "");
        mDatas.add(item);
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        // The caller must pass the order under "order", because initScanList uses it immediately.
        mOrder = (ValladorOrderBean) intent.getSerializableExtra("order");
        initScanList();
    }

    private void initScanList(){
    	 // For example, items with quantities 2 and 3 raise count from 0 to 5.
    	 for(ValladorOrderItem o : mOrder.getOrderItems()){
         	count+= o.getQuantity();
         }
    }
    
    @Override
    protected void initViews() {
        // The right header button submits the shipment. Its handler reads the rows, validates
        // them, builds the request body, chooses a company id and sends the request.
        registerHeadComponent("服务商发货", 0, null, 0, null, "发货", 0, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                 //确认物流单号是否在输入框
                 boolean isNull=false;
                 // Typed text exists only in the row views, so each row's code is copied into its
                 // item before anything is checked or sent.
                 for (int i = 0; i < mDatas.size(); i++) {
                	 DeliveryItem item= mDatas.get(i);
                	 EditText ev=(EditText) mListView.getChildAt(i).findViewById(R.id.et_express_code);
                	 String str= ev.getText().toString();
                	 if(StringHelper.isNull(str)){
                		 isNull=true;
                	 }
                	 item.setExpressCode(str);
                	
                }
                 
                 // A blank code blocks shipping only when the company is not self-pickup. For
                 // self-pickup, blank codes go into the body unchanged.
                 if(isNull&&!tv_company.getText().equals("买家上门自提")){
                	 Util.showToast(mContext, "请完善上一个包裹的信息再进行发货或者删除不需要的包裹");
                	 SensorsDataAutoTrackHelper.trackViewOnClick(v);
                	 return;
                 }
                 
                List<DeliveryUnit> list = new ArrayList<DeliveryUnit>();

                for (int i = 0; i < mDatas.size(); i++) {
                    DeliveryItem item = mDatas.get(i);
                    DeliveryUnit unit = new DeliveryUnit();
                    unit.setExpress(item.getExpressCode());
                    // Codes are put into a HashSet, which removes duplicates, and blank codes are
                    // skipped. For example, [A, "", A] gives {A}. A null, empty or all-blank code
                    // list gives an empty set, so every unit carries a non-null set.
                    if (item.getCodes() != null && item.getCodes().size() > 0) {
                        boolean isOk = false;
                        Set<String> sets = new HashSet<String>();
                        for (String code : item.getCodes()) {
                            if (!StringHelper.isNull(code)) {
                                sets.add(code);
                                isOk = true;
                            }
                        }

                        if (isOk) {
                            unit.setBarcodes(sets);
                        } else {
                            unit.setBarcodes(new HashSet<String>());
                        }

                    } else {
                        unit.setBarcodes(new HashSet<String>());
                    }
                    list.add(unit);
                }

                // The body is built before the company check, so the self-pickup branch sends the
                // same parcel list as the normal branch.
                String body = JSON.toJSONString(list);
                if (mDeliveryCorp == null&&!tv_company.getText().equals("买家上门自提")) {
                    Util.showToast(mContext, "请完善发货资料");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }else if(tv_company.getText().equals("买家上门自提")){
                	DeliveryUnit unit = new DeliveryUnit();
                	unit.setExpress("");
                	unit.setBarcodes(new HashSet<String>());
                    // For self-pickup, the fixed id "00001" is sent in place of a chosen company's
                    // id.
                    ConnectionManager.getInstance().requestDeliverGoods(mContext, mOrder.getSn(), "00001", body,
                            ev_memo.getText().toString(), false, networkProcess);  
                }else{
                    ConnectionManager.getInstance().requestDeliverGoods(mContext, mOrder.getSn(), mDeliveryCorp.getId(), body,
                            ev_memo.getText().toString(), false, networkProcess);
                }
                // Every path out of the handler records the click with the tracking helper,
                // including the early returns.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mAdapter = new DeliveryListAdapter(this, mDatas);
        mListView = (ListView) findViewById(R.id.listView1);
        mListView.setAdapter(mAdapter);

        ev_memo = (EditText) findViewById(R.id.ev_memo);

        tv_add = (TextView) findViewById(R.id.tv_add);
        tv_add.setOnClickListener(this);

        tv_company = (TextView) findViewById(R.id.tv_company);
        changeCommonHeaderBlack();
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.tv_company).setOnClickListener(this);
    }

    public void notifyDataSetChanged() {
        // Only resizes the ListView to fit the combined height of its rows. It does not tell the
        // adapter that the data changed.
        Util.setListViewHeightBasedOnChildren(mListView);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_company) {
        	
            // The last row's typed code is saved before the company picker opens, so the adapter
            // refresh does not lose it.
            mDatas.get(mDatas.size() - 1).setExpressCode(((EditText) mListView.getChildAt(mDatas.size() - 1)
                    .findViewById(R.id.et_express_code)).getText().toString());
            mAdapter.notifyDataSetChanged();
            Intent intent = new Intent(mContext, ChooseCompanyActivity.class);
            startActivityForResult(intent, CHOOSE_COMPANY);
        } else {
            // Any click other than the company label is the add-parcel view. A new row is added
            // only after the last row has a non-blank code.
            DeliveryItem item = mDatas.get(mDatas.size() - 1);
            String str=((EditText) mListView.getChildAt(mDatas.size() - 1).findViewById(R.id.et_express_code)).getText().toString();
            item.setExpressCode(str);
            
            if(StringHelper.isNull(str)){
            	Util.showToast(mContext, "请完善上一个包裹的信息再添加包裹");
            	SensorsDataAutoTrackHelper.trackViewOnClick(view);
            	return;
            }
            
            // The previous row stops showing its product section, and the new row is numbered size
            // + 1. For example, adding to one row creates row 2.
            mAdapter.setAdd(true);
            mDatas.get(mDatas.size() - 1).setCanShowProduct(false);
            DeliveryItem item2 = new DeliveryItem(mDatas.size() + 1, "", "");
            mDatas.add(item2);
            mAdapter.notifyDataSetChanged();
            Util.setListViewHeightBasedOnChildren(mListView);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled child activity leaves every field unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        // The target row is taken from the adapter's current position before the switch. Scanned
        // codes are written into that row.
        DeliveryItem item = mDatas.get(mAdapter.getCurrentPosition());
        switch (requestCode) {
        case SCAN_ORDER_NO:
            item.setExpressCode(data.getStringExtra("code"));
            mAdapter.notifyDataSetChanged();
            break;
        case CHOOSE_COMPANY:
            mDeliveryCorp = (ValladorDeliveryCorpBean) data.getSerializableExtra("deliveryCorp");
            tv_company.setText(mDeliveryCorp.getDename());
            mAdapter.notifyDataSetChanged();
            // Self-pickup hides the parcel list and the add button. Choosing any other company
            // shows them again.
            if(tv_company.getText().equals("买家上门自提")){
            	mListView.setVisibility(View.GONE);
            	tv_add.setVisibility(View.GONE);
            }else{
            	mListView.setVisibility(View.VISIBLE);
            	tv_add.setVisibility(View.VISIBLE);
            }
            break;
        case BIND_CODE:
            ArrayList<String> codes = data.getStringArrayListExtra("codes");
            // Bound codes replace the row's whole code list. Duplicates and blanks are dropped
            // later, when the send button builds the sets.
            mDatas.get(mAdapter.getCurrentPosition()).setCodes(codes);
            break;
        }
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);

        // Every reply reaching this handler is treated as a finished shipment. It posts the
        // refresh event for the failed-delivery count and sets DeliveryOrdersActivity.refresh
        // before returning the result.
        EventBus.getDefault().post(new NotifyDeliveryFailOrderCountBean(AppConstans.EventBusMsg.REFRESH_DILIVERY_FIALED_COUNT));
        DeliveryOrdersActivity.refresh = true;

        Util.showToast(mContext, "发货已完成");
        Intent intent = new Intent();
        intent.putExtra("memo", ev_memo.getText().toString());
        intent.putExtra("name", tv_company.getText().toString());
        intent.putExtra("id",mDeliveryCorp.getId());
        setResult(RESULT_OK, intent);
        finish();
    }
}
