/*
 * Binds a HouseProductDetailActivity to ten views in its layout. The constructor looks up each
 * view by resource id, casts it to the expected type and stores it in the matching activity field.
 * unbind sets those fields back to null. The one-argument constructor searches the window's decor
 * view, so the activity's content view must already be set. A view that is missing or of another
 * type makes the lookup fail instead of leaving a null field.
 */
package com.vallador.activity.inventory;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallador.R;
import com.melvetix.ui.RoundImageView;

public class HouseProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is dropped in unbind so this object stops referring to it.
   */
  private HouseProductDetailActivity target;

  public HouseProductDetailActivity_ViewBinding(HouseProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseProductDetailActivity_ViewBinding(HouseProductDetailActivity target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundImageView.class);
    target.tvShopType = Utils.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'tvShopType'", TextView.class);
    target.tvNums = Utils.findRequiredViewAsType(source, R.id.tv_nums, "field 'tvNums'", TextView.class);
    target.tvStockType = Utils.findRequiredViewAsType(source, R.id.tv_stock_type, "field 'tvStockType'", TextView.class);
    target.tvStockName = Utils.findRequiredViewAsType(source, R.id.tv_stock_name, "field 'tvStockName'", TextView.class);
    target.tvCrateDate = Utils.findRequiredViewAsType(source, R.id.tv_crate_date, "field 'tvCrateDate'", TextView.class);
    target.tvTradeNum = Utils.findRequiredViewAsType(source, R.id.tv_trade_num, "field 'tvTradeNum'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvTradeType = Utils.findRequiredViewAsType(source, R.id.tv_trade_type, "field 'tvTradeType'", TextView.class);
  }

  @Override
  public void unbind() {
    HouseProductDetailActivity target = this.target;
    // A null target means unbind has already run, so a repeated call fails at once instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so even a partial clear leaves this binding
    // unusable for a second unbind.
    this.target = null;

    target.ivAvatar = null;
    target.tvShopType = null;
    target.tvNums = null;
    target.tvStockType = null;
    target.tvStockName = null;
    target.tvCrateDate = null;
    target.tvTradeNum = null;
    target.tvStock = null;
    target.tvNote = null;
    target.tvTradeType = null;
  }
}
