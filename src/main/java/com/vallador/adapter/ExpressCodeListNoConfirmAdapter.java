/*
 * Shows a read-only list of express codes, one per row, with a fixed placeholder label in place of
 * any code that StringHelper.isNull rejects.
 */
package com.vallador.adapter;

import android.content.Context;

import com.vallador.R;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.utils.StringHelper;

import java.util.List;

public class ExpressCodeListNoConfirmAdapter extends CommonAdapter<String> {

    public ExpressCodeListNoConfirmAdapter(Context context, List<String> datas) {
        super(context, datas, R.layout.item_express_code_noconfirm);
    }

    @Override
    public void convert(ViewHolder helper, int position, String item) {

        helper.setText(R.id.txt_code, StringHelper.isNull(item) ? "待出库" : item);
    }
}
