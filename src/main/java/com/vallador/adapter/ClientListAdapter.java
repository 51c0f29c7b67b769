/*
 * Binds each customer row to show the nickname and registers the call button as a child click. The
 * owner of the adapter then handles that click through BaseQuickAdapter's child-click listener.
 */
package com.vallador.adapter;

import com.vallador.R;
import com.vallador.activity.inventory.model.CustomerInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ClientListAdapter extends BaseQuickAdapter<CustomerInfo,BaseViewHolder>{
    public ClientListAdapter() {
        super(R.layout.item_client);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerInfo item) {
        // String concatenation turns a null nickname into the text "null".
        helper.setText(R.id.tv_name,""+item.getNickName());
        helper.addOnClickListener(R.id.tv_call);
    }
}
