/*
 * Turns shopping-cart entries into product beans for order and detail screens, deep-copies
 * products for order lines, and fills a LinearLayout with label/value detail rows. Each resolve
 * helper follows one rule: take the cart entry's value when present, otherwise the fallback, and
 * for some fields a fixed default. fromCartItem passes fixed defaults as fallbacks, while
 * applyCartMetaFieldsFromCart passes the product's current values, so data missing from the cart
 * leaves those fields unchanged. fillDetailRows builds rows in a fixed order and drops those with
 * empty values before inflating one view per row.
 */
package com.vallador.activity.personal.stock;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.ValladorProductBean;
import com.vallador.model.CartListWrapBean;
import com.google.gson.Gson;
import com.melvetix.utils.StringHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 将购物车条目字段对齐到商品详情的元数据口径，并填充详情行。
 */
public final class StockProductDetailHelper {

    /**
     * Static helpers only; not meant to be instantiated.
     */
    private StockProductDetailHelper() {
    }

    /**
     * Returns null for a null entry. When the cart lacks them, attributeValue14 defaults to "0",
     * radix to 1.0, and attributeValue13, weight and freeShipping to null. Cart line id and shelf
     * life are set only when present, so otherwise the new bean keeps its own values.
     */
    public static ValladorProductBean fromCartItem(CartListWrapBean.CartItemBean ci) {
        if (ci == null) {
            return null;
        }
        ValladorProductBean p = new ValladorProductBean();
        p.setId(ci.getProductId());
        p.setSn(ci.getProductSn());
        p.setPname(ci.getPname());
        p.setPImage(ci.getPimage());
        p.setSeoDescription(ci.getSeoDescription());
        p.setMciroPrice(BigDecimal.valueOf(ci.getPrice()));
        // A fixed locale keeps the decimal separator a dot on any device; a price of 3.456 becomes
        // "3.46", and 12.5 becomes "12.50".
        p.setSalesPrice(String.format(Locale.CHINA, "%.2f", ci.getPrice()));
        p.setAskPack(ci.getAskPack());
        p.setAttributeValue3(ci.getAttributeValue3());
        p.setAttributeValue2(ci.isAttributeValue2());
        final int orderCount = resolveOrderCount(ci, ci.getQuantity());
        p.setCurrent_count(orderCount);
        p.setCount(orderCount);
        p.setIsMarketable(ci.getIsMarketable());
        p.setTag(ci.isEffectiveCartSelected());
        p.setUnit("个");
        p.setAttributeValue14(resolveAttributeValue14(ci, "0"));
        p.setRadix(resolveOrderRadix(ci, 1d));
        p.setAttributeValue13(resolveOrderAttributeValue13(ci, null));
        if (!StringHelper.isNull(ci.getId())) {
            p.setCartLineId(ci.getId());
        }
        if (!StringHelper.isNull(ci.getShelfLife())) {
            p.setShelfLife(ci.getShelfLife());
        }
        p.setWeight(resolveOrderWeight(ci, null));
        p.setFreeShipping(resolveOrderFreeShipping(ci, null));
        return p;
    }

    /**
     * 若 {@code shelfLife} 为空，则用非空白的 {@link ValladorProductBean#getAttributeValue8()} 补齐。
     */
    public static void syncShelfLifeOnListProduct(ValladorProductBean bean) {
        if (bean == null) {
            return;
        }
        // A shelfLife with non-whitespace text is kept; a whitespace-only one counts as empty and
        // can be replaced.
        if (!StringHelper.isNull(bean.getShelfLife()) && !bean.getShelfLife().trim().isEmpty()) {
            return;
        }
        String a8 = bean.getAttributeValue8();
        if (StringHelper.isNull(a8)) {
            return;
        }
        // A whitespace-only attributeValue8 is not copied, so shelfLife stays as it was.
        if (!a8.trim().isEmpty()) {
            bean.setShelfLife(a8);
        }
    }

    /**
     * 在 {@link #fromCartItem(CartListWrapBean.CartItemBean)} 基础上保留当前选中态。
     */
    public static ValladorProductBean fromCartItemForOrder(CartListWrapBean.CartItemBean ci) {
        ValladorProductBean p = fromCartItem(ci);
        if (p == null) {
            return null;
        }
        p.setTag(ci.isEffectiveCartSelected());
        return p;
    }

