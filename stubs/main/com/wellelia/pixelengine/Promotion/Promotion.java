// Stand-in for an entry of the maker's promotion service: an app to promote and its badge image.
package com.wellelia.pixelengine.Promotion;

public class Promotion
{
	public final String packageName;
	public final String imageName;

	public Promotion(String packageName, String imageName)
	{
		this.packageName = packageName;
		this.imageName = imageName;
	}
}
