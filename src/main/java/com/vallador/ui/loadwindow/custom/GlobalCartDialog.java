/*
 * Shows the shopping cart as a full-width dialog pinned to the top of the screen, with its list
 * drawn by a CartPopupAdapter over a list this class keeps. The constructor builds the dialog,
 * wires the adapter callbacks and header clicks, and forwards user actions to a single
 * OnCartActionListener. The caller pushes items through bindData, which refills the list, resets
 * selection, switches between list and empty view, and schedules a height update. show()
 * re-applies the bottom offset before showing, so the window height reflects the latest
 * setBottomOffsetPx value. dismissThenRun defers caller work until the window has actually closed.
 */
package com.vallador.ui.loadwindow.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallador.R;
import com.vallador.adapter.CartPopupAdapter;
import com.vallador.model.CartListWrapBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车弹窗。
 */
public class GlobalCartDialog {

    private final Context context;
    /**
     * Created once in init; every public method null-checks it before use.
     */
    private Dialog dialog;

    private View vMask;
    private View llCartSheet;
    private View llCartHeaderArea;
    private CartSheetRecyclerView rvCart;
    private View llSelectAll;
    private View llCartEmpty;
    private View tvClear;
    private View ivCloseCart;
    private TextView tvSelectAll;
    private CheckBox cbSelectAll;

    private CartPopupAdapter adapter;
    /**
     * The same instance is handed to the adapter in init; because it is final, bindData clears and
     * refills it rather than reassigning it.
     */
    private final List<CartListWrapBean.CartItemBean> cartItems = new ArrayList<>();
    private OnCartActionListener onCartActionListener;
    /**
     * Screen pixels left uncovered below the window. setBottomOffsetPx clamps it to zero or more,
     * and zero makes the window span the full screen height.
     */
    private int bottomOffsetPx = 0;

    /**
     * Single sink for cart actions; every call site null-checks it, so the dialog still works with
     * no listener set.
     */
    public interface OnCartActionListener {
        void onCheckout();
        void onClear();
        void onCountChanged(CartListWrapBean.CartItemBean item, int newCount);

        void onSelectionUpdateRequest(List<String> selectedCartItemIds, boolean isSelected);

        void onSelectionSummaryChanged(int kindCount, double totalPrice);

        void onDeleteCartItem(CartListWrapBean.CartItemBean item);

        void onProductImageClick(CartListWrapBean.CartItemBean item);
    }

    /**
     * Callbacks read the field when an event fires, so the listener may be set or replaced after
     * construction.
     */
    public void setOnCartActionListener(OnCartActionListener listener) {
        this.onCartActionListener = listener;
    }

