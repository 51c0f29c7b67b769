/*
 * Binds each exchange application to a card that names the applying store and the accepting store,
 * each with its store category, and lets a reviewer act on pending requests. reviewStatus picks
 * the layout: "10" shows the refuse/confirm buttons, "20" an approved stamp and "30" a rejected
 * stamp with the rejecter's name and avatar. Refusing hands the record to
 * SelectExchangeRefuseReasonActivity for a result, while confirming sends the approval straight
 * through ConnectionManager using the host activity's networkProcess. Both buttons therefore need
 * the Context to be an ExChangeingActivity.
 */
package com.vallador.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.activity.clockin.ClockInHelp;
import com.vallador.activity.experience.model.ExperienceRewardBean;
import com.vallador.activity.personal.ExChangeingActivity;
import com.vallador.activity.personal.SelectExchangeRefuseReasonActivity;
import com.vallador.model.ExchangeInfoListBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 换货 审核列表
 */

public class ExchangeListAdapter extends BaseRecyclerViewAdapter<ExchangeInfoListBean> {
    ExperienceRewardBean.DatasBean datasBean;
    private Context context;
    SimpleDateFormat simpleDateFormat;

    public ExchangeListAdapter(Context context, List<ExchangeInfoListBean> list) {
        super(context, list, R.layout.item_exchange_list);
        this.context = context;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    protected void bindData(BaseViewHolder holder, final ExchangeInfoListBean item, final int position) {
        LinearLayout llSelect = (LinearLayout) holder.getView(R.id.ll_select);
        LinearLayout llRefused = (LinearLayout) holder.getView(R.id.ll_refused);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvNameExchange = (TextView) holder.getView(R.id.tv_name_exchange);
        TextView tvCardExchange = (TextView) holder.getView(R.id.tv_card_exchange);
        TextView tvNameService = (TextView) holder.getView(R.id.tv_name_service);
        TextView tvCardService = (TextView) holder.getView(R.id.tv_card_service);
        TextView tvRefuse = (TextView) holder.getView(R.id.tv_refuse);
        TextView tvConfirm = (TextView) holder.getView(R.id.tv_confirm);
        ImageView ivStatus = (ImageView) holder.getView(R.id.iv_status);

        ImageView ivHeader = (ImageView) holder.getView(R.id.iv_head);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        // The title and the first name line both show the applicant's name followed by its id in
        // parentheses.
        tvTitle.setText(item.getAgencyName() + "(" + item.getAgencyMciroId() + ")申请置换");
        tvNameExchange.setText("姓名：" + item.getAgencyName() + "(" + item.getAgencyMciroId() + ")");
        tvNameService.setText("姓名：" + item.getAcceptName() + "(" + item.getAcceptMciroId() + ")");
        // Level numbers are turned into display names by ClockInHelp.getActureRealName for both
        // stores.
        tvCardExchange.setText("店铺类别：" + ClockInHelp.getActureRealName(item.getAgencyLevelNum()));
        tvCardService.setText("店铺类别：" + ClockInHelp.getActureRealName(item.getAcceptLevelNum()));

        String reviewStatus = item.getReviewStatus();//审核状态 10：审核中 20：通过 30：驳回
        // reviewStatus must be non-null because equals is called on it. Pending rows hide the
        // stamp and the rejecter block and show the action buttons.
        if (reviewStatus.equals("10")) {
            ivStatus.setVisibility(View.GONE);
            llRefused.setVisibility(View.GONE);
            llSelect.setVisibility(View.VISIBLE);
        } else if (reviewStatus.equals("20")) {
            ivStatus.setImageResource(R.drawable.ico_exchange_through);
            ivStatus.setVisibility(View.VISIBLE);
            llRefused.setVisibility(View.GONE);
            llSelect.setVisibility(View.GONE);
        } else if (reviewStatus.equals("30")) {
            llRefused.setVisibility(View.VISIBLE);
            tvName.setText(item.getRejectName());
            // The avatar is loaded only when the URL is not empty; a failed load shows defaul_icon
            // instead.
            if (!StringHelper.isNull(item.getRejectAvatar())) {
                //图片
                Picasso.with(context)
                        .load(item.getRejectAvatar())
                        .error(R.drawable.defaul_icon)
                        .into(ivHeader);
            }
            llSelect.setVisibility(View.GONE);
            ivStatus.setImageResource(R.drawable.ico_exchange_refuse);
            ivStatus.setVisibility(View.VISIBLE);
        }


        // The listeners are set again on every bind so they capture the item and position of the
        // record this row now shows.
        tvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item and its adapter position travel with the request so that the reason
                // screen's result, returned to the host activity under request code 105, can be
                // matched to this row. Passing the item through putExtra requires it to be
                // Serializable or Parcelable.
                Intent intent = new Intent(context, SelectExchangeRefuseReasonActivity.class);
                intent.putExtra("item", item);
                intent.putExtra("position", position);
                ((ExChangeingActivity) context).startActivityForResult(intent, 105);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Approves directly with status "20", the same code the list treats as approved.
                // The two empty strings fill the remaining arguments, the response goes to the
                // activity's networkProcess and a new LoadWindow is passed for the loading
                // display.
                ConnectionManager.getInstance().requestFindReviewChangeService(context,
                        item.getId(),
                        "20",
                        "",
                        "",
                        true, ((ExChangeingActivity) context).networkProcess,
                        new LoadWindow(context));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

}
