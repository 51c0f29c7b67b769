/*
 * Shows a ranking board of heads, switchable between two ranking types, with the first three
 * entries on a podium and all entries in a scrolling list. Each request sends the current type to
 * the ranking query, and the reply comes back through onNetworkAction or onRequestFaildAction. A
 * successful reply fills the podium slots, replaces the list data in place and looks for the
 * signed-in member's card number. A match shows a bar with that member's rank and sign-up count,
 * which opens a detail screen. The field type, the shared list mDatas and transHeadId carry state
 * between requests, replies and clicks.
 */
package com.vallador.activity.promote;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.personal.model.BillboardRankBean;
import com.vallador.adapter.PromoteListAdatper;
import com.vallador.base.NavigationActivity;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.utils.BorderRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melvetix.activity.BaseActivity;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class ActivityPromoteBillboard extends NavigationActivity implements View.OnClickListener {
    private LoadView loadView;
    PromoteListAdatper promoteListAdatper;
    private int times = 1;
    private boolean isLoadmore;
    private boolean refresh;
    private LinearLayout ll_rank;
    private RelativeLayout rl_my_rank;
    private TextView tv_my_rank;
    private TextView tv_count;
    private TextView btn_left;
    private TextView btn_right;
    private LinearLayout rank_1;
    private LinearLayout rank_2;
    private LinearLayout rank_3;
    private ImageView iv_rank1;
    private ImageView iv_rank2;
    private ImageView iv_rank3;
    private TextView tv_rank1_name;
    private TextView tv_rank2_name;
    private TextView tv_rank3_name;
    private TextView tv_rank1_id;
    private TextView tv_rank2_id;
    private TextView tv_rank3_id;
    private TextView tv_rank1_count;
    private TextView tv_rank2_count;
    private TextView tv_rank3_count;
    /**
     * Ranking type sent with each request, either "1" or "2". changeBack1 and changeBack2 set it,
     * and it defaults to "1", so the first load uses the left tab.
     */
    String type = "1";
    /**
     * The adapter and the LoadView's isHasData both read this same instance. Replies must change
     * it with clear and addAll, not reassign it, or the adapter would keep showing the old list.
     */
    ArrayList<BillboardRankBean.DatasBean> mDatas = new ArrayList<>();
    /**
     * headId of the entry whose card number matches the member's, passed as the "memberId" extra.
     * It stays null until a reply contains a match.
     */
    private String transHeadId;

    BorderRoundTransform borderRoundTransform1 = new BorderRoundTransform(14, Color.parseColor("#FFCE51"), 10);
    BorderRoundTransform borderRoundTransform2 = new BorderRoundTransform(14, Color.parseColor("#D8D8D8"), 10);
    BorderRoundTransform borderRoundTransform3 = new BorderRoundTransform(14, Color.parseColor("#EBB476"), 10);
    /**
     * Each option set pairs one podium border transform with memory and disk caching turned off,
     * so the image is decoded fresh on every load.
     */
    RequestOptions options1 = RequestOptions.bitmapTransform(borderRoundTransform1).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
    RequestOptions options2 = RequestOptions.bitmapTransform(borderRoundTransform2).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
    RequestOptions options3 = RequestOptions.bitmapTransform(borderRoundTransform3).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);

    @Override
    protected void initVariables() {
        setContentView(R.layout.activity_promote_billboard);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_contain);
        // Reports data only when mDatas is non-empty, so the load view treats the screen as empty
        // until a ranking reply with entries has arrived.
        loadView = new LoadView(ActivityPromoteBillboard.this, frameLayout) {
            @Override
            public boolean isHasData() {
                return ActivityPromoteBillboard.this.mDatas.size() > 0;
            }
        };
        setSwipeBackEnable(false);
        isShowToast = false;
    }

    @Override
    protected void loadData() {
        // The first load uses whatever type holds, "1" unless a tab was already tapped.
        request();
    }

    @Override
    protected void initViews() {
        setTitle();
        // Removes the divider and the header background, so only the layout's own content shows
        // behind the title row.
        findViewById(R.id.bottom_line).setVisibility(View.GONE);
        RelativeLayout header = (RelativeLayout) findViewById(R.id.header);
        header.setBackground(null);
        rl_my_rank = (RelativeLayout) findViewById(R.id.rl_my_rank);
        ll_rank = (LinearLayout) findViewById(R.id.ll_rank);
        rank_1 = (LinearLayout) findViewById(R.id.rank_1);
        rank_2 = (LinearLayout) findViewById(R.id.rank_2);
        rank_3 = (LinearLayout) findViewById(R.id.rank_3);
        iv_rank1 = (ImageView) findViewById(R.id.iv_rank1);
        iv_rank2 = (ImageView) findViewById(R.id.iv_rank2);
        iv_rank3 = (ImageView) findViewById(R.id.iv_rank3);
        tv_rank1_name = (TextView) findViewById(R.id.tv_rank1_name);
        tv_rank2_name = (TextView) findViewById(R.id.tv_rank2_name);
        tv_rank3_name = (TextView) findViewById(R.id.tv_rank3_name);
        tv_rank1_id = (TextView) findViewById(R.id.tv_rank1_id);
        tv_rank2_id = (TextView) findViewById(R.id.tv_rank2_id);
        tv_rank3_id = (TextView) findViewById(R.id.tv_rank3_id);
        tv_rank1_count = (TextView) findViewById(R.id.tv_rank1_count);
        tv_rank2_count = (TextView) findViewById(R.id.tv_rank2_count);
        tv_rank3_count = (TextView) findViewById(R.id.tv_rank3_count);
        tv_my_rank = (TextView) findViewById(R.id.tv_my_rank);
        tv_count = (TextView) findViewById(R.id.tv_count);
        btn_left = (TextView) findViewById(R.id.btn_left);
        btn_right = (TextView) findViewById(R.id.btn_right);
        // mRecyclerView is only touched after this call sets up the list.
        initRecyclerView(ActivityPromoteBillboard.this, false, false);
        // The adapter gets mDatas by reference, so a notifyDataSetChanged after changing that list
        // is enough to redraw it.
        promoteListAdatper = new PromoteListAdatper(mContext, mDatas);
        mRecyclerView.setAdapter(promoteListAdatper);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {


            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                times++;
                isLoadmore = true;
            }
        });
    }

    private void setTitle() {

        OnClickListener leftListenerClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen before logging the click with the analytics helper.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        OnClickListener rightListenerClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        // Sets the title with only a left action. The right text is empty and its listener is
        // null.
        registerHeadComponent("查看数据", 0, "", 0, leftListenerClick, "", 0, null);
    }

    @Override
    protected void initEvents() {
        btn_left.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        rl_my_rank.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches the two tab buttons and the my-rank bar. Any other view id falls through to
        // the tracking call alone.
        switch (v.getId()) {
            case R.id.btn_left:
                changeBack1();
                break;
            case R.id.btn_right:
                changeBack2();
                break;
            case R.id.rl_my_rank:
                // The bar is visible only after a reply with a match, and that reply also sets
                // transHeadId, so a tap sends that entry's headId.
                Intent intent = new Intent(mContext, SeeBillboardDetailActivity.class);
                intent.putExtra("memberId", transHeadId);
                startActivity(intent);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        // Calls the base handler first, then hides the progress bar that request() showed.
        super.onNetworkAction(response);
        hideBar();

        Object command = response.getCommand();
        // Only the ranking command is handled here; any other reply leaves the screen untouched.
        if (command == "mciroHead/2.9.142/queryMciroHeadRank") {
            BillboardRankBean content = (BillboardRankBean) response.getContent();
            String headerMemberCardno = content.getHeaderMemberCardno();
            // content and its list are used without checks, so a reply must carry a list, even an
            // empty one.
            ArrayList<BillboardRankBean.DatasBean> datas = (ArrayList<BillboardRankBean.DatasBean>) content.getDatas();
            // For 2 entries, rank_1 and rank_2 show and rank_3 becomes INVISIBLE, keeping its
            // layout space. For 0 entries the whole podium row is GONE.
            if (datas.size() > 0) {
                rank_1.setVisibility(View.VISIBLE);
                ll_rank.setVisibility(View.VISIBLE);
                if (datas.size() == 1) {
                    rank_1.setVisibility(View.VISIBLE);
                    rank_2.setVisibility(View.INVISIBLE);
                    rank_3.setVisibility(View.INVISIBLE);
                } else if (datas.size() == 2) {
                    rank_1.setVisibility(View.VISIBLE);
                    rank_2.setVisibility(View.VISIBLE);
                    rank_3.setVisibility(View.INVISIBLE);
                } else {
                    rank_1.setVisibility(View.VISIBLE);
                    rank_2.setVisibility(View.VISIBLE);
                    rank_3.setVisibility(View.VISIBLE);
                }
            } else {
                ll_rank.setVisibility(View.GONE);
            }
            boolean hasMyRank = false;
            for (int i = 0; i < datas.size(); i++) {
                String headId = datas.get(i).getHeadId();
                String headCardno = datas.get(i).getHeadCardno();
                // The match needs a non-null member card number equal to the entry's card number.
                // If several entries match, the last one wins the labels and transHeadId.
                if (!StringHelper.isNull(headerMemberCardno) && headerMemberCardno.equals(headCardno)) {
                    int memberCount = datas.get(i).getMemberCount();
                    transHeadId = headId;
                    tv_count.setText("报名人数  " + memberCount);
                    // The rank is the 1-based list position, so a match at index 0 shows 1.
                    tv_my_rank.setText("我的排名  " + (i + 1));
                    hasMyRank = true;
                }
                BillboardRankBean.DatasBean datasBean = datas.get(i);
                // Only indexes 0 to 2 fill podium slots, yet every entry, the top three included,
                // still goes into the list below.
                if (i == 0) {
                    // Podium avatars always load the bundled default icon, not an image from the
                    // entry.
                    Glide.with(mContext).load(R.drawable.defaul_icon).into(iv_rank1);

                    // Concatenating with "" turns each value into text. A null name or card number
                    // shows as "null".
                    tv_rank1_name.setText("" + datasBean.getHeadName());
                    tv_rank1_id.setText("" + datasBean.getHeadCardno());
                    tv_rank1_count.setText("报名人数  " + datasBean.getMemberCount());
                } else if (i == 1) {
                    Glide.with(mContext).load(R.drawable.defaul_icon).into(iv_rank2);
                    tv_rank2_name.setText("" + datasBean.getHeadName());
                    tv_rank2_id.setText("" + datasBean.getHeadCardno());
                    tv_rank2_count.setText("报名人数  " + datasBean.getMemberCount());
                } else if (i == 2) {
                    Glide.with(mContext).load(R.drawable.defaul_icon).into(iv_rank3);
                    tv_rank3_name.setText("" + datasBean.getHeadName());
                    tv_rank3_id.setText("" + datasBean.getHeadCardno());
                    tv_rank3_count.setText("报名人数  " + datasBean.getMemberCount());
                }
            }
            // Replaces the contents in place, so mDatas and the adapter always hold only the
            // latest reply.
            mDatas.clear();
            mDatas.addAll(datas);
            promoteListAdatper.notifyDataSetChanged();

            // Without a match the bar is hidden and the list padding reset. With one, a 54dp
            // bottom padding lets the last rows scroll clear of the bar.
            if (!hasMyRank) {
                rl_my_rank.setVisibility(View.GONE);
                mRecyclerView.setPadding(0, 0, 0, 0);
            } else {
                rl_my_rank.setVisibility(View.VISIBLE);
                mRecyclerView.setPadding(0, 0, 0, DeviceHelper.dip2px(mContext, 54));
            }
        }
    }

    /**
     * Marks the left tab as selected, sets type "1" and fetches again. Tapping an already selected
     * tab still sends a new request.
     */
    private void changeBack1() {
        type = "1";
        btn_left.setBackgroundResource(R.drawable.corner_6_white);
        btn_right.setBackgroundResource(R.color.transparency);
        btn_left.setTextColor(Color.parseColor("#4C1777"));
        btn_right.setTextColor(Color.parseColor("#B3ffffff"));
        request();
    }

    /**
     * Does the same as changeBack1 but for the right tab and type "2".
     */
    private void changeBack2() {
        type = "2";
        btn_left.setBackgroundResource(R.color.transparency);
        btn_right.setBackgroundResource(R.drawable.corner_6_white);
        btn_left.setTextColor(Color.parseColor("#B3ffffff"));
        btn_right.setTextColor(Color.parseColor("#4C1777"));
        request();
    }

    private void request() {
        // Shows the progress bar before the query. The reply or failure handler hides it.
        showBar(this, true);
        // mContext must be a BaseActivity, because its networkProcess routes the reply back to
        // this screen's handlers.
        ConnectionManager.getInstance().queryMciroHeadRank(mContext, type, false, ((BaseActivity) mContext).networkProcess, loadView);
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        // Hides the progress bar and shows the server message as a toast for any failure code
        // except 404.
        super.onRequestFaildAction(response);
        hideBar();
        response.getCommand();
        if (response.getCode() != 404) {
            Util.showToast(mContext, response.getMsg());
        }
    }
}
