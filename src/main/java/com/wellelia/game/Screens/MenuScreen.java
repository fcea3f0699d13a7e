/*
 * Builds and runs the game's main menu: a dentist-office backdrop with a door, a plaque showing
 * how many kids have been treated, a chair, a themed title and two clipboard buttons, each showing
 * the face of one waiting patient. preloadTextures reserves the textures and allocate builds the
 * scene once. activate then refreshes the patient faces and the plaque count each time the menu is
 * shown. Button presses come back through doScreenAction as action codes: 0 or 1 picks a patient
 * and starts a transition into the game, and 2 toggles sound. The Back button kills the whole
 * process.
 */
package com.wellelia.game.Screens;

import android.graphics.Paint;

import com.wellelia.game.Global;
import com.wellelia.game.Kid.Head;
import com.wellelia.game.MySound;
import com.wellelia.game.ScreenActionCallback;
import com.wellelia.pixelengine.Ads.PixelAds;
import com.wellelia.pixelengine.Callbacks.GenericCallback;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.Graphics.DrawableImage;
import com.wellelia.pixelengine.Graphics.PrimativeText;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.PixelEngineSettings;
import com.wellelia.pixelengine.PixelHelper;
import com.wellelia.pixelengine.Promotion.PixelPromotion;
import com.wellelia.pixelengine.Promotion.PromotionDialog;
import com.wellelia.pixelengine.Promotion.PromotionWidget;
import com.wellelia.pixelengine.Screens.Screen;
import com.wellelia.pixelengine.UI.TouchButton;

/**
 * Screen that owns the menu widgets; allocate must run before activate, because activate and
 * copyHead use head, head2, playButton and plaqueText, which only allocate creates.
 */
public class MenuScreen extends Screen
{
	private Head head, head2;
	private TouchButton playButton, playButton2, soundToggle, kiddentist;
	private UIObject title, chair;
	
	private PromotionWidget promoWidget;

	/**
	 * The setup inside the guard runs only on the inactive-to-active change, so repeat calls do
	 * not add the screen to the UI layer twice. The banner ad is started on every call while ads
	 * are enabled.
	 */
	@Override
	public void activate()
	{
		if(isActive() == false)
		{
			ObjectRegistry.screenManager.addToUILayer(this);
			copyHead();
			// Attaches the first face to the first clipboard again; head2 is not attached here.
			playButton.add(head);
			
			PrimativeText t = new PrimativeText();
			t.textSize = 35f;
			t.strokeWidth = 1;
			t.alignment = Paint.Align.CENTER;
			// Reads the saved "treated" counter, defaulting to 0, so a fresh install shows
			// "Treated / 0 / Kids". This replaces the placeholder text set in allocate.
			t.setText("Treated\n" + PixelHelper.getPrefInt("treated", 0) + "\nKids");
			t = ObjectRegistry.libraryPrimativeText.allocateText(t);
			DrawableImage image = ObjectRegistry.libraryDrawableImage.getNewImage(t);
			plaqueText.setImage(image);
			
			// The dialog exists only after the promo fetch in allocate has finished, so before
			// then there is nothing to request.
			if(Global.promotionDialog != null)
				Global.promotionDialog.requestAd();
		}
		
		if(PixelEngineSettings.isAdOn)
		{
			PixelAds.startBannerAd();
		}
	}
	
	@Override
	public void deactivate()
	{
		if(isActive())
		{
			ObjectRegistry.screenManager.removeFromUILayer(this);
		}
	}
	
	@Override   
	public void doScreenAction(int action)
	{
		// Codes match the ScreenActionCallback values given in allocate: 2 is the sound button, 0
		// the first clipboard. Any other code, not just 1, picks person2.
		if(action == 2)
		{
			toggleSound();
		}
		else
		{
			if(action == 0)
			{
				Global.currentPatient = Global.person1;
			}
			else
			{
				Global.currentPatient = Global.person2;
			}
			
			
			// The callback is set before the transition is activated, so it is in place when the
			// transition calls it. It then switches from the menu to the game and HUD screens.
			Global.transScreen.setCallback(new GenericCallback()
			{
				
				@Override
				public void doCallback()
				{
					Global.gameScreen.activate();
					Global.hudScreen.activate();
					Global.menuScreen.deactivate();
				}
			});
			
			Global.transScreen.activate();
		}
	}
	
