// Stand-in for the UnionPay payment plugin (com.unionpay.UPPayAssistEx), which no Maven registry
// serves. No payment is made here: startPay opens no payment screen and takes no money, so an
// order stays unpaid (no "pay_result" ever comes back).
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
    public static void startPay(Context context, String spId, String sysProvider, String orderTn, String mode) {
    }
}
