/*
 * Applies a 3x3 convolution kernel to an Android bitmap, one pixel at a time. The caller fills
 * Matrix through setAll or applyConfig and may set Factor and Offset. It then passes the helper to
 * computeConvolution3x3, which builds a new bitmap and recycles the source.
 */
package com.syrofen.megohelper.userFAQ;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.lang.reflect.Array;

public class ConvolutionMatrixHelper 
{
	public static final int SIZE = 3;
	
	public double[][] Matrix;
	public double Factor = 1;
	public double Offset = 1;
	
	public ConvolutionMatrixHelper(int size)
	{
		Matrix = new double[size][size];
	}
	
	public void setAll(double value)
	{
		for(int x=0; x< SIZE; ++x)
		{
			for(int y=0; y< SIZE; ++y)
			{
				Matrix[x][y] = value;
			}
		}
	}
	
	public void applyConfig(double[][] config)
	{
		for(int x=0; x< SIZE; ++x)
		{
			for(int y=0; y< SIZE; ++y)
			{
				Matrix[x][y] = config[x][y];
			}
		}
	}
	
	public static Bitmap computeConvolution3x3(Bitmap src, ConvolutionMatrixHelper matrix)
	{
		int width = src.getWidth();
		int height = src.getHeight();
		Bitmap result = Bitmap.createBitmap(width, height, src.getConfig());

		int A, R, G, B;
		int sumR, sumG, sumB;
		int[][] pixels = new int[3][3];

		// Only inner pixels are written: each 3x3 window starts at (x, y) and its result goes to
		// the window centre (x+1, y+1), so this loop never sets the one-pixel outer border of the
		// result.
		for(int y = 0; y < height - 2; ++y)
		{
			for(int x = 0; x < width - 2; ++x)
			{
				for(int i = 0; i < 3; ++i)
				{
					for(int j = 0; j < 3; ++j)
					{
						pixels[i][j] = src.getPixel(x + i, y + j);
					}
				}

				A = Color.alpha(pixels[1][1]);

				sumR = sumG = sumB = 0;

				for(int i = 0; i < 3; ++i)
				{
					for(int j = 0; j < 3; ++j)
					{
						sumR += (Color.red(pixels[i][j]) * matrix.Matrix[i][j]);
						sumG += (Color.green(pixels[i][j]) * matrix.Matrix[i][j]);
						sumB += (Color.blue(pixels[i][j]) * matrix.Matrix[i][j]);
					}
				}
				// Each channel is sum / Factor + Offset, truncated and then clamped to 0..255.
				// With Factor 1 and Offset 1, a sum of 300 gives 301, which is clamped to 255.
				R = (int)(sumR / matrix.Factor + matrix.Offset);
				if(R < 0)
				{ R = 0; }
				
				else if(R > 255)
				{ R = 255; }


				G = (int)(sumG / matrix.Factor + matrix.Offset);
				if(G < 0)
				{ G = 0; }
				
				else if(G > 255)
				{ G = 255; }


				B = (int)(sumB / matrix.Factor + matrix.Offset);
				if(B < 0)
				{ B = 0; }
				
				else if(B > 255)
				{ B = 255; }


				result.setPixel(x + 1, y + 1, Color.argb(A, R, G, B));
			}
		}
		// The source bitmap is recycled here, so callers must not draw or read it after this call.
		src.recycle();

		return result;
	}
}
