/*
 * Builds an inventory tab whose view tree is inflated once in onCreate and reused by onCreateView:
 * a header with outbound counters and a notice bar, plus two four-column grids of tiles that each
 * open another activity. When the tab becomes visible it asks whether the user has entered stock,
 * and onNetworkAction shows either the inventory root or the scan root depending on the answer.
 * When the answer is true, setView calls getData, and that response fills the counters, stores
 * permission flags and removes tiles the user may not use. The tiles' click handlers then read
 * those same flags and list positions. Reminder queries sent by initDialog come back through the
 * same callbacks and open RemindPopwindow, through the host's popup priority queue when one is
 * available.
 */
package com.vallador.activity.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallador.R;
import com.vallador.activity.ValladorActivity;
import com.vallador.activity.inventory.model.InventoryBean;
import com.vallador.activity.inventory.model.NoticeMessage;
import com.vallador.activity.inventory.stockcheck.StockCheckActivity;
import com.vallador.activity.inventory.v3.ExchangeGoodsNewActivity;
import com.vallador.activity.inventory.v3.SelectMethodActivity;
import com.vallador.activity.inventory.v3.ShipmentDetailsActivity;
import com.vallador.activity.personal.CallbackManager;
import com.vallador.activity.personal.CallbackType;
import com.vallador.activity.personal.IContractSubmit;
import com.vallador.adapter.InventoryManagerItemAdapter;
import com.vallador.adapter.InventoryServiceItemAdapter;
import com.vallador.base.TabFragment;
import com.vallador.engine.AppConstans;
import com.vallador.model.ModuleBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.loadwindow.custom.RemindPopwindow;
import com.vallador.ui.recyclerview.MultiItemTypeAdapter;
import com.vallador.utils.ValladorPopupPriorityCoordinator;
import com.melvetix.utils.ClickFilter;
import com.melvetix.activity.BaseActivity;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.SharedPreferencesHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives every network reply for this tab in onNetworkAction and onRequestFaildAction, and tells
 * the replies apart only by their command string.
 */
public class ValladorInventoryFragment extends TabFragment implements View.OnClickListener, ViewTreeObserver.OnWindowFocusChangeListener{

