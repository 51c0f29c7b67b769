/*
 * Lists the reviews of one article and lets the user post a review and like the article. loadData
 * puts reviews saved on the device for this article id at the head of mDatas and reads the like
 * flag from shared preferences. initViews requests page 1 from the server, and each pull-up
 * requests the next page. onNetworkAction dispatches on the response command: a posted review is
 * saved locally and prepended, a like is stored and shown, and any other response is appended as a
 * page of reviews. The adapter's divider position is kept equal to the number of local reviews,
 * which always sit at the head of mDatas.
 */
package com.vallador.activity.information;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.vallador.R;
import com.vallador.activity.DialogShareActivity;
import com.vallador.adapter.CommentListAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.db.dao.ValladorReviewDaoImpl;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorArticleReviewList;
import com.vallador.model.ArticleReviewBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.net.DefaultThreadPool;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.pullrefresh.PullToRefreshBase;
import com.melvetix.ui.pullrefresh.PullToRefreshListView;
import com.melvetix.utils.KeyBoardHelper;
import com.melvetix.utils.ShareHelper;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 帖子评论列表
 *
 */
public class CommentListActivity extends NavigationActivity implements PullToRefreshBase.OnRefreshListener<ListView>
,View.OnFocusChangeListener,View.OnClickListener{
	private ListView lv_comment;
	private EditText et_comment;  //评论输入框
	private PullToRefreshListView mRefreshView;

	/**新闻Id  */
	private String mNewsId;
	private String mComment;
	private CommentListAdapter mAdapter;

	/**
	 * The adapter shows this list: local reviews first, then server pages in the order they
	 * arrive.
	 */
	private List<ArticleReviewBean> mDatas;
	/**
	 * Reviews this device stored for the article. They also count toward isHasData, so the empty
	 * prompt stays hidden when only local reviews exist.
	 */
	private List<ArticleReviewBean> mLocalReviews;
	private ValladorReviewDaoImpl mDaoImpl;

	private View v_closeView;

	private View v_openView;

	/**页码*/
	private int mPageNum = 1;
	/**每页条数*/
	private int mPageSize = 8;

	private LoadWindow mLoadWindow;

	private LoadView mLoadView;

	private ImageView btn_like;

	private boolean isThumbUp = false;
	
	/**
	 * Set after a successful like, so that finish reports RESULT_OK to the caller.
	 */
	boolean isOk = false;

	private String strurl;

	private String title;

	private String imgUrl;
	
	@Override
	protected void initVariables() {
		// ADJUST_RESIZE shrinks the window when the soft keyboard opens, which keeps the input bar
		// above the keyboard.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setASContentView(R.layout.activity_comments);
		setSwipeBackEnable(false);
		isShowToast = false;
		mDaoImpl = new ValladorReviewDaoImpl(mContext);
		mDatas = new ArrayList<ArticleReviewBean>();
		mLoadWindow = new LoadWindow(mContext);
		mLoadWindow.setPromptMessage("正在提交");
		// isHasData reads mLocalReviews, which only loadData assigns, so this check needs loadData
		// to have run first.
		mLoadView = new LoadView(this, findViewById(R.id.fl_load)) {
			@Override
			public boolean isHasData() {
				return mDatas.size() > 0 || mLocalReviews.size() > 0;
			}
		};
		mLoadView.setAbnormalPromptText("本文章暂无评论,赶快去评论吧~");
		mLoadView.setBackgroundResource(R.color.transparent);
		v_openView = findViewById(R.id.lin_edit_pressed);
		v_closeView = findViewById(R.id.lin_edit_normal);
		
		initTitle();
	}

	private void initTitle() {
		registerHeadComponent("评论", 0, "", R.drawable.btn_back_selector, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		}, "", R.drawable.ico_skin_share, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// The share dialog uses the title, url and image url that loadData took from
					// the launch intent.
					ShareHelper shareInfo = new ShareHelper(title, strurl, imgUrl);
					Intent intent = new Intent(mContext, DialogShareActivity.class);
					intent.putExtra("share",shareInfo);
					startActivity(intent);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	@Override
	protected void loadData() {
		mNewsId = this.getIntent().getStringExtra("id");
		mLocalReviews = mDaoImpl.find(mNewsId);
		//本地评论倒序插入列表头部
		for (int i = 0; i < mLocalReviews.size(); i++) {
			// Each item is inserted at index 0, so a DAO result [a, b, c] ends up as [c, b, a]
			// ahead of any server reviews.
			mDatas.add(0, mLocalReviews.get(i));
		}
		// The like state is stored per article, keyed by the article id, and defaults to not
		// liked.
		isThumbUp = SharedPreferencesHelper.getSharedPreferences().getBoolean(mNewsId,false);

		strurl = this.getIntent().getStringExtra("url");
		title = this.getIntent().getStringExtra("title");
		imgUrl = this.getIntent().getStringExtra("imgUrl");
	}

	@Override
	protected void initViews() {
		mRefreshView = (PullToRefreshListView) findViewById(R.id.list_comment);
		mRefreshView.setPullLoadEnabled(false);
		mRefreshView.setScrollLoadEnabled(true);
		mRefreshView.setPullRefreshEnabled(false);
		lv_comment = mRefreshView.getRefreshableView();
		mAdapter = new CommentListAdapter(mContext, mDatas);
		lv_comment.setAdapter(mAdapter);
		et_comment = (EditText)findViewById(R.id.edit_comment);
		btn_like = (ImageView) findViewById(R.id.btn_header_right2);
		btn_like.setImageResource(isThumbUp ? R.drawable.icon_like_2 : R.drawable.icon_like_1);
		btn_like.setVisibility(View.VISIBLE);
		btn_like.setOnClickListener(this);
		// Page 1 passes true here, while later pages requested from onPullUpToRefresh pass false.
		ConnectionManager.getInstance().requestGetReviewList(mNewsId, mPageNum, mPageSize, true, this.networkProcess, mLoadView);
	}

	@Override
	public void finish() {
		if(isOk) {
			setResult(RESULT_OK);
		}
		super.finish();
	}

	@Override
	protected void initEvents() {
		mRefreshView.setOnRefreshListener(this);
		et_comment.setOnFocusChangeListener(this);
	}
	
	/**
	 * 评论评子评论
	 * @param view
	 */
	public void comment(View view) {
		KeyBoardHelper.showSoftInputView(this);
		et_comment.requestFocus();

	}

	/**
	 * 提交按钮
	 * @param view
	 */
	public void submitComment(View view) {
		// Duplicate guard: mComment holds the last submitted text. The first submission records
		// it, and a later submission with identical text is rejected. After a successful post the
		// field is set to the posted text. After a failed post it is cleared if the editor still
		// holds that text, so the same text can be sent again.
		if (StringHelper.isNull(et_comment.getText().toString())) {
			Util.showToast(mContext, "请输入您要评论的内容");
			return;
		} else {
			if (StringHelper.isNull(mComment)) {
				mComment = et_comment.getText().toString();
			} else {
				if (et_comment.getText().toString().equals(mComment)) {
					Util.showToast(mContext, "请勿重复提交相同评论");
					return;
				}
			}
		}
		if(isKeybroadShow()) {
			KeyBoardHelper.closeKeybord(et_comment, this);
		}
		ConnectionManager.getInstance().requestAddReview(mContext, mNewsId, et_comment.getText().toString(), true, this.networkProcess, mLoadWindow);
	}

	public void actionCommentList(View view) {
		finish();
	}

	@Override
	public void keyHideDeal() {
		super.keyHideDeal();
	}


	@Override
	public void keyShowDeal() {
		super.keyShowDeal();
		// While the keyboard is up, the expanded input panel replaces the collapsed one;
		// onBackPressed swaps them back.
		v_openView.setVisibility(View.VISIBLE);
		v_closeView.setVisibility(View.GONE);
	}

	@Override
	protected void onNetworkAction(
			Response<?> response) {
		super.onNetworkAction(response);
		// A posted review is written to the database on a pool thread while the in-memory lists
		// are updated at once. It therefore shows immediately, and mDaoImpl.find returns it for
		// this article id on later visits.
		if (response.getCommand() == "articleReview/1.3.0/addReview") {
			mLoadWindow.setSuccessPrompt("提交完成");
			mComment = et_comment.getText().toString();
			et_comment.setText("");
			final ArticleReviewBean bean = new ArticleReviewBean();
			bean.setArticleId(mNewsId);
			bean.setContent(mComment);
			bean.setLongDate(new Date().getTime());
			bean.setMemberId(ValladorApplication.getMember(this).getId());
			DefaultThreadPool.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					mDaoImpl.insert(bean);
				}
			});
			// The review is added to both lists so the divider, placed after mLocalReviews.size()
			// rows, still separates local from server reviews. For example, with 2 local reviews
			// before the post, 3 rows sit above the divider afterwards.
			mLocalReviews.add(bean);
			mDatas.add(0, bean);
			mAdapter.setDividerLocation(mLocalReviews.size());
			mAdapter.notifyDataSetChanged();
			if(mLoadView.isShowing()) {
				mLoadView.dismiss();
			}
		} else if (response.getCommand() == "article/1.7.0/like"){
			// commit writes the flag synchronously, and the next visit reads it in loadData and
			// shows the filled icon.
			SharedPreferencesHelper.getSharedPreferences().edit().putBoolean(mNewsId, true).commit();
			isOk = true;
			btn_like.setImageResource(R.drawable.icon_like_2);
			LoadWindow loadWindow = new LoadWindow(mContext);
			loadWindow.show();
			loadWindow.setSuccessPrompt("点赞成功");
			loadWindow.dismiss();
		} else {
			// Any other command is handled as a page of the review list. Paging is turned off here
			// only on page 1: if that page returns fewer than mPageSize (8) items, for example 5,
			// no more pages are loaded.
			mRefreshView.onPullUpRefreshComplete();
			mRefreshView.onPullDownRefreshComplete();
			ValladorArticleReviewList reviewList = (ValladorArticleReviewList) response.getContent();
			mDatas.addAll(reviewList.getReviewList());
			mAdapter.setDividerLocation(mLocalReviews.size());
			mAdapter.notifyDataSetChanged();
			if (mPageNum == 1) {
				if (reviewList.getReviewList().size() < mPageSize) {
					this.mRefreshView.setHasMoreData(false);
				}
			}

		}
	}
	
	@Override
	protected void onRequestFaildAction(
			Response<?> response) {
		super.onRequestFaildAction(response);
		// A failed page load stops the pull-up indicator. When local reviews exist, further paging
		// is turned off.
		if (response.getCommand() == "articleReview/1.3.0/queryReviewList") {
			mRefreshView.onPullUpRefreshComplete();
			if (mLocalReviews.size() > 0) { //本地有数据的话
				mRefreshView.setHasMoreData(false);
			}
		} else if (response.getCommand() == "articleReview/1.3.0/addReview") {
			if (et_comment.getText().toString().equals(mComment)) {
				mComment = null;
			}
		} else if(response.getCommand() == "article/1.7.0/like"){
			LoadWindow loadWindow = new LoadWindow(mContext);
			loadWindow.show();
			loadWindow.setFailedPrompt(response.getMsg());
			loadWindow.dismiss();
		}
	}

	@Override
	public void onBackPressed() {
		// Back first collapses the expanded input panel; only a press made while it is hidden
		// leaves the screen.
		if (v_openView.getVisibility() == View.VISIBLE) {
			v_openView.setVisibility(View.GONE);
			v_closeView.setVisibility(View.VISIBLE);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page number is advanced before the request, so the first pull-up asks for page 2
		// with 8 items.
		mPageNum ++;
		ConnectionManager.getInstance().requestGetReviewList(mNewsId, mPageNum, mPageSize, false, this.networkProcess, mLoadView);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// When the comment box loses focus, the keyboard is closed if it is showing.
		if(isKeybroadShow() && !hasFocus) {
			KeyBoardHelper.closeKeybord(et_comment, this);
		}
	}

	@Override
	public void onClick(View v) {
		// Registered on btn_like in initViews. A like request is sent only while the flag read
		// from preferences in loadData is false.
		if(!isThumbUp) {
			ConnectionManager.getInstance().requestSaidLike(mContext,mNewsId,false, this.networkProcess);
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
