/*
 * Channel list shown after a messaging login. It takes the ImLoginBean from the intent, saves its
 * token, user id, username and nickname to shared preferences, and requests the user's channels
 * with the token in the X-Token header. The reply is split into group and person channels, each
 * section led by a header row built in code. The combined list backs both the adapter and the
 * click handler, so a list position maps directly to an entry in imChannelBeans. Clicking a real
 * channel opens ActivityImMessageChatDetail with that channel as the "imChannelBean" extra.
 */
package com.vallador.activity.personal.Im;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.vallador.R;
import com.vallador.activity.personal.Im.imadapter.ImChatListAdpter;
import com.vallador.activity.personal.Im.imbean.ImChannelBean;
import com.vallador.activity.personal.Im.imbean.ImLoginBean;
import com.vallador.base.NavigationActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ActivityImMessageChat extends NavigationActivity {
    private ListView lv_chat_list;
    private ImLoginBean imLoginBean;
    /**
     * Shared between the network callback that fills it and the item click handler that indexes
     * it; it is created in initViews, which has to run before the channel reply arrives.
     */
    List<ImChannelBean> imChannelBeans;

    private ImChatListAdpter imChatListAdpter;

    @Override
    protected void initVariables() {
        super.initVariables();
        setContentView(R.layout.activity_im_message_chat);
        setSwipeBackEnable(false);
        registerHeadComponent();
        setTitle("聊天列表");

        imLoginBean = (ImLoginBean) getIntent().getSerializableExtra("imLoginBean");
        // Each value is written with its own synchronous commit; the "imtoken" entry is what the
        // detail screen later sends as its X-Token header.
        SharedPreferencesHelper.getSharedPreferences().edit().putString("imtoken", imLoginBean.getToken()).commit();
        SharedPreferencesHelper.getSharedPreferences().edit().putString("imUserId", imLoginBean.getUserId()).commit();
        SharedPreferencesHelper.getSharedPreferences().edit().putString("imUserName", imLoginBean.getUsername()).commit();
        SharedPreferencesHelper.getSharedPreferences().edit().putString("imUserNickname", imLoginBean.getNickname()).commit();

        OkHttpUtils
                .get()
                .url(Api.BASE_API + Api.USER_Channels + "/" + imLoginBean.getUserId())
                .addParams("limit", "16")
                .addHeader("X-Token", imLoginBean.getToken())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Util.showToast(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Example: a reply typed P(a), G(b), G(c), X(d) becomes [G1, b, c, P1, a].
                        // Channels whose type is neither G nor P are dropped, and both header rows
                        // are added even when a section is empty.
                        List<ImChannelBean> imChannelBeans1 = new Gson().fromJson(response, new TypeToken<List<ImChannelBean>>() {
                        }.getType());
                        List<ImChannelBean> groupBean = new ArrayList<>();
                        List<ImChannelBean> personBean = new ArrayList<>();
                        // The two beans built here carry only a channel type, G1 or P1, and serve
                        // as section headers rather than real channels.
                        ImChannelBean imChannelBean = new ImChannelBean();
                        imChannelBean.setChannelType("G1");

                        ImChannelBean imChannelBean2 = new ImChannelBean();
                        imChannelBean2.setChannelType("P1");

                        for (int i = 0; i < imChannelBeans1.size(); i++) {
                            if (imChannelBeans1.get(i).getChannelType().equals("G")) {
                                groupBean.add(imChannelBeans1.get(i));
                            } else if (imChannelBeans1.get(i).getChannelType().equals("P")) {
                                personBean.add(imChannelBeans1.get(i));
                            }
                        }

                        imChannelBeans.add(imChannelBean);
                        imChannelBeans.addAll(groupBean);
                        imChannelBeans.add(imChannelBean2);
                        imChannelBeans.addAll(personBean);


                        imChatListAdpter = new ImChatListAdpter(mContext, imChannelBeans);
                        lv_chat_list.setAdapter(imChatListAdpter);

                    }
                });


    }

    @Override
    protected void initViews() {
        imChannelBeans = new ArrayList<>();
        lv_chat_list = (ListView) findViewById(R.id.lv_chat_list);
    }

    @Override
    protected void initEvents() {
        lv_chat_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is always the G1 header; header rows are only tracked and open
                // nothing, since they have no channel to show.
                if (position == 0
                        || imChannelBeans.get(position).getChannelType().equals("P1")
                        || imChannelBeans.get(position).getChannelType().equals("G1")
                ) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                Intent intent = new Intent(mContext, ActivityImMessageChatDetail.class);
                // The selected bean goes out under the key that the detail screen reads with
                // getSerializableExtra.
                intent.putExtra("imChannelBean", imChannelBeans.get(position));
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);

            }
        });
    }

    @Override
    protected void loadData() {

    }
}
