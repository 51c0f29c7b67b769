/*
 * Draws a three-step horizontal review progress bar for a return request: a submitted step, an SV
 * review step and a store-manager review step for a 调货 or 还货 request. Each item gets an equal
 * share of the screen width. bindData hides the outer connector of the first and last step, then
 * setBac colors the connectors, picks the icon and sets the label from applyStatus and, for the
 * last step, overflowType. Both strings must be set through their setters before the adapter
 * binds, since setBac calls equals on them.
 */
package com.vallador.activity.exchageproduct.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.melvetix.utils.DeviceHelper;

import java.util.List;

/**
 * 退货申请--审核状态
 */
public class ExamineStatusAdapter extends BaseRecyclerViewAdapter<String> {

    List<String> mDatas;
    private Context context;
    /**
     * Read once in the constructor and used by every bind to size items.
     */
    int screenWidth;
    /**
     * Status code of the return request; setBac groups its values as its inline comments label
     * them, for example 12 and 30 as rejected.
     */
    String applyStatus;
    /**
     * Read only for the third step: "50" picks the 调货 labels and "60" the 还货 labels, and any other
     * value leaves that label's text unchanged.
     */
    String overflowType;

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getOverflowType() {
        return overflowType;
    }

    public void setOverflowType(String overflowType) {
        this.overflowType = overflowType;
    }

    public ExamineStatusAdapter(Context context, List<String> datas) {
        super(context, datas, R.layout.item_examine_status);
        this.context = context;
        mDatas = datas;
        int[] results = DeviceHelper.getScreenSize(context);
        screenWidth = results[0];
        int screenHeight = results[1];
    }

    @Override
    protected void bindData(BaseViewHolder holder, String s, int position) {
        View view = holder.getRootView();
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Items share the width left after a 15dp margin on each side: on a 1080-pixel screen
        // where 15dp is 45 pixels, three items get (1080 - 90) / 3 = 330 pixels each.
        params.width = (screenWidth - DeviceHelper.dip2px(context, 15) * 2) / mDatas.size();
        view.setLayoutParams(params);

        View view_left = holder.getView(R.id.view_left);
        View view_right = holder.getView(R.id.view_right);
        ImageView imageView = (ImageView) holder.getView(R.id.iv_examine_status);
        TextView tv_examine = (TextView) holder.getView(R.id.tv_examine);

        // The first step has no predecessor, so its left connector is hidden; INVISIBLE rather
        // than GONE keeps the space it takes up in the layout.
        if (position == 0) {
            tv_examine.setText("提交成功");
            view_left.setVisibility(View.INVISIBLE);
        } else {
            view_left.setVisibility(View.VISIBLE);
        }

        // Only position 2 hides its right connector, so the bar is drawn as if it always has
        // exactly three items.
        if (position == 2) {
            view_right.setVisibility(View.INVISIBLE);
        } else {
            view_right.setVisibility(View.VISIBLE);
        }

        setBac(view_left, view_right, imageView, tv_examine, position, applyStatus);
    }

