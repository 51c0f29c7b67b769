/*
 * Screen for filing a stock exchange or transfer request with another member, in one of three
 * modes. Choosing a mode sets isBack, isSpanReturn, stockType and the labels. Typing an
 * 8-character member ID starts a lookup, and a good reply stores tradeId, which must be set before
 * products can be added. Products picked in SelectExchangeGoodsActivity come back through
 * onActivityResult into the datas list shared with the adapter. Submitting turns datas into JSON
 * and sends it through one of two ConnectionManager calls; on success it posts an EventBus refresh
 * and opens the success screen.
 */
package com.vallador.activity.inventory;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.AddressManagerActivity;
import com.vallador.activity.inventory.model.RealeseBean;
import com.vallador.adapter.ExchangeAddProductsListAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.AppConstans;
import com.vallador.model.ValladorProductBean;
import com.vallador.model.ValladorReceiptAddrBean;
import com.vallador.model.AreaBean;
import com.vallador.model.ReviewBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.custom.NoStockWindow;
import com.vallador.utils.DialogHelp;
import com.google.gson.Gson;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Network replies arrive through onNetworkAction and onRequestFaildAction, and each handler picks
 * its branch by the command string of the response.
 */
public class ApplyExchnageGoodsActivity extends NavigationActivity  implements View.OnClickListener{
    private LinearLayout ll_return_goods;
    private LinearLayout ll_return_goods_span;
    private LinearLayout ll_get_goods;
    private TextView tv_store_name,tv_add_product,tv_exchange_name_type,tv_product_type;
    private RecyclerView rv_add_exchange_product;
    private TextView tv_apply;
    private  EditText et_id,et_back_sn;
    private CheckBox cb_get_goods,cb_return_goods,cb_return_goods_span,cb_self,cb_diliver;
    /**
     * True only in the ll_return_goods mode; it is sent with the member lookup and makes the
     * submit call addCrossFlagship instead of addStockOverflowNew.
     */
    boolean isBack;
    /**
     * True only in the ll_return_goods_span mode; together with isBack it decides whether the
     * product picker gets the isCrossFlagShip extra.
     */
    private boolean isSpanReturn;
    ExchangeAddProductsListAdapter exchangeAddProductsListAdapter;
    private LinearLayout ll_self, ll_diliver;
    private LinearLayout lin_addr_choise,ll_userInfo;
    private TextView tv_address,tv_name,tv_phone,tv_center_area,tv_back_sn;
    private LinearLayout ll_back_sn;
    private ValladorReceiptAddrBean mReceiptAddress;
    private AreaBean mArea;
    Gson gson;
    /**
     * Sent with the member lookup, the product picker intent and the submit call, so a mode change
     * before these calls changes all three requests.
     */
    String stockType = "";
    String memberCardno;
    /**
     * Set only from the lookup reply and emptied by clearSearchData; it stays null until the first
     * lookup, and StringHelper.isNull on it blocks adding products.
     */
    String tradeId;
    String deliveryType = "-1";
    String zagentname = "";
    /**
     * Backing list of exchangeAddProductsListAdapter, always changed in place (clear, addAll) so
     * the adapter keeps the same reference; each change is followed by notifyDataSetChanged.
     */
    ArrayList<ValladorProductBean> datas = new ArrayList<>();
    /**
     * Scratch list rebuilt from datas on every submit before it is serialized.
     */
    ArrayList<TransBean> transDatas = new ArrayList<>();

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        // Loads the layout whose views initViews later looks up by id.
        setContentView(R.layout.activity_apply_exchange_product);
        gson = new Gson();
    }

    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeader();
        // The screen starts with the transfer stock type before any mode row has been tapped.
        stockType = ConstantInventory.TRANSFER;
        ll_back_sn = (LinearLayout) findViewById(R.id.ll_back_sn);
        tv_product_type = (TextView) findViewById(R.id.tv_product_type);
        tv_back_sn = (TextView) findViewById(R.id.tv_back_sn);
        tv_exchange_name_type = (TextView) findViewById(R.id.tv_exchange_name_type);
        //收货人信息
        ll_userInfo = (LinearLayout) findViewById(R.id.lin_user_info);
        tv_center_area = (TextView) findViewById(R.id.tv_center_area);
        tv_name = (TextView) findViewById(R.id.txt_name);
        tv_phone = (TextView) findViewById(R.id.txt_phone);
        tv_address = (TextView) findViewById(R.id.tv_center_area);
        lin_addr_choise = (LinearLayout) findViewById(R.id.lin_addr_choise);

        et_id = (EditText) findViewById(R.id.et_id);
        et_back_sn = (EditText) findViewById(R.id.et_back_sn);
        tv_apply = (TextView) findViewById(R.id.tv_apply);
        tv_store_name = (TextView) findViewById(R.id.tv_name);
        tv_add_product = (TextView) findViewById(R.id.tv_add_product);
        cb_get_goods = (CheckBox) findViewById(R.id.cb_get_goods);
        cb_return_goods = (CheckBox) findViewById(R.id.cb_return_goods);
        cb_return_goods_span = (CheckBox) findViewById(R.id.cb_return_goods_span);
        ll_return_goods = (LinearLayout) findViewById(R.id.ll_return_goods);
        ll_return_goods_span = (LinearLayout) findViewById(R.id.ll_return_goods_span);
        ll_get_goods = (LinearLayout) findViewById(R.id.ll_get_goods);
        ll_self = (LinearLayout) findViewById(R.id.ll_self);
        ll_diliver = (LinearLayout) findViewById(R.id.ll_diliver);
        cb_diliver = (CheckBox) findViewById(R.id.cb_diliver);
        cb_self = (CheckBox) findViewById(R.id.cb_self);
        rv_add_exchange_product = (RecyclerView) findViewById(R.id.rv_add_exchange_product);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_add_exchange_product.setLayoutManager(linearLayoutManager);
        // Read once here; the watcher compares typed IDs against it to refuse the member's own
        // card number.
        memberCardno = ValladorApplication.getMember(mContext).getMemberCardno();
        exchangeAddProductsListAdapter = new ExchangeAddProductsListAdapter(mContext, datas);
        rv_add_exchange_product.setAdapter(exchangeAddProductsListAdapter);
        et_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                 // A lookup fires only at exactly 8 characters. Typing the 8th digit sends the
                 // query, and deleting one digit (length 7) takes the else branch, which empties
                 // the names, tradeId and the product list.
                 if (s.length()==8){
                     if (s.toString().equals(memberCardno)){
                         Util.showToast(mContext, "不能输入自己的ID，请输入店长ID");
                         // Clearing the field triggers this watcher again with length 0, so the
                         // else branch also resets tradeId and the product list.
                         et_id.setText("");
                         return;
                     }
                     // The reply comes back to onNetworkAction, or to onRequestFaildAction on
                     // failure, under the queryReleaseMember command.
                     ConnectionManager.getInstance().queryReleaseMemberNew(mContext,isBack, s.toString(), stockType, false, networkProcess,null);
                }else {
                     if (!StringHelper.isNull(tv_name.getText().toString())){
                         tv_name.setText("");
                     }
                     clearSearchData();
                     if (datas.size()>0){
                         datas.clear();
                         exchangeAddProductsListAdapter.notifyDataSetChanged();
                     }
                 }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void setTitle() {
        View.OnClickListener back_listener =
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ApplyExchnageGoodsActivity.this.finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);

                    }
                };
        View.OnClickListener right_listener =
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                };
        // Registers the header with a title and a back button that finishes the screen; the
        // right-hand slot gets no text, icon or listener.
        this.registerHeadComponent("申请调换货", 0, "返回", R.drawable.ico_back, back_listener, "", 0, null);
    }

    @Override
    protected void initEvents() {
        // Every clickable row and button below goes through the shared onClick switch.
        ll_get_goods.setOnClickListener(this);
        ll_return_goods.setOnClickListener(this);
        ll_return_goods_span.setOnClickListener(this);
        tv_add_product.setOnClickListener(this);
        tv_apply.setOnClickListener(this);
        ll_self.setOnClickListener(this);
        ll_diliver.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_return_goods:
                Util.showToast(mContext, "跨区域调货-仅限俏妃系列");
                tv_exchange_name_type.setText("调货对象");
                et_id.setHint("请输入调货人8位ID号");
                tv_store_name.setHint("请输入调货人姓名");
                tv_add_product.setText("+ 添加调货商品");
                tv_product_type.setText("调货商品");
                // Unlike the other two modes, this case leaves the visibility of ll_back_sn
                // unchanged.
                isBack = true;
                isSpanReturn = false;
                stockType = ConstantInventory.TRANSFER;
                // The reset runs only when switching into a mode that is not yet checked, so
                // tapping the current mode again keeps the chosen products. The other two mode
                // boxes are unchecked and the product list is emptied because items picked for
                // another stock type no longer apply.
                if (!cb_return_goods.isChecked()) {
                    cb_get_goods.setChecked(false);
                    cb_return_goods_span.setChecked(false);
                    cb_return_goods.setChecked(!cb_return_goods.isChecked());
                    datas.clear();
                    exchangeAddProductsListAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.ll_return_goods_span:
                tv_exchange_name_type.setText("收货人");
                et_id.setHint("请输入收货人8位ID号");
                tv_store_name.setHint("请输入收货人姓名");
                ll_back_sn.setVisibility(View.GONE);
                tv_add_product.setText("+ 添加还货商品");
                tv_product_type.setText("还货商品");
                isBack = false;
                isSpanReturn = true;
                stockType = ConstantInventory.BACK;
                if (!cb_return_goods_span.isChecked()) {
                    cb_return_goods_span.setChecked(!cb_return_goods_span.isChecked());
                    cb_get_goods.setChecked(false);
                    cb_return_goods.setChecked(false);
                    datas.clear();
                    exchangeAddProductsListAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.ll_get_goods:
                tv_exchange_name_type.setText("发货人");
                tv_add_product.setText("+ 添加调货商品");
                et_id.setHint("请输入发货人8位ID号");
                tv_store_name.setHint("请输入发货人姓名");
                tv_product_type.setText("调货商品");
                ll_back_sn.setVisibility(View.GONE);
                isBack = false;
                isSpanReturn = false;
                stockType = ConstantInventory.TRANSFER;
                if (!cb_get_goods.isChecked()) {
                    cb_get_goods.setChecked(!cb_get_goods.isChecked());
                    cb_return_goods.setChecked(false);
                    cb_return_goods_span.setChecked(false);
                    datas.clear();
                    exchangeAddProductsListAdapter.notifyDataSetChanged();
                }


                break;
            case R.id.tv_add_product:

                // Needs a successful member lookup first, since tradeId is filled only from the
                // lookup reply.
                if (StringHelper.isNull(tradeId)) {
                    Util.showToast(mContext, "请先填写店长ID");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                Intent intent = new Intent(mContext, SelectExchangeGoodsActivity.class);
                // The current selection goes along as a Serializable list under the datas extra.
                intent.putExtra("datas", datas);
                if (isSpanReturn||isBack){
                    intent.putExtra("isCrossFlagShip",true);
                }
                cb_get_goods.isChecked();

                intent.putExtra("title","添加调货商品");

                intent.putExtra("tradeId",tradeId);
                intent.putExtra("stockType",stockType);
                // onActivityResult takes the returned list when the picker finishes with result
                // code 105.
                startActivityForResult(intent, 105);
                break;

            case R.id.tv_apply:
                // This checks only the text field, while the product list check below depends on
                // tradeId through the add-product step.
                if (StringHelper.isNull(et_id.getText().toString().trim())) {
                    Util.showToast(mContext, "请先输入店长ID");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                if (datas.size() == 0) {
                    Util.showToast(mContext, "请先选择换货商品");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Cleared first so a second tap on submit does not send the products twice.
                transDatas.clear();
                // Each product becomes an id plus its chosen count as text. For example, two
                // products with counts 3 and 1 give
                // [{"productId":"a","quantity":"3"},{"productId":"b","quantity":"1"}].
                for (int i = 0; i < datas.size(); i++) {
                    ValladorProductBean bean = datas.get(i);
                    transDatas.add(new TransBean(bean.getId(), bean.getCount() + ""));
                }
                String trans = gson.toJson(transDatas);
                // The endpoint depends only on isBack, so both the get-goods mode and the span
                // mode go to addStockOverflowNew.
                if (isBack) {
                    ConnectionManager.getInstance().addCrossFlagship(mContext, tradeId, stockType, trans, "",false, networkProcess);
                } else {
                    ConnectionManager.getInstance().addStockOverflowNew(mContext, tradeId, stockType, trans, "",false, networkProcess);
                }
                break;

        }
        // Records the click for analytics once per click; the early returns above make this call
        // themselves because they skip this line.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * Opens the address list with request code 1; the chosen address comes back in the RESULT_OK
     * branch of onActivityResult.
     */
    public void choiceAddress(View view) {
        Intent intent = new Intent(mContext, AddressManagerActivity.class);
        intent.putExtra("isFromOrder", true);
        startActivityForResult(intent, 1);
    }

    private void bindAddress() {
        // The recipient block is shown only when an address has been chosen, and tv_center_area
        // switches between a bold dark style with a map icon and a plain grey style without one.
        ll_userInfo.setVisibility(mReceiptAddress != null ? View.VISIBLE : View.GONE);
        if (mReceiptAddress != null) {
            tv_name.setText(mReceiptAddress.getConsignee());
            tv_phone.setText(mReceiptAddress.getPhone());
            tv_address.setText(mReceiptAddress.getAreaName() + mReceiptAddress.getAddress());
            tv_center_area.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_map_new, 0, 0, 0);
            tv_center_area.setTextColor(Color.parseColor("#282828"));
            tv_center_area.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            tv_center_area.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            tv_center_area.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tv_center_area.setTextColor(Color.parseColor("#939393"));
            tv_center_area.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            tv_center_area.setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's result replaces the whole product list rather than appending to it.
        if (resultCode == 105 && data != null) {
            // 重新赋值到adapter数据
            ArrayList<ValladorProductBean> selectedProducts = (ArrayList<ValladorProductBean>) data.getSerializableExtra("data");
            datas.clear();
            datas.addAll(selectedProducts);
            exchangeAddProductsListAdapter.notifyDataSetChanged();
        }
        if (resultCode == RESULT_OK) {
            // Any RESULT_OK result is read as an address here: the addr extra is cast and wrapped
            // in an AreaBean before binding.
            mReceiptAddress = (ValladorReceiptAddrBean) data.getSerializableExtra("addr");
            mArea = new AreaBean(mReceiptAddress);
            bindAddress();
        }
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // The lookup reply shows the name as realname(levelname), for example a realname Li and
        // levelname Agent give Li(Agent). It stores the member id as tradeId and empties the
        // product list, since earlier picks belonged to the previous member.
        if (response.getCommand() == "stockOverflow/2.9.29/queryReleaseMember") {
            RealeseBean obj = (RealeseBean) response.getContent();
            String realName = obj.getRealname();
            tv_store_name.setText(realName+"("+obj.getLevelname()+")");
            zagentname = obj.getZagentname();
            tradeId =   obj.getId();
            datas.clear();
            exchangeAddProductsListAdapter.notifyDataSetChanged();
        } else if (response.getCommand() == "stockOverflow/2.9.44/addStockOverflow"||response.getCommand() == "stockOverflow/2.9.52/addBackCrossFlagship"||response.getCommand() == "stockOverflow/2.9.98/addCrossFlagship") {
            EventBus.getDefault().post(AppConstans.EventBusMsg.REFRESH_EXCHANGE_PRODUCT_MY_APPLY_DATA);
            ReviewBean mReview = (ReviewBean) response.getContent();
            String id = mReview.getId();
            Util.showToast(mContext, response.getMsg());
            Intent  intent = new Intent(mContext, ApplyExchnageGoodsSuccessActivity.class);
            intent.putExtra("zagentname", mReview.getZagentName());
            intent.putExtra("id", id);
            intent.putExtra("overflowType", mReview.getOverflowType());
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // A failed lookup empties the ID field, which through the watcher clears the product list,
        // and also clears the stored member data.
        if ("stockOverflow/2.9.29/queryReleaseMember" == response.getCommand()) {
            et_id.setText("");
            clearSearchData();
            // Codes 401 and 402 show a two-button dialog whose buttons only record the click, and
            // the return skips the generic message below.
            if (response.getCode() == 401||response.getCode() == 402){
                DialogHelp.showMsgTwoButtonTitle(mContext, "非常抱歉", response.getMsg(), "确定", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                return;
            }
        }
        // Code 477 carries a comma-separated message, split into the list shown by NoStockWindow;
        // for example, A,B gives the two entries A and B. Any other failure code shows its message
        // as a toast.
        if (response.getCode() == 477) {
            List<String> list = Arrays.asList(response.getMsg().split(","));
            final NoStockWindow popWindow3 = new NoStockWindow(mContext, list);
            popWindow3.show();
        } else {
            Util.showToast(mContext, response.getMsg());
        }
    }

    /**
     * Setting tradeId to an empty string makes the StringHelper.isNull check in the add-product
     * case refuse to open the picker.
     */
    private void clearSearchData() {
        tv_name.setText("");
        tv_store_name.setText("");
        zagentname = "";
        tradeId = "";
    }

    /**
     * Gson uses the field names productId and quantity as the JSON keys of each submitted item, so
     * renaming a field changes the request body.
     */
    class TransBean {
        private String productId;
        private String quantity;

        public TransBean(String productId, String quantity) {
            this.productId = productId;
            this.quantity = quantity;
        }
    }
}
