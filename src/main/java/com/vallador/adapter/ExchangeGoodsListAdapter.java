/*
 * Binds each exchange review record to a card showing the applicant, the submission time, a status
 * stamp image, a status label and a nested list of its products. The record's applyStatus code
 * picks both the stamp and the label. overflowType decides whether the card reads as a transfer
 * ("50") or a return ("60"), and it also picks the wording for codes 15 and 30. The nested list is
 * driven by ExchangeGoodsProductListAdapter over a list built in each bind call, and a "see all"
 * toggle refills that list between the first three products and the full set. Tapping the detail
 * link opens ApplyExchnageGoodsExamineActivity for the record.
 */
package com.vallador.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.activity.experience.model.ExperienceRewardBean;
import com.vallador.activity.inventory.ApplyExchnageGoodsExamineActivity;
import com.vallador.model.ReviewBean;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 换货 审核列表
 */

public class ExchangeGoodsListAdapter extends BaseRecyclerViewAdapter<ReviewBean> {
    ExperienceRewardBean.DatasBean datasBean;
    private Context context;
    SimpleDateFormat simpleDateFormat;
    private String status;

    public void setStatus(String status) {
        this.status = status;
    }

    public ExchangeGoodsListAdapter(Context context, List<ReviewBean> list) {
        super(context, list, R.layout.item_exchange_goods);
        this.context = context;
        // The pattern uses HH, so submission times are printed on a 24-hour clock with seconds.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    protected void bindData(BaseViewHolder holder, final ReviewBean item, int i) {

        RecyclerView rv = (RecyclerView) holder.getView(R.id.rv_product);
        ImageView ivStatus = (ImageView) holder.getView(R.id.iv_status);

        // A null status becomes the empty string so the equals chains below need no null check; an
        // empty code matches no branch, which hides the stamp and skips the label.
        String applyStatus = "";
        if (StringHelper.isNull(item.getApplyStatus())) {
            applyStatus = "";
        } else {
            applyStatus = item.getApplyStatus();
        }
        // The stamp is hidden first because holders are recycled, so a row whose code has no stamp
        // must not keep the image set for an earlier record.
        ivStatus.setVisibility(View.GONE);
        if (applyStatus.equals("15")) {
            ivStatus.setImageResource(R.drawable.ico_exchange_examine_user);
            ivStatus.setVisibility(View.VISIBLE);
        } else if (applyStatus.equals("10")) {
            ivStatus.setImageResource(R.drawable.ico_exchange_examine_sv);
            ivStatus.setVisibility(View.VISIBLE);
        } else if (applyStatus.equals("13")) {
            ivStatus.setImageResource(R.drawable.ico_exchange_examine_user_sv);
            ivStatus.setVisibility(View.VISIBLE);
        } else if (applyStatus.equals("12")) {
            ivStatus.setImageResource(R.drawable.ico_exchange_examiner_svreturn);
            ivStatus.setVisibility(View.VISIBLE);
        } else if (applyStatus.equals("14")) {
            ivStatus.setImageResource(R.drawable.ico_exchange_examiner_user_svreturn);
            ivStatus.setVisibility(View.VISIBLE);
        } else if (applyStatus.equals("20")) {
            ivStatus.setImageResource(R.drawable.ico_exchange_examiner_user_pass);
            ivStatus.setVisibility(View.VISIBLE);
        } else if (applyStatus.equals("30")) {
            ivStatus.setImageResource(R.drawable.ico_exchange_examiner_user_return);
            ivStatus.setVisibility(View.VISIBLE);
        } else if (applyStatus.equals("40")) {
            ivStatus.setImageResource(R.drawable.ico_exchange_examine_cancle);
            ivStatus.setVisibility(View.VISIBLE);
        } else if (applyStatus.equals("50")) {
            ivStatus.setImageResource(R.drawable.ico_exchange_examine_send);
            ivStatus.setVisibility(View.VISIBLE);
        } else if (applyStatus.equals("60")) {
            ivStatus.setImageResource(R.drawable.ico_exchange_examine_finished);
            ivStatus.setVisibility(View.VISIBLE);
        } else {
            ivStatus.setVisibility(View.GONE);
        }

        // The cast needs getProducts to hold an ArrayList, and the list must be non-null because
        // its size is read below.
        final ArrayList<ReviewBean.ProductsBean> datas = (ArrayList<ReviewBean.ProductsBean>) item.getProducts();
        final View tvDetail = holder.getView(R.id.tv_see_detail);
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen with the record id and its overflowType under the extra
                // keys "id" and "overflowType".
                Intent intent = new Intent(context, ApplyExchnageGoodsExamineActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("overflowType", item.getOverflowType());
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        final TextView tvAll = (TextView) holder.getView(R.id.tv_see_all_product);

        // The list sits in a one-element array so the anonymous click listener can reach it. The
        // same list instance is given to the product adapter, so clearing and refilling it changes
        // what that adapter shows.
        final List<ReviewBean.ProductsBean>[] showData = new List[]{new ArrayList<>()};
        // More than three products collapse to the first three and reveal "see all". For example,
        // 5 products show 3 rows with the link visible, while exactly 3 products show all rows
        // with the link hidden.
        if (datas.size() > 3) {
            tvAll.setVisibility(View.VISIBLE);
            showData[0].addAll(datas.subList(0, 3));
        } else {
            tvAll.setVisibility(View.GONE);
            showData[0].addAll(datas);
        }

        // A new product adapter is built on each bind, so a recycled row starts collapsed for the
        // record it now shows.
        final ExchangeGoodsProductListAdapter exchangeGoodsProductListAdapter = new ExchangeGoodsProductListAdapter(context, showData[0]);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(exchangeGoodsProductListAdapter);

        // false means collapsed. The first tap refills the list with all products and flips the
        // flag to true; the next tap refills it with the first three and flips it back.
        final boolean[] isShowDetail = new boolean[]{false};
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showData[0].clear();
                if (isShowDetail[0]) {
                    showData[0].addAll(datas.subList(0, 3));
                } else {
                    showData[0].addAll(datas);
                }
                // notifyDataSetChanged is needed because the list was changed in place; without it
                // the nested list would keep drawing the old rows.
                exchangeGoodsProductListAdapter.notifyDataSetChanged();
                isShowDetail[0] = !isShowDetail[0];
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        TextView tvAction = (TextView) holder.getView(R.id.tv_action);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        TextView tvStore = (TextView) holder.getView(R.id.tv_store);
        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
        tvStatus.setVisibility(View.GONE);

        TextView tvProductCount = (TextView) holder.getView(R.id.tv_product_count);
        String overflowType = item.getOverflowType();
        tvName.setText("姓名：" + item.getRelationName());
        tvTime.setText("提交时间：" + simpleDateFormat.format(item.getCreateDate()));
        // Only "50" and "60" set the sender/receiver label, the count text and the action badge.
        // For example, 5 products under "50" read "调货商品 共5种商品" with the badge "调货".
        if (!StringHelper.isNull(overflowType)) {
            if (overflowType.equals("50")) {
                tvStore.setText("发货人");
                tvProductCount.setText("调货商品 " + "共" + datas.size() + "种商品");
                tvAction.setText("调货");
                tvAction.setBackgroundResource(R.drawable.corner_8_ff8);
            } else if (overflowType.equals("60")) {
                tvStore.setText("收货人");
                tvProductCount.setText("还货商品 " + "共" + datas.size() + "种商品");
                tvAction.setText("还货");
                tvAction.setBackgroundResource(R.drawable.corner_8_46c);
            }
        }
        // Codes 20, 50 and 60 all read as approved. Codes 15 and 30 need overflowType to say
        // whether the sender or the receiver is reviewing or rejected, and they set no text when
        // overflowType is empty or another value.
        if (!StringHelper.isNull(applyStatus)) {
            if (applyStatus.equals("10")) {//申请中sv处理中
                tvStatus.setText("SSV审核中");
            } else if (applyStatus.equals("12")) {
                tvStatus.setText("SSV审核驳回");
            } else if (applyStatus.equals("13")) {
                tvStatus.setText("跨SSV审核中");
            } else if (applyStatus.equals("14")) {
                tvStatus.setText("跨SSV审核驳回");
            } else if (applyStatus.equals("15")) {
                if (!StringHelper.isNull(overflowType)) {
                    if (overflowType.equals("50")) {
                        tvStatus.setText("发货人审核中");
                    } else if (overflowType.equals("60")) {
                        tvStatus.setText("收货人审核中");
                    }
                }
            } else if (applyStatus.equals("20") || applyStatus.equals("50") || applyStatus.equals("60")) {//同意
                tvStatus.setText("审核通过");
            } else if (applyStatus.equals("30")) {//驳回
                if (!StringHelper.isNull(overflowType)) {
                    if (overflowType.equals("50")) {
                        tvStatus.setText("发货人审核驳回");
                    } else if (overflowType.equals("60")) {
                        tvStatus.setText("收货人审核驳回");
                    }
                }

            } else if (applyStatus.equals("40")) {
                tvStatus.setText("已撤销");
            }
        }
    }

}
