/*
 * Binds birthday entries into the distributor row layout, showing each person's real name, month
 * and day of birth, and a photo loaded by Picasso.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.vallador.R;
import com.vallador.model.ValladorMciroBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LatelyBirthdayAdapter extends CommonAdapter<ValladorMciroBean> {

    public LatelyBirthdayAdapter(Context context,List<ValladorMciroBean> datas) {
        super(context,datas,R.layout.item_distributors);
    }

    @Override
    public void convert(ViewHolder holder, int position, final ValladorMciroBean data) {
        // 姓名
        holder.setText(R.id.txt_name, data.getRealname());
        // The birthday line builds a Date from getBirth() and prints only month and day. Picasso
        // crops the photo to 100 by 100 and shows the default icon while it loads.
        ImageView imgLogo = (ImageView) holder.getView(R.id.img_logo);

        // 生日
        holder.setText(R.id.tv_birthday, new SimpleDateFormat("MM月dd日").format(new Date(data.getBirth())));
        // 照片
        Picasso.with(mContext).load(data.getUserPhoto()).resize(100, 100).centerCrop().placeholder(R.drawable.defaul_icon).into(imgLogo);
        // The background is set on every bind, so reused row views always end up white.
        View convertView = holder.getConvertView();
        convertView.setBackgroundResource(R.color.white);
    }
}
