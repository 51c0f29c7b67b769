/*
 * Shows native dialogs for a page's JavaScript alert, confirm and prompt calls in a WebView, and
 * answers file-input requests with no file. An alert is confirmed as soon as its dialog is shown.
 * Confirm and prompt resolve their result only from the user's choice: 确定 confirms, while 取消 or a
 * cancel of the dialog cancels. The remaining callbacks defer to WebChromeClient.
 */
package com.vallador.activity.information;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

import com.melvetix.ui.dialog.prompt.DialogOnClickListener;
import com.melvetix.ui.dialog.prompt.PromptDialog;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class MyWebChromeClient extends WebChromeClient {

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesure, Message resultMsg) {
        return super.onCreateWindow(view, isDialog, isUserGesure, resultMsg);
    }

    @Override
    public boolean onJsAlert(WebView webView, String s, String s1, final JsResult jsResult) {
        // The button listener does nothing, because jsResult has already been confirmed before the
        // user responds.
        DialogOnClickListener onClickListener = new DialogOnClickListener() {
            @Override
            public void onClick(View v, int which) {
            }
        };
        PromptDialog promptDialog = (PromptDialog) Util.getAlertDialog(webView.getContext(), s1, "确定", "", onClickListener);
        promptDialog.setTitle("温馨提示");
        promptDialog.show();
        // Confirming right after show lets the script continue without waiting for the dialog.
        // Returning true tells the WebView that the client handled the alert, so no default alert
        // appears.
        jsResult.confirm();

        return true;
    }

    @Override
    public boolean onJsBeforeUnload(WebView webView, String s, String s1, JsResult jsResult) {
        return super.onJsBeforeUnload(webView, s, s1, jsResult);
    }

    @Override
    public boolean onJsConfirm(WebView webView, String s, String s1, final JsResult result) {
        // The page's script waits until result is confirmed or cancelled. Each button and the
        // cancel listener settle it once.
        AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
        builder.setTitle("对话框").setMessage(s1).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                result.confirm();
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
            }
        });
        builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                result.cancel();
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                result.cancel();
            }
        });
        // Returning true consumes every key event, back included, and only logs it. Keys therefore
        // never dismiss the dialog, and the result is settled through the buttons or another
        // cancel path.
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                Log.v("onJsConfirm", "keyCode==" + i + "event=" + keyEvent);
                return true;
            }
        });
        builder.create().show();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, final JsPromptResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
        builder.setTitle("对话框").setMessage(message);
        final EditText editText = new EditText(webView.getContext());
        editText.setSingleLine();
        editText.setText(defaultValue);
        // The prompt returns the edited text, prefilled with defaultValue. Cancelling the dialog
        // in any other way cancels the result, so the script is never left waiting.
        builder.setView(editText).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                result.confirm(editText.getText().toString());
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
            }
        });
        builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                result.cancel();
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                result.cancel();
            }
        });
        // Key handling matches onJsConfirm: every key, back included, is consumed and logged.
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                Log.v("onJsPrompt", "keyCode==" + i + "event=" + keyEvent);
                return true;
            }
        });
        builder.create().show();
        return true;
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
    }

    @Override
    public void onReceivedIcon(WebView webView, Bitmap bitmap) {
        super.onReceivedIcon(webView, bitmap);
    }

    @Override
    public void onReceivedTitle(WebView webView, String s) {
        super.onReceivedTitle(webView, s);
    }

    @Override
    public void onRequestFocus(WebView webView) {
        super.onRequestFocus(webView);
    }

    /**
     * The file input of pages on Android 4.1-4.4, where WebChromeClient has this method hidden;
     * subclasses that answer file inputs override it.
     */
    public void openFileChooser(android.webkit.ValueCallback<android.net.Uri> valueCallback, String acceptType, String capture) {
        // Passing null answers the chooser with no file, so the page's file input finishes empty
        // instead of staying pending.
        valueCallback.onReceiveValue(null);
    }
}
