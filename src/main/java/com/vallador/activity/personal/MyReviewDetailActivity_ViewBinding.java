/*
 * Wires MyReviewDetailActivity's view fields and its two click handlers to a view hierarchy, using
 * Butter Knife's Unbinder contract. The constructor looks up each required view by id under a
 * source view and stores it in the activity's field. It attaches debounced click listeners to the
 * refuse and agree views, and both forward to the activity's onViewClicked. Those two views are
 * also kept here so unbind can detach their listeners. unbind clears every field and may be called
 * only once per binding.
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
import com.melvetix.ui.RoundImageView;

public class MyReviewDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; unbind sets it to null, and its null check
   * uses that to reject a second call.
   */
  private MyReviewDetailActivity target;

  /**
   * Holds the tv_refuse view so unbind can still remove its click listener after the activity's
   * own field has been nulled.
   */
  private View view7f090de4;

  /**
   * Holds the tv_agree view for the same reason as the refuse view above.
   */
  private View view7f090b32;

  public MyReviewDetailActivity_ViewBinding(MyReviewDetailActivity target) {
    // Searches the window's decor view, so every id is found anywhere in the activity's hierarchy;
    // the content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MyReviewDetailActivity_ViewBinding(final MyReviewDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException if the id is absent or the view has
    // another type. The quoted description names the field in that error.
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.ivWaiticon = Utils.findRequiredViewAsType(source, R.id.iv_waiticon, "field 'ivWaiticon'", ImageView.class);
    target.tvWaitReviewer = Utils.findRequiredViewAsType(source, R.id.tv_wait_reviewer, "field 'tvWaitReviewer'", TextView.class);
    target.tvShopType = Utils.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'tvShopType'", TextView.class);
    target.tvShopOwner = Utils.findRequiredViewAsType(source, R.id.tv_shop_owner, "field 'tvShopOwner'", TextView.class);
    target.tvOverflowReason = Utils.findRequiredViewAsType(source, R.id.tv_overflow_reason, "field 'tvOverflowReason'", TextView.class);
    target.rvProductList = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rvProductList'", RecyclerView.class);
    target.tvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'tvProductNum'", TextView.class);
    target.tvProductValue = Utils.findRequiredViewAsType(source, R.id.tv_product_value, "field 'tvProductValue'", TextView.class);
    target.ivInitiater = Utils.findRequiredViewAsType(source, R.id.iv_initiater, "field 'ivInitiater'", RoundImageView.class);
    target.ivInitiaterStatus = Utils.findRequiredViewAsType(source, R.id.iv_initiater_status, "field 'ivInitiaterStatus'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvShoper = Utils.findRequiredViewAsType(source, R.id.tv_shoper, "field 'tvShoper'", TextView.class);
    target.rvInitiater = Utils.findRequiredViewAsType(source, R.id.rv_initiater, "field 'rvInitiater'", RelativeLayout.class);
    target.ivReviewer = Utils.findRequiredViewAsType(source, R.id.iv_reviewer, "field 'ivReviewer'", RoundImageView.class);
    target.ivReviewerStatus = Utils.findRequiredViewAsType(source, R.id.iv_reviewer_status, "field 'ivReviewerStatus'", ImageView.class);
    target.tvReviewer = Utils.findRequiredViewAsType(source, R.id.tv_reviewer, "field 'tvReviewer'", TextView.class);
    target.tvReviewerName = Utils.findRequiredViewAsType(source, R.id.tv_reviewer_name, "field 'tvReviewerName'", TextView.class);
    target.ivLevel1 = Utils.findRequiredViewAsType(source, R.id.iv_level_1, "field 'ivLevel1'", ImageView.class);
    target.rvReviewer = Utils.findRequiredViewAsType(source, R.id.rv_reviewer, "field 'rvReviewer'", RelativeLayout.class);
    target.ivCustomer = Utils.findRequiredViewAsType(source, R.id.iv_customer, "field 'ivCustomer'", RoundImageView.class);
    target.ivCustomerStatus = Utils.findRequiredViewAsType(source, R.id.iv_customer_status, "field 'ivCustomerStatus'", ImageView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.ivLevel2 = Utils.findRequiredViewAsType(source, R.id.iv_level_2, "field 'ivLevel2'", ImageView.class);
    target.ivOptionCenter = Utils.findRequiredViewAsType(source, R.id.iv_option_center, "field 'ivOptionCenter'", RoundImageView.class);
    target.ivOptionCenterStatus = Utils.findRequiredViewAsType(source, R.id.iv_option_center_status, "field 'ivOptionCenterStatus'", ImageView.class);
    target.tvOptionCenter = Utils.findRequiredViewAsType(source, R.id.tv_option_center, "field 'tvOptionCenter'", TextView.class);
    target.tvOptionCenterName = Utils.findRequiredViewAsType(source, R.id.tv_option_center_name, "field 'tvOptionCenterName'", TextView.class);
    // Click-bound views are first fetched as a plain View and cast separately, so the same
    // reference can be both stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_refuse, "field 'tvRefuse' and method 'onViewClicked'");
    target.tvRefuse = Utils.castView(view, R.id.tv_refuse, "field 'tvRefuse'", TextView.class);
    view7f090de4 = view;
    // The debouncing listener drops rapid repeat clicks, so one burst of taps reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Refuse and agree both call the same handler, so onViewClicked must tell them apart by
        // the clicked view, for example by its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    view7f090b32 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llWaitReview = Utils.findRequiredViewAsType(source, R.id.ll_wait_review, "field 'llWaitReview'", LinearLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Reads into a local first so this.target can be cleared before the fields; a second unbind
    // then finds null and throws instead of running twice.
    MyReviewDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views after unbinding.
    target.tvLine = null;
    target.ivWaiticon = null;
    target.tvWaitReviewer = null;
    target.tvShopType = null;
    target.tvShopOwner = null;
    target.tvOverflowReason = null;
    target.rvProductList = null;
    target.tvProductNum = null;
    target.tvProductValue = null;
    target.ivInitiater = null;
    target.ivInitiaterStatus = null;
    target.tvState = null;
    target.tvDate = null;
    target.tvShoper = null;
    target.rvInitiater = null;
    target.ivReviewer = null;
    target.ivReviewerStatus = null;
    target.tvReviewer = null;
    target.tvReviewerName = null;
    target.ivLevel1 = null;
    target.rvReviewer = null;
    target.ivCustomer = null;
    target.ivCustomerStatus = null;
    target.tvCustomer = null;
    target.tvCustomerName = null;
    target.ivLevel2 = null;
    target.ivOptionCenter = null;
    target.ivOptionCenterStatus = null;
    target.tvOptionCenter = null;
    target.tvOptionCenterName = null;
    target.tvRefuse = null;
    target.tvAgree = null;
    target.llWaitReview = null;
    target.flContent = null;

    // Uses the stored view references because the activity's tvRefuse and tvAgree fields were
    // already set to null above.
    view7f090de4.setOnClickListener(null);
    view7f090de4 = null;
    view7f090b32.setOnClickListener(null);
    view7f090b32 = null;
  }
}
