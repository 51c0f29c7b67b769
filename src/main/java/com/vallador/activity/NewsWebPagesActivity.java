/*
 * Shows a news article in the shared WebView screen and adds a like button, a comment box and a
 * comment count. loadData reads the article id, setContentView binds views, restores the stored
 * like state and requests the review list, and initViews requests the article details.
 * onNetworkAction dispatches on the response command. A comment success clears the box and stores
 * the comment locally on a background thread; a like success saves the flag; a detail response
 * lights the icon; every other response is read as the review list and its total is shown. finish
 * returns RESULT_OK when a like happened here or in the comment list.
 */
package com.vallador.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.information.CommentListActivity;
import com.vallador.db.dao.ValladorReviewDaoImpl;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorArticleReviewList;
import com.vallador.model.ArticleReviewBean;
import com.vallador.model.EArticle;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.net.DefaultThreadPool;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.KeyBoardHelper;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Date;

/**
 * 新闻详情界面
 */
public class NewsWebPagesActivity extends ShareWebViewActivity implements View.OnClickListener {

    /**
     * Article id from the "id" extra; it is sent with every request and is also the
     * shared-preferences key for this article's like state.
     */
    private String   mNewsId;
    private ValladorReviewDaoImpl mDaoImpl;
    private EditText    et_comment;
    private TextView    tv_send;
    private TextView    tv_count;
    private RelativeLayout    header;
    private ImageView  btn_like;
    /**
     * Once true, further taps on the like button only show a toast instead of sending a request.
     */
    private boolean   IsThumbUp = false;
    private String   strurl;
    private int   measuredHeight3;
    /**
     * v_openView is the same expanded editor bar; keyShowDeal shows it and hides the collapsed
     * v_closeView, and back reverses this.
     */
    private LinearLayout    lin_edit_pressed;
    private View    v_openView;
    private View    v_closeView;
    private LoadWindow           mLoadWindow;
    private LinearLayout    ll_main;
    /**
     * Text of the last successfully submitted comment; it fills the local record and blocks
     * resubmitting identical text.
     */
    private String              mComment;

    @Override
    protected void setContentView() {
        // The window resizes when the soft keyboard opens, so the comment bar stays visible above
        // it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setASContentView(R.layout.activity_news_web_pages);
        isShowToast = false;
        lin_edit_pressed = findViewById(R.id.lin_edit_pressed);
        mWebView = (WebView) findViewById(R.id.webview);
        header = findViewById(R.id.header);
        ll_main = findViewById(R.id.ll_main);
        v_openView = findViewById(R.id.lin_edit_pressed);
        v_closeView = findViewById(R.id.lin_edit_normal);
        et_comment = findViewById(R.id.edit_comment);
        tv_count = findViewById(R.id.txt_count);

        // Reads the like flag saved under the article id, defaulting to false, and sets the icon
        // to match.
        IsThumbUp = SharedPreferencesHelper.getSharedPreferences().getBoolean(mNewsId, false);
        btn_like = (ImageView) findViewById(R.id.btn_header_right2);
        btn_like.setImageResource(IsThumbUp ? R.drawable.icon_like_2 : R.drawable.icon_like_1);
        btn_like.setVisibility(View.VISIBLE);
        btn_like.setOnClickListener(this);

        mDaoImpl = new ValladorReviewDaoImpl(mContext);
        mLoadWindow = new LoadWindow(mContext);
        // One window is reused for every comment submission; the prompt is set once here.
        mLoadWindow.setPromptMessage("正在提交");

        //请求文章评论
        ConnectionManager.getInstance().requestGetReviewList(mNewsId, 1, 2, false, networkProcess, null);


    }

    @Override
    protected void loadData() {
        super.loadData();
        mNewsId = getIntent().getStringExtra("id");

    }

    @Override
    protected void initViews() {
        super.initViews();

        // Details are requested only when an id was supplied.
        if (!StringHelper.isNull(mNewsId))
            ConnectionManager.getInstance().requestGetArticleDetails(mContext, mNewsId, false, networkProcess);

    }




    @Override
    protected void initEvents() {
        super.initEvents();

        findViewById(R.id.txt_send).setOnClickListener(this);
        findViewById(R.id.ll_comments).setOnClickListener(this);
        findViewById(R.id.ll_comment).setOnClickListener(this);
    }

