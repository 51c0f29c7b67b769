// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk), which no Maven registry serves.
// There is no recognition service here, so nothing is ever recognised: asking for an access
// token is refused, and the listener's onError is called (posted on the main looper) with an
// OCRError. No token, no card data; recognize(...) likewise reports an error and recognises nothing.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;

public class OCR {
    private static OCR instance;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessTokenWithAkSk(final OnResultListener<AccessToken> listener, Context context, String ak,
            String sk) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new OCRError("OCR is not available"));
            }
        });
    }

    /**
     * Recognition of the picture at imagePath (type names what to read: an ID card side, a bank
     * card, a business licence). Nothing is recognised here: the listener's onError is called,
     * posted on the main looper.
     */
    public void recognize(String type, String imagePath, final OnResultListener<String> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new OCRError("OCR is not available"));
            }
        });
    }
}
