/*
 * Renders cart items in a popup list and keeps a local per-product selection that it reports to
 * the host through listener interfaces. The selection is seeded lazily from each item's
 * server-side selected flag, on the first bind or the first public query, and then lives in
 * checkedMap. Each checkbox change, select-all toggle or quantity edit updates that map or the
 * item, then calls back the host with the row ids to sync and with a count/total summary that is
 * only sent when it changes. Items flagged by isAttributeValue2 are exclusive: a selected one
 * disables every row with a different product SN, and a non-empty ordinary selection disables
 * them. Call resetSelectionForNewData after replacing the data so the selection is rebuilt and the
 * next summary is always emitted.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.model.CartListWrapBean;
import com.vallador.ui.NumberChoiceViewCanZero;
import com.vallador.utils.CartQuantityHelper;
import com.vallador.utils.DialogHelp;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartPopupAdapter extends RecyclerView.Adapter<CartPopupAdapter.CartHolder> {

    private final Context context;
    /**
     * The list is held by reference, and binding and quantity edits write quantities back into its
     * items, so the host's items reflect those changes.
     */
    private final List<CartListWrapBean.CartItemBean> datas;

    /**
     * Local selection keyed by product id; an absent key reads as unchecked through isChecked.
     * Only initDefaultSelection clears and rebuilds it, while the checkbox and select-all paths
     * write single entries.
     */
    private final Map<String, Boolean> checkedMap = new HashMap<>();

    // 确保只在进入弹窗/刷新后初始化一次
    private boolean selectionInitDone = false;

    /**
     * Set while a checkbox is reverted from inside its own listener, so the change callback that
     * this fires again returns without touching checkedMap or notifying.
     */
    private boolean ignoreCheckChange = false;
    /**
     * Last summary sent to the listener; -1 never matches a real count or total, so after
     * construction or resetSelectionForNewData the next emit always fires.
     */
    private int lastSelectedKinds = -1;
    private double lastSelectedTotalPrice = -1d;
    /**
     * Guards that stop a second confirmation dialog from opening while one for the zero-quantity
     * or delete path is still showing; each is cleared by that dialog's button callbacks.
     */
    private boolean confirmingZero = false;
    private boolean confirmingDelete = false;

    /**
     * Called with the snapped quantity after a user edit, or with 0 once removal at zero is
     * confirmed.
     */
    public interface OnItemCountChangeListener {
        void onItemCountChange(CartListWrapBean.CartItemBean item, int newCount);
    }

    /**
     * Receives the number of selected marketable items and the sum of price times quantity over
     * them, only when either value changes.
     */
    public interface OnSelectionSummaryChangedListener {
        void onSelectionSummaryChanged(int selectedKinds, double selectedTotalPrice);
    }

    /**
     * Receives the row ids (id, or product id when id is empty) whose selection changed, plus the
     * new state; never called with an empty list.
     */
    public interface OnSelectionUpdateRequestListener {
        void onSelectionUpdateRequest(java.util.List<String> ids, boolean selected);
    }

    /**
     * Called after the user confirms deletion from the delete icon; the adapter does not remove
     * the item itself.
     */
    public interface OnCartItemDeleteRequestListener {
        void onCartItemDeleteRequest(CartListWrapBean.CartItemBean item);
    }

    public interface OnProductImageClickListener {
        void onProductImageClick(CartListWrapBean.CartItemBean item);
    }

    private OnItemCountChangeListener onItemCountChangeListener;
    private OnSelectionSummaryChangedListener onSelectionSummaryChangedListener;
    private OnSelectionUpdateRequestListener onSelectionUpdateRequestListener;
    private OnCartItemDeleteRequestListener onCartItemDeleteRequestListener;
    private OnProductImageClickListener onProductImageClickListener;

    public CartPopupAdapter(Context context, List<CartListWrapBean.CartItemBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setOnItemCountChangeListener(OnItemCountChangeListener listener) {
        this.onItemCountChangeListener = listener;
    }

    public void setOnSelectionSummaryChangedListener(OnSelectionSummaryChangedListener listener) {
        this.onSelectionSummaryChangedListener = listener;
    }

    public void setOnSelectionUpdateRequestListener(OnSelectionUpdateRequestListener listener) {
        this.onSelectionUpdateRequestListener = listener;
    }

    public void setOnCartItemDeleteRequestListener(OnCartItemDeleteRequestListener listener) {
        this.onCartItemDeleteRequestListener = listener;
    }

    public void setOnProductImageClickListener(OnProductImageClickListener listener) {
        this.onProductImageClickListener = listener;
    }

    /**
     * 弹窗重新进入/外部刷新数据后调用，允许下一次进入时重新初始化一次默认选中逻辑（仅轻量重置标记）
     */
    public void resetSelectionForNewData() {
        selectionInitDone = false;
        // 重置汇总缓存
        lastSelectedKinds = -1;
        lastSelectedTotalPrice = -1d;
    }

    @NonNull
    @Override
    public CartHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_cart_popup_product, parent, false);
        return new CartHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CartHolder holder, int position) {
        final CartListWrapBean.CartItemBean item = datas.get(position);

        // ===== 绑定基础信息 =====
        holder.tvName.setText(item.getPname());
        holder.tvDesc.setText(item.getSeoDescription());
        holder.tvPrice.setText("￥" + Util.getDoubleString(item.getPrice()) + "/个");

        // ===== 判断是否可加车 =====
        final boolean isMarketable = item.isEffectivelyMarketable();

        // ===== 下架显示标签 =====
        if (holder.tvOffShelf != null) {
            holder.tvOffShelf.setVisibility(isMarketable ? View.GONE : View.VISIBLE);
        }

        // ===== 文字颜色 =====
        int black = ContextCompat.getColor(context, R.color.black);
        int black40 = ContextCompat.getColor(context, R.color.black_40);
        int violet = ContextCompat.getColor(context, R.color.violet);

        holder.tvName.setTextColor(isMarketable ? black : black40);
        holder.tvDesc.setTextColor(black40);
        holder.tvPrice.setTextColor(isMarketable ? violet : black40);

        // ===== 店内价标签 =====
        holder.tvShopCanBuyText.setVisibility(item.isAttributeValue2() ? View.VISIBLE : View.GONE);

        // ===== 商品图片 =====
        Picasso.with(context)
                .load(item.getPimage())
                .resize(200, 200)
                .centerCrop()
                .placeholder(R.drawable.defaul_icon)
                .error(R.drawable.defaul_icon)
                .into(holder.ivProduct);

        // Reassigned on every bind so a recycled holder reports the item it now shows.
        holder.ivProduct.setOnClickListener(v -> {
            if (onProductImageClickListener != null) {
                onProductImageClickListener.onProductImageClick(item);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // ===== 默认选中逻辑（仅首次进入/刷新后初始化一次） =====
        if (!selectionInitDone) {
            // Seeding runs for the whole list on whichever row binds first, and may already emit a
            // summary before any row is drawn.
            initDefaultSelection();
        }

        // ===== 当前选中状态 =====
        int selectedKinds = computeSelectedKinds();
        String singleSn = computeSingleProductId();
        boolean hasSingle = computeHasSelectSingleProduct();

        // A non-marketable item is drawn unchecked even if checkedMap still holds true for it.
        boolean isChecked = isMarketable && isChecked(item.getProductId());

        // ===== 勾选处理 =====
        if (holder.cb != null) {
            // Detaching the old listener first keeps setChecked on a recycled holder from firing
            // the previous item's callback and writing its state into the wrong product.
            holder.cb.setOnCheckedChangeListener(null);

            boolean disable = shouldDisableItem(item, singleSn, hasSingle, selectedKinds);
            holder.cb.setEnabled(!disable);
            holder.cb.setChecked(isChecked);

            holder.cb.setOnCheckedChangeListener((buttonView, isChecked1) -> {
                if (ignoreCheckChange) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                    return;
                }

                // disable is captured at bind time; if a disabled row still reports a change, the
                // box is reset to the stored state under ignoreCheckChange so the nested callback
                // exits early.
                if (disable) {
                    ignoreCheckChange = true;
                    holder.cb.setChecked(isChecked(item.getProductId()));
                    ignoreCheckChange = false;
                    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                    return;
                }

                // Only this row is sent upstream, then every row is rebound because one change can
                // enable or disable others under the single rule, and the summary is re-emitted
                // last.
                checkedMap.put(item.getProductId(), isChecked1);
                notifySelectionUpdateRequest(buildIdsByItems(item), isChecked1);
                notifyDataSetChanged();
                emitSelectionSummaryChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            });
        }

        // ===== 数量控件 =====
        int step = CartQuantityHelper.safeAskPack(item.getAskPack());
        holder.subView.setBaseNum(step);

        int max = CartQuantityHelper.maxOrderQuantity(item.getAttributeValue3(), item.getAskPack());
        holder.subView.setMaxNum(max);
        holder.subView.setOutsideToast("不能超过最大订购数量");

        // The snapped quantity replaces the stored one on the item itself, without calling the
        // count listener, so the data list and the control agree.
        int qty = CartQuantityHelper.snapQuantityToStep(item.getQuantity(), item.getAttributeValue3(), item.getAskPack());
        if (qty != item.getQuantity()) {
            item.setQuantity(qty);
        }

        holder.subView.setNum(qty);

        holder.subView.setEditTextTextColor("#000000");
        holder.subView.setEditTextTextAppearanceBold(context);
        holder.subView.setEnabled(isMarketable);

        holder.subView.setOnNumChangeListener(new NumberChoiceViewCanZero.OnNumChangeListener() {
            @Override
            public void onNumChange(View view, int oldNum, int newNum) {
                // Checked live rather than through the bind-time flag; a non-marketable item's
                // control is pushed back to its stored quantity.
                if (!item.isEffectivelyMarketable()) {
                    holder.subView.setNum(item.getQuantity());
                    return;
                }

                final int oldQ = item.getQuantity();
                int corrected = CartQuantityHelper.snapQuantityToStep(newNum, item.getAttributeValue3(), item.getAskPack());

                // The control reports 0 coming from 0 while the item still has a positive stored
                // quantity; instead of committing zero, removal must be confirmed, and the return
                // below leaves the item unchanged until the user answers.
                if (oldNum == 0 && corrected == 0 && oldQ > 0) {
                    if (confirmingZero) return;
                    confirmingZero = true;

                    DialogHelp.showMsgTwoButtonTitle(
                            CartPopupAdapter.this.context,
                            "温馨提示",
                            "确认将该商品删除吗？",
                            "确定",
                            "取消",
                            new View.OnClickListener() {
                                // First callback: restores the previous quantity on the item and
                                // the control, and clears confirmingZero through notifyingReset.
                                @Override
                                public void onClick(View v) {
                                    item.setQuantity(oldQ);
                                    if (view instanceof NumberChoiceViewCanZero) {
                                        ((NumberChoiceViewCanZero) view).setNum(oldQ);
                                    }
                                    notifyingReset();
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Second callback: commits zero and hands it to the count
                                    // listener, which decides what removal means.
                                    item.setQuantity(0);
                                    if (onItemCountChangeListener != null) {
                                        onItemCountChangeListener.onItemCountChange(item, 0);
                                    }
                                    confirmingZero = false;
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                    return;
                }

                // Normal edits store the snapped value, which may differ from newNum, and report
                // that value.
                item.setQuantity(corrected);
                if (onItemCountChangeListener != null) {
                    onItemCountChangeListener.onItemCountChange(item, corrected);
                }
            }
        });

        if (holder.ivDelete != null) {
            holder.ivDelete.setOnClickListener(v -> {
                // Rows already at zero quantity, and repeat taps while a delete dialog is open,
                // are ignored apart from tracking.
                if (item.getQuantity() <= 0 || confirmingDelete) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                confirmingDelete = true;

                DialogHelp.showMsgTwoButtonTitle(
                        CartPopupAdapter.this.context,
                        "温馨提示",
                        "确认将该商品删除吗？",
                        "确定",
                        "取消",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // First callback only clears the guard; nothing is changed.
                                confirmingDelete = false;
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Second callback asks the host to delete; the item stays in the
                                // list until the host updates the data.
                                if (onCartItemDeleteRequestListener != null) {
                                    onCartItemDeleteRequestListener.onCartItemDeleteRequest(item);
                                }
                                confirmingDelete = false;
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /**
     * Products never put into checkedMap, or mapped to null, count as unchecked.
     */
    private boolean isChecked(String productId) {
        Boolean b = checkedMap.get(productId);
        return b != null && b;
    }

    /**
     * Called from the restore path of the zero-quantity dialog.
     */
    private void notifyingReset() {
        confirmingZero = false;
    }

    /**
     * 默认选中逻辑（仅首次初始化）：
     * 按接口返回的选中状态初始化 checkedMap，再按单品规则归一
     * （若存在选中的 attributeValue2 商品，只保留第一个，其余商品都不选），最后刷新汇总。
     */
    private void initDefaultSelection() {
        // Set first so that binds and public queries running during or after seeding, including
        // any made from the summary listener, do not seed again.
        selectionInitDone = true;

        // Clearing first drops entries for products no longer in the list.
        checkedMap.clear();
        if (datas != null) {
            // 读取接口返回的选中状态作为初始化默认选中，后面再按本地规则归一
            for (CartListWrapBean.CartItemBean item : datas) {
                if (item == null) continue;
                checkedMap.put(item.getProductId(), item.isEffectiveCartSelected());
            }
        }

        // 若有选中的 attributeValue2，只保留第一个，其余商品都不选
        normalizeSelectionForSingleRule();

        // 汇总一次，刷新总数/总价
        emitSelectionSummaryChanged();
    }

    /**
     * Example: A (single, checked, SN S1), B (ordinary, checked), C (single, checked, SN S2): A is
     * found first, so A stays true and B and C become false. If no marketable single is checked,
     * the server selection is kept as it is, leaving any checked ordinary items selected.
     */
    private void normalizeSelectionForSingleRule() {
        if (datas == null || datas.size() == 0) return;

        String keepSingleSn = "";
        boolean found = false;

        // 先找到第一个 attributeValue2 且 checked=true 的作为唯一单品
        for (CartListWrapBean.CartItemBean item : datas) {
            if (item != null && item.isEffectivelyMarketable() && item.isAttributeValue2() && isChecked(item.getProductId())) {
                keepSingleSn = item.getProductSn();
                found = true;
                break;
            }
        }

        // 如果没找到任何单品选中，就不强制清零（允许默认单品都不选中）
        if (!found) return;

        // 只保留该单品的选中，其余商品一律不选
        for (CartListWrapBean.CartItemBean item : datas) {
            if (item == null) continue;
            // Matching by SN keeps every checked marketable single row that shares the first one's
            // SN, not only that row.
            boolean shouldKeep = item.isEffectivelyMarketable() && item.isAttributeValue2()
                    && keepSingleSn != null && keepSingleSn.equals(item.getProductSn())
                    && isChecked(item.getProductId());
            checkedMap.put(item.getProductId(), shouldKeep);
        }
    }

    /**
     * Returns the SN of the first checked marketable single item, or an empty string when there is
     * none.
     */
    private String computeSingleProductId() {
        if (datas == null) return "";
        for (CartListWrapBean.CartItemBean item : datas) {
            if (item != null && item.isEffectivelyMarketable() && item.isAttributeValue2() && isChecked(item.getProductId())) {
                return item.getProductSn();
            }
        }
        return "";
    }

    /**
     * Same scan as computeSingleProductId, answering only whether such an item exists.
     */
    private boolean computeHasSelectSingleProduct() {
        if (datas == null) return false;
        for (CartListWrapBean.CartItemBean item : datas) {
            if (item != null && item.isEffectivelyMarketable() && item.isAttributeValue2() && isChecked(item.getProductId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts checked rows, ignoring any checked row that is not marketable.
     */
    private int computeSelectedKinds() {
        int kinds = 0;
        for (CartListWrapBean.CartItemBean item : datas) {
            if (item != null && item.isEffectivelyMarketable() && isChecked(item.getProductId())) kinds++;
        }
        return kinds;
    }

    /**
     * Example: with a single of SN S1 selected, every row whose SN is not S1 is disabled while the
     * S1 row stays enabled so it can be unchecked; with two ordinary rows selected, every single
     * row is disabled; with nothing selected, only non-marketable rows are disabled.
     */
    private boolean shouldDisableItem(CartListWrapBean.CartItemBean item, String singleSn, boolean hasSingle, int selectedKinds) {
        if (item == null) return false;
        if (!item.isEffectivelyMarketable()) return true;
        if (item.isAttributeValue2() && selectedKinds > 0 && !hasSingle) return true;
        return hasSingle && singleSn != null && !singleSn.equals(item.getProductSn());
    }

    private void emitSelectionSummaryChanged() {
        if (onSelectionSummaryChangedListener == null || datas == null) return;

        int selectedKinds = computeSelectedKinds();
        // Example: checked marketable rows priced 2.5 × 4 and 10 × 1 give kinds 2 and a total of
        // 20.0.
        double selectedTotalPrice = 0;

        for (CartListWrapBean.CartItemBean item : datas) {
            if (item != null && item.isEffectivelyMarketable() && isChecked(item.getProductId())) {
                selectedTotalPrice += item.getPrice() * item.getQuantity();
            }
        }

        // Skips the callback when neither value moved, so rebinding rows does not call the host
        // again with the same summary.
        if (selectedKinds == lastSelectedKinds && Double.compare(selectedTotalPrice, lastSelectedTotalPrice) == 0) {
            return;
        }

        lastSelectedKinds = selectedKinds;
        lastSelectedTotalPrice = selectedTotalPrice;
        onSelectionSummaryChangedListener.onSelectionSummaryChanged(selectedKinds, selectedTotalPrice);
    }

    /**
     * True when any marketable ordinary (non-single) item exists, regardless of selection; it
     * decides which select-all branch applies.
     */
    public boolean hasNonSingleProducts() {
        ensureSelectionInitialized();
        if (datas == null) return false;

        for (CartListWrapBean.CartItemBean item : datas) {
            if (item != null && item.isEffectivelyMarketable() && !item.isAttributeValue2()) {
                return true;
            }
        }
        return false;
    }

    public boolean isSelectableAllChecked() {
        ensureSelectionInitialized();

        if (datas == null || datas.size() == 0) return false;

        // A selected single counts as everything selected, since nothing else can be selected
        // alongside it.
        if (computeHasSelectSingleProduct()) {
            return true;
        }

        boolean hasNonSingle = hasNonSingleProducts();
        boolean any = false;

        for (CartListWrapBean.CartItemBean item : datas) {
            if (item == null) continue;
            if (!item.isEffectivelyMarketable()) continue;

            // When ordinary items exist, singles are outside the select-all scope. Example: A
            // ordinary checked, B ordinary unchecked, C single gives false because of B.
            if (hasNonSingle && item.isAttributeValue2()) continue;

            any = true;
            if (!isChecked(item.getProductId())) {
                return false;
            }
        }

        // 只有当真的存在可参与全选的商品时，才允许显示“已全选”
        return any;
    }

    /**
     * Applies select-all or deselect-all under the single rule, updates checkedMap and sends the
     * affected ids upstream in one request.
     */
    public void toggleSelectAllByRule(boolean isCheck) {
        ensureSelectionInitialized();

        if (datas == null) return;

        boolean hasNonSingle = hasNonSingleProducts();

        // ===== 仅单品时：全选=选中第一个单品；取消=取消全部 =====
        if (!hasNonSingle) {
            ArrayList<CartListWrapBean.CartItemBean> hitItems = new ArrayList<>();

            // 先清空所有
            for (CartListWrapBean.CartItemBean item : datas) {
                if (item == null) continue;
                // Every row is cleared first, non-marketable ones included, so at most one single
                // remains selected afterwards.
                checkedMap.put(item.getProductId(), false);
            }

            // 再按需选中第一个单品
            if (isCheck) {
                CartListWrapBean.CartItemBean singleItem = null;
                for (CartListWrapBean.CartItemBean item : datas) {
                    if (item == null) continue;
                    if (item.isEffectivelyMarketable() && item.isAttributeValue2()) {
                        singleItem = item;
                        break;
                    }
                }
                if (singleItem != null) {
                    checkedMap.put(singleItem.getProductId(), true);
                    hitItems.add(singleItem);
                }
            } else {
                // 取消全选：上面已经清空，命中列表取全部可售商品
                for (CartListWrapBean.CartItemBean item : datas) {
                    if (item != null && item.isEffectivelyMarketable()) {
                        hitItems.add(item);
                    }
                }
                // With no marketable rows, the deselect request still names every row so the host
                // can clear them.
                if (hitItems.isEmpty()) {
                    // 兜底：取全部商品
                    for (CartListWrapBean.CartItemBean item : datas) {
                        if (item != null) {
                            hitItems.add(item);
                        }
                    }
                }
            }

            notifySelectionUpdateRequest(buildIdsByItems(hitItems), isCheck);
            notifyDataSetChanged();
            emitSelectionSummaryChanged(); // 注意：仅单品分支依然要刷新汇总文案
            return;
        }

        // ===== 有非单品时：只提交本次命中部分 =====
        ArrayList<CartListWrapBean.CartItemBean> hitItems = new ArrayList<>();

        for (CartListWrapBean.CartItemBean item : datas) {
            if (item == null) continue;

            // Non-marketable and single rows are always cleared locally, but they are only
            // included in the request when deselecting; selecting sends only the ordinary
            // marketable rows.
            if (!item.isEffectivelyMarketable()) {
                checkedMap.put(item.getProductId(), false);
                if (!isCheck) {
                    hitItems.add(item); // 本次需要同步“非selectable”
                }
                continue;
            }

            if (hasNonSingle && item.isAttributeValue2()) {
                checkedMap.put(item.getProductId(), false);
                if (!isCheck) {
                    hitItems.add(item); // 取消全选时，本次需要同步单品
                }
                continue;
            }

            checkedMap.put(item.getProductId(), isCheck);
            hitItems.add(item); // 本次参与全选/取消全选的范围
        }

        notifySelectionUpdateRequest(buildIdsByItems(hitItems), isCheck);
        notifyDataSetChanged();
        emitSelectionSummaryChanged();
    }

    /**
     * Returns early when there is no listener or nothing to send, so empty id lists never reach
     * the host.
     */
    private void notifySelectionUpdateRequest(java.util.List<String> ids, boolean selected) {
        if (onSelectionUpdateRequestListener == null) return;
        if (ids == null || ids.size() == 0) return;
        onSelectionUpdateRequestListener.onSelectionUpdateRequest(ids, selected);
    }

    /**
     * Public queries call this so they see seeded state even before any row has been bound.
     */
    private void ensureSelectionInitialized() {
        if (!selectionInitDone) {
            initDefaultSelection();
        }
    }

    /**
     * Prefers the cart row id and falls back to the product id when it is null or empty; an item
     * with neither is left out, so the list may be empty.
     */
    private java.util.List<String> buildIdsByItems(CartListWrapBean.CartItemBean item) {
        java.util.List<String> list = new java.util.ArrayList<>();
        if (item == null) return list;
        String id = item.getId();
        if (id == null || id.length() == 0) id = item.getProductId();
        if (id != null && id.length() > 0) list.add(id);
        return list;
    }

    /**
     * Same id choice applied to each item, skipping null items.
     */
    private java.util.List<String> buildIdsByItems(java.util.List<CartListWrapBean.CartItemBean> items) {
        java.util.List<String> list = new java.util.ArrayList<>();
        if (items == null) return list;
        for (CartListWrapBean.CartItemBean it : items) {
            if (it == null) continue;
            String id = it.getId();
            if (id == null || id.length() == 0) id = it.getProductId();
            if (id != null && id.length() > 0) list.add(id);
        }
        return list;
    }


    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * tvOffShelf, cb and ivDelete are null-checked at bind, so layouts without those views still
     * bind.
     */
    static class CartHolder extends RecyclerView.ViewHolder {
        ImageView ivProduct;
        CheckBox cb;
        TextView tvName;
        TextView tvDesc;
        TextView tvOffShelf;
        TextView tvShopCanBuyText;
        TextView tvPrice;
        NumberChoiceViewCanZero subView;
        ImageView ivDelete;

        public CartHolder(@NonNull View itemView) {
            super(itemView);
            ivProduct = itemView.findViewById(R.id.iv_product);
            cb = itemView.findViewById(R.id.checkbox);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            tvOffShelf = itemView.findViewById(R.id.tv_off_shelf);
            tvShopCanBuyText = itemView.findViewById(R.id.tv_shop_can_buy_text);
            tvPrice = itemView.findViewById(R.id.tv_price);
            subView = itemView.findViewById(R.id.subView);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }
    }
}