    /**
     * Branches first on step position, then on status; a status outside the listed values changes
     * nothing, so a recycled view keeps whatever its earlier binding set.
     */
    private void setBac(View view_left, View view_right, ImageView imageView,
                        TextView tv_examine, int position, String applyStatus) {
        // Step 0 colors only its right connector, which shows the outcome of the next step; status
        // 40 also swaps in the waiting icon.
        if (position == 0) {
            imageView.setImageResource(R.drawable.ico_examining);
            // 退货申请状态
            if (applyStatus.equals("10")) {
                view_right.setBackgroundColor(Color.parseColor("#F6F5F6"));
            } else if (applyStatus.equals("12") || applyStatus.equals("30")) { //驳回
                view_right.setBackgroundColor(Color.parseColor("#FF9595"));
            } else if (applyStatus.equals("20") ||
                    applyStatus.equals("15") ||
                    applyStatus.equals("50") ||
                    applyStatus.equals("60")) { //通过
                view_right.setBackgroundColor(Color.parseColor("#DD95FF"));
            } else if (applyStatus.equals("40")) {
                view_right.setBackgroundColor(Color.parseColor("#F6F5F6"));
                imageView.setImageResource(R.drawable.ico_examine_wait);
            }
            tv_examine.setText("提交成功");
        } else if (position == 1) {
            //退货申请状态
            if (applyStatus.equals("20") ||
                    applyStatus.equals("50") ||
                    applyStatus.equals("60")) { //审核通过
                view_left.setBackgroundColor(Color.parseColor("#DD95FF"));
                view_right.setBackgroundColor(Color.parseColor("#DD95FF"));
                imageView.setImageResource(R.drawable.ico_examined);
                tv_examine.setText("SV审核通过");
            } else if (applyStatus.equals("15") || applyStatus.equals("10")) { //审批中
                view_right.setBackgroundColor(Color.parseColor("#F6F5F6"));
                if (applyStatus.equals("15")) {
                    view_left.setBackgroundColor(Color.parseColor("#DD95FF"));
                    tv_examine.setText("SV审核通过");
                    imageView.setImageResource(R.drawable.ico_examined);
                } else {
                    view_left.setBackgroundColor(Color.parseColor("#DD95FF"));
                    tv_examine.setText("SV审核");
                    imageView.setImageResource(R.drawable.ico_examine_wait);
                }
            } else if (applyStatus.equals("12")
                    || applyStatus.equals("30")) {//审核驳回
                view_left.setBackgroundColor(Color.parseColor("#FF9595"));
                view_right.setBackgroundColor(Color.parseColor("#FF9595"));
                tv_examine.setText("SV审核驳回");
                imageView.setImageResource(R.drawable.ico_examine_cancle);
            } else if (applyStatus.equals("40")) {
                view_left.setBackgroundColor(Color.parseColor("#F6F5F6"));
                view_right.setBackgroundColor(Color.parseColor("#F6F5F6"));
                imageView.setImageResource(R.drawable.ico_examine_wait);
                tv_examine.setText("SV审核中");
            }
        } else if (position == 2) {
            //上级审核状态
            if (applyStatus.equals("20") ||
                    applyStatus.equals("50") ||
                    applyStatus.equals("60")) {//审核通过
                view_left.setBackgroundColor(Color.parseColor("#DD95FF"));
                imageView.setImageResource(R.drawable.ico_examined);
                //调货、还货店长审核
                if (overflowType.equals("50")) {
                    tv_examine.setText("调货店长审核通过");
                } else if (overflowType.equals("60")) {
                    tv_examine.setText("还货店长审核通过");
                }
            } else if (applyStatus.equals("12") || applyStatus.equals("30")) {//审核驳回
                view_left.setBackgroundColor(Color.parseColor("#FF9595"));
                //调货、还货店长审核
                if (overflowType.equals("50")) {
                    tv_examine.setText("调货店长审核驳回");
                } else if (overflowType.equals("60")) {
                    tv_examine.setText("还货店长审核驳回");
                }
                imageView.setImageResource(R.drawable.ico_examine_cancle);
            } else if (applyStatus.equals("15") || applyStatus.equals("10")) {//审核中
                view_left.setBackgroundColor(Color.parseColor("#F6F5F6"));
                imageView.setImageResource(R.drawable.ico_examine_wait);
                //调货、还货店长审核
                if (overflowType.equals("50")) {
                    tv_examine.setText("调货店长审核");
                } else if (overflowType.equals("60")) {
                    tv_examine.setText("还货店长审核");
                }
            } else if (applyStatus.equals("40")) {
                view_left.setBackgroundColor(Color.parseColor("#F6F5F6"));
                imageView.setImageResource(R.drawable.ico_examine_wait);
                if (overflowType.equals("50")) {
                    tv_examine.setText("调货店长审核");
                } else if (overflowType.equals("60")) {
                    tv_examine.setText("还货店长审核");
                }
            }
        }
    }

}
