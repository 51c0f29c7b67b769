/*
 * Renders a url into a QR bitmap with ZXingUtils.createQRImage and decodes it again with ZXing's
 * own reader. A pass therefore proves the requested dimensions and that the text comes back
 * unchanged. The size is non-square, 300 by 200, so swapped width and height would fail the size
 * checks. Empty text must yield null rather than a blank picture.
 */
package com.vallador.activity.personal.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The QR code that ActivityMyQrCode shows: the picture has the asked size and reads back as the url.
 */
@RunWith(RobolectricTestRunner.class)
public class ZXingUtilsTest {

    @Test
    public void qrCodeReadsBackAsTheUrl() throws Exception {
        String url = "http://127.0.0.1/share?member=100001";
        Bitmap bitmap = ZXingUtils.createQRImage(url, 300, 200);

        assertEquals(300, bitmap.getWidth());
        assertEquals(200, bitmap.getHeight());
        // getPixels fills row-major ARGB values with a stride of 300, the bitmap width;
        // RGBLuminanceSource reads the array in the same layout, so both use 300 × 200 = 60,000
        // entries.
        int[] pixels = new int[300 * 200];
        bitmap.getPixels(pixels, 0, 300, 0, 0, 300, 200);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(300, 200, pixels)));
        // HybridBinarizer turns luminance into black and white before QRCodeReader looks for the
        // code; decode throws when none is found, failing the test through the declared Exception.
        assertEquals(url, new QRCodeReader().decode(image).getText());
    }

    @Test
    public void emptyTextGivesNoPicture() {
        assertNull(ZXingUtils.createQRImage("", 300, 300));
    }
}
