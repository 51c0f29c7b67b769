// Stand-in for BasePopup (razerdp.basepopup, v2 API), built on android.widget.PopupWindow: the subclass inflates
// its content in onCreateContentView() (usually with createPopupById), finds its views in onViewCreated(), and
// the popup shows centred over the host activity until dismissed. Only the members the app calls.
package razerdp.basepopup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

public abstract class BasePopupWindow {

    /** Told when the popup closes, however it was closed. */
    public interface OnDismissListener {
        void onDismiss();
    }

    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private final FrameLayout mBackdrop;
    private final View mContentView;
    private OnDismissListener mOnDismissListener;
    private int mMaxHeight;
    private boolean mBackPressEnable = true;
    private boolean mDismissing;

    public BasePopupWindow(Context context) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BasePopupWindow(Context context, int width, int height) {
        mContext = context;
        mContentView = onCreateContentView();
        // The popup fills the window with a dim backdrop; the content sits centred inside it.
        final FrameLayout backdrop = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                if (mMaxHeight > 0 && mContentView.getMeasuredHeight() > mMaxHeight) {
                    mContentView.measure(MeasureSpec.makeMeasureSpec(mContentView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.EXACTLY));
                }
            }
        };
        mBackdrop = backdrop;
        backdrop.setBackgroundColor(0x99000000);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.CENTER);
        ViewGroup.LayoutParams own = mContentView.getLayoutParams();
        if (width == ViewGroup.LayoutParams.WRAP_CONTENT && own != null) params.width = own.width;
        if (height == ViewGroup.LayoutParams.WRAP_CONTENT && own != null) params.height = own.height;
        backdrop.addView(mContentView, params);
        backdrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow.isOutsideTouchable()) dismiss();
            }
        });
        mContentView.setClickable(true);
        mPopupWindow = new PopupWindow(backdrop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true) {
            @Override
            public void dismiss() {
                // Besides dismiss() below, only the back key closes the window.
                if (mDismissing || mBackPressEnable) super.dismiss();
            }
        };
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnDismissListener != null) mOnDismissListener.onDismiss();
            }
        });
        onViewCreated(mContentView);
    }

    public BasePopupWindow(Fragment fragment) {
        this(fragment.requireContext());
    }

    public BasePopupWindow(Fragment fragment, int width, int height) {
        this(fragment.requireContext(), width, height);
    }

    public BasePopupWindow(Dialog dialog) {
        this(dialog.getContext());
    }

    public BasePopupWindow(Dialog dialog, int width, int height) {
        this(dialog.getContext(), width, height);
    }

    /** Returns the popup's content view; called once, while the popup is constructed. */
    public abstract View onCreateContentView();

    /** Called once the content view exists, still during construction. */
    public void onViewCreated(View contentView) {
    }

    protected View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
    }

    public <T extends View> T findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Shows at once, with none of the show animation that BasePopup plays when a subclass supplies
     * one.
     */
    public void showPopupWindow() {
        Activity activity = findActivity(mContext);
        if (activity == null || activity.isFinishing()) return;
        mPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Closes at once, whereas BasePopup first plays any dismiss animation the subclass supplies.
     */
    public void dismiss() {
        if (!mPopupWindow.isShowing()) return;
        mDismissing = true;
        try {
            mPopupWindow.dismiss();
        } finally {
            mDismissing = false;
        }
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    /** Whether a tap outside the content closes the popup. */
    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        mPopupWindow.setOutsideTouchable(outSideDismiss);
        return this;
    }

    /** Whether the back key closes the popup. */
    public BasePopupWindow setBackPressEnable(boolean backPressEnable) {
        mBackPressEnable = backPressEnable;
        return this;
    }

    /** Colour of the backdrop round the content. */
    public BasePopupWindow setBackgroundColor(int color) {
        mBackdrop.setBackgroundColor(color);
        return this;
    }

    /** The content is never taller than this (pixels). */
    public BasePopupWindow setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        return this;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
