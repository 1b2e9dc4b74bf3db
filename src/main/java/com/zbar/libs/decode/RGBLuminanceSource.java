/*
 * Converts the whole bitmap to one gray byte per pixel in the constructor. getRow and getMatrix
 * then serve slices of that array without reading the bitmap again.
 */
package com.zbar.libs.decode;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * The luminance of an Android bitmap's pixels, for zxing's readers.
 */
public final class RGBLuminanceSource extends LuminanceSource {
    private final byte[] luminances;

    public RGBLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        luminances = new byte[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int r = (pixels[i] >> 16) & 0xff;
            int g = (pixels[i] >> 8) & 0xff;
            int b = pixels[i] & 0xff;
            // Green counts twice and alpha is ignored. Pure red (255) gives 63, pure green gives
            // 127 and white gives 255.
            luminances[i] = (byte) ((r + 2 * g + b) / 4);
        }
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (row == null || row.length < getWidth()) {
            row = new byte[getWidth()];
        }
        // Row y starts at y*width in the row-major array. A buffer passed in that is at least
        // width long is reused.
        System.arraycopy(luminances, y * getWidth(), row, 0, getWidth());
        return row;
    }

    @Override
    public byte[] getMatrix() {
        // Returns the internal array itself, not a copy.
        return luminances;
    }
}
