// Stand-in for the maker's promotion widget: the badge of the first promotion, at the top left of
// the screen it is added to.
package com.wellelia.pixelengine.Promotion;

import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.ObjectRegistry;

import java.util.ArrayList;

public class PromotionWidget extends UIObject
{
	public PromotionWidget(ArrayList<Promotion> promotions)
	{
		if (!promotions.isEmpty())
		{
			setImage(ObjectRegistry.libraryDrawableImage.getNewImage(promotions.get(0).imageName));
			setPosition(-ObjectRegistry.contextParameters.halfViewWidthInGame + getScaledHalfWidth(),
					ObjectRegistry.contextParameters.halfViewHeightInGame - getScaledHalfHeight());
		}
	}
}
