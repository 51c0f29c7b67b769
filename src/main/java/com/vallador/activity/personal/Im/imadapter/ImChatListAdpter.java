/*
 * Shows chat channels as a list, and lets the user search for other users and open a private chat
 * with one of them. convert binds channel rows and attaches an "add" action that opens a search
 * dialog. The dialog first loads up to 20 users, can search again by name, and on confirm posts a
 * new private channel for the chosen user and opens its chat screen. showSearchWidow, doSearch and
 * creatChanel share rows, mCurrent and imAddSearchAdpter, so the selection index always refers
 * into the list the dialog currently shows.
 */
package com.vallador.activity.personal.Im.imadapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.personal.Im.ActivityImMessageChatDetail;
import com.vallador.activity.personal.Im.Api;
import com.vallador.activity.personal.Im.imbean.ImAddSearchBean;
import com.vallador.activity.personal.Im.imbean.ImChannelBean;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.LoadCallBack;
import com.vallador.engine.OkHttpManager;
import com.vallador.ui.loadwindow.LoadView;
import com.google.gson.Gson;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

public class ImChatListAdpter extends CommonAdapter<ImChannelBean> {
    /**
     * Index into rows of the user chosen in the search dialog; creatChanel reads it when the user
     * confirms.
     */
    private int mCurrent;
    private int mEdititem;
    /**
     * Holds the search results. After the first load it is the same list object the search adapter
     * displays, so doSearch refreshes the dialog by changing it in place.
     */
    private List<ImAddSearchBean.RowsBean> rows = new ArrayList<>();
    private ImAddSearchAdpter imAddSearchAdpter;

    public ImChatListAdpter(Context context, List<ImChannelBean> list) {
        super(context, list, R.layout.item_im_chat_list);
    }

    @Override
    public void convert(ViewHolder holder, int position, ImChannelBean item) {
        // The channel type must not be null, because equals is called on it below.
        LinearLayout llCendtent = holder.getView(R.id.ll_centent);
        RelativeLayout rlTitle = holder.getView(R.id.rl_title);
        TextView tvTile = holder.getView(R.id.tv_title);
        TextView tvAdd = holder.getView(R.id.tv_add);
        // Set again on every bind, so a recycled row keeps exactly one listener. Each tap opens a
        // new dialog.
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSearchWidow();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // "G1" and "P1" rows act as section headers for group chats and private chats: only the
        // title bar shows. Any other type is a normal channel row with its content shown.
        if (item.getChannelType().equals("G1")) {
            llCendtent.setVisibility(View.GONE);
            rlTitle.setVisibility(View.VISIBLE);
            tvTile.setText("群聊");
        } else if (item.getChannelType().equals("P1")) {
            llCendtent.setVisibility(View.GONE);
            rlTitle.setVisibility(View.VISIBLE);
            tvTile.setText("私聊");
        } else {
            llCendtent.setVisibility(View.VISIBLE);
            rlTitle.setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_status, item.getToUserOnlineStatus());
        holder.setText(R.id.tv_name, item.getChannelDisplayName());


    }

    private void showSearchWidow() {
        // Reset so a confirm with no row tapped picks the first result.
        mCurrent = 0;
        final Dialog bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_im_search_user, null);
        final ListView lv_seacher_add_im = contentView.findViewById(R.id.lv_seacher_add_im);
        final TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        final TextView tvConfim = contentView.findViewById(R.id.tv_confim);
        final TextView tvSearch = contentView.findViewById(R.id.tv_search);
        final FrameLayout fl_contain = contentView.findViewById(R.id.fl_contain);
        final EditText et_search = contentView.findViewById(R.id.et_search);
        bottomDialog.setContentView(contentView);
        // Read after setContentView, which attaches the view and gives it layout params. Setting
        // the width to the screen width makes the dialog span the display.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        bottomDialog.setCanceledOnTouchOutside(true);
        View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        bottomDialog.dismiss();
                        break;
                    // The dialog is dismissed before the request is sent. creatChanel reads
                    // mCurrent and rows as they are at the moment of the tap.
                    case R.id.tv_confim:
                        bottomDialog.dismiss();
                        creatChanel();
                        break;
                    case R.id.tv_search:
                        doSearch(et_search, fl_contain);
                        break;
                    default:
                        break;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        tvSearch.setOnClickListener(mOnClickListener);
        tvConfim.setOnClickListener(mOnClickListener);
        tvCancel.setOnClickListener(mOnClickListener);

