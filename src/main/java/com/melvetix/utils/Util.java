/*
 * Gathers static helpers the screens call one at a time: toasts, prompt dialogs built on
 * PromptDialog, money text, span and list-height tweaks, clipboard and file access, the soft
 * keyboard and spinners laid over an activity's content. The only state shared between calls is
 * the last short toast, which showToast keeps so the next call can cancel it. Every getAlertDialog
 * overload ends in one of two builders, one with a title and one without. Those builders add a
 * button only when StringHelper.isNull rejects its text.
 */
package com.melvetix.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetix.ui.dialog.prompt.BasePromptDialog;
import com.melvetix.ui.dialog.prompt.DialogOnClickListener;
import com.melvetix.ui.dialog.prompt.PromptDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Small helpers shared by the screens: toasts, prompt dialogs, money text, clipboard, files.
 */
public class Util {

    /**
     * Holds the last toast from showToast across calls so the next call can cancel it; showToast1
     * neither sets nor cancels it. The toast is made on the application context, so this static
     * field does not keep the calling activity alive.
     */
    private static Toast sToast;

    /**
     * Shows a short toast, replacing the one still on screen.
     */
    public static void showToast(Context context, String message) {
        if (sToast != null) {
            // Cancelling first makes quick repeated calls replace the message at once instead of
            // showing the toasts one after another.
            sToast.cancel();
        }
        sToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        sToast.show();
    }

