/*
 * Runs the in-game HUD: two pages of five treatment tools stacked at the left edge, a
 * first-aid-kit button that swaps pages, a pull-out pan, a magnifying lens for scrapes, a
 * thermometer and a glucose monitor, and a "Next Patient" button. The constructor lays out the
 * tool slots and overlays, and moveTools chains MoveToPos callbacks to animate page swaps while
 * input is blocked. checkTools and checkWin read each ItemUI's state to decide when to bounce the
 * kit, reveal the next button, and celebrate with confetti. The next button runs a screen
 * transition that swaps in a new patient and calls setup to reset the tools.
 */
package com.wellelia.game.Screens;

import android.graphics.Paint;

import com.wellelia.game.Effects.ChangeOpacityCallback;
import com.wellelia.game.Global;
import com.wellelia.game.Injury.Pan;
import com.wellelia.game.Injury.Scrape;
import com.wellelia.game.MySound;
import com.wellelia.game.UI.AlcoholBottleUI;
import com.wellelia.game.UI.BandaidPackUI;
import com.wellelia.game.UI.EyeDropUI;
import com.wellelia.game.UI.GlucoseMonitorUI;
import com.wellelia.game.UI.GlucoseMonitorUnit;
import com.wellelia.game.UI.IcePackUI;
import com.wellelia.game.UI.ItemUI;
import com.wellelia.game.UI.MagnifyLens;
import com.wellelia.game.UI.OtoscopeUI;
import com.wellelia.game.UI.StethoscopeUI;
import com.wellelia.game.UI.Thermometer2;
import com.wellelia.game.UI.ThermometerUI;
import com.wellelia.game.UI.TongueDepressorUI;
import com.wellelia.game.UI.TweezerUI;
import com.wellelia.pixelengine.Callbacks.GenericCallback;
import com.wellelia.pixelengine.Effects.FadeEffect;
import com.wellelia.pixelengine.Effects.JumpEffect;
import com.wellelia.pixelengine.Effects.MoveToPos;
import com.wellelia.pixelengine.Effects.ScaleEffect;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.Graphics.DrawableImage;
import com.wellelia.pixelengine.Graphics.PrimativeText;
import com.wellelia.pixelengine.Input.InputEventPointer;
import com.wellelia.pixelengine.Input.InputSystem;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.PixelEngineSettings;
import com.wellelia.pixelengine.PixelHelper;
import com.wellelia.pixelengine.Screens.Screen;
import com.wellelia.pixelengine.UI.TouchButton;
import com.wellelia.pixelengine.Utility.LinkedListNode;
import com.wellelia.pixelengine.Utility.Timer;
import com.wellelia.pixelengine.Utility.Utility;
import com.wellelia.pixelengine.Utility.Vector3;

public class HudScreen extends Screen{

	/**
	 * Ten tools in two pages of five; toolIndex * 5 is the first index of the visible page.
	 */
	public ItemUI[] items;
	
	/**
	 * Visible page, 0 or 1; moveTools steps it modulo items.length / 5.
	 */
	public int toolIndex = 0;
	/**
	 * On-screen slots: 0 to 4 hold the visible page, and 5 is where the kit sits and where hidden
	 * tools are parked.
	 */
	public Vector3[] itemPos = new Vector3[6];
	/**
	 * Matching slots just past the left edge; only itemPosOff[5] is used, as the kit's off-screen
	 * stop.
	 */
	public Vector3[] itemPosOff = new Vector3[6];
	
	public MagnifyLens mag;
	
	
	public Thermometer2 thermo;
	
	public GlucoseMonitorUnit glucoseMonitorUnit;
	
	
	public TouchButton nextButton;
	public UIObject nextText;
	
	/**
	 * Set while the lens is shrinking, so repeated hideMag calls don't stack effects.
	 */
	boolean isMagnify;
	
	/**
	 * Confetti bursts still to spawn; update uses one per confettiTimer period.
	 */
	public int confettiCounter;
	
	
	Pan pan;
	boolean isPanOpen;
	
	
	
	TouchButton moreTools = new TouchButton();
	
