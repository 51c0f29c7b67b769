/*
 * A single-choice bank picker. Each row shows the bank name and a selected or unselected icon,
 * based on its bean's select flag. Tapping an unselected row marks it, clears the flag on every
 * bean with a different bank code in both the displayed list and allDatas, then redraws. allDatas
 * must be set through setAllDatas before any row is tapped, because the click handler iterates it.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.BankResultListBean;
import com.vallador.ui.recyclerview.CommonAdapter;
import com.vallador.ui.recyclerview.base.ViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class SelectBankCardAdapter extends CommonAdapter<BankResultListBean.BankListBean> {

    private List<BankResultListBean.BankListBean> mDatas;
    /**
     * A second list whose beans are also cleared on selection, so beans held only here lose their
     * flag too.
     */
    private List<BankResultListBean.BankListBean> allDatas;


    public List<BankResultListBean.BankListBean> getAllDatas() {
        return allDatas;
    }

    public void setAllDatas(List<BankResultListBean.BankListBean> allDatas) {
        this.allDatas = allDatas;
    }

    public SelectBankCardAdapter(Context context, List<BankResultListBean.BankListBean> mDatas) {
        super(context, R.layout.item_select_bank, mDatas);
        this.mDatas = mDatas;
    }

    @Override
    protected void convert(ViewHolder holder, final BankResultListBean.BankListBean bank, int position) {

        ImageView iv_bank = (ImageView) holder.getView(R.id.iv_bank);
        ImageView iv_select = (ImageView) holder.getView(R.id.iv_select);
        RelativeLayout rl_root = (RelativeLayout) holder.getView(R.id.rl_root);
        TextView tv_bank_name = (TextView) holder.getView(R.id.tv_bank_name);
        tv_bank_name.setText(bank.getBank_name() + "");
        if (bank.isSelect()) {
            iv_select.setImageResource(R.drawable.ico_selected_bank);
        } else {
            iv_select.setImageResource(R.drawable.ico_unselected_bank);
        }
        rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing, so a choice cannot be
                // undone by tapping it again.
                if (bank.isSelect()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The flag was false here, so this always sets it to true and the branch below
                // always runs.
                bank.setSelect(!bank.isSelect());
                if (bank.isSelect()) {
                    for (BankResultListBean.BankListBean item : mDatas) {
                        // Beans are matched by bank code, not identity, so another bean with the
                        // same code in either list keeps its flag.
                        if (!item.getBank_code().equals(bank.getBank_code())) {
                            item.setSelect(false);
                        }
                    }
                    for (BankResultListBean.BankListBean item : allDatas) {
                        if (!item.getBank_code().equals(bank.getBank_code())) {
                            item.setSelect(false);
                        }
                    }
                }
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
