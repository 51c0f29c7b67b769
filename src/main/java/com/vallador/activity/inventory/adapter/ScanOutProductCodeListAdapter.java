/*
 * Lists the QR codes of one scanned product group, showing each code and its current holder, with
 * a delete button unless the list is read-only. A delete removes the code from this adapter's
 * data. It then reports to the RemoveAllInterface listener with the owning group and whether the
 * list became empty, so the parent adapter can update counts.
 */
package com.vallador.activity.inventory.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.inventory.model.QRcodeInfo;
import com.vallador.activity.inventory.model.ScanProductInfo;
import com.vallador.engine.ValladorApplication;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ScanOutProductCodeListAdapter extends BaseQuickAdapter<QRcodeInfo, BaseViewHolder> {
    private boolean isOnlySee;
    /**
     * The group these codes belong to; it is passed back unchanged in every removal callback.
     */
    ScanProductInfo mItem;

    public void setmRemoveAllInterface(RemoveAllInterface mRemoveAllInterface) {
        this.mRemoveAllInterface = mRemoveAllInterface;
    }

    private RemoveAllInterface mRemoveAllInterface;

    public ScanOutProductCodeListAdapter(ScanProductInfo item) {
        super(R.layout.item_scan_out_product_code_list);
        mItem = item;
    }

    public void setOnlySee(boolean isOnlySee) {
        this.isOnlySee = isOnlySee;
    }

    @Override
    protected void convert(BaseViewHolder helper, QRcodeInfo item) {
        TextView tvCode = (TextView) helper.getView(R.id.tv_code);
        TextView tvAllocate = (TextView) helper.getView(R.id.tv_allocate);
        ImageView ivDelete = (ImageView) helper.getView(R.id.iv_delete);
        tvCode.setText(item.getId() + "");
        tvAllocate.setText("当前归属人：" + getAllocateName(item));
        if (!isOnlySee) {
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The code is removed before the callback runs, so mData.size() == 0 reflects
                    // the list after this delete. Deleting one of two codes passes false; deleting
                    // the remaining one passes true.
                    mData.remove(item);
                    if (mRemoveAllInterface != null) {
                        mRemoveAllInterface.removeAll(mItem, mData.size() == 0);
                    }
                    notifyDataSetChanged();

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            // Read-only rows hide the delete icon and get no click listener.
            ivDelete.setVisibility(View.GONE);
        }

    }

    public interface RemoveAllInterface {
        void removeAll(ScanProductInfo mItem, boolean isRemoveAll);
    }

    /**
     * Builds the holder label. An empty member name gives the unbound label. A member id equal to
     * the logged-in member's id gives the self label. Otherwise the label is the member name.
     */
    private String getAllocateName(QRcodeInfo item) {
        String memberId = item.getMemberId();
        String memberName = item.getMemberName();
        if (StringHelper.isNull(memberName)) {
            return "未绑定";
        }
        return memberId.equals(ValladorApplication.getMember(mContext).getId()) ? "本人" : memberName;
    }
}
