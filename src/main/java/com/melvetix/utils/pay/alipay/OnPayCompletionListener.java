/*
 * Called once per pay call, from AliPay's worker thread or, without merchant keys, from the
 * caller's thread.
 */
package com.melvetix.utils.pay.alipay;

import java.util.Map;

/**
 * Gets the Alipay SDK's result: its resultStatus as a number (0 when absent) and the whole map.
 */
public interface OnPayCompletionListener {
    void OnCompletion(int resultStatus, Map<String, String> resultMap);
}
