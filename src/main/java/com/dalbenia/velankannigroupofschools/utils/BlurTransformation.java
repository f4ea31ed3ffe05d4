/*
 * Blurs a picture for Picasso by box-averaging each colour channel, first along rows and then
 * along columns, and doing that pair twice; the pixels are read into one array once, each blur
 * call returns a new array, and the last one becomes a new ARGB_8888 bitmap that replaces the
 * recycled source.
 */
package com.dalbenia.velankannigroupofschools.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that blurs a picture: a box blur of the given radius, run twice.
 */
public class BlurTransformation implements Transformation {
    private final int radius;

    public BlurTransformation(Context context, int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth(), height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 2; pass++) {
            pixels = blur(pixels, width, height, 1);
            pixels = blur(pixels, width, height, width);
        }
        Bitmap blurred = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        source.recycle();
        return blurred;
    }

    /** Averages each pixel with its neighbours along one direction (step 1: rows, width: columns). */
    private int[] blur(int[] in, int width, int height, int step) {
        int[] out = new int[in.length];
        int lines = step == 1 ? height : width, length = step == 1 ? width : height;
        for (int line = 0; line < lines; line++) {
            int start = step == 1 ? line * width : line;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // Near an edge the window is cut to the picture and n counts only the pixels read;
                // with radius 2, i = 0 averages k = 0..2, so n = 3.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++, n++) {
                    int p = in[start + k * step];
                    // The unsigned shift keeps alpha in 0..255 even when its top bit is set.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                }
                out[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
        }
        return out;
    }

    @Override
    public String key() {
        return "blur(" + radius + ")";
    }
}
