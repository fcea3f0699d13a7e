/*
 * Holds the game's shared static state: palette arrays for generated people, the screen instances,
 * the two people and the current patient, layout values and the ad counter. preload builds the
 * palettes, the collision manager and the screens, and preloads their textures. allocate must
 * follow, since it allocates those screens, reads the saved ad counter and calls newPatient, which
 * clears the collision manager created in preload. reposition recomputes the ad strip height and
 * the top edge from the view size.
 */
package com.wellelia.game;

import android.graphics.Color;

import com.wellelia.game.Kid.Person;
import com.wellelia.game.Screens.BackgroundScreen;
import com.wellelia.game.Screens.DialogScreen;
import com.wellelia.game.Screens.EffectScreen;
import com.wellelia.game.Screens.GameScreen;
import com.wellelia.game.Screens.HudScreen;
import com.wellelia.game.Screens.MenuScreen;
import com.wellelia.game.Screens.RateMeScreen;
import com.wellelia.pixelengine.Ads.PixelAds;
import com.wellelia.pixelengine.Graphics.PrimativeImage;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.PixelEngineSettings;
import com.wellelia.pixelengine.PixelHelper;
import com.wellelia.pixelengine.Promotion.PromotionDialog;
import com.wellelia.pixelengine.Screens.Screen;
import com.wellelia.pixelengine.Screens.TransitionWhiteScreen;
import com.wellelia.pixelengine.Utility.DebugLog;
import com.wellelia.pixelengine.Utility.TFixedSizeArray;
import com.wellelia.pixelengine.Utility.Utility;

import java.util.ArrayList;

public class Global {
    public static int EyeColor;
    public static int HairColor;
    public static int SkinColor;
    
    public static Screen lastScreen;
    
    public enum GameTheme
    {
    	Normal,
    	Thanksgiving,
    	Christmas,
    	StPatrick,
    	Halloween
    }
    
	public static int[] ClothesColors;
    public static int[] EyeColors;
    public static int[] HairColors;
    public static ArrayList<Integer> SkinColors;
	public static MainActivity mainActivity;
	
	public static MenuScreen menuScreen;
	public static TransitionWhiteScreen transScreen;
	public static GameScreen gameScreen;
	public static HudScreen hudScreen;
	public static RateMeScreen rateMeScreen;
	public static BackgroundScreen bgScreen; 
	public static DialogScreen dialogScreen; 
	public static EffectScreen effectScreen; 
	
	public static Person person1;
	public static Person person2;
	public static Person currentPatient;

	public static boolean isSeasonal = false;
	public static boolean isParticleOn = true;
	
	public static float buttonScale;
	public static float rightPos;
	public static float adHeight = 0;//in game pixels
	public static float top = 0;//should be in game pixels
	public static float bottom = 0;//should be in game pixels
	public static float screenSpaceBottom = 0;
	public static float screenSpaceTop = 0;
	public static TFixedSizeArray<PrimativeImage> mBlackNumberTextures;
	public static TFixedSizeArray<PrimativeImage> mWhiteNumberTextures;
	public static CollisionManager collisionManager;
	
	/**
	 * Counts up toward the next interstitial; showAd needs it above 4.
	 */
	private static int showAdCount = 1;
	public static boolean showPromo = true;	
	public static PromotionDialog promotionDialog;
	
	public static GameTheme gameTheme;
	
	public static void preload()
	{
	    SkinColors = new ArrayList<Integer>();
	    EyeColors = new int[3];
	    HairColors = new int[5];
	    ClothesColors = new int[5];

	    SkinColors.add(Color.argb(255, 255, 220, 190));
	    SkinColors.add(Color.argb(255, 234, 186, 129));
	    SkinColors.add(Color.argb(255, 155, 114, 66));

	    EyeColors[0] = Color.argb(255, 78, 187, 106);
	    EyeColors[1] = Color.argb(255, 37, 168, 214);
	    EyeColors[2] = Color.argb(255, 155, 114, 66);

	    HairColors[0] = Color.argb(255, 254, 228, 118);
	    HairColors[1] = Color.argb(255, 155, 93, 36);
	    HairColors[2] = Color.argb(255, 136, 106, 42);
	    HairColors[3] = Color.argb(255, 212, 90, 74);
	    HairColors[4] = Color.argb(255, 42, 51, 46);
	    
	    ClothesColors[0] = Color.argb(255, 11, 195, 133); //green
	    ClothesColors[1] = Color.argb(255, 249, 255, 221); //white
	    ClothesColors[2] = Color.argb(255, 254, 183, 243); //pink
	    ClothesColors[3] = Color.argb(255, 45, 156, 184); //blue
	    ClothesColors[4] = Color.argb(255, 213, 251, 252); //light blue

	    // The Halloween palette adds two skin colors, so gameTheme must be set before preload
	    // runs.
	    if(gameTheme == GameTheme.Halloween){
	    	SkinColors.add(Color.argb(255, 54, 159, 52));
	    	SkinColors.add(Color.argb(255, 200, 200, 200));
	    }
	    
		collisionManager = new CollisionManager();

		menuScreen = new MenuScreen();
		transScreen = new TransitionWhiteScreen();
		gameScreen = new GameScreen();
		hudScreen = new HudScreen();
		rateMeScreen = new RateMeScreen();
		effectScreen = new EffectScreen();
		dialogScreen = new DialogScreen();
		
		menuScreen.preloadTextures();
		transScreen.preloadTextures();
		gameScreen.preloadTextures();
		hudScreen.preloadTextures();
		rateMeScreen.preloadTextures();
		effectScreen.preloadTextures();
		dialogScreen.preloadTextures();
		
		// Of the screens created here, only the effect screen is activated.
		effectScreen.activate();
		
		// Load game sounds
		MySound.preload();
	}

