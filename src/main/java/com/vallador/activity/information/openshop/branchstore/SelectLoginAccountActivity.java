/*
 * Lets the user pick one login account from the list passed in the "valladorMciros" extra and
 * returns the choice to the caller as the activity result. initVariables reads the list, and
 * initViews copies it into datas and binds that list to SelectLoginAccountAdapter. The submit
 * button then scans datas for the first bean whose isSelect is true. Selection state therefore
 * lives on the beans in the list shared with the adapter, and onClick reads it from there.
 */
package com.vallador.activity.information.openshop.branchstore;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.adapter.SelectLoginAccountAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.SelectLoginBean;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

/**
 * 选择登录账号
 */

public class SelectLoginAccountActivity extends NavigationActivity implements View.OnClickListener {
  TextView btn_sumit;
  RecyclerView rv_item;

  SelectLoginAccountAdapter selectLoginAccountAdapter;
  /**
   * Backing list given to the adapter; it stays empty when the extra is missing, and then every
   * submit reports that nothing is chosen.
   */
  ArrayList<SelectLoginBean> datas = new ArrayList<>();
  ArrayList<SelectLoginBean> valladorMciros;


  @Override
  protected void initVariables() {
    super.initVariables();
    StatusBarUtil.setActivityWhiteBar(SelectLoginAccountActivity.this);
    StatusBarUtil.statusBarLightMode(SelectLoginAccountActivity.this);
    setContentView(R.layout.activity_select_login_account);
    StatusBarUtil.setContentLayoutParamsOfTop(SelectLoginAccountActivity.this);
    setSwipeBackEnable(false);
    valladorMciros = (ArrayList<SelectLoginBean>) getIntent().getSerializableExtra("valladorMciros");
  }

  @Override
  protected void loadData() {

  }

  @Override
  protected void initViews() {
    registerHeadComponent();
    setTitle("选择登录账号");
    changeCommonHeaderBlack();

    btn_sumit = findViewById(R.id.btn_sumit);
    rv_item = findViewById(R.id.rv_item);
    rv_item.setLayoutManager(new LinearLayoutManager(mContext));
    rv_item.setNestedScrollingEnabled(false);
    if(valladorMciros!=null){
      datas.addAll(valladorMciros);
    }

    selectLoginAccountAdapter = new SelectLoginAccountAdapter(mContext, datas);
    rv_item.setAdapter(selectLoginAccountAdapter);
  }

  @Override
  protected void initEvents() {
    btn_sumit.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_sumit:
        Intent intent=new Intent();
        boolean hasChecked=false;
        // Only the first selected bean is returned; if several are flagged, the rest are ignored.
        for (SelectLoginBean datum : datas) {
          if(datum.isSelect()){
            intent.putExtra("selectLoginBean",datum);
            hasChecked=true;
            break;
          }
        }
        // The early return skips the tracking call at the end of the method, so the click is
        // recorded here before returning.
        if(!hasChecked){
          Util.showToast(mContext,"请先选择登录账号");
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
          return;
        }
        // The chosen bean travels back under "selectLoginBean" with result code 808, which the
        // caller must match when it handles the result.
        setResult(808,intent);
        finish();
        break;
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @Override
  protected void onNetworkAction(Response<?> response) {
    super.onNetworkAction(response);
  }

  @Override
  protected void onRequestFaildAction(Response<?> response) {
    super.onRequestFaildAction(response);
  }

  @Override
  protected void onErrorAction(String error, HandlerException handlerException) {
    super.onErrorAction(error, handlerException);
  }
}
