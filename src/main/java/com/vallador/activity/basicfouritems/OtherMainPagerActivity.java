/*
 * Shows another user's page of four basic items: the items as selectable tags, a chart of the
 * chosen item's values, a week/month toggle and a follow button. loadData asks for the item list,
 * and onNetworkAction branches on each response's command name. The item-list reply builds the
 * tags, selects the first item and splits its values into three week pages. Line replies add a
 * page to the week caches (datas/days) or the month caches (dataMonths/months), chosen by the
 * toggle state when the reply arrives; tag clicks and the toggle read and reset these caches,
 * currentItemId and pageSize.
 */
package com.vallador.activity.basicfouritems;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.bluetooth.bluetoothdemo.view.toggleButton.ToggleButton;
import com.vallador.base.NavigationActivity;
import com.vallador.model.BasicFourItemsMainBoardBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.flowlayout.FlowLayout;
import com.vallador.ui.flowlayout.TagAdapter;
import com.vallador.ui.flowlayout.TagFlowLayout;
import com.vallador.ui.flowlayout.TagView;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * describe：四项基本内容-他人主页
 */
public class OtherMainPagerActivity extends NavigationActivity implements WXSportStatistics.SelectItem {

  /**
   * Result code passed to setResult when this screen closes with isChangeLooked set.
   */
  private static final int LOOKED_STATUE_CHANGED = 2;
  /**
   * Week-mode chart pages: each inner list holds up to 7 values, kept index-aligned with days.
   */
  private ArrayList<ArrayList<String>> datas;
  private ToggleButton togglebutton;
  private WXSportStatistics wxsport;
  String name, useId;
  /**
   * Month-mode chart pages of up to 30 values, index-aligned with months.
   */
  private ArrayList<ArrayList<String>> dataMonths;
  private TagFlowLayout left_fl;
  private ArrayList<String> contentlist;
  /**
   * Index of the tag drawn as selected, so the next click can restyle it; initTagView sets it to
   * 0.
   */
  private int lastPosition = -1;
  private TagAdapter<String> tagAdapter;
  /**
   * Axis labels for datas, one inner list per page.
   */
  private ArrayList<ArrayList<String>> days;
  /**
   * Axis labels for dataMonths, one inner list per page.
   */
  private ArrayList<ArrayList<String>> months;
  /**
   * Page index handed to the chart by show; only ever assigned 1 here.
   */
  private int page = 1;
  private int pageNum = 1;
  private int monthPageNum = 1;
  /**
   * Request size: 7 for week mode, 30 for month mode, reset on each toggle or tag click before
   * requesting.
   */
  private int pageSize = 7;
  private Button btn_header_right;
  /**
   * Whether the user is already followed; it picks the button label and the value sent in the look
   * request, and flips only when the look reply arrives.
   */
  private boolean isLooked;
  /**
   * Item ids in the same order as the tags, so a tag position indexes its id directly.
   */
  private ArrayList<String> itemIds;
  private String currentItemId;
  /**
   * Set once loadData has issued its request, so both back paths then report
   * LOOKED_STATUE_CHANGED.
   */
  private boolean isChangeLooked;
  /**
   * Follow requests are sent only when this intent flag is true; otherwise a toast is shown.
   */
  private boolean isSameSystem;
  private LoadView mLoadView;
  private RelativeLayout rl_team;
  private ListView lv_attention;

  @Override
  protected void loadData() {
    name = getIntent().getStringExtra("name");
    useId = getIntent().getStringExtra("useId");
    isSameSystem = getIntent().getBooleanExtra("isSameSystem", false);
    // The reply comes back to onNetworkAction under the mainboardData command, which builds the
    // tags and the first chart.
    ConnectionManager.getInstance().requestBfiDatadetailMainboardData(mContext, true, "0", "1", useId,
        networkProcess, mLoadView);
    isChangeLooked = true;


  }

  @Override
  protected void initVariables() {
    super.initVariables();
    StatusBarUtil.setActivityWhiteBar(this);
    StatusBarUtil.statusBarLightMode(this);
    setContentView(R.layout.activity_other_main_pager);
    StatusBarUtil.setContentLayoutParamsOfTop(this);//为状态栏预留位置

    setSwipeBackEnable(false);
    isShowToast = false;
    // The load view is told there is always data, whatever the responses contain.
    mLoadView = new LoadView(this, (FrameLayout) findViewById(R.id.fl_type)) {
      @Override
      public boolean isHasData() {
        return true;
      }
    };
    // These lists must exist before any reply arrives, since onNetworkAction and formatData add to
    // them.
    datas = new ArrayList<ArrayList<String>>();
    dataMonths = new ArrayList<ArrayList<String>>();
    itemIds = new ArrayList<String>();
    btn_header_right = (Button) findViewById(R.id.btn_header_right);
    isLooked = getIntent().getBooleanExtra("isLooked", false);


  }