	/**
	 * Set once checkWin succeeds so the win runs once per patient; setup clears it.
	 */
	boolean isWin = false;
	
	public Timer confettiTimer = new Timer(1000);
	
	public HudScreen()
	{
		moreTools.imageScale.setBaseValue(0.75f);
		moreTools.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("firstaidkit"));

		moreTools.setCallback(new GenericCallback() {
			public void doCallback() {
				moveTools();
			}
		});
		
		
		for(int i = 0; i < itemPos.length; i++)
		{
			itemPos[i] = new Vector3();
			// Slots are measured from the kit at its 0.75 scale, before it is set to 1.2 below.
			// Slot i sits one kit height lower per step, from 80% of the half view height; for
			// example, i = 2 is 2 heights below the top slot.
			itemPos[i].setVector(-ObjectRegistry.contextParameters.halfViewWidthInGame + moreTools.getScaledHalfWidth(), (ObjectRegistry.contextParameters.halfViewHeightInGame * 0.80f) - (moreTools.getScaledHeight() * (1 * i)), 0);

			itemPosOff[i] = new Vector3();
			itemPosOff[i].setVector(-ObjectRegistry.contextParameters.halfViewWidthInGame - (moreTools.getScaledHalfWidth() * 2), (ObjectRegistry.contextParameters.halfViewHeightInGame * 0.80f) - (moreTools.getScaledHeight() * (1 * i)), 0);

		}

		// Slot 5 is pushed half a slot lower than the pattern, to 5.5 heights, to separate the kit
		// from the tools above it.
		itemPos[5].setVector(-ObjectRegistry.contextParameters.halfViewWidthInGame + moreTools.getScaledHalfWidth(), (ObjectRegistry.contextParameters.halfViewHeightInGame * 0.80f) - (moreTools.getScaledHeight() * (5.5f)), 0);
		itemPosOff[5].setVector(-ObjectRegistry.contextParameters.halfViewWidthInGame - (moreTools.getScaledHalfWidth() * 2), (ObjectRegistry.contextParameters.halfViewHeightInGame * 0.80f) - (moreTools.getScaledHeight() * (5.5f)), 0);

		moreTools.imageScale.setBaseValue(1.2f);

		
		items = new ItemUI[10];

		items[0] = new EyeDropUI();
		items[0].imageScale.setBaseValue(0.75f);
		items[0].setPosition(itemPos[0]);
		add(items[0]);
		
		items[1] = new TweezerUI();
		items[1].imageScale.setBaseValue(0.75f);
		items[1].setPosition(itemPos[1]);
		add(items[1]);
		
		items[2] = new IcePackUI();
		items[2].imageScale.setBaseValue(0.75f);
		items[2].setPosition(itemPos[2]);
		add(items[2]);
		
		items[3] = new BandaidPackUI();
		items[3].imageScale.setBaseValue(0.75f);
		items[3].setPosition(itemPos[3]);
		add(items[3]);
		
		items[4] = new AlcoholBottleUI();
		items[4].imageScale.setBaseValue(0.75f);
		items[4].setPosition(itemPos[4]);
		add(items[4]);
		
		items[5] = new ThermometerUI();
		items[5].imageScale.setBaseValue(0.75f);
		items[5].setPosition(itemPos[5]);
		// Tools 5 to 9 start invisible and parked on the kit until moveTools brings their page
		// out.
		items[5].color.setOpacity(0);
		add(items[5]);
		
		items[6] = new StethoscopeUI();
		items[6].imageScale.setBaseValue(0.75f);
		items[6].setPosition(itemPos[5]);
		items[6].color.setOpacity(0);
		add(items[6]);

		items[7] = new TongueDepressorUI();
		items[7].imageScale.setBaseValue(0.75f);
		items[7].setPosition(itemPos[5]);
		items[7].color.setOpacity(0);
		add(items[7]);

		items[8] = new GlucoseMonitorUI();
		items[8].imageScale.setBaseValue(0.75f);
		items[8].setPosition(itemPos[5]);
		items[8].color.setOpacity(0);
		add(items[8]);

