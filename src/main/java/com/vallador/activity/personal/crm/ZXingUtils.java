/*
 * Builds a QR code Bitmap by asking ZXing's QRCodeWriter for a BitMatrix of the requested size and
 * copying each cell into a black or white ARGB pixel.
 */
package com.vallador.activity.personal.crm;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws a QR code with ZXing.
 */
public class ZXingUtils {

    /**
     * A black-on-white QR code of the text, width x height pixels; null for an empty text or one
     * that cannot be encoded.
     */
    public static Bitmap createQRImage(String text, int width, int height) {
        // Bad input is rejected here because the catch below only handles WriterException, and the
        // writer rejects empty contents or a negative size with an IllegalArgumentException.
        if (text == null || text.length() == 0 || width <= 0 || height <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            // Declaring UTF-8 lets text outside Latin-1, such as Chinese, be encoded and read back
            // by a UTF-8 reader.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major layout, with pixel (x, y) at y * width + x; a 200 x 200 code fills 40,000
            // ints, and only the requested width x height cells of the matrix are read.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // null is the only failure signal callers get; the exception itself is dropped.
            return null;
        }
    }
}
