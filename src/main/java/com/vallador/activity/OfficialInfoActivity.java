/*
 * Shows three tabs of official content in one RecyclerView. The first tab holds activities from a
 * banner request, and the other two hold article categories that page in through load-more. Each
 * tab has its own data list and adapter. Selecting a tab swaps the adapter, and on an article
 * tab's first visit it sets mCategory and requests page 1. Replies come back through
 * onNetworkAction, which routes them by the requested category, appends them and advances that
 * tab's page counter. currentPosition, mCategory and the two counters are shared by tab selection,
 * load-more and reply handling.
 */
package com.vallador.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.adapter.OfficalActivityAdapter;
import com.vallador.adapter.OfficalNoticeAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.LoadCallBack;
import com.vallador.engine.OkHttpManager;
import com.vallador.model.EArticle;
import com.vallador.model.RecomendContainBean;
import com.vallador.model.WrapOfficalActivityBean;
import com.vallador.net.ConnectionManager;
import com.vallador.utils.StatusBarUtil;
import com.google.android.material.tabs.TabLayout;
import com.melvetix.activity.BaseActivity;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class OfficialInfoActivity extends NavigationActivity implements View.OnClickListener {

    SmartRefreshLayout srl_content;
    TabLayout tab_layout;
    private RecyclerView recyclerview;
    /**
     * Index of the selected tab: 0 for activities, 1 for notices, 2 for info. Load-more and
     * getPageNo branch on it.
     */
    private int currentPosition = 0;
    OfficalActivityAdapter officalActivityAdapter;
    OfficalNoticeAdapter officalNoticeAdapter;
    OfficalNoticeAdapter officalInfoAdapter;
    private String mCategory;
    private int noticePageNo = 0;   //pageNo从 1 开始
    /**
     * 0 means the info tab has never been opened. After that it holds the next page to request.
     */
    private int infoPageNo = 0;
    ArrayList<WrapOfficalActivityBean.ContentBean> activityDatas = new ArrayList<>();
    ArrayList<EArticle> noticeDatas = new ArrayList<>();
    ArrayList<EArticle> infoDatas = new ArrayList<>();

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_offical_info);
        StatusBarUtil.setContentLayoutParamsOfTop(OfficialInfoActivity.this);
        setSwipeBackEnable(false);
        srl_content = (SmartRefreshLayout) findViewById(R.id.srl_content);
    }

    @Override
    protected void loadData() {
        getIndexBannerList();
    }

    @Override
    protected void initViews() {
        setTitle();
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));

        tab_layout = (TabLayout) findViewById(R.id.tl);
        tab_layout.setTabMode(TabLayout.MODE_FIXED);

        // Each tab's tag holds its position, which onTabSelected reads back.
        tab_layout.addTab(tab_layout.newTab().setText("活动").setTag(0));
        tab_layout.addTab(tab_layout.newTab().setText("公告").setTag(1));
        tab_layout.addTab(tab_layout.newTab().setText("资讯").setTag(2));

        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The activity list has no paging, so no-more-data is set at once. On the article
                // tabs, mCategory is set before getArticle because the request reads it. A counter
                // at 0 means a first visit: it becomes 1 and page 1 is requested. For example,
                // opening 公告 the first time requests page 1 of W01W13, and later visits reuse the
                // list already loaded.
                int position = (int) tab.getTag();
                currentPosition = position;
                if (position == 0) {
                    recyclerview.setAdapter(officalActivityAdapter);
                    srl_content.setNoMoreData(true);
                } else if (1 == position) {
                    recyclerview.setAdapter(officalNoticeAdapter);
                    mCategory = "W01W13";
                    srl_content.setNoMoreData(false);
                    if (noticePageNo == 0) {
                        noticePageNo++;
                        getArticle(false);
                    }
                } else if(2 == position) {
                    recyclerview.setAdapter(officalInfoAdapter);
                    srl_content.setNoMoreData(false);
                    mCategory = "W01W12";
                    if (infoPageNo == 0) {
                        infoPageNo++;
                        getArticle(false);
                    }
                }
                // The custom tab view is inflated on demand because the text1 lookup needs it.
                // Selected tabs get the first style in violet, and unselected tabs get the second
                // style in black_40.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text);
                }
                TextView tv = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                tv.setTextAppearance(mContext, R.style.TabLayoutTextSize);
                tv.setTextColor(getResources().getColor(R.color.violet));
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this,tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text);
                }
                TextView tv = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                tv.setTextAppearance(mContext, R.style.TabLayoutTextSize_two);
                tv.setTextColor(getResources().getColor(R.color.black_40));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text);
                }
                TextView tv = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                tv.setTextAppearance(mContext, R.style.TabLayoutTextSize);
                tv.setTextColor(getResources().getColor(R.color.violet));
            }
        });

        //不需要下拉刷新
        srl_content.setEnableRefresh(false);
        srl_content.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The activity tab has nothing more to load, so the spinner stops and no-more-data
                // is set. The other tabs request the page their counter points at.
                if (currentPosition == 0) {
                    srl_content.finishLoadMore();
                    srl_content.finishRefresh();
                    srl_content.setNoMoreData(true);
                } else {
                    getArticle(true);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }
        });

        // Notices and info use the same adapter class, and setInfo(true) switches the info
        // adapter's mode. The activity adapter is attached first because the activity tab is added
        // first.
        officalNoticeAdapter = new OfficalNoticeAdapter(mContext, noticeDatas);

        officalInfoAdapter = new OfficalNoticeAdapter(mContext, infoDatas);
        officalInfoAdapter.setInfo(true);

        officalActivityAdapter = new OfficalActivityAdapter(mContext, activityDatas);
        recyclerview.setAdapter(officalActivityAdapter);
    }


    private void setTitle() {
        // Builds the header with its title and a left-side click that finishes this screen.
        registerHeadComponent("官方资讯", 0, "", 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OfficialInfoActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }, "", 0, null);
        changeCommonHeaderBlack();
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        if (response.getCommand() == "article/1.0.0/category") {
            RecomendContainBean recomendContainBean = (RecomendContainBean) response.getContent();
            List<EArticle> articleList = recomendContainBean.getArticleList();
            // A response goes to the tab whose category it was requested with, so switching tabs
            // during a request still puts the articles into the list that asked for them.
            String category = response.getParams().get("category");
            if ("W01W13".equals(category)) {
                // A counter only advances when a reply arrives, so a failed request leaves it on
                // the same page for the next load-more. For example, the first notice reply moves
                // noticePageNo from 1 to 2.
                noticePageNo++;
                noticeDatas.addAll(articleList);
                officalNoticeAdapter.notifyDataSetChanged();
            } else if ("W01W12".equals(category)) {
                infoPageNo++;
                infoDatas.addAll(articleList);
                officalInfoAdapter.notifyDataSetChanged();
            }
            // Both spinners stop for every article reply, whichever tab it belongs to.
            srl_content.finishLoadMore();
            srl_content.finishRefresh();
            // The page size requested is 10, so a shorter page marks the end of the shown tab's
            // list. For example, 7 articles returned stops further load-more.
            if (recomendContainBean.getArticleList().size() < 10 && category.equals(mCategory)) {
                srl_content.setNoMoreData(true);
            }
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Failed requests show the server's message, and the page counters stay unchanged.
        Util.showToast(mContext, response.getMsg());
    }

    @Override
    protected void onErrorAction(String errorMsg, HandlerException error) {
        super.onErrorAction(errorMsg, error);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onClick(View view) {
        view.getId();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 获取首页轮播banner列表
     */
    private void getIndexBannerList() {
        // Any status other than 200 shows the server message and keeps the current list. A success
        // replaces the list instead of appending to it, so repeat calls do not duplicate rows.
        OkHttpManager.getInstance().postRequest(ConnectionManager.getInstance().SERVER_HOST + "/index/2.9.159/bannerList"
                , new LoadCallBack<WrapOfficalActivityBean>(mContext) {
                    @Override
                    protected void onSuccess(Call call, okhttp3.Response response, WrapOfficalActivityBean bean) {
                        if (200 != bean.getStatus()) {
                            Util.showToast(mContext, bean.getMessage());
                            return;
                        }
                        activityDatas.clear();
                        List<WrapOfficalActivityBean.ContentBean> resultList = bean.getContent();
                        activityDatas.addAll(resultList);
                        officalActivityAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onEror(Call call, int statusCode, final Exception e) {
                        if (e != null) {
                            // The error toast is posted through the refresh layout's view queue
                            // rather than shown directly in the callback.
                            srl_content.post(new Runnable() {
                                @Override
                                public void run() {
                                    Util.showToast(mContext, e.getMessage());
                                }
                            });
                        }
                    }
                }, null, null);
    }

    /**
     * Fetches 10 articles for the current category. It asks for the page held by the current
     * counter, which already points at the next page to load. The reply arrives through onNetworkAction.
     */
    public void getArticle(boolean more) {
        ConnectionManager.getInstance().requestGetArticleClass(mContext, getPageNo(), 10,
                mCategory, false, null, ((BaseActivity) mContext).networkProcess);
    }

    /**
     * Maps the selected tab to its page counter. Tab 0 yields -1, but its load-more path never
     * calls getArticle.
     */
    private int getPageNo() {
        if (currentPosition == 1) {
            return noticePageNo;
        } else if (currentPosition == 2) {
            return infoPageNo;
        }
        return -1;
    }
}
