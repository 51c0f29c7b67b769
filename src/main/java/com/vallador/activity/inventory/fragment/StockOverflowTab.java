package com.vallador.activity.inventory.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melvetix.activity.BaseActivity;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.vallador.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallador.model.ReviewBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One status tab of a paged list of stock-overflow applications (TabInitiatAll, TabReviewAll). The host
 * hands every response to each tab, and a tab takes only those requested with its status; a row opens
 * the subclass's detail screen with the "ReviewBean" extra.
 */
public abstract class StockOverflowTab extends Fragment {

    static final int PAGE_SIZE = 10;

    String status;
    private int mPageNum = 1;
    /** Set by the host's search: the next answer replaces the list (page 1). */
    private boolean isFirst = true;
    /** True once the view exists; the first visible moment then loads page 1. */
    private boolean isPrepared;
    private final List<ReviewBean> mDatas = new ArrayList<>();
    private XRecyclerView rvList;
    private BaseQuickAdapter<ReviewBean, BaseViewHolder> adapter;

    /** The command whose answers fill this list. */
    abstract String command();

    abstract BaseQuickAdapter<ReviewBean, BaseViewHolder> newAdapter();

    abstract Class<?> detailActivity();

    /** Asks the server for one page of this list. */
    abstract void request(BaseActivity activity, String pageSize, String pageNum);

    public void setmPageNum(int mPageNum) {
        this.mPageNum = mPageNum;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setPrepared(boolean prepared) {
        isPrepared = prepared;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_product_all, container, false);
        rvList = view.findViewById(R.id.rv_product);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = newAdapter();
        adapter.setNewData(mDatas);
        rvList.setAdapter(adapter);
        rvList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPageNum = 1;
                isFirst = true;
                getData();
            }

            @Override
            public void onLoadMore() {
                mPageNum++;
                getData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View v, int position) {
                Intent intent = new Intent(getActivity(), detailActivity());
                intent.putExtra("ReviewBean", mDatas.get(position));
                startActivity(intent);
            }
        });
        isPrepared = true;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the page is shown again (after a detail screen), it reloads from page 1.
        if (isPrepared && getUserVisibleHint()) {
            mPageNum = 1;
            isFirst = true;
            getData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isPrepared) {
            mPageNum = 1;
            isFirst = true;
            getData();
        }
    }

    private void getData() {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null) {
            return;
        }
        request(activity, String.valueOf(PAGE_SIZE), String.valueOf(mPageNum));
    }

    /** A response to this tab's own command, requested with its status. */
    private boolean isOwnReply(Response<?> response) {
        return command().equals(response.getCommand()) && TextUtils.equals(status, response.getParams().get("status"));
    }

    public void onNetworkAction(Response<?> response) {
        if (!isOwnReply(response)) {
            return;
        }
        List<ReviewBean> list = response.getContent() == null ? new ArrayList<ReviewBean>() : (List<ReviewBean>) response.getContent();
        if (isFirst || mPageNum == 1) {
            mDatas.clear();
            isFirst = false;
        }
        mDatas.addAll(list);
        if (rvList != null) {
            rvList.refreshComplete();
            rvList.loadMoreComplete();
            rvList.setNoMore(list.size() < PAGE_SIZE);
            adapter.notifyDataSetChanged();
        }
    }

    public void onRequestFaildAction(Response<?> response) {
        if (!isOwnReply(response)) {
            return;
        }
        if (mPageNum > 1) {
            mPageNum--;
        } else {
            mDatas.clear();
        }
        if (rvList != null) {
            rvList.refreshComplete();
            rvList.loadMoreComplete();
            adapter.notifyDataSetChanged();
        }
        if (getContext() != null && response.getCode() != 404) {
            Util.showToast(getContext(), response.getMsg());
        }
    }
}