	@Override
	public boolean doBackButton()
	{
		// Back on the menu quits the app rather than moving to another screen.
		exitGame();
		return true;
	}
	
	/**
	 * Stops the engine and lets analytics finish before the process is killed, since nothing runs
	 * after killProcess.
	 */
	public void exitGame()
	{
		ObjectRegistry.engine.stopEngine();
		
		if(ObjectRegistry.analytics != null)
			ObjectRegistry.analytics.onFinish();		
		
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	@Override
	public void deallocate()
	{
	}
	
	@Override
	public void preloadTextures()
	{
		ObjectRegistry.libraryPrimative.allocateTexture("sound_on");
		ObjectRegistry.libraryPrimative.allocateTexture("sound_off");		
		// Only the active theme's logo and decoration textures are reserved. The Thanksgiving and
		// Christmas logos are square (512x512), while the others are 512x256.
		if(Global.gameTheme == Global.GameTheme.Normal)
		{
			ObjectRegistry.libraryPrimative.allocateTexture("logo", 512, 256);
		}
		else if(Global.gameTheme == Global.GameTheme.Thanksgiving)
		{
			ObjectRegistry.libraryPrimative.allocateTexture("logo2", 512, 512);
			ObjectRegistry.libraryPrimative.allocateTexture("givethanks", 1024, 256);
		}
		else if(Global.gameTheme == Global.GameTheme.Christmas)
		{
			ObjectRegistry.libraryPrimative.allocateTexture("logo3", 512, 512);
			ObjectRegistry.libraryPrimative.allocateTexture("lights", 1024, 256);
		}
		else if(Global.gameTheme == Global.GameTheme.StPatrick)
		{
			ObjectRegistry.libraryPrimative.allocateTexture("logo4", 512, 256);
		}
		else if(Global.gameTheme == Global.GameTheme.Halloween)
		{
			ObjectRegistry.libraryPrimative.allocateTexture("logo5", 512, 256);
			ObjectRegistry.libraryPrimative.allocateTexture("bats", 1024, 256);
		}
		ObjectRegistry.libraryPrimative.allocateTexture("new_promo");
		ObjectRegistry.libraryPrimative.allocateTexture("wall");
		
		ObjectRegistry.libraryPrimative.allocateTexture("door");
		ObjectRegistry.libraryPrimative.allocateTexture("chair");
		ObjectRegistry.libraryPrimative.allocateTexture("plaque");
		ObjectRegistry.libraryPrimative.allocateTexture("clipboard");
		
		ObjectRegistry.libraryPrimative.allocateTexture("hair1");
		ObjectRegistry.libraryPrimative.allocateTexture("hair2");
		ObjectRegistry.libraryPrimative.allocateTexture("hair3");
		ObjectRegistry.libraryPrimative.allocateTexture("hair4");
		
		ObjectRegistry.libraryPrimative.allocateTexture("face");

		ObjectRegistry.libraryPrimative.allocateTexture("eye1");		
		ObjectRegistry.libraryPrimative.allocateTexture("eye2");
		ObjectRegistry.libraryPrimative.allocateTexture("eye3");
		ObjectRegistry.libraryPrimative.allocateTexture("eyebrow");
		
		ObjectRegistry.libraryPrimative.allocateTexture("ear1");
		
		ObjectRegistry.libraryPrimative.allocateTexture("ear2");
		ObjectRegistry.libraryPrimative.allocateTexture("nose1");	
		ObjectRegistry.libraryPrimative.allocateTexture("nose2");
		ObjectRegistry.libraryPrimative.allocateTexture("nose3");
		
		ObjectRegistry.libraryPrimative.allocateTexture("mouth2");
	}
	
	/**
	 * Kept as a field so activate can swap in new count text without rebuilding the plaque.
	 */
	UIObject plaqueText;
	@Override
	public void allocate()
	{
		// Clears any objects left from a previous allocate before the scene is rebuilt.
		drawableObjectList.recycle();
		
		DrawableImage image = ObjectRegistry.libraryDrawableImage.getNewImage("wall");
		UIObject background = new UIObject();
		background.setImage(image);
		
		// scale the wall so it covers the whole view
		float bgScale = ObjectRegistry.contextParameters.viewHeightInGame / image.getHeight();
		float bgScaleW = ObjectRegistry.contextParameters.viewWidthInGame / image.getWidth();
		// Keeps the larger of the two ratios so the wall fills both dimensions and crops the
		// other. For a 800x480 view and a 512x512 wall: 480/512 = 0.9375 and 800/512 = 1.5625, so
		// 1.5625 is kept and the height overflows. On a tie the width ratio is used, which is the
		// same value.
		if(!(bgScale > bgScaleW))
			bgScale = bgScaleW;
		background.imageScale.setBaseValue(bgScale);
		
		add(background);
		
		UIObject door = new UIObject();
		door.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("door"));
		// The door is stretched separately on each axis to 80% of the view width and 87% of the
		// height. Its left edge sits flush with the view's left edge, and its bottom sits at 78%
		// of the wall's half-height below center.
		door.imageScale.setBaseValueX(ObjectRegistry.contextParameters.viewWidthInGame * 0.8f / door.getWidth());
		door.imageScale.setBaseValueY(ObjectRegistry.contextParameters.viewHeightInGame * 0.87f / door.getHeight());
		door.setPosition(-ObjectRegistry.contextParameters.halfViewWidthInGame + door.getScaledHalfWidth(), 
						-background.getScaledHalfHeight() * 0.78f + door.getScaledHalfHeight());
		add(door);

		UIObject plaque = new UIObject();
		plaque.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("plaque"));
		// The plaque's scale is computed against the door's unscaled size, not the plaque's own.
		// Its left edge touches the door's right edge, and its center sits 0.85 of its scaled
		// half-height above the door's center.
		plaque.imageScale.setBaseValueY(ObjectRegistry.contextParameters.viewHeightInGame * 0.65f / door.getHeight());
		plaque.imageScale.setBaseValueX(ObjectRegistry.contextParameters.viewWidthInGame * 0.75f / door.getWidth());
		plaque.setPosition(door.position.X + door.getScaledHalfWidth() + plaque.getScaledHalfWidth(),
				door.position.Y + plaque.getScaledHalfHeight() * .85f);
		add(plaque);
		
