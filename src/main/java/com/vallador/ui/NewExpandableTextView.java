/*
 * A LinearLayout that folds its first child, a TextView, to six lines and uses its second child as
 * a toggle. onFinishInflate picks up both children. Each measure pass then reads the line count
 * and hides the toggle when the text fits in the fold. It also sets the text height for the
 * current state and installs the click handler that switches between folded and full height.
 */
package com.vallador.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class NewExpandableTextView extends LinearLayout {
    private TextView mTextView;
    //行数
    private int lineCounts;
    private TextView mOpenBtn;

    private boolean isOpen = false;
    private int foldLines = 6;


    public NewExpandableTextView(Context context) {
        this(context,null);
    }

    public NewExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NewExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView() {
        //获得文字的行数
        lineCounts = mTextView.getLineCount();
        mTextView.getLineSpacingExtra();
        Log.d("测试行数", "initView: " + lineCounts);
        Log.d("测试行数", "initView:行高 " + mTextView.getLineHeight());
        Log.d("测试行数", "initView:行高 " + mTextView.getText());
        Log.d("测试行数", "initView:间隔 " + 6.0F);
        //判断是否大于指定限制行数，如果未大于，则隐藏全文按钮
        if (lineCounts <= foldLines) {
            mOpenBtn.setVisibility(GONE);
        } else {
            mOpenBtn.setVisibility(VISIBLE);
        }
        //按展开状态调整文字高度，行间隔固定按 6 计算
        if (isOpen && mTextView.getHeight() != (lineCounts) * mTextView.getLineHeight() ) {
            // Each line counts as getLineHeight plus a fixed 6 pixels. With a 40-pixel line height
            // and 10 lines, this sets 40*10 + 60 = 460.
            mTextView.setHeight(mTextView.getLineHeight() * mTextView.getLineCount()+ (int) (mTextView.getLineCount()* 6.0F));
        } else if (!isOpen && (mTextView.getHeight() != (foldLines) * mTextView.getLineHeight() && lineCounts >= foldLines)){
            // The folded height uses the same formula for foldLines: 40*6 + 36 = 276 with a
            // 40-pixel line height.
            mTextView.setHeight(mTextView.getLineHeight() * foldLines + (int) (foldLines*6.0F));
        }  else if (lineCounts < foldLines){
            mTextView.setHeight(mTextView.getLineHeight() * lineCounts + (int) (lineCounts*6.0F));
        }

        mOpenBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOpen){
                    // The click path sets heights without the extra 6 pixels per line. setHeight
                    // requests a layout, and the next measure pass applies the formulas above for
                    // the new state.
                    mTextView.setHeight(mTextView.getLineHeight() * foldLines);

                    mOpenBtn.setText("全文");
                    isOpen = false;
                } else {
                    mTextView.setHeight( mTextView.getLineHeight() * mTextView.getLineCount());

                    mOpenBtn.setText("收起");
                    isOpen = true;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This runs after super.onMeasure, so the TextView has already built its lines and
        // getLineCount matches the current width.
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (mTextView == null || mOpenBtn == null) {
            // The inflated layout must have the TextView at index 0 and the toggle at index 1. A
            // child at either index that is not a TextView fails the cast.
            this.mTextView = (TextView) getChildAt(0);
            this.mOpenBtn = (TextView) getChildAt(1);
        }
    }
}
