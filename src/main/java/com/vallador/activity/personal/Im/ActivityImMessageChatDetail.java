/*
 * Shows the message list of one chat channel and lets the user type a message for it.
 * initVariables reads the ImChannelBean passed under "imChannelBean" and requests up to 20 of that
 * channel's messages, sending the stored "imtoken" as the X-Token header. It also builds a
 * WsManager over an OkHttpClient, which initEvents then gives a status listener and connects. The
 * history response and each NEW_MESSAGE frame from the socket both append to the shared datas list
 * and notify imChatListAdpter. The send button builds a JSON body from the channel fields and the
 * typed text.
 */
package com.vallador.activity.personal.Im;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.personal.Im.imbean.ImChannelBean;
import com.vallador.activity.personal.Im.imbean.ImReceiveMessageBean;
import com.vallador.adapter.ImChatDetailAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.ui.loadwindow.LoadView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvetix.ui.pullrefresh.PullToRefreshBase;
import com.melvetix.ui.pullrefresh.PullToRefreshListView;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.rabtman.wsmanager.WsManager;
import com.rabtman.wsmanager.listener.WsStatusListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityImMessageChatDetail extends NavigationActivity implements PullToRefreshBase.OnRefreshListener<ListView>, View.OnClickListener {

    private ListView listView;
    private PullToRefreshListView pull_listview;
    private ImChatDetailAdapter imChatListAdpter;
    private ImChannelBean imChannelBean;
    private FrameLayout fl_contain;
    private LoadView loadView;

    private ArrayList<ImReceiveMessageBean> datas;
    private EditText et_send;
    private TextView tv_send;

    private WsManager wsManager;

    @Override
    protected void initVariables() {
        super.initVariables();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//键盘弹出时调整布局
        setContentView(R.layout.activity_im_message_chat_detail);
        setSwipeBackEnable(false);
        fl_contain = (FrameLayout) findViewById(R.id.fl_contain);
        et_send = (EditText) findViewById(R.id.et_send);
        tv_send = (TextView) findViewById(R.id.tv_send);

        // The overriding isHasData always returns true, so the load view treats this screen as
        // having data whatever datas holds.
        loadView = new LoadView(this, fl_contain) {
            @Override
            public boolean isHasData() {
                return true;
            }
        };
        datas = new ArrayList<>();

        imChannelBean = (ImChannelBean) getIntent().getSerializableExtra("imChannelBean");
        // Without a channel bean, this return skips both the history request and the creation of
        // wsManager.
        if (imChannelBean == null) {
            return;
        }

        // Query parameters are sent as strings: the channel id, "0" for maxCreateAt and "20" for
        // limit.
        OkHttpUtils
                .get()
                .url(Api.BASE_API + Api.MESSAGES)
                .addParams("channelId", imChannelBean.getChannelId())
                .addParams("maxCreateAt", "0")
                .addParams("limit", "20")
                .addHeader("X-Token", SharedPreferencesHelper.getSharedPreferences().getString("imtoken", ""))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Util.showToast(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The body must be a JSON array. Each element becomes an
                        // ImReceiveMessageBean, appended after anything already in datas, in the
                        // order the server returned them.
                        List<ImReceiveMessageBean> imReceiveMessageBeans = new Gson().fromJson(response, new TypeToken<List<ImReceiveMessageBean>>() {
                        }.getType());
                        datas.addAll(imReceiveMessageBeans);
                        imChatListAdpter.notifyDataSetChanged();
                    }
                });


        // OkHttp sends a ping frame every 15 seconds on the socket and retries when a connection
        // fails.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .pingInterval(15, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
        // Only constructs the manager; the connection is opened by startConnect in initEvents.
        wsManager = new WsManager(client, Api.WEBSOCKET_URL);


    }

    @Override
    protected void initViews() {
        setTitle();

        pull_listview = (PullToRefreshListView) findViewById(R.id.pull_listview);
        listView = pull_listview.getRefreshableView();
        listView.setDivider(new ColorDrawable(Color.parseColor("#ffffff")));
        // The divider is white, and its height is whatever px2dip returns for 0 px.
        listView.setDividerHeight(DeviceHelper.px2dip(mContext, 0));
        pull_listview.setOnRefreshListener(this);
        pull_listview.setPullLoadEnabled(true);
        pull_listview.setPullRefreshEnabled(true);
        pull_listview.setScrollLoadEnabled(true);
    }

    private void setTitle() {

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        // The channel's display name becomes the header title, and the back listener that finishes
        // the activity is passed in. The remaining arguments are left empty, zero or null.
        registerHeadComponent(imChannelBean.getChannelDisplayName(), 0, null, 0, onClickListener, "", 0, null);

        header.setRightColor(3);
    }

    @Override
    protected void initEvents() {
        // The listener is set before startConnect further down, so it is in place from the first
        // connection event.
        wsManager.setWsStatusListener(new WsStatusListener() {
            @Override
            public void onOpen(Response response) {
                super.onOpen(response);
                Log.d("ActivityImMessageChat", "onOpen" + response.toString());
            }

            @Override
            public void onMessage(String text) {
                super.onMessage(text);
                Log.d("ActivityImMessageTEXT", "text" + text);
                try {
                    JSONObject jsonObject = new JSONObject(text);
                    // A frame without an "action" field makes getString throw JSONException, which
                    // is caught and printed. Frames with any other action are ignored.
                    if (jsonObject.getString("action").equals("NEW_MESSAGE")) {
                        // The same full frame text is mapped onto ImReceiveMessageBean, not just a
                        // nested part of it.
                        ImReceiveMessageBean imReceiveMessageBeans = new Gson().fromJson(text, ImReceiveMessageBean.class);
                        datas.add(imReceiveMessageBeans);
                        imChatListAdpter.notifyDataSetChanged();
                        // Scrolls to the newest entry. For example, after a fourth message
                        // datas.size() is 4, so the list scrolls to position 3.
                        listView.smoothScrollToPosition(datas.size() - 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onMessage(ByteString bytes) {
                super.onMessage(bytes);
            }

            @Override
            public void onReconnect() {
                super.onReconnect();
                Log.d("ActivityImMessageChat", "onReconnect");
            }

            @Override
            public void onClosing(int code, String reason) {
                super.onClosing(code, reason);
                Log.d("ActivityImMessageChat", "onClosing" + reason);
            }

            @Override
            public void onClosed(int code, String reason) {
                super.onClosed(code, reason);
                Log.d("ActivityImMessageChat", "onClosed" + reason);
            }

            @Override
            public void onFailure(Throwable t, Response response) {
                super.onFailure(t, response);
                Log.d("ActivityImMessageChat", "onFailure" + t.toString());
            }
        });
        wsManager.startConnect();
        tv_send.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                sendMessage();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * When the input is empty by StringHelper.isNull, a toast is shown and nothing is built.
     */
    private void sendMessage() {
        if (StringHelper.isNull(et_send.getText().toString())) {
            Util.showToast(mContext, "发送消息不能为空");
            return;
        }
        // LinkedHashMap keeps insertion order, so the JSON reads
        // {"channelId":…,"channelType":…,"content":"…"} in that key order.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("channelId", imChannelBean.getChannelId());
        map.put("channelType", imChannelBean.getChannelType());
        map.put("content", et_send.getText().toString());
        String json = new Gson().toJson(map);
    }
}