		plaqueText = new UIObject();
		
		PrimativeText t = new PrimativeText();
		t.textSize = 35f;
		t.strokeWidth = 1;
		t.alignment = Paint.Align.CENTER;
		// Placeholder text only; activate replaces it with the saved count before the menu is
		// shown.
		t.setText("Kids\nTreated\n38");
		t = ObjectRegistry.libraryPrimativeText.allocateText(t);
		image = ObjectRegistry.libraryDrawableImage.getNewImage(t);
		plaqueText.setImage(image);
		plaqueText.color.setColor(0);
		plaqueText.setPosition(plaque.position.X,
				plaque.position.Y - plaqueText.getScaledHalfHeight() * 0.5f);
		add(plaqueText);
		
		chair = new UIObject();
		// The scale is set before the image, so getScaledHalfWidth below already includes the 1.25
		// factor. The chair overlaps the door's right edge by half its scaled half-width.
		chair.imageScale.setBaseValue(1.25f);
		chair.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("chair"));
		chair.setPosition(door.position.X + door.getScaledHalfWidth() + chair.getScaledHalfWidth() * 0.5f,
							-background.getScaledHalfHeight() + chair.getScaledHalfHeight() * 1.15f);
		add(chair);
		
		title = new UIObject();

		// The theme is mapped to a logo texture name, and any unmatched theme falls back to
		// "logo".
		image = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(Global.gameTheme == Global.GameTheme.Normal ? "logo" :
			(Global.gameTheme == Global.GameTheme.Thanksgiving ? "logo2" :
				(Global.gameTheme == Global.GameTheme.Christmas ? "logo3" :
					(Global.gameTheme == Global.GameTheme.StPatrick ? "logo4" :
						(Global.gameTheme == Global.GameTheme.Halloween ? "logo5" : "logo"))))));
		title.setImage(image);
		title.imageScale.setBaseValue(1);
		// The square Thanksgiving and Christmas logos are shrunk to 75% so they fit above the
		// clipboards.
		if(Global.gameTheme == Global.GameTheme.Thanksgiving || Global.gameTheme == Global.GameTheme.Christmas)
			title.imageScale.setBaseValue(.75f);
		// The title's top lines up with the door's top.
		title.setPosition(door.position.X, 
				door.position.Y + door.getScaledHalfHeight() -
				title.getScaledHalfHeight(), 0);
		add(title);

		if(Global.gameTheme == Global.GameTheme.Thanksgiving)
		{
			UIObject give = new UIObject();
			give.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("givethanks"));
			// The theme decoration is centered horizontally with its top edge on the view's top
			// edge.
			give.setPosition(0, ObjectRegistry.contextParameters.halfViewHeightInGame - give.getScaledHalfHeight(), 0);
			add(give);
		}
		else if(Global.gameTheme == Global.GameTheme.Christmas)
		{
			UIObject give = new UIObject();
			give.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("lights"));
			give.setPosition(0, ObjectRegistry.contextParameters.halfViewHeightInGame - give.getScaledHalfHeight(), 0);
			add(give);
		}
		else if(Global.gameTheme == Global.GameTheme.Halloween)
		{
			UIObject give = new UIObject();
			give.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("bats"));
			give.setPosition(0, ObjectRegistry.contextParameters.halfViewHeightInGame - give.getScaledHalfHeight(), 0);
			add(give);
		}
		
		
		playButton = new TouchButton();
		playButton.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("clipboard"));	
		playButton.imageScale.setBaseValue(1.25f);
		playButton.setCallback(new ScreenActionCallback(this, 0));
		// The clipboard is placed below the title with a gap of 0.2 of its own scaled half-height.
		// playButton2 is stacked the same way below this one.
		playButton.setPosition(title.position.X, 
				title.position.Y - title.getScaledHalfHeight() -
				playButton.getScaledHalfHeight() * 1.2f);
		playButton.sound = MySound.doorOpen;
		add(playButton);
		
		head = new Head();
		// The face is a child of the clipboard button at 40% scale; copyHead fills in its features
		// later.
		head.imageScale.setBaseValue(.4f);
		playButton.add(head);
		
		playButton2 = new TouchButton();
		playButton2.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("clipboard"));	
		playButton2.imageScale.setBaseValue(1.25f);
		playButton2.setCallback(new ScreenActionCallback(this, 1));
		playButton2.setPosition(playButton.position.X, 
				playButton.position.Y - playButton.getScaledHalfHeight() -
				playButton2.getScaledHalfHeight() * 1.2f);
		playButton2.sound = MySound.doorOpen;
		add(playButton2);
		
		head2 = new Head();
		head2.imageScale.setBaseValue(.4f);
		playButton2.add(head2);

		
		soundToggle = new TouchButton();
		// Both images are cached in fields so toggleSound can swap them without looking them up
		// again. The initial image follows the current sound setting.
		soundOff = ObjectRegistry.libraryDrawableImage.getNewImage("sound_off");
		soundOn = ObjectRegistry.libraryDrawableImage.getNewImage("sound_on");
		
		if(PixelEngineSettings.isSoundOn)
			soundToggle.setImage(soundOn);
		else
			soundToggle.setImage(soundOff);
		
		soundToggle.imageScale.setBaseValue(.8f);	
		soundToggle.setCallback(new ScreenActionCallback(this, 2));
		// Left edge 20 units in from the view's left edge, bottom edge 0.75 of a scaled
		// half-height above the view's bottom edge.
		soundToggle.setPosition(-ObjectRegistry.contextParameters.halfViewWidthInGame + 
				soundToggle.getScaledHalfWidth() + 20f, 
				-ObjectRegistry.contextParameters.halfViewHeightInGame + 
				soundToggle.getScaledHalfHeight() * 1.75f, 
				0);
		add(soundToggle);
		
		// The dialog and widget are created only after the server fetch calls back. Until then
		// Global.promotionDialog stays null, which activate checks for.
		if(Global.showPromo) {		
			GenericCallback result = new GenericCallback() {
				@Override
				public void doCallback() {
					Global.promotionDialog = new PromotionDialog(PixelPromotion.promoList, null, 15, 12.0f, null);
					promoWidget = new PromotionWidget(PixelPromotion.promoList);
					add(promoWidget);
					Global.promotionDialog.requestAd();
				}						
			};
			PixelPromotion.getPromoAndImagesFromServer(result);	
		}
		
		kiddentist = new TouchButton();
		kiddentist.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("kiddentist"));
		// Scaled relative to the wall's scale so the icon keeps its size relative to the backdrop
		// on different screens.
		kiddentist.imageScale.setBaseValue(background.imageScale.getBase() * .65f);
		kiddentist.boundingBox.bufferMultX = 0.4f;
		kiddentist.boundingBox.bufferMultY = 0.4f;
		kiddentist.setPosition(ObjectRegistry.contextParameters.halfViewWidthInGame - kiddentist.getScaledHalfWidth() * .8f,
								ObjectRegistry.contextParameters.halfViewHeightInGame - kiddentist.getScaledHalfHeight() * 1.15f, 0);
		kiddentist.setCallback(new GenericCallback()
		{
			@Override
			public void doCallback()
			{
				// Opens the store page, passing a different app identifier on the nook platform
				// than on other platforms.
				if(PixelEngineSettings.Platform.equals(PixelEngineSettings.PlatformType.nook))
					PixelHelper.gotoMarket("2940147180341");
				else
					PixelHelper.gotoMarket("com.wellelia.kiddentist");
			}
		});
		add(kiddentist);
	}
	
	public MenuScreen()
	{
	}
	
	/**
	 * Flips the global sound flag first, then shows the image matching the new state. Requires
	 * allocate to have run so the button and images exist.
	 */
	public void toggleSound()
	{
		PixelHelper.toggleSound();
		
		if(PixelEngineSettings.isSoundOn)
			soundToggle.setImage(soundOn);
		else
			soundToggle.setImage(soundOff);
	}

	private DrawableImage soundOff, soundOn;
	/**
	 * Copies each patient's eyes, eye colour, hair, nose and skin colour onto the matching menu
	 * face. The source face is set to not smiling, while the menu copy is set to smiling. The hair
	 * number is used for both the hair and the hair background. Requires Global.person1 and
	 * Global.person2 to be set.
	 */
	public void copyHead()
	{
		Global.person1.head.smile(false);
		head.setEyes(Global.person1.head.eyeNum);
		head.setEyeColor(Global.person1.head.eyeColor);
		head.setHairNum(Global.person1.head.hairNum);
		head.setHairBg(Global.person1.head.hairNum);
		head.setHairColor(Global.person1.head.hairColor);
		head.setNose(Global.person1.head.noseNum);
		head.setSkinColor(Global.person1.skinColor);
		head.smile(true);
		
		Global.person2.head.smile(false);
		head2.setEyes(Global.person2.head.eyeNum);
		head2.setEyeColor(Global.person2.head.eyeColor);
		head2.setHairNum(Global.person2.head.hairNum);
		head2.setHairBg(Global.person2.head.hairNum);
		head2.setHairColor(Global.person2.head.hairColor);
		head2.setNose(Global.person2.head.noseNum);
		head2.setSkinColor(Global.person2.skinColor);
		head2.smile(true);
	}

	@Override
	public void reset()
	{
		
	}

}
