// Stand-in for an entry of the maker's promotion service: the badge image of a promoted app.
package com.wellelia.pixelengine.Promotion;

public class Promotion
{
	public final String imageName;

	public Promotion(String imageName)
	{
		this.imageName = imageName;
	}
}
