/*
 * Thin layer over the OCR singleton: each public method only picks the type string, and recognize
 * sends the file and turns both SDK callbacks into one listener call. Success and failure can be
 * told apart only by what the text contains.
 */
package com.vallador.activity.personal.distributor.baiduocr;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;

/**
 * Sends a picture to Baidu OCR and hands the answer to the listener as text: the recognised JSON,
 * or, when recognition fails, the error message (which is no JSON object, so callers that parse it
 * fall back to manual entry). The listener is called on the main thread.
 */
public class RecognizeService {

    public interface ServiceListener {
        void onResult(String result);
    }

    public static void recBusinessLicense(Context ctx, String filePath, ServiceListener listener) {
        recognize(ctx, "business_license", filePath, listener);
    }

    public static void recIDCard(Context ctx, boolean back, String filePath, ServiceListener listener) {
        recognize(ctx, back ? "idcard_back" : "idcard_front", filePath, listener);
    }

    public static void recBankCard(Context ctx, String filePath, ServiceListener listener) {
        recognize(ctx, "bankcard", filePath, listener);
    }

    private static void recognize(Context ctx, String type, String filePath, final ServiceListener listener) {
        // Each call makes its own callback that closes over listener, so overlapping requests
        // answer their own listeners.
        OCR.getInstance(ctx).recognize(type, filePath, new OnResultListener<String>() {
            @Override
            public void onResult(String result) {
                listener.onResult(result);
            }

            @Override
            public void onError(OCRError error) {
                // The error message travels the same way as a result, so the listener always gets
                // text and never an OCRError.
                listener.onResult(error.getMessage());
            }
        });
    }
}
