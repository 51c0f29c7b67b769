/*
 * Lists the user's receipt addresses and hands the one the user taps back to the caller, or passes
 * it to the confirm-edit screen when the "iscalc" extra is set. The list is requested each time
 * the window attaches and again whenever a child screen returns RESULT_OK. Every network reply
 * arrives in onNetworkAction and is routed by its command: the set-default reply caches the chosen
 * address on a worker thread and posts an EventBus message, and any unrecognised command is
 * treated as the address list. mDatas is shared by the adapters, the click handlers and that
 * worker thread. Result code 108 from the confirm screen is relayed back to this screen's own
 * caller.
 */
package com.vallador.activity;

import android.content.Intent;
import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.adapter.AddrManagerAdapter;
import com.vallador.adapter.AddressListAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.db.dao.ValladorReceiptAddrDaoImpl;
import com.vallador.engine.AppConstans;
import com.vallador.model.ValladorProductBean;
import com.vallador.model.ValladorReceiptAddrBean;
import com.vallador.model.ValladorReceiptAddressList;
import com.vallador.model.CommonEventBusBean;
import com.vallador.model.TransOrder;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.AlertDialog;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.DefaultThreadPool;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressManagerActivity extends NavigationActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private RecyclerView rv_common_addr;
    private RelativeLayout rl_common_addr;
    private AddressListAdapter mAdapter;
    private LoadView mLoadView;
    /**
     * LoadView.isHasData reads this flag, so the loading view reports data only after a list reply
     * has been handled.
     */
    private boolean isSuccess; // 网络请求是否成功
    private List<ValladorReceiptAddrBean> mDatas;
    private final int Operation_Type_Add = 1;
    private final int Operation_Type_Update = 2;
    DecimalFormat df = new DecimalFormat("0.00");
    private int mExpressPrice;
    private boolean iscalc;
    private String editAddr;
    private TransOrder mOrder;
    private ArrayList<ValladorProductBean> shoppings;
    /**
     * Default header text; initViews replaces it in edit mode before setTitle reads it.
     */
    private String title = "地址管理";
    private boolean isFromOrder;
    private TextView tv_common_addr;
    private ValladorReceiptAddrDaoImpl mDaoImpl;
    private TextView tv_info;
    /**
     * A single instance is reused for every set-default event, so each post carries this same
     * object with new type and content.
     */
    CommonEventBusBean commonEventBusBean = new CommonEventBusBean();
    AddrManagerAdapter commonAddrManagerAdapter;

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(AddressManagerActivity.this);
        StatusBarUtil.statusBarLightMode(AddressManagerActivity.this);
        setContentView(R.layout.activity_address_manager);
        StatusBarUtil.setContentLayoutParamsOfTop(AddressManagerActivity.this);

        setSwipeBackEnable(false);
        // Created here because initViews builds the common-address adapter on this same list
        // object.
        mDatas = new ArrayList<>();
        FrameLayout flContain = (FrameLayout) findViewById(R.id.fl_contain);
        mLoadView = new LoadView(this, flContain) {
            @Override
            public boolean isHasData() {
                return isSuccess;
            }

        };
        mLoadView.setBackgroundResource(R.color.transparent);
        mDaoImpl = new ValladorReceiptAddrDaoImpl(mContext);
    }

    @Override
    protected void initViews() {
        rv_common_addr = (RecyclerView) findViewById(R.id.rv_common_addr);
        rv_common_addr.setLayoutManager(new LinearLayoutManager(mContext));
        commonAddrManagerAdapter = new AddrManagerAdapter(mContext, mDatas);
        rv_common_addr.setAdapter(commonAddrManagerAdapter);
        rv_common_addr.setNestedScrollingEnabled(false);
        tv_common_addr =  (TextView)  this.findViewById(R.id.tv_common_addr);
        rl_common_addr =  (RelativeLayout)  this.findViewById(R.id.rl_common_addr);
        tv_info = (TextView) findViewById(R.id.tv_info);
        // A missing extra gives false, and a missing order gives null, which leaves shoppings
        // null.
        iscalc = getIntent().getBooleanExtra("iscalc", false);
        isFromOrder = getIntent().getBooleanExtra("isFromOrder", false);
        mOrder = (TransOrder) getIntent().getSerializableExtra("transOrder");
        if(mOrder!=null){
            shoppings =  mOrder.getProducts();
        }
        // This must run before setTitle so that the header picks up the edit-mode title.
        if (iscalc) {
            tv_info.setVisibility(View.VISIBLE);
            title = "修改地址";
        } else {
            tv_info.setVisibility(View.GONE);
        }
        setTitle();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvents() {

        rl_common_addr.setOnClickListener(this);
        commonAddrManagerAdapter.setOnItemClickListner(new BaseRecyclerViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(View view, int position) {
                // The position is checked against the current size because the list can be cleared
                // and refilled by a later reply.
                if (mDatas != null && position >= 0 && position < mDatas.size()) {
                    ValladorReceiptAddrBean addrBean = mDatas.get(position);
                    // An address is blocked only when its isValid string equals "false" and the
                    // screen was opened from an order; a null isValid passes.
                    if("false".equals(addrBean.getIsValid( ))&&isFromOrder){
                        Util.showToast(mContext,"常用地址暂未启用，有疑问请联系客服处理");
                    }else {
                        // In edit mode the address goes to the confirm screen under request code
                        // 109, and its result code 108 is handled in onActivityResult.
                        if (iscalc) {
                            Intent intent = new Intent(mContext,ConfimEditAddressActivity.class);
                            intent.putExtra("editAddr", editAddr);
                            intent.putExtra("transOrder", mOrder);
                            intent.putExtra("valladorReceiptAddrBean", addrBean);
                            startActivityForResult(intent,109);
                        } else {
                            // Outside edit mode the chosen bean is returned under the "addr" key
                            // with RESULT_OK, and the screen closes.
                            Intent intent = new Intent();
                            intent.putExtra("addr",addrBean);
                            setResult(RESULT_OK, intent);
                            AddressManagerActivity.this.finish();
                        }

                    }
                }
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The list is loaded here rather than in the empty loadData, so each attach sends a new
        // request.
        getAddrList();
    }

    private void setTitle() {

        View.OnClickListener leftClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressManagerActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        View.OnClickListener rightClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mDatas != null && mDatas.size() >= 10){
                    Util.showToast(mContext , "最多能够添加10条数据");
                }else {
                    Intent intent = new Intent(mContext, AddressEditActivity.class);
                    startActivityForResult(intent, 1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        // Only the back listener is passed, so the header's right slot gets an empty label and no
        // listener.
        registerHeadComponent(title, 0, "", 0, leftClickListener, "", 0, null);
        changeCommonHeaderBlack();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ValladorReceiptAddrBean addrBean = mDatas.get(position);
        // && binds tighter than ||, so the address is usable when isEnable is true, or when
        // myCanEdit is "1" whatever isEnable holds.
        if (addrBean.isEnable() != null && addrBean.isEnable() || "1".equals(addrBean.getMyCanEdit())) {
            if (iscalc) {
                Intent intent = new Intent(mContext,ConfimEditAddressActivity.class);
                intent.putExtra("editAddr", editAddr);
                intent.putExtra("transOrder", mOrder);
                intent.putExtra("valladorReceiptAddrBean", mDatas.get(position));
                startActivityForResult(intent,109);
            } else {
                mAdapter.setCurrent(position);
                Intent intent = new Intent();
                intent.putExtra("addr",mDatas.get(position));
                setResult(RESULT_OK, intent);
                AddressManagerActivity.this.finish();
            }

        }

        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    private void showDialog(final String reciverId, final double calcPrice, SpannableString msg) {
        new AlertDialog(mContext).builder().setTitle("是否确定保存修改")
                .setMsg(msg).setCancelable(false)
                .setPositiveButton("保存修改", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ConnectionManager.getInstance().updateReciverAddress(mContext, mOrder.getSn(), reciverId, calcPrice + "", true, networkProcess);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }).setNegativeButton("放弃修改", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }).show();
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        if (response.getCommand() == "/receiver/1.0.1/setDefault") {


            // 缓存默认地址
            DefaultThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    mDaoImpl.delete();
                    ValladorReceiptAddrBean item = mDatas.get(mAdapter.getCurrent());
                    Boolean isEnable = item.isEnable();
                    // A null or false isEnable is stored as "0" and true as "1", the same flag
                    // that onItemClick tests.
                    item.setMyCanEdit(isEnable != null && isEnable ? "1" : "0");
                    mDaoImpl.insert(item);
                }
            });

            commonEventBusBean.setType(AppConstans.EventBusMsg.SET_DEFAULT_ADDR_SUCCESS);
            // The event text joins the area name and the street with no separator, e.g. "AreaX"
            // and "Street 1" give "AreaXStreet 1".
            commonEventBusBean.setContent(mDatas.get(mAdapter.getCurrent()).getAreaName() + mDatas.get(mAdapter.getCurrent()).getAddress());
            EventBus.getDefault().post(commonEventBusBean);

            Util.showToast(mContext, "设置为默认地址成功");
        } else if (response.getCommand() == "/receiver/1.0.1/delete") {

            Util.showToast(mContext, "收货地址删除完成");

        } else if (response.getCommand() == "order/2.9.38/updateReciverAddress") {
            Util.showToast(mContext, response.getMsg());
            Intent intent = new Intent();
            intent.putExtra("editAddr", editAddr);
            // Result code 108 matches the code the order screens watch for after an address
            // change.
            setResult(108);
            AddressManagerActivity.this.finish();

        } else {
            // Any command not matched above is handled as the address-list reply, and that branch
            // marks the load as successful.
            isSuccess = true;
            ValladorReceiptAddressList addressList = (ValladorReceiptAddressList) response.getContent();
            List<ValladorReceiptAddrBean> list = null;
            // A null reply body leaves the list empty and the common-address limit at 0.
            if (addressList != null) {
                list = addressList.getReceiverList();
            }
            int commonAddrLimit = 0;
            if (addressList != null) {
                commonAddrLimit = addressList.getCommonlyAddressCntLimit();
            }
            // The shared list is cleared and refilled rather than replaced, so the adapter built
            // in initViews sees the new rows.
            this.mDatas.clear();
            if (list != null) {
                this.mDatas.addAll(list);
            }

            // A new list adapter is built on each reply; set-default and onItemClick read the
            // current position from it.
            mAdapter = new AddressListAdapter(mContext, this.mDatas);
            int count = 0;
            for (ValladorReceiptAddrBean bean: this.mDatas) {
                // Only entries whose addressType is "0" count toward the common-address limit, and
                // null entries are skipped.
                if(bean != null && "0".equals(bean.getAddressType())){
                    count++;
                }
            }

            // For example, with a limit of 3 and two type-"0" entries, 2 < 3 and the add row is
            // shown; with a limit of 0 it is always hidden.
            if(count >= commonAddrLimit){
                rl_common_addr.setVisibility(View.GONE);
            }else {
                rl_common_addr.setVisibility(View.VISIBLE);
            }
            commonAddrManagerAdapter.notifyDataSetChanged();

        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {

        super.onRequestFaildAction(response);

        // 地址列表请求失败时显示异常提示
        if ("/mciroReceiver/1.0.1/list" == response.getCommand()) {
            mLoadView.setAbnormalPromptText(response.getMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so RESULT_OK from either the editor (request 1) or the
        // confirm screen reloads the list.
        if (resultCode == RESULT_OK) {
            getAddrList();
        } else if (108 == resultCode) {
            if (data != null) {
                String fullName = data.getStringExtra("fullName");
                String address = data.getStringExtra("address");
                String reciverId = data.getStringExtra("reciverId");
                String name = data.getStringExtra("name");
                String phone = data.getStringExtra("phone");

                Intent intent = new Intent();
                intent.putExtra("fullName", fullName);
                intent.putExtra("address", address);
                intent.putExtra("reciverId", reciverId);
                intent.putExtra("name", name);
                intent.putExtra("phone", phone);
                setResult(108, intent);
                AddressManagerActivity.this.finish();
            }
        }
    }

    private void getAddrList() {
        // The flag is reset before each request so that the load view shows no data until the list
        // reply arrives.
        isSuccess = false;
        ConnectionManager.getInstance().requestGetReceiptAddressList(mContext, true, networkProcess, mLoadView);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_common_addr) {
            // The add-common-address row opens the editor in common-address mode; its RESULT_OK
            // triggers a reload through onActivityResult.
            Intent intent = new Intent(mContext, AddressEditActivity.class);
            intent.putExtra("isAddCommonAddr", true);
            startActivityForResult(intent, 1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