    @BindView(R.id.tv_wholesaleOut)
    TextView tvWholesaleOut;
    @BindView(R.id.tv_retailOut)
    TextView tvRetailOut;
    @BindView(R.id.tv_otherOut)
    TextView tvOtherOut;
    /**
     * Unlike the other counters this one is looked up by hand in onCreate after binding; its
     * current text is passed as the totalCount extra when the shipment details screen opens.
     */
    TextView tvTotalOut;
    @BindView(R.id.lin_news)
    FrameLayout linNews;
    @BindView(R.id.tv_notice_count)
    TextView tv_notice_count;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.ll_scan)
    LinearLayout ll_scan;

    /**
     * Refers to the same R.id.ll_scan view as the bound ll_scan field; it is assigned in initView
     * and used by initEvents.
     */
    private LinearLayout ll_scan_init;
    private LinearLayout ll_tip_init;
    private View ll_root_inventory;
    private View ll_root_scan;
    /**
     * Holds the last boolean content of the queryIsInput reply; true shows ll_root_inventory and
     * loads data, false shows ll_root_scan.
     */
    private boolean hasInit;

    InventoryServiceItemAdapter inventoryServiceItemAdapter;
    InventoryManagerItemAdapter inventoryManagerItemAdapter;

    private View storeEntryScanPageView;
    private RecyclerView rv_service;
    private RecyclerView rv_manager;
    /**
     * Counts message replies that carried a non-null list; the newest notice text is written only
     * while this is still 0.
     */
    int noticeIndex = 0;
    /**
     * Click handlers look up the tapped position in this list, so it must hold rows in the same
     * order the adapter was given.
     */
    List<ModuleBean> manageDatas = new ArrayList<>();
    /**
     * Built in initView and only shrunk afterwards; onNetworkAction removes tiles in place, so a
     * tile removed once does not come back for this fragment's lifetime, even if a later reply
     * grants the permission.
     */
    List<ModuleBean> serviceDatas = new ArrayList<>();

    //解约回收是否显示
    private boolean authRecovery;
    //录入溯源码是否显示
    private boolean authRegister;
    //是否显示库存盘点
    private boolean showInventory;

    //界面展示的内容
    private InventoryBean content;
    /**
     * Last reply of the message query; read only inside onNetworkAction.
     */
    private NoticeMessage noticeMessage;
    private boolean clearTop;
    RemindPopwindow remindPopwindow;
    /**
     * These labels are used both to build the service tiles and to match clicks and removals, so a
     * tile is identified by its label alone.
     */
    private static String STOCK_CHECK = "库存盘点";
    private static String INPUT_STOCK = "录入溯源码";
    private static String CANCEL_CONTRACT = "解约回收";
    private static String ERROR_RECOVERY = "产品纠错";

    /**
     * Sends the same queryIsInput request as setUserVisibleHint, with a loading window; the answer
     * is handled in onNetworkAction.
     */
    private void setviewLogic() {
        ConnectionManager.getInstance().requestQueryIsInput(mContext, false, ((BaseActivity) mContext).networkProcess, new LoadWindow(mContext));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating here rather than in onCreateView lets ButterKnife bind and the grids be built
        // once, before any view is requested; the null parent leaves the tree unattached until
        // onCreateView returns it.
        mContainer = getActivity().getLayoutInflater().inflate(R.layout.activity_inventory_stores_manager1, null);
        ButterKnife.bind(this, mContainer);
        ll_root_inventory = mContainer.findViewById(R.id.ll_root_inventory);
        ll_root_scan = mContainer.findViewById(R.id.ll_root_scan);
        tvTotalOut = mContainer.findViewById(R.id.tv_totalOut);


        // initView must run before initEvents, because initEvents only attaches its listener when
        // ll_scan_init, assigned in initView, is non-null.
        initView(mContainer);
        initData();
        initEvents();
        // Paired with the unregister in onDestroy, so refresh messages reach this fragment for its
        // whole created lifetime, not only while it is visible.
        EventBus.getDefault().register(this);
        linNews.setVisibility(View.GONE);
    }


    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void receiveMessage(String message) {
        // Any other string posted on the bus is ignored here.
        if (AppConstans.EventBusMsg.REFRESH_INVENTORY_INDEX_DATA.equals(message)) {
           getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void getData() {
        if (mContext != null) {
            // The cast requires the host context to be a BaseActivity; a different host throws
            // ClassCastException.
            ConnectionManager.getInstance().queryOutRecordByUserId(mContext, false, ((BaseActivity) mContext).networkProcess, null);
        }
    }

    @OnClick({ R.id.ll_notice, R.id.lin_news, R.id.tv_totalOut, R.id.cv_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_container:
            case R.id.tv_totalOut:
                // When ClickFilter.filter() returns false the tap is dropped without opening
                // anything.
                if(!ClickFilter.filter()){
                    return;
                }
                Intent intent = new Intent(mContext, ShipmentDetailsActivity.class);
                // Sends the displayed text, so before the first queryOutRecordByUserId reply this
                // is whatever the layout initially holds.
                intent.putExtra("totalCount", tvTotalOut.getText().toString());
                startActivity(intent);
                break;
            case R.id.lin_news:
            case R.id.ll_notice:
                if(!ClickFilter.filter()){
                    return;
                }
                // commit() writes the zeroed unread count synchronously before the notice center
                // starts; the notice bar is then hidden locally until a later message reply shows
                // it again.
                SharedPreferencesHelper.getSharedPreferences().edit().putInt("unreadFailedMessageCount", 0).commit();
                startActivity(new Intent(mContext, NoticeCenterActivity.class));
                llNotice.setVisibility(View.GONE);

                break;
        }
    }

    private void initEvents() {
        if (ll_scan_init != null) {
            ll_scan_init.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the same scan screen as the INPUT_STOCK tile with the same extra, but
                    // without checking authRegister.
                    Intent intent = new Intent(mContext, ScanQRCodeActivity.class);
                    intent.putExtra("isInputStock", true);
                    startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }


    private void initView(View view) {
        rv_manager = view.findViewById(R.id.rv_manager);
        // Four columns; the two manager tiles fill the first row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        rv_manager.setLayoutManager(gridLayoutManager);
        manageDatas.add(new ModuleBean("出货", "",R.drawable.shipmenticons));
        manageDatas.add(new ModuleBean("无溯源码出货", "",R.drawable.no_code));
        inventoryManagerItemAdapter = new InventoryManagerItemAdapter(mContext, manageDatas);
        rv_manager.setAdapter(inventoryManagerItemAdapter);
        inventoryManagerItemAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (!ClickFilter.filter()) {
                    return;
                }
                ModuleBean moduleBean = manageDatas.get(position);
                // Both manager tiles open SelectMethodActivity; only the first passes isScan=true,
                // and the other sends no extra.
                if("出货".equals(moduleBean.getName())) {
                    Intent intent2 = new Intent(mContext, SelectMethodActivity.class);
                    intent2.putExtra("isScan", true);
                    startActivity(intent2);
                } else if("无溯源码出货".equals(moduleBean.getName())) {
                    Intent intent2 = new Intent(mContext, SelectMethodActivity.class);
                    startActivity(intent2);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        rv_service = view.findViewById(R.id.rv_service);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(mContext, 4);
        rv_service.setLayoutManager(gridLayoutManager1);

        serviceDatas.add(new ModuleBean("我的溯源码", "",R.drawable.inoutbound_recordeicons));
        serviceDatas.add(new ModuleBean("vip客户管理", "",R.drawable.vip_managementicons));
        serviceDatas.add(new ModuleBean(CANCEL_CONTRACT, "",R.drawable.report_overflowicons));
        serviceDatas.add(new ModuleBean(INPUT_STOCK,"",R.drawable.ico_scan_input));
        serviceDatas.add(new ModuleBean("溯源查询","",R.drawable.qrcode_trace));
        serviceDatas.add(new ModuleBean("调换货","",R.drawable.ico_exchange_goods));
        serviceDatas.add(new ModuleBean(ERROR_RECOVERY,"",R.drawable.error_correct));
        inventoryServiceItemAdapter = new InventoryServiceItemAdapter(mContext, serviceDatas);
        rv_service.setAdapter(inventoryServiceItemAdapter);
        // Turned off so this grid does not scroll on its own inside the page's scrolling parent.
        rv_service.setNestedScrollingEnabled(false);
        inventoryServiceItemAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (!ClickFilter.filter()) {
                    return;
                }
                ModuleBean moduleBean = serviceDatas.get(position);
                // Dispatch is by tile label, so the branch order does not matter, but each label
                // must match the one used when building serviceDatas.
                if("vip客户管理".equals(moduleBean.getName())) {
                    startActivity(new Intent(mContext, VIPManagerActivity.class));
                } else if("小伙伴库存".equals(moduleBean.getName())){
                    //小伙伴库存不做处理
                } else if("我的溯源码".equals(moduleBean.getName())) {
                    //我的溯源码
                    Intent intent1 = new Intent(mContext, InHouseProductActivity.class);
                    startActivity(intent1);
                } else if("溯源查询".equals(moduleBean.getName())) {
                    //溯源查询
                    Intent intent2 = new Intent(mContext, ScanQRCodeActivity.class);
                    intent2.putExtra("isQueryTrace", true);
                    startActivity(intent2);
                } else if("调换货".equals(moduleBean.getName())) {
                    Intent intent2 = new Intent(mContext, ExchangeGoodsNewActivity.class);
                    startActivity(intent2);
                } else if (INPUT_STOCK.equals(moduleBean.getName())) {
                    //录入溯源码
                    if (authRegister) {
                        Intent intent2 = new Intent(mContext, ScanQRCodeActivity.class);
                        intent2.putExtra("isInputStock", true);
                        startActivity(intent2);
                    }
                }  else if (ERROR_RECOVERY.equals(moduleBean.getName())) {
                    //产品纠错
                    Intent intent2 = new Intent(mContext, InventoryStoresEnteringScanActivity.class);
                    intent2.putExtra("isErrorToCorrect", true);
                    startActivity(intent2);

                } else if (CANCEL_CONTRACT.equals(moduleBean.getName())) {
                    //解约回收
                    if (authRecovery) {
                        Intent intent2 = new Intent(mContext, ScanOverflowActivity.class);
                        startActivity(intent2);
                    }
                } else if (STOCK_CHECK.equals(moduleBean.getName())) {
                    //库存盘点
                    if(showInventory) {
                        StockCheckActivity.start(mContext);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        ll_scan_init = (LinearLayout) view.findViewById(R.id.ll_scan);
        ll_tip_init = (LinearLayout) view.findViewById(R.id.ll_tip);

    }

    @Override
    public void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Failures of the three reminder queries are forwarded to the popup; every other failure
        // gets only the base handling.
        if (response.getCommand() == "customer/2.9.28/queryRecentUseUp" ||
                response.getCommand() == "customer/2.9.28/queryRecentperiodDate" ||
                response.getCommand() == "customer/2.9.28/queryRecentBirthday") {
            remindPopwindow.onRequestFaildAction(response);
        }
    }

    /**
     * The popup must exist before any reminder reply arrives, because onNetworkAction and
     * onRequestFaildAction call it directly for those commands.
     */
    public void initDialog() {
        if (getActivity() == null){
            return;
        }
        remindPopwindow = new RemindPopwindow(getActivity());
        ConnectionManager.getInstance().queryRecentBirthday(mContext, "3", "1", false, ((BaseActivity) mContext).networkProcess, null);
        ConnectionManager.getInstance().queryRecentperiodDate(mContext, "3", "1", false, ((BaseActivity) mContext).networkProcess, null);
        ConnectionManager.getInstance().queryRecentUseUp(mContext, "2", "1", false, ((BaseActivity) mContext).networkProcess, null);
    }

    @Override
    public void onNetworkAction(Response<?> response) {
        // Both roots are hidden first, then exactly one is shown, so repeated replies never leave
        // both visible.
        if (response.getCommand() == "storeStock/2.9.28/queryIsInput") {
            hasInit = (boolean) response.getContent();
            if(ll_root_inventory != null){
                ll_root_inventory.setVisibility(View.GONE);
            }
            if(ll_root_scan != null){
                ll_root_scan.setVisibility(View.GONE);
            }
            if(hasInit) {
                if(ll_root_inventory != null){
                    ll_root_inventory.setVisibility(View.VISIBLE);
                }
                // Loads counters and permissions only for users who have entered stock; the scan
                // root needs neither.
                setView();
            } else {
                if(ll_root_scan != null){
                    ll_root_scan.setVisibility(View.VISIBLE);
                }
            }
        } else if (response.getCommand() == "gePushmessage/2.9.28/queryMessageByMasterId") {
            noticeMessage = (NoticeMessage) response.getContent();
            if (noticeMessage.getList() != null) {
                //仅第一次时显示最新的消息
                if (noticeIndex == 0 && !noticeMessage.getList().isEmpty()) {
                    //显示最新的消息
                    if (tvNotice != null) {
                        tvNotice.setText("" + noticeMessage.getList().get(0).getPushContent());
                    }
                    if (tvNotice != null) {
                        llNotice.setVisibility(View.VISIBLE);
                    }
                }
                noticeIndex++;
            }

            // The unread count decides the final state: for example, a reply with one listed
            // message and a count of 0 sets the text, then hides the bar again here.
            if (noticeMessage.getNoReadCount() > 0) {
                if (tv_notice_count != null) {
                    tv_notice_count.setVisibility(View.VISIBLE);
                }
                if (tvNotice != null) {
                    llNotice.setVisibility(View.VISIBLE);
                }
                if (tv_notice_count != null) {
                    tv_notice_count.setText(noticeMessage.getNoReadCount() + "");
                }
            } else {
                if (tv_notice_count != null) {
                    tv_notice_count.setVisibility(View.GONE);
                }
                if (llNotice != null) {
                    llNotice.setVisibility(View.GONE);
                }
            }
        }   else if (response.getCommand() == "storeStock/2.9.28/queryOutRecordByUserId") {
            content = (InventoryBean) response.getContent();
            // Concatenating with "" turns each numeric total into text for display.
            tvTotalOut.setText("" + content.getDataMap().getTotalOut());
            tvWholesaleOut.setText("" + content.getDataMap().getStoreOut());
            tvRetailOut.setText("" + content.getDataMap().getRetailOut());
            tvOtherOut.setText("" + content.getDataMap().getOtherOut());

            authRecovery = content.isAuthRecovery();
            authRegister = content.isAuthRegister();
            showInventory = content.isShowInventory();
            if (!authRecovery) {
                // The loop walks backwards so removing index i does not shift the next unchecked
                // element; for example, removing index 2 of 7 moves indexes 3 to 6 down, and those
                // have already been checked.
                for (int i = serviceDatas.size()- 1; i >= 0; i--) {
                    if (CANCEL_CONTRACT.equals(serviceDatas.get(i).getName())) {
                        serviceDatas.remove(i);
                    }
                }
            }

            if (!authRegister) {
                for (int i = serviceDatas.size()- 1; i >= 0; i--) {
                    if (INPUT_STOCK.equals(serviceDatas.get(i).getName())) {
                        serviceDatas.remove(i);
                    }
                }
            }

            // isAuthCorrect is not stored in a field; it only decides whether the ERROR_RECOVERY
            // tile stays.
            if (!content.isAuthCorrect()) {
                for (int i = serviceDatas.size()- 1; i >= 0; i--) {
                    if (ERROR_RECOVERY.equals(serviceDatas.get(i).getName())) {
                        serviceDatas.remove(i);
                    }
                }
            }

            //是否显示库存盘点
            if (!showInventory) {
                for (int i = serviceDatas.size()- 1; i >= 0; i--) {
                    if(STOCK_CHECK.equals(serviceDatas.get(i).getName())) {
                        serviceDatas.remove(i);
                    }
                }
            }
            // One notification after all four pruning passes redraws the grid with the remaining
            // tiles.
            inventoryServiceItemAdapter.notifyDataSetChanged();
        } else if(response.getCommand() == "customer/2.9.28/queryRecentUseUp" ||
                response.getCommand() == "customer/2.9.28/queryRecentperiodDate" ||
                response.getCommand() == "customer/2.9.28/queryRecentBirthday") {
            // Up to three reminder replies arrive, but a show is queued only while the popup is
            // not showing; every reply is still passed to the popup afterwards.
            if(!remindPopwindow.isShowing()) {
                if (mContext instanceof ValladorActivity) {
                    ((ValladorActivity) mContext).runPopupWithPriority(
                            8,
                            new Runnable() {
                                @Override
                                public void run() {
                                    // When a window exists, its dismiss listener reports the same
                                    // priority, 8, back to the coordinator; without a window no
                                    // dismissal is reported.
                                    if (remindPopwindow.getmWindow() != null) {
                                        remindPopwindow.getmWindow().setOnDismissListener(
                                                new PopupWindow.OnDismissListener() {
                                                    @Override
                                                    public void onDismiss() {
                                                        ValladorPopupPriorityCoordinator.getInstance()
                                                                .onPopupDismissed(8);
                                                    }
                                                });
                                    }
                                    remindPopwindow.show();
                                }
                            });
                } else {
                    // Hosts other than ValladorActivity have no priority queue, so the popup is
                    // shown at once.
                    remindPopwindow.show();
                }
            }
            remindPopwindow.onNetworkAction(response);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The same mContainer is returned each time the view is recreated, so it is first detached
        // from any previous parent, since a view can have only one parent.
        ViewGroup parent = (ViewGroup) mContainer.getParent();
        if (parent != null) {
            parent.removeAllViewsInLayout();
        }
        return mContainer;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only records the click for analytics; no navigation happens here.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onActivityForResult(int requestCode, int resultCode,
                                    Intent data) {
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Each time the tab becomes visible, the entered-stock check runs again, and through
            // it the counters and tiles are refreshed.
            ConnectionManager.getInstance().requestQueryIsInput(mContext, false, ((BaseActivity) mContext).networkProcess, new LoadWindow(mContext));
            //获取推送消息,未读消息
            ConnectionManager.getInstance().queryMessageByMasterId(mContext, "1", "1", false, ((BaseActivity) mContext).networkProcess, null);
        }

        if(isVisibleToUser) {
            // A SHOW_SIGN_POP callback, if one is registered, is triggered with a plain Object as
            // its argument whenever the tab becomes visible.
            IContractSubmit submit = CallbackManager.getInstance().getCallback(CallbackType.SHOW_SIGN_POP);
            if(submit != null) {
                submit.submit(new Object());
            }
        }
    }

    private void initData() {
    }

    private void setView() {
        // The entered member's page: its outgoing totals and the tiles its permissions allow.
        getData();
    }
}
