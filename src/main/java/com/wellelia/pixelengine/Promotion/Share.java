/*
 * Presents a modal share bar for the game. init scans installed apps that accept image sends and
 * builds a singleton screen. show captures a screenshot to a PNG, flashes the screen and slides a
 * four-button bar up from the bottom; each button fires the one shared send intent at Facebook,
 * Twitter, Google+ or a system chooser. The static intent, app lookup table, saved image URI and
 * message texts are shared by the static entry points and the button callbacks. init must run
 * first, since show and reposition do nothing while the singleton is null, and closing slides the
 * bar away, detaches the screen and runs the callback given to show.
 */
package com.wellelia.pixelengine.Promotion;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;

import com.wellelia.pixelengine.Actions.Action;
import com.wellelia.pixelengine.Actions.DelayAction;
import com.wellelia.pixelengine.Callbacks.GenericCallback;
import com.wellelia.pixelengine.Callbacks.GenericCallbackWithObj;
import com.wellelia.pixelengine.Effects.FadeEffect;
import com.wellelia.pixelengine.Effects.MoveToPos;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.Graphics.DrawableImage;
import com.wellelia.pixelengine.Graphics.PrimativeQuad;
import com.wellelia.pixelengine.Graphics.PrimativeText;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.PixelEngineSettings;
import com.wellelia.pixelengine.PixelHelper;
import com.wellelia.pixelengine.R;
import com.wellelia.pixelengine.Screens.Screen;
import com.wellelia.pixelengine.Sound.Sound;
import com.wellelia.pixelengine.UI.TouchButton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Share extends Screen
{

	/**
	 * Singleton built once by init; the static methods and all nested callbacks act on this
	 * instance.
	 */
	static Share self;
	static Sound shutter;
	private static Sound click;
	private TouchButton facebookButton;
	private TouchButton twitterButton;
	private TouchButton googleButton;
	private TouchButton moreButton;

	private UIObject container;

	private UIObject div1;
	private UIObject div2;
	private UIObject div3;

	private UIObject facebookLabel;
	private UIObject twitterLabel;
	private UIObject googleLabel;
	private UIObject moreLabel;

	/**
	 * Full-view white quad whose alpha show fades up and back down to give the camera-flash look.
	 */
	UIObject flash;

	/**
	 * Parent of the bar, buttons, dividers and labels, so one MoveToPos on it shows or hides the
	 * whole bar at once.
	 */
	private UIObject slider;

	/**
	 * Dark full-view overlay behind the bar, faded to half opacity by open and to zero by
	 * deactivate.
	 */
	private UIObject bg;

	/**
	 * One intent reused by every button. Each press rewrites type, category, component and some
	 * extras, and extras from an earlier press stay on it unless overwritten.
	 */
	private static Intent shareIntent;
	/**
	 * Maps the keys facebook, twitter and google+ to the first matching share activity found by
	 * init; a key is absent when no installed app matched.
	 */
	private static Map<String, ComponentName> appNames;

	/**
	 * File URI of the last screenshot written by show; null until a screenshot has been saved.
	 */
	static Uri bitmapUri;

	/**
	 * Text sent as EXTRA_TEXT. The Facebook and Twitter variants below replace it for their own
	 * buttons only when they are non-null.
	 */
	private static String message;
	private static String facebookMessage;
	private static String twitterMessage;

	/**
	 * Chooser title used by the More button, replaced on each show.
	 */
	private static String promptMessage;

	/**
	 * Nothing is set up when the sound library is absent, leaving self null so show and reposition
	 * do nothing. The intent and lookup table are rebuilt on every call, but the screen is created
	 * and allocated only on the first, so the button callbacks read whatever the latest call
	 * stored.
	 */
	public static void init()
	{
		if (ObjectRegistry.soundLibrary != null)
		{
			shutter = ObjectRegistry.soundLibrary.getSound(R.raw.shutter);

			click = ObjectRegistry.soundLibrary.getSound(R.raw.click);

			appNames = new HashMap<String, ComponentName>();

			shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.setType("image/png");
			PackageManager pm = ObjectRegistry.gameActivity.getPackageManager();
			// Lists activities that accept an image/png ACTION_SEND. The null checks in the loop
			// refuse later matches, so only the first activity found for each key is kept.
			List<ResolveInfo> activityList = pm.queryIntentActivities(shareIntent, 0);
			for(final ResolveInfo app : activityList) {
			    // Messenger class names also contain facebook, so they are excluded explicitly.
			    // The continue stops one activity from also filling a later key.
			    if(!app.activityInfo.name.contains("facebook.messenger") && app.activityInfo.name.contains("facebook") && appNames.get("facebook") == null) {
			        final ActivityInfo activity = app.activityInfo;
			        final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
			        appNames.put("facebook", name);
			        continue;
			    }
			    if(app.activityInfo.name.contains("twitter") && appNames.get("twitter") == null) {
			        final ActivityInfo activity = app.activityInfo;
			        final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
			        appNames.put("twitter", name);
			        continue;
			    }
			    // Both substrings must appear, so a class name with google but no plus is not
			    // taken.
			    if(app.activityInfo.name.contains("google") && app.activityInfo.name.contains("plus") && appNames.get("google+") == null) {
			        final ActivityInfo activity = app.activityInfo;
			        final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
			        appNames.put("google+", name);
			    }
			}

			shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Check Out My Highscore!");
			shareIntent.putExtra(Intent.EXTRA_TITLE, "Check Out My Highscore!");
			shareIntent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

			if (self == null)
			{
				self = new Share();

				self.preloadTextures();

				self.allocate();
			}
		}
	}

	/**
	 * Stores the closing callback and chooser title, hides the flash, then after a delay of 10
	 * queues one action that takes the screenshot; everything visible happens in the screenshot
	 * callback. If saving the image throws, the error is toasted and the callback runs at once
	 * without the screen ever opening.
	 */
	public static void show(final GenericCallback callback, String message)
	{
		if (self != null)
		{
			self.cleanup = callback;

			promptMessage = message;

			self.flash.color.color[3] = 0f;

			DelayAction d = new DelayAction();
			d.addAction(new Action(){

				@Override
				public void update()
				{
					// Save a screenshot for sharing, then flash the screen and slide the share bar in
					PixelHelper.takeScreenshot(new GenericCallbackWithObj()
					{

						@Override
						public void doCallback()
						{

						}

						@Override
						public void doCallback(Object obj)
						{
							try
							{
								Bitmap bitmap = (Bitmap) obj;

								// Writes the PNG to the root of external storage as the game name
								// followed by Share.png, overwriting the previous screenshot on
								// each show, and marks the file readable by everyone.
								File save_dir = Environment.getExternalStorageDirectory();
								String picName = PixelEngineSettings.GameName+"Share"+".png";
								FileOutputStream out = new FileOutputStream(save_dir + "/" + picName);
								new File(save_dir, picName).setReadable(true, false);
								Runtime.getRuntime().exec("chmod 777 " + new File(save_dir, picName).getAbsolutePath());
								bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
								out.close();
								ByteArrayOutputStream stream = new ByteArrayOutputStream();
								bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

								bitmapUri = Uri.parse("file:///"+save_dir + "/" + picName);

								// The screen joins the transition layer only after the file is
								// written, so a failed save never shows the bar.
								self.activate();

								// Flash sequence: fade white to full over 300, play the shutter,
								// fade back to clear over 300, then open slides the bar in, so the
								// bar moves only after both fades finish.
								FadeEffect fx = new FadeEffect();
								fx.setEndOpacity(1f);
								fx.setTimeToFinish(300);
								fx.setCallback(new GenericCallback(){

									@Override
									public void doCallback()
									{
										ObjectRegistry.soundSystem.play(shutter, false, 1, 1);

										FadeEffect fx = new FadeEffect();
										fx.setEndOpacity(0);
										fx.setTimeToFinish(300);
										fx.setCallback(new GenericCallback(){

											@Override
											public void doCallback()
											{
												self.open();
											}

										});
										self.flash.addEffect(fx);
									}

								});
								self.flash.addEffect(fx);
							}
							catch (Exception e)
							{
								PixelHelper.toast(e.toString());

								if (callback != null)
								{
									callback.doCallback();
								}
							}
						}

					});

					// show is static, so this unqualified call resolves to the Action's own
					// deactivate rather than the screen's, ending the delayed action after this
					// one run.
					deactivate();
				}

			});
			d.setTimeToFinish(10);
			ObjectRegistry.actionManager.add(d);
		}
	}

	public static void setMessage(String message)
	{
		Share.message = message;
	}

	public static void setFacebookMessage(String message)
	{
		facebookMessage = message;
	}

	public static void setTwitterMessage(String message)
	{
		twitterMessage = message;
	}

	public Share()
	{
		super();

		setBlocking(true);
	}

	/**
	 * The isActive guard keeps the screen from being added to the transition layer twice.
	 */
	public void activate()
	{
		if (!isActive())
		{
			setActive(true);
			ObjectRegistry.screenManager.addToTransitionLayer(this);
		}
	}

	/**
	 * Restarts the backdrop from transparent to half opacity over 350 and moves the slider from
	 * its offset to (0,0) over 300. Existing effects are cleared first so leftover fade or move
	 * effects are dropped before the new ones start.
	 */
	final void open()
	{
		bg.clearEffects();
		bg.color.color[3] = 0f;
		FadeEffect fx = new FadeEffect();
		fx.setEndOpacity(.5f);
		fx.setTimeToFinish(350);
		bg.addEffect(fx);

		slider.clearEffects();
		MoveToPos move = new MoveToPos();
		move.setFinalPosition(0, 0);
		move.setTimeToFinish(300);
		slider.addEffect(move);
	}

	/**
	 * Marking the screen inactive before animating means repeated calls, such as from update on
	 * later frames, add no further effects. Removal from the transition layer and the cleanup
	 * callback wait for the slide-down move to finish.
	 */
	public void deactivate()
	{
		if (isActive())
		{
			setActive(false);

			FadeEffect fx = new FadeEffect();
			fx.setEndOpacity(0f);
			fx.setTimeToFinish(300);
			bg.addEffect(fx);

			MoveToPos move = new MoveToPos();
			// Moves the slider down by the bar's scaled height, pushing the bar below the bottom
			// of the view.
			move.setFinalPosition(0, -container.getScaledHeight());
			move.setTimeToFinish(300);
			slider.addEffect(move);

			move.setCallback(new GenericCallback(){

				@Override
				public void doCallback()
				{
					ObjectRegistry.screenManager.removeFromTransitionLayer(self);
					if (cleanup != null)
						cleanup.doCallback();
				}

			});
		}
	}

	/**
	 * Callback from the latest show, run after the closing slide; show is the only place it is
	 * set.
	 */
	private GenericCallback cleanup;

	/**
	 * Always closes the bar and always returns true.
	 */
	public boolean doBackButton()
	{
		deactivate();

		return true;
	}

	public void doScreenAction(int action)
	{

	}

	public void preloadTextures()
	{

	}

	/**
	 * Lays out in game units centered on the origin. With a view 720 wide and 1280 high, xEdge is
	 * -360, yEdge -640 and buttonHeight -640 + 90 = -550, so a bar of height 720/4 = 180 centered
	 * there spans -640 to -460 along the bottom.
	 */
	public void allocate()
	{
		float xEdge = -ObjectRegistry.contextParameters.viewWidthInGame / 2;
		float yEdge = -ObjectRegistry.contextParameters.viewHeightInGame / 2;
		float width = ObjectRegistry.contextParameters.viewWidthInGame;
		float height = ObjectRegistry.contextParameters.viewHeightInGame;

		float buttonHeight = yEdge + ObjectRegistry.contextParameters.viewWidthInGame/4/2;

		bg = new UIObject();

		DrawableImage image = ObjectRegistry.libraryDrawableImage.getNewImage(new PrimativeQuad(null));
		bg.setImage(image);

		bg.color.setColor(0,0,0,.25f);

		bg.imageScale.setBaseValueX(width * 1.5f / image.getWidth());
		bg.imageScale.setBaseValueY(height * 1.5f / image.getHeight());

		this.add(bg);

		slider = new UIObject();
		slider.setHeight(ObjectRegistry.contextParameters.viewHeightInGame);
		slider.setWidth(ObjectRegistry.contextParameters.viewWidthInGame);
		// Starts the slider a quarter of the view width down, the bar's height, so in the example
		// above the bar sits at -820 to -640, just out of view until open moves the slider to
		// (0,0).
		slider.setPosition(0, -ObjectRegistry.contextParameters.viewWidthInGame/4);
		this.add(slider);

		container = new UIObject();

		image = ObjectRegistry.libraryDrawableImage.getNewImage(new PrimativeQuad(null));
		container.setImage(image);

		container.color.setColor(1,1,1,1);

		container.imageScale.setBaseValueX(width * 1.5f / image.getWidth());
		container.imageScale.setBaseValueY(ObjectRegistry.contextParameters.viewWidthInGame / 4 / image.getHeight());

		container.setPosition(0, buttonHeight);

		slider.add(container);

		facebookButton = new TouchButton();
		facebookButton.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("facebook"));
		facebookButton.sound = click;

		// The four buttons sit at the centers of four equal columns, 1/8, 3/8, 5/8 and 7/8 of the
		// width from the left edge; with a width of 720 that gives -270, -90, 90 and 270.
		facebookButton.setPosition(xEdge + ObjectRegistry.contextParameters.viewWidthInGame * 1/8, buttonHeight);
		facebookButton.setCallback(new GenericCallback()
		{

			@Override
			public void doCallback()
			{
				ObjectRegistry.analytics.trackEvent("Share Facebook Pressed");
				try
				{
					// Facebook is sent text only, typed text/plain; an EXTRA_STREAM left by an
					// earlier Twitter, Google+ or More press is not removed here. Any exception
					// from starting the activity shows an install prompt instead.
					shareIntent.setType("text/plain");
					shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
					if (facebookMessage != null)
					{
						shareIntent.putExtra(Intent.EXTRA_TEXT, facebookMessage);
					}
					else
					{
						shareIntent.putExtra(Intent.EXTRA_TEXT, message);
					}
					shareIntent.setComponent(appNames.get("facebook"));
					ObjectRegistry.gameActivity.startActivity(shareIntent);
				}
				catch (Exception e)
				{
					PixelHelper.toast("Please install Facebook app to continue.");
				}
			}

		});

		slider.add(facebookButton);

		twitterButton = new TouchButton();
		twitterButton.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("twitter"));
		twitterButton.sound = click;

		twitterButton.setPosition(xEdge + ObjectRegistry.contextParameters.viewWidthInGame * 3/8, buttonHeight);
		twitterButton.setCallback(new GenericCallback()
		{

			@Override
			public void doCallback()
			{
				ObjectRegistry.analytics.trackEvent("Share Twitter Pressed");
				try
				{
					// Sends the saved screenshot through EXTRA_STREAM together with the Twitter
					// text, falling back to the general message when no Twitter text was set.
					shareIntent.setType("image/png");
					shareIntent.putExtra(Intent.EXTRA_STREAM, bitmapUri);
					shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
					if (twitterMessage != null)
					{
						shareIntent.putExtra(Intent.EXTRA_TEXT, twitterMessage);
					}
					else
					{
						shareIntent.putExtra(Intent.EXTRA_TEXT, message);						
					}
					shareIntent.setComponent(appNames.get("twitter"));
					ObjectRegistry.gameActivity.startActivity(shareIntent);
				}
				catch (Exception e)
				{
					PixelHelper.toast("Please install Twitter app to continue.");
				}
			}

		});

		slider.add(twitterButton);

		googleButton = new TouchButton();
		googleButton.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("googleplus"));
		googleButton.sound = click;

		googleButton.setPosition(xEdge + ObjectRegistry.contextParameters.viewWidthInGame * 5/8, buttonHeight);
		googleButton.setCallback(new GenericCallback()
		{

			@Override
			public void doCallback()
			{
				ObjectRegistry.analytics.trackEvent("Share Google+ Pressed");
				try
				{
					shareIntent.setType("image/png");
					shareIntent.putExtra(Intent.EXTRA_STREAM, bitmapUri);
					shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
					// Google+ has no dedicated text and always uses the general message.
					shareIntent.putExtra(Intent.EXTRA_TEXT, message);
					shareIntent.setComponent(appNames.get("google+"));
					ObjectRegistry.gameActivity.startActivity(shareIntent);
				}
				catch (Exception e)
				{
					PixelHelper.toast("Please install Google+ app to continue.");
				}
			}

		});

		slider.add(googleButton);

		moreButton = new TouchButton();
		moreButton.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("sharemore"));
		moreButton.sound = click;

		moreButton.setPosition(xEdge + ObjectRegistry.contextParameters.viewWidthInGame * 7/8, buttonHeight);
		moreButton.setCallback(new GenericCallback()
		{

			@Override
			public void doCallback()
			{
				ObjectRegistry.analytics.trackEvent("Share More Pressed");
				shareIntent.setType("image/png");
				shareIntent.putExtra(Intent.EXTRA_STREAM, bitmapUri);
				// Clears the launcher category and explicit component left by the other buttons,
				// so the chooser lists every app that accepts the image, with promptMessage as its
				// title.
				shareIntent.removeCategory(Intent.CATEGORY_LAUNCHER);
				shareIntent.setComponent(null);
				shareIntent.putExtra(Intent.EXTRA_TEXT, message);
				ObjectRegistry.gameActivity.startActivity(Intent.createChooser(shareIntent, promptMessage));
			}

		});
		moreButton.color.setColor(.6f, .6f, .6f, 1f);
		slider.add(moreButton);

		div1 = new UIObject();

		image = ObjectRegistry.libraryDrawableImage.getNewImage(new PrimativeQuad(null));
		div1.setImage(image);

		div1.color.setColor(.9f, .9f, .9f, 1);

		// Dividers are 2 units wide and as tall as the bar, placed on the column borders at 1/4,
		// 2/4 and 3/4 of the width, which is -180, 0 and 180 for a width of 720.
		div1.imageScale.setBaseValueX(2f / image.getWidth());
		div1.imageScale.setBaseValueY(ObjectRegistry.contextParameters.viewWidthInGame / 4 / image.getHeight());

		div1.setPosition(xEdge + ObjectRegistry.contextParameters.viewWidthInGame * 1/4, buttonHeight);

		slider.add(div1);

		div2 = new UIObject();

		image = ObjectRegistry.libraryDrawableImage.getNewImage(new PrimativeQuad(null));
		div2.setImage(image);

		div2.color.setColor(.9f, .9f, .9f, 1);

		div2.imageScale.setBaseValueX(2f / image.getWidth());
		div2.imageScale.setBaseValueY(ObjectRegistry.contextParameters.viewWidthInGame / 4 / image.getHeight());

		div2.setPosition(xEdge + ObjectRegistry.contextParameters.viewWidthInGame * 2/4, buttonHeight);

		slider.add(div2);

		div3 = new UIObject();

		image = ObjectRegistry.libraryDrawableImage.getNewImage(new PrimativeQuad(null));
		div3.setImage(image);

		div3.color.setColor(.9f, .9f, .9f, 1);

		div3.imageScale.setBaseValueX(2f / image.getWidth());
		div3.imageScale.setBaseValueY(ObjectRegistry.contextParameters.viewWidthInGame / 4 / image.getHeight());

		div3.setPosition(xEdge + ObjectRegistry.contextParameters.viewWidthInGame * 3/4, buttonHeight);

		slider.add(div3);

		PrimativeText text = new PrimativeText();
		text.textSize = 33;
		text.color = Color.rgb(200, 200, 200);
		text.setText("Facebook");

		text = ObjectRegistry.libraryPrimativeText.allocateText(text);
		text.alignment = Paint.Align.CENTER;

		facebookLabel = new UIObject();

		facebookLabel.setImage(ObjectRegistry.libraryDrawableImage.getNewImage(text));

		// Each label takes its button's x and sits near the bottom edge. All four labels use
		// facebookLabel's half height for their y, so they share one line.
		facebookLabel.setPosition(facebookButton.position.X, -ObjectRegistry.contextParameters.halfViewHeightInGame+(facebookLabel.getScaledHalfHeight()*.4f));

		slider.add(facebookLabel);

		PrimativeText text2 = new PrimativeText();
		text2.textSize = 33;
		text2.color = Color.rgb(200, 200, 200);
		text2.setText("Twitter");

		text2 = ObjectRegistry.libraryPrimativeText.allocateText(text2);
		text2.alignment = Paint.Align.CENTER;

		twitterLabel = new UIObject();

		twitterLabel.setImage(ObjectRegistry.libraryDrawableImage.getNewImage(text2));

		twitterLabel.setPosition(twitterButton.position.X, -ObjectRegistry.contextParameters.halfViewHeightInGame+(facebookLabel.getScaledHalfHeight()*.4f));

		slider.add(twitterLabel);

		PrimativeText text3 = new PrimativeText();
		text3.textSize = 33;
		text3.color = Color.rgb(200, 200, 200);
		text3.setText("Google+");

		text3 = ObjectRegistry.libraryPrimativeText.allocateText(text3);
		text3.alignment = Paint.Align.CENTER;

		googleLabel = new UIObject();

		googleLabel.setImage(ObjectRegistry.libraryDrawableImage.getNewImage(text3));

		googleLabel.setPosition(googleButton.position.X, -ObjectRegistry.contextParameters.halfViewHeightInGame+(facebookLabel.getScaledHalfHeight()*.4f));

		slider.add(googleLabel);

		PrimativeText text4 = new PrimativeText();
		text4.textSize = 33;
		text4.color = Color.rgb(200, 200, 200);
		text4.setText("More");

		text4 = ObjectRegistry.libraryPrimativeText.allocateText(text4);
		text4.alignment = Paint.Align.CENTER;

		moreLabel = new UIObject();

		moreLabel.setImage(ObjectRegistry.libraryDrawableImage.getNewImage(text4));

		moreLabel.setPosition(moreButton.position.X, -ObjectRegistry.contextParameters.halfViewHeightInGame+(facebookLabel.getScaledHalfHeight()*.4f));

		slider.add(moreLabel);

		// Added to the screen itself rather than the slider, so it stays in place while the bar
		// moves.
		flash = new UIObject();

		image = ObjectRegistry.libraryDrawableImage.getNewImage(new PrimativeQuad(null));
		flash.setImage(image);

		flash.color.setColor(1, 1, 1, 0);

		flash.imageScale.setBaseValueX(width * 1.5f / image.getWidth());
		flash.imageScale.setBaseValueY(height * 1.5f / image.getHeight());

		this.add(flash);
	}
	
	/**
	 * Recomputes the layout from the current view size with the same formulas as allocate, reusing
	 * the existing objects. The backdrop and divider scales here are derived from the container's
	 * image size, and the slider position and the flash scale are left unchanged.
	 */
	public void repositionUI()
	{
		float xEdge = -ObjectRegistry.contextParameters.viewWidthInGame / 2;
		float yEdge = -ObjectRegistry.contextParameters.viewHeightInGame / 2;
		float width = ObjectRegistry.contextParameters.viewWidthInGame;
		float height = ObjectRegistry.contextParameters.viewHeightInGame;

		float buttonHeight = yEdge + ObjectRegistry.contextParameters.viewWidthInGame/4/2;

		DrawableImage image = container.getImage();

		container.imageScale.setBaseValueX(width * 1.5f / image.getWidth());
		container.imageScale.setBaseValueY(ObjectRegistry.contextParameters.viewWidthInGame / 4 / image.getHeight());

		container.setPosition(0, buttonHeight);

		bg.imageScale.setBaseValueX(width * 1.5f / image.getWidth());
		bg.imageScale.setBaseValueY(height * 1.5f / image.getHeight());

		bg.setPosition(0, 0);
		
		facebookButton.setPosition(xEdge + ObjectRegistry.contextParameters.viewWidthInGame * 1/8, buttonHeight);
		twitterButton.setPosition(xEdge + ObjectRegistry.contextParameters.viewWidthInGame * 3/8, buttonHeight);
		googleButton.setPosition(xEdge + ObjectRegistry.contextParameters.viewWidthInGame * 5/8, buttonHeight);
		moreButton.setPosition(xEdge + ObjectRegistry.contextParameters.viewWidthInGame * 7/8, buttonHeight);
		
		div1.imageScale.setBaseValueX(2f / image.getWidth());
		div1.imageScale.setBaseValueY(ObjectRegistry.contextParameters.viewWidthInGame / 4 / image.getHeight());

		div1.setPosition(xEdge + ObjectRegistry.contextParameters.viewWidthInGame * 1/4, buttonHeight);

		div2.imageScale.setBaseValueX(2f / image.getWidth());
		div2.imageScale.setBaseValueY(ObjectRegistry.contextParameters.viewWidthInGame / 4 / image.getHeight());

		div2.setPosition(xEdge + ObjectRegistry.contextParameters.viewWidthInGame * 2/4, buttonHeight);

		div3.imageScale.setBaseValueX(2f / image.getWidth());
		div3.imageScale.setBaseValueY(ObjectRegistry.contextParameters.viewWidthInGame / 4 / image.getHeight());

		div3.setPosition(xEdge + ObjectRegistry.contextParameters.viewWidthInGame * 3/4, buttonHeight);

		facebookLabel.setPosition(facebookButton.position.X, -ObjectRegistry.contextParameters.halfViewHeightInGame+(facebookLabel.getScaledHalfHeight()*.4f));
		twitterLabel.setPosition(twitterButton.position.X, -ObjectRegistry.contextParameters.halfViewHeightInGame+(facebookLabel.getScaledHalfHeight()*.4f));
		googleLabel.setPosition(googleButton.position.X, -ObjectRegistry.contextParameters.halfViewHeightInGame+(facebookLabel.getScaledHalfHeight()*.4f));
		moreLabel.setPosition(moreButton.position.X, -ObjectRegistry.contextParameters.halfViewHeightInGame+(facebookLabel.getScaledHalfHeight()*.4f));
		
	}
	
	/**
	 * Does nothing until init has created the screen.
	 */
	public static void reposition()
	{
		if(self!=null)
		{
			self.repositionUI();
		}
	}

	public void deallocate()
	{

	}

	public void reset()
	{

	}

	/**
	 * Every update in which container.isTouchIn reports false closes the screen; deactivate's
	 * active check turns the repeated calls into no-ops.
	 */
	public void update()
	{
		super.update();

		if (!container.isTouchIn())
			doBackButton();
	}

}
