/*
 * Lists partners' stock in a RecyclerView inside a SmartRefreshLayout. Pages come from
 * ConnectionManager.queryTeamStock, and pressing search shows results from searchPartner in the
 * same adapter. Two lists back the adapter: list collects team-stock pages and searchedList holds
 * the current search results. isPartner records which one is shown, so item clicks index the right
 * list. onNetworkAction and onRequestFaildAction tell the two requests apart by the response's
 * command string. Emptying the search box switches the adapter back to list without a new request.
 */
package com.vallador.activity.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallador.R;
import com.vallador.activity.inventory.model.PartnerHouseBean;
import com.vallador.adapter.PartnerStoreAdapter1;
import com.vallador.base.NavigationActivity;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 小伙伴库存
 */
public class PartnerStoreActivity1 extends NavigationActivity {

    @BindView(R.id.tv_house_products)
    TextView tvHouseProducts;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_content)
    SmartRefreshLayout srlContent;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    private PartnerStoreAdapter1 adapter;
    private List<PartnerHouseBean.TeamStockListBean> list;
    /**
     * mPageNum starts at 1 and is sent as a string along with mPageCount, the number of rows asked
     * for per page.
     */
    private int mPageNum = 1;
    private int mPageCount = 10;
    private LoadView loadView;
    private List<PartnerHouseBean.TeamStockListBean> searchedList = new ArrayList<>();
    /**
     * isPartner is true while search results are shown. It is set once a search is sent and
     * cleared when a team-stock page arrives or the search box is emptied.
     */
    private boolean isPartner;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_partner_store1);
    }

    @Override
    protected void initViews() {
        setTitle();
        list = new ArrayList<>();
        // The LoadView counts rows in either list as data being present.
        loadView = new LoadView(this, flContent) {
            @Override
            public boolean isHasData() {
                return list.size() > 0 || searchedList.size() > 0;
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvContent.setLayoutManager(linearLayoutManager);
        adapter = new PartnerStoreAdapter1();
        rvContent.setAdapter(adapter);
        getData();
        listner();
    }

    private void getData() {
        ConnectionManager.getInstance().queryTeamStock(mContext, mPageCount + "", mPageNum + "", true, networkProcess, loadView);
    }

    private void listner() {
        srlContent.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more moves to the next page before requesting it, and onNetworkAction
                // appends the returned rows to list.
                mPageNum++;
                getData();
            }

            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // Refresh empties list and resets to page 1, so the response replaces the old
                // rows. With 25 rows showing, only the new first page remains.
                list.clear();
                mPageNum = 1;
                getData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(PartnerStoreActivity1.this, InHouseProductActivity.class);
                // The position indexes searchedList while search results are shown and list
                // otherwise. The chosen row is passed to InHouseProductActivity as a Parcelable
                // extra named "content".
                if (isPartner) {
                    intent.putExtra("content", (Parcelable) searchedList.get(position));
                } else {
                    intent.putExtra("content", (Parcelable) list.get(position));
                }
                startActivity(intent);
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only an empty or whitespace-only box restores list. Typing a keyword does
                // nothing until the search button is pressed.
                if (StringHelper.isNull(editable.toString().trim())) {
                    isPartner = false;
                    adapter.setNewData(list);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onNetworkAction(Response<?> response) {
        // The content of both commands is read as a PartnerHouseBean.
        PartnerHouseBean content = (PartnerHouseBean) response.getContent();
        if (response.getCommand() == "storeStock/2.9.28/queryTeamStock") {
            if (content != null) {
                // A null total is shown as "0".
                if (content.getTotalStock() != null) {
                    tvHouseProducts.setText(content.getTotalStock() + "");
                } else {
                    tvHouseProducts.setText("0");
                }
                // Rows are appended to list; a refresh has already cleared it before page 1 is
                // requested again.
                if (content.getTeamStockList() != null) {
                    list.addAll(content.getTeamStockList());
                }
                adapter.setNewData(list);
                // A team-stock page switches the adapter back to list, even if search results were
                // showing.
                isPartner = false;
                // The empty view is set only when the first page arrives with zero rows.
                if (mPageNum == 1) {
                    if (list.size() == 0) {
                        adapter.setEmptyView(R.layout.emptyview, rvContent);
                    }
                }
                // This compares the last page's size, not the running total across pages. Page 1
                // with 10 rows then page 2 with 3 turns load-more off.
                if (content.getTeamStockList() == null || content.getTeamStockList().size() < mPageCount) {
                    // A null or short page turns load-more off on both the adapter and the layout
                    // and ends the refresh in the no-more-data state. A full page turns load-more
                    // back on for both.
                    adapter.setEnableLoadMore(false);
                    srlContent.setEnableLoadMore(false);
                    srlContent.setNoMoreData(true);
                    srlContent.finishRefreshWithNoMoreData();
                } else {
                    adapter.setEnableLoadMore(true);
                    srlContent.setEnableLoadMore(true);
                }
                // Loading indicators are finished after every team-stock response, whatever
                // gesture started it.
                adapter.loadMoreComplete();
                adapter.notifyDataSetChanged();
                srlContent.finishRefresh();
                srlContent.finishLoadMore();
            }
        } else if (response.getCommand() == "storeStock/2.9.28/searchPartner") {
            if (content != null && content.getTeamStockList() != null) {
                // onViewClicked clears searchedList before each search, so one search's results
                // replace the previous search's rather than adding to them.
                searchedList.addAll(content.getTeamStockList());
            }
            adapter.setNewData(searchedList);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
            srlContent.finishRefresh();
            srlContent.finishLoadMore();
        }
    }

    @Override
    public void onRequestFaildAction(Response<?> response) {
        // On failure, the empty view appears only when mPageNum is 1 and the list for that command
        // has no rows. A search never changes mPageNum, so it is still checked in the search
        // branch.
        if (response.getCommand() == "storeStock/2.9.28/queryTeamStock") {
            if (mPageNum == 1) {
                if (list.size() == 0) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(R.layout.emptyview, rvContent);
                }
            }
        }
        if (response.getCommand() == "storeStock/2.9.28/searchPartner") {
            if (mPageNum == 1) {
                if (searchedList.size() == 0) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(R.layout.emptyview, rvContent);
                }
            }
        }
        // Whatever the command, the refresh ends in the no-more-data state and the load view is
        // dismissed.
        adapter.notifyDataSetChanged();
        srlContent.finishRefreshWithNoMoreData();
        loadView.dismiss();
    }

    private void setTitle() {
        registerHeadComponent("小伙伴库存", 0, "返回", R.drawable.ico_back,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }, "",
                0, null);
        changeCommonHeader();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binder searches the window's decor view, so the layout set in initVariables must
        // already be in place.
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        // The keyword is trimmed first. A blank keyword shows a toast, keeps list mode and sends
        // no request.
        String content = etContent.getText().toString().trim();
        if (StringHelper.isNull(content)) {
            Util.showToast(mContext, "关键词不能为空！");
            isPartner = false;
            return;
        }
        // Old results are cleared before the request is sent. isPartner is then set, so item
        // clicks index searchedList from this point on.
        searchedList.clear();
        ConnectionManager.getInstance().searchPartner(mContext, content, false, networkProcess, loadView);
        isPartner = true;
    }
}
