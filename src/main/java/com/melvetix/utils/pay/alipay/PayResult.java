/*
 * Copies three values out of the SDK's result map when constructed. A null map, or a missing key,
 * leaves the matching field null.
 */
package com.melvetix.utils.pay.alipay;

import java.util.Map;

/**
 * The map the Alipay SDK returns: resultStatus ("9000" paid, "8000" being confirmed, anything
 * else not paid), result and memo.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
