package com.syrofen.megosegment.megohelper.userFAQ;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * 3x3 convolution filter for a Bitmap. Each output channel is sum(channel*weight)/Factor + Offset,
 * clamped to 0..255.
 */
public class ConvolutionMatrixHelper {
    public static final int SIZE = 3;
    public double[][] Matrix;
    /**
     * Factor is the divisor and must not be 0; with all weights 1 and Factor 9 the result is a box
     * blur.
     */
    public double Factor = 1;
    public double Offset = 1;

    /**
     * Methods always index SIZE (3), so a size below 3 causes ArrayIndexOutOfBounds.
     */
    public ConvolutionMatrixHelper(int size) {
        Matrix = new double[size][size];
    }

    /**
     * Sets every cell of the 3x3 matrix to the given value.
     */
    public void setAll(double value) {
        for (int x = 0; x < SIZE; ++x) {
            for (int y = 0; y < SIZE; ++y) {
                Matrix[x][y] = value;
            }
        }
    }

    /**
     * Copies the top-left 3x3 cells of the given config into the matrix.
     */
    public void applyConfig(double[][] config) {
        // config must be at least 3x3; any extra cells are ignored.
        for (int x = 0; x < SIZE; ++x) {
            for (int y = 0; y < SIZE; ++y) {
                Matrix[x][y] = config[x][y];
            }
        }
    }

    /**
     * Applies the 3x3 kernel to the bitmap and returns a new bitmap; the source bitmap is recycled.
     */
    public static Bitmap computeConvolution3x3(Bitmap bmp, ConvolutionMatrixHelper m) {
        int A, R, G, B;
        int sumR, sumG, sumB;
        // Reused for every output pixel, giving a 3x3 window whose top-left is (x,y).
        int[][] pixels = new int[SIZE][SIZE];

        int width = bmp.getWidth();
        int height = bmp.getHeight();
        Bitmap bmpOut = Bitmap.createBitmap(width, height, bmp.getConfig());

        // Stops at width-2 and height-2 so the window stays in bounds. The 1-pixel border of
        // bmpOut is never written and keeps its initial pixel values.
        for (int y = 0; y < height - 2; ++y) {
            for (int x = 0; x < width - 2; ++x) {

// get pixel matrix
                for (int i = 0; i < SIZE; ++i) {
                    for (int j = 0; j < SIZE; ++j) {
                        pixels[i][j] = bmp.getPixel(x + i, y + j);
                    }
                }
// get alpha of center pixel
                A = Color.alpha(pixels[1][1]);
// init color sum
                sumR = sumG = sumB = 0;
// get sum of RGB on matrix
                for (int i = 0; i < SIZE; ++i) {
                    for (int j = 0; j < SIZE; ++j) {
                        // Each product is a double, and the compound += truncates it to int on
                        // every term.
                        sumR += (Color.red(pixels[i][j]) * m.Matrix[i][j]);
                        sumG += (Color.green(pixels[i][j]) * m.Matrix[i][j]);
                        sumB += (Color.blue(pixels[i][j]) * m.Matrix[i][j]);
                    }
                }
// get final Red
                R = (int)(sumR / m.Factor + m.Offset);
                if (R < 0) {
                    R = 0;
                } else if (R > 255) {
                    R = 255;
                }
// get final Green
                G = (int)(sumG / m.Factor + m.Offset);
                if (G < 0) {
                    G = 0;
                } else if (G > 255) {
                    G = 255;
                }
// get final Blue
                B = (int)(sumB / m.Factor + m.Offset);
                if (B < 0) {
                    B = 0;
                } else if (B > 255) {
                    B = 255;
                }
// apply new pixel
                bmpOut.setPixel(x + 1, y + 1, Color.argb(A, R, G, B));
            }
        }
// return final image
        bmp.recycle();
        return bmpOut;
    }

}