    /**
     * 按购物车条目设置订单件数（current_count / count），并同步其余订单相关字段。
     *
     * @param orderCountQuantity 条目未给出有效件数时使用的件数
     */
    public static void applyOrderFieldsFromCart(ValladorProductBean p, CartListWrapBean.CartItemBean ci,
            int orderCountQuantity) {
        if (p == null || ci == null) {
            return;
        }
        // The caller's quantity is used only when the cart entry has no positive count.
        final int orderCount = resolveOrderCount(ci, orderCountQuantity);
        p.setCurrent_count(orderCount);
        p.setCount(orderCount);
        applyCartMetaFieldsFromCart(p, ci);
    }

    /**
     * 从购物车条目同步订单相关字段，条目缺失时保留商品原值。
     */
    public static void applyCartMetaFieldsFromCart(ValladorProductBean p, CartListWrapBean.CartItemBean ci) {
        if (p == null || ci == null) {
            return;
        }
        // The product's own values serve as fallbacks; attributeValue14 still becomes "0" if both
        // are empty, and radix becomes 1.0 if the cart has none and the product's radix is not
        // positive.
        p.setAttributeValue14(resolveAttributeValue14(ci, p.getAttributeValue14()));
        p.setAttributeValue13(resolveOrderAttributeValue13(ci, p.getAttributeValue13()));
        p.setRadix(resolveOrderRadix(ci, p.getRadix()));
        p.setWeight(resolveOrderWeight(ci, p.getWeight()));
        p.setFreeShipping(resolveOrderFreeShipping(ci, p.getFreeShipping()));
    }

    /** 有效件数：优先条目的 count；否则用传入的 {@code quantity}，下限为 0。 */
    public static int resolveOrderCount(CartListWrapBean.CartItemBean ci, int quantity) {
        // Examples: count 3 gives 3; count 0 or null with quantity 5 gives 5; with quantity -2 it
        // gives 0.
        if (ci != null && ci.getCount() != null && ci.getCount() > 0) {
            return ci.getCount();
        }
        return Math.max(0, quantity);
    }

    public static double resolveOrderRadix(CartListWrapBean.CartItemBean ci, double fallback) {
        // A cart radix is returned as is, even zero or negative; only the fallback must be
        // positive. Cart radix null with fallback 0 gives 1.0.
        if (ci != null && ci.getRadix() != null) {
            return ci.getRadix();
        }
        if (fallback > 0) {
            return fallback;
        }
        return 1d;
    }

    /** 优先条目的 {@code attributeValue14}，其次 {@code fallback}，缺省 {@code "0"}。 */
    public static String resolveAttributeValue14(CartListWrapBean.CartItemBean ci, String fallback) {
        if (ci != null && !StringHelper.isNull(ci.getAttributeValue14())) {
            return ci.getAttributeValue14();
        }
        if (!StringHelper.isNull(fallback)) {
            return fallback;
        }
        return "0";
    }

    public static String resolveOrderAttributeValue13(CartListWrapBean.CartItemBean ci, String fallback) {
        if (ci != null && !StringHelper.isNull(ci.getAttributeValue13())) {
            return ci.getAttributeValue13();
        }
        return fallback;
    }

    public static Integer resolveOrderWeight(CartListWrapBean.CartItemBean ci, Integer fallback) {
        if (ci != null && ci.getWeight() != null) {
            return ci.getWeight();
        }
        return fallback;
    }

    public static String resolveOrderFreeShipping(CartListWrapBean.CartItemBean ci, String fallback) {
        if (ci != null && !StringHelper.isNull(ci.getFreeShipping())) {
            return ci.getFreeShipping();
        }
        return fallback;
    }

    /**
     * 通过 Gson 深拷贝商品；拷贝失败时返回原对象。
     */
    public static ValladorProductBean copyForOrderLine(ValladorProductBean source) {
        if (source == null) {
            return null;
        }
        // A JSON round trip gives a separate object, so later edits to the order line do not touch
        // the source; Gson skips transient and static fields. On any exception the caller gets the
        // same instance back, not a copy.
        try {
            Gson gson = new Gson();
            return gson.fromJson(gson.toJson(source), ValladorProductBean.class);
        } catch (Exception e) {
            return source;
        }
    }