    /**
     * Shows a long toast.
     */
    public static void showToast1(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * The currency sign put in front of amounts (one character).
     */
    public static String getStringYuan() {
        return "¥";
    }

    /**
     * A whole number without decimals ("3"), any other value with two decimals ("12.50").
     */
    public static String getDoubleString(double number) {
        // A whole value such as 3.0 equals its rint and prints as "3". The size check keeps the
        // long cast in range, because larger whole doubles would clamp to Long.MAX_VALUE.
        if (number == Math.rint(number) && Math.abs(number) < Long.MAX_VALUE) {
            return String.valueOf((long) number);
        }
        // Going through String.valueOf keeps the decimal text. So 12.345 becomes BigDecimal
        // "12.345" and rounds half up to 12.35, whereas the exact binary value of that double lies
        // just below 12.345 and would round to 12.34. Negative halves round away from zero, so
        // -2.005 gives "-2.01".
        return new DecimalFormat("0.00").format(new BigDecimal(String.valueOf(number)).setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    public static String getDoubleString(BigDecimal number) {
        // A null amount counts as zero and prints "0"; digits beyond double precision are lost in
        // doubleValue before formatting.
        return getDoubleString(number == null ? 0 : number.doubleValue());
    }

    /**
     * A prompt dialog with title, message and two buttons; the listener is the positive button's
     * (it gets 1), the negative button only closes the dialog.
     */
    public static BasePromptDialog getAlertDialog(Context context, String title, String message, String positive,
                                                  String negative, DialogOnClickListener listener) {
        // Both titled overloads end here. The negative button always gets a null listener,
        // whatever the caller passes.
        PromptDialog dialog = new PromptDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        // Each button is added only when StringHelper.isNull rejects its text, so a text it
        // accepts leaves that button out of the dialog.
        if (!StringHelper.isNull(positive)) {
            dialog.setPositiveButton(positive, listener);
        }
        if (!StringHelper.isNull(negative)) {
            dialog.setNegativeButton(negative, null);
        }
        return dialog;
    }

    public static BasePromptDialog getAlertDialog(Context context, String title, String message, String positive,
                                                  String negative) {
        return getAlertDialog(context, title, message, positive, negative, (DialogOnClickListener) null);
    }

    /**
     * A prompt dialog without title, each button with its own listener.
     */
    public static BasePromptDialog getAlertDialog(Context context, String message, String positive, String negative,
                                                  DialogOnClickListener positiveListener,
                                                  DialogOnClickListener negativeListener) {
        // Both shorter untitled overloads end in this builder, and setTitle is never called on
        // this path.
        PromptDialog dialog = new PromptDialog(context);
        dialog.setMessage(message);
        if (!StringHelper.isNull(positive)) {
            dialog.setPositiveButton(positive, positiveListener);
        }
        if (!StringHelper.isNull(negative)) {
            dialog.setNegativeButton(negative, negativeListener);
        }
        return dialog;
    }

    public static BasePromptDialog getAlertDialog(Context context, String message, String positive, String negative,
                                                  DialogOnClickListener listener) {
        // Only the positive button gets a listener; the negative one is given null.
        return getAlertDialog(context, message, positive, negative, listener, null);
    }

    /**
     * A prompt dialog without title and with one button.
     */
    public static BasePromptDialog getAlertDialog(Context context, String message, String positive,
                                                  DialogOnClickListener listener) {
        // Passes null as the negative text and listener, so whether a second button appears rests
        // on StringHelper.isNull for that null text.
        return getAlertDialog(context, message, positive, null, listener, null);
    }

    /**
     * Colours text[start, end) of the whole text, which replaces what the view shows.
     */
    public static void setTextColor(TextView view, String text, int start, int end, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // start and end index into text and must satisfy 0 <= start <= end <= text.length(), or
        // setSpan throws. For example, "Total ¥12" with start 6 and end 9 colours "¥12".
        // EXCLUSIVE_EXCLUSIVE leaves text later inserted at either edge uncoloured.
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(builder);
    }

    /**
     * Makes a ListView inside a scrolling parent as tall as all its rows.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        // Without an adapter the list's height is left unchanged.
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each index; the rows are
            // only measured here and never attached.
            View item = adapter.getView(i, null, listView);
            // Zero is MeasureSpec UNSPECIFIED for both sides, so each row reports its natural
            // height whatever the list's width.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The total is the rows plus one divider between each pair. Three rows of 100 px with a 2
        // px divider give 300 + 2 × 2 = 304, and an empty adapter gives 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    public static boolean checkSdCardPermission(Context context) {
        // Checks this process's own pid and uid, so the answer is this app's grant of
        // WRITE_EXTERNAL_STORAGE.
        return context.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, android.os.Process.myPid(),
                android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getAndroidSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Whether another app's activity is on top, so this app is in the background.
     */
    public static boolean isApplicationBroughtToBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the frontmost task is requested, and its top activity's package decides the answer.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty()) {
            ComponentName top = tasks.get(0).topActivity;
            return top != null && !top.getPackageName().equals(context.getPackageName());
        }
        // When no task information comes back, the app counts as being in the foreground.
        return false;
    }

    /**
     * The code in a scanned text: the value after the last "=" of a link such as
     * "https://host/q?bn=123", otherwise the text itself.
     */
    public static String getRealResult(String result) {
        if (result == null) {
            return null;
        }
        int index = result.lastIndexOf('=');
        // Everything after the last '=' is kept. So "a=1&b=2" gives "2", "x=" gives an empty
        // result, and text with no '=' comes back unchanged.
        return index >= 0 ? result.substring(index + 1) : result;
    }

    /**
     * The text on the clipboard, or "" when there is none.
     */
    public static String copydata(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm == null ? null : cm.getPrimaryClip();
        // Only the first clip item is read; a missing clipboard service, an empty clip or an item
        // without text all lead to the empty result.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }

    /**
     * A new file named by the current time in the folder, which is created if missing.
     */
    public static File getFileByString(String dir) {
        File folder = new File(dir);
        // The result of mkdirs is not checked, and no file is created here: the returned File is
        // only a path.
        folder.mkdirs();
        // The name is the current millisecond count plus ".jpg", so two calls in the same
        // millisecond for one folder return the same path.
        return new File(folder, System.currentTimeMillis() + ".jpg");
    }

    /**
     * Writes source over target from the start. Any exception is printed and swallowed, and the
     * method returns normally either way.
     */
    public static void copy(File source, File target) {
        // Try-with-resources closes both streams even when a read or a write throws.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of file; only the n bytes it filled are written each time.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showKeyboard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // Focus is requested before showSoftInput because that call acts on the focused view.
        // SHOW_IMPLICIT marks the request as one the user did not explicitly make.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * A spinner centred over the activity's content; the drawable, if given, replaces the default
     * one.
     */
    public static View createProgressBar(Activity activity, Drawable indeterminateDrawable) {
        // android.R.id.content is the FrameLayout that holds the setContentView layout; a view
        // added to it last is drawn above that layout.
        FrameLayout root = activity.findViewById(android.R.id.content);
        ProgressBar progressBar = new ProgressBar(activity);
        if (indeterminateDrawable != null) {
            progressBar.setIndeterminateDrawable(indeterminateDrawable);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        root.addView(progressBar, lp);
        // Nothing here removes the spinner; it stays until the returned view is taken out of its
        // parent.
        return progressBar;
    }

    /**
     * A spinner on a white layer that covers the activity's content.
     */
    public static View createProgressBarWhiteBack(Activity activity, Drawable indeterminateDrawable) {
        FrameLayout root = activity.findViewById(android.R.id.content);
        FrameLayout cover = new FrameLayout(activity);
        cover.setBackgroundColor(Color.WHITE);
        // A clickable cover takes taps itself, so they do not reach the views beneath it while it
        // shows.
        cover.setClickable(true);
        ProgressBar progressBar = new ProgressBar(activity);
        if (indeterminateDrawable != null) {
            progressBar.setIndeterminateDrawable(indeterminateDrawable);
        }
        cover.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The cover is returned rather than the spinner, so removing that one view takes both off
        // the screen.
        return cover;
    }
}
