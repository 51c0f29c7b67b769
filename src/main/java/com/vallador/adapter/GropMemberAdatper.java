/*
 * Shows a group member list in which each row's name comes only from its position and never from
 * the String item passed in. The first two rows and all later rows each get a fixed string, routed
 * through StringHelper.hideStringSecondLetter.
 */
package com.vallador.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.utils.StringHelper;

import java.util.List;

public class GropMemberAdatper extends CommonAdapter<String> {
    public GropMemberAdatper(Context context, List<String> data) {
        super(context, data, R.layout.item_group_member);
    }

    @Override
    public void convert(ViewHolder helper, int position, String item) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv);
        TextView textView = (TextView) helper.getView(R.id.tv_name);
        // The row data is ignored. Position 0, position 1 and every position from 2 up map to
        // three fixed strings.
        if (position == 0) {
            textView.setText(StringHelper.hideStringSecondLetter("李华"));
        } else if (position == 1) {
            textView.setText(StringHelper.hideStringSecondLetter("李华一直"));
        } else {
            textView.setText(StringHelper.hideStringSecondLetter("李华一"));
        }
    }
}
