/*
 * Shows a blocking rating prompt over the game: a translucent black backdrop, a dialog panel with
 * a message, and two buttons. The buttons call back into doScreenAction through
 * ScreenActionCallback, with action 0 for LATER and 1 for OK. allocate builds the children once.
 * activate fades each child in from zero to its own stored opacity, blocks global input until the
 * last fade ends, and adds the screen to the UI layer. Both actions write the "showRateMeCount"
 * preference, then deactivate removes the screen from the UI layer.
 */
package com.wellelia.game.Screens;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.wellelia.game.ScreenActionCallback;
import com.wellelia.pixelengine.Callbacks.GenericCallback;
import com.wellelia.pixelengine.DrawableObject;
import com.wellelia.pixelengine.Effects.FadeEffect;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.Graphics.DrawableImage;
import com.wellelia.pixelengine.Graphics.PrimativeText;
import com.wellelia.pixelengine.Input.InputSystem;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.PixelEngineSettings;
import com.wellelia.pixelengine.PixelHelper;
import com.wellelia.pixelengine.Screens.Screen;
import com.wellelia.pixelengine.UI.ButtonCallback;
import com.wellelia.pixelengine.Utility.LinkedListNode;

public class RateMeScreen extends Screen
{
	/**
	 * Full-view dim layer, drawn in screen space and scaled past the view edges.
	 */
	private UIObject blackScreenFG;
	
	private ButtonCallback leftButton;
	private UIObject leftButtonText;
	public ButtonCallback centerButton;
	private ButtonCallback rightButton;
	private UIObject rightButtonText;
	
	public int time;
	public int score;
	
	private UIObject msg1;
	private UIObject panel;

	@Override
	public void allocate() 
	{
		blackScreenFG = new UIObject();
		DrawableImage di = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture("panel_black"));
		blackScreenFG.position.X = ObjectRegistry.contextParameters.viewWidth / 2;
		blackScreenFG.position.Y = ObjectRegistry.contextParameters.viewHeight / 2;
		float fgScale = 1.2f;
		// Per-axis scale is 1.2 × view size ÷ texture size, so the image covers 120% of the view
		// on each axis; for example, a 1000-unit-wide view over a 100-px texture gives an X scale
		// of 12.
		blackScreenFG.imageScale.setBaseValueX(fgScale * ObjectRegistry.contextParameters.viewWidthInGame / di.getWidth());
		blackScreenFG.imageScale.setBaseValueY(fgScale * ObjectRegistry.contextParameters.viewHeightInGame / di.getHeight());
		blackScreenFG.setImage(di);
		blackScreenFG.isScreenSpace = true;
		// Alpha .45 is also the opacity activate fades back to, because activate reads each
		// child's current alpha as its fade target.
		blackScreenFG.color.color[3] = .45f;
		this.add(blackScreenFG);
		
		this.setBlocking(true);
		
		Typeface myTypeface = Typeface.create("Helvetica", Typeface.NORMAL);
		
		PrimativeText text = new PrimativeText();
		String msg = "Like being a doctor?\n\nRate this game and tell us!";
		
		PrimativeText pt = new PrimativeText();
		pt.textSize = 54;
		pt.tf = myTypeface;
		pt.color = Color.rgb(80, 80, 80);
		pt.setText(msg);
		// allocateText returns the registered text object, which replaces the local one, so
		// alignment is set on the returned instance.
		text = ObjectRegistry.libraryPrimativeText.allocateText(pt);
		text.alignment = android.graphics.Paint.Align.CENTER;
		
