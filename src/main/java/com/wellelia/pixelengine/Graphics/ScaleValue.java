package com.wellelia.pixelengine.Graphics;

/**
 * An object's scale: one base value per axis.
 */
public class ScaleValue
{
	public float baseX = 1;
	public float baseY = 1;

	public float getBase()
	{
		// Returns baseX alone, which equals baseY only after setBaseValue.
		return baseX;
	}

	public void setBaseValue(float value)
	{
		baseX = value;
		baseY = value;
	}

	public void setBaseValueX(float value)
	{
		baseX = value;
	}

	public void setBaseValueY(float value)
	{
		baseY = value;
	}
}
