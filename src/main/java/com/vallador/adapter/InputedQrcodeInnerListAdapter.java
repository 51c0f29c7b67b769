/*
 * Lists the QR codes in one group, mItem, showing each code's id and product name. Tapping a row's
 * delete icon posts the id on the default EventBus, removes the entry from the list also given to
 * the base adapter, and refreshes. When that empties the list, the optional RemoveInterface is
 * told to drop the whole group.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.activity.inventory.model.InputedQrcodeSortBean;
import com.vallador.activity.inventory.model.QRcodeInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InputedQrcodeInnerListAdapter extends BaseRecyclerViewAdapter<QRcodeInfo> {
    /**
     * Optional; when it is null, an emptied list is not reported.
     */
    private RemoveInterface  mRemoveInterface;

    public void setmRemoveInterface(RemoveInterface mRemoveInterface) {
        this.mRemoveInterface = mRemoveInterface;
    }

    private Context context;
     List<QRcodeInfo> mDatas;
    InputedQrcodeSortBean mItem;

    public InputedQrcodeInnerListAdapter(Context context, List<QRcodeInfo> mDatas, InputedQrcodeSortBean item) {
        super(context, mDatas, R.layout.item_inputed_qrcode_inner);
        this.context = context;
        this.mDatas = mDatas;
        this.mItem = item;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final QRcodeInfo data, int position) {

       final TextView tvCode =  (TextView)holder.getView(R.id.tv_code);
       TextView  tvProductName = (TextView)holder.getView(R.id.tv_product_name);
        tvCode.setText(data.getId());
        tvProductName.setText(data.getProName());

        ImageView  ivDelete = (ImageView)holder.getView(R.id.iv_delete);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted as a plain String, so String subscribers receive the removed id.
                EventBus.getDefault().post(data.getId());
                // remove(Object) deletes the first element equal to data.
                mDatas.remove(data);
                notifyDataSetChanged();
                if (mDatas.size()==0){
                    if (mRemoveInterface!=null){
                        mRemoveInterface.removeAll(mItem);
                    }
                }
                // Reports the click to the Sensors Data analytics library.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Callback that receives the group whose last code was removed.
     */
    public interface RemoveInterface{
        void removeAll(InputedQrcodeSortBean qRcodeInfo);
    }
}
