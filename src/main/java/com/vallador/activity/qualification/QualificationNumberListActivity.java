/*
 * Shows the batch numbers of one qualification in a two-column grid with a text filter. The caller
 * passes a type code and a JSON array of batch entries as extras. loadData parses the array with
 * Gson into originQualifications and copies it into qualifications, the list handed to the
 * adapter. No network request is made, so all data comes from the extras. setTitle must run before
 * the hint text is built, because the hint reads the title that setTitle stores.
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
import com.vallador.activity.qualification.adapter.QualificationBatchNumberAdapter;
import com.vallador.activity.qualification.model.QualificationBatchNumberBean;
import com.vallador.base.NavigationActivity;
import com.vallador.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvetix.utils.StringHelper;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

/**
 * 资质批次号列表
 *
 */
public class QualificationNumberListActivity extends NavigationActivity implements View.OnClickListener {
    EditText et_search_bank;
    XRecyclerView rv_bank;
    TextView tv_q_title;
    QualificationBatchNumberAdapter qualificationAdapter;
    /**
     * Used in loadData to turn the batchNos extra into bean objects.
     */
    private Gson gson = new Gson();

    /**
     * Starts as an empty list and is replaced by the parsed array in loadData. It can become null
     * there, which the null checks below and in fuzzySearchBanks allow for.
     */
    ArrayList<QualificationBatchNumberBean> originQualifications = new ArrayList<>();
    ArrayList<QualificationBatchNumberBean> qualifications = new ArrayList<>();
    private String mType;
    private String title = "";

    /**
     * batchNos must be a JSON array whose objects map onto QualificationBatchNumberBean; Gson
     * throws on malformed JSON when loadData parses it.
     */
    public static void start(Context context, String mType, String batchNos) {
        Intent intent = new Intent(context, QualificationNumberListActivity.class);
        intent.putExtra("type", mType);
        intent.putExtra("batchNos", batchNos);
        context.startActivity(intent);
    }

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_qualification_number_list);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
    }

    @Override
    protected void loadData() {
        mType = getIntent().getStringExtra("type");
        String batchNos = getIntent().getStringExtra("batchNos");
        // A missing extra keeps the initial empty list. Gson returns null for an empty string,
        // hence the null check that follows.
        if (batchNos != null) {
            originQualifications = gson.fromJson(batchNos, new TypeToken<ArrayList<QualificationBatchNumberBean>>(){}.getType());
        }
        if (originQualifications != null) {
            // The shown list starts as a copy of every parsed entry, so the grid is full before
            // any search.
            qualifications.addAll(originQualifications);
        }
    }

    @Override
    protected void initViews() {
        setTitle();
        tv_q_title = findViewById(R.id.tv_q_title);
        // Reads the field that setTitle just set. For type 2 the hint reads 点击批次号即可查看许可证, and an
        // unknown type leaves only the prefix.
        tv_q_title.setText("点击批次号即可查看" + title);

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
                // Both branches rebuild from originQualifications, so removing characters widens
                // the results again.
                if(StringHelper.isNull(s.toString())){
                    qualifications.clear();
                    if (originQualifications != null) qualifications.addAll(originQualifications);
                }
                else{
                    ArrayList<QualificationBatchNumberBean> matchingBanks = fuzzySearchBanks(s.toString());
                    qualifications.clear();
                    if (matchingBanks != null)qualifications.addAll(matchingBanks);
                }
                qualificationAdapter.notifyDataSetChanged();
            }
        });

        // 初始化数据
        rv_bank = (XRecyclerView) findViewById(R.id.rv_bank);
        // Arguments go in the order context, type, list, which differs from the adapter on the
        // product list page.
        qualificationAdapter = new QualificationBatchNumberAdapter(mContext, mType, qualifications);
        int columnsCount = 2;
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, columnsCount);
        rv_bank.setLayoutManager(mLayoutManager);
        // No request follows; the grid is filled from the data parsed in loadData.
        rv_bank.setAdapter(qualificationAdapter);
    }

    /**
     * Keeps the entries whose lower-cased batchNos text contains the lower-cased query. With
     * entries A2301 and B2302, the input 23 keeps both and b keeps only B2302. A null origin list
     * gives an empty result.
     */
    public ArrayList<QualificationBatchNumberBean> fuzzySearchBanks(String input) {
        String query = input.toLowerCase();
        ArrayList<QualificationBatchNumberBean> matchingBanks = new ArrayList<>();
        if (originQualifications == null) return matchingBanks;
        for (QualificationBatchNumberBean bank : originQualifications) {
            String lowercaseBankName = bank.getBatchNos().toLowerCase();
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

        // Uses the same code-to-title mapping as the product list. The result is also stored in
        // the title field for the hint line.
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
        this.title = title;

        registerHeadComponent(title, 0, "", 0, clickListener, "", 0, null);
        changeCommonHeaderBlack();

    }

    @Override
    public void onClick(View v) {
        // No view id is handled, so each click is only reported to the analytics tracker.
        switch (v.getId()) {
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