        lv_seacher_add_im.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // mCurrent is reset to 0 when the dialog opens and after each search. If no row is
                // tapped, confirming uses index 0.
                mCurrent = i;
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
            }
        });


        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        // Initial load with an empty name, the first 20 users from offset 0, and the stored IM
        // token as the X-Token header. The dialog is shown only from onResponse, so if the request
        // fails the user sees a toast and no dialog.
        String url = Api.BASE_API + Api.SEARCH_USERS;
        OkHttpUtils
                .get()
                .url(url)
                .addParams("name", "")
                .addParams("limit", "20")
                .addParams("offset", "0")
                .addHeader("X-Token", SharedPreferencesHelper.getSharedPreferences().getString("imtoken", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Util.showToast(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ImAddSearchBean imAddSearchBean = new Gson().fromJson(response, ImAddSearchBean.class);
                        // Replaces rows with the parsed list and builds a new adapter over that
                        // same list object. doSearch's clear and addAll then change what this
                        // adapter shows.
                        rows = imAddSearchBean.getRows();
                        imAddSearchAdpter = new ImAddSearchAdpter(mContext, rows);
                        lv_seacher_add_im.setAdapter(imAddSearchAdpter);
                        bottomDialog.show();
                    }
                });

    }


    /**
     * Searches by the typed name with the same limit and offset as the initial load. Empty input
     * only shows a toast asking for search text, and no request is sent.
     */
    private void doSearch(TextView et_search, FrameLayout fl_contain) {
        if (StringHelper.isNull(et_search.getText().toString())) {
            Util.showToast(mContext, "请输入搜索内容");
            return;
        } else {
            // mContext must be a NavigationActivity, or this cast throws. isHasData tells the
            // LoadView over fl_contain whether rows has any entries.
            LoadView loadView = new LoadView((NavigationActivity) mContext, fl_contain) {
                @Override
                public boolean isHasData() {
                    if (rows.size() > 0) {
                        return true;
                    }
                    return false;
                }
            };
            String url = Api.SEARCH_USERS;
            Map<String, String> map = new LinkedHashMap<String, String>();
            map.put("name", et_search.getText().toString());
            map.put("limit", "20");
            map.put("offset", "0");
            OkHttpManager.getInstance().getRequest(map, url, new LoadCallBack<ImAddSearchBean>(mContext) {
                @Override
                protected void onSuccess(Call call, Response response, ImAddSearchBean imAddSearchBean) {
                    // On success the old results are replaced in place and the selection goes back
                    // to the first row. The empty onEror leaves the previous results and selection
                    // unchanged.
                    if (rows.size() > 0) {
                        rows.clear();
                    }
                    rows.addAll(imAddSearchBean.getRows());
                    mCurrent = 0;
                    if (null != imAddSearchAdpter) {
                        imAddSearchAdpter.notifyDataSetChanged();
                    }

                }

                @Override
                protected void onEror(Call call, int statusCode, Exception e) {

                }

            }, loadView);

        }

    }

    /**
     * Creates a private ("P") channel from the stored IM user to the selected search result, then
     * opens its chat screen. Nothing is sent if rows holds no entry at mCurrent.
     */
    private void creatChanel() {
        if (mCurrent < 0 || mCurrent >= rows.size()) {
            return;
        }
        // The JSON body is built from a LinkedHashMap, so its keys keep insertion order, e.g.
        // {"type":"P","fromUsername":…,"toUserNickname":…}. The sender fields come from the stored
        // IM user name and nickname, and the recipient fields come from the selected row.
        String url = Api.BASE_API + Api.Channels;
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("type", "P");
        map.put("fromUsername", SharedPreferencesHelper.getSharedPreferences().getString("imUserName", ""));
        map.put("fromUserNickname", SharedPreferencesHelper.getSharedPreferences().getString("imUserNickname", ""));
        map.put("toUserId", rows.get(mCurrent).getId());
        map.put("toUsername", rows.get(mCurrent).getName());
        map.put("toUserNickname", rows.get(mCurrent).getNickname());
        String jsonString = new Gson().toJson(map);
        OkHttpUtils
                .postString()
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(jsonString)
                .addHeader("X-Token", SharedPreferencesHelper.getSharedPreferences().getString("imtoken", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Util.showToast(mContext, e.getMessage());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The new channel parsed from the response is passed to the chat screen as
                        // the "imChannelBean" extra.
                        ImChannelBean imChannelBean = new Gson().fromJson(response, ImChannelBean.class);
                        Intent intent = new Intent(mContext, ActivityImMessageChatDetail.class);
                        intent.putExtra("imChannelBean", imChannelBean);
                        mContext.startActivity(intent);
                    }
                });
    }
}
