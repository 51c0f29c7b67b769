// Stand-in for the UnionPay payment plugin (com.unionpay.UPPayAssistEx), which no Maven registry
// serves. No payment is made here: startPay opens no payment screen and takes no money, so an
// order stays unpaid. As the plug-in does when its payment is not made, the calling activity then
// gets its answer in onActivityResult, the Intent extra "pay_result" "cancel", delivered through
// the platform's own result delivery (Activity.dispatchActivityResult). Only a test may set
// payResult otherwise ("fail", or "success").
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {
    /** The plug-in's answer: "cancel" (the default), "fail" or "success". */
    public static String payResult = "cancel";

    /** The request code with which the plug-in's screen is started for its result. */
    private static final int REQUEST_CODE = 10;

    public static void startPay(Context context, String spId, String sysProvider, String orderTn, String mode) {
        final Activity activity = (Activity) context;
        final Intent result = new Intent().putExtra("pay_result", payResult);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method deliver = Activity.class.getDeclaredMethod("dispatchActivityResult",
                            String.class, int.class, int.class, Intent.class, String.class);
                    deliver.setAccessible(true);
                    deliver.invoke(activity, null, REQUEST_CODE, Activity.RESULT_OK, result, "ACTIVITY_RESULT");
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
