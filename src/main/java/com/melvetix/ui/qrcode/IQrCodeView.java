/*
 * Target the decode handler reports found codes to and asks to redraw its finder frame.
 */
package com.melvetix.ui.qrcode;

import android.graphics.Bitmap;

import com.google.zxing.Result;

/**
 * 扫码界面：CaptureActivityHandler 解出码后交给它，重新开始扫描时让它重画取景框
 */
public interface IQrCodeView {

    /**
     * @param barcode 解码所用的图像，没有时为 null
     */
    void handleDecode(Result rawResult, Bitmap barcode);

    /**
     * Called each time a scan round begins.
     */
    void drawViewfinder();
}
