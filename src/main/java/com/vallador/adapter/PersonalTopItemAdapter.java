/*
 * Lays out personal menu entries in rows of four: the first column is aligned left and the last
 * right, while the two middle ones fill their cell and centre. Each outer column is sized to the
 * width of a run of repeated characters in the name's text size, capped at itemMaxWidth. The count
 * of characters and the cap come from the three setters and default to 0, so the host should set
 * them before binding. An entry shows its image only when its resource id is not 0.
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

public class PersonalTopItemAdapter extends CommonAdapter<MenuListBean> {

    private List<MenuListBean> mDatas;
    /**
     * Measuring Paint shared by all binds; convert sets its text size from the name TextView, so
     * measured widths match the text as drawn.
     */
    Paint paint;

    /**
     * Counts of characters used to size the first and last columns; itemMaxWidth caps both widths.
     */
    private int maxNameLensStart;
    private int maxNameLensEnd;
    private int itemMaxWidth;

    public void setItemMaxWidth(int itemMaxWidth) {
        this.itemMaxWidth = itemMaxWidth;
    }

    public void setMaxNameLensStart(int maxNameLensStart) {
        this.maxNameLensStart = maxNameLensStart;
    }

    public void setMaxNameLensEnd(int maxNameLensEnd) {
        this.maxNameLensEnd = maxNameLensEnd;
    }

    public PersonalTopItemAdapter(Context context, List<MenuListBean> datas) {
        super(context, R.layout.item_personal_top, datas);
        mDatas = datas;
        paint = new Paint();
    }

    @Override
    protected void convert(ViewHolder holder, MenuListBean item, int position) {
        LinearLayout llRoot = holder.getView(R.id.ll_root);
        LinearLayout llContent = holder.getView(R.id.ll_content);
        TextView txtName = holder.getView(R.id.txt_name);
        paint.setTextSize(txtName.getTextSize());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llContent.getLayoutParams();
        // The position modulo 4 picks the column: for positions 0 to 7, 0 and 4 go left, 1, 2, 5
        // and 6 centre, and 3 and 7 right.
        switch (position % 4) {
            case 0:
                // Width is the smaller of the measured width and itemMaxWidth, so a measured 180
                // px with a cap of 150 px gives 150 px.
                layoutParams.width = getMeasureMaxWidth(maxNameLensStart) > itemMaxWidth ? itemMaxWidth : getMeasureMaxWidth(maxNameLensStart);
                llRoot.setGravity(Gravity.LEFT);
                break;
            case 1:
            case 2:
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                llRoot.setGravity(Gravity.CENTER);
                break;
            case 3:
                layoutParams.width = getMeasureMaxWidth(maxNameLensEnd) > itemMaxWidth ? itemMaxWidth : getMeasureMaxWidth(maxNameLensEnd);
                llRoot.setGravity(Gravity.RIGHT);
                break;
        }
        txtName.setText(item.getName());
        ImageView imageView = (ImageView) holder.getView(R.id.imageView1);
        // A resource id of 0 means no image; INVISIBLE rather than GONE keeps the space, so names
        // stay lined up across columns.
        boolean b = item.getImageResource() == 0;
        if (!b) {
            imageView.setBackgroundResource(item.getImageResource());
        }

        imageView.setVisibility(b ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Walks every fourth item from position and returns the widest measured name, or max when that
     * is larger.
     */
    private int getMaxWidth(int position, int max) {
        for (int i = position; i < mDatas.size() && i < mDatas.size(); i = i + 4) {
            String name = mDatas.get(i).getName();
            max = (int) Math.max(max, paint.measureText(name));
        }
        return max;
    }

    /**
     * Measures a string of position copies of a single character; 0 gives an empty string and a
     * width of 0.
     */
    private int getMeasureMaxWidth(int position) {
        String name = "";
        for (int i = 0; i < position; i++) {
            name += "名";
        }
        return (int) paint.measureText(name);
    }
}
