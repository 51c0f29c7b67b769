/*
 * Lists wallet transaction logs in a pull-to-refresh list, with a drop-down filter in the title
 * for all, income and expense. Tapping the title animates the pop-up panel in. Choosing an entry
 * sets mType, marks the choice in MyAdapter and closes the panel; 200 ms later mHandler renames
 * the title, resets the paging state and calls request. state records whether the current load is
 * a first load, a pull-down refresh or a pull-up page, and onNetworkAction uses it to replace or
 * append rows and to end the matching indicator. times counts requests since the last reset, and a
 * failure on the first one empties the list. isAnimationStart makes showPop and closePop ignore
 * calls while a panel animation is running.
 */
package com.vallador.activity.personal.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.adapter.WalletDealDetailAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ValladorMemberLogsBean;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.pullrefresh.PullToRefreshBase;
import com.melvetix.ui.pullrefresh.PullToRefreshListView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class WalletDealDetailActivity extends NavigationActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

    private LoadView mLoadView;
    private WalletDealDetailAdapter adapter;
    private MyAdapter myAdapter;
    private PullToRefreshListView rlv;
    /**
     * Filter labels used by both the title and the pop-up list; their indexes 0, 1 and 2 are the
     * positions the pop-up listener and mHandler work with.
     */
    private List<String> types = new ArrayList<>();
    /**
     * Filter code from the pop-up: "0" for position 0, "1" for position 1, and "-1" for any other
     * position.
     */
    private String mType = "0";
    /**
     * Shared by reference with WalletDealDetailAdapter and LoadView.isHasData, so it is changed in
     * place and followed by notifyDataSetChanged rather than replaced.
     */
    private List<ValladorMemberLogsBean> logs = new ArrayList<>();
    /**
     * Incremented by request and reset to 0 on pull-down refresh and on a filter change, so a
     * value of 1 means the current request is the first one after a reset.
     */
    private int times = 0;
    private ListView lv;
    private LinearLayout ll_pop;
    private ListView lv_pop;
    /**
     * Index of the checked filter row; MyAdapter.setPosition writes it and getView reads it to
     * place the check icon.
     */
    private int mPosition = 0;
    /**
     * Guard shared by showPop and closePop; it is true from the start of a panel animation until
     * its translate animation ends.
     */
    private boolean isAnimationStart = false;
    /**
     * Kind of load in progress; NONE replaces the list without touching either refresh indicator.
     */
    private State state = State.NONE;

    private enum State {
        NONE, REFRESH, LOADING
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setASContentView(R.layout. activity_wallet_deal_detail);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        isShowToast = false;
        // The empty-state check reads logs directly, so it reflects whatever the last response or
        // failure left in the list.
        mLoadView = new LoadView(this) {
            @Override
            public boolean isHasData() {
                return logs.size() > 0;
            }
        };
        mLoadView.setAbnormalPromptText("暂无交易记录");
        mLoadView.setBackgroundResource(R.color.bgColor);
        init();
        // Runs after init with state still NONE, so this request makes times 1.
        request();
    }

    // 记录请求次数
    private void request() {
        // Only bumps the counter; onRequestFaildAction compares it with 1.
        times++;
    }

    private void init() {
        setTitle();
        initView();
        bindView();
        setOnClick();
        changeCommonHeaderBlack();
    }

    private void initView() {
        rlv = (PullToRefreshListView) findViewById(R.id.lv);
        lv = rlv.getRefreshableView();
        lv.setClipToPadding(false);
        lv.setDivider(getResources().getDrawable(R.color.line_color));
        lv.setDividerHeight(1);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                Intent intent = new Intent(mContext, DealDetailActivity.class);
                // Reads the id and business type from logs at the tapped position.
                intent.putExtra("logId", logs.get(position).getId());
                intent.putExtra("bussinessType", logs.get(position).getBusinessType());
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        ll_pop = (LinearLayout) findViewById(R.id.ll_pop);
        lv_pop = (ListView) findViewById(R.id.lv_pop);
    }

    private void bindView() {
        rlv.setOnRefreshListener(this);
        rlv.setPullRefreshEnabled(true);
        // Pull-up starts enabled; onNetworkAction later turns it off when a page returns fewer
        // than 10 items.
        rlv.setPullLoadEnabled(true);
        rlv.setScrollLoadEnabled(true);
        adapter = new WalletDealDetailAdapter(mContext, logs);
        lv.setAdapter(adapter);

        myAdapter = new MyAdapter(types, mContext);
        lv_pop.setAdapter(myAdapter);
    }

    private void setOnClick() {
        lv_pop.setOnItemClickListener(itemClickListener);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Taps while the panel is hidden are ignored apart from tracking.
            if (!ll_pop.isShown()) {
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            }
            switch (position) {
                case 0:
                    mType = "0";
                    break;
                case 1:
                    mType = "1";
                    break;
                default:
                    mType = "-1";
                    break;
            }
            myAdapter.setPosition(position);
            // msg.what carries the chosen position. The 200 ms delay equals the close animation's
            // length, so mHandler renames the title and reloads at about the time the panel
            // finishes sliding away.
            mHandler.sendMessageDelayed(mHandler.obtainMessage(position), 200);
            // If a panel animation is still running, closePop returns early and the panel stays
            // open, although the filter change above still goes ahead.
            closePop();
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }
    };

    private void setTitle() {
        types.add("全部");
        types.add("收入");
        types.add("支出");
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        // Both header listeners are null; the title itself opens the filter through
        // setTitleOnClick below.
        registerHeadComponent("全部", 0, "返回", 0,
                null,
                "", 0,
                null);
        // The dimension in pixels, truncated to int, serves as both width and height of the arrow
        // and is kept in titleWidth for the later arrow swaps.
        int w = (int) getResources().getDimension(R.dimen.size_12);
        titleWidth = w;
        setTitleRightDrawable(R.drawable.ico_down, w, w);
        setTitleOnClick(listener);
    }

    private int titleWidth;

    private void showPop() {
        if (isAnimationStart) {
            return;
        }
        isAnimationStart = true;
        ll_pop.setVisibility(View.VISIBLE);
        // Slides lv_pop down from one full height of its own above its place, while ll_pop fades
        // from 0.2 to full opacity over the same 200 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(200);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The arrow flips to up only once the slide has ended, and only then are new show
                // or close calls accepted.
                setTitleRightDrawable(R.drawable.ico_up, titleWidth, titleWidth);
                isAnimationStart = false;

            }
        });
        lv_pop.startAnimation(translateAnimation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1f);
        alphaAnimation.setDuration(200);
        ll_pop.startAnimation(alphaAnimation);
    }

    private void closePop() {
        if (isAnimationStart) {
            return;
        }
        isAnimationStart = true;
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(200);
        ll_pop.startAnimation(alphaAnimation);

        // Reverse slide from its place to one full height above it; ll_pop is set GONE only at the
        // end, so the panel stays present during the fade.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        translateAnimation.setDuration(200);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ll_pop.setVisibility(View.GONE);
                setTitleRightDrawable(R.drawable.ico_down, titleWidth, titleWidth);
                isAnimationStart = false;
            }
        });
        lv_pop.startAnimation(translateAnimation);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only a finger lift while the panel is showing is checked. A lift outside lv_pop's window
        // bounds closes the panel, and the bounds are exclusive, so a lift exactly on an edge
        // counts as outside. Every event still goes to super, so the tap also reaches the view
        // beneath.
        if (ll_pop.isShown() && event.getAction() == MotionEvent.ACTION_UP) {
            int[] position = {0, 0};
            lv_pop.getLocationInWindow(position);
            int x = position[0];
            int y = position[1];
            int y1 = y + lv_pop.getHeight();
            int x1 = x + lv_pop.getWidth();
            if (event.getX() > x && event.getX() < x1 && event.getY() > y && event.getY() < y1) {
                return super.dispatchTouchEvent(event);
            } else {
                closePop();
                return super.dispatchTouchEvent(event);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Ends whichever indicator the current load started; NONE has none to end.
        if (state == State.REFRESH) {
            rlv.onPullDownRefreshComplete();
        } else if (state == State.LOADING) {
            rlv.onPullUpRefreshComplete();
        }
        // A failure on the first request after a reset empties the list so the empty state shows;
        // a failed later page keeps the rows already loaded.
        if (times == 1) {
            logs.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        if (response.getCommand() == "memberlogs/1.2.0/logsDetail") {
            isShowAnima = false;
            // NONE and REFRESH replace the list, while LOADING appends the next page.
            switch (state) {
                case NONE:
                    logs.clear();
                    break;
                case REFRESH:
                    logs.clear();
                    rlv.onPullDownRefreshComplete();
                    break;
                case LOADING:
                    rlv.onPullUpRefreshComplete();
                    break;
                default:
                    break;
            }
            List<ValladorMemberLogsBean> list = (List<ValladorMemberLogsBean>) response.getContent();
            // A null page adds nothing and leaves pull-up as it was. A page of fewer than 10
            // items, e.g. 7, disables pull-up, while 10 or more enables it again.
            if (list == null) {
                list = new ArrayList<ValladorMemberLogsBean>();
            } else if (list.size() < 10) {
                rlv.setPullLoadEnabled(false);
            } else {
                rlv.setPullLoadEnabled(true);
            }
            logs.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Restarts the count, so a failure of this refresh request clears the list.
        times = 0;
        state = State.REFRESH;
        request();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // times is not reset here, so it is at least 2 by now, and a failed page load leaves the
        // loaded rows in place.
        state = State.LOADING;
        request();
    }

    class MyAdapter extends BaseAdapter {
        private List<String> types;
        private Context context;

        public MyAdapter(List<String> types, Context context) {
            this.types = types;
            this.context = context;
        }

        /**
         * Writes the activity's mPosition and redraws every row, so the check icon moves from the
         * old row to the new one.
         */
        public void setPosition(int position) {
            mPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return types.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the index itself rather than the label.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            if (convertView == null) {
                // Inflated without a parent, so the root view's layout parameters from the XML are
                // not applied.
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_wallet_detail_pop, null);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.tv.setText(types.get(position));
            if (mPosition == position) {
                holder.iv.setVisibility(View.VISIBLE);
            } else {
                holder.iv.setVisibility(View.INVISIBLE);
            }
            // The divider line is hidden only on the first row.
            if (position == 0) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        class Holder {
            TextView tv;
            ImageView iv;
            View line;

            public Holder(View view) {
                tv = (TextView) view.findViewById(R.id.tv);
                iv = (ImageView) view.findViewById(R.id.iv);
                line = view.findViewById(R.id.line);
            }
        }
    }

    private boolean isShowAnima = true;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what picks the title label. For example, position 2 sets the third label, puts
            // the arrow back to down, sets state to NONE and times to 0, so the following request
            // makes times 1 and a successful response replaces logs.
            setTitleRightDrawable(R.drawable.ico_down, titleWidth, titleWidth);
            setTitle(types.get(msg.what));
            state = State.NONE;
            isShowAnima = true;
            times = 0;
            request();
        }
    };
}
