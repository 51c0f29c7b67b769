/*
 * Fills the image grid of an uploaded-material row from a list of image URLs, sizing each cell by
 * how many images there are and loading them with Picasso. It also offers a static URL-shape check
 * based on a regular expression.
 */
package com.vallador.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vallador.R;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.utils.DeviceHelper;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MymateralImageAdapter extends CommonAdapter<String> {

    private List<String> strings;

    public MymateralImageAdapter(Context context, List<String> mDatas) {
        super(context, mDatas, R.layout.item_mymateral_image);
        this.strings = mDatas;
    }

    @Override
    public void convert(final ViewHolder holder, int position, String string) {
        ImageView iv = (ImageView) holder.getView(R.id.iv);
        // One image gets a fixed 160×80 dp cell, two images keep their width with an 80 dp height,
        // and three or more keep the layout's own size.
        if(strings.size()==1){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv.getLayoutParams();
            layoutParams.height= DeviceHelper.dip2px(mContext,80);
            layoutParams.width=DeviceHelper.dip2px(mContext,160);
            iv.setLayoutParams(layoutParams);
        }else if(strings.size()==2){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv.getLayoutParams();
            layoutParams.height= DeviceHelper.dip2px(mContext,80);
            iv.setLayoutParams(layoutParams);
        }
        // Strings of eight characters or fewer are not loaded, so the image view keeps whatever it
        // showed before.
        if(!string.isEmpty() && string.length()>8){
                Picasso.with(mContext)
                        .load(string)
                        .into(iv);
                Log.d("CEURl", string);
            }
        }

        /**
         * Trims the input and returns whether the whole string matches: an optional http or https
         * scheme, a host part, an optional path whose segments exclude whitespace, commas,
         * semicolons and CJK characters, and an optional extension.
         */
        public static boolean isHttpUrl(String urls)
        {
            boolean isurl = false;
            String regex = "(((https|http)?://)?([a-z0-9]+[.])|(www.))"
                    + "\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?([.][a-z0-9]{0,}+|/?)";//设置正则表达式

            Pattern pat = Pattern.compile(regex.trim());//比对
            Matcher mat = pat.matcher(urls.trim());
            isurl = mat.matches();//判断是否匹配
            if (isurl)
            {
                isurl = true;
            }
            return isurl;
    }
}