		panel = new UIObject();
		DrawableImage dr = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture("dialog_panel"));
		panel.setImage(dr);
		// Uniform scale that makes the panel span 95% of the in-game view width.
		panel.imageScale.setBaseValue(ObjectRegistry.contextParameters.viewWidthInGame * .95f / dr.getWidth());
		this.add(panel);
		
		msg1 = new UIObject();
		dr = ObjectRegistry.libraryDrawableImage.getNewImage(text);
		msg1.setImage(dr);
		msg1.position.X = panel.position.X;
		// Vertical offset is 15% of the panel's scaled half-height from the panel origin.
		msg1.position.Y = panel.getScaledHalfHeight() * .15f;		
		this.add(msg1);
		
		// button image states: 0 = up, 1 = up with focus, 2 = down
		rightButton = new ButtonCallback();
		// Index 2 reuses the down image, and index 3 is left null.
		DrawableImage dis[] = new DrawableImage[4];
		dis[0] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture("button_image"));
		dis[1] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture("button_image_down"));
		dis[2] = dis[1];
		rightButton.setButtonImageState(dis);
		// Action 1 selects the OK path in doScreenAction.
		rightButton.setCallback(new ScreenActionCallback(this, 1));
		rightButton.imageScale.setBaseValue(1);
		// An X of -halfWidth + width*4/6 places the button 4/6 of the way across the panel from
		// its left edge; for a 600-wide panel, -300 + 400 = 100. Y is -0.4 × the panel
		// half-height.
		rightButton.setPosition(-panel.getScaledHalfWidth() + panel.getScaledWidth() * 4/6, -panel.getScaledHalfHeight() * .4f);		
		rightButton.color.setColor(Color.rgb(120, 219, 201));
		this.add(rightButton);		
				
		text = new PrimativeText();
		text.textSize = 45;
		text.tf = myTypeface;
		text.color = Color.rgb(80, 80, 80);
		text.setText("OK");
		text = ObjectRegistry.libraryPrimativeText.allocateText(text);		
		text.alignment = Paint.Align.CENTER;
		
		rightButtonText = new UIObject();
		dr = ObjectRegistry.libraryDrawableImage.getNewImage(text);
		rightButtonText.setImage(dr);
		rightButtonText.position.Y -= rightButton.getScaledHalfHeight() * .65f;
		// Child of the button, so the label moves with the button.
		rightButton.add(rightButtonText);

		leftButton = new ButtonCallback();
		dis = new DrawableImage[4];
		dis[0] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture("button_image"));
		dis[1] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture("button_image_down"));
		dis[2] = dis[1];
		leftButton.setButtonImageState(dis);
		// Action 0 selects the LATER path in doScreenAction.
		leftButton.setCallback(new ScreenActionCallback(this, 0));
		leftButton.imageScale.setBaseValue(1);
		// Placed 2/6 of the way across the panel, mirroring OK at 4/6, on the same row as OK's Y.
		leftButton.setPosition(-panel.getScaledHalfWidth() + panel.getScaledWidth() * 2/6, rightButton.position.Y );		
		leftButton.color.setColor(Color.rgb(120, 219, 201));
		this.add(leftButton);
		leftButton.add(leftButtonText);
		
		text = new PrimativeText();
		text.textSize = 45;
		text.tf = myTypeface;
		text.color = Color.rgb(80, 80, 80);
		text.setText("LATER");
		text = ObjectRegistry.libraryPrimativeText.allocateText(text);		
		text.alignment = Paint.Align.CENTER;
		
		leftButtonText = new UIObject();
		dr = ObjectRegistry.libraryDrawableImage.getNewImage(text);
		leftButtonText.setImage(dr);
		// Uses rightButton's half-height; both buttons share the same images and a base scale of
		// 1.
		leftButtonText.position.Y -= rightButton.getScaledHalfHeight() * .65f;
		leftButton.add(leftButtonText);
	}

	@Override
	public void activate() 
	{
		// Prevents running the fades again and adding the screen to the UI layer a second time.
		if (this.isActive())
		{
			return;
		}

		DrawableObject dO;
		FadeEffect fEff;
		
		// fade in every child; input stays blocked until the last fade ends
		LinkedListNode node = children.objs.getRoot();
		while (node != null)
		{
			dO = (DrawableObject)node.object;
			fEff = new FadeEffect();
			// The child's current alpha becomes the fade target before it is zeroed, so the
			// backdrop returns to .45 and other children return to their own alpha.
			fEff.setEndOpacity(dO.color.color[3]);
			dO.color.color[3] = 0.0f;
			fEff.setTimeToFinish(200);
			dO.addEffect(fEff);
			
			node = node.Next;
			
			// Only the last child's fade gets the unblocking callback; every fade starts together
			// and lasts 200 ms. With no children the loop is skipped and input is never blocked.
			if (node == null)
			{
				InputSystem.setBlockInput(true);
			  	fEff.setCallback(new GenericCallback()
				{							
					@Override
					public void doCallback() 
					{						
						InputSystem.setBlockInput(false);
					}
				});			
			}
		}
		
		ObjectRegistry.screenManager.addToUILayer(this);
	}

	@Override
	public void deactivate() 
	{
		if (isActive() == false)
		{
			return;
		}
		
		ObjectRegistry.screenManager.removeFromUILayer(this);
	}

	@Override
	public void deallocate() 
	{
		
	}
	
	@Override
	public void doScreenAction(int actionParam)
	{
		// Ignores button callbacks that arrive after the screen has been removed.
		if (isActive() == false)
		{
			return;
		}
		
		switch (actionParam)
		{
			case 0:
			{
				// LATER adds one to the stored decline count, which starts at 0 when unset, so the
				// first decline stores 1.
				int count = PixelHelper.getPrefInt("showRateMeCount", 0);
				count++;
				PixelHelper.setPrefInt("showRateMeCount", count);
				
				// Analytics is optional; the event is skipped when no tracker is registered.
				if (ObjectRegistry.analytics != null)
				{
					ObjectRegistry.analytics.trackEvent("RateMe - No: " + count);
				}
				
				this.deactivate();
				break;
			}
			case 1:
			{
				PixelHelper.gotoMarket(PixelEngineSettings.MarketID);
				if (ObjectRegistry.analytics != null)
				{
					// Read before the value is overwritten below, so the event reports how many
					// declines came before the rating.
					int count = PixelHelper.getPrefInt("showRateMeCount", 0);
					ObjectRegistry.analytics.trackEvent("RateMe - Yes:" + count);
				}
				// Replaces the decline count with 100 after the player picks OK.
				PixelHelper.setPrefInt("showRateMeCount", 100);
				this.deactivate();
				break;
			}
		}
	}

	@Override
	public void preloadTextures() 
	{
		ObjectRegistry.libraryPrimative.allocateTexture("dialog_panel", 1024, 1024);
		ObjectRegistry.libraryPrimative.allocateTexture("long_button", 512, 128);
		ObjectRegistry.libraryPrimative.allocateTexture("long_button_down", 512, 128);
	}

	@Override
	public void reset() 
	{
		
	}
	
	@Override
	public void update()
	{
		super.update();
	}
	
	@Override
  	public boolean doBackButton()
	{
		// Back closes the prompt only after the fade-in has released input; while input is blocked
		// it returns false and the press is not consumed here.
		if (InputSystem.isBlockInput() == false)
		{
			deactivate();
			return true;
		}
		return false;
	}

}
