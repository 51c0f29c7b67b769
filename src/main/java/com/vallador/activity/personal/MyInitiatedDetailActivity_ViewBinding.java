/*
 * Connects MyInitiatedDetailActivity to its layout: the constructor looks up each view by id,
 * checks its type, stores it in the matching activity field, and attaches a debounced click
 * handler to the submit view that calls onViewClicked. unbind reverses this by nulling the fields
 * and the listener so the activity no longer holds the views. Binding must happen before the
 * activity reads any of these fields, and unbind may be called only once.
 */
package com.vallador.activity.personal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallador.R;
import com.vallador.ui.RecyclerScrollView;
import com.melvetix.ui.RoundImageView;

public class MyInitiatedDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a second unbind throw.
   */
  private MyInitiatedDetailActivity target;

  /**
   * The submit view is kept apart from the target's field so unbind can still remove its listener
   * after the fields are cleared.
   */
  private View tvSubmitView;

  /**
   * Uses the window's decor view as the root, so every id is searched in the activity's full view
   * tree.
   */
  public MyInitiatedDetailActivity_ViewBinding(MyInitiatedDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyInitiatedDetailActivity_ViewBinding(final MyInitiatedDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, using the
    // quoted text to name the field in the error.
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.tvShopType = Utils.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'tvShopType'", TextView.class);
    target.tvShopOwner = Utils.findRequiredViewAsType(source, R.id.tv_shop_owner, "field 'tvShopOwner'", TextView.class);
    target.tvOverflowReason = Utils.findRequiredViewAsType(source, R.id.tv_overflow_reason, "field 'tvOverflowReason'", TextView.class);
    target.rvProductList = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rvProductList'", RecyclerView.class);
    target.tvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'tvProductNum'", TextView.class);
    target.tvProductValue = Utils.findRequiredViewAsType(source, R.id.tv_product_value, "field 'tvProductValue'", TextView.class);
    target.ivInitiater = Utils.findRequiredViewAsType(source, R.id.iv_initiater, "field 'ivInitiater'", RoundImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvShoper = Utils.findRequiredViewAsType(source, R.id.tv_shoper, "field 'tvShoper'", TextView.class);
    target.ivReviewer = Utils.findRequiredViewAsType(source, R.id.iv_reviewer, "field 'ivReviewer'", RoundImageView.class);
    target.tvReviewer = Utils.findRequiredViewAsType(source, R.id.tv_reviewer, "field 'tvReviewer'", TextView.class);
    target.tvReviewerName = Utils.findRequiredViewAsType(source, R.id.tv_reviewer_name, "field 'tvReviewerName'", TextView.class);
    target.ivCustomer = Utils.findRequiredViewAsType(source, R.id.iv_customer, "field 'ivCustomer'", RoundImageView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.ivOptionCenter = Utils.findRequiredViewAsType(source, R.id.iv_option_center, "field 'ivOptionCenter'", RoundImageView.class);
    target.tvOptionCenter = Utils.findRequiredViewAsType(source, R.id.tv_option_center, "field 'tvOptionCenter'", TextView.class);
    target.rsv = Utils.findRequiredViewAsType(source, R.id.rsv, "field 'rsv'", RecyclerScrollView.class);
    // Looked up without a cast first because the same view both fills tvSubmit and receives the
    // click listener; the message names both uses.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // one tap starts at most one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();;
      }
    });
    target.tvWaitReviewer = Utils.findRequiredViewAsType(source, R.id.tv_wait_reviewer, "field 'tvWaitReviewer'", TextView.class);
    target.ivWaiticon = Utils.findRequiredViewAsType(source, R.id.iv_waiticon, "field 'ivWaiticon'", ImageView.class);
    target.ivReviewStatus = Utils.findRequiredViewAsType(source, R.id.iv_review_status, "field 'ivReviewStatus'", ImageView.class);
    target.ivInitiaterStatus = Utils.findRequiredViewAsType(source, R.id.iv_initiater_status, "field 'ivInitiaterStatus'", ImageView.class);
    target.rvInitiater = Utils.findRequiredViewAsType(source, R.id.rv_initiater, "field 'rvInitiater'", RelativeLayout.class);
    target.ivReviewerStatus = Utils.findRequiredViewAsType(source, R.id.iv_reviewer_status, "field 'ivReviewerStatus'", ImageView.class);
    target.rvReviewer = Utils.findRequiredViewAsType(source, R.id.rv_reviewer, "field 'rvReviewer'", RelativeLayout.class);
    target.ivLevel1 = Utils.findRequiredViewAsType(source, R.id.iv_level_1, "field 'ivLevel1'", ImageView.class);
    target.ivCustomerStatus = Utils.findRequiredViewAsType(source, R.id.iv_customer_status, "field 'ivCustomerStatus'", ImageView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.ivLevel2 = Utils.findRequiredViewAsType(source, R.id.iv_level_2, "field 'ivLevel2'", ImageView.class);
    target.ivOptionCenterStatus = Utils.findRequiredViewAsType(source, R.id.iv_option_center_status, "field 'ivOptionCenterStatus'", ImageView.class);
    target.tvOptionCenterName = Utils.findRequiredViewAsType(source, R.id.tv_option_center_name, "field 'tvOptionCenterName'", TextView.class);
    target.tvReject = Utils.findRequiredViewAsType(source, R.id.tv_reject, "field 'tvReject'", TextView.class);
    target.llReject = Utils.findRequiredViewAsType(source, R.id.ll_reject, "field 'llReject'", LinearLayout.class);
    // flContent is the container later handed to LoadView when a cancel request is sent.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  /**
   * Clears target before touching the fields, so a second call fails at the check rather than on
   * half-cleared state.
   */
  @Override
  public void unbind() {
    MyInitiatedDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views of the layout.
    target.tvLine = null;
    target.tvShopType = null;
    target.tvShopOwner = null;
    target.tvOverflowReason = null;
    target.rvProductList = null;
    target.tvProductNum = null;
    target.tvProductValue = null;
    target.ivInitiater = null;
    target.tvState = null;
    target.tvDate = null;
    target.tvShoper = null;
    target.ivReviewer = null;
    target.tvReviewer = null;
    target.tvReviewerName = null;
    target.ivCustomer = null;
    target.tvCustomer = null;
    target.ivOptionCenter = null;
    target.tvOptionCenter = null;
    target.rsv = null;
    target.tvSubmit = null;
    target.tvWaitReviewer = null;
    target.ivWaiticon = null;
    target.ivReviewStatus = null;
    target.ivInitiaterStatus = null;
    target.rvInitiater = null;
    target.ivReviewerStatus = null;
    target.rvReviewer = null;
    target.ivLevel1 = null;
    target.ivCustomerStatus = null;
    target.tvCustomerName = null;
    target.ivLevel2 = null;
    target.ivOptionCenterStatus = null;
    target.tvOptionCenterName = null;
    target.tvReject = null;
    target.llReject = null;
    target.flContent = null;

    // Removing the listener also drops the anonymous handler's reference to the activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
