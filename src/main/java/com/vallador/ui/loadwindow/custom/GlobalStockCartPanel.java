/*
 * Drives the bottom stock bar: the cart badge count, total price, an optional second text line and
 * the checkout button. It also owns the GlobalCartDialog that callers reach through getCartDialog.
 * The dialog is created in the constructor, but bar views exist only after bind (or attach) with
 * the bar's root. Each view is null-checked, so missing ids are skipped silently. Values set by
 * the caller are cached in fields: the API quantity and suit line render on the next
 * refreshFromCart, while selected kinds and price render immediately in updateSelectedCartSummary.
 */
package com.vallador.ui.loadwindow.custom;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.CartListWrapBean;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;

import java.util.List;

/**
 * 库存底栏（购物车入口、去结算、总价）+ {@link GlobalCartDialog}。
 */
public class GlobalStockCartPanel {

    /**
     * Badge counts above this value are shown as the overflow text.
     */
    private static final int CART_BADGE_DISPLAY_MAX = 999;
    private static final String CART_BADGE_OVERFLOW_TEXT = "999+";

    private final Context context;
    private final GlobalCartDialog cartDialog;

    private TextView tvCartCount;
    private TextView tvPrice;
    /** 第二行：套装数文案。 */
    private TextView tvSub;
    private Button btnSettlement;
    private LinearLayout llCartEntry;

    /**
     * Rendered only on the next refreshFromCart; setting or clearing it alone does not touch the
     * view.
     */
    private String totalSuitLine;

    public static GlobalStockCartPanel attach(Context context, View root) {
        GlobalStockCartPanel panel = new GlobalStockCartPanel(context);
        panel.bind(root);
        return panel;
    }

    public GlobalStockCartPanel(Context context) {
        this.context = context;
        this.cartDialog = new GlobalCartDialog(context);
    }

    public void bind(View root) {
        tvCartCount = root.findViewById(R.id.tv_cart_count);
        tvPrice = root.findViewById(R.id.txt_total_price);
        tvSub = root.findViewById(R.id.textView5);
        btnSettlement = root.findViewById(R.id.btn_settlement);
        llCartEntry = root.findViewById(R.id.ll_cart_entry);
    }

    public GlobalCartDialog getCartDialog() {
        return cartDialog;
    }

    /**
     * When positive, the badge shows this value instead of summing item quantities.
     */
    private int apiProductTotalQuantity = 0;
    private int selectedKinds = 0;
    private double selectedTotalPrice = 0;

    public void setTotalSuitLine(String line) {
        this.totalSuitLine = line;
    }

    public void clearTotalSuitLine() {
        this.totalSuitLine = null;
    }

    /**
     * Badge total rule: with apiProductTotalQuantity 0 and item quantities 2 and 3, the badge
     * reads "5"; with apiProductTotalQuantity 12 it reads "12" whatever the items. The price text
     * is not touched here.
     */
    public void refreshFromCart(List<CartListWrapBean.CartItemBean> cartItems) {
        int total = 0;
        if (apiProductTotalQuantity > 0) {
            total = apiProductTotalQuantity;
        } else if (cartItems != null) {
            for (CartListWrapBean.CartItemBean item : cartItems) {
                total += item.getQuantity();
            }
        }

        if (tvCartCount != null) {
            tvCartCount.setText(formatCartBadgeCount(total));
        }
        // 第二行：有文案则显示；无文案则清空并隐藏
        if (tvSub != null) {
            if(!StringHelper.isNull(totalSuitLine)){
                tvSub.setText(totalSuitLine);
                tvSub.setVisibility(View.VISIBLE);
            }else{
                tvSub.setText("");
                tvSub.setVisibility(View.GONE);
            }
        }

        // Button state comes from the cached selectedKinds set by updateSelectedCartSummary; the
        // items passed in play no part.
        if (btnSettlement != null) {
            if (selectedKinds > 0) {
                btnSettlement.setText("去结算(" + selectedKinds + ")");
            } else {
                btnSettlement.setText("去结算");
            }
            btnSettlement.setEnabled(selectedKinds > 0);
            if (selectedKinds > 0) {
                btnSettlement.setBackgroundResource(R.drawable.btn_violet_selector);
            } else {
                btnSettlement.setBackgroundColor(context.getResources().getColor(R.color.violet_gray));
            }
        }
    }

    /**
     * 购物车角标数字；大于 0 时优先于按条目累计的数量。
     */
    public void setApiProductTotalQuantity(int count) {
        // Negatives become 0, which switches the badge back to summing item quantities.
        this.apiProductTotalQuantity = Math.max(0, count);
    }

    /**
     * 更新选中种类数与总价，并刷新总价和结算按钮。
     */
    public void updateSelectedCartSummary(int selectedKinds, double totalPrice) {
        // Both values are clamped, so a kind count of -1 leaves a disabled gray "去结算" button and a
        // price of -5 renders as 0.
        this.selectedKinds = Math.max(0, selectedKinds);
        this.selectedTotalPrice = Math.max(0.0, totalPrice);
        if (tvPrice != null) {
            tvPrice.setText("￥" + Util.getDoubleString(this.selectedTotalPrice));
        }
        if (btnSettlement != null) {
            if (this.selectedKinds > 0) {
                btnSettlement.setText("去结算(" + this.selectedKinds + ")");
            } else {
                btnSettlement.setText("去结算");
            }
            btnSettlement.setEnabled(this.selectedKinds > 0);
            if (this.selectedKinds > 0) {
                btnSettlement.setBackgroundResource(R.drawable.btn_violet_selector);
            } else {
                btnSettlement.setBackgroundColor(context.getResources().getColor(R.color.violet_gray));
            }
        }
    }

    public void setOnCartEntryClick(View.OnClickListener listener) {
        if (llCartEntry != null) {
            llCartEntry.setOnClickListener(listener);
        }
    }

    public void setOnSettlementClick(View.OnClickListener listener) {
        if (btnSettlement != null) {
            btnSettlement.setOnClickListener(listener);
        }
    }

    public Button getBtnSettlement() {
        return btnSettlement;
    }

    public LinearLayout getLlCartEntry() {
        return llCartEntry;
    }

    /**
     * For example, 1000 becomes "999+" with the "+" as a superscript at 70% size, while a negative
     * total shows "0".
     */
    private static CharSequence formatCartBadgeCount(int total) {
        int n = Math.max(0, total);
        if (n <= CART_BADGE_DISPLAY_MAX) {
            return String.valueOf(n);
        }
        SpannableString overflow = new SpannableString(CART_BADGE_OVERFLOW_TEXT);
        // The span covers only the last character of the overflow text.
        int startIdx = CART_BADGE_OVERFLOW_TEXT.length() - 1;
        int endIdx = CART_BADGE_OVERFLOW_TEXT.length();
        overflow.setSpan(new SuperscriptSpan(), startIdx, endIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        overflow.setSpan(new RelativeSizeSpan(0.7f), startIdx, endIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return overflow;
    }
}
