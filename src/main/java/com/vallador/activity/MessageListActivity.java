/*
 * Shows the message centre as a list whose entries depend on the user's role, and opens a screen
 * for the entry that is tapped. initViews builds the titles from CommonHelp.isNormal and
 * CommonHelp.isCheckUser. onItemClick maps taps by position, not by title, so both methods must
 * keep the same order and the same conditions. Opening the inventory entry also resets the unread
 * failed-message count stored in preferences.
 */
package com.vallador.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.vallador.R;
import com.vallador.activity.information.openshop.newStore.InterviewInfoActivity;
import com.vallador.activity.inventory.NoticeCenterActivity;
import com.vallador.activity.personal.distributor.ExamineListActivity;
import com.vallador.adapter.MessageListAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorUserBean;
import com.vallador.utils.CommonHelp;
import com.vallador.utils.CustomerServiceWebChatHelper;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends NavigationActivity implements
         AdapterView.OnItemClickListener {

    /**
     * Request code whose result makes onActivityResult refresh the list adapter.
     */
    private static final int CLEAR_UNREADE_MESSAGE_COUNT = 1053;

    private ListView mListView;

    /**
     * Set in initViews and reused in onItemClick so the tap mapping matches the built list. When
     * it is true the customer-service entry is left out, and every later index moves down by one.
     */
    boolean checkUser;


    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_message_list);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        registerHeadComponent();
        setTitle("消息中心");
        changeCommonHeaderBlack();
    }

    @Override
    protected void initViews() {
        mListView = (ListView) findViewById(R.id.lv);


        List<String> messageTitleList = new ArrayList<>();
        // 根据不同权限显示不同条目
        final ValladorUserBean currentUser = ValladorApplication.getMember(mContext);
        checkUser = CommonHelp.isCheckUser(mContext);
        // Normal users get customer service (unless a check user), wallet and inventory. Everyone
        // else gets customer service (unless a check user), review, physical store and inventory.
        if (CommonHelp.isNormal(mContext)) {
            if (!checkUser) {
                messageTitleList.add("客服消息");
            }
            messageTitleList.add("钱包消息");
            messageTitleList.add("进销存消息");
        } else {
            if (!checkUser) {
                messageTitleList.add("客服消息");
            }
            messageTitleList.add("审核消息");
            messageTitleList.add("实体店消息");
            messageTitleList.add("进销存消息");
        }

        mListView.setAdapter(new MessageListAdapter(mContext, messageTitleList));
    }

    @Override
    protected void initEvents() {
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (CommonHelp.isNormal(mContext)) {
            // For normal users, inventory is at index 2, or at 1 when the customer-service entry
            // is hidden. The wallet entry (index 1 or 0) opens nothing when tapped. For example,
            // with checkUser false: 0 is service, 1 is wallet and 2 is inventory.
            int inventoryPosition = checkUser ? 1 : 2;
            if (!checkUser && position == 0) {
                CustomerServiceWebChatHelper.open(mContext);
            } else if (position == inventoryPosition) {
                SharedPreferencesHelper.getSharedPreferences().edit()
                        .putInt("unreadFailedMessageCount", 0).commit();
                // 消息中心
                startActivity(NoticeCenterActivity.class);
            }
        } else if (checkUser) {
            // A non-normal check user has no service entry: 0 is review, 1 is store and 2 is
            // inventory.
            switch (position) {
                case 0:
                    startActivity(ExamineListActivity.class);
                    break;

                case 1:

                    startActivity(InterviewInfoActivity.class);

                    break;
                case 2:
                    SharedPreferencesHelper.getSharedPreferences().edit()
                            .putInt("unreadFailedMessageCount", 0).commit();
                    // 消息中心
                    startActivity(NoticeCenterActivity.class);
                    break;
            }
        } else {
            // A non-normal user with the service entry: 0 is service, and review, store and
            // inventory follow at 1 to 3.
            switch (position) {
                case 0:
                    CustomerServiceWebChatHelper.open(mContext);
                    break;
                case 1:
                    startActivity(ExamineListActivity.class);
                    break;

                case 2:

                    startActivity(InterviewInfoActivity.class);

                    break;
                case 3:
                    SharedPreferencesHelper.getSharedPreferences().edit()
                            .putInt("unreadFailedMessageCount", 0).commit();
                    // 消息中心
                    startActivity(NoticeCenterActivity.class);
                    break;
            }
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    private void openExcel() {
        try {
            File file = new File(Environment.getExternalStorageDirectory() + "/" + "vallador" + "/" + "Image/Temporary/" + "00005163");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");
            startActivity(intent);
        } catch (Exception e) {
            Util.showToast(mContext, e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            data.getBooleanExtra("dasd", false);
        }
        // Only the CLEAR_UNREADE_MESSAGE_COUNT request redraws the list; other request codes do
        // nothing here.
        switch (requestCode) {

            case CLEAR_UNREADE_MESSAGE_COUNT:
                ((MessageListAdapter) mListView.getAdapter()).notifyDataSetChanged();
                break;

        }

    }


}