    public static void showAd()
    {
    	// After a successful show, the count is reset to 0 and saveAdCount raises it to 1 and
    	// persists it. Four more increments, reaching 5, are then needed before the next show.
    	if(PixelEngineSettings.isAdOn && showAdCount > 4){
    		 if(PixelAds.showChartboost()){
    			 showAdCount = 0;
    			 saveAdCount();
    		 }
    	 }
    }
    
    public static void saveAdCount()
    {
    	showAdCount++;
    	PixelHelper.setPrefInt("showAdCount", showAdCount);
    }
	
	public static void newPatient()
	{
		collisionManager.clear();
		// With no current patient, both people are created fresh. Otherwise only the person
		// matching currentPatient is replaced and becomes the new patient; if neither matches,
		// both are kept.
		if(currentPatient == null){
			person1 = new Person();
			person2 = new Person();
		}else{
			if(person1 == currentPatient){
				person1 = new Person();
				currentPatient = person1;
			}else if(person2 == currentPatient){
				person2 = new Person();
				currentPatient = person2;
			}
		}
		
		// Each person, whether new or kept, gets a hat on its own coin toss.
		if(Utility.tossCoin()){
			person1.setHat();
		}
		
		if(Utility.tossCoin()){
			person2.setHat();
		}
	}
	
	public static void ThanksgivingHat(Person person)
	{
		// setHat is called when the random int is at least 1; how often that happens depends on
		// the range getRandomInt returns.
		int i = Utility.getRandomInt(0, 5);
		if(i >= 1){
			person.setHat();
		}
	}
	
	public static int getRandomColor(ArrayList<Integer> colorArry)
	{
		// The index comes from getRandomInt with 0 and the list size as its bounds.
		return colorArry.get(Utility.getRandomInt(0, colorArry.size()));
	}
	
	public static int getRandomColor(int[] colorArry)
	{
		return colorArry[Utility.getRandomInt(0, colorArry.length)];
	}
	
	public static void allocate()
	{
	   // The view width cancels out, so for any nonzero width this is 4 / 5.2, about 0.769.
	   buttonScale = (ObjectRegistry.contextParameters.viewWidthInGame / 5.2f) / (ObjectRegistry.contextParameters.viewWidthInGame / 4.0f);

	   menuScreen.allocate();
	   transScreen.allocate();
	   gameScreen.allocate();
	   hudScreen.allocate();
	   rateMeScreen.allocate();
	   dialogScreen.allocate();
	   
	   showAdCount = PixelHelper.getPrefInt("showAdCount", 0);
	   
	   // newPatient is called here so that a first pair of people exists once allocation finishes.
	   newPatient();
	}
	
	public static void reposition(){
		calculateAdDemension();
	}

	public static void calculateAdDemension() {
		// This local variable shadows the field. The ad strip is 50 screen pixels high per 320
		// pixels of view width, so a 640-pixel-wide view gives 100.
		float adHeight = 50.0f * ObjectRegistry.contextParameters.viewWidth / 320.0f;//in screen pixels
		
		// Dividing by gameScale converts to game pixels, so 100 at scale 2 gives 50. top is the
		// half view height minus that value, and screenSpaceTop subtracts the screen-pixel height
		// from the view height.
		Global.adHeight = adHeight / ObjectRegistry.contextParameters.gameScale;
		top = (ObjectRegistry.contextParameters.halfViewHeightInGame - (Global.adHeight));//in game pixels 
		screenSpaceTop = ObjectRegistry.contextParameters.viewHeight - adHeight;
		
		DebugLog.e("Global.reposition()", "screenSpaceTop:" + screenSpaceTop + " top:" + top + " HalfViewHeightInGame:" + ObjectRegistry.contextParameters.halfViewHeightInGame + " ViewHeight:" + ObjectRegistry.contextParameters.viewHeight);
	}
}
