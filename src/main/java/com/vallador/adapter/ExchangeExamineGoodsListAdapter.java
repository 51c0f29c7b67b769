package com.vallador.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.activity.inventory.ApplyExchnageGoodsExamineActivity;
import com.vallador.activity.inventory.ExchangeDeliverActivity;
import com.vallador.activity.inventory.ExchangeGoodsActivity;
import com.vallador.activity.inventory.v3.ExchangeGoodsNewActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorOrderBean;
import com.vallador.model.ValladorOrderItem;
import com.vallador.model.ReviewBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.custom.CancelReasonWindow;
import com.melvetix.utils.StringHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ExchangeExamineGoodsListAdapter extends BaseRecyclerViewAdapter<ReviewBean> {

    private Context context;
    boolean isDone;
    boolean waite;
    boolean isReject;
    boolean isThrough;
    boolean isDestroy;
    SimpleDateFormat simpleDateFormat;
    private String status;
    public boolean isReject() {
        return isReject;
    }

    public void setReject(boolean reject) {
        isReject = reject;
    }

    public boolean isThrough() {
        return isThrough;
    }

    public void setThrough(boolean through) {
        isThrough = through;
    }


    public void setDone(boolean done) {
        isDone = done;
    }

    public void setWaite(boolean waite) {
        this.waite = waite;
    }

    public void setDestroy(boolean destroy) {
        isDestroy = destroy;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ExchangeExamineGoodsListAdapter(Context context, List<ReviewBean> list) {
        super(context, list, R.layout.item_exchange_examine_goods);
        this.context = context;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    protected void bindData(BaseViewHolder holder, ReviewBean item, int position) {

        RecyclerView rvProducts = (RecyclerView) holder.getView(R.id.rv_product);

        //登录用户Id
        String myId = ValladorApplication.getMember(context).getId();
        String relaId = item.getRelationId();
        String agentId = item.getZagent();
        String applyMemberId = item.getApplyMemberId();
        String centerMemberId = item.getCenterMemberId();
        //去发货
        TextView tvGotoDelivery = (TextView) holder.getView(R.id.tv_goto_delivery);

        holder.getView(R.id.tv_refuse).setOnClickListener(v -> {


            new CancelReasonWindow(context,"") {
                @Override
                public void click(String content) {
                     refuseApply("30",content,item.getId());
                    dismiss();
                }
            }.show();
        });
        tvGotoDelivery.setVisibility(View.GONE);
        String overflowType = item.getOverflowType();
        if (item.getApplyStatus().equals("20")) { //待发货
            if(!StringHelper.isNull(overflowType)){
                if(overflowType.equals("50")){
                    if(myId.equals(relaId)) {
                        tvGotoDelivery.setVisibility(View.VISIBLE);
                        tvGotoDelivery.setText("去发货");
                    }
                }else if(overflowType.equals("60")){
                    if(myId.equals(applyMemberId)) {
                        tvGotoDelivery.setVisibility(View.VISIBLE);
                        tvGotoDelivery.setText("去发货");
                    }
                }
            }
        } else if (item.getApplyStatus().equals("50") || item.getApplyStatus().equals("60")) {//待收货  已完成
            if (item.getApplyStatus().equals("50")){
                if("50".equals(overflowType)){
                    if(myId.equals(applyMemberId)) {
                        tvGotoDelivery.setVisibility(View.VISIBLE);
                        tvGotoDelivery.setText("确认收货");
                    }
                }else if("60".equals(overflowType)){
                    if(myId.equals(relaId)) {
                        tvGotoDelivery.setVisibility(View.VISIBLE);
                        tvGotoDelivery.setText("确认收货");
                    }
                }
            }
        }
        tvGotoDelivery.setOnClickListener(v -> {
            if (item.getApplyStatus().equals("50")){
                ConnectionManager.getInstance().updateReceiveGoods(context, item.getId(), false, ((ExchangeGoodsNewActivity) context).networkProcess, null);
            }else{
                ValladorOrderBean order = new ValladorOrderBean();
                ValladorOrderBean mShowOrder = new ValladorOrderBean();
                List<ValladorOrderItem> optionOrderItems = new ArrayList<>();
                List<ValladorOrderItem> showOrderItems = new ArrayList<>();
                List<ReviewBean.ProductsBean> productsBeans = item.getProducts();
                for (int i = 0; i < productsBeans.size(); i++) {
                    ReviewBean.ProductsBean bean = productsBeans.get(i);
                    ValladorOrderItem valladorOrderItem = new ValladorOrderItem();
                    valladorOrderItem.setProductId(productsBeans.get(i).getProductId());
                    valladorOrderItem.setQuantity(productsBeans.get(i).getProductQty());
                    valladorOrderItem.setPname(productsBeans.get(i).getProductName());
                    valladorOrderItem.setThumbnailImage(productsBeans.get(i).getProductCover());
                    valladorOrderItem.setFullname(productsBeans.get(i).getProductSpecs());
                    if (bean.isAttributeValue12()) {
                        valladorOrderItem.setNeedScan(true);
                    }
                    showOrderItems.add(valladorOrderItem);
                    if (bean.isAttributeValue12()) {
                        ValladorOrderItem valladorOrderItem1 = new ValladorOrderItem();
                        valladorOrderItem1.setProductId(productsBeans.get(i).getProductId());
                        valladorOrderItem1.setQuantity(productsBeans.get(i).getProductQty());
                        valladorOrderItem1.setPname(productsBeans.get(i).getProductName());
                        valladorOrderItem1.setFullname(productsBeans.get(i).getProductSpecs());
                        optionOrderItems.add(valladorOrderItem1);

                    }
                }
                order.setOrderItems(optionOrderItems);
                mShowOrder.setOrderItems(showOrderItems);
                if (optionOrderItems.size() > 0) {
                    Intent intent = new Intent(context, ExchangeDeliverActivity.class);
                    intent.putExtra("order", order);
                    intent.putExtra("mShowOrder", mShowOrder);
                    intent.putExtra("stockType", item.getOverflowType());
                    intent.putExtra("sn", item.getId());
                    ((ExchangeGoodsNewActivity) context).startActivityForResult(intent, 106);
                } else {
                    ConnectionManager.getInstance().transferDeliverGoods(context, item.getId(), "", false, ((ExchangeGoodsNewActivity)context).networkProcess, null);
                }
            }

        });
        holder.getView(R.id.tv_confirm).setOnClickListener(v -> {
                confirmApply("20",item.getId());


        });
        holder.getView(R.id.tv_see_detail).setOnClickListener(v -> {
            Intent intent = new Intent(context, ApplyExchnageGoodsExamineActivity.class);
            intent.putExtra("id", item.getId());
            intent.putExtra("status", status);
            intent.putExtra("overflowType",item.getOverflowType());
            context.startActivity(intent);
        });

        //商品列表超过3条时只展示3条数据
        TextView tv_see_all_product = (TextView) holder.getView(R.id.tv_see_all_product);
        ArrayList datas = (ArrayList) item.getProducts();
        ArrayList showData[] = {new ArrayList()};
        if (datas.size() > 3) {
            tv_see_all_product.setVisibility(View.VISIBLE);
            showData[0].addAll(datas.subList(0, 3));
        } else {
            showData[0].addAll(datas);
            tv_see_all_product.setVisibility(View.GONE);
        }
        ExchangeGoodsProductListAdapter exchangeGoodsProductListAdapter = new ExchangeGoodsProductListAdapter(context, showData[0]);
        rvProducts.setLayoutManager(new LinearLayoutManager(context));
        rvProducts.setNestedScrollingEnabled(false);
        rvProducts.setAdapter(exchangeGoodsProductListAdapter);

        final boolean[] isShowDetail = {false};

        tv_see_all_product.setOnClickListener(v -> {
            showData[0].clear();

            if (isShowDetail[0]) {  //收起
                showData[0].addAll(datas.subList(0, 3));
            } else {  //全部展开
                showData[0].addAll(datas);
            }
            exchangeGoodsProductListAdapter.notifyDataSetChanged();
            isShowDetail[0] = !isShowDetail[0];
        });

        ImageView iv_status = (ImageView) holder.getView(R.id.iv_status);
        LinearLayout ll_confirm_and_refuse = (LinearLayout) holder.getView(R.id.ll_confirm_and_refuse);
        TextView tv_reject_reason = (TextView) holder.getView(R.id.tv_reject_reason);

        String status = item.getApplyStatus();

        if (isReject) {  //驳回 要显示驳回原因
            if (!StringHelper.isNull(item.getRejectReason())) {
                tv_reject_reason.setVisibility(View.VISIBLE);
                tv_reject_reason.setText("驳回原因：" + item.getRejectReason());
            } else {
                tv_reject_reason.setVisibility(View.GONE);
            }
        } else {
            tv_reject_reason.setVisibility(View.GONE);
        }
        //申请关系 直接找上级  并且状态时待审批 agent等于自己  同意驳回 ：（上级审核中 中心审核中 申请人审核中） 和 （申请方收货 申请方确认已收货）
        //CENTERMEMBERID 中心 ZAGENT 上级  AGENTID 申请方

        //正审核中再单独判断
        iv_status.setVisibility(View.GONE);
        ll_confirm_and_refuse.setVisibility(View.GONE);

        if (status.equals("15")){
            if (myId.equals(relaId)){
                ll_confirm_and_refuse.setVisibility(View.VISIBLE);
            }
            iv_status.setImageResource(R.drawable.ico_exchange_examine_user);
            iv_status.setVisibility(View.VISIBLE);
        }else if (status.equals("10")){
            if (myId.equals(agentId)){
                ll_confirm_and_refuse.setVisibility(View.VISIBLE);
            }
            iv_status.setImageResource(R.drawable.ico_exchange_examine_sv);
            iv_status.setVisibility(View.VISIBLE);
        } else if (status.equals("13")) {
            if (myId.equals(centerMemberId)){
                ll_confirm_and_refuse.setVisibility(View.VISIBLE);
            }
            iv_status.setImageResource(R.drawable.ico_exchange_examine_user_sv);
            iv_status.setVisibility(View.VISIBLE);
        }else if (status.equals("12")) {  //上级退回
            iv_status.setImageResource(R.drawable.ico_exchange_examiner_svreturn);
            iv_status.setVisibility(View.VISIBLE);
        }else if (status.equals("14")) {  //中心退回
            iv_status.setImageResource(R.drawable.ico_exchange_examiner_user_svreturn);
            iv_status.setVisibility(View.VISIBLE);
        }else if (status.equals("20")) { //同意
            iv_status.setImageResource(R.drawable.ico_exchange_examiner_user_pass);
            iv_status.setVisibility(View.VISIBLE);
        }else if (status.equals("30")) {  //驳回
            iv_status.setImageResource(R.drawable.ico_exchange_examiner_user_return);
            iv_status.setVisibility(View.VISIBLE);

        }else if (status.equals("40")) {  //作废
            iv_status.setImageResource(R.drawable.ico_exchange_examine_cancle);
            iv_status.setVisibility(View.VISIBLE);

        }else if (status.equals("50")) {  //待收货
            iv_status.setImageResource(R.drawable.ico_exchange_examine_send);
            iv_status.setVisibility(View.VISIBLE);

        }else if (status.equals("60")) {  //完成
            iv_status.setImageResource(R.drawable.ico_exchange_examine_finished);
            iv_status.setVisibility(View.VISIBLE);

        }else{
            ll_confirm_and_refuse.setVisibility(View.GONE);
        }

        TextView tvStoreType = (TextView) holder.getView(R.id.tv_store_type);
        TextView tvNameApply = (TextView) holder.getView(R.id.tv_name_apply);
        TextView tvNameExchange = (TextView) holder.getView(R.id.tv_name_exchange);
        TextView tvProductCount = (TextView) holder.getView(R.id.tv_product_count);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);

        tvNameApply.setText("姓名：" + item.getApplyName());
        tvNameExchange.setText("姓名：" + item.getRelationName());
        tvTime.setText("提交时间：" + simpleDateFormat.format(Long.valueOf(item.getCreateDate())));
        String agree = "是否同意？";
        if (myId.equals(relaId)){
            if (status.equals("20") || status.equals("50") || status.equals("60")) {
                agree = "已同意";
            }
        }
        if (myId.equals(agentId)){
            if (status.equals("15") || status.equals("20") || status.equals("50") || status.equals("60")) {
                agree = "已同意";
            }
        }
        if(!StringHelper.isNull(overflowType)) {
            if (overflowType.equals("50")) {
                tvProductCount.setText("调货商品 共" + datas.size() + "种商品");
                tvTitle.setText(item.getApplyName() + "申请调货，"+agree);
                tvStoreType.setText("发货人");
                tvStoreType.setBackgroundResource(R.drawable.corner_8_ff8);
            } else if (overflowType.equals("60")) {
                tvProductCount.setText("还货商品 共" + datas.size() + "种商品");
                tvTitle.setText(item.getApplyName() + "申请还货，"+agree);
                tvStoreType.setText("收货人");
                tvStoreType.setBackgroundResource(R.drawable.corner_8_46c);
            }
        }

    }

    private void refuseApply(String type,String reson,String sn){
        ConnectionManager.getInstance().reviewStockOverflow(context, sn, type, reson,  false, ((ExchangeGoodsNewActivity) context).networkProcess, null);
    }
    private void confirmApply(String type,String sn){
        ConnectionManager.getInstance().reviewStockOverflow(context, sn, type, "",  false, ((ExchangeGoodsNewActivity) context).networkProcess, null);
    }
}
