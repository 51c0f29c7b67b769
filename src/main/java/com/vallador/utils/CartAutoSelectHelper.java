/*
 * Makes a cart selection match the select-all rule and pushes the difference through a Host.
 * autoSelectLikeSelectAll sorts items into ids to select and to deselect, compares them with the
 * items' current flags, and if they differ updates local state before asking the host to send
 * updates. Line ids come from getId, falling back to getProductId, and duplicates or empty ids are
 * dropped.
 */
package com.vallador.utils;

import com.vallador.model.CartListWrapBean;
import com.melvetix.utils.StringHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 与「全选」一致的购物车自动选中逻辑（有可选商品则选中全部可选；若仅 Other 可选则只保留一条 Other 为选中）。
 */
public final class CartAutoSelectHelper {

    /**
     * Callbacks run in this order: local deselect, local select, afterLocalSelectionChanged, then
     * update requests for the deselected and then the selected ids.
     */
    public interface Host {
        void applyLocalSelected(List<String> lineIds, boolean selected);

        void requestUpdateSelected(List<String> lineIds, boolean selected);

        void afterLocalSelectionChanged();
    }

    private CartAutoSelectHelper() {
    }

    /**
     * 仅当 {@code hasAutoselected == true} 时处理自动选中。
     *
     * @return 是否已处理
     */
    public static boolean tryAutoSelectAfterBind(boolean hasAutoselected, boolean skipAutoSelect, List<CartListWrapBean.CartItemBean> listItems,
                                                  Host host) {
        // Returns true whenever hasAutoselected is set, even when skipAutoSelect leaves the cart
        // untouched.
        if (!hasAutoselected) {
            return false;
        }
        if (skipAutoSelect) {
            return true;
        }
        autoSelectLikeSelectAll(listItems, host);
        return true;
    }

    public static void autoSelectLikeSelectAll(List<CartListWrapBean.CartItemBean> allItems, Host host) {
        if (host == null || allItems == null || allItems.isEmpty()) {
            return;
        }
        // A normal item is one that is effectively marketable and not isAttributeValue2.
        boolean hasNormal = false;
        for (CartListWrapBean.CartItemBean i : allItems) {
            if (i != null && i.isEffectivelyMarketable() && !i.isAttributeValue2()) {
                hasNormal = true;
                break;
            }
        }
        List<String> selectIds = new ArrayList<>();
        List<String> deselectIds = new ArrayList<>();
        // With no normal item only the first marketable isAttributeValue2 item is selected and
        // later ones deselected; unmarketable items are left out of both lists here. Example:
        // marketable B1 and B2, both isAttributeValue2, give select [B1], deselect [B2].
        if (!hasNormal) {
            CartListWrapBean.CartItemBean defaultOther = null;
            for (CartListWrapBean.CartItemBean i : allItems) {
                if (i == null || !i.isEffectivelyMarketable() || !i.isAttributeValue2()) {
                    continue;
                }
                if (defaultOther == null) {
                    defaultOther = i;
                } else {
                    appendLineId(deselectIds, i);
                }
            }
            if (defaultOther != null) {
                appendLineId(selectIds, defaultOther);
            }
        } else {
            // Otherwise every marketable normal item is selected and all other items deselected: A
            // normal, B isAttributeValue2, C unmarketable give select [A], deselect [B, C].
            for (CartListWrapBean.CartItemBean i : allItems) {
                if (i == null) {
                    continue;
                }
                if (!i.isEffectivelyMarketable()) {
                    appendLineId(deselectIds, i);
                } else if (i.isAttributeValue2()) {
                    appendLineId(deselectIds, i);
                } else {
                    appendLineId(selectIds, i);
                }
            }
        }
        if (selectIds.isEmpty() && deselectIds.isEmpty()) {
            return;
        }
        // When the cart already matches, only afterLocalSelectionChanged runs and no update is
        // requested.
        if (isSelectionMatch(allItems, selectIds, deselectIds)) {
            host.afterLocalSelectionChanged();
            return;
        }
        if (!deselectIds.isEmpty()) {
            host.applyLocalSelected(deselectIds, false);
        }
        if (!selectIds.isEmpty()) {
            host.applyLocalSelected(selectIds, true);
        }
        host.afterLocalSelectionChanged();
        if (!deselectIds.isEmpty()) {
            host.requestUpdateSelected(deselectIds, false);
        }
        if (!selectIds.isEmpty()) {
            host.requestUpdateSelected(selectIds, true);
        }
    }

    public static void appendLineId(List<String> lineIds, CartListWrapBean.CartItemBean i) {
        if (lineIds == null || i == null) {
            return;
        }
        String id = i.getId();
        if (StringHelper.isNull(id)) {
            id = i.getProductId();
        }
        if (!StringHelper.isNull(id) && !lineIds.contains(id)) {
            lineIds.add(id);
        }
    }

    /**
     * A selected id must report isEffectiveCartSelected while a deselected id is checked against
     * isSelected; items with no id are skipped and a null list counts as a mismatch.
     */
    public static boolean isSelectionMatch(List<CartListWrapBean.CartItemBean> allItems, List<String> selectIds,
                                           List<String> deselectIds) {
        if (allItems == null) {
            return false;
        }
        for (CartListWrapBean.CartItemBean i : allItems) {
            if (i == null) {
                continue;
            }
            String id = !StringHelper.isNull(i.getId()) ? i.getId() : i.getProductId();
            if (StringHelper.isNull(id)) {
                continue;
            }
            if (selectIds != null && selectIds.contains(id) && !i.isEffectiveCartSelected()) {
                return false;
            }
            if (deselectIds != null && deselectIds.contains(id) && i.isSelected()) {
                return false;
            }
        }
        return true;
    }
}