  /**
   * desc:初始化view
   */
  @Override
  protected void initViews() {


    setTitle();
    wxsport = (WXSportStatistics) findViewById(R.id.wxsport);
    days = new ArrayList<ArrayList<String>>();
    months = new ArrayList<ArrayList<String>>();
    togglebutton = (ToggleButton) findViewById(R.id.togglebutton);
    togglebutton.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
      @Override
      public void onToggle(boolean on) {


        page = 1;
        if (on) {
          // Month pages are fetched only once per item; after that the first cached month page is
          // shown again.
          if (dataMonths == null || (dataMonths != null && dataMonths.size() == 0)) {
            pageSize = 30;
            ConnectionManager.getInstance().requestBfiDatadetailMainboardDataLine(mContext, true, useId, "1",
                currentItemId, monthPageNum,
                pageSize, networkProcess, new LoadWindow(mContext));
          } else {
            // Reuses the first cached month page instead of asking the server again.
            show(dataMonths.get(0), months.get(0), 1);
          }
        } else {
          // With no week loaded (an item picked in the month view, or its reply taken in the month
          // view), the item's first week page is fetched.
          if (datas.size() == 0) {
            pageSize = 7;
            ConnectionManager.getInstance().requestBfiDatadetailMainboardDataLine(mContext, true, useId, "1",
                currentItemId, pageNum,
                pageSize, networkProcess, new LoadWindow(mContext));
          } else {
            // Reuses the first cached week page, which after the item-list reply is the newest
            // week from formatData.
            show(datas.get(0), days.get(0), 1);
          }
        }
      }
    });
    left_fl = (TagFlowLayout) findViewById(R.id.left_fl);


  }

  private void setTitle() {
    View.OnClickListener backListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Reports the result before finishing, so the caller gets the code on this path too.
        if (isChangeLooked) {
          setResult(LOOKED_STATUE_CHANGED);
        }
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    };
    View.OnClickListener rightListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!isSameSystem) {
          Util.showToast(mContext, "只能关注同体系的人和他人");
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } else {
          // Sends 0 while isLooked is true and 1 otherwise; the label changes only in the look
          // reply handler.
          ConnectionManager.getInstance().requestBfiLookedLook(mContext, true, isLooked ? 0 : 1, useId,
              networkProcess, new LoadWindow(mContext));
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
      }
    };
    registerHeadComponent(name + "的主页", 0, "", 0,
        backListener, isLooked ? "取消关注" : "关注", 0, rightListener);

    changeCommonHeaderBlack();
  }


  /**
   * Binds item names to the tag layout, marks the first tag selected, and on click restyles the
   * tags and fetches line data for the clicked item.
   */
  private void initTagadapter(final ArrayList<String> mContent) {
    tagAdapter = new TagAdapter<String>(mContent) {


      @Override
      public View getView(FlowLayout parent, int position, String bean) {


        TextView tv = (TextView) View.inflate(OtherMainPagerActivity.this.mContext, R.layout.pop_hobby_textview_request,
            null);
        tv.setBackgroundResource(R.drawable.pop_item_nomal_request);
        tv.setTextColor(Color.parseColor("#515151"));
        tv.setText(bean);
        return tv;


      }
    };
    left_fl.setAdapter(tagAdapter);


    initTagView();
    left_fl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
      @Override
      public boolean onTagClick(View view, int position, FlowLayout parent) {


        // Child views are looked up by position, so tag order must match itemIds and the adapter
        // list.
        TagView cellView = (TagView) left_fl.getChildAt(position);
        // Restores the previously selected tag to its unselected style before styling the new one.
        if (lastPosition != -1) {
          TagView cellView_lastPosition = (TagView) left_fl.getChildAt(lastPosition);
          TextView tv = (TextView) cellView_lastPosition.getChildAt(0);
          tv.setTextColor(Color.parseColor("#515151"));
          cellView_lastPosition.setChecked(false);
          tv.setBackgroundResource(R.drawable.pop_item_nomal_request);

        }

        if (cellView.isChecked()) {
          TextView tv = (TextView) cellView.getChildAt(0);
          tv.setTextColor(Color.WHITE);
          tv.setBackgroundResource(R.drawable.pop_item_pressed_request);
          // Paging restarts, and both modes' caches are cleared, so the response is treated as the
          // first page of the mode on screen and the other mode fetches its own on the next toggle.
          currentItemId = itemIds.get(position);
          pageNum = 1;
          monthPageNum = 1;
          months.clear();
          dataMonths.clear();
          datas.clear();
          days.clear();
          // The fetch size follows the mode shown, so the reply fills the cache that
          // onNetworkAction picks from the same toggle state.
          if (togglebutton.isToggleOn()) {
            pageSize = 30;
          } else {
            pageSize = 7;
          }
          ConnectionManager.getInstance().requestBfiDatadetailMainboardDataLine(mContext, true,
              useId, "1",
              currentItemId, pageNum,
              pageSize, networkProcess, mLoadView);
          // lastPosition only moves when the clicked tag ends up checked.
          lastPosition = position;
        } else {
          TextView tv = (TextView) cellView.getChildAt(0);
          tv.setTextColor(Color.parseColor("#515151"));
          tv.setBackgroundResource(R.drawable.pop_item_nomal_request);
        }


        return true;
      }
    });


  }

  /**
   * Shows the first tag as selected, matching currentItemId set from itemIds.get(0) just before.
   */
  private void initTagView() {
    lastPosition = 0;
    TagView mCurrentcellView = (TagView) left_fl.getChildAt(0);
    TextView tv = (TextView) mCurrentcellView.getChildAt(0);
    tv.setTextColor(Color.WHITE);
    tv.setBackgroundResource(R.drawable.pop_item_pressed_request);
    mCurrentcellView.setChecked(true);
  }

  /**
   * Sends one page of values and labels to the chart and registers this activity as its select
   * callback.
   */
  private void show(List<String> mDatas, List<String> days, int page) {

    wxsport.setValue(mDatas, true, false, days, this,
        R.id.wxsport, page);

  }

  @Override
  protected void initEvents() {

  }

  @Override
  public void onSelectItem(int viewid, int selectItem) {
    if (viewid == R.id.wxsport) {
      // The top and bottom selections are set to the same index and then the chart is redrawn.
      wxsport.select = selectItem;
      wxsport.selectbottom = selectItem;
      wxsport.ShowView();
    }
  }

  @Override
  protected void onNetworkAction(Response<?> response) {
    super.onNetworkAction(response);
    if (response.getCommand() == "BfiDatadetail/2.6.4/mainboardDataLine") {
      BasicFourItemsMainBoardBean.DataBean content = (BasicFourItemsMainBoardBean.DataBean) response.getContent();
      List<BasicFourItemsMainBoardBean.DataBean.ValuearrBean> valuearr = content.getValuearr();
      // The toggle state at reply time picks the month or week cache, so a reply is filed under
      // the mode on screen when it arrives.
      if (togglebutton.isToggleOn()) {
        ArrayList<String> dayData = new ArrayList<String>();
        ArrayList<String> dayData_time = new ArrayList<String>();
        for (int i = 0; i < valuearr.size(); i++) {
          // Caps the page at 30 values whatever the server returns.
          if (i < 30) {
            dayData.add(valuearr.get(i).getValue());
            if (i == 0) {
              // The first label keeps everything after the fifth character and the rest keep only
              // the last two, so only the first point carries a longer label; a 10-character date
              // keeps characters 6 to 10 first, then 9 to 10.
              dayData_time.add(valuearr.get(i).getEventDate().substring(5));
            } else {
              dayData_time.add(valuearr.get(i).getEventDate().substring(valuearr.get(i).getEventDate().length() - 2));
            }

          }
        }
        // With pages already cached, the new page is appended and the newest one is shown.
        if (dataMonths != null && dataMonths.size() > 0) {
          // Values and labels are reversed together so they stay aligned.
          Collections.reverse(dayData);
          Collections.reverse(dayData_time);
          dataMonths.add(dataMonths.size(), dayData);
          months.add(months.size(), dayData_time);
          List<String> mDatas = dataMonths.get(dataMonths.size() - 1);
          List<String> day = months.get(months.size() - 1);

          show(mDatas, day, page);

        } else {
          Collections.reverse(dayData);
          Collections.reverse(dayData_time);
          dataMonths.add(dayData);
          months.add(dayData_time);


          show(dataMonths.get(0), months.get(0), 1);
        }
      } else {
        ArrayList<String> dayData = new ArrayList<String>();
        ArrayList<String> dayData_time = new ArrayList<String>();
        for (int i = 0; i < valuearr.size(); i++) {
          // Week pages keep at most 7 values.
          if (i < 7) {
            dayData.add(valuearr.get(i).getValue());
            if (i == 0) {
              dayData_time.add(valuearr.get(i).getEventDate().substring(5));
            } else {
              dayData_time.add(valuearr.get(i).getEventDate().substring(valuearr.get(i).getEventDate().length() - 2));
            }

          }
        }
        if (datas != null && datas.size() > 0) {
          Collections.reverse(dayData);
          Collections.reverse(dayData_time);
          datas.add(datas.size(), dayData);
          days.add(days.size(), dayData_time);
          List<String> mDatas = datas.get(datas.size() - 1);
          List<String> day = days.get(days.size() - 1);

          show(mDatas, day, page);

        } else {
          Collections.reverse(dayData);
          Collections.reverse(dayData_time);
          datas.add(dayData);
          days.add(dayData_time);


          show(datas.get(0), days.get(0), 1);
        }

      }
      // 请求第几页数据
      Log.d("请求第几页数据", "当前page" + page);


    } else if (response.getCommand() == "BfiDatadetail/2.6.4/mainboardData") {
      BasicFourItemsMainBoardBean mBean = (BasicFourItemsMainBoardBean) response.getContent();
      contentlist = new ArrayList<>();
      // Names and ids are added in the same loop, keeping tag positions and itemIds aligned.
      for (int i = 0; i < mBean.getData().size(); i++) {
        contentlist.add(mBean.getData().get(i).getItemName());
        itemIds.add(mBean.getData().get(i).getItemId());
      }
      // With no items, no tags or chart are built and currentItemId stays unset.
      if (mBean.getData().size() > 0) {
        //默认第一个item被选中。所以点击的那个标签ID为第一个
        currentItemId = itemIds.get(0);
        initTagadapter(contentlist);

        //第一次进来显示折线图
        formatData(mBean.getData().get(0).getValuearr());
        // formatData has just added three pages, so index 0 exists even when the first item has
        // few values.
        show(datas.get(0), days.get(0), 1);
      }

    } else if (response.getCommand() == "BfiLooked/2.6.4/look") {
      // The reply only confirms success, so the local state is flipped rather than read from the
      // response.
      isLooked = !isLooked;
      Util.showToast(mContext, response.getMsg());
      btn_header_right.setText(isLooked ? "取消关注" : "关注");

    }
  }


  /**
   * Splits an item's values into three 7-value week pages by index: 0–6, 7–13 and 14–20; anything
   * from 21 on is dropped. With 10 values the pages hold 7, 3 and 0 entries. The first entry of
   * each page gets the longer label, and every page is reversed.
   */
  private void formatData(List<BasicFourItemsMainBoardBean.DataBean.ValuearrBean> valuearr) {
    ArrayList<String> data1 = new ArrayList<String>();
    ArrayList<String> data2 = new ArrayList<String>();
    ArrayList<String> data3 = new ArrayList<String>();


    ArrayList<String> day1 = new ArrayList<String>();
    ArrayList<String> day2 = new ArrayList<String>();
    ArrayList<String> day3 = new ArrayList<String>();
    for (int i = 0; i < valuearr.size(); i++) {
      if (i < 7) {
        data1.add(valuearr.get(i).getValue());
        if (i == 0) {
          day1.add(valuearr.get(i).getEventDate().substring(5));
        } else {
          day1.add(valuearr.get(i).getEventDate().substring(valuearr.get(i).getEventDate().length() - 2));
        }

      }
      if (i > 6 && i < 14) {
        data2.add(valuearr.get(i).getValue());
        if (i == 7) {
          day2.add(valuearr.get(i).getEventDate().substring(5));
        } else {
          day2.add(valuearr.get(i).getEventDate().substring(valuearr.get(i).getEventDate().length() - 2));
        }

      }
      if (i > 13 && i < 21) {
        data3.add(valuearr.get(i).getValue());
        if (i == 14) {
          day3.add(valuearr.get(i).getEventDate().substring(5));
        } else {
          day3.add(valuearr.get(i).getEventDate().substring(valuearr.get(i).getEventDate().length() - 2));
        }


      }

    }
    // Each value page is reversed along with its label page so they stay aligned.
    Collections.reverse(data1);
    Collections.reverse(data2);
    Collections.reverse(data3);

    Collections.reverse(day1);
    Collections.reverse(day2);
    Collections.reverse(day3);


    // Pages are appended, not replaced, so datas must be empty here for index 0 to be the first
    // week.
    datas.add(data1);
    datas.add(data2);
    datas.add(data3);


    days.add(day1);
    days.add(day2);
    days.add(day3);
  }

  @Override
  protected void onRequestFaildAction(Response<?> response) {
    super.onRequestFaildAction(response);
    // Shows the server's message for any failed request.
    Util.showToast(this.mContext, response.getMsg());
  }

  @Override
  public void onBackPressed() {
    // Same result handling as the header back button.
    if (isChangeLooked) {
      setResult(LOOKED_STATUE_CHANGED);
    }
    finish();
  }
}
