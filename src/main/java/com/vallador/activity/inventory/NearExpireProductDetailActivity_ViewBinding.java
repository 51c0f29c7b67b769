/*
 * Connects the seven annotated view fields of the near-expiry detail screen to views found by id
 * under a root view, and clears them again on unbind. The stored target reference also marks
 * whether the bindings are still live.
 */
package com.vallador.activity.inventory;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallador.R;
import com.melvetix.ui.RoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NearExpireProductDetailActivity_ViewBinding implements Unbinder {
    private NearExpireProductDetailActivity target;

    public NearExpireProductDetailActivity_ViewBinding(NearExpireProductDetailActivity target) {
        // The one-argument form uses the activity's window decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    public NearExpireProductDetailActivity_ViewBinding(NearExpireProductDetailActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field when the id is missing or the view has
        // a different type, so the layout must contain all seven views.
        target.srl_content = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srl_content'", SmartRefreshLayout.class);
        target.rv_product = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rv_product'", RecyclerView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvShopType = Utils.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'tvShopType'", TextView.class);
        target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
        target.tv_near_expire = Utils.findRequiredViewAsType(source, R.id.tv_near_expire, "field 'tv_near_expire'", TextView.class);
    }

    @Override
    public void unbind() {
        NearExpireProductDetailActivity target = this.target;
        // A second call to unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are set to null.
        this.target = null;

        target.srl_content = null;
        target.rv_product = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvShopType = null;
        target.tvTotalCount = null;
        target.tv_near_expire = null;
    }
}
