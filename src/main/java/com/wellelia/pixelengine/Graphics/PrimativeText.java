package com.wellelia.pixelengine.Graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Lines of text drawn into a bitmap. The size is measured when the text is allocated; the bitmap
 * is drawn when first shown, so an alignment set after allocation still applies.
 */
public class PrimativeText extends PrimativeImage
{
	public float textSize = 20;
	public int color = Color.WHITE;
	public float strokeWidth;
	public Paint.Align alignment = Paint.Align.LEFT;
	public Typeface tf;

	private String[] lines = new String[0];
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float width = 1;
	private float height = 1;
	private Bitmap bitmap;
	private Paint.Align drawnAlignment;

	public void setText(String text)
	{
		// The limit of -1 keeps trailing empty strings, so "a\n" is two lines, and the height
		// counts the blank last line.
		lines = text.split("\n", -1);
		// Only the bitmap is redrawn; the size stays as last measured until measure runs again.
		bitmap = null;
	}

	/**
	 * Measures the lines with the current size and typeface.
	 */
	void measure()
	{
		paint.setTextSize(textSize);
		paint.setTypeface(tf);
		width = 1;
		for (String line : lines)
			width = Math.max(width, paint.measureText(line) + strokeWidth * 2);
		// The line count times the font spacing, plus the outline: 3 lines at spacing 24 with
		// strokeWidth 2 give 76.
		height = Math.max(1, lines.length * paint.getFontSpacing() + strokeWidth * 2);
		bitmap = null;
	}

	@Override
	public float getWidth()
	{
		return width;
	}

	@Override
	public float getHeight()
	{
		return height;
	}

	@Override
	public Bitmap getBitmap()
	{
		// Redrawn when the text has changed, or when the alignment differs from the one last
		// drawn.
		if (bitmap == null || drawnAlignment != alignment)
		{
			drawnAlignment = alignment;
			// Rounded up so that a fractional size is not cut off; both sides are at least 1,
			// which createBitmap requires.
			bitmap = Bitmap.createBitmap((int)Math.ceil(width), (int)Math.ceil(height), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			paint.setTextAlign(alignment);
			// The x anchor follows the paint's alignment: the centre, the right edge less the
			// outline, or the left edge plus the outline.
			float x = alignment == Paint.Align.CENTER ? width / 2 : alignment == Paint.Align.RIGHT ? width - strokeWidth : strokeWidth;
			// ascent is negative, so the first baseline sits one ascent plus the outline below the
			// top.
			float y = strokeWidth - paint.ascent();
			for (String line : lines)
			{
				if (strokeWidth > 0)
				{
					// The outline goes under the fill so the letters keep their full colour.
					paint.setStyle(Paint.Style.STROKE);
					paint.setStrokeWidth(strokeWidth * 2);
					paint.setColor(Color.BLACK);
					canvas.drawText(line, x, y, paint);
				}
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(color);
				canvas.drawText(line, x, y, paint);
				y += paint.getFontSpacing();
			}
		}
		return bitmap;
	}
}
