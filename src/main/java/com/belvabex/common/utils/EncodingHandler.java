/*
 * Turns text into a square QR code bitmap with ZXing. Each public method encodes the text into a
 * size by size bit matrix, with or without the default quiet zone. toBitmap then paints each set
 * bit black and each clear one white.
 */
package com.belvabex.common.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class EncodingHandler {

    /**
     * A black on white QR code of the text, size pixels square.
     */
    public static Bitmap createQRCode(String text, int size) throws WriterException {
        return toBitmap(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size), size);
    }

    /**
     * As createQRCode, without the quiet zone around the code.
     */
    public static Bitmap createQRCodeNoMargin(String text, int size) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // A margin of 0 lets the code modules reach the bitmap's edges.
        hints.put(EncodeHintType.MARGIN, 0);
        return toBitmap(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints), size);
    }

    private static Bitmap toBitmap(BitMatrix matrix, int size) {
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Pixels are laid out row by row: the point x, y goes to index y * size + x, so
                // with size 200 the point (3, 1) lands at 203.
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        return bitmap;
    }
}
