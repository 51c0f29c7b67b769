/*
 * Near-expiry stock detail for the signed-in member. initViews reads the totals and an optional
 * product id from the intent, fills the member header and avatar, and requests the first page;
 * after that, the refresh layout drives paging through pageNum. Each response to the expired-goods
 * query replaces the rows on page 1 and appends them on later pages. A page with fewer than ten
 * rows ends paging. On failure pageNum is stepped back, so the next load-more asks for the same
 * page again.
 */
package com.vallador.activity.inventory;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallador.R;
import com.vallador.activity.clockin.ClockInHelp;
import com.vallador.activity.inventory.adapter.NearExpireProductAdapter;
import com.vallador.activity.inventory.model.NearExpireBean;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorUserBean;
import com.vallador.net.ConnectionManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.RoundImageView;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class NearExpireProductDetailActivity extends NavigationActivity {
    @BindView(R.id.srl_content)
    SmartRefreshLayout srl_content;
    @BindView(R.id.rv_product)
    RecyclerView rv_product;
    @BindView(R.id.iv_head)
    RoundImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_shop_type)
    TextView tvShopType;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_near_expire)
    TextView tv_near_expire;
    String userId;
    /**
     * The current page, starting at 1. It is increased before each load-more request and reset on
     * refresh.
     */
    private int pageNum = 1;
    /**
     * Mirrors every row loaded since the last refresh, kept alongside the adapter's own data.
     */
    private List<NearExpireBean> list = new ArrayList<>();
    private String count;
    private String nearExpireCount;
    private NearExpireProductAdapter adapter;
    private String productId;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_near_expire_product_detail);


    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fills the @BindView fields through NearExpireProductDetailActivity_ViewBinding, with the
        // window decor view as the root.
        ButterKnife.bind(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        // count and nearExpireCount are shown as passed, so a missing extra appears as the text
        // "null".
        count = getIntent().getStringExtra("count");
        nearExpireCount = getIntent().getStringExtra("nearExpireCount");
        productId= getIntent().getStringExtra("productId");
        setTitle();
        ValladorUserBean member = ValladorApplication.getMember(mContext);
        userId = member.getId();
        // Shows the card number followed by the real name in brackets, so card C1 and name N give
        // "C1(N)".
        tvName.setText(member.getMemberCardno() + "(" + member.getRealName() + ")");
        tvShopType.setText(ClockInHelp.getActureRealName1(member.getLevelnum()));

        // The avatar address is built from the member's user id.
        String url = "http://storage.example/avatar-" + userId + ".jpg";

        // The image is center-cropped, and the default icon is shown until it loads.
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.drawable.defaul_icon);

        Glide.with(mContext).load(url).apply(options).into(ivHead);
        tvTotalCount.setText("总库存 " + count);
        tv_near_expire.setText("临期总套数：" + nearExpireCount + "套");
        rv_product.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new NearExpireProductAdapter();
        rv_product.setAdapter(adapter);


        getNearExpireDetail();


    }

    /**
     * A null or empty product id requests near-expiry rows for all products. Otherwise the request
     * is narrowed to that product.
     */
    private void getNearExpireDetail() {
        if(StringHelper.isNull(productId)){
            ConnectionManager.getInstance().getNearExpireDetail(mContext, pageNum, false, networkProcess, null);

        }else {
            ConnectionManager.getInstance().getNearExpireDetail(mContext, productId,pageNum, false, networkProcess, null);

        }
    }

    private void setTitle() {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NearExpireProductDetailActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        registerHeadComponent("临期库存详情", 0, "返回", R.drawable.ico_back, clickListener, "", 0, null);
        changeCommonHeader();

    }

    @Override
    protected void initEvents() {
        srl_content.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent, and onRequestFaildAction undoes
                // this if the request fails.
                pageNum++;
                getNearExpireDetail();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 and clears the mirrored list. The adapter's data is
                // replaced when page 1 arrives.
                pageNum = 1;
                list.clear();
                getNearExpireDetail();

            }
        });

    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Responses for any other command are ignored.
        if (response.getCommand().equals("storeStock/2.9.64/queryExpiredGoods")) {
            List<NearExpireBean> lists = (List<NearExpireBean>) response.getContent();
            // An empty page ends paging. On page 1, the adapter shows the empty layout instead of
            // rows.
            if (lists == null || lists.size() == 0) {
                srl_content.setNoMoreData(true);
                if (pageNum == 1) {
                    adapter.setEmptyView(R.layout.emptyview, rv_product);
                }
            } else if (lists.size() < 10) {
                srl_content.setNoMoreData(true);
                if (pageNum == 1) {
                    adapter.setNewData(lists);
                } else {
                    adapter.addData(lists);
                }
                list.addAll(lists);
            } else {
                if (pageNum == 1) {
                    adapter.setNewData(lists);
                } else {
                    adapter.addData(lists);
                }
                list.addAll(lists);
            }
            // Both indicators are finished in every branch, because the same callback serves
            // refresh and load-more.
            srl_content.finishLoadMore();
            srl_content.finishRefresh();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Page 1 is never decremented, so a failed refresh retries from page 1. A failed load-more
        // of page 3 drops back to 2, so the next attempt asks for page 3 again.
        if (pageNum > 1) {
            pageNum--;
        }
        srl_content.finishLoadMore();
        srl_content.finishRefresh();
        Util.showToast(mContext, response.getMsg());
    }
}
