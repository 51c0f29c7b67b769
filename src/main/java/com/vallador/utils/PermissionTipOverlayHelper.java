/*
 * Shows a permission explanation banner as a child view pinned to the top of an Activity's content
 * layout, with at most one banner per Activity. Three weak-keyed maps hold, per Activity, the
 * banner view, a window-focus listener and a pending auto-hide task. Every show path first goes
 * through hide, which cancels the task, drops the listener and removes the view, so old state
 * never outlives a new banner. A banner goes away on an explicit hide, after a delay, when the
 * window regains focus, or when its view detaches.
 */
package com.vallador.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.vallador.R;

import java.util.WeakHashMap;

/**
 * 在 Activity 根布局最上层展示权限说明条，不依赖 Toast，不占独立窗口。
 */
public final class PermissionTipOverlayHelper {

    /**
     * OVERLAYS is what isShowing and hide consult; the other two maps only hold the cleanup
     * handles for the same Activity.
     */
    private static final WeakHashMap<Activity, View> OVERLAYS = new WeakHashMap<>();
    private static final WeakHashMap<Activity, ViewTreeObserver.OnWindowFocusChangeListener> FOCUS_LISTENERS = new WeakHashMap<>();
    private static final WeakHashMap<Activity, Runnable> AUTO_HIDES = new WeakHashMap<>();

    private PermissionTipOverlayHelper() {
    }

    /**
     * 不显示标题行，仅展示描述。
     */
    public static void show(Activity activity, @StringRes int descRes) {
        show(activity, 0, descRes, 0L);
    }

    /**
     * 不显示标题行，仅展示描述。
     */
    public static void show(Activity activity, @StringRes int descRes, long autoHideAfterMillis) {
        show(activity, 0, descRes, autoHideAfterMillis);
    }

    /**
     * @param titleRes 标题；传 {@code 0} 不显示标题行，仅展示描述。
     */
    public static void show(
            Activity activity,
            @StringRes int titleRes,
            @StringRes int descRes) {
        show(activity, titleRes, descRes, 0L);
    }

    /**
     * @param titleRes 标题；传 {@code 0} 不显示标题行，仅展示描述。
     */
    public static void show(
            Activity activity,
            @StringRes int titleRes,
            @StringRes int descRes,
            long autoHideAfterMillis) {
        // Auto-hide is scheduled after the banner is built. A delay of 0 or less leaves the banner
        // up until something else hides it.
        showInternal(activity, titleRes, descRes);
        if (autoHideAfterMillis > 0) {
            scheduleAutoHide(activity, autoHideAfterMillis);
        }
    }

    /**
     * 由系统授权页/设置页覆盖在上时，显示说明条，待 Activity 窗口再次获得焦点后自动隐藏。
     */
    public static void showUntilWindowFocusReturn(Activity activity, @StringRes int descRes) {
        showUntilWindowFocusReturn(activity, 0, descRes);
    }

