/*
 * Builds two ready-made promotional buttons that share one setup: an array of up and pressed
 * images taken from the texture library, a click callback and a base image scale of one half. The
 * Twitter button's callback starts an ACTION_VIEW intent for a web page on the app context. The
 * Facebook button's callback hands a page id string to FBShare.gotoFacbookPage.
 */
package com.wellelia.pixelengine.Promotion;

import Facebook.FBShare;

import android.content.Intent;
import android.net.Uri;

import com.wellelia.pixelengine.Callbacks.GenericCallback;
import com.wellelia.pixelengine.Graphics.DrawableImage;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.UI.ButtonCallback;

public class PromotionButton
{
	public static ButtonCallback getTwitterButton()
	{
		ButtonCallback twitterButton = new ButtonCallback();
		
		// Four slots, filled with up, pressed, and the pressed image again in slot 2; slot 3 stays
		// null, and setButtonImageState decides how each slot is used.
		DrawableImage[] buttonImages = new DrawableImage[4];
        buttonImages[0] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture("twitterbutton_up"));
        buttonImages[1] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture("twitterbutton_down"));
        buttonImages[2] = buttonImages[1];
        
        twitterButton.setButtonImageState(buttonImages);
        
        // Nothing runs here; the callback body runs later, when the button is activated.
        twitterButton.setCallback(new GenericCallback()
		{
			@Override
			public void doCallback()
			{
				// Get intent
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://twitter.com/examplestudio"));
				
				// start intent
				ObjectRegistry.context.startActivity(intent);
			}
		});
		
		// A base value of 0.5 draws both images at half their texture size.
		twitterButton.imageScale.setBaseValue(.5f);
		
		return twitterButton;
	}
	
	public static ButtonCallback getFacebookButton()
	{
		ButtonCallback facebookButton = new ButtonCallback();
		
		DrawableImage[] buttonImages = new DrawableImage[4];
        buttonImages[0] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture("facebookbutton_up"));
        buttonImages[1] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture("facebookbutton_down"));
        buttonImages[2] = buttonImages[1];
        
        facebookButton.setButtonImageState(buttonImages);
        
        facebookButton.setCallback(new GenericCallback()
		{
			@Override
			public void doCallback()
			{
				// The page id is passed as a plain string and is not checked here.
				FBShare.gotoFacbookPage("FACEBOOK_PAGE_ID");
			}
		});
		
		facebookButton.imageScale.setBaseValue(.5f);
		
		return facebookButton;
	}
}
