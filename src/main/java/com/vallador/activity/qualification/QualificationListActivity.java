/*
 * Lists the qualifications of one type in a two-column grid with a text filter. loadData stores
 * the type code from the type extra. initViews then uses it for the title, the adapter and the
 * network request, so loadData must run before initViews. The server reply arrives in
 * onNetworkAction, which fills originQualifications (the full set used for searching) and
 * qualifications (the list handed to the adapter). Each edit of the search box rebuilds
 * qualifications from originQualifications.
 */
package com.vallador.activity.qualification;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.vallador.R;
import com.vallador.activity.qualification.adapter.QualificationAdapter;
import com.vallador.activity.qualification.model.QualificationBean;
import com.vallador.base.NavigationActivity;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 资质列表
 *
 */
public class QualificationListActivity extends NavigationActivity implements View.OnClickListener {
    EditText et_search_bank;
    XRecyclerView rv_bank;
    TextView tv_q_title;
    QualificationAdapter qualificationAdapter;
    /**
     * Full result of the last successful request. Filtering always reads from it, so it must keep
     * every loaded item.
     */
    ArrayList<QualificationBean> originQualifications = new ArrayList<>();
    /**
     * List handed to the adapter. In this class it is only refilled in place with clear and
     * addAll, never reassigned, and the adapter is notified afterwards.
     */
    ArrayList<QualificationBean> qualifications = new ArrayList<>();
    private String mType;
    private String title = "";

    /**
     * Opens the list for one type code, which travels as the type extra that loadData reads.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, QualificationListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_qualification_list);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
    }

    @Override
    protected void loadData() {
        // This is null when the extra is missing. setTitle then leaves the title empty, and the
        // same null goes to the adapter and the request.
        mType = getIntent().getStringExtra("type");

    }


    @Override
    protected void initViews() {
        setTitle();
        tv_q_title = findViewById(R.id.tv_q_title);
        tv_q_title.setText("点击商品即可查看批次号");

        et_search_bank = findViewById(R.id.et_search_bank);
        et_search_bank.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            //s变量是编辑框变化之后的文本内容，首先判断是不是空字符，是的话将遍历源数据
            @Override
            public void afterTextChanged(Editable s) {
                // Both branches rebuild from originQualifications, so deleting characters widens
                // the results again instead of filtering an already narrowed list.
                if(StringHelper.isNull(s.toString())){
                    qualifications.clear();
                    if (originQualifications != null) qualifications.addAll(originQualifications);
                }
                else{
                    ArrayList<QualificationBean> matchingBanks = fuzzySearchBanks(s.toString());
                    qualifications.clear();
                    if (matchingBanks != null)qualifications.addAll(matchingBanks);
                }
                // Notifying in both branches keeps the grid in step with qualifications after
                // every edit.
                qualificationAdapter.notifyDataSetChanged();
            }
        });

        // 初始化数据
        rv_bank = (XRecyclerView) findViewById(R.id.rv_bank);
        qualificationAdapter = new QualificationAdapter(mContext, qualifications,mType);
        int columnsCount = 2;
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, columnsCount);
        rv_bank.setLayoutManager(mLayoutManager);
        // The request is sent only after the adapter is attached, so the reply can refresh a grid
        // that already exists.
        rv_bank.setAdapter(qualificationAdapter);
        //联网请求资质列表
        ConnectionManager.getInstance().productQualificationByType(mContext, mType, true, networkProcess, new LoadWindow(mContext));
    }

    /**
     * Lower-cases the query and each product name, then keeps the items whose name contains the
     * query, in load order. For example, Vit matches Vitamin C and Multivit. A search typed before
     * the reply arrives finds nothing, because originQualifications is still empty.
     */
    public ArrayList<QualificationBean> fuzzySearchBanks(String input) {
        String query = input.toLowerCase();
        ArrayList<QualificationBean> matchingBanks = new ArrayList<>();
        for (QualificationBean bank : originQualifications) {
            String lowercaseBankName = bank.getProductName().toLowerCase();
            if (lowercaseBankName.contains(query)) {
                matchingBanks.add(bank);
            }
        }
        return matchingBanks;
    }

    @Override
    protected void initEvents() {

    }

    private void setTitle() {
        String title = "";

        View.OnClickListener clickListener = new View.OnClickListener() {
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        // Codes 1 to 4 select the product batch inspection report, permit, business licence and
        // outside inspection report titles. Any other code, or a null one, leaves the title empty.
        if (!StringHelper.isNull(mType)) {
            if ("1".equals(mType)) {
                title = "产品批次质检报告";
            } else if ("2".equals(mType)) {
                title = "许可证";
            } else if ("3".equals(mType)) {
                title = "营业执照";
            } else if ("4".equals(mType)) {
                title = "外检报告";
            }
        }
        // The chosen text is also kept in the field, and the header below receives the same value.
        this.title = title;

        registerHeadComponent(title, 0, "", 0, clickListener, "", 0, null);
        changeCommonHeaderBlack();

    }

    @Override
    public void onClick(View v) {
        // No view id is handled, so clicks are only reported to the analytics tracker.
        switch (v.getId()) {
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);

        // Codes of 400 or more are treated as failures: the server message is shown as a toast and
        // both lists keep their previous content.
        if (response.getCode() >= 400) {
            Util.showToast(mContext, response.getMsg());
        } else {
            if (response.getCommand() == "productQualification/3.0.128/productListByType") {
                // The unchecked cast relies on the response parser having built QualificationBean
                // items for this command.
                List<QualificationBean> objectList = (List<QualificationBean>)response.getContent();
                qualifications.clear();
                if (objectList != null) {
                    qualifications.addAll(objectList);
                    qualificationAdapter.notifyDataSetChanged();
                }
                // The search source is refreshed as well, so later searches run over the new
                // items.
                originQualifications.clear();
                if (objectList != null) originQualifications.addAll(objectList);
            }
        }
    }
}
