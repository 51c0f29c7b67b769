/*
 * Shows a paged list of transfer-log entries in an XRecyclerView. initVariables builds the screen
 * and a LoadView that reports data present once the list is non-empty. initViews attaches the
 * adapter and requests page 1, and each load-more raises the page counter before requesting the
 * next page. Results arrive in onNetworkAction, which clears the list for page 1, appends each
 * page, and marks the end when fewer than 10 rows come back. onRequestFaildAction rolls the
 * counter back on failure so the same page can be retried.
 */
package com.vallador.activity.coupond;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.vallador.R;
import com.vallador.adapter.ExchangeDiscountLogsAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.WrapDiscountTransBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 转赠历史记录
 */
public class ExchangeDiscountCoupondLogsActivity extends NavigationActivity implements
    View.OnClickListener {

  /**
   * Page number of the last request, starting at 1; onNetworkAction and onRequestFaildAction read
   * it to tell the first page from later ones.
   */
  private int times = 1;
  SimpleDateFormat simpleDateFormat;
  private LoadView loadView;
  List<WrapDiscountTransBean.ContentBean.DatasBean> mLogList = new ArrayList<>();//数据列表

  ExchangeDiscountLogsAdapter exchangeDiscountLogsAdapter;

  @Override
  protected void initVariables() {
    StatusBarUtil.setActivityWhiteBar(this);
    StatusBarUtil.statusBarLightMode(this);
    setContentView(R.layout.activity_exchange_logs);
    StatusBarUtil.setContentLayoutParamsOfTop(this);
    setSwipeBackEnable(false);
    registerHeadComponent();
    simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

    registerHeadComponent("转赠历史记录", 0, "", 0, new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        ExchangeDiscountCoupondLogsActivity.this.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    }, "", 0, null);
    changeCommonHeaderBlack();

    // LoadView wraps the fl_contain frame, and isHasData reports data present only while mLogList
    // holds entries.
    loadView = new LoadView(this, (FrameLayout) findViewById(R.id.fl_contain)) {
      @Override
      public boolean isHasData() {
        return mLogList.size() > 0;
      }
    };
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void initEvents() {
  }

  @Override
  protected void initViews() {
    initRecyclerView(this, false, true);
    exchangeDiscountLogsAdapter = new ExchangeDiscountLogsAdapter(mContext, mLogList);
    mRecyclerView.setAdapter(exchangeDiscountLogsAdapter);

    mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
      }

      @Override
      public void onLoadMore() {
        //1.设置页码
        times = times + 1;
        //2.查询
        ConnectionManager.getInstance()
            .queryListTransferLog(mContext, times, true, networkProcess,
                new LoadWindow(mContext));
      }
    });
    ConnectionManager.getInstance().queryListTransferLog(mContext, times, true, networkProcess,
        loadView);
  }

  @Override
  public void onClick(View view) {
    view.getId();
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  @Override
  protected void loadData() {
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onNetworkAction(Response<?> response) {
    super.onNetworkAction(response);
    // Only responses for the transfer-log command are handled here; all others stop after the
    // superclass call above.
    if (response.getCommand() == "coupon/2.9.192/listTransferLog") {
      final WrapDiscountTransBean.ContentBean bean = (WrapDiscountTransBean.ContentBean) response
          .getContent();
      List<WrapDiscountTransBean.ContentBean.DatasBean> dataBeanList = bean.getDatas();
      // On page 1 earlier entries are dropped first, so a reload does not duplicate rows.
      if (times == 1) {
        mLogList.clear();
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            exchangeDiscountLogsAdapter.notifyDataSetChanged();
          }
        });

      }
      mLogList.addAll(dataBeanList);
      // A page shorter than 10 rows means there is nothing more to load; for example, 7 rows sets
      // no-more, while exactly 10 leaves load-more enabled.
      if (dataBeanList.size() < 10) {
        mRecyclerView.setNoMore(true);
      } else {
        mRecyclerView.setNoMore(false);
      }
      mRecyclerView.loadMoreComplete();
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          exchangeDiscountLogsAdapter.notifyDataSetChanged();
        }
      });

    }

  }

  @Override
  protected void onRequestFaildAction(Response<?> response) {
    super.onRequestFaildAction(response);
    Util.showToast(mContext, response.getMsg());
    // A page-1 failure only shows the toast. For later pages, a 404 is treated as the end of the
    // list, and any other code steps times back so the next load-more asks for the same page
    // again.
    if (times != 1) {
      if (response.getCode() == 404) {
        mRecyclerView.setNoMore(true);
        mRecyclerView.loadMoreComplete();
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            exchangeDiscountLogsAdapter.notifyDataSetChanged();
          }
        });
      } else {
        times = times - 1;
        mRecyclerView.loadMoreComplete();
      }

    }
  }
}
