package com.wellelia.pixelengine.Graphics;

public class PrimativeTextLibrary
{
	/**
	 * Measures the text so images made from it get its size.
	 */
	public PrimativeText allocateText(PrimativeText text)
	{
		// Call again after changing the size, typeface or outline, because measure reads all
		// three.
		text.measure();
		return text;
	}
}
