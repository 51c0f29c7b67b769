/*
 * Shows an editable list of partner rows, each with a rank label, an ID field and optional name
 * and type lines, and lets the user look up a partner by ID. Tapping confirm saves the row
 * position and the typed ID in selectPosition and selectID, then starts a query through
 * ConnectionManager with the host BaseActivity's networkProcess. The reply is handled by
 * onNetworkAction, which either fills that row from the result or shows a toast if the ID is
 * already in the list. The Context passed in must be a BaseActivity, because the confirm click
 * casts it.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.clockin.ClockInHelp;
import com.vallador.model.ValladorMciroBean;
import com.vallador.model.FillQJDDataBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.activity.BaseActivity;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class SearchParterDataAdatper extends CommonAdapter<FillQJDDataBean> {
    /**
     * -1 means no lookup has started; onNetworkAction ignores replies until a confirm click sets
     * it.
     */
    private int selectPosition = -1;
    private String selectID;

    public SearchParterDataAdatper(Context ctx, List<FillQJDDataBean> list) {
        super(ctx, list, R.layout.item_search_parter_data);
    }

    @Override
    public void convert(ViewHolder holder, final int position, FillQJDDataBean dataBean) {
        LinearLayout llStoreName = (LinearLayout) holder.getView(R.id.ll_store_name);
        LinearLayout llStoreType = (LinearLayout) holder.getView(R.id.ll_store_type);
        TextView tvStoreType = (TextView) holder.getView(R.id.tv_store_type);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvDelete = (TextView) holder.getView(R.id.tv_delete);
        TextView tvConfim = (TextView) holder.getView(R.id.tv_confim);
        TextView tvRank = (TextView) holder.getView(R.id.tv_rank);
        // Rank is one-based, so position 0 shows "(1)".
        tvRank.setText("(" + (position + 1) + ")");

        final EditText et_id = (EditText) holder.getView(R.id.et_id);
        // Each block sets visibility in both branches because a recycled row view keeps the state
        // of the row it showed before.
        if (StringHelper.isNull(dataBean.getName())) {
            llStoreName.setVisibility(View.GONE);
        } else {
            llStoreName.setVisibility(View.VISIBLE);
            tvStoreType.setText(dataBean.getType());
        }
        if (StringHelper.isNull(dataBean.getType())) {
            llStoreType.setVisibility(View.GONE);
        } else {
            llStoreType.setVisibility(View.VISIBLE);
            tvName.setText(dataBean.getName());
        }
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the bean at the position captured when this row was bound, then redraws
                // every row so the ranks renumber.
                mDatas.remove(position);
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        et_id.setText(dataBean.getId());
        // Rows not yet looked up keep the ID field editable and the confirm button visible. After
        // a successful lookup, onNetworkAction clears the flag, which locks the row on the next
        // bind.
        if (dataBean.isShowSearch()) {
            //能够搜索
            tvConfim.setVisibility(View.VISIBLE);
            et_id.setEnabled(true);
        } else {
            tvConfim.setVisibility(View.GONE);
            et_id.setEnabled(false);
        }

        tvConfim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only length is checked here: an empty field or any length other than 8 shows the
                // toast and returns before a request is made.
                if (StringHelper.isNull(et_id.getText().toString()) || et_id.getText().toString().length() != 8) {
                    Util.showToast(mContext, "ID必须是8位数字");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The position and ID are saved before the request so onNetworkAction knows which
                // row to fill and which ID to look for among existing rows.
                selectPosition = position;
                selectID = et_id.getText().toString();
                ConnectionManager.getInstance().requestQueryDist(mContext, et_id.getText().toString(), true, ((BaseActivity) mContext).networkProcess, new LoadWindow(mContext));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public void onNetworkAction(Response<?> response) {
        if (selectPosition == -1) {
            return;
        }
        // The cast assumes the response content is a ValladorMciroBean.
        final ValladorMciroBean valladorMciroBean = (ValladorMciroBean) response.getContent();
        boolean isHasSave = false;
        // Scans the stored ID of every bean for the typed ID. The row being filled still holds its
        // old stored ID at this point, so the typed text only matters if some row already stores
        // it.
        for (int i = 0; i < mDatas.size(); i++) {
            FillQJDDataBean bean = mDatas.get(i);
            if (bean.getId().equals(selectID)) {
                isHasSave = true;
                break;
            }
        }
        if (isHasSave) {
            Util.showToast(mContext, "已添加了该小伙伴");
        } else {
            // Overwrites the selected row in place with the member card number, the real name and
            // a level name that ClockInHelp derives from the level number. It then hides the row's
            // search controls.
            FillQJDDataBean fillQJDDataBean = mDatas.get(selectPosition);
            fillQJDDataBean.setId(valladorMciroBean.getMemberCardno());
            fillQJDDataBean.setName(valladorMciroBean.getRealname());
            fillQJDDataBean.setType(ClockInHelp.getActureRealName(valladorMciroBean.getLevelnum()));
            fillQJDDataBean.setShowSearch(false);
            notifyDataSetChanged();
        }

    }
}