    /**
     * 依次填充「起订数量 → 规格 → 有效期 → 溯源码 → 防伪码」；有值才展示。
     */
    public static void fillDetailRows(LinearLayout container, ValladorProductBean p) {
        if (container == null) {
            return;
        }
        // Old rows are cleared before the null check, so a null product leaves the container
        // empty.
        container.removeAllViews();
        if (p == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        List<Row> rows = buildRows(p);
        for (Row row : rows) {
            // Inflated with attachToRoot false so the container's layout params apply, then added
            // once, in row order.
            View v = inflater.inflate(R.layout.item_stock_detail_row, container, false);
            TextView tvLabel = v.findViewById(R.id.tv_label);
            TextView tvValue = v.findViewById(R.id.tv_value);
            tvLabel.setText(row.label);
            tvValue.setText(row.value);
            container.addView(v);
        }
    }

    private static List<Row> buildRows(ValladorProductBean p) {
        ArrayList<Row> list = new ArrayList<>();
        // The order of these calls is the display order. Minimum order and traceability rows
        // always appear, since their values are never null. The spec and anti-counterfeit sources
        // each add a separate row under the same label, so one label can appear up to three times.
        addRow(list, "起订数量", formatMoq(p.getAskPack(), p.getUnit()));
        addRow(list, "规格", emptyToDash(p.getSeoDescription()));
        addRow(list, "规格", emptyToDash(p.getAttributeValue6()));
        addRow(list, "规格", emptyToDash(p.getAttributeValue7()));
        addRow(list, "有效期", mergedShelfLifeForDisplay(p));
        addRow(list, "溯源码", traceabilityDisplay(p.getAttributeValue12()));
        addRow(list, "防伪码", emptyToDash(p.getAttributeValue9()));
        addRow(list, "防伪码", emptyToDash(p.getAttributeValue10()));
        addRow(list, "防伪码", emptyToDash(p.getAttributeValue11()));
        return list;
    }

    private static void addRow(List<Row> list, String label, String value) {
        // Rows whose value StringHelper.isNull flags, or whose value is a literal "-", are
        // skipped.
        if (StringHelper.isNull(value) || "-".equals(value)) {
            return;
        }
        list.add(new Row(label, value));
    }

    /**
     * Returns the first part StringHelper.isNull does not flag; a null array or all flagged parts
     * give "-".
     */
    private static String firstNonEmpty(String... parts) {
        if (parts == null) {
            return "-";
        }
        for (String s : parts) {
            if (!StringHelper.isNull(s)) {
                return s;
            }
        }
        return "-";
    }

    /**
     * Flagged values become null so addRow drops the row; other values pass through unchanged.
     */
    private static String emptyToDash(String s) {
        return StringHelper.isNull(s) ? null : s;
    }

    private static String formatMoq(int askPack, String unit) {
        // A zero or negative askPack is shown as 1: askPack 0 with unit "个" gives "按1个起订", and
        // askPack 5 gives "按5个起订".
        int n = askPack <= 0 ? 1 : askPack;
        return "按" + n + unit + "起订";
    }

    private static String traceabilityDisplay(Integer attributeValue12) {
        // Only the value 1 gives "有"; null or any other number gives "无". The null check comes
        // first so unboxing cannot throw.
        return attributeValue12 != null && attributeValue12 == 1 ? "有" : "无";
    }

    private static String shelfLifeOrNull(String raw) {
        if (StringHelper.isNull(raw)) {
            return null;
        }
        // Returns the trimmed text, so surrounding spaces are not shown, and whitespace-only input
        // counts as missing.
        String s = raw.trim();
        return s.isEmpty() ? null : s;
    }

    /**
     * 「有效期」一行：优先 {@code shelfLife}，为空再读 {@code attributeValue8}。
     */
    private static String mergedShelfLifeForDisplay(ValladorProductBean p) {
        // Only reads the bean, unlike syncShelfLifeOnListProduct, which writes shelfLife back.
        if (p == null) {
            return null;
        }
        String s = shelfLifeOrNull(p.getShelfLife());
        if (s != null) {
            return s;
        }
        return shelfLifeOrNull(p.getAttributeValue8());
    }

    /**
     * Immutable label/value pair that buildRows creates and fillDetailRows reads.
     */
    private static final class Row {
        final String label;
        final String value;

        Row(String label, String value) {
            this.label = label;
            this.value = value;
        }
    }
}
