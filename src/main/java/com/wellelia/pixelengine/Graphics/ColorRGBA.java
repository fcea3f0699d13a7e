package com.wellelia.pixelengine.Graphics;

import android.graphics.Color;

/**
 * RGBA colour with components from 0 to 1; alpha is at index 3.
 */
public class ColorRGBA
{
	public float[] color = {1, 1, 1, 1};

	public void setColor(float r, float g, float b, float a)
	{
		color[0] = r;
		color[1] = g;
		color[2] = b;
		color[3] = a;
	}

	/**
	 * Takes the red, green and blue of an Android colour int; alpha is reset to 1.
	 */
	public void setColor(int argb)
	{
		// Color.red and the others give 0 to 255, so 128 becomes about 0.502.
		setColor(Color.red(argb) / 255f, Color.green(argb) / 255f, Color.blue(argb) / 255f, 1);
	}

	/**
	 * Components from 0 to 255, clamped to that range.
	 */
	public void setColorByte(int r, int g, int b, int a)
	{
		setColor(clampByte(r), clampByte(g), clampByte(b), clampByte(a));
	}

	private static float clampByte(int value)
	{
		// Clamped before scaling: 300 gives 1, -5 gives 0 and 51 gives 0.2.
		return Math.max(0, Math.min(255, value)) / 255f;
	}

	public void setOpacity(float alpha)
	{
		color[3] = alpha;
	}
}
