/*
 * Shows a paged news list for one category inside a ViewPager, filled first from a local article
 * cache. onCreate inflates the layout once and sets distribution mode from the member's level.
 * onCreateView builds the adapter over mDatas, loads cached articles and, when there are cached
 * articles, no refresh has happened today and the network is up, starts a pull-down refresh.
 * Pull-down asks for page 1 and pull-up for the next page through ConnectionManager. Results come
 * back in onNetworkAction, which merges them into mDatas and rewrites the cache. A tapped article
 * opens in a web page, and on return its like count goes up by one.
 */
package com.vallador.activity.information.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.vallador.R;
import com.vallador.activity.NewsWebPagesActivity;
import com.vallador.adapter.ArticleListAdapter;
import com.vallador.base.TabFragment;
import com.vallador.db.dao.ValladorEArticleDaoImpl;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.EArticle;
import com.vallador.model.RecomendContainBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.melvetix.activity.BaseActivity;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.pullrefresh.PullToRefreshBase;
import com.melvetix.ui.pullrefresh.PullToRefreshListView;
import com.melvetix.utils.DateTimeHelper;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻信息（新）
 *
 *   开启分发模式：{@link BillboardFragment#isDistribute}
 */
public class BillboardFragment extends TabFragment implements PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener  {

    /**
     * Network and activity-result callbacks act only while this pager's current item is index 2.
     */
    private ViewPager mPager;
    /**
     * 信息滚动条
     */
    private PullToRefreshListView mRefreshView;
    /**
     * RecomendContainBean 信息列表包含对象
     */
    private RecomendContainBean list;
    /**
     * 分页参数，正在请求的页数
     */
    private int pageNum = 1;
    /**
     * 分页参数，每页的信息量
     */
    private int pageCount = 10;
    /**
     * 下拉刷新？
     */
    private boolean isPullDownToRefresh;
    /**
     * 适配器
     */
    private ArticleListAdapter mAdapter;
    /**
     * 新闻列表
     */
    private ListView mNewsList;
    /**
     * 信息对象列表 EArticle
     */
    private List<EArticle> mDatas;
    /**
     * 频道编号，对应服务器获取相应的数据类型
     */
    private String mCategory;
    /**
     * Dismissed once the list holds at least one article.
     */
    private LoadView mLoadView;
    private int index;
    /**
     * Local cache of articles, keyed by category.
     */
    private ValladorEArticleDaoImpl mArticleDaoImpl;
    /**
     * False until the first accepted response; after that, load-more pages are appended to the
     * cache instead of rewriting it.
     */
    private boolean isInit = false;
    private FrameLayout fl_contain;
    /**
     * Position of the last tapped item, used to update its likes when the detail page returns.
     */
    private int optIndex;

    public BillboardFragment(String category, ViewPager pager,
                             LoadView load) {
        this.mCategory = category;
        this.mPager = pager;
        this.mLoadView = load;
    }

    /**
     * Leaves mCategory, mPager and mLoadView null; with a null pager, onNetworkAction returns at
     * once.
     */
    public BillboardFragment(){

    }
    /**
     *
     * 是否开启公布模式
     */
    private boolean isDistribute;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated here rather than in onCreateView, so the same view is reused whenever the
        // fragment's view is recreated.
        mContainer = getActivity().getLayoutInflater().inflate(R.layout.activity_news, null);
        fl_contain = (FrameLayout) mContainer.findViewById(R.id.fl_contain);

        // Distribution mode is on only when a member is logged in with a non-null level other than
        // "88"; with no member, or level "88", it is off.
        isDistribute = ValladorApplication.getMember(mContext) != null && ValladorApplication.getMember(mContext).getLevelnum() != null && !ValladorApplication.getMember(mContext).getLevelnum().equals("88");
    }

    private void initEvents() {
        mNewsList.setOnItemClickListener(this);
        mRefreshView.setOnRefreshListener(this);

    }

    private void initData() {
        mDatas = new ArrayList<EArticle>();
        mAdapter = new ArticleListAdapter(mContext, mDatas, true);
        mArticleDaoImpl = new ValladorEArticleDaoImpl(mContext);

        // Looked up here because initView, which runs next, configures it.
        mRefreshView = (PullToRefreshListView) mContainer.findViewById(R.id.lv_four_information);
        // Cached articles are loaded synchronously, so the list shows them before any network
        // reply.
        loadLocalData();
    }


    private void initView(View mContainer) {

        // Pull-up is off; further pages load when the list is scrolled to its end.
        mRefreshView.setPullLoadEnabled(false);
        mRefreshView.setScrollLoadEnabled(true);
        mNewsList = mRefreshView.getRefreshableView();
        mNewsList.setAdapter(mAdapter);

        if (mDatas.size() != 0){
            mAdapter.notifyDataSetChanged();
            // An automatic refresh runs only if timeCheck reports no refresh today and the network
            // is available; an empty cache skips this block.
            if(!timeCheck() && DeviceHelper.getNetworkStatus(mContext)){
                mRefreshView.doPullRefreshing(true, 0);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The reused view is detached from its previous parent so it can be returned again.
        ViewGroup parent = (ViewGroup) mContainer.getParent();
        if (parent != null) {
            parent.removeAllViewsInLayout();
        }
        initData();
        initView(mContainer);
        initEvents();

        return mContainer;
    }

    /**
     * 本地数据载入
     */
    private void loadLocalData(){
        // Both branches below append every cached article in the same order, whatever the network
        // status.
        List<EArticle> cacheList = mArticleDaoImpl.getDatas(mCategory);
        if (cacheList.size() == 0) {
            return;
        }

        boolean check = DeviceHelper.getNetworkStatus(mContext);
        if (check){
            for(int i=0;i<cacheList.size();i++){
                mDatas.add(cacheList.get(i));
            }
        }else{
            for (EArticle eArticle : cacheList) {
                mDatas.add(eArticle);
            }
        }
    }

    /**
     * 下拉刷新去服务器获取数据
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        isPullDownToRefresh = true;
        // Stores today's date under the category key, which timeCheck compares against to skip a
        // second automatic refresh the same day.
        SharedPreferencesHelper.getSharedPreferences().edit().putString(mCategory, DateTimeHelper.getTime()).commit();
        // Reset so the next pull-up asks for page 2.
        pageNum = 1;

        ConnectionManager.getInstance().requestGetArticleClass(mContext,
                1, pageCount, mCategory, false, mLoadView, ((BaseActivity) mContext).networkProcess);
    }

    /**
     * 上拉加载更多（分页）
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        isPullDownToRefresh = false;
        // Incremented before the request, so after a refresh (page 1) the first pull-up asks for
        // page 2 with 10 items.
        pageNum = pageNum + 1;
        ConnectionManager.getInstance().requestGetArticleClass(mContext, pageNum, pageCount,
                mCategory, false, mLoadView, ((BaseActivity) mContext).networkProcess);
    }



    /**
     * 请求服务器回来的数据
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onNetworkAction(Response<?> res) {
        // Replies are ignored when there is no pager or it is not showing index 2.
        if (mPager == null || mPager.getCurrentItem() != 2) {
            return;
        }
        // Only replies to the article category command are handled.
        if (res.getCommand() == "article/1.0.0/category") {
            list = (RecomendContainBean) res.getContent();
            String channelId = "";
            // The channel comes from the first article. An empty response leaves it "": it ends
            // the spinners and, when loading more, turns off load-more.
            if (list.getArticleList().size() > 0) {
                channelId = list.getArticleList().get(0).getACategory();
            }
            // channelid 对不上不显示
            if (!channelId.equals("W01W13")) {
                if (channelId.isEmpty()) {
                    loadSuccess();
                    if (!isPullDownToRefresh && mRefreshView != null) {
                        mRefreshView.setHasMoreData(false);
                    }
                }
                return;
            }

            // Pull-down replaces the whole list; a first load appends without touching the cache;
            // later pages are written to the cache and appended.
            if (isPullDownToRefresh) {
                this.mDatas.clear();
                this.mDatas.addAll(0, list.getArticleList());
            } else if (!isInit) {
                if (mDatas != null) {
                    this.mDatas.addAll(list.getArticleList());
                } else {
                    return;
                }
            } else {
                mArticleDaoImpl.inserts(list.getArticleList());
                this.mDatas.addAll(list.getArticleList());
            }


            // On page 1, a pull-down or a first load, the category's cache is cleared and refilled
            // with the full list. For example, a pull-down reply of 10 articles leaves exactly
            // those 10 cached.
            if (pageNum == 1 || isPullDownToRefresh || !isInit) {
                mArticleDaoImpl.delete(mCategory);
                mArticleDaoImpl.inserts(this.mDatas);
                isInit = true;
            }
            if (this.mDatas.size() > 0) {
                mLoadView.dismiss();
            }
            mAdapter.notifyDataSetChanged();
            loadSuccess();
        }
    }

    @Override
    public void onRequestFaildAction(Response<?> res) {
        // A failed category request ends both indicators and turns off further loading.
        if (res.getCommand() == "article/1.0.0/category") {
            loadSuccess();
            if (mRefreshView != null) {
                mRefreshView.setHasMoreData(false);
            }
        }
    }

    /**
     * 异步请求成功后的返回处理
     */
    private void loadSuccess() {
        if (mRefreshView != null) {
            mRefreshView.onPullUpRefreshComplete();
            mRefreshView.onPullDownRefreshComplete();
        }
    }

    /**
     * 判断时间
     * @return 今天已刷新过返回 true
     */
    private boolean timeCheck() {
        // Compares the date stored for this category with the current value from
        // DateTimeHelper.getTime().
        if(SharedPreferencesHelper.getSharedPreferences().getString(mCategory, "").equals(DateTimeHelper.getTime())){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 设置跳转到新闻详情页面，传递url过去
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int optIndex, long id) {
        this.optIndex = optIndex;
        EArticle item = mDatas.get(optIndex);
        Intent intent = new Intent(mContext, NewsWebPagesActivity.class);

        // Uses the link URL unless StringHelper treats it as null, in which case the H5 URL is
        // used.
        intent.putExtra("url", StringHelper.isNull(item.getLinkUrl()) ? item.getH5Url() : item.getLinkUrl());
        intent.putExtra("title", item.getTitle());
        intent.putExtra("imgUrl", item.getImgpath());
        intent.putExtra("id", item.getId());
        // Request code 101 is matched in onActivityForResult to update the tapped article.
        startActivityForResult(intent, 101);
        SensorsDataAutoTrackHelper.trackListView(parent, view, optIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityForResult(int requestCode, int resultCode, Intent data) {
        super.onActivityForResult(requestCode, resultCode, data);
        if (mPager == null || mPager.getCurrentItem() != 2) {
            return;
        }
        // Any return from the detail page, whatever its result code, adds one like to the tapped
        // article; for example, 5 becomes 6.
        if (requestCode == 101) {
            EArticle eArticle = mDatas.get(optIndex);
            eArticle.setLikes(eArticle.getLikes() + 1);
            mAdapter.notifyDataSetChanged();
        }
    }

}
