// Stand-in for the maker's promotion server, which cannot be reached here: it serves a small local
// list and calls back at once. Nothing is fetched.
package com.wellelia.pixelengine.Promotion;

import com.wellelia.pixelengine.Callbacks.GenericCallback;

import java.util.ArrayList;

public class PixelPromotion
{
	public static ArrayList<Promotion> promoList = new ArrayList<Promotion>();

	public static void getPromoAndImagesFromServer(GenericCallback callback)
	{
		promoList.clear();
		promoList.add(new Promotion("new_promo"));
		callback.doCallback();
	}
}
