/*
 * A popup for choosing a bank, with a search box that filters the list as the user types. bindView
 * supplies the full bank list and the current bank code. It copies the list into datas, marks the
 * entry whose code matches as selected, and attaches a new adapter that renders datas. The text
 * watcher then rebuilds datas in place from bank_list on each edit, either restoring the full list
 * or keeping only banks whose names contain the keyword, and tells the adapter to redraw. Confirm
 * calls the SelectInterface callback and, like close, dismisses the popup.
 */
package com.vallador.ui.loadwindow.pop;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.adapter.SelectBankCardAdapter;
import com.vallador.model.BankResultListBean;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

public class SelectBankCardPop extends BasePopupWindow implements View.OnClickListener {
    TextView tv_confirm;
    ImageView iv_close;
    RecyclerView rv_bank;

    private String bank_code;
    SelectBankCardAdapter selectBankCardAdapter;
    /**
     * The full list from bindView. The search always filters from this list, never from datas, so
     * clearing the box brings back every bank.
     */
    ArrayList<BankResultListBean.BankListBean> bank_list;
    /**
     * Always cleared and refilled in place, never reassigned, so the list object handed to the
     * adapter in bindView is the one that changes.
     */
    ArrayList<BankResultListBean.BankListBean> datas = new ArrayList<>();
    EditText et_search_bank;

    private String province_code;

    Context mContext;

    public SelectBankCardPop(Context context) {
        super(context);
        mContext = context;

        // Only this constructor caps the popup height at the dp_600 dimension; the other
        // constructors leave the library's default.
        int maxHeight =context.getResources().getDimensionPixelOffset(R.dimen.dp_600);
        setMaxHeight(maxHeight);
    }

    public SelectBankCardPop(Context context, int width, int height) {
        super(context, width, height);
        mContext = context;
    }

    public SelectBankCardPop(Fragment fragment) {
        super(fragment);
        mContext = fragment.getContext();
    }

    public SelectBankCardPop(Fragment fragment, int width, int height) {
        super(fragment, width, height);
        mContext = fragment.getContext();
    }

    @Override
    public View onCreateContentView() {

        return createPopupById(R.layout.select_bank_card_pop);
    }

    private SelectInterface mSelectInterface;

    public SelectBankCardPop setmSelectInterface(SelectInterface mSelectInterface) {

        this.mSelectInterface = mSelectInterface;
        return this;
    }

    @Override
    public void onViewCreated(View contentView) {

        tv_confirm = findViewById(R.id.tv_confirm);
        iv_close = findViewById(R.id.iv_close);
        et_search_bank = findViewById(R.id.et_search_bank);
        rv_bank = findViewById(R.id.rv_bank);
        rv_bank.setNestedScrollingEnabled(false);
        iv_close.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        // bindView must run before the user types, because afterTextChanged calls the adapter that
        // bindView creates.
        et_search_bank.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // With no list bound, the results are empty; an empty query shows every bank; any
                // other query keeps only the banks whose names match.
                if (bank_list == null) {
                    datas.clear();
                } else if (StringHelper.isNull(s.toString())) {
                    datas.clear();
                    datas.addAll(bank_list);
                } else {
                    ArrayList<BankResultListBean.BankListBean> bankInfoIndexBeans = fuzzySearchBanks(s.toString());
                    datas.clear();
                    datas.addAll(bankInfoIndexBeans);
                }
                selectBankCardAdapter.notifyDataSetChanged();

            }

        });
    }


    public interface SelectInterface {
        void select();

    }


    /**
     * 根据关键字模糊搜索银行
     */
    public ArrayList<BankResultListBean.BankListBean> fuzzySearchBanks(String keyword) {
        // Lower-casing both the keyword and each bank name makes the match case-insensitive.
        // Example: "ch" matches a name containing "CH".
        keyword = keyword.toLowerCase(); // 转为小写方便匹配

        ArrayList<BankResultListBean.BankListBean> searchResults = new ArrayList<>();
        // bank_list must be non-null here, and the watcher checks this before calling. Results
        // keep the order of bank_list.
        for (BankResultListBean.BankListBean bankInfo : bank_list) {
            // 在银行名称中匹配关键字
            if (bankInfo.getBank_name().toLowerCase().contains(keyword)) {
                searchResults.add(bankInfo);
            }
        }

        return searchResults;
    }


    /**
     * Close and confirm both dismiss the popup, but only confirm calls the callback, and the
     * callback carries no selection data.
     */
    @Override
    public void onClick(View v) {

        int i = v.getId();
        if (i == R.id.iv_close) {

        } else if (i == R.id.tv_confirm) {
            if (mSelectInterface != null) {
                mSelectInterface.select();
            }
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Must follow onViewCreated because it configures rv_bank. A null bank_list leaves the list
     * empty. datas holds the same bean objects as bank_list, so the selection flags set here also
     * show on the beans in bank_list.
     */
    public SelectBankCardPop bindView(String province_code, ArrayList<BankResultListBean.BankListBean> bank_list, String bank_code) {

        this.province_code = province_code;
        this.bank_list = bank_list;
        this.bank_code = bank_code;

        datas.clear();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        selectBankCardAdapter = new SelectBankCardAdapter(mContext, datas);
        if (bank_list != null) {
            datas.addAll(bank_list);

            for (BankResultListBean.BankListBean bankListBean : datas) {
                // equals is called on each bean's code, so a null bank_code matches no bean and
                // nothing is marked as selected.
                if (bankListBean.getBank_code().equals(bank_code)) { //当前选中的银行
                    bankListBean.setSelect(true);
                } else {
                    bankListBean.setSelect(false);
                }
            }

            // Besides datas, the adapter is also given the full unfiltered list.
            selectBankCardAdapter.setAllDatas(bank_list);

        }
        rv_bank.setLayoutManager(layoutManager);
        rv_bank.setAdapter(selectBankCardAdapter);

        return this;

    }
}
