/*
 * Wraps a text view with an expand/collapse toggle that appears only when the text runs past line
 * lines (6 by default). initalize inflates the layout and calls bindTextView, which reads the line
 * count after layout through a one-shot layout listener and a posted runnable. When the text is
 * longer, bindListener attaches a click handler that switches max lines between line and the
 * recorded full count and swaps the toggle label.
 */
package com.vallador.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class TextMoreTextView extends LinearLayout {
    protected TextView contentView;
    protected ImageView expandView;

    /**
     * 要显示的文本
     */
    protected String text;
    /**
     * 最大行数
     */
    protected int maxLine;
    /**
     * 字体大小
     */
    protected float textSize;
    /**
     * 字体颜色
     */
    protected int textColor;
    public int defaultTextColor = Color.BLACK;
    public int defaultTextSize = 12;
    /**
     * Collapsed line limit; it is read on each bindTextView and click, so a change applies from
     * the next call.
     */
    public int line = 6;

    private TextView tv_des;
    private TextView tv_more;

    public TextMoreTextView(Context context) {
        this(context, null);
    }


    public TextMoreTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 1);
    }

    public TextMoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initalize();
    }

    /**
     * Line count read after layout; the click handler uses it as the max-lines value when
     * expanded.
     */
    private int mOringelineCount;


    /**
     * 初始化所需布局、控件
     */
    protected void initalize() {
        View v = View.inflate(getContext(), R.layout.item_more_tetview, null);
        addView(v);

        tv_des = (TextView) v.findViewById(R.id.tv_des);
        tv_more = (TextView) v.findViewById(R.id.tv_more);
        bindTextView();
    }

    /**
     * 绑定控件需要展示的内容
     */
    protected void bindTextView() {
        ViewTreeObserver vto = tv_des.getViewTreeObserver();
        // Collapses before measuring, so newly set text starts in the short form.
        tv_des.setMaxLines(line);
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself so the check runs once, after the next layout.
                tv_des.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mOringelineCount = tv_des.getLineCount();
                if (tv_des.getLineCount() > line) {
                    tv_more.setVisibility(View.VISIBLE);
                    tv_more.setText("全文");
                    // Only this layout path attaches the click handler; the posted runnable below
                    // just sets visibility.
                    bindListener();
                } else {
                    tv_more.setVisibility(View.GONE);
                }
            }
        });


        this.post(new Runnable() {
            @Override
            public void run() {
                // Records the line count after a layout pass. Expanding uses this count as
                // max lines; the layout listener updates it when the text changes.
                mOringelineCount = tv_des.getLineCount();
                tv_more.setVisibility(tv_des.getLineCount() > line ? VISIBLE : GONE);
            }
        });


    }

    /**
     * 绑定关闭、展开按钮点击响应事件
     */
    protected void bindListener() {
        tv_more.setOnClickListener(new OnClickListener() {
            // Each bindListener call installs a new listener that starts collapsed, since isExpand
            // defaults to false.
            boolean isExpand;
            @Override
            public void onClick(View v) {
                isExpand = !isExpand;
                if (isExpand) {
                    //需要动画效果，就用属性动画
                    tv_des.setMaxLines(mOringelineCount);
                    tv_des.getText();
                    tv_more.setText("收起");
                } else {
                    tv_des.setMaxLines(line);
                    tv_more.setText("全文");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 instead
        // of the truncated 4.
        return (int) (dpValue * scale + 0.5f);
    }


    public TextView getTextView() {
        return tv_des;
    }

    public void setText(CharSequence text) {
        // Each call re-runs bindTextView, resetting to line lines and measuring the new text
        // again.
        tv_des.setText(text);
        bindTextView();
    }

}
