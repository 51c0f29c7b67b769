/*
 * Service-menu version of the four-column grid, where each item's column is position % 4. The
 * first and last columns get a content width equal to the measured width of maxNameLensStart or
 * maxNameLensEnd full-width characters, capped at itemMaxWidth. The middle two match their parent
 * and center horizontally. A single Paint, resized to each name view's text size, does all
 * measuring. The setters should run before the list binds, since zero counts and a zero cap give
 * zero-width edge columns.
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.personal.model.MenuListBean;
import com.vallador.ui.recyclerview.CommonAdapter;
import com.vallador.ui.recyclerview.base.ViewHolder;

import java.util.List;

public class IndexServiceItemAdapter extends CommonAdapter<MenuListBean> {
    private List<MenuListBean> mMangerDatas;
    private List<MenuListBean> mDatas;
    Paint paint;
    /**
     * Pixel cap for the first and last columns; 0 until setItemMaxWidth is called.
     */
    private int itemMaxWidth;//每个item的最大宽度
    private int maxNameLensStart;//最大字符长度的文字
    private int maxNameLensEnd;

    public IndexServiceItemAdapter(Context context, List<MenuListBean> data) {
        super(context, R.layout.item_index_service, data);
        mDatas = data;
        paint = new Paint();

    }

    public void setItemMaxWidth(int maxWidth){
        this.itemMaxWidth = maxWidth;
    }
    public void setMaxNameLensStart(int maxNameLens){
        this.maxNameLensStart = maxNameLens;
    }

    public void setMaxNameLensEnd(int maxNameLens){
        this.maxNameLensEnd = maxNameLens;
    }
    @Override
    protected void convert(ViewHolder holder, MenuListBean item, final int position) {
        LinearLayout ll_root = holder.getView(R.id.ll_root);
        LinearLayout ll_content = holder.getView(R.id.ll_content);
        TextView txt_name = holder.getView(R.id.txt_name);
        txt_name.setText(item.getName());

        // The Paint takes this view's text size on each bind, so measurements match the text as
        // rendered.
        paint.setTextSize(txt_name.getTextSize());
        Log.d("nodata", "convert: "+ll_root.getMeasuredWidth()+"");
         // The LayoutParams object is edited in place; the switch below decides its width.
         LinearLayout.LayoutParams paramcont = (LinearLayout.LayoutParams) ll_content.getLayoutParams();
        switch (position % 4) {//当前列为要求的列
            case 0://第一列
                //text 值为列表中该列前n个数据中文字最长的字符长度的长度
                int startLen = getMeasureMaxWidth(maxNameLensStart);
                // Example: maxNameLensStart 3 measuring 90 px with itemMaxWidth 120 keeps 90; with
                // itemMaxWidth 60 it becomes 60.
                int txtlen = startLen  <= itemMaxWidth ? getMeasureMaxWidth(maxNameLensStart) : itemMaxWidth;
                paramcont.width = txtlen;
                ll_root.setGravity(Gravity.LEFT);
                break;
            case 1:
            case 2:
                paramcont.width = LinearLayout.LayoutParams.MATCH_PARENT;
                ll_root.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
            case 3:
                int measureMy = (int) paint.measureText("感恩回馈券");
                int endLen = getMeasureMaxWidth(maxNameLensEnd);
                int txtEndLen = endLen <= itemMaxWidth ? getMeasureMaxWidth(maxNameLensEnd) : itemMaxWidth;
                paramcont.width = txtEndLen ;
                ll_root.setGravity(Gravity.RIGHT);
                break;
        }
        // Resource 0 means no icon. The icon is made INVISIBLE rather than GONE so names line up,
        // and visibility is set on every bind so recycled rows are reset.
        boolean isVisible = (item.getImageResource() != 0);
        final ImageView iv_flag = holder.getView(R.id.imageView1);
        if (isVisible)
            iv_flag.setBackgroundResource(item.getImageResource());
        iv_flag.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);


    }


    /**
     * 获取某一列中的前n个数据中的文字的最大长度padding
     */
    private int getMaxWidth(int i, int max) {//i为某一列
        // Steps by 4 from column index i, measuring names in that column only. For example, i=3
        // with 8 items checks 3 and 7 and returns the larger of max and those widths.
        while (i<mDatas.size()){
            if (i>=mDatas.size()){
                break;
            }
            String data = mDatas.get(i).getName();
            max = (int)Math.max(max,paint.measureText(data));
            i+=4;
        }
        return max;
    }

    /**
     * Builds charCount full-width "名" characters and measures them, so the width depends only on the
     * count. For example, charCount 2 measures "名名", and charCount 0 or less gives 0.
     */
    private int getMeasureMaxWidth(int charCount){
        String msg = "";
        for (int a=0;a<charCount;a++){
            msg+="名";//全角格式
        }
        return (int)paint.measureText(msg);
    }

}
