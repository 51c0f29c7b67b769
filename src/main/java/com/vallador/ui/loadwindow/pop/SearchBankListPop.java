/*
 * A bank branch search popup. onViewCreated wires the search field, the search button and a
 * RecyclerView with a LinearLayoutManager. bindView stores the two location strings, attaches a
 * SearchBankListAdapter over the datas list and sets the title. Both the search button and the
 * keyboard action route into requestSearch, which warns with a toast when the field is empty.
 * Choosing an item in the adapter dismisses the popup through its SelectedInterface.
 */
package com.vallador.ui.loadwindow.pop;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.adapter.SearchBankListAdapter;
import com.vallador.model.ChangeUrlBean;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

public class SearchBankListPop extends BasePopupWindow implements View.OnClickListener {
    Context mContext;
    TextView tv_title;

    public SearchBankListPop(Context context) {
        super(context);
        mContext = context;
    }

    public SearchBankListPop(Context context, int width, int height) {
        super(context, width, height);
        mContext = context;
    }

    public SearchBankListPop(Fragment fragment) {
        super(fragment);
        mContext = fragment.getContext();
    }

    public SearchBankListPop(Fragment fragment, int width, int height) {
        super(fragment, width, height);
        mContext = fragment.getContext();
    }


    /**
     * The adapter built in bindView is given this same list object, so rows come from whatever
     * this list holds.
     */
    ArrayList<ChangeUrlBean> datas = new ArrayList<>();

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.search_bank_list_pop);
    }


    @Override
    public void onViewCreated(View contentView) {
        tv_search = findViewById(R.id.tv_search);
        et_search = findViewById(R.id.et_search);
        tv_title = findViewById(R.id.tv_title);
        rv_list = findViewById(R.id.rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv_list.setLayoutManager(layoutManager);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only editor action id 3 triggers the search. Returning false leaves the event
                // unconsumed for every id, so the editor's default handling still runs.
                if (actionId == 3) {
                    requestSearch();
                }


                return false;
            }
        });
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSearch();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    private void requestSearch() {
        boolean isNull = StringHelper.isNull(et_search.getText().toString().toString());
        if (isNull) {
            Util.showToast(mContext, "搜索内容不能为空");

        }
    }

    private String mProvince,mCity;
    /**
     * Uses rv_list and tv_title from onViewCreated, so call it only after the content view exists;
     * each call builds a fresh adapter over datas.
     */
    public SearchBankListPop bindView(String province, String orgCode) {
        this.mProvince = province;
        this.mCity = orgCode;
        SearchBankListAdapter searchBankListAdapter = new SearchBankListAdapter(mContext, datas);
        searchBankListAdapter.setmSelectedInterface(new SearchBankListAdapter.SelectedInterface() {
            @Override
            public void selected() {
                dismiss();
            }
        });
        rv_list.setAdapter(searchBankListAdapter);
        tv_title.setText("搜索支行");
        return this;
    }


    /**
     * Dismisses the popup whichever view was tapped, with no per-id handling, then reports the tap
     * for tracking.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    EditText et_search;
    TextView tv_search;
    RecyclerView rv_list;
}
