/*
 * Builds and shows a non-cancelable consent dialog whose message links the privacy-policy and
 * user-agreement phrases, and reports the user's choice through a Callback. Both show and the
 * buttons go through dismissSafely, so the alertDialog field holds at most one dialog, and it is
 * cleared before any button callback runs. With no callback, link taps open the page in
 * WebViewActivity through openWeb.
 */
package com.vallador.engine.privacy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.WebViewActivity;
import com.vallador.ui.AlertDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 隐私授权弹窗。
 */
public final class PrivacyConsentDialog {

    /**
     * Supplying a callback replaces the built-in page opening for both links; onAgree and onReject
     * fire after the dialog is dismissed.
     */
    public interface Callback {
        void onAgree();

        void onReject();

        void onOpenPrivacyPolicy();

        void onOpenUserAgreement();
    }

    private AlertDialog alertDialog;

    public void show(final Activity activity, final Callback callback) {
        // A null or finishing activity cannot host a dialog, so nothing is shown and no callback
        // fires.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Dismisses any dialog left from an earlier call, so repeated show calls replace it
        // instead of stacking.
        dismissSafely();

        String body = PrivacyConsentConfig.buildMessageBody(activity.getString(R.string.app_name));
        SpannableString msg = new SpannableString(body);
        applyLinkSpan(msg, body, PrivacyConsentConfig.PRIVACY_ANCHOR, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onOpenPrivacyPolicy();
                } else {
                    // The privacy page gets a timestamp parameter here, while the user agreement
                    // below opens at its plain address.
                    openWeb(activity, PrivacyConsentConfig.getPrivacyUrl(), PrivacyConsentConfig.PRIVACY_LINK_TITLE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        applyLinkSpan(msg, body, PrivacyConsentConfig.USER_ANCHOR, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onOpenUserAgreement();
                } else {
                    openWeb(activity, PrivacyConsentConfig.USER_URL, PrivacyConsentConfig.USER_LINK_TITLE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        alertDialog = new AlertDialog(activity)
                .builder()
                .setTitle(PrivacyConsentConfig.TITLE)
                .setMsg(msg)
                .setCancelable(false);
        if (alertDialog.getDialog() != null) {
            alertDialog.getDialog().setCanceledOnTouchOutside(false);
            alertDialog.getDialog().setCancelable(false);
        }
        TextView txtMsg = alertDialog.getTxt_msg();
        if (txtMsg != null) {
            // A transparent highlight hides the tap flash on link text. LinkMovementMethod is
            // needed for clicks to reach the ClickableSpans.
            txtMsg.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));
            txtMsg.setMovementMethod(LinkMovementMethod.getInstance());
        }

        alertDialog.setPositiveButton("同意", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first clears the field, so a callback that calls show again starts
                // from an empty state.
                dismissSafely();
                if (callback != null) {
                    callback.onAgree();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }).setNegativeButton("不同意", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissSafely();
                if (callback != null) {
                    callback.onReject();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }).show();
    }

    /**
     * Dismisses the dialog only when it is showing and ignores any exception from dismiss. It
     * always nulls the field, so later calls do nothing.
     */
    public void dismissSafely() {
        if (alertDialog != null
                && alertDialog.getDialog() != null
                && alertDialog.getDialog().isShowing()) {
            try {
                alertDialog.getDialog().dismiss();
            } catch (Exception ignore) {
            }
        }
        alertDialog = null;
    }

    private static void applyLinkSpan(SpannableString ss, String body, String anchor, final View.OnClickListener listener) {
        // Only the first occurrence is linked. The body holds each anchor twice, so the second
        // mention stays plain text, and an anchor that is absent adds no link.
        int start = body.indexOf(anchor);
        if (start < 0) {
            return;
        }
        int end = start + anchor.length();
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onClick(widget);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#E60012"));
                ds.setUnderlineText(false);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Starts WebViewActivity with "url" and "title" extras; a null activity is ignored.
     */
    public static void openWeb(Activity activity, String url, String title) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
