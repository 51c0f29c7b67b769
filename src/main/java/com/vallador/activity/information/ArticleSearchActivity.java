/*
 * Shows article search results for a word passed in the starting intent, and lets the user search
 * again from the text box. Searches go through ConnectionManager with page 1 and size 10. The
 * response arrives in onNetworkAction, which replaces the shared list behind the adapter and shows
 * or hides the hint text. Tapping a result opens the web page activity with the article's link,
 * title, image and id.
 */
package com.vallador.activity.information;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.NewsWebPagesActivity;
import com.vallador.adapter.ArticleListAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.EArticle;
import com.vallador.model.RecomendContainBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章搜索页面
 */

public class ArticleSearchActivity extends NavigationActivity {

    private ListView mListView;
    private EditText mEditValue;

    /**
     * Built over mDatas itself, so changing that list and calling notifyDataSetChanged is how the
     * list view updates.
     */
    private ArticleListAdapter mAdapter;

    private List<EArticle> mDatas;

    private FrameLayout fl_contain;

    /**
     * Created on the first typed search and reused afterwards; its isHasData reports whether
     * mDatas holds any results.
     */
    private LoadView mLoadView;

    /**
     * Visible only while mDatas is empty, hinting at how to search.
     */
    private TextView tv_notify;

    /** 跳转这个页面传的搜索词 */
    private String searchWord;

    @Override
    protected void initVariables() {
        setFullScreen(false);
        setContentView(R.layout.activity_article_search);

        mDatas = new ArrayList<EArticle>();
        mAdapter = new ArticleListAdapter(mContext, mDatas, true);

        searchWord = getIntent().getStringExtra("searchWord");
    }

    @Override
    protected void loadData() {
        // Runs a search for the word from the intent, skipped when StringHelper.isNull flags it.
        if (!StringHelper.isNull(searchWord)) {
            ConnectionManager.getInstance().requestGetArticleSearch(mContext, searchWord, 1, 10, true,
                    networkProcess, mLoadView);
        }
    }

    @Override
    protected void initViews() {

        fl_contain = (FrameLayout) findViewById(R.id.fl_contain);

        mListView = (ListView) findViewById(R.id.lv_search);
        mListView.setAdapter(mAdapter);

        tv_notify = (TextView) findViewById(R.id.tv_notify);
        tv_notify.setText("输入文章标题点击「搜索」");

        mEditValue = (EditText) findViewById(R.id.et_search_local);
        registerHeadComponent();

        // The title shows the word passed in, not later typed searches.
        setTitle(searchWord);
    }

    @Override
    protected void initEvents() {
        mEditValue.setOnKeyListener(keyListener);

        mListView.setOnItemClickListener(itemClickListener);
    }

    /**
     * 监听EditText搜索键盘点击事件
     */
    View.OnKeyListener keyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            // Acts only on the Enter key's release, so one press searches once; returning false
            // leaves the event to other handlers.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {

                InputMethodManager imm = (InputMethodManager) getSystemService(
                        INPUT_METHOD_SERVICE);

                imm.hideSoftInputFromWindow(ArticleSearchActivity.this.getCurrentFocus()
                        .getWindowToken(), 2);

                searchArticle();
                return false;
            }
            return false;
        }
    };

    /**
     * 搜索文章
     */
    private void searchArticle() {

        // Emptiness is checked on the trimmed text, but the request sends it with every space
        // removed, so " a b " is sent as "ab".
        String searchValue = mEditValue.getText().toString().trim();
        final String value = searchValue.replace(" ", "");

        if (TextUtils.isEmpty(searchValue)) {
            Util.showToast(mContext, "搜索内容不能为空");
        } else {
            if (mLoadView == null) {
                mLoadView = new LoadView(ArticleSearchActivity.this, fl_contain) {

                    @Override
                    public boolean isHasData() {
                        return mDatas.size() > 0;
                    }
                };
            }

            ConnectionManager.getInstance().requestGetArticleSearch(mContext, value, 1,
                    10, true, networkProcess, mLoadView);

        }
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            EArticle article = mDatas.get(position);

            Intent intent = new Intent(mContext, NewsWebPagesActivity.class);
            // The link URL is preferred; the H5 URL is used only when the link is missing.
            intent.putExtra("url", StringHelper.isNull(article.getLinkUrl()) ? article.getH5Url()
                    : article.getLinkUrl());
            intent.putExtra("title", article.getTitle());
            intent.putExtra("imgUrl", article.getImgpath());
            intent.putExtra("id", article.getId());
            startActivity(intent);
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }
    };

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);

        // Assumes the response content is a RecomendContainBean; each response replaces the whole
        // list rather than appending a page.
        RecomendContainBean mbean = (RecomendContainBean) response.getContent();

        mDatas.clear();
        mDatas.addAll(mbean.getArticleList());
        mAdapter.notifyDataSetChanged();
        tv_notify.setVisibility(mDatas.size() > 0 ? View.GONE : View.VISIBLE);
    }

    public void onClick(View v) {
        switch (v.getId()) {

            // Cancel closes the page; delete empties the search box. Tracking runs for every
            // click.
            case R.id.tv_search_cancel:
                this.finish();
                break;
            case R.id.iv_search_delete:
                //删除搜索内容
                mEditValue.setText("");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