		items[9] = new OtoscopeUI();
		items[9].imageScale.setBaseValue(0.75f);
		items[9].setPosition(itemPos[5]);
		items[9].color.setOpacity(0);
		add(items[9]);

		
		moreTools.setPosition(itemPos[5]);
		add(moreTools);
		
		
		pan = new Pan();
		pan.imageScale.setBaseValue(1.5f);
		// The pan starts 1.5 of its scaled half widths beyond the left edge, fully hidden, at the
		// bottom of the view.
		pan.setPosition(-ObjectRegistry.contextParameters.halfViewWidthInGame - (pan.getScaledHalfWidth() * 1.5f), -ObjectRegistry.contextParameters.halfViewHeightInGame + pan.getScaledHalfHeight());
		add(pan);
		
		mag = new MagnifyLens();
		mag.color.setOpacity(0);
		mag.imageScale.setBaseValue(1.5f);

		add(mag);
		
		
		thermo = new Thermometer2();
		thermo.setPosition(0, ObjectRegistry.contextParameters.halfViewHeightInGame - (thermo.getScaledHalfHeight() * 1.5f));
		thermo.imageScale.setBaseValue(2f);
		thermo.color.setOpacity(0);
		add(thermo);
		
		
		glucoseMonitorUnit = new GlucoseMonitorUnit();
		glucoseMonitorUnit.setPosition(0, ObjectRegistry.contextParameters.halfViewHeightInGame - (glucoseMonitorUnit.getScaledHalfHeight() * 1.5f));
		glucoseMonitorUnit.color.setOpacity(0);
		glucoseMonitorUnit.imageScale.setBaseValue(2f);
		add(glucoseMonitorUnit);
		
		
		nextButton = new TouchButton();
		nextButton.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("folder"));
		nextButton.imageScale.setBaseValue(1.5f);
		
		nextButton.setCallback(new GenericCallback() {
			public void doCallback() {
				// The patient swap is handed to the transition screen, which runs it from its
				// callback.
				Global.transScreen.setCallback(new GenericCallback() {
					public void doCallback() {
						
						//Do new patient stuff
						Global.gameScreen.remove(Global.currentPatient);
						
						Global.collisionManager.clear();
						Global.hudScreen.setup();
						Global.newPatient();
						// The new patient is scaled so that 1.2 of its current half height,
						// divided by the bed's half height, becomes its base scale.
						Global.currentPatient.imageScale.setBaseValue((Global.currentPatient.getScaledHalfHeight() * 1.2f)/Global.gameScreen.bed.getScaledHalfHeight());
						Global.currentPatient.setPosition(Global.gameScreen.bed.position.X * 0.90f, -Global.currentPatient.getScaledHalfHeight() * 0.15f);
						Global.gameScreen.add(Global.currentPatient);
						Global.currentPatient.setupInjuries();
						
						hideNext();
						checkTools();
						
						int rateMeCount = PixelHelper.getPrefInt("showRateMeCount",0);
						int treatedCount = PixelHelper.getPrefInt("treated",0);
						// The rate-me screen shows on every third treated patient while it has
						// been shown fewer than 4 times. For example, treated = 6 shows it, and 7
						// doesn't.
						if(PixelEngineSettings.showRateMe && treatedCount >= 3 && treatedCount % 3 == 0 &&  rateMeCount < 4)
						{
							Global.rateMeScreen.activate();
						}
						
						Global.showAd();
					}
				});
				
				Global.transScreen.activate();
			}
		});
		add(nextButton);
		
		nextText = new UIObject();
		PrimativeText t = new PrimativeText();
		t.textSize = 25;
		t.strokeWidth = 1;
		t.alignment = Paint.Align.CENTER;
		t.setText("Next Patient");
		t = ObjectRegistry.libraryPrimativeText.allocateText(t);
		DrawableImage image = ObjectRegistry.libraryDrawableImage.getNewImage(t);
		nextText.setImage(image);
		// The label is added as a child of the button, raised by half of its own half height.
		nextText.setPosition(0, nextText.getScaledHalfHeight() * .5f);
		nextButton.add(nextText);
	
		
		// Parks the button below the view until a win calls showNext.
		hideNext();
		
	}
	
	// Slides the current tool page into the kit, swaps the kit page and slides the next page out
	public void moveTools()
	{
		MySound.play(MySound.whoosh2);
		
		MoveToPos move = null;
		
		// First stage: every tool on the current page slides into the kit and is made transparent
		// on arrival.
		for(int i = toolIndex*5 ; i < (toolIndex * 5) + 5; i++)
		{
			if(items[i] != null)
			{
				move = new MoveToPos();
				move.setFinalPosition(itemPos[5]);
				items[i].clearEffects();
				items[i].addEffect(move);
				move.setCallback(new ChangeOpacityCallback(items[i], 0));
			}
		}
		
		// Input stays blocked until the kit has gone off-screen and come back.
		InputSystem.setBlockInput(true);
		
		// move is the effect of the last non-null tool on the page, so this chain starts when that
		// tool reaches the kit. That tool's opacity is therefore zeroed here directly, using index
		// 4 or, if it is null, index 3.
		move.setCallback(new GenericCallback() {
			
			@Override
			public void doCallback() {
						if(items[(toolIndex * 5)+ 4] != null)
						{
							items[(toolIndex * 5)+ 4].color.setOpacity(0);
						}
						else
						{
							items[(toolIndex * 5)+ 3].color.setOpacity(0);
						}
					
						MoveToPos move = new MoveToPos();
						move.setFinalPosition(itemPosOff[5]);
						moreTools.clearEffects();
						moreTools.addEffect(move);
						
						move.setCallback(new GenericCallback() {		

							@Override
							public void doCallback() {
								
								// With ten items this toggles 0 → 1 → 0. The kit image is swapped
								// while the kit is off-screen.
								toolIndex = (toolIndex + 1) % (items.length/5);
								
								if(toolIndex == 0)
								{
									moreTools.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("firstaidkit"));
								}
								else moreTools.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("firstaidkit2"));
								
								MoveToPos move = new MoveToPos();
								move.setFinalPosition(itemPos[5]);
								moreTools.clearEffects();
								moreTools.addEffect(move);
								move.setCallback(new GenericCallback() {
									
									@Override
									public void doCallback() {
										
										InputSystem.setBlockInput(false);
										
										MySound.play(MySound.whoosh2);
										
										int j = 0;
										// j counts every index, null or not, so each tool keeps
										// its own slot on its page.
										for(int i = toolIndex * 5 ; i < (toolIndex * 5) + 5; i++)
										{
											if(items[i] != null)
											{
												MoveToPos move = new MoveToPos();
												move.setFinalPosition(itemPos[j]);
												items[i].clearEffects();
												items[i].addEffect(move);
												items[i].color.setOpacity(1);
											}
											j++;
										}
										
										checkTools();
									}
								});
								
								
							}
						});
			}
		});
		

		
	}
	
	public void showNext()
	{
		nextButton.clearEffects();
		
		MoveToPos move = new MoveToPos();
		// The button's centre ends 0.15 of its half height below the bottom edge, leaving the top
		// part showing. The bounce starts only once the button has arrived.
		move.setFinalPosition(0, -ObjectRegistry.contextParameters.halfViewHeightInGame - (nextButton.getScaledHalfHeight() * 0.15f));
		nextButton.addEffect(move);
		move.setCallback(new GenericCallback() {
			public void doCallback() {
				
				JumpEffect jump = new JumpEffect();
				jump.setJumpBy(0, nextButton.getScaledHalfHeight() * 0.25f);
				jump.setJumpCount(-1);
				jump.setTimeToFinish(1000);
				nextButton.addEffect(jump);
				
			}
		});
	}
	
	/**
	 * firstDone covers items 0 to 4 and secondDone covers items 5 to 9, from ItemUI.checkTool.
	 * When both are true, the next button is shown. When only the hidden page is unfinished, and
	 * the kit has no running effect, the kit bounces as a hint. For example, with toolIndex 0,
	 * items 0 to 4 done and item 7 not done, the kit bounces.
	 */
	public void checkTools()
	{
		boolean firstDone = true;
		boolean secondDone = true;
		
		boolean jumpTools = false;
		
		for(int i = 0; i < items.length; i++)
		{
			ItemUI item = items[i];
			if(item != null && item.checkTool() ==  false && i < 5)
			{
				firstDone = false;
			}
			else if(item != null && item.checkTool() ==  false && i >= 5)
			{
				secondDone = false;
			}
		}
		
		if(firstDone && secondDone)
		{
			showNext();
		}
		
		if(firstDone && secondDone == false && toolIndex == 0 && moreTools.effectCount() == 0)
		{
			jumpTools = true;
		}
		else if(firstDone == false && secondDone && toolIndex == 1 && moreTools.effectCount() == 0)
		{
			jumpTools = true;
		}
		
		if(jumpTools)
		{
			JumpEffect jump = new JumpEffect();
			jump.setJumpBy(0, moreTools.getScaledHalfHeight() * 0.2f);
			moreTools.addEffect(jump);
		}
		else
		{
			// In every other case, the kit's effects are cleared so that no hint bounce remains.
			moreTools.clearEffects();
		}
		
		
	}
	
	public void hideNext()
	{
		nextButton.clearEffects();
		// Placed exactly one half height below the bottom edge, so the button's top touches the
		// edge and it is fully hidden.
		nextButton.setPosition(0, -ObjectRegistry.contextParameters.halfViewHeightInGame - nextButton.getScaledHalfHeight());
	}
	
	public void showMag(Scrape scrape)
	{
		// color[3] is the alpha. The lens opens only when fully transparent, so calling this again
		// while it is shown or fading out does nothing.
		if(mag.color.color[3] == 0)
		{
			mag.setupInjury(scrape);
			
			mag.color.setOpacity(1);
			
			// The lens takes part in collisions only while it is open.
			Global.collisionManager.add(mag);
			
			mag.clearEffects();
			mag.imageScale.setBaseValue(1);
			// The lens grows from scale 1 to 1.75 over 250 ms.
			ScaleEffect fx = new ScaleEffect();
			fx.setEndSize(1.75f);
			fx.setTimeToFinish(250);
			mag.addEffect(fx);
		}
	}
	
	public void hideMag()
	{
		if(mag.color.color[3] > 0 && isMagnify == false)
		{
			isMagnify = true;
			
			// Collision is removed at once, before the 250 ms shrink and the fade to 0. Once the
			// alpha reaches 0, showMag can open the lens again.
			Global.collisionManager.remove(mag);
			
			ScaleEffect fx = new ScaleEffect();
			fx.setEndSize(1);
			fx.setTimeToFinish(250);
			fx.setCallback(new GenericCallback() {
				public void doCallback() {
					isMagnify = false;
					FadeEffect fade = new FadeEffect();
					fade.setEndOpacity(0);
					mag.addEffect(fade);
				}
			});
			mag.addEffect(fx);
		}
	}
	
	public void showPan()
	{
		
		// isPanOpen makes repeated show and hide calls do nothing; the flag flips as soon as the
		// slide starts.
		if(isPanOpen == false)
		{
			Global.collisionManager.add(pan);
			
			pan.clearEffects();
		
			MoveToPos move = new MoveToPos();
			// Slides the pan flush with the left edge, at the bottom of the view.
			move.setFinalPosition(-ObjectRegistry.contextParameters.halfViewWidthInGame + pan.getScaledHalfWidth(), -ObjectRegistry.contextParameters.halfViewHeightInGame + pan.getScaledHalfHeight());
			pan.addEffect(move);
			isPanOpen = true;
		}
	}
	
	public void hidePan()
	{
		if(isPanOpen)
		{
			Global.collisionManager.remove(pan);
			
			pan.clearEffects();
		
			MoveToPos move = new MoveToPos();
			move.setFinalPosition(-ObjectRegistry.contextParameters.halfViewWidthInGame - (pan.getScaledHalfWidth() * 1.5f), -ObjectRegistry.contextParameters.halfViewHeightInGame + pan.getScaledHalfHeight());
			pan.addEffect(move);
			move.setCallback(new GenericCallback() {
				
				@Override
				public void doCallback() {
					// Items left in the pan are dropped after it is out of view.
					pan.clearChildren();
				}
			});
			isPanOpen = false;
		}
	}
	
	public void activate()
	{
		if(isActive() == false)
		{
			// The HUD joins the UI layer and is reset only on the first activation, while it is
			// inactive.
			ObjectRegistry.screenManager.addToUILayer(this);
			for(int i = 0; i < items.length; i++)
			{
				if(items[i] != null) items[i].hideCheck();
			}
			setup();
			checkTools();
		}
	}
	
	public void deactivate()
	{
		if(isActive() == true)
		{
			ObjectRegistry.screenManager.removeFromUILayer(this);
			hideNext();
		}
	}
	
	public void setup()
	{
		isWin = false;
		// checkLock and hideCheck reset each tool's lock and check marks for the new patient.
		for(ItemUI item : items)
		{
			if(item != null)
			{
				item.checkLock();
				item.hideCheck();
			}
		}
		// On page 1, one moveTools call toggles back to page 0, since there are two pages.
		if(toolIndex != 0)
		{
			moveTools();
		}
	}
	public void checkWin()
	{
		if(isWin == false)
		{
			for(ItemUI item : items)
			{
				// The win needs every tool to show either its check or its lock (a non-zero
				// alpha); any tool with neither visible ends the check.
				if(item != null && (item.check.color.color[3] == 0 && item.lock.color.color[3] == 0))
				{
					return;
				}
			}
			
			Global.currentPatient.head.smile(true);
			
			Global.saveAdCount();
			
			doConfetti();
			
			showNext();
			isWin = true;
			Global.currentPatient.setHealed();
			
			// Raises the "treated" count that the next button's rate-me rule reads.
			PixelHelper.setPrefInt("treated", PixelHelper.getPrefInt("treated", 0) + 1);
			
			if(Global.promotionDialog != null)
				Global.promotionDialog.incrementReqCount();
		}
	}
	
	public void doScreenAction(int action) {
		
	}

	public boolean doBackButton() {
		
		return false;
	}
	

	public void preloadTextures() {
		
		
	}
	
	

	public void allocate() { }
	public void deallocate() { }
	public void reset() { }
	
	public void doConfetti()
	{
		// Two bursts of confetti, spawned by update.
		confettiCounter = 2;
	}
	
	public void update()
	{
		// Events are only read, not removed, so the other screens still see them.
		LinkedListNode walker = ObjectRegistry.inputSystem.inputEvents.getRoot();
		LinkedListNode toRemove;

		
		while(walker != null)
		{
			toRemove = walker;
			walker = walker.Next;

			
			if(toRemove.object instanceof InputEventPointer)
			{
				InputEventPointer pointer = (InputEventPointer)toRemove.object;
				
					if(pointer.state == InputEventPointer.InputState.DownEvent || pointer.state == InputEventPointer.InputState.MoveEvent)
					{
						// The patient follows a pointer that is down or moving, and looks away
						// again on release.
						Global.currentPatient.lookAtPoint(pointer);
					}
					else if(pointer.state == InputEventPointer.InputState.UpEvent)
					{
						Global.currentPatient.lookAtReset();
					}
				
				
			}
		}
		
		super.update();
		
		confettiTimer.update();
		
		// At most one burst per 1000 ms timer period. Each burst spawns confetti at 5 random x
		// positions across the view width, between the top edge and 100 units above it, with 4 to
		// 8 pieces each.
		if(confettiTimer.isTimeUp() && confettiCounter > 0)
		{
			confettiTimer.reset();
			confettiCounter--;
			
			for(int i = 0; i < 5; i++)
			{
				float x = Utility.getRandomInt(-(int)ObjectRegistry.contextParameters.halfViewWidthInGame,(int)ObjectRegistry.contextParameters.halfViewWidthInGame);
				float y = Utility.getRandomInt((int)ObjectRegistry.contextParameters.halfViewHeightInGame,(int)ObjectRegistry.contextParameters.halfViewHeightInGame + 100);
				
				
				Global.effectScreen.spawnConfetti(x, y, Utility.getRandomInt(4, 8));
			}
		
		}
	}
}
