/*
 * Binds each status entry of a goods transfer request as one node of a vertical timeline, taking
 * the node's state flags from the row bean but nearly all text, dates and member ids from the one
 * ReviewBean given through setReviewBean. A node's meaning comes from its position: index 0 is the
 * submission and index 1 the regional review. The last three rows are the counterpart review,
 * shipping and completion, and in a six-row list index 2 is a cross-region review. The first bind
 * of the shipping row also builds the order objects that its action button either sends to
 * ExchangeDeliverActivity or uses to choose a network call. Both click handlers cast the context
 * to ApplyExchnageGoodsExamineActivity, so the adapter must be built with that activity.
 */
package com.vallador.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.activity.inventory.ApplyExchnageGoodsExamineActivity;
import com.vallador.activity.inventory.ExchangeDeliverActivity;
import com.vallador.activity.inventory.model.ExchangeExamineStatusBean;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorOrderBean;
import com.vallador.model.ValladorOrderItem;
import com.vallador.model.ReviewBean;
import com.vallador.net.ConnectionManager;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.StringHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ExchangeExamineStatusListAdapter extends BaseRecyclerViewAdapter<ExchangeExamineStatusBean> {

    /**
     * Same list handed to the base adapter; only its size is read, to find the last rows.
     */
    List<ExchangeExamineStatusBean> mDatas;
    private Context context;
    SimpleDateFormat simpleDateFormat;
    /**
     * Must be set before the first bind, since every row dereferences it.
     */
    private ReviewBean reviewBean;
    ValladorOrderBean mOrder;
    ValladorOrderBean mShowOrder;
    /**
     * Only products flagged by isAttributeValue12, copied without cover image or scan flag; its
     * size decides which action the button takes.
     */
    List<ValladorOrderItem> orderItems;
    /**
     * Every product of the request, with covers and scan flags, sent as "mShowOrder" to the
     * delivery screen.
     */
    List<ValladorOrderItem> orderShowItems;
    String overflowType;
    /**
     * Set once the item lists are built, so rebinding the shipping row does not append the
     * products a second time.
     */
    boolean isCalc;

    public void setReviewBean(ReviewBean reviewBean) {
        this.reviewBean = reviewBean;
    }


    public ExchangeExamineStatusListAdapter(Context context, List<ExchangeExamineStatusBean> datas) {
        super(context, datas, R.layout.item_exchange_status);
        this.context = context;
        this.mDatas = datas;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Orders and lists start empty and are filled only when the shipping row is first bound.
        mOrder=new ValladorOrderBean();
        mShowOrder=new ValladorOrderBean();
        orderItems = new ArrayList<>();
        orderShowItems = new ArrayList<>();
    }

    @Override
    protected void bindData(BaseViewHolder holder, final ExchangeExamineStatusBean dataBean, final int position) {
        LinearLayout llRoot = holder.getView(R.id.ll_root);
        String role = "";
        String stockTypeAction = "";
        // The last row gets a 33dp minimum height and every other row 84dp.
        if (position == mDatas.size() - 1) {
            llRoot.setMinimumHeight(DeviceHelper.dip2px(context, 33));
        } else {
            llRoot.setMinimumHeight(DeviceHelper.dip2px(context, 84));
        }
        // Kept in a final local so the click listener can read it. For any value other than "50"
        // or "60" the role and action labels stay empty, so titles built from them show only their
        // suffix.
        final String overflowType = reviewBean.getOverflowType();
        if (!StringHelper.isNull(overflowType)) {
            if (overflowType.equals("50")) {
                role = "发货人";
                stockTypeAction = "调货";
            } else if (overflowType.equals("60")) {
                role = "收货人";
                stockTypeAction = "还货";
            }
        }
        TextView tv_goto_delivery = holder.getView(R.id.tv_goto_delivery);
        ImageView iv_examine_status = holder.getView(R.id.iv_examine_status);
        TextView tv_deliver_des = holder.getView(R.id.tv_deliver_des);
        TextView tv_see_deliver_detail = holder.getView(R.id.tv_see_deliver_detail);
        TextView tv_time = holder.getView(R.id.tv_time);
        // Rows are recycled, so optional views are hidden on every bind and shown again only by
        // the branch that needs them.
        tv_deliver_des.setVisibility(View.GONE);
        tv_see_deliver_detail.setVisibility(View.GONE);
        tv_goto_delivery.setVisibility(View.GONE);
        tv_time.setVisibility(View.GONE);
        // Queries trace type "32" for overflow type "50" and "33" for "60"; any other value makes
        // the click do nothing.
        tv_see_deliver_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (overflowType.equals("50")) {
                    ConnectionManager.getInstance().queryInfoByTraceType(context, reviewBean.getId(), "32", false, ((ApplyExchnageGoodsExamineActivity) context).networkProcess, null);

                } else if (overflowType.equals("60")) {
                    ConnectionManager.getInstance().queryInfoByTraceType(context, reviewBean.getId(), "33", false, ((ApplyExchnageGoodsExamineActivity) context).networkProcess, null);

                }
            }
        });
        // Built while binding the shipping row, before its click handler and detail link read the
        // lists. Example: three products, one flagged, give orderShowItems three items (the
        // flagged one marked needScan) and orderItems one.
        if (position == mDatas.size() - 2&& !isCalc) {
            isCalc=true;
            List<ReviewBean.ProductsBean> list = reviewBean.getProducts();
            for (int i = 0; i < list.size(); i++) {
                ReviewBean.ProductsBean productsBean = list.get(i);
                ValladorOrderItem valladorOrderItem = new ValladorOrderItem();
                valladorOrderItem.setProductId(list.get(i).getProductId());
                valladorOrderItem.setQuantity(list.get(i).getProductQty());
                valladorOrderItem.setPname(list.get(i).getProductName());
                valladorOrderItem.setThumbnailImage(list.get(i).getProductCover());
                valladorOrderItem.setFullname(list.get(i).getProductSpecs());
                if (productsBean.isAttributeValue12()) {
                    valladorOrderItem.setNeedScan(true);
                }
                orderShowItems.add(valladorOrderItem);

                // A flagged product gets a second, separate item in orderItems, so the two lists
                // never share an instance.
                if (productsBean.isAttributeValue12()) {
                    valladorOrderItem = new ValladorOrderItem();
                    valladorOrderItem.setProductId(list.get(i).getProductId());
                    valladorOrderItem.setQuantity(list.get(i).getProductQty());
                    valladorOrderItem.setPname(list.get(i).getProductName());
                    valladorOrderItem.setFullname(list.get(i).getProductSpecs());

                    orderItems.add(valladorOrderItem);
                }
            }
            mOrder.setOrderItems(orderItems);
            mShowOrder.setOrderItems(orderShowItems);
        }
        // Applied to every row, but the button is only made visible in the shipping row.
        tv_goto_delivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status "50" is the state in which the button reads "确认收货", so the click confirms
                // receipt instead of delivering.
                if (reviewBean.getApplyStatus().equals("50")) {
                    ConnectionManager.getInstance().updateReceiveGoods(context, reviewBean.getId(), false, ((ApplyExchnageGoodsExamineActivity) context).networkProcess, null);
                } else {
                    // With flagged items the delivery screen is opened for request code 106;
                    // without any, delivery is sent straight away with an empty second argument.
                    if (orderItems.size() > 0) {
                        Intent intent = new Intent(context, ExchangeDeliverActivity.class);
                        intent.putExtra("order", mOrder);
                        intent.putExtra("mShowOrder", mShowOrder);
                        intent.putExtra("stockType", reviewBean.getOverflowType());
                        intent.putExtra("sn", reviewBean.getId());
                        ((ApplyExchnageGoodsExamineActivity) context).startActivityForResult(intent, 106);
                    } else {
                        ConnectionManager.getInstance().transferDeliverGoods(context, reviewBean.getId(), "", false, ((ApplyExchnageGoodsExamineActivity) context).networkProcess, null);
                    }
                }
            }
        });

        View iv_status = holder.getView(R.id.iv_status);
        TextView tv_title = holder.getView(R.id.tv_title);
        LinearLayout ll_des1 = holder.getView(R.id.ll_des1);

        TextView tv_des1_title = holder.getView(R.id.tv_des1_title);

        TextView tv_des1_name = holder.getView(R.id.tv_des1_name);
        LinearLayout ll_des2 = holder.getView(R.id.ll_des2);
        TextView tv_des2_title = holder.getView(R.id.tv_des2_title);
        TextView tv_des2_name = holder.getView(R.id.tv_des2_name);

        TextView tv_cancle = holder.getView(R.id.tv_cancle);
        // Shown again on each bind because a rejected counterpart review hides it.
        ll_des1.setVisibility(View.VISIBLE);
        if (position == 0) {
            tv_title.setText("提交申请");
            tv_time.setVisibility(View.VISIBLE);
            tv_time.setText(simpleDateFormat.format(reviewBean.getCreateDate()));
            ll_des2.setVisibility(View.VISIBLE);
            tv_des1_title.setText("申请人");
            String applyMicroId = reviewBean.getApplyMicroId();
            String applyCity = reviewBean.getApplyCity();
            String deliveryCity = reviewBean.getDeliveryCity();
            // Builds "id(name)" followed by the apply city when present, e.g. "M01(Li)Hangzhou".
            tv_des1_name.setText("" + applyMicroId + "(" + reviewBean.getApplyName() + ")" + (StringHelper.isNull(applyCity) ? "" : applyCity));
            tv_des2_title.setText(role);
            tv_des2_name.setText(reviewBean.getRelationName() + (StringHelper.isNull(deliveryCity) ? "" : deliveryCity));

        } else if (position == 1) {
            // The date is set in every state, but the time view is only made visible once the
            // review has passed.
            tv_time.setText(simpleDateFormat.format(reviewBean.getZagentReviewDate()));
            // The checks run in order, so if several flags are true the last matching one sets the
            // title.
            if (dataBean.isReject()) {
                tv_title.setText("区域负责人审核未通过");
            }
            if (dataBean.isWaiting()) {
                tv_title.setText("区域负责人审核");
            }
            if (dataBean.isExamining()) {
                tv_title.setText("区域负责人审核中");
            }
            if (dataBean.isThrough()) {
                tv_time.setVisibility(View.VISIBLE);
                tv_title.setText("区域负责人审核通过");
            }
            if (dataBean.isBack()) {
                tv_title.setText("区域负责人审核中");
            }
            // Same-city cases that the regional reviewer approves automatically get a different
            // caption.
            if (isSameCityAndSameSSV()) {
                tv_des1_title.setText("区域负责人自动审核（同区域负责人同城市调货）");
            } else {
                tv_des1_title.setText("区域负责人审核");
            }

            tv_des1_name.setText(reviewBean.getZagentName());
            ll_des2.setVisibility(View.GONE);

        } else if (position == mDatas.size() - 3) {
            tv_time.setText(simpleDateFormat.format(reviewBean.getCustomerReviewDate()));

            if (dataBean.isReject()) {
                tv_title.setText(role + "审核未通过");
                ll_des1.setVisibility(View.GONE);
            }
            if (dataBean.isWaiting()) {
                tv_title.setText(role + "审核");
            }
            if (dataBean.isExamining()) {
                tv_title.setText(role + "审核中");
            }

            if (dataBean.isThrough()) {
                tv_time.setVisibility(View.VISIBLE);
                tv_title.setText(role + "审核通过");
            }
            if (dataBean.isBack()) {
                tv_title.setText(role + "审核中");
            }
            ll_des2.setVisibility(View.GONE);

        } else if (position == mDatas.size() - 2) {
            // The logged-in member's id decides who sees the deliver and confirm-receipt actions.
            String memberId = ValladorApplication.getMember(context).getId();
            String relationId = reviewBean.getRelationId();
            String applyMemberId = reviewBean.getApplyMemberId();

            tv_title.setText("发货人发货");
            // Status "20": for overflow type "50" the message and button are shown only to the
            // relation member, and for "60" only to the applicant.
            if (reviewBean.getApplyStatus().equals("20")) {
                if (!StringHelper.isNull(overflowType)) {
                    if (overflowType.equals("50")) {
                        tv_deliver_des.setText("已生成D订单，请您及时发货");
                        if (memberId.equals(relationId)) {
                            tv_deliver_des.setVisibility(View.VISIBLE);
                            tv_goto_delivery.setVisibility(View.VISIBLE);
                        }
                    } else if (overflowType.equals("60")) {
                        tv_deliver_des.setText("已生成DH订单，请您及时发货");
                        if (memberId.equals(applyMemberId)) {
                            tv_deliver_des.setVisibility(View.VISIBLE);
                            tv_goto_delivery.setVisibility(View.VISIBLE);
                            tv_goto_delivery.setText("去发货");
                        }
                    }
                }


            } else if (reviewBean.getApplyStatus().equals("50") || reviewBean.getApplyStatus().equals("60")) {
                // Statuses "50" and "60" both mark shipping as done; the detail link appears only
                // when flagged items exist.
                tv_title.setText("发货已完成");
                if (orderItems.size() > 0)
                    tv_see_deliver_detail.setVisibility(View.VISIBLE);
                tv_time.setVisibility(View.VISIBLE);
                // Under status "50" the confirm-receipt button goes to the party opposite the
                // sender: the applicant for type "50", the relation member for "60".
                if (reviewBean.getApplyStatus().equals("50")) {
                    if (overflowType.equals("50")) {
                        if (memberId.equals(applyMemberId)) {
                            tv_goto_delivery.setVisibility(View.VISIBLE);
                            tv_goto_delivery.setText("确认收货");
                        }

                    } else if (overflowType.equals("60")) {
                        if (memberId.equals(relationId)) {
                            tv_goto_delivery.setVisibility(View.VISIBLE);
                            tv_goto_delivery.setText("确认收货");
                        }
                    }

                }
            }
            // Set in every status, but the time only shows in the completed branch.
            tv_time.setText(simpleDateFormat.format(reviewBean.getDeliveryTime()));

        } else if (position == mDatas.size() - 1) {

            // Icon and connector of this final row are still styled by the state checks below;
            // only the connector is hidden.
            tv_title.setText(stockTypeAction + "完成");
            //下面的竖线不画
            iv_status.setVisibility(View.GONE);
            // The completion time is shown only once the request status is "60".
            if (reviewBean.getApplyStatus().equals("60")) {
                tv_title.setText(stockTypeAction + "完成");
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText(simpleDateFormat.format(reviewBean.getCompleteTime()));
            }
        }
        //共6个节点时，下标为2的节点是跨区域负责人审核节点
        if (mDatas.size() == 6 && position == 2) {
            // In a six-row list the position chain takes indexes 0, 1, 3, 4 and 5, so this block
            // alone fills index 2.
            if (dataBean.isReject()) {
                tv_title.setText("跨区域负责人审核未通过");
            }
            if (dataBean.isWaiting()) {
                tv_title.setText("跨区域负责人审核");
            }
            if (dataBean.isExamining()) {
                tv_title.setText("跨区域负责人审核中");
            }
            if (dataBean.isThrough()) {
                tv_time.setVisibility(View.VISIBLE);
                tv_title.setText("跨区域负责人审核通过");
            }
            if (dataBean.isBack()) {
                tv_title.setText("跨区域负责人审核中");
            }
            tv_time.setText(simpleDateFormat.format(reviewBean.getCenterReviewDate()));
            tv_des1_title.setText("跨区域负责人审核");
            tv_des1_name.setText(reviewBean.getCenterName());
            ll_des2.setVisibility(View.GONE);
        }


        // State styling runs after the text. A rejected node's icon and line are set last, so they
        // win if several flags are true.
        if (dataBean.isWaiting()) {
            iv_examine_status.setBackgroundResource(R.drawable.ico_examine_wait);
            iv_status.setBackgroundColor(Color.parseColor("#CBCBCB"));
        }
        if (dataBean.isBack()) {
            iv_examine_status.setBackgroundResource(R.drawable.ico_examine_wait);
            iv_status.setBackgroundColor(Color.parseColor("#CBCBCB"));
        }
        if (dataBean.isThrough()) {
            //已通过；isBacRed时竖线显示为红色
            iv_examine_status.setBackgroundResource(R.drawable.ico_examined);
            iv_status.setBackgroundColor(Color.parseColor("#DD95FF"));
            if (dataBean.isBacRed()) {
                iv_status.setBackgroundColor(Color.parseColor("#FF9595"));
            }
        }
        if (dataBean.isExamining()) {
            iv_examine_status.setBackgroundResource(R.drawable.ico_examining);
            iv_status.setBackgroundColor(Color.parseColor("#CBCBCB"));
        }
        // The reject reason always comes from the shared ReviewBean, whichever node is rejected.
        if (dataBean.isReject()) {
            tv_cancle.setVisibility(View.VISIBLE);
            tv_cancle.setText("驳回原因：" + reviewBean.getRejectReason());

            iv_examine_status.setBackgroundResource(R.drawable.ico_examine_cancle);
            iv_status.setBackgroundColor(Color.parseColor("#CBCBCB"));
        } else {
            // Hidden again for any node that is not rejected, since the view may come from a
            // recycled rejected row.
            tv_cancle.setVisibility(View.GONE);
        }
    }

    /**
     * True only for same-city requests where either no center member is set and a zagent exists,
     * or the center member id equals zagent. Example: same city, center "A", zagent "A" gives
     * true; center "A", zagent "B" gives false.
     */
    private boolean isSameCityAndSameSSV() {
        boolean isSSv = false;
        String zagent = reviewBean.getZagent();
        String centerMemberId = reviewBean.getCenterMemberId();
        if (reviewBean.getSameCity()) {
            if (StringHelper.isNull(centerMemberId)) {
                if (!StringHelper.isNull(zagent)) {
                    isSSv = true;
                }
            } else {
                if (!StringHelper.isNull(centerMemberId) && centerMemberId.equals(zagent)) {
                    isSSv = true;
                }
            }
        } else {
            isSSv = false;
        }
        return isSSv;
    }





}
