/*
 * Shows a searchable list of help-center questions and answers. Pressing Enter sends the search
 * box text through ConnectionManager, and onNetworkAction then replaces mDatas with the returned
 * list and hands it to ServiceSearchAdapter. The base class drives setup through initVariables,
 * initViews and initEvents. tv_cancle and the no-data view inflated in initVariables are wired up
 * in initEvents, so both views must exist before that call. Tapping a row opens ActivityAppOperate
 * for a deeper question level or ActivityAppAnswer for an answer, and both the header's right
 * button and the no-data button open the customer service chat.
 */
package com.vallador.activity.personal.crm;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.adapter.ServiceSearchAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.db.dao.ValladorCheckDaoImpl;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorCheckBean;
import com.vallador.model.ServiceCentryBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.utils.CustomerServiceWebChatHelper;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.KeyBoardHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class ClientServiceCentryActivity extends NavigationActivity implements View.OnClickListener {

    private EditText et_search;
    private TextView tv_cancle;
    /**
     * Rows currently shown by the list. Each successful response replaces this list wholesale, and
     * each failure empties it. The LoadView also reads it to choose between the list and the empty
     * prompt.
     */
    private ArrayList<ServiceCentryBean> mDatas;
    private ListView lv;
    private ServiceSearchAdapter adapter;
    private ValladorCheckDaoImpl valladorCheckDaoImpl;
    private ValladorCheckBean item;
    private LoadView loadView;
    private View view;
    private android.widget.FrameLayout fl_contain;

    @Override
    protected void initVariables() {

        StatusBarUtil.setActivityWhiteBar(ClientServiceCentryActivity.this);
        StatusBarUtil.statusBarLightMode(ClientServiceCentryActivity.this);

        setASContentView(R.layout.client_service_centry_activity);

        StatusBarUtil.setContentLayoutParamsOfTop(ClientServiceCentryActivity.this);

        fl_contain = (FrameLayout) findViewById(R.id.fl_contain);
        isShowToast = false;
        setSwipeBackEnable(false);
        mDatas = new ArrayList<>();

        // Empty-result prompt view. Its btn_goto_service button is wired in initEvents, so this
        // inflation has to happen before that call.
        view = View.inflate(mContext, R.layout.item_no_data_search_client, null);
        // isHasData tells the LoadView whether to show content or the custom prompt view. It
        // returns true only when mDatas holds at least one item, so a null or empty list shows the
        // prompt.
        loadView = new LoadView(this, fl_contain) {
            @Override
            public boolean isHasData() {
                if (mDatas != null && mDatas.size() > 0) {
                    return true;
                } else {
                    return false;
                }
            }
        };
        loadView.setCustomPromptView(view);
        valladorCheckDaoImpl = new ValladorCheckDaoImpl(mContext);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        setTitle();
        ValladorApplication.getMember(mContext);
        et_search = (EditText) findViewById(R.id.et_search);
        // Shows the cancel text while the search box has focus and hides it otherwise. tv_cancle
        // is assigned a few lines below, which works because this listener only fires after setup
        // has finished.
        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean onFocus) {
                if (onFocus) {
                    tv_cancle.setVisibility(View.VISIBLE);
                } else {
                    tv_cancle.setVisibility(View.GONE);
                }
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing shows cancel even if the box never gained focus. Deleting back to empty
                // text does not hide it.
                if (s.length() > 0) {
                    tv_cancle.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        tv_cancle = (TextView) findViewById(R.id.tv_cancle);

        lv = (ListView) findViewById(R.id.lv);
        adapter = new ServiceSearchAdapter(mContext, mDatas);

        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row with no content is a category, so its id and level go to
                // ActivityAppOperate to load the next level. A row with content is an answer and
                // opens directly with its title and text.
                if (mDatas.get(position).getContent() == null) {
                    Intent intent = new Intent(mContext, ActivityAppOperate.class);
                    intent.putExtra("pId", mDatas.get(position).getId());
                    intent.putExtra("level", mDatas.get(position).getLevel());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, ActivityAppAnswer.class);
                    intent.putExtra("title", mDatas.get(position).getTitle());
                    intent.putExtra("content", mDatas.get(position).getContent());
                    startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    private void setTitle() {
        registerHeadComponent("客服中心", 0, "", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "联系客服", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerServiceWebChatHelper.open(mContext);

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        changeCommonHeaderBlack();
        // Runs after changeCommonHeaderBlack, so the right button's color and its left-side
        // service icon are applied on top of the black header style.
        btn_header_right.setTextColor(mContext.getResources().getColor(R.color.black_80));
        btn_header_right.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_service, 0, 0, 0);
    }

    @Override
    protected void initEvents() {

        tv_cancle.setOnClickListener(this);
        view.findViewById(R.id.btn_goto_service).setOnClickListener(this);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // The old list is emptied before the field is pointed at the response content, so setData
        // and the LoadView both work with the new list.
        mDatas.clear();
        mDatas = (ArrayList<ServiceCentryBean>) response.getContent();

        adapter.setData(mDatas);
        // Only the search command switches the adapter into search mode and hands it the query
        // currently typed in et_search.
        if (response.getCommand() == "faq_question/1.9.0/search") {
            adapter.setSearch(true);
            adapter.setSearchText(et_search.getText().toString());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // On failure the list is emptied and redrawn, so earlier results do not stay on screen and
        // the LoadView finds no data.
        mDatas.clear();
        adapter.setData(mDatas);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Every Enter event is consumed, but only the key-up sends a search. One press therefore
        // gives one request rather than two (one for down, one for up).
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {//键盘enter

            if (event.getAction() == KeyEvent.ACTION_UP) {

                // The text is sent as typed, including an empty string. The reply is handled in
                // onNetworkAction or onRequestFaildAction, and loadView shows progress meanwhile.
                ConnectionManager.getInstance().requestSearchQuestion(et_search.getText().toString(), true, networkProcess, loadView);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    public void onClick(View v) {

        // Cancel hides itself and the keyboard, clears the query, and moves focus to the list.
        // Losing focus makes the focus listener keep cancel hidden, and setting empty text does
        // not show it again.
        if (v.getId() == R.id.tv_cancle) {
            tv_cancle.setVisibility(View.GONE);
            KeyBoardHelper.hideInput(mContext);
            et_search.setText("");
            lv.requestFocus();
        } else if (v.getId() == R.id.btn_goto_service) {
            CustomerServiceWebChatHelper.open(mContext);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
