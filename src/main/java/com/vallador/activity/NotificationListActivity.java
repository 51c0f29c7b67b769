/*
 * Shows the stored messages as a list. Each row can be tapped or swiped to delete it, and rows are
 * grouped under headings that give how old they are. getNotificationList reads, sorts and tags
 * mDatas, and initViews then builds the adapter over that same list. initViews therefore expects
 * loadData to have run first. Taps dispatch on message type to other screens or to
 * customer-service chat. Invite-type taps also mark the message read, both in the list and in the
 * database.
 */
package com.vallador.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.vallador.R;
import com.vallador.activity.personal.distributor.ApplyProgressActivity;
import com.vallador.activity.personal.distributor.ExamineActivity;
import com.vallador.activity.personal.order.DeliveryOrdersActivity;
import com.vallador.adapter.NotificationListAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.db.dao.ValladorMessageDaoImpl;
import com.vallador.model.MessageBean;
import com.vallador.utils.CustomerServiceWebChatHelper;
import com.melvetix.ui.dialog.prompt.DialogOnClickListener;
import com.melvetix.ui.swipemenulistview.SwipeMenu;
import com.melvetix.ui.swipemenulistview.SwipeMenuCreator;
import com.melvetix.ui.swipemenulistview.SwipeMenuItem;
import com.melvetix.ui.swipemenulistview.SwipeMenuListView;
import com.melvetix.utils.DateTimeHelper;
import com.melvetix.utils.Util;
import com.melvetix.utils.comparator.UniversalComparator;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class NotificationListActivity extends NavigationActivity implements AdapterView.OnItemClickListener {

    private SwipeMenuListView lv_notification;
    private NotificationListAdapter mAdapter;
    private View v_empty;
    private List<MessageBean> mDatas;
    private ValladorMessageDaoImpl mDaoImpl;

    @Override
    protected void initVariables() {
        setContentView(R.layout.activity_notification_list);
        setSwipeBackEnable(false);//右滑 退出按钮
        registerHeadComponent();
        setTitle("消息");
        mDaoImpl = new ValladorMessageDaoImpl(mContext);
    }

    @Override
    protected void loadData() {
        getNotificationList();
    }

    @Override
    protected void initViews() {
        lv_notification = (SwipeMenuListView) findViewById(R.id.lv_message_news);
        v_empty  = findViewById(R.id.lin_empty);
        // mDatas must already be loaded here. The adapter and swipe menu are only attached when at
        // least one message exists. With no messages, the empty view keeps the visibility set by
        // its layout.
        if(mDatas.size() > 0){
            v_empty.setVisibility(View.GONE);
            mAdapter = new NotificationListAdapter(mContext,mDatas);
            lv_notification.setAdapter(mAdapter);
            initMenu();
        }
    }
    
    private void initMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                deleteItem.setBackground(getResources().getDrawable(R.color.red));
                deleteItem.setWidth((int) getResources().getDimension(R.dimen.size_90));
                deleteItem.setTitleColor(getResources().getColor(R.color.white));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(16);
                menu.addMenuItem(deleteItem);
            }
        };

        lv_notification.setMenuCreator(creator);

        lv_notification.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Deletion waits for the dialog callback. The listener ignores which, so the row
                // is removed whenever the dialog invokes it. position is final so the callback can
                // use it.
                DialogOnClickListener listener = new DialogOnClickListener() {

                    @Override
                    public void onClick(View v, int which) {
                        removeNotification(position);
                    }
                };
                Util.getAlertDialog(mContext,"温馨提示", "确定删除该条信息?", "确定", "取消", listener).show();
                return false;
            }
        });
    }

    private void getNotificationList() {
        mDatas = mDaoImpl.find();

        // The current time is formatted to the minute, which is the string form passed to
        // daysBetween together with each message's date.
        String dateNow = new SimpleDateFormat("yyyy-MM-dd HH:mm")
                .format(new Date());
        Collections.sort(mDatas, new UniversalComparator());

        //对消息进行分组标签处理
        String tagTmp= "";
        // Only the first message of each run with the same age bucket gets a tag, so the adapter
        // shows one heading per group. For example, day gaps 0, 0, 3, 3, 12 tag the first row 今天,
        // the third 3天前 and the fifth 一周前, and leave the other rows untagged.
        for (int i = 0; i < mDatas.size(); i++) {
            MessageBean bean = mDatas.get(i);
            String readed = bean.status;
            if (readed.equals("0")) {
                // do nothing
            }
            try {
                int days = DateTimeHelper.daysBetween(bean.date, dateNow);
                String tag = "";
                // 0 days is today and 1 to 7 days shows the count. 8 to 30 days is a week ago, 31
                // to 89 is a month ago, and 90 or more falls to the earliest bucket.
                if (days == 0) {
                    tag = "今天";
                } else if (days <= 7) {
                    tag = days + "天前";
                } else if (days > 7 && days <= 30) {
                    tag = "一周前";
                } else if (days > 30 && days < 90) {
                    tag = "一月前";
                }else{
                    tag = "更早";
                }
                if(!tag.equals(tagTmp)){
                    bean.setTag(tag);
                    tagTmp = tag;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void finish() {
        // Always reports RESULT_OK, so the calling screen gets a success result whenever this list
        // closes.
        setResult(RESULT_OK);
        super.finish();
    }

    /**
     * 移除消息
     */
    private void removeNotification(int position) {
        // The database row is deleted by message id, then the in-memory list shrinks and the
        // adapter redraws. When the last message goes, the empty view is shown.
        mDaoImpl.delete(mDatas.get(position).id);
        mDatas.remove(position - lv_notification.getHeaderViewsCount());
        mAdapter.notifyDataSetChanged();
        if (mDatas.size() == 0) {
            v_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initEvents() {
        lv_notification.setOnItemClickListener(this);
    }

    /**
     * 查看状态变化
     */
    public void actionInvite(MessageBean messageBean){
        // Invite messages whose msgType is neither 10 nor 40 only show their text as a toast and
        // return early, so they stay unread.
        if(messageBean.getType().equals("001")){
            String msgType = messageBean.getMsgType();
            if(!msgType.equals("10") && !msgType.equals("40")){
                Util.showToast(mContext,messageBean.getMessage());
                return;
            }
        }
        // For type 006 the chat opens and execution continues, so that message is also marked
        // read.
        if (messageBean.getType().equals("006")) {
                //打开会话页面
            CustomerServiceWebChatHelper.open(mContext);
        }
        // The shared bean is updated first so the adapter redraws it at once, and then the same
        // bean is saved through the DAO.
        messageBean.status = "1";
        mAdapter.notifyDataSetChanged();
        mDaoImpl.update(messageBean);

        // msgType 10 opens ExamineActivity with nId passed as uId, 40 opens ApplyProgressActivity,
        // and any other value navigates nowhere.
        if(messageBean.getMsgType().equals("10")){
            Intent intent = new Intent(mContext, ExamineActivity.class);
            intent.putExtra("uId",messageBean.nId);
            startActivity(intent);
        } else if(messageBean.getMsgType().equals("40")){
            startActivity(ApplyProgressActivity.class);
        }

    }

    public void actionOrder(MessageBean messageBean){
        Intent intent = new Intent(this, DeliveryOrdersActivity.class);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 001 goes through actionInvite, 002 and 007 open orders, and 006 opens chat directly
        // without marking the message read. Other types only reach the tracking call.
        MessageBean messageBean = mDatas.get(position);
        if(messageBean.getType().equals("001")){
            actionInvite(messageBean);
        } else if(messageBean.getType().equals("002") || messageBean.getType().equals("007")){
            actionOrder(messageBean);
        } else if (messageBean.getType().equals("006")) {
                //打开会话页面
            CustomerServiceWebChatHelper.open(mContext);
        }

        SensorsDataAutoTrackHelper.trackListView(parent,view,position);
    }
}
