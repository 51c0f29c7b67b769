/*
 * Shows one row per merged SKU from a list that the scan screen replaces in full through setData.
 * Each row shows the SKU after a prefix, the product name and the summed count, and a null SKU or
 * name is shown as empty text.
 */
package com.vallador.activity.shipping_order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 合并展示：同一 SKU 多次扫码接口成功后数量累加（数据由 {@link ScanQRCodeActivityNew} 维护）。
 */
public class ScanReceiveMergedAdapter extends RecyclerView.Adapter<ScanReceiveMergedAdapter.Holder> {

    /** 列表项 */
    public interface ItemBean {
        String getSku();

        String getProductName();

        int getScanCount();
    }

    private final List<ItemBean> data = new ArrayList<>();

    /**
     * Copies the given items into the adapter's own list and redraws everything; a null argument
     * leaves the list empty.
     */
    public void setData(List<? extends ItemBean> newData) {
        data.clear();
        if (newData != null) {
            data.addAll(newData);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scan_receive_merged, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ItemBean item = data.get(position);
        String sku = item.getSku();
        // A null SKU still shows the prefix, as "SKU: " with nothing after it.
        holder.tvSku.setText("SKU: " + (sku == null ? "" : sku));
        holder.tvName.setText(item.getProductName() != null ? item.getProductName() : "");
        holder.tvCount.setText(String.valueOf(item.getScanCount()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvSku;
        final TextView tvName;
        final TextView tvCount;

        Holder(@NonNull View itemView) {
            super(itemView);
            tvSku = itemView.findViewById(R.id.tv_sku);
            tvName = itemView.findViewById(R.id.tv_product_name);
            tvCount = itemView.findViewById(R.id.tv_scan_count);
        }
    }
}
