/*
 * Lists saved invoice headers and decides what a tap does based on canGotoDetail. In edit mode a
 * tap opens the header editor. Otherwise the tapped header goes back to the calling screen as its
 * result and the list closes. The context given to the constructor must be an Activity, because
 * both tap paths cast it to one.
 */
package com.vallador.activity.receipt.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.activity.receipt.v2.SetReceiptV2Activity;
import com.vallador.model.ReceiptBean;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class CommonReceiptAdapter extends BaseRecyclerViewAdapter<ReceiptBean> {
    private Context context;
    List<ReceiptBean> mDatas;
    /**
     * Defaults to false, so unless the host turns it on, a tap selects the header instead of
     * editing it.
     */
    boolean canGotoDetail;

    public void setCanGotoDetail(boolean canGotoDetail) {
        this.canGotoDetail = canGotoDetail;
    }

    public CommonReceiptAdapter(Context context, List<ReceiptBean> mDatas) {
        super(context, mDatas, R.layout.item_common_receipt);
        this.context = context;
        this.mDatas = mDatas;


    }

    @Override
    protected void bindData(BaseViewHolder holder, final ReceiptBean item, int position) {
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_isDefault = holder.getView(R.id.tv_isDefault);
        TextView tv_status = holder.getView(R.id.tv_status);
        // Header type 1 is shown as personal (个人); any other value, including null, is shown as
        // company (企业).
        tv_status.setText("1".equals(item.getHeaderType()) ? "个人" : "企业");

        tv_name.setText(item.getHeader());
        // The default badge appears only when isDefault is exactly 1; a null or other value hides
        // it, which also clears the badge on recycled rows.
        if (!StringHelper.isNull(item.getIsDefault()) && item.getIsDefault().equals("1")) {
            tv_isDefault.setVisibility(View.VISIBLE);
        } else
            tv_isDefault.setVisibility(View.GONE);

        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canGotoDetail) {
                    // Editing mode opens the editor for result 105. context is the header list
                    // screen (the v2 CommonReceiptActivity or the older one in receipt).
                    Intent intent = new Intent(context, SetReceiptV2Activity.class);
                    // The editor receives the whole header under the bean extra.
                    intent.putExtra("bean", item);
                    ((android.app.Activity) context).startActivityForResult(intent, 105);
                } else {
                    // Pick mode returns the header under receiptBean with result code 109, the
                    // same number AppyReceiptItemAdapter uses as its request code when it opens
                    // the header list, and then closes the screen.
                    Intent intent = new Intent();
                    intent.putExtra("receiptBean", item);
                    ((android.app.Activity) context).setResult(109, intent);
                    ((android.app.Activity) context).finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
