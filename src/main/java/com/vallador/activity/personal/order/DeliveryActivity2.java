/*
 * Splits an order's unboxed products into parcels, and each shipment goes to one chosen receiver
 * address. initViews first queries the unboxed products for the "sn" extra. onNetworkAction
 * deep-copies that list, moves products with zero quantity to the end, and shows it as the
 * remaining-products list; the row adapter receives the same reply. Each DropShippingItem row
 * holds one selected product and its count, and adding a parcel confirms the last row before a new
 * one is appended. The header button checks that an address and a product are chosen, posts a
 * ShippingBean as JSON, and the addShipping reply shows the server's message and closes the
 * screen.
 */
package com.vallador.activity.personal.order;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vallador.R;
import com.vallador.activity.AddressManagerActivity;
import com.vallador.adapter.DeliveryListATAdapter;
import com.vallador.adapter.UnboxRemainProductsAdatper;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ValladorDeliveryCorpBean;
import com.vallador.model.ValladorOrderBean;
import com.vallador.model.ValladorOrderItem;
import com.vallador.model.ValladorReceiptAddrBean;
import com.vallador.model.ValladorReceiptAddressList;
import com.vallador.model.AreaBean;
import com.vallador.model.DropShippingItem;
import com.vallador.model.ShippingBean;
import com.vallador.model.UnboxBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.CommonSelectorView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 按包裹把商品分发到所选地址
 */
public class DeliveryActivity2 extends NavigationActivity implements View.OnClickListener {
	/**
	 * Request codes. Only CHOOSE_COMPANY and CHOOSE_ADDRESS have cases in this class's
	 * onActivityResult.
	 */
	public final static int SCAN_ORDER_NO = 1;
	public final static int SCAN_ANTI_COUNTERFEITING_MARK = 2;
	public final static int CHOOSE_COMPANY = 3;
	public final static int BIND_CODE = 4;
	public final static int CHOOSE_ADDRESS = 5;
    /**
     * This count is separate from DeliveryActivity.count. initVariables resets DeliveryActivity's
     * counter, and initScanList adds to this one.
     */
    public static int count=0;

