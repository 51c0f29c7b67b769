/*
 * Shows a bottom-sheet reminder that a deposit supplement is due, with the bean's amount and an
 * optional deadline. Callers set a listener and a bean, then call showWithPriority, which hands
 * the show to the shared popup coordinator under slot 4. The dialog is built on the first show and
 * reused after that. Each show is reported to the coordinator as onPopupShown and each dismissal
 * as onPopupDismissed. The listener is told when the user picks "now" and on every close.
 */
package com.vallador.ui.loadwindow.pop;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.information.openshop.DepositSupplementPayActivity;
import com.vallador.model.DepositSupplementBean;
import com.vallador.utils.ValladorPopupPriorityCoordinator;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.DecimalFormat;

/**
 * 补缴提醒底部弹窗，通过弹窗优先级协调器控制显示。
 */
public class DepositSupplementPop implements View.OnClickListener {

    /**
     * Host callback: onProcessNow receives the bound bean when "now" is tapped. onDismissed fires
     * on every close, including right after onProcessNow and after a touch outside the dialog.
     */
    public interface ActionListener {
        void onProcessNow(DepositSupplementBean bean);
        void onDismissed();
    }

    private final Context mContext;
    /**
     * Built once in showDialog and kept for later shows, so the views, the window setup and the
     * dismiss listener are registered only once.
     */
    private Dialog mDialog;
    private DepositSupplementBean mData;
    private ActionListener mActionListener;

    /**
     * Assigned in initViews and null until the dialog is first built, which is why bindData checks
     * tvAmountLine1 before writing.
     */
    private TextView tvAmountLine1;
    private TextView tvDepositBalance;
    private TextView tvFineAmount;
    private TextView tvDeadline;

    public DepositSupplementPop(Context context) {
        this.mContext = context;
    }

    public DepositSupplementPop setActionListener(ActionListener listener) {
        this.mActionListener = listener;
        return this;
    }

    /**
     * Always stores the bean, but writes text only once the views exist. Before the first show it
     * returns early, and showDialog rebinds mData after inflating, so the stored bean still
     * appears. A null bean leaves the earlier text in place.
     */
    public DepositSupplementPop bindData(DepositSupplementBean bean) {
        this.mData = bean;
        if (bean == null || tvAmountLine1 == null) {
            return this;
        }
        // For example, an amount of "1500" shows as "您有一笔金额为 ¥1,500".
        String depositFormatted = formatAmount(bean.getAmount());
        tvAmountLine1.setText("您有一笔金额为 " + depositFormatted);
        if (!StringHelper.isNull(bean.getDeadline())) {
            tvDeadline.setText("补缴截止日期：" + bean.getDeadline());
            tvDeadline.setVisibility(View.VISIBLE);
        } else {
            tvDeadline.setVisibility(View.GONE);
        }
        return this;
    }

    private void bindAmountLine(TextView textView, String title, String amountStr) {
        if (textView == null) {
            return;
        }
        if (StringHelper.isNull(amountStr)) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setText(title + formatAmount(amountStr));
        textView.setVisibility(View.VISIBLE);
    }

    public void showWithPriority() {
        // The coordinator decides when the Runnable runs. The isShowing check avoids a second
        // onPopupShown(4) for a dialog that is already visible, which keeps the shown and
        // dismissed calls in pairs.
        ValladorPopupPriorityCoordinator.getInstance().tryShow(4,
                new Runnable() {
                    @Override
                    public void run() {
                        if (!isShowing()) {
                            ValladorPopupPriorityCoordinator.getInstance().onPopupShown(4);
                            showDialog();
                        }
                    }
                });
    }

