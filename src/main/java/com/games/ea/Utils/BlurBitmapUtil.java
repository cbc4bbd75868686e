/*
 * blurBitmap copies the pixels into an array, blurs each row into a second array, then blurs each
 * column of that array back into the first, and builds a new ARGB_8888 bitmap from the result; the
 * source bitmap is left untouched. blur keeps a running box sum, so each output pixel costs one
 * add and one subtract per channel whatever the radius.
 */
package com.games.ea.Utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a picture with a box blur (one horizontal and one vertical pass); the result keeps the
 * source size.
 */
public class BlurBitmapUtil {

    public static Bitmap blurBitmap(Context context, Bitmap image, int radius) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // Rows: len is w, neighbours are 1 apart and rows are w apart. The next call does columns:
        // len is h, neighbours are w apart and columns are 1 apart.
        blur(pixels, tmp, w, h, radius, 1, w);
        blur(tmp, pixels, h, w, radius, w, 1);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * Averages each pixel with the radius pixels on either side along one direction: lines of
     * length len, step between neighbours, lineStep between lines. Edges repeat the end pixel.
     */
    private static void blur(int[] in, int[] out, int len, int lines, int radius, int step, int lineStep) {
        // With radius 2 the window holds 5 pixels; radius 0 copies the input unchanged.
        int div = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            // Primes the sum with the window around position 0. Indices before 0 use pixel 0, so
            // with radius 2 pixel 0 counts three times.
            for (int i = -radius; i <= radius; i++) {
                int p = in[base + Math.min(Math.max(i, 0), len - 1) * step];
                // The unsigned shift >>> keeps alpha positive; a signed shift would make any alpha
                // above 127 negative.
                a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                // Integer division rounds each channel down.
                out[base + i * step] = (a / div) << 24 | (r / div) << 16 | (g / div) << 8 | (b / div);
                // Slides the window one step: the pixel entering at i+radius+1 is added and the
                // one at i-radius leaves, both clamped at the ends of the line.
                int p = in[base + Math.min(i + radius + 1, len - 1) * step];
                int q = in[base + Math.max(i - radius, 0) * step];
                a += (p >>> 24) - (q >>> 24);
                r += ((p >> 16) & 0xff) - ((q >> 16) & 0xff);
                g += ((p >> 8) & 0xff) - ((q >> 8) & 0xff);
                b += (p & 0xff) - (q & 0xff);
            }
        }
    }
}
