/*
 * Shows one category of articles in a pull-to-refresh list, starting from rows cached in the local
 * article table and refreshing them from the server. The view tree is inflated once in onCreate
 * and reused. Each onCreateView detaches it from any old parent, then runs initData, initView and
 * initEvents in that order, because initView needs the list, adapter and mRefreshView that
 * initData sets up. A pull-down requests page 1 and records the refresh time, and a scroll-up
 * requests the next page. onNetworkAction acts only while the pager shows item 3 and the page's
 * first article has category W01W14; it then replaces or appends rows, rewrites the cache and
 * stops the spinners. Tapping a row opens the article page, and returning from it adds one like to
 * that row.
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
 * Serves as its own refresh and item-click listener, and receives request results through the
 * onNetworkAction and onRequestFaildAction overrides.
 */
public class FuKeFragment extends TabFragment implements PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener {

	private int reserved;



	//组件
	private ListView mNewsList;
	private PullToRefreshListView mRefreshView;
	private LoadView mLoadView;
	private ViewPager mPager;
	private FrameLayout fl_contain;
	//数据
	private String mCategory; //类别
	/**
	 * Shared by reference with mAdapter, so changes here appear after notifyDataSetChanged; a new
	 * list is made on every onCreateView.
	 */
	private List<EArticle> mDatas;
	private ArticleListAdapter mAdapter;

	/**
	 * 是下拉刷新还是上拉加载更多
	 */
	private boolean isPullDownToRefresh;
	private ValladorEArticleDaoImpl mArticleDaoImpl;
	/**
	 * Last page requested. A pull-down resets it to 1 and a load-more pre-increments it, so the
	 * first scroll-up asks for page 2.
	 */
	private int pageNum = 1;
	/**
	 * Page size sent with every request.
	 */
	private int pageCount = 10;
	/**
	 * Becomes true after the first accepted response rewrites the cache; until then, even a
	 * load-more page triggers a full cache rewrite.
	 */
	private boolean isInit = false;
	/**
	 * Row position of the last tapped article, read again when the article page returns.
	 */
	private int optIndex;
	private boolean isDistribute;

	public FuKeFragment(){
		super();
	}

	/**
	 * With the no-arg constructor, category, pager and load view all stay null, and
	 * onNetworkAction then ignores every response because mPager is null.
	 */
	public FuKeFragment(String category, ViewPager pager,LoadView loadView){
		this.mCategory=category;
		this.mPager=pager;
		this.mLoadView=loadView;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated here rather than in onCreateView, so the same view tree survives when the view
		// is re-created.
		mContainer=getActivity().getLayoutInflater().inflate(R.layout.activity_news,null);
		fl_contain = mContainer.findViewById(R.id.fl_contain);

		// True only for a member whose level number is set and differs from "88".
		isDistribute = ValladorApplication.getMember(mContext) != null
				&& ValladorApplication.getMember(mContext).getLevelnum() != null
				&& !ValladorApplication.getMember(mContext).getLevelnum().equals("88");
	}

	private void initEvents() {
		mNewsList.setOnItemClickListener(this);
		mRefreshView.setOnRefreshListener(this);
	}

	private void initData() {
		mDatas = new ArrayList<>();
		mAdapter = new ArticleListAdapter(mContext, mDatas,true);
		mArticleDaoImpl = new ValladorEArticleDaoImpl(mContext);
		// initView reads this right after initData returns, so it must be assigned here.
		mRefreshView = (PullToRefreshListView) mContainer.findViewById(R.id.lv_four_information);
		loadLocalData();
	}