    public GlobalCartDialog(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        dialog = new Dialog(context, R.style.custom_dialog);
        View view = View.inflate(context, R.layout.dialog_global_cart, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        // The back key closes the dialog, but outside touches do not cancel it. Closing by tap
        // goes through the mask view instead.
        dialog.setCanceledOnTouchOutside(false);

        vMask = view.findViewById(R.id.v_cart_mask);
        llCartSheet = view.findViewById(R.id.ll_cart_sheet);
        llCartHeaderArea = view.findViewById(R.id.ll_cart_header_area);
        // The mask and close icon are optional in the layout, so their click handlers are attached
        // only when the views exist.
        if (vMask != null) {
            vMask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

        tvClear = view.findViewById(R.id.tv_clear);
        ivCloseCart = view.findViewById(R.id.iv_close_cart);
        cbSelectAll = view.findViewById(R.id.cb_select_all);
        tvSelectAll = view.findViewById(R.id.tv_select_all);
        llSelectAll = view.findViewById(R.id.ll_select_all);
        llCartEmpty = view.findViewById(R.id.ll_cart_empty);
        rvCart = view.findViewById(R.id.rv_cart);
        rvCart.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CartPopupAdapter(context, cartItems);
        rvCart.setAdapter(adapter);
        // The list's own size changes with its data and with the height cap applied later, so a
        // fixed size is not declared.
        rvCart.setHasFixedSize(false);

        adapter.setOnItemCountChangeListener(new CartPopupAdapter.OnItemCountChangeListener() {
            @Override
            public void onItemCountChange(CartListWrapBean.CartItemBean item, int newCount) {
                if (onCartActionListener != null) {
                    onCartActionListener.onCountChanged(item, newCount);
                }
            }
        });
        adapter.setOnSelectionSummaryChangedListener(new CartPopupAdapter.OnSelectionSummaryChangedListener() {
            @Override
            public void onSelectionSummaryChanged(int kindCount, double totalPrice) {
                if (onCartActionListener != null) {
                    onCartActionListener.onSelectionSummaryChanged(kindCount, totalPrice);
                }
            }
        });
        adapter.setOnSelectionUpdateRequestListener(new CartPopupAdapter.OnSelectionUpdateRequestListener() {
            @Override
            public void onSelectionUpdateRequest(List<String> selectedCartItemIds, boolean isSelected) {
                if (onCartActionListener != null) {
                    onCartActionListener.onSelectionUpdateRequest(selectedCartItemIds, isSelected);
                }
                // After forwarding a selection change, the header checkbox is re-read from the
                // adapter so it matches the items' state.
                syncSelectAllFromAdapter();
            }
        });
        adapter.setOnCartItemDeleteRequestListener(new CartPopupAdapter.OnCartItemDeleteRequestListener() {
            @Override
            public void onCartItemDeleteRequest(CartListWrapBean.CartItemBean item) {
                if (onCartActionListener != null) {
                    onCartActionListener.onDeleteCartItem(item);
                }
            }
        });
        adapter.setOnProductImageClickListener(new CartPopupAdapter.OnProductImageClickListener() {
            @Override
            public void onProductImageClick(CartListWrapBean.CartItemBean item) {
                if (onCartActionListener != null) {
                    onCartActionListener.onProductImageClick(item);
                }
            }
        });

        View.OnClickListener selectAllClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelectAllByUser();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        // When the whole row exists it is the only click target; otherwise the checkbox and its
        // label each get the handler. Either way, one tap toggles once.
        if (llSelectAll != null) {
            llSelectAll.setOnClickListener(selectAllClickListener);
        } else {
            if (cbSelectAll != null) {
                cbSelectAll.setClickable(true);
                cbSelectAll.setOnClickListener(selectAllClickListener);
            }
            if (tvSelectAll != null) {
                tvSelectAll.setOnClickListener(selectAllClickListener);
            }
        }

        // Unlike the optional views, tvClear is used without a null check, so the layout must
        // contain it.
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCartActionListener != null) {
                    onCartActionListener.onClear();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        if (ivCloseCart != null) {
            ivCloseCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        // The window is transparent, full size, top-anchored and undimmed. FLAG_NOT_TOUCH_MODAL
        // passes touches outside the window bounds to windows behind it, which is what keeps the
        // strip left by the bottom offset usable.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.TOP;
            lp.dimAmount = 0f;
            window.setAttributes(lp);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.setWindowAnimations(R.style.BottomDialog_Animation);
        }
    }

    /**
     * A null argument is treated as an empty cart. The list is cleared, the list view is hidden
     * and the empty view is shown.
     */
    public void bindData(List<CartListWrapBean.CartItemBean> items) {
        cartItems.clear();
        if (items != null) {
            cartItems.addAll(items);
        }
        // Selection is reset before notifying, so rebound rows do not keep selection from the
        // previous data.
        adapter.resetSelectionForNewData();
        adapter.notifyDataSetChanged();
        updateEmptyState();
        // The height update is posted because the list may not be laid out yet, especially before
        // the first show().
        scheduleUpdateCartListHeight();
        syncSelectAllFromAdapter();
    }

    public void setBottomOffsetPx(int bottomOffsetPx) {
        // Negative offsets are clamped to 0. The offset is applied at once, even while the dialog
        // is hidden.
        this.bottomOffsetPx = Math.max(0, bottomOffsetPx);
        applyBottomOffset();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        // Calls made while already showing are ignored, so the offset and height are not
        // re-applied then.
        if (dialog != null && !dialog.isShowing()) {
            applyBottomOffset();
            dialog.show();
            scheduleUpdateCartListHeight();
        }
    }

    private void scheduleUpdateCartListHeight() {
        if (rvCart == null) {
            return;
        }
        // Posting queues the work on the list's message queue, so it runs after the current
        // frame's pending work instead of inline.
        rvCart.post(new Runnable() {
            @Override
            public void run() {
                updateCartListHeightByItemCount();
            }
        });
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * If there is no dialog, or it is not showing, the action runs immediately and synchronously.
     * Otherwise it runs from a one-shot dismiss listener.
     */
    public void dismissThenRun(final Runnable afterDismiss) {
        if (dialog == null) {
            if (afterDismiss != null) afterDismiss.run();
            return;
        }
        if (!dialog.isShowing()) {
            if (afterDismiss != null) afterDismiss.run();
            return;
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // The listener removes itself so a later dismissal does not run the action again.
                // Note that it also replaces any dismiss listener set earlier.
                dialog.setOnDismissListener(null);
                if (afterDismiss != null) afterDismiss.run();
            }
        });
        dialog.dismiss();
    }

    /**
     * Resizes the top-anchored window to leave bottomOffsetPx uncovered. For example, heightPixels
     * 2400 with offset 160 gives height 2240, so the bottom 160 px stay outside the window.
     */
    private void applyBottomOffset() {
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.TOP;
            lp.x = 0;
            lp.y = 0;
            if (bottomOffsetPx <= 0) {
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            } else {
                // Math.max keeps the height at least 1 px even when the offset reaches or exceeds
                // the screen height.
                lp.height = Math.max(1, dm.heightPixels - bottomOffsetPx);
            }
            window.setAttributes(lp);
        }
        // Bottom margins on the mask and sheet are zeroed, so the only bottom gap comes from the
        // shortened window height.
        clearContentBottomMargin(vMask);
        clearContentBottomMargin(llCartSheet);
    }