    public static void showUntilWindowFocusReturn(
            Activity activity,
            @StringRes int titleRes,
            @StringRes int descRes) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Order matters: showInternal calls hide, which would remove a focus listener registered
        // earlier, so the listener is added only after the banner is built.
        showInternal(activity, titleRes, descRes);
        clearFocusListener(activity);
        final View decor = activity.getWindow() != null ? activity.getWindow().getDecorView() : null;
        if (decor == null) {
            return;
        }
        final ViewTreeObserver.OnWindowFocusChangeListener listener = new ViewTreeObserver.OnWindowFocusChangeListener() {
            private boolean sawLoseFocus;

            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                // The banner is hidden only after a loss of focus has been seen and then a regain.
                // A focus-gained callback that arrives before the system page has covered the
                // window leaves the banner up.
                if (!hasFocus) {
                    sawLoseFocus = true;
                    return;
                }
                if (!sawLoseFocus) {
                    return;
                }
                hide(activity);
            }
        };
        // The listener is stored so that hide and the detach handler can remove it from the decor
        // view's observer.
        FOCUS_LISTENERS.put(activity, listener);
        decor.getViewTreeObserver().addOnWindowFocusChangeListener(listener);
    }

    private static void showInternal(Activity activity, @StringRes int titleRes, @StringRes int descRes) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Replaces any banner already shown for this Activity, and cancels its auto-hide task and
        // focus listener.
        hide(activity);
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (root == null) {
            return;
        }
        View view = activity.getLayoutInflater().inflate(R.layout.layout_permission_tip_overlay, root, false);
        TextView titleView = view.findViewById(R.id.permission_tip_banner_title);
        TextView descView = view.findViewById(R.id.permission_tip_banner_desc);
        // A title id of 0, or a title whose text is empty or whitespace only, hides the title row.
        // A description id of 0 keeps whatever text the layout defines.
        if (titleView != null) {
            if (titleRes != 0) {
                CharSequence title = activity.getText(titleRes);
                if (TextUtils.isEmpty(title) || title.toString().trim().length() == 0) {
                    titleView.setVisibility(View.GONE);
                } else {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(title);
                }
            } else {
                titleView.setVisibility(View.GONE);
            }
        }
        if (descView != null && descRes != 0) {
            descView.setText(descRes);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP;
        // 状态栏下方：叠在标题栏/返回键之上
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        // The top margin is the status bar height plus the dp_8 dimension, and each side margin is
        // dp_12, all in pixels.
        params.topMargin = statusBarHeight + activity.getResources().getDimensionPixelSize(R.dimen.dp_8);
        params.leftMargin = activity.getResources().getDimensionPixelSize(R.dimen.dp_12);
        params.rightMargin = activity.getResources().getDimensionPixelSize(R.dimen.dp_12);
        // bringToFront moves the banner to the end of the content frame's child list, so it draws
        // over the views already there.
        root.addView(view, params);
        view.bringToFront();
        OVERLAYS.put(activity, view);
        // Drops this Activity's entries when its window goes away, without touching the view tree.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Acts only while this view is still the registered banner. hide drops the entry
                // before it removes the view, so the detach that removal triggers does nothing
                // here.
                if (OVERLAYS.get(activity) == v) {
                    OVERLAYS.remove(activity);
                    cancelAutoHide(activity);
                    clearFocusListener(activity);
                }
            }
        });
    }

    private static void scheduleAutoHide(final Activity activity, long autoHideAfterMillis) {
        // Replaces any earlier pending hide, so only the latest delay counts; without a window
        // nothing is scheduled.
        cancelAutoHide(activity);
        if (activity.getWindow() == null) {
            return;
        }
        final View decor = activity.getWindow().getDecorView();
        final Runnable hideRunnable = new Runnable() {
            @Override
            public void run() {
                // Removes its own entry before calling hide, so hide's cancelAutoHide finds
                // nothing left to unpost.
                AUTO_HIDES.remove(activity);
                hide(activity);
            }
        };
        AUTO_HIDES.put(activity, hideRunnable);
        decor.postDelayed(hideRunnable, autoHideAfterMillis);
    }

    private static void cancelAutoHide(Activity activity) {
        // The map entry is dropped even when the window is gone; the callback is unposted only
        // when a decor view can be reached.
        Runnable oldRunnable = AUTO_HIDES.remove(activity);
        if (oldRunnable != null && activity.getWindow() != null) {
            activity.getWindow().getDecorView().removeCallbacks(oldRunnable);
        }
    }

    /**
     * Cancels the task and the listener even when no banner is registered, and then returns
     * without touching the view tree.
     */
    public static void hide(Activity activity) {
        if (activity == null) {
            return;
        }
        cancelAutoHide(activity);
        clearFocusListener(activity);
        View view = OVERLAYS.remove(activity);
        if (view == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }

    /**
     * True only while a banner is registered for this Activity; a banner whose view has detached
     * no longer counts.
     */
    public static boolean isShowing(Activity activity) {
        return activity != null && OVERLAYS.get(activity) != null;
    }

    private static void clearFocusListener(Activity activity) {
        ViewTreeObserver.OnWindowFocusChangeListener listener = FOCUS_LISTENERS.remove(activity);
        if (listener != null && activity.getWindow() != null) {
            View decor = activity.getWindow().getDecorView();
            // The map entry is already removed, so a failed removal from the observer is ignored
            // and does not stop the cleanup.
            try {
                decor.getViewTreeObserver().removeOnWindowFocusChangeListener(listener);
            } catch (Exception ignored) {
            }
        }
    }
}
