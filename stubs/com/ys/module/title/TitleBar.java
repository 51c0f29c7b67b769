// Stand-in for the app maker's unpublished utility module (com.ys.module): a title bar with a centred title and an
// optional right image or text button that reports clicks to RightCallback. The activity showing it is collected
// for ActivityCollectorUtils.finishAll2(). Only the members the app calls.
package com.ys.module.title;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ys.module.utils.ActivityCollectorUtils;

public class TitleBar extends LinearLayout {

    public interface RightCallback {
        void rightImgClick(View view);
    }

    private final TextView mTitle;
    private final ImageView mRightImage;
    private final TextView mRightBtn;
    private RightCallback mRightCallback;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setPadding(pad, pad, pad, pad);
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mRightImage = new ImageView(context);
        mRightImage.setVisibility(GONE);
        mRightImage.setPadding(pad, pad, pad, pad);
        addView(mRightImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mRightBtn = new TextView(context);
        mRightBtn.setVisibility(GONE);
        mRightBtn.setPadding(pad, pad, pad, pad);
        addView(mRightBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        OnClickListener right = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRightCallback != null) mRightCallback.rightImgClick(v);
            }
        };
        mRightImage.setOnClickListener(right);
        mRightBtn.setOnClickListener(right);
        Activity activity = findActivity(context);
        if (activity != null) ActivityCollectorUtils.addActivity(activity);
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setTitle(int resId) {
        mTitle.setText(resId);
    }

    public void setRightImage(int resId) {
        mRightImage.setImageResource(resId);
        mRightImage.setVisibility(VISIBLE);
    }

    public void setRightBtnText(CharSequence text) {
        mRightBtn.setText(text);
        mRightBtn.setVisibility(VISIBLE);
    }

    public void setRightBtnText(int resId) {
        setRightBtnText(getResources().getText(resId));
    }

    public void setRightCallback(RightCallback callback) {
        mRightCallback = callback;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