    private ListView mListView;
    private DeliveryListATAdapter mAdapter;
    private TextView tv_add;
    private TextView tv_company;
    private TextView tv_address;
    private List<DropShippingItem> mDatas;
    private ValladorDeliveryCorpBean mDeliveryCorp;
    private EditText ev_memo;
    private ValladorOrderBean mOrder;
    private ValladorReceiptAddrBean mReceiptAddress;
    private AreaBean mArea;
    /**
     * The receiver id sent with the shipment. It is set by the address manager result or by the
     * selector callback, and while it is blank the send button refuses to ship.
     */
    private String addressId;
    private String sn;
    CommonSelectorView commonSelectorView;
    /**
     * unboxBeans holds the server list as received. copyUnboxBeans is an independent Gson copy,
     * reordered, whose quantities updateRemainCount overwrites for display.
     */
    ArrayList<UnboxBean> unboxBeans;
    ArrayList<UnboxBean> copyUnboxBeans;
    ArrayList<UnboxBean> copyUnboxBeans2;
    /**
     * Filled from the receiver-list reply. showAddressList runs parallel to it, so index i of each
     * describes the same receiver.
     */
    List<ValladorReceiptAddrBean> addressList;
    ArrayList<String> showAddressList;
    private ArrayList<String> productnames;
	private ArrayList<Integer> realCount;
	UnboxRemainProductsAdatper unboxRemainProductsAdatper;
	ListView lv_remain_products;
    @Override
    protected void initVariables() {
        super.initVariables();
    	// Resets DeliveryActivity's shared counter, not the count field of this class.
    	DeliveryActivity.count=0;  
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);   
        StatusBarUtil.setActivityWhiteBar(this);
		StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_delivery_at);

		StatusBarUtil.setContentLayoutParamsOfTop(this);

        setSwipeBackEnable(false);
        Button btn_header_right = (Button) findViewById(R.id.btn_header_right);

        mDatas = new ArrayList<DropShippingItem>();
        DropShippingItem item = new DropShippingItem(1, "", "");
        // The list starts with one empty parcel, numbered 1.
        mDatas.add(item);
        commonSelectorView = new CommonSelectorView(mContext);

        // Stores "min" under "minText" with a synchronous commit. onDestroy writes "big", so "min"
        // holds only while this screen exists.
        SharedPreferencesHelper.getSharedPreferences().edit().putString("minText","min").commit();

    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        // Only the order sn is read here. Every later request is keyed by it.
        sn = intent.getStringExtra("sn");
    }

    private void initScanList(){	
    	 for(ValladorOrderItem o : mOrder.getOrderItems()){
         	count+= o.getQuantity();
         }
    }
    
    @Override
    protected void initViews() {
    	// The product query starts before the views below are set up. Its reply is handled in
    	// onNetworkAction, which uses lv_remain_products and mAdapter from this method.
    	ConnectionManager.getInstance().queryUnboxingProduct(mContext, sn,false, networkProcess);
        registerHeadComponent("", 0, null, 0, null, "分发", 0, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	
                 //确认是否选择地址
                 if(StringHelper.isNull(addressId)){
                	 Util.showToast(mContext, "请先选择分发地址");
                	 SensorsDataAutoTrackHelper.trackViewOnClick(v);
                	 return;
                 }
                 //确认包裹
                 if(mDatas.size()==0){
                	 Util.showToast(mContext, "至少添加一个包裹");
                	 SensorsDataAutoTrackHelper.trackViewOnClick(v);
                	 return;
                 }
                 //确认包裹选中商品
                 if(mDatas.size()==1&&StringHelper.isNull(mDatas.get(0).getProduct())){
                	 Util.showToast(mContext, "请先选择分发商品");
                	 SensorsDataAutoTrackHelper.trackViewOnClick(v);
                	 return;
                 }
                 
                 ArrayList<ShippingBean.SOrdUnboxing> ordUnboxingList=new ArrayList<>();
                
				// Each row that has a product becomes its own unboxing entry, holding exactly one
				// shipping item.
				for (int i = 0; i < mDatas.size(); i++) {
                	 DropShippingItem item= mDatas.get(i);
                	 String realcount = item.getCount();
                	 String productsn = item.getId();
                	 if(!StringHelper.isNull(item.getProduct())){
                		// The product label is split at "X", and only the text before the first X
                		// is kept as the name. For example, "TeaX3" gives "Tea".
                		String name = item.getProduct().split("X")[0];
                			ShippingBean.SOrdUnboxing.EOrdShippingitem orgShippingItem = new ShippingBean.SOrdUnboxing.EOrdShippingitem();
                			orgShippingItem.setFullname(name);
                			orgShippingItem.setProductId(item.getProductId());
                			orgShippingItem.setProductSn(productsn);
                			// Quantity and unbox quantity both take the row's count.
                			// Integer.valueOf throws NumberFormatException if the count is blank
                			// or not a number.
                			orgShippingItem.setQuantity(Integer.valueOf(realcount));
                			orgShippingItem.setUnboxQuantity(Integer.valueOf(realcount));
                			ArrayList<ShippingBean.SOrdUnboxing.EOrdShippingitem> orgShippingItemList = new ArrayList<>();
                			orgShippingItemList.add(orgShippingItem);
                			ShippingBean.SOrdUnboxing orgUnBoxing = new ShippingBean.SOrdUnboxing();
                			orgUnBoxing.setOrdShippingitem(orgShippingItemList);
                			ordUnboxingList.add(orgUnBoxing);
                	 }
                }

				ShippingBean shippingBean = new ShippingBean();
				shippingBean.setUnboxingList(ordUnboxingList);
				shippingBean.setReceiverId(addressId);
				shippingBean.setOrdersSn(sn);
				shippingBean.setMemo(ev_memo.getText().toString());
				String json = JSON.toJSONString(shippingBean);
				// A LoadWindow is shown while the request runs. The reply arrives at the
				// addShipping branch of onNetworkAction.
				ConnectionManager.getInstance().addShipping(mContext,json,true,networkProcess,new LoadWindow(mContext));
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        changeCommonHeaderBlack();
        mAdapter = new DeliveryListATAdapter(this, mDatas);
        mListView = (ListView) findViewById(R.id.listView1);
        mListView.setAdapter(mAdapter);
        
        ev_memo = (EditText) findViewById(R.id.ev_memo);

        tv_add = (TextView) findViewById(R.id.tv_add);
        tv_address= (TextView) findViewById(R.id.tv_address);
        
        tv_add.setOnClickListener(this);
        tv_address.setOnClickListener(this);
               
        tv_company = (TextView) findViewById(R.id.tv_company);
        // The selector reports a position in addressList. The label and addressId are both updated
        // from it.
        commonSelectorView.setOnChoiseCompleListenerPosition(new CommonSelectorView.OnChoiseCompleListenerPosition() {
            @Override
            public void onResult(String s, String deliveryType, int position) {
                tv_address.setText(s);
                addressId = addressList.get(position).getId();
            }
        });
        lv_remain_products = (ListView) findViewById(R.id.lv_remain_products);

    }

    @Override
    protected void initEvents() {
    }

    public void notifyDataSetChanged() {
        Util.setListViewHeightBasedOnChildren(mListView);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_company) {
            Intent intent = new Intent(mContext, ChooseCompanyActivity.class);
            startActivityForResult(intent, CHOOSE_COMPANY);
        }else if(view.getId()==R.id.tv_address){
        	choiceAddress(tv_address);
        }
        else {
            // With no rows, the add button creates row 1 without checking anything.
            if(mDatas.size()==0){
            	DropShippingItem item2 = new DropShippingItem(mDatas.size() + 1, "", "");
            	mDatas.add(item2);
            	mAdapter.notifyDataSetChanged();
            	Util.setListViewHeightBasedOnChildren(mListView);
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				return;
            }
            
        	DropShippingItem item = mDatas.get(mDatas.size() - 1);
            // The last row's product label must be filled before another row is added. The label
            // is then stored on the item, and the row is marked confirmed.
            String str=((TextView) mListView.getChildAt(mDatas.size() - 1).findViewById(R.id.tv_select_product)).getText().toString();
            
            if(StringHelper.isNull(str)){
            	Util.showToast(mContext, "请完善上一个包裹的信息再添加包裹");
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				return;
            }
            int curntSelectedPos = item.getSelectPos();
            Integer remainCount = mAdapter.getCopyRealCount().get(curntSelectedPos);
            item.setProduct(str);
            item.setComfirm(true);
            mAdapter.setAdd(true);
            mDatas.get(mDatas.size() - 1).setCanShowProduct(false);
            // The new row is numbered size + 1, just after the row that was confirmed.
            DropShippingItem item2 = new DropShippingItem(mDatas.size() + 1, "", "");
            mDatas.add(item2);
            mAdapter.notifyDataSetChanged();
            Util.setListViewHeightBasedOnChildren(mListView);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
        case CHOOSE_COMPANY:
            mDeliveryCorp = (ValladorDeliveryCorpBean) data.getSerializableExtra("deliveryCorp");
            tv_company.setText(mDeliveryCorp.getDename());
            mAdapter.notifyDataSetChanged();
            // Self-pickup hides the parcel list and the add button. Any other company shows them
            // again.
            if(tv_company.getText().equals("买家上门自提")){
            	mListView.setVisibility(View.GONE);
            	tv_add.setVisibility(View.GONE);
            }else{
            	mListView.setVisibility(View.VISIBLE);
            	tv_add.setVisibility(View.VISIBLE);
            }
            break;
        case CHOOSE_ADDRESS:
            // The picked address, returned as "addr", supplies addressId so the shipment can be
            // sent. bindAddress then shows the area name followed by the address.
            mReceiptAddress = (ValladorReceiptAddrBean) data.getSerializableExtra("addr");
            mArea=new AreaBean(mReceiptAddress);
            addressId=mReceiptAddress.getId();
            bindAddress();            
            break;
        }
    }

    @Override
	protected void onNetworkAction(Response<?> response) {
		super.onNetworkAction(response);
		// The reply is dispatched on its command string. This handler deals with three commands:
		// the product query, the receiver list and the shipping post.
		if (response.getCommand() == "unbox/2.9.33/queryUnboxingProduct") {
			if (response.getCommand() == "unbox/2.9.33/queryUnboxingProduct") {
				unboxBeans = (ArrayList<UnboxBean>) response.getContent();
				Gson gson = new Gson();//目的进行深拷贝

				// The TypeToken keeps UnboxBean as the element type through the JSON round trip,
				// so the copy holds real UnboxBean objects rather than generic maps.
				copyUnboxBeans = gson.fromJson(gson.toJson(unboxBeans),new TypeToken<List<UnboxBean>>() {
				}.getType());
				ArrayList<UnboxBean> toDeleteUnboxList = new ArrayList<>();

				// 数量为0的商品移到列表末尾
				for (Iterator<UnboxBean> iterator = copyUnboxBeans.iterator(); iterator.hasNext(); ) {
					UnboxBean unboxBean = iterator.next();
					unboxBean.getAttributeValue11();
					Integer quantity = unboxBean.getQuantity();
					// Comparing with 0 unboxes the Integer, so a null quantity would throw here.
					if (quantity == 0) {
						toDeleteUnboxList.add(unboxBean);
						iterator.remove();
					}
				}

				// Zero-quantity products are removed during the loop and appended afterwards,
				// while all the others keep their original order. For example, quantities [0, 2,
				// 0, 5] become [2, 5, 0, 0].
				copyUnboxBeans.addAll(toDeleteUnboxList);
				unboxRemainProductsAdatper = new UnboxRemainProductsAdatper(mContext,copyUnboxBeans);
				lv_remain_products.setAdapter(unboxRemainProductsAdatper);
			}
			// The row adapter receives the same product reply, so it can offer the products for
			// selection.
			mAdapter.onNetworkAction(response);
		} else if (response.getCommand() == "/mciroReceiver/1.0.1/list") {
			ValladorReceiptAddressList addressList = (ValladorReceiptAddressList) response.getContent();
			this.addressList = addressList.getReceiverList();
			showAddressList = new ArrayList<>();
			// Each display entry is the area name followed directly by the address, with no
			// separator between them.
			for (int i = 0; i < this.addressList.size(); i++) {
				String areaName = this.addressList.get(i).getAreaName();
				String address = this.addressList.get(i).getAddress();
				showAddressList.add(areaName + address);
			}
		} else if (response.getCommand() == "unbox/2.9.33/addShipping") {
			// The server's message is shown, then the screen closes.
			Util.showToast(mContext, response.getMsg());
			finish();
		}
	}
    /**
     * Overwrites the copy's quantity at pos and refreshes the remaining-products list. pos indexes
     * the reordered copy, where zero-quantity products sit at the end.
     */
    public void updateRemainCount(int pos,int realcount) {
		copyUnboxBeans.get(pos).setQuantity(realcount);		
		unboxRemainProductsAdatper.notifyDataSetChanged();	
	}
    /**
     * The view argument is ignored. The address manager opens with isFromOrder set, and its result
     * is read from the "addr" extra in onActivityResult.
     */
    public void choiceAddress(View view) {
		Intent intent = new Intent(mContext, AddressManagerActivity.class);
	    intent.putExtra("isFromOrder", true);
	    startActivityForResult(intent, CHOOSE_ADDRESS);
	}
    private void bindAddress() {
		// Nothing is shown until an address has been picked.
		if (mReceiptAddress != null) {
			tv_address.setText(mReceiptAddress.getAreaName() + mReceiptAddress.getAddress());
		}
	}
    @Override
	protected void onDestroy() {
		super.onDestroy();
		// Switches "minText" back to "big" when the screen is destroyed.
		SharedPreferencesHelper.getSharedPreferences().edit().putString("minText","big").commit();
	}
}