    private void showDialog() {
        if (mContext == null) {
            return;
        }
        // Construction happens only on the first show; later shows skip straight to rebinding and
        // showing.
        if (mDialog == null) {
            mDialog = new Dialog(mContext, R.style.BottomDialog);
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_vallador_deposit, null);
            initViews(contentView);
            mDialog.setContentView(contentView);
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            // When the content view has layout params, its width is set to the screen width in
            // pixels.
            if (lp != null) {
                DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
                lp.width = dm.widthPixels;
                contentView.setLayoutParams(lp);
            }
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
                // Full screen width, height of the content, anchored to the bottom of the screen.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setWindowAnimations(R.style.BottomDialog_Animation);
                // 去掉 DecorView 与内容容器的默认内边距，避免弹窗四周留白边。
                android.view.View decorView = window.getDecorView();
                decorView.setPadding(0, 0, 0, 0);
                android.widget.FrameLayout contentFrame = decorView.findViewById(android.R.id.content);
                if (contentFrame != null) {
                    contentFrame.setPadding(0, 0, 0, 0);
                }
                android.view.WindowManager.LayoutParams wlp = window.getAttributes();
                // dimAmount only takes effect together with FLAG_DIM_BEHIND, and both reach the
                // window through setAttributes below.
                wlp.dimAmount = 0.45f;
                // 弹窗背后变暗
                window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setAttributes(wlp);
            }
            mDialog.setCanceledOnTouchOutside(true);
            // Runs for every dismissal path: the close button, "later", "now", a touch outside the
            // dialog, or back. It frees coordinator slot 4 first and then notifies the listener.
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ValladorPopupPriorityCoordinator.getInstance().onPopupDismissed(4);
                    if (mActionListener != null) {
                        mActionListener.onDismissed();
                    }
                }
            });
        }
        // Rebinding on each show makes bindData calls made before the first show, or between
        // shows, reach the views.
        bindData(mData);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * A button missing from the layout is tolerated; each button that is found uses this object as
     * its click handler.
     */
    private void initViews(View view) {
        View topClose = view.findViewById(R.id.deposit_supplement_top_close);
        TextView tvLater = view.findViewById(R.id.deposit_supplement_action_group_later);
        TextView tvNow = view.findViewById(R.id.deposit_supplement_action_group_now);
        tvAmountLine1 = view.findViewById(R.id.deposit_supplement_content_amount_line1);
        tvDepositBalance = view.findViewById(R.id.deposit_supplement_content_balance);
        tvFineAmount = view.findViewById(R.id.deposit_supplement_content_fine);
        tvDeadline = view.findViewById(R.id.deposit_supplement_content_deadline);
        if (topClose != null) {
            topClose.setOnClickListener(this);
        }
        if (tvLater != null) {
            tvLater.setOnClickListener(this);
        }
        if (tvNow != null) {
            tvNow.setOnClickListener(this);
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * Does nothing if the dialog was never built or is already hidden. A real dismissal triggers
     * the onDismiss listener set in showDialog.
     */
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.deposit_supplement_top_close || id == R.id.deposit_supplement_action_group_later) {
            dismiss();
        } else if (id == R.id.deposit_supplement_action_group_now) {
            // With both a listener and a bean, the host handles payment. Otherwise the pay
            // activity is opened directly, which does nothing without a bean. In both cases the
            // dialog then closes.
            if (mActionListener != null && mData != null) {
                mActionListener.onProcessNow(mData);
            } else {
                gotoPayPage();
            }
            dismiss();
        }
        // Every click is sent to the analytics helper, including IDs not matched above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void gotoPayPage() {
        if (mData == null) {
            return;
        }
        DepositSupplementPayActivity.start(mContext, mData);
    }

    /**
     * 格式化金额：空值返回 ¥0，可解析为数字时按千分位格式化，否则补上 ¥ 前缀（已带 ¥ 的原样返回）。
     */
    private static String formatAmount(String raw) {
        if (StringHelper.isNull(raw)) {
            return "¥0";
        }
        try {
            // Commas and ¥ are stripped before parsing. "¥1,234.5" parses to 1234.5, which is not
            // whole, so it shows as "¥1,234.50". "2000" is whole and shows as "¥2,000".
            String cleaned = raw.replace(",", "").replace("¥", "").trim();
            double value = Double.parseDouble(cleaned);
            if (value == Math.floor(value)) {
                return "¥" + new DecimalFormat("#,##0").format(value);
            }
            return "¥" + new DecimalFormat("#,##0.00").format(value);
        } catch (Exception ignored) {
            // If parsing fails, "abc" comes back as "¥abc", and "¥abc" is returned as it is.
            return raw.startsWith("¥") ? raw : "¥" + raw;
        }
    }
}