    private static void clearContentBottomMargin(View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = 0;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Caps the list height based on item count. With more than 4 items, the cap is 70% of screen
     * height (2400 px gives 1680) and nested scrolling is on. With 4 or fewer, 0 is passed and
     * nested scrolling is off.
     */
    private void updateCartListHeightByItemCount() {
        if (rvCart == null) {
            return;
        }
        int itemCount = cartItems == null ? 0 : cartItems.size();
        int maxHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.7f);
        if (itemCount > 4) {
            rvCart.setMaxHeightPx(maxHeight);
            rvCart.setNestedScrollingEnabled(true);
        } else {
            rvCart.setMaxHeightPx(0);
            rvCart.setNestedScrollingEnabled(false);
        }
    }

    /**
     * The new state is the inverse of the checkbox's current state. The checkbox is set first,
     * then the adapter applies its own rule for which items change.
     */
    private void toggleSelectAllByUser() {
        if (adapter == null || cbSelectAll == null) {
            return;
        }
        boolean checked = !cbSelectAll.isChecked();
        cbSelectAll.setChecked(checked);
        adapter.toggleSelectAllByRule(checked);
    }

    /**
     * The adapter is the source of truth; this only mirrors its answer onto the checkbox.
     */
    private void syncSelectAllFromAdapter() {
        if (cbSelectAll == null || adapter == null) {
            return;
        }
        cbSelectAll.setChecked(adapter.isSelectableAllChecked());
    }

    private void updateEmptyState() {
        boolean isEmpty = cartItems == null || cartItems.isEmpty();
        if (rvCart != null) rvCart.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        if (llCartEmpty != null) llCartEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }
}
