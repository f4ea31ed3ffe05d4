/*
 * Applies a 3x3 kernel to a picture: the caller fills Matrix through applyConfig and may set
 * Factor and Offset, then computeConvolution3x3 writes each inner pixel's weighted neighbourhood
 * sum into a copy of the pixels and returns it as a new bitmap.
 */
package com.dalbenia.velankannigroupofschools.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * A 3x3 convolution over a picture's colours: each pixel becomes the weighted sum of its
 * neighbours, divided by Factor, plus Offset.
 */
public class ConvolutionMatrix {
    public final double[][] Matrix;
    public double Factor = 1;
    public double Offset = 0;

    public ConvolutionMatrix(int size) {
        Matrix = new double[size][size];
    }

    public void applyConfig(double[][] config) {
        for (int x = 0; x < Matrix.length; x++) {
            // Copies Matrix.length values of each config row, so config needs at least that many
            // rows and that many columns.
            System.arraycopy(config[x], 0, Matrix[x], 0, Matrix.length);
        }
    }

    public static Bitmap computeConvolution3x3(Bitmap src, ConvolutionMatrix matrix) {
        int width = src.getWidth(), height = src.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, src.getConfig() == null ? Bitmap.Config.ARGB_8888 : src.getConfig());
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        // Starting from a copy leaves the one-pixel border as it was, since the loops below skip
        // the first and last row and column.
        int[] out = pixels.clone();
        for (int y = 1; y < height - 1; y++) {
            for (int x = 1; x < width - 1; x++) {
                double r = 0, g = 0, b = 0;
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < 3; j++) {
                        int pixel = pixels[(y + i - 1) * width + x + j - 1];
                        r += Color.red(pixel) * matrix.Matrix[i][j];
                        g += Color.green(pixel) * matrix.Matrix[i][j];
                        b += Color.blue(pixel) * matrix.Matrix[i][j];
                    }
                }
                // Alpha comes from the centre pixel; each channel is divided by Factor, shifted by
                // Offset and clamped to 0..255.
                out[y * width + x] = Color.argb(Color.alpha(pixels[y * width + x]), clamp(r / matrix.Factor + matrix.Offset),
                        clamp(g / matrix.Factor + matrix.Offset), clamp(b / matrix.Factor + matrix.Offset));
            }
        }
        result.setPixels(out, 0, width, 0, 0, width, height);
        return result;
    }

    private static int clamp(double value) {
        return (int) Math.max(0, Math.min(255, value));
    }
}
