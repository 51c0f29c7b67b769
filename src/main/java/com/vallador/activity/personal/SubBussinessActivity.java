/*
 * Lists selectable packages or products for one of three flows and forwards the chosen item to
 * MakeSureOrderActivity. The flows are a store gift-pack purchase, a trainee upgrade, and package
 * entry for a signed shop. loadData copies the Intent extras into fields, and initViews uses them
 * to pick one server request. onNetworkAction appends the returned items to mDatas and binds
 * either a DataVerificationAdapter or an UpgradeComboListAdapter. The header's right button then
 * reads the checked position from whichever adapter its own branch expects. mDatas is shared by
 * the LoadView's data check, both adapters and that click handler, and initViews depends on
 * loadData having filled the fields first.
 */
package com.vallador.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.personal.stock.CommodityListActivity;
import com.vallador.activity.personal.stock.MakeSureOrderActivity;
import com.vallador.adapter.DataVerificationAdapter;
import com.vallador.adapter.UpgradeComboListAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorComboBean;
import com.vallador.model.ValladorOpenStoreBean;
import com.vallador.model.ValladorProductBean;
import com.vallador.model.EpGroupMeal;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class SubBussinessActivity extends NavigationActivity implements View.OnClickListener {
    private LoadView mLoadView;
    private ListView lv_sub;
    private ListView lv_sub_up;
    private UpgradeComboListAdapter mUpgradeAdapter;
    private DataVerificationAdapter mAdapter;
    /**
     * Raw list whose elements are EpGroupMeal in the upgrade flow and ValladorProductBean
     * otherwise; rightClick casts them to match.
     */
    private List mDatas = new ArrayList();
    private String mName;
    private String mPhone;
    private String mLevel;
    private String applyId;
    private String applyLevel;
    private String type;
    private String storetype;
    /**
     * When true, the bulk-entry row is shown; it is hidden otherwise.
     */
    boolean miniStore;
    private String storeId;
    private boolean isStore;
    private TextView tv_goto_bulk;
    private LinearLayout ll_bulk;
    private TextView tv_title;
    private String targetId;
    private String mId;

    @Override
    protected void initVariables() {
        setASContentView(R.layout.activity_sub_bussiness);
        setSwipeBackEnable(false);
        mDatas = new ArrayList();
        // The LoadView decides whether data exists by checking the size of mDatas, so this must
        // stay the same list the adapters are built on.
        mLoadView = new LoadView(this, (FrameLayout) this.findViewById(R.id.fl_contain)) {
            @Override
            public boolean isHasData() {
                return mDatas.size() > 0;
            }
        };
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        mName = intent.getStringExtra("name");
        mPhone = intent.getStringExtra("phone");
        mLevel = intent.getStringExtra("level");
        applyId = intent.getStringExtra("applyId");
        applyLevel = intent.getStringExtra("applyLevel");
        miniStore = intent.getBooleanExtra("miniStore", false);
        storeId = intent.getStringExtra("storeId");
        isStore = intent.getBooleanExtra("isStore", false);
        type = getIntent().getStringExtra("type");
        storetype = getIntent().getStringExtra("storetype");
        targetId = getIntent().getStringExtra("targetId");
    }

    @Override
    protected void initViews() {
        lv_sub_up = findViewById(R.id.lv_sub_up);
        tv_goto_bulk = findViewById(R.id.tv_goto_bulk);
        ll_bulk = findViewById(R.id.ll_bulk);
        // lv_sub is looked up with the same id as lv_sub_up, so both fields refer to one ListView.
        // That view receives the adapters and is also the one the title tap shows or hides.
        lv_sub = findViewById(R.id.lv_sub_up);
        tv_title = findViewById(R.id.txt_title);
        if (miniStore) {
            ll_bulk.setVisibility(View.VISIBLE);
        } else {
            ll_bulk.setVisibility(View.GONE);
        }

        // Store flow, whose reply arrives under the shopProductList command.
        if (isStore) {//购买商城大礼包
            tv_title.setText("购买商城大礼包");
            registerHeadComponent("购买商城大礼包", 0, null, 0, null,
                    "下一步", 0, rightClick);
            header.setRightColor(3);
            ConnectionManager.getInstance().requestShopProductList(mContext, true, this.networkProcess, mLoadView);
        } else {
            // An empty level selects the upgrade title; any level selects the entry-type title.
            registerHeadComponent(!StringHelper.isNull(mLevel) ? "录入类型" : "见习升级套餐",
                    0, null, 0, null,
                    "下一步", 0, rightClick);
            header.setRightColor(3);
            if (!StringHelper.isNull(mLevel)) {
                tv_title.setText("新签约的店铺");
            }
            // Upgrade flow, keyed by the logged-in member's id; its reply arrives under
            // queryGmByGtitle.
            if (StringHelper.isNull(mLevel)) {
                //见习升级
                ConnectionManager.getInstance().queryGmByGtitle("10", ValladorApplication.getMember(mContext).getId(), true, this.networkProcess, mLoadView);
            } else {
                //套餐列表
                String shopType = "";
                // shopType stays empty unless type is recomend (RECOMMEND) or miniStore
                // (RECOMMEND25). It is only used by the last else branch below.
                if ("recomend".equals(type)) {
                    tv_title.setText("T订单录入");
                    shopType = "RECOMMEND";
                } else if ("miniStore".equals(type)) {
                    tv_title.setText("T订单录入");
                    shopType = "RECOMMEND25";
                }


                // When StringHelper.isNull reports it, applyId is set to a fixed marker. That
                // marker is what both the request and the later intents carry.
                if (StringHelper.isNull(applyId)) {
                    applyId = "###";
                }
                //推荐区域店
                if ("AREASTORE".equals(storetype)) {
                    ConnectionManager.getInstance().requestGetTcProductList(mContext,
                            ValladorApplication.getMember(mContext).getLevelnum(),
                            mLevel,
                            "AREASTORE",
                            applyId,
                            true, this.networkProcess, mLoadView);
                    //推荐特色店
                } else if ("SPECIALTYSTORE".equals(storetype)) {
                    ConnectionManager.getInstance().requestGetTcProductList(mContext,
                            ValladorApplication.getMember(mContext).getLevelnum(),
                            mLevel,
                            "SPECIALTYSTORE",
                            applyId,
                            true, this.networkProcess, mLoadView);
                } else if ("xxzPTStore".equals(storetype)) {
                    ConnectionManager.getInstance().requestGetTcProductList(mContext,
                            ValladorApplication.getMember(mContext).getLevelnum(),
                            mLevel,
                            "MASTERTOONLINE",
                            applyId,
                            true, this.networkProcess, mLoadView);
                } else if ("xxzZMDStore".equals(storetype)) {
                    ConnectionManager.getInstance().requestGetTcProductList(mContext,
                            ValladorApplication.getMember(mContext).getLevelnum(),
                            mLevel,
                            "MASTERTOSTANDARD",
                            applyId,
                            true, this.networkProcess, mLoadView);
                } else {
                    ConnectionManager.getInstance().requestGetTcProductList(mContext,
                            ValladorApplication.getMember(mContext).getLevelnum(),
                            mLevel,
                            shopType,
                            applyId,
                            true, this.networkProcess, mLoadView);
                }
            }
        }
    }


    @Override
    protected void initEvents() {
        tv_goto_bulk.setOnClickListener(this);
        // Tapping the title toggles the list's visibility in onClick.
        tv_title.setOnClickListener(this);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        // Both package-list replies append tcList to mDatas and keep the crisis flag, which is
        // later forwarded to the order screen. A repeated reply adds to the existing items rather
        // than replacing them, and the adapter is rebuilt each time.
        if (response.getCommand() == "product/1.1.0/tcProductList"
                || response.getCommand() == "product/2.9.110/storeTcProductList") {
            ValladorComboBean datas = (ValladorComboBean) response.getContent();
            mDatas.addAll(datas.getTcList());
            crisis = datas.isCrisis();
            mAdapter = new DataVerificationAdapter(mContext, mDatas);
            lv_sub.setAdapter(mAdapter);
        } else if (response.getCommand() == "gm/1.4.0/queryGmByGtitle") {
            List datas = (List) response.getContent();
            mDatas.addAll(datas);
            mUpgradeAdapter = new UpgradeComboListAdapter(mContext, mDatas);
            lv_sub.setAdapter(mUpgradeAdapter);
        } else if (response.getCommand() == "product/2.9.13/shopProductList") {
            ValladorOpenStoreBean datas = (ValladorOpenStoreBean) response.getContent();
            mDatas.addAll(datas.getShopList());
            mAdapter = new DataVerificationAdapter(mContext, mDatas);
            lv_sub.setAdapter(mAdapter);
        }
    }

    /**
     * Handler for the header's right button. It validates the selection and opens the order
     * confirmation screen.
     */
    View.OnClickListener rightClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every early return still calls trackViewOnClick, so analytics record the tap even
            // when nothing opens.
            if (mDatas == null || mDatas.size() == 0) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            Intent intent = new Intent(mContext, MakeSureOrderActivity.class);
            intent.putExtra("id", mId);
            boolean fromSub = false;
            // This condition matches initViews' upgrade branch, so mUpgradeAdapter is bound here.
            // Every other flow bound mAdapter, which the else branch reads.
            if (StringHelper.isNull(mLevel) && !isStore) {
                // A checked position of -1 means nothing is selected, so a toast asks the user to
                // pick a package and the handler stops.
                if (mUpgradeAdapter.getCheckPosition() == -1) {
                    Util.showToast(mContext, "请先选择一个套餐");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                List datas = new ArrayList();
                EpGroupMeal epGroupMeal = (EpGroupMeal) mDatas.get(mUpgradeAdapter.getCheckPosition());
                datas.add(epGroupMeal);
                ArrayList<EpGroupMeal> tcList = new ArrayList<>();//传输的数据
                tcList.add(epGroupMeal);
                // The one-item ArrayList goes into the Intent as a Serializable extra under
                // "datas".
                intent.putExtra("datas", tcList);
                fromSub = true;
            } else {
                int position = mAdapter.getCheckPosition();
                if (position == -1) {
                    Util.showToast(mContext, "请先选择一个套餐");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                ArrayList<ValladorProductBean> tcList = new ArrayList<>();//传输的数据
                ValladorProductBean productBean = (ValladorProductBean) mDatas.get(position);
                tcList.add(productBean);
                // The signed-shop flow forwards name, phone and level, while the store flow
                // forwards storeId and an isStore flag.
                if (!isStore) {
                    //需要店铺的信息
                    intent.putExtra("name", mName);
                    intent.putExtra("phone", mPhone);
                    intent.putExtra("level", mLevel);
                } else {
                    intent.putExtra("storeId", storeId);
                    intent.putExtra("isStore", true);
                }
                intent.putExtra("datas", tcList);
            }


            // fromSub is true only when the upgrade branch ran.
            intent.putExtra("fromSub", fromSub);
            intent.putExtra("crisis", crisis);
            intent.putExtra("applyId", applyId);
            // isRecomend is true for type recomend or miniStore, while isRecomend25 is true only
            // for miniStore. For example, type recomend gives true and false.
            intent.putExtra("isRecomend", (("recomend".equals(type) || "miniStore".equals(type)) ? true : false));
            intent.putExtra("isRecomend25", "miniStore".equals(type));
            intent.putExtra("storetype", storetype);
            startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
    /**
     * Starts false, so the first title tap shows the list.
     */
    private boolean isShowList = false;
    boolean crisis;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_title: {
                isShowList = !isShowList;
                if (isShowList) {
                    lv_sub_up.setVisibility(View.VISIBLE);
                } else {
                    lv_sub_up.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.tv_goto_bulk: {
                // Opens the bulk commodity list with fixed flags. Its applyLevel extra is filled
                // from mLevel, which holds the Intent's level extra.
                Intent intent = new Intent(mContext, CommodityListActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("isMiniStore", true);
                intent.putExtra("isBulkExamine", true);
                intent.putExtra("applyId", applyId);
                intent.putExtra("applyLevel",mLevel);
                intent.putExtra("targetId", targetId);
                intent.putExtra("isRecomend", ("recomend".equals(type) || "miniStore".equals(type) ? true : false));
                intent.putExtra("isRecomend25", "miniStore".equals(type));
                startActivity(intent);
                break;
            }
        }
        // Tracked once after either case, including taps on any other view.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
