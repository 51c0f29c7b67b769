/*
 * Message list screen that loads group entries from the server and opens a chat screen for the one
 * tapped. initViews sets up Glide-based avatar loading and a vertical XRecyclerView, then requests
 * group info using the token stored under "imtoken". A successful response reaches
 * onNetworkAction, which builds the adapter from the returned GropInfoBean list and wires item
 * clicks to ImChatDetailActivity; a failure shows the server message as a toast. Load-more only
 * switches the footer state based on a counter. initPush separately builds an MPush client
 * configuration for a given host, port and user id.
 */
package com.vallador.activity.im;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.im.imbean.GropInfoBean;
import com.vallador.activity.im.mpush.MPush;
import com.vallador.activity.im.mpush.MyLog;
import com.vallador.adapter.ImMessageListAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.bumptech.glide.Glide;
import com.github.liweijie.wechatgroupavatar.WeChatGroupAvatarHelper;
import com.github.liweijie.wechatgroupavatar.callback.WeChatBitmapLoader;
import com.melvetix.activity.BaseActivity;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.Util;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mpush.client.ClientConfig;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class ImMessageListActivity extends NavigationActivity implements View.OnClickListener {
    private XRecyclerView mRecyclerView;
    private ImMessageListAdapter imMessageListAdapter;
    private ArrayList<GropInfoBean> datas;
    /**
     * Counts load-more callbacks; decides when the footer switches to the no-more state.
     */
    private int times = 0;

    @Override
    protected void initVariables() {
        super.initVariables();
        this.setSwipeBackEnable(false);
        this.isShowToast = false;
        setContentView(R.layout.activity_im_message_list);
        datas = new ArrayList<>();
    }

    @Override
    protected void initViews() {
        registerHeadComponent();
        setTitle("消息");
        findViewById(R.id.rl_search).setOnClickListener(this);
        // Gives WeChatGroupAvatarHelper a loader it calls with each avatar URL.
        WeChatGroupAvatarHelper.getInstance().config(this, new WeChatBitmapLoader() {

            @Override
            public Bitmap loadBitmap(String url) {
                try {
                    // submit().get() blocks the calling thread until Glide has decoded the bitmap;
                    // an execution failure or interruption is printed and the loader returns null.
                    return Glide.with(getApplicationContext())
                            .asBitmap()
                            .load(url)
                            .submit()
                            .get();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
        mRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutmanager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.circle_white);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        mRecyclerView.getDefaultFootView().setLoadingHint("正在加载中...");
        mRecyclerView.getDefaultFootView().setNoMoreHint("已经到底啦");
        // With pull-to-refresh off, the empty onRefresh is not reached by pulling, and only
        // load-more reacts to scrolling.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

                Util.showToast(mContext, "loadmore");
                // The check reads times before the increment below: calls with times 0 and 1
                // finish loading after 1000 ms, while the third call (times 2) and every later one
                // mark the list as having no more items.
                if (times < 2) {
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerView.loadMoreComplete();
                            imMessageListAdapter.notifyDataSetChanged();
                        }
                    }, 1000);
                } else {
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerView.setNoMore(true);
                            imMessageListAdapter.notifyDataSetChanged();
                        }
                    }, 1000);
                }
                times++;
            }
        });
        // An absent token reads as the empty string and is still sent with the request.
        SharedPreferences mSP = SharedPreferencesHelper.getSharedPreferences();
        String token = mSP.getString("imtoken", "");

        // The adapter is created only in onNetworkAction, so the list has no adapter until a
        // successful response arrives.
        ConnectionManager.getInstance().setSERVER_HOST(5).setRealToken(token).requestGroupInfo(mContext, true, networkProcess, new LoadWindow(mContext));
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View view) {
        // No per-view dispatch happens; the click on the search area is only recorded with
        // SensorsData.
        view.getId();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Each successful response replaces the list wholesale, and a new adapter is built for it.
        datas = (ArrayList<GropInfoBean>) response.getContent();
        imMessageListAdapter = new ImMessageListAdapter(mContext, datas);
        mRecyclerView.setAdapter(imMessageListAdapter);
        imMessageListAdapter.setOnItemClickListner(new BaseRecyclerViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(View view, int position) {
                // The listener reads datas at click time, so position indexes the list from the
                // most recent response; that entry's gid is passed under the extra key "groupId".
                Intent intent = new Intent(mContext, ImChatDetailActivity.class);
                intent.putExtra("groupId", datas.get(position).getGid());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // The server-supplied message is shown as it is.
        Util.showToast(mContext, response.getMsg());
    }

    //消息推送
    public void initPush(Context context, String host, int port, String clientid) {

        // The config takes the given host, port and user id, turns logging off and enables the
        // HTTP proxy; its logger writes through the EditText with id et_log in this activity's
        // layout, and context must be a BaseActivity or the cast throws.
        ClientConfig cc = ClientConfig.build()
                .setPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCghPCWCobG8nTD24juwSVataW7iViRxcTkey/B792VZEhuHjQvA3cAJgx2Lv8GnX8NIoShZtoCg3Cx6ecs+VEPD2fBcg2L4JK7xldGpOJ3ONEAyVsLOttXZtNXvyDZRijiErQALMTorcgi79M5uVX9/jMv2Ggb2XAeZhlLD28fHwIDAQAB")
                .setServerHost(host)
                .setServerPort(port)
                .setDeviceId("2sb")
                .setClientVersion("3.0.147")
                .setLogger(
                        new MyLog((BaseActivity) context,
                                (EditText) findViewById(R.id.et_log)))
                .setLogEnabled(false)
                .setLogEnabled(false)
                .setEnableHttpProxy(true)
                .setUserId(clientid);

        // The configuration is handed to MPush only after checkInit with the same context.
        MPush.I.checkInit(context).setClientConfig(cc);
    }

}
