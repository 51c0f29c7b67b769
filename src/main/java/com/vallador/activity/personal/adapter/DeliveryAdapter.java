/*
 * Binds delivery entries as rows that show a name, an editable express tracking code and a
 * product-selection row. Typing in a row's code field writes the text back into that entry in the
 * adapter's data. Delete, scan, bind-code and product-selection taps are sent to the adapter's
 * child-click listener. The product-selection row is the exception: its own listener opens a
 * screen listing the entry's scanned QR codes. handleRV builds a nested QR-code list with a
 * show/hide toggle; rv and qrcodeAdapter refer to the last row it handled.
 */
package com.vallador.activity.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.inventory.model.QRcodeInfo;
import com.vallador.activity.inventory.v3.InputedQrcodeActivity;
import com.vallador.activity.personal.model.DeliveryInfo;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class DeliveryAdapter extends BaseQuickAdapter<DeliveryInfo, BaseViewHolder> {

    private Context mContext;
    private RecyclerView rv;
    private QrcodeAdapter qrcodeAdapter;


    public DeliveryAdapter(Context context) {
        super(R.layout.item_delivery);
        mContext=context;

    }

    @Override
    protected void convert(BaseViewHolder helper, final DeliveryInfo item) {
        helper.setText(R.id.tv_no,item.getName());
        helper.setText(R.id.et_express_code,item.getExpress());
        // The express-code area is shown only when the entry asks for it.
        helper.getView(R.id.ll_express).setVisibility(item.isDisplayExpress()? View.VISIBLE:View.GONE);
        helper.addOnClickListener(R.id.tv_delete,R.id.img_scan,R.id.tv_bind_code,R.id.ll_select_product);

        // A view keeps a single click listener. Because this one is set after addOnClickListener,
        // it replaces the child-click routing for ll_select_product.
        helper.getView(R.id.ll_select_product).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, InputedQrcodeActivity.class);
                // The extra needs an ArrayList, so this cast throws if the entry's QR-code list is
                // another List type.
                intent.putExtra("qRcodeInfos", (ArrayList<QRcodeInfo>)item.getqRcodeInfoList());
                mContext.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        final EditText et_express_code = (EditText) helper.getView(R.id.et_express_code);
        // The bound position is stored on the field itself, so the watcher writes to whichever
        // entry the view shows now, not to a captured item.
        et_express_code.setTag(helper.getAdapterPosition());  //set position
        // This text is the placeholder hint, a prompt to scan to add a tracking number quickly. It
        // is shown as an empty field, not as a real code.
        if("扫一扫 快速添加快递单号".equals(item.getExpress())){
            et_express_code.setText("");
        }else{
            et_express_code.setText(item.getExpress());
        }
        et_express_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Writes only while the field has focus and is non-empty. The setText calls during
                // binding (no focus) and clearing the field therefore never change the stored
                // express code.
                if(et_express_code.hasFocus() && !StringHelper.isNull(editable.toString())){
                    int position = (int) et_express_code.getTag();//get position
                    mData.get(position).setExpress(editable.toString());
                }
            }
        });


    }


    private void handleRV(final BaseViewHolder helper, final DeliveryInfo item) {
        rv = helper.getView(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        qrcodeAdapter = new QrcodeAdapter();
        rv.setAdapter(qrcodeAdapter);
        qrcodeAdapter.setNewData(item.getqRcodeInfoList());
        qrcodeAdapter.notifyDataSetChanged();
        helper.getView(R.id.ll_select_product).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the entry's display flag, then sets the arrow icon and the
                // visibility of the nested list to match the new value.
                item.setDisplayQrcode(!item.isDisplayQrcode());
                Glide.with(mContext)
                        .load(item.isDisplayQrcode()?R.drawable.arrow_down1:R.drawable.icon_arrow)
                        .into((ImageView) helper.getView(R.id.iv_look_more));
                helper.getView(R.id.ll_rv).setVisibility(item.isDisplayQrcode()?View.VISIBLE:View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }


}
