/*
 * Shows a modal rating dialog over the UI layer: a translucent black backdrop, a panel, a centred
 * message and an OK button. allocate builds the children in draw order and must run before
 * setText, which swaps the message image. activate fades every child in from zero to its own
 * opacity and blocks input until the last fade ends. The OK button and the back key both end in
 * deactivate, which takes the screen off the UI layer.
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
import com.wellelia.pixelengine.Screens.Screen;
import com.wellelia.pixelengine.UI.ButtonCallback;
import com.wellelia.pixelengine.Utility.LinkedListNode;

public class DialogScreen extends Screen {

	public DialogScreen() {
	}

	public ButtonCallback centerButton;
	private UIObject panel;
	private UIObject blackScreenFG;
	private UIObject msg1;
	private UIObject centerButtonText;
	
	public int time;
	public int score;
	
	@Override
	public void allocate() {
		
		blackScreenFG = new UIObject();
		DrawableImage image = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture("panel_black"));
		blackScreenFG.position.X = ObjectRegistry.contextParameters.viewWidth / 2.0f;
		blackScreenFG.position.Y = ObjectRegistry.contextParameters.viewHeight / 2.0f;
		// Scales the backdrop to 120% of the in-game view on each axis so it overfills the screen,
		// e.g. a 1000-unit-wide view and a 100-pixel image give a scale of 12.
		blackScreenFG.imageScale.setBaseValueX(1.2f * ObjectRegistry.contextParameters.viewWidthInGame	/ image.getWidth());
		blackScreenFG.imageScale.setBaseValueY(1.2f * ObjectRegistry.contextParameters.viewHeightInGame / image.getHeight());
		blackScreenFG.setImage(image);
		blackScreenFG.isScreenSpace = true;
		// This 0.45 alpha is also the target that activate fades the backdrop back up to.
		blackScreenFG.color.color[3] = 0.45f;
		
		add(blackScreenFG);

		// Blocking is set on the screen itself; the backdrop is only what the player sees.
		setBlocking(true);

		Typeface tf = Typeface.create("Helvetica", Typeface.NORMAL);

		// ========================
		// Text
		// ========================
		PrimativeText text = new PrimativeText();
		text.textSize = 54;
		text.tf = tf;
		text.color = Color.rgb(80, 80, 80);
		text.setText("Like being a doctor?\n\nRate this game and\nwe'll add more fun stuff!");
		// The alignment is set on the object returned by allocateText, which replaces the local
		// reference.
		text = ObjectRegistry.libraryPrimativeText.allocateText(text);
		text.alignment = Paint.Align.CENTER;
		
		// ========================
		// Panel
		// ========================
		panel = new UIObject();
		image = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture("dialog_panel"));
		panel.setImage(image);
		// Fits the panel to 95% of the in-game view width, keeping its aspect ratio.
		panel.imageScale.setBaseValue((ObjectRegistry.contextParameters.viewWidthInGame * .95f) / image.getWidth());
		add(panel);
		
		//Message 1
		msg1 = new UIObject();
		image = ObjectRegistry.libraryDrawableImage.getNewImage(text);
		msg1.setImage(image);
		msg1.position.X = panel.position.X;
		// The message sits just above centre, at a tenth of the panel's scaled half height; with a
		// half height of 400 that is Y = -40.
		msg1.position.Y = -(panel.getScaledHalfHeight() * 0.1f);
		add(msg1);
		
		// ========================
		// OK Button
		// ========================
		
		centerButton = new ButtonCallback();
		int normal = 0;
		int finger = 1;
		int current = normal;
		DrawableImage[] buttonImages = new DrawableImage[4];
		buttonImages[normal] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture("button_image"));
		buttonImages[finger] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture("button_image_down"));
		// Slot 0 holds the normal image, and slots 1 and 2 both hold the pressed image; slot 3 is
		// not filled.
		buttonImages[current + 2] = buttonImages[finger];
		centerButton.setButtonImageState(buttonImages);
		// Index 0 is the action that doScreenAction maps to deactivate.
		centerButton.setCallback(new ScreenActionCallback(this, 0));
		centerButton.imageScale.setBaseValue(1.0f);
		// Places the button lower than the message, at 40% of the panel's scaled half height (Y =
		// -160 for a half height of 400).
		centerButton.setPosition(0, -(panel.getScaledHalfHeight() * 0.4f));
		centerButton.color.setColor(Color.rgb(120, 219, 201));
		add(centerButton);

		// ========================
		// OK BUTTON TEXT
		// ========================
		
		PrimativeText text1 = new PrimativeText();
		text1.textSize = 45;
		text1.tf = tf;
		text1.setText("OK");
		text1 = ObjectRegistry.libraryPrimativeText.allocateText(text1);
		text1.alignment = Paint.Align.CENTER;
		centerButtonText = new UIObject();
		image = ObjectRegistry.libraryDrawableImage.getNewImage(text1);
		centerButtonText.setImage(image);
		centerButtonText.position.Y -= centerButton.getScaledHalfHeight() * 0.65f;
		// The label is added to the button, not to the screen, so it is not among the screen's
		// children that activate fades.
		centerButton.add(centerButtonText);

		}

		/**
		 * Replaces the message image with new text and tints it gray; msg1 exists only after
		 * allocate has run.
		 */
		public void setText(String input){
			
			Typeface tf = Typeface.create("Helvetica", Typeface.NORMAL);
			
			PrimativeText text = new PrimativeText();
			text.textSize = 54;
			text.tf = tf;
			text.setText(input);
			text = ObjectRegistry.libraryPrimativeText.allocateText(text);
			text.alignment = Paint.Align.CENTER;
			DrawableImage image = ObjectRegistry.libraryDrawableImage.getNewImage(text);
			msg1.setImage(image);
			msg1.color.setColor(Color.GRAY);
			
		}
			

	@Override
	public void deallocate() {
	}

	@Override
	public void activate() {
		// The active check keeps a second activate from stacking fades and zeroing the opacities
		// again.
		if (!isActive()) {
			LinkedListNode obj = children.objs.getRoot();
			FadeEffect fx;
			while (obj != null) {
				DrawableObject drawable = (DrawableObject) obj.object;
				fx = new FadeEffect();
				// Each fade ends at the child's current alpha, read before it is set to zero, so
				// the backdrop returns to 0.45 and the others to their own alpha.
				fx.setEndOpacity(drawable.color.color[3]);
				drawable.color.color[3] = 0.0f;
				fx.setTimeToFinish(200L);
				drawable.addEffect(fx);
				obj = obj.Next;

				// Block input until the last child's fade-in finishes
				if (obj == null) {
					// Only the last child in list order unblocks input; if the screen has no
					// children, input is never blocked here.
					InputSystem.setBlockInput(true);
					fx.setCallback(new GenericCallback() {
						@Override
						public void doCallback() {
							InputSystem.setBlockInput(false);
						}
					});
				}
			}

			// Added to the UI layer after the fades are attached, so the first frame already
			// starts from zero opacity.
			ObjectRegistry.screenManager.addToUILayer(this);

		}
	}

	@Override
	public void deactivate() {
		if (isActive()) {
			ObjectRegistry.screenManager.removeFromUILayer(this);
		}
	}

	@Override
	public void doScreenAction(int index) {
		if(isActive()){
			switch (index) {
			case 0:
				deactivate();
				break;
			}
			
		}
	}
	
	
	@Override
	public void update() {
		super.update();
	}

	@Override
	public void reset() {
	}

	@Override
	public void preloadTextures() {
		ObjectRegistry.libraryPrimative.allocateTexture("dialog_panel", 1024, 1024);
		ObjectRegistry.libraryPrimative.allocateTexture("long_button", 512, 128);
		ObjectRegistry.libraryPrimative.allocateTexture("long_button_down", 512, 128);
	}

	@Override
	public boolean doBackButton() {
		// While the fade-in holds input blocked, back is not handled and the method returns false.
		if (!InputSystem.isBlockInput()) {
			deactivate();
			return true;
		}
		return false;
	}

}
