/*
 * Handles the payment password: it checks whether the member can pay, shows the prompts around
 * that check, and counts wrong-password attempts in the "vallador" shared preferences under
 * error_pay_pwd_times and error_date. showErrorDialog records each failure, isBeyond(Context)
 * reads the same two keys to decide whether paying is locked, and resetError clears them. All
 * three rely on the 30-minute window in isBeyond(long). getWalletType separately maps a member log
 * entry to a WalletType from its business and consumer type codes.
 */
package com.vallador.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.vallador.activity.GetSmsCodeActivity;
import com.vallador.activity.getsmscode.SetPayPasswordAction;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorMemberLogsBean;
import com.vallador.model.WalletType;
import com.vallador.ui.paymentview.PaymentControl;
import com.melvetix.ui.dialog.prompt.DialogOnClickListener;
import com.melvetix.ui.dialog.prompt.PromptDialog;

import java.math.BigDecimal;

public class PayHelper {
    /**
     * Pay status 1 means a password is set and returns true. Status 0 shows a prompt and returns
     * false at once without waiting; its "go set" button starts SMS verification with
     * SetPayPasswordAction. Any other status returns false with no prompt.
     */
    public static boolean verify(Context context) {
        switch (ValladorApplication.getMember(context).getPayStatus()) {
            case 0:
                PromptDialog dialog = new PromptDialog(context);
                dialog.setDialogType(2);
                dialog.setMessage("您暂时还没设置过支付密码，设置支付密码才能进行下一步。");
                dialog.setTitle("温馨提示");
                dialog.setNegativeButton("去设置", new DialogOnClickListener() {
                    @Override
                    public void onClick(View v, int buttonId) {
                        GetSmsCodeActivity.actionStart(context, ValladorApplication.getMember(context).getMobile(), new  SetPayPasswordAction());
                    }
                });
                dialog.setPositiveButton("取消", null);
                dialog.show();
                return false;
            case 1:
                return true;
            default:
                return false;
        }

    }

    /**
     * The context must be an Activity, because the "yes" button casts it and finishes it; "no"
     * only closes the dialog.
     */
    public static  void showDialog(Context context) {
        PromptDialog dialog = new PromptDialog(context);
        ((PromptDialog) dialog.setMessage("您暂未完成设置,是否放弃此次操作?").setTitle("温馨提示").setDialogType(0).setPositiveButton("否", null).setNegativeButton("是", new DialogOnClickListener() {
            @Override
            public void onClick(View v, int buttonId) {
                ((Activity) context).finish();
            }

        })).show();
    }

    /**
     * The window is 1,800,000 ms, so a gap of exactly 30 minutes is not beyond it, while 30
     * minutes and 1 ms is.
     */
    public static boolean isBeyond(long diff) {
        //相差30分钟
        return diff > 1000 * 60 * 30;
    }

    /**
     * Returns true only while paying is locked: at least 3 recorded failures, with the last stored
     * error under 30 minutes ago. An expired window, including an error_date never set and read as
     * 0, clears both keys and returns false, so the next failure counts from zero.
     */
    public static boolean isBeyond(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("vallador",
                Context.MODE_PRIVATE);
        sharedPreferences.getInt("error_pay_pwd_times", 0);
        long date = sharedPreferences.getLong("error_date", 0);
        long diff = System.currentTimeMillis() - date;
        if (isBeyond(diff)) {
            resetError(context);
            return false;
        }
        return sharedPreferences.getInt("error_pay_pwd_times", 0) >= 3;
    }

    public static void showErrorDialog(final Context context,
                                       final PaymentControl paymentControl) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("vallador",
                Context.MODE_PRIVATE);
        long date = sharedPreferences.getLong("error_date", 0);
        long diff = System.currentTimeMillis() - date;
        boolean isBeyond = isBeyond(diff);
        int errorCount = sharedPreferences.getInt("error_pay_pwd_times", 0);
        // The failure count restarts at 1 when the previous error is more than 30 minutes old;
        // otherwise it grows by one.
        if (isBeyond) {
            errorCount = 1;
        } else {
            errorCount++;
        }
        // The timestamp is refreshed only for the first three failures, so the lock window runs
        // from the third failure. Later failures while locked keep the old time, and the remaining
        // minutes shrink. Zeroing diff makes the third failure report a full 30 minutes.
        if(errorCount <=3) {
            sharedPreferences.edit().putLong("error_date", System.currentTimeMillis()).commit();
            diff = 0;
        }

        sharedPreferences.edit().putInt("error_pay_pwd_times", errorCount).commit();
        PromptDialog errorDialog = new PromptDialog(context);
        errorDialog.setOutSideTouchFlag(false);
        // Counts 1 and 2 offer 2 and 1 more tries, with a button that reopens the payment level
        // list; a count of 3 or more shows the lock message instead.
        if (errorCount < 3) {
            errorDialog.setMessage("支付密码不正确，您还可以输入" + (3 - errorCount) + "次");
            errorDialog.setPositiveButton("重新输入", new DialogOnClickListener() {
                @Override
                public void onClick(View v, int buttonId) {
                    paymentControl.showLevelList();
                }
            });
        } else {
            // Minutes left are 30 minus whole minutes since the stored error_date, e.g. 12.5
            // minutes elapsed gives 18.
            errorDialog.setMessage("支付密码已锁定，请" + (int) (30 - Math.floor(diff / 60 / 1000)) + "分钟之后再试。");
            errorDialog.setPositiveButton("取消", new DialogOnClickListener() {
                @Override
                public void onClick(View v, int buttonId) {
                }
            });
        }
        errorDialog.setNegativeButton("忘记密码", new DialogOnClickListener() {
            @Override
            public void onClick(View v, int buttonId) {
            }
        });
        errorDialog.show();
    }

    public static void resetError(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("vallador",
                Context.MODE_PRIVATE);
        sharedPreferences.edit().putLong("error_date", 0).commit();
        sharedPreferences.edit().putInt("error_pay_pwd_times", 0).commit();
    }

    /**
     * Business types 110 to 130 give ZHAO, 140 to 160 give CHA, 170 gives FAN and 90 gives YU. A
     * null business type throws from the string switch.
     */
    public static WalletType getWalletType(ValladorMemberLogsBean bean) {
        String type = bean.getBusinessType();
        String consumerType = bean.getConsumerType();
        BigDecimal bigDecimal = bean.getOffsetValue();
        switch (type) {
            case "110":
            case "120":
            case "130":
                return WalletType.ZHAO;
            case "140":
            case "150":
            case "160":
                return WalletType.CHA;
            case "170":
                return WalletType.FAN;
            case "90":
                return WalletType.YU;
            // For type 180 a negative offset wins, so -5.00 gives MAI whatever the consumer type.
            // Otherwise consumer types 20, 40 and 70 give CHA, FAN and SHOU, and any other value
            // falls through into default and gives OTHER.
            case "180":
                if (bigDecimal.floatValue() < 0) {
                    return WalletType.MAI;
                } else if (consumerType.equals("20")) {
                    return WalletType.CHA;
                } else if (consumerType.equals("40")) {
                    return WalletType.FAN;
                } else if (consumerType.equals("70")) {
                    return WalletType.SHOU;
                }
            default:
                return WalletType.OTHER;
        }
    }
}
