/*
 * Converts an Android bitmap into one grey byte per pixel for the zxing decoder. The constructor
 * does all the work once, in the bitmap's own row order, and getRow and getMatrix then read from
 * that array.
 */
package com.norledor.app.util;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * 把Bitmap转成zxing可识别的亮度数据
 */
public class RGBLuminanceSource extends LuminanceSource {

    private final byte[] luminances;

    public RGBLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // The stride equals the width, so pixel (x, y) sits at y * width + x in both arrays.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        luminances = new byte[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            // >>> keeps alpha unsigned, and & 0xff isolates each 8-bit channel.
            int alpha = (pixel >>> 24) & 0xff;
            int r = (pixel >> 16) & 0xff;
            int g = (pixel >> 8) & 0xff;
            int b = pixel & 0xff;
            // 透明像素按白色处理
            if (alpha < 0xff) {
                // Blends toward white by alpha: fully transparent black gives 255, and black with
                // alpha 128 gives 127.
                r = (r * alpha + 0xff * (0xff - alpha)) / 0xff;
                g = (g * alpha + 0xff * (0xff - alpha)) / 0xff;
                b = (b * alpha + 0xff * (0xff - alpha)) / 0xff;
            }
            // 绿色权重加倍的近似亮度
            luminances[i] = (byte) ((r + 2 * g + b) / 4);
        }
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        int width = getWidth();
        // The caller's buffer is reused when it is large enough; otherwise a new one of exactly
        // the width is made.
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        System.arraycopy(luminances, y * width, row, 0, width);
        return row;
    }

    @Override
    public byte[] getMatrix() {
        // The internal array itself is returned, not a copy.
        return luminances;
    }
}
