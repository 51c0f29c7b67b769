/*
 * Lays out menu items in a four-column grid, taking the column from position % 4. The first and
 * last columns size their content to the width of a set number of full-width characters, capped at
 * itemMaxWidth. That width is measured with one shared Paint matched to the name view's text size.
 * The two middle columns fill their cell and center. The three setters need to run before binding,
 * since a zero count and a zero cap give zero-pixel-wide edge columns.
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.Paint;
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

public class IndexManageItemAdapter extends CommonAdapter<MenuListBean> {

    private List<MenuListBean> mDatas;
    Paint paint;
    /**
     * Pixel cap for the edge columns' content width; 0 until setItemMaxWidth is called.
     */
    private int itemMaxWidth;//每个item的最大宽度
    /**
     * A character count, not pixels; getMeasureMaxWidth turns it into a width.
     */
    private int maxNameLensStart;//最大字符长度的文字
    private int maxNameLensEnd;

    public void setItemMaxWidth(int maxWidth){
        this.itemMaxWidth = maxWidth;
    }
    public void setMaxNameLensStart(int maxNameLens){
        this.maxNameLensStart = maxNameLens;
    }

    public void setMaxNameLensEnd(int maxNameLens){
        this.maxNameLensEnd = maxNameLens;
    }
    public IndexManageItemAdapter(Context context, List<MenuListBean> data) {
        super(context, R.layout.item_index_manage, data);
        mDatas = data;
        paint = new Paint();

    }

    @Override
    protected void convert(ViewHolder holder, MenuListBean item, final int position) {
        LinearLayout ll_root = holder.getView(R.id.ll_root);
        LinearLayout ll_content = holder.getView(R.id.ll_content);

        TextView txt_name = holder.getView(R.id.txt_name);
        // Measuring with the view's own text size keeps computed widths in line with the drawn
        // names.
        paint.setTextSize(txt_name.getTextSize());
        LinearLayout.LayoutParams paramcont = (LinearLayout.LayoutParams) ll_content.getLayoutParams();
        switch (position % 4) {//当前列为要求的列
            case 0://第一列
                //text 值为列表中该列前n个数据中文字最长的字符长度的长度
                int startLen = getMeasureMaxWidth(maxNameLensStart);
                // Example: maxNameLensStart 4 measuring 120 px with itemMaxWidth 100 gives 100; if
                // it measures 80 px, it stays 80.
                int txtlen = startLen  <= itemMaxWidth ? getMeasureMaxWidth(maxNameLensStart) : itemMaxWidth;
                paramcont.width = txtlen;
                ll_root.setGravity(Gravity.LEFT);
                break;
            case 1:
            case 2:
                paramcont.width = LinearLayout.LayoutParams.MATCH_PARENT;
                ll_root.setGravity(Gravity.CENTER);
                break;
            case 3:
                int endLen = getMeasureMaxWidth(maxNameLensEnd);
                int txtEndLen = endLen <= itemMaxWidth ? getMeasureMaxWidth(maxNameLensEnd) : itemMaxWidth;
                paramcont.width = txtEndLen ;
                ll_root.setGravity(Gravity.RIGHT);
                break;
        }
        txt_name.setText(item.getName());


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
        // Visits only indices i, i+4, i+8 and so on below the list size, i.e. one column. For
        // example, i=1 with 10 items checks 1, 5 and 9 and returns the largest of max and their
        // measured name widths.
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
     * Measures charCount copies of the full-width "名", so the width depends only on the character count,
     * not on the actual names. For example, charCount 3 measures "名名名", and charCount 0 or less gives 0.
     */
    private int getMeasureMaxWidth(int charCount){
        String msg = "";
        for (int a=0;a<charCount;a++){
            msg+="名";//全角格式
        }
        return (int)paint.measureText(msg);
    }

}