	private void initView(View contentView) {
		mRefreshView.setPullLoadEnabled(false);
		mRefreshView.setScrollLoadEnabled(true);
		mNewsList=mRefreshView.getRefreshableView();
		mNewsList.setAdapter(mAdapter);
		// An automatic refresh is considered only when cached rows exist; with an empty cache
		// nothing is requested here.
		if(mDatas.size()!=0){
			mAdapter.notifyDataSetChanged();
			// Refreshes automatically only when the stored time for this category differs from the
			// current DateTimeHelper.getTime() and the device is online.
			if(!timeCheck()){
				if(DeviceHelper.getNetworkStatus(mContext)){
					mRefreshView.doPullRefreshing(true, 0);
				}
			}
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A view can have only one parent, so the reused view is detached from its previous
		// container first.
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
		 * 加载本地数据库数据
		 */
	private void loadLocalData(){
		List<EArticle> datas = mArticleDaoImpl.getDatas(mCategory);
		if(datas.size()==0)return;
		// Both branches copy every cached row in the same order.
		if(DeviceHelper.getNetworkStatus(mContext)){
			for(int i  = 0;i < datas.size();i++){
				mDatas.add(datas.get(i));
			}
		}else{
			mDatas.addAll(datas);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		isPullDownToRefresh = true;
		pageNum = 1;
		// timeCheck compares against this value to skip a second automatic refresh while getTime
		// still returns the same string.
		SharedPreferencesHelper.getSharedPreferences().edit().putString(mCategory, DateTimeHelper.getTime()).commit();
		ConnectionManager.getInstance().requestGetArticleClass(mContext, 1,pageCount,mCategory,false,mLoadView,((BaseActivity)mContext).networkProcess);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		isPullDownToRefresh = false;
		// Incremented before the call, for example from 1 to 2 on the first load-more, and it
		// stays advanced even if the request fails.
		ConnectionManager.getInstance().requestGetArticleClass(mContext, ++pageNum,pageCount,mCategory,false,mLoadView,((BaseActivity)mContext).networkProcess);
	}

	@Override
	public void onNetworkAction(Response<?> response) {
		// Responses are handled only while the pager shows item 3, so results that come back while
		// another tab is showing are skipped.
		if(mPager != null && mPager.getCurrentItem()==3){
			if(response.getCommand() == "article/1.0.0/category"){
				RecomendContainBean containBean = ((RecomendContainBean)response.getContent());
				// An empty page leaves mtype empty; it ends the spinners and, when loading more,
				// turns off load-more. Pages from another category are dropped.
				String mtype = "";
				if(containBean.getArticleList().size()>0){
					EArticle article = containBean.getArticleList().get(0);
					mtype = article.getACategory();
				}
				if(!mtype.equals("W01W14")){
					if(mtype.isEmpty()){
						loadSuccess();
						if(!isPullDownToRefresh && mRefreshView != null){
							mRefreshView.setHasMoreData(false);
						}
					}
					return;
				}
				// A pull-down replaces the list with the fresh page; a load-more appends to it.
				if(isPullDownToRefresh){
					mDatas.clear();
					mDatas.addAll(0,containBean.getArticleList());
				}else{
					if(isInit){
						// Once the cache is initialised, a load-more page is inserted into it
						// directly; before that, the block below rewrites the cache from the whole
						// list.
						mArticleDaoImpl.inserts(containBean.getArticleList());
						mDatas.addAll(containBean.getArticleList());
					}else{
						if(mDatas == null)return;
						mDatas.addAll(containBean.getArticleList());
					}
				}
				// Rewrites this category's cache from mDatas. For example, after a pull-down that
				// returns 10 articles, exactly those 10 rows stay cached.
				if(pageNum == 1||isPullDownToRefresh||!isInit){
					mArticleDaoImpl.delete(mCategory);
					mArticleDaoImpl.inserts(mDatas);
					isInit = true;
				}
				// The shared load view is dismissed only when there is something to show.
				if(mDatas.size()>0)mLoadView.dismiss();
				mAdapter.notifyDataSetChanged();
				loadSuccess();
			}
		}
	}

	/**
	 * Any failed article request stops both spinners and turns off load-more, whichever direction
	 * started it.
	 */
	@Override
	public void onRequestFaildAction(Response<?> response) {
		if(response.getCommand() == "article/1.0.0/category"){
			loadSuccess();
			if(mRefreshView != null) {
				mRefreshView.setHasMoreData(false);
			}
		}
	}

	/**
	 * Ends both the pull-down and the pull-up indicators, because callers do not track which one
	 * is running.
	 */
	private void loadSuccess(){
		if(mRefreshView != null) {
			mRefreshView.onPullUpRefreshComplete();
			mRefreshView.onPullDownRefreshComplete();
		}
	}

	/**
	 * 实现刷新逻辑时间控制
	 */
	private boolean timeCheck(){
		String lastTime = SharedPreferencesHelper.getSharedPreferences().getString(mCategory, "");
		// An absent key reads as the empty default passed to getString.
		if(lastTime.equals(DateTimeHelper.getTime())){
			return true;
		}else{
			return false;
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		optIndex = position;
		// position indexes mDatas directly, because no header rows are added to the list here.
		EArticle mEArticle = mDatas.get(position);

		Intent intent=new Intent(mContext, NewsWebPagesActivity.class);

		/**
		 * 链接地址为空时使用H5地址
		 */
		intent.putExtra("url", StringHelper.isNull(mEArticle.getLinkUrl())? mEArticle.getH5Url(): mEArticle.getLinkUrl());
		intent.putExtra("title", mEArticle.getTitle());
		intent.putExtra("imgUrl", mEArticle.getImgpath());
		intent.putExtra("id", mEArticle.getId());
		// Request code 101 is matched in onActivityForResult to update the tapped article.
		startActivityForResult(intent,101);
		SensorsDataAutoTrackHelper.trackListView(parent, view, position);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}




	/**
	 *
	 * @param requestCode  请求码
	 * @param resultCode   结果码
	 * @param data
	 */
	@Override
	public void onActivityForResult(int requestCode, int resultCode, Intent data) {
		super.onActivityForResult(requestCode, resultCode, data);
		if(mPager != null && mPager.getCurrentItem()==3){
			if(requestCode == 101){
				// Any return with code 101 while item 3 is showing adds one like to the row at
				// optIndex, whatever the result code.
				EArticle mEArticle = mDatas.get(optIndex);
				mEArticle.setLikes(mEArticle.getLikes() +1);
				mAdapter.notifyDataSetChanged();
			}
		}
	}

}