    int times = 0;

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        if (response.getCommand() == "articleReview/1.3.0/addReview") {


            mLoadWindow.setSuccessPrompt("提交完成");
            // The text is read before the box is cleared, so mComment holds what was just
            // submitted.
            mComment = et_comment.getText().toString();
            et_comment.setText("");

            //本地存储
            DefaultThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    ArticleReviewBean bean = new ArticleReviewBean();
                    bean.setArticleId(mNewsId);
                    bean.setContent(mComment);
                    bean.setLongDate(new Date().getTime());
                    bean.setMemberId(ValladorApplication.getMember(mContext).getId());
                    mDaoImpl.insert(bean);
                }
            });

        } else if (response.getCommand() == "article/1.7.0/like") {
            // Persisting under the article id lets a reopened page start in the liked state; isOk
            // makes finish report RESULT_OK.
            SharedPreferencesHelper.getSharedPreferences().edit().putBoolean(mNewsId, true).commit();
            IsThumbUp = true;
            isOk = true;
            btn_like.setImageResource(R.drawable.icon_like_2);
            // A fresh window is shown, switched to the success prompt and dismissed in turn.
            LoadWindow loadWindow = new LoadWindow(mContext);
            loadWindow.show();
            loadWindow.setSuccessPrompt("点赞成功");
            loadWindow.dismiss();
        } else if (response.getCommand() == "/article/1.7.0/detail") {
            EArticle mEArticle = (EArticle) response.getContent();
            // Only the icon changes here; IsThumbUp keeps the value restored from preferences.
            if(mEArticle.isLike()){
                btn_like.setImageResource(R.drawable.icon_like_2);
            }
        } else {
            // Any response not matched above is cast to the review list, and its total becomes the
            // count text.
            ValladorArticleReviewList mList = (ValladorArticleReviewList) response.getContent();
            int count = mList.getTotal();
            tv_count.setText(count + "");
        }
    }
    boolean isOk = false;

    @Override
    public void finish() {
        // RESULT_OK tells the caller the like state changed, either from a like here or from the
        // comment list.
        if(isOk){
            setResult(RESULT_OK);
        }
        super.finish();
    }

    public void actionCommentList(View view) {

    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Only like failures get a failure prompt here; other failures are left to the base class.
        if (response.getCommand() == "article/1.7.0/like") {
            LoadWindow loadWindow = new LoadWindow(mContext);
            loadWindow.show();
            loadWindow.setFailedPrompt(response.getMsg());
            loadWindow.dismiss();
        }
    }

    @Override
    public void keyHideDeal() {
        super.keyHideDeal();
    }

    @Override
    public void onBackPressed() {
        // When the editor is expanded, the first back press collapses it and a later press leaves
        // the page.
        if(v_openView.getVisibility()==View.VISIBLE){
            v_openView.setVisibility(View.GONE);
            v_closeView.setVisibility(View.VISIBLE);
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void keyShowDeal() {
        super.keyShowDeal();
        v_openView.setVisibility(View.VISIBLE);
        v_closeView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_header_right2:
                    // A like request is sent only when this page has not recorded a like.
                    if (!IsThumbUp) {
                        ConnectionManager.getInstance().requestSaidLike(mContext, mNewsId, false, networkProcess);
                    } else {
                        Util.showToast(mContext, "无法重复点赞");
                    }
                break;
            case R.id.ll_comment:
                KeyBoardHelper.showSoftInputView(this);
                et_comment.requestFocus();

                break;
            case R.id.ll_comments:
                // Opens the comment list with request code 1; if that screen returns RESULT_OK,
                // onActivityResult marks the article liked.
                Intent intent = new Intent(mContext, CommentListActivity.class);
                intent.putExtra("id", mNewsId);
                intent.putExtra("url", strurl);
                intent.putExtra("title", title);
                intent.putExtra("imgUrl", imgUrl);
                startActivityForResult(intent, 1);
                break;
            case R.id.txt_send:
                    // Empty input and repeated input return early, so each path records the click
                    // itself because the call at the end is skipped.
                    if (StringHelper.isNull(et_comment.getText().toString())) {
                        Util.showToast(mContext, "请输入您要评论的内容");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // A submission identical to the last successfully submitted comment is
                    // refused.
                    if (!StringHelper.isNull(mComment) && et_comment.getText().toString().equals(mComment)) {
                        Util.showToast(mContext, "请勿重复提交相同评论");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // mLoadWindow shows progress while the request runs; mComment updates only
                    // when the success response arrives.
                    ConnectionManager.getInstance().requestAddReview(mContext, mNewsId, et_comment.getText().toString(), true, networkProcess, mLoadWindow);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The comment list is the only screen started for a result, so any RESULT_OK marks the
        // article liked and sets up finish to pass that on.
        if(resultCode==RESULT_OK){
            isOk = true;
            IsThumbUp = true;
            btn_like.setImageResource(R.drawable.icon_like_2);
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension and returns its size in pixels, or -1
     * when the resource id is not found.
     */
    public int getStatusBarHeight(Context context){
        int result = -1;
        int resourceId = context.getResources().getIdentifier("status_bar_height","dimen","android");
        if(resourceId > 0){
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        times = 0;
    }
}
