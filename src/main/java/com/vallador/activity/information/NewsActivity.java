/*
 * Shows a paged, pull-to-refresh list of articles for one category named in the launching intent,
 * and opens a tapped article in NewsWebPagesActivity. loadData fills mDatas from the local article
 * store before initViews runs. initViews then either requests page 1 from ConnectionManager or
 * shows the cached articles and may start a pull-down refresh. The pull-down and scroll-up
 * callbacks set isPullDownToRefresh and pageNum, and onNetworkAction reads both to decide whether
 * fetched articles are prepended or appended and when the category's stored copy is rewritten. The
 * adapter holds the same mDatas list, so list changes are followed by notifyDataSetChanged.
 */
package com.vallador.activity.information;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.vallador.R;
import com.vallador.activity.NewsWebPagesActivity;
import com.vallador.adapter.ArticleListAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.db.dao.ValladorEArticleDaoImpl;
import com.vallador.model.EArticle;
import com.vallador.model.RecomendContainBean;
import com.vallador.model.EArticleList;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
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

public class NewsActivity extends NavigationActivity implements PullToRefreshBase.OnRefreshListener<ListView>,
		AdapterView.OnItemClickListener {
	
	private PullToRefreshListView mRefreshView;
	private ListView mNewsList;
	private ArticleListAdapter mAdapter;
	/**
	 * Same list object the adapter was built with; the LoadView also reads its size to tell
	 * whether there is content to show.
	 */
	private List<EArticle> mDatas;
	/**
	 * Page last requested: 1 for the first load, raised by each scroll-up load and not reset by a
	 * pull-down.
	 */
	private int pageNum = 1;
	/**
	 * Page size sent with every request, and the number of cached articles shown while a network
	 * is available.
	 */
	private int pageCount = 6;
	private boolean isPullDownToRefresh;
	private String mTitle;
	private String mCategory;
	private LoadView mLoadView;
	private ValladorEArticleDaoImpl mArticleDaoImpl;
	/**
	 * False until a response has rewritten the stored copy for mCategory; while it is false,
	 * appended pages reach the store only through that full rewrite.
	 */
	private boolean isInit = false;

	@Override
	protected void initVariables() {
		setASContentView(R.layout.activity_news);
		isShowToast = false;
		mDatas = new ArrayList<EArticle>();
		mAdapter = new ArticleListAdapter(mContext, mDatas, true);
		mLoadView = new LoadView(this) {
			@Override
			public boolean isHasData() {
				return mDatas.size() > 0;
			}
		};
		mArticleDaoImpl = new ValladorEArticleDaoImpl(mContext);
		mRefreshView = findViewById(R.id.lv_four_information);
	}

	@Override
	protected void loadData() {
		mTitle = getIntent().getStringExtra("title");
		mCategory = getIntent().getStringExtra("titleClass");
		loadLocalData();
	}
	
	@Override
	protected void initViews() {
		registerHeadComponent();
		setTitle(mTitle);
		mRefreshView.setPullLoadEnabled(false);
		mRefreshView.setScrollLoadEnabled(true);
		mNewsList = mRefreshView.getRefreshableView();
		mNewsList.setAdapter(mAdapter);
		if (mDatas.size() == 0) {
			ConnectionManager.getInstance().requestGetArticleClass(mContext, pageNum, pageCount, mCategory, true,
				mLoadView, networkProcess);
		} else {
			mAdapter.notifyDataSetChanged();
			// 上次刷新时间与当前不一致且有网络时,自动下拉刷新一次
			if (!timeCheck() && DeviceHelper.getNetworkStatus(mContext)) {
                mRefreshView.doPullRefreshing(true, 0);
            }
		}
	}
	
	private boolean timeCheck() {
		// The category string is the preference key; onPullDownToRefresh stores the current
		// DateTimeHelper.getTime() value under it, so a match means a pull-down already ran for
		// the same time value.
		String time = SharedPreferencesHelper.getSharedPreferences().getString(mCategory, "");
		if (time.equals(DateTimeHelper.getTime())) {
			return true;
		}
		return false;
	}

	@Override
	protected void initEvents() {
		mNewsList.setOnItemClickListener(this);
		mRefreshView.setOnRefreshListener(this);
	}
	
	private void loadLocalData(){
		List<EArticle> localArticles = mArticleDaoImpl.getDatas(mCategory);
		if(localArticles.size() == 0){
			return;
		}
		//有网络时最多只加载一页本地缓存
		if(DeviceHelper.getNetworkStatus(mContext)){
			// Example: with 20 cached articles, being online gives the first 6 and being offline
			// gives all 20.
			for(int i = 0; i < Math.min(pageCount, localArticles.size()); i ++){
				mDatas.add(localArticles.get(i));
			}
		}else{
			mDatas.addAll(localArticles);
		}
		
	}

	@Override
	protected void onRequestFaildAction(Response<?> info) {
		super.onRequestFaildAction(info);
		loadSuccess();
		// Turns off further scroll loading after a failed request.
		mRefreshView.setHasMoreData(false);
	}

	@Override
	protected void onNetworkAction(Response<?> info) {
		super.onNetworkAction(info);
		RecomendContainBean articles = (RecomendContainBean) info.getContent();
		// A pull-down always fetches page 1 and puts it in front of the current list.
		if (isPullDownToRefresh) {
    		//下拉刷新
			mDatas.addAll(0, articles.getArticleList());
    	}else{
    		 //上拉加载或者首次加载
    		if(!isInit){
    			List<EArticle> list = articles.getArticleList();
    			mDatas.addAll(list);
    		}else{
    			// After the first full rewrite, each further page is added to the store on its
    			// own.
    			mArticleDaoImpl.inserts(articles.getArticleList());
    			mDatas.addAll(articles.getArticleList());
    		}
    	}
		// Trace: a first load with no cache has isInit false, appends 6 articles, then replaces
		// the stored copy with those 6. A later page 2 load has isInit true and pageNum 2, so it
		// skips this rewrite.
		if (pageNum == 1 || isPullDownToRefresh || !isInit) {
        	mArticleDaoImpl.delete(mCategory);
        	mArticleDaoImpl.inserts(mDatas);
        	isInit = true;
		}
		mAdapter.notifyDataSetChanged();
		loadSuccess();
	}
	
	private void loadSuccess(){
		// Both indicators are closed because neither the response nor the failure path records
		// which gesture started the request.
		mRefreshView.onPullUpRefreshComplete();
		mRefreshView.onPullDownRefreshComplete();
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		isPullDownToRefresh = true;
		// Saved before the request is sent, so the time is recorded even if the request then
		// fails.
		SharedPreferencesHelper.getSharedPreferences().edit().putString(mCategory, DateTimeHelper.getTime()).commit();
		// Always asks for page 1 and leaves pageNum unchanged.
		ConnectionManager.getInstance().requestGetArticleClass(mContext, 1, pageCount, mCategory, false,
			mLoadView, networkProcess);
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		isPullDownToRefresh = false;
		// Pre-increment: the first scroll load asks for page 2, because page 1 came from the
		// initial load.
		ConnectionManager.getInstance().requestGetArticleClass(mContext, ++pageNum, pageCount, mCategory, false,
			mLoadView, networkProcess);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		EArticle newsItem = mDatas.get(position);
		Intent intent = new Intent(mContext, NewsWebPagesActivity.class);
		// Uses the link URL unless StringHelper.isNull holds for it, in which case it falls back
		// to the H5 URL.
		intent.putExtra("url", StringHelper.isNull(newsItem.getLinkUrl()) ? newsItem.getH5Url() : newsItem.getLinkUrl());
		intent.putExtra("title", newsItem.getTitle());
		intent.putExtra("imgUrl", newsItem.getImgpath());
		intent.putExtra("id", newsItem.getId());
		startActivity(intent);
		SensorsDataAutoTrackHelper.trackListView(parent, view, position);
	}

}
