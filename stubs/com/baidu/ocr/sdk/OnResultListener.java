// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk), which no Maven registry serves.
// The callback of an OCR request: a result or an error.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
