/*
 * Builds one randomly generated child patient for the game as a layered drawable: body, clothes,
 * head, hair and an injury layer. The constructor picks a sex, a hair style, colours and then
 * random injuries placed on a fixed table of 41 body spots. The num* fields record how many of
 * each injury or check were set up. Callers then run setupInjuries to register every injury-layer
 * child with the collision manager. update drives blinking and the occasional random or "finished"
 * voice clip, which switches once setHealed has run.
 */
package com.wellelia.game.Kid;

import android.graphics.Color;

import com.wellelia.game.Global;
import com.wellelia.game.Injury.Bruise;
import com.wellelia.game.Injury.Cut;
import com.wellelia.game.Injury.Heart;
import com.wellelia.game.Injury.Scrape;
import com.wellelia.game.Injury.ShotArea;
import com.wellelia.game.Injury.Thorn;
import com.wellelia.game.MySound;
import com.wellelia.pixelengine.DrawableObject;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.Input.InputEventPointer;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Utility.LinkedListNode;
import com.wellelia.pixelengine.Utility.Timer;
import com.wellelia.pixelengine.Utility.Utility;
import com.wellelia.pixelengine.Utility.Vector3;

public class Person extends DrawableObject
{
	/**
	 * Counters filled in by randomInjury and addInjury; they hold how many of each injury or check
	 * this patient was given.
	 */
	public int numCuts;
	public int numBruises;
	public int numThorns;
	public int numScrapes;
	public int numPinkEyes;
	public int numSoreThroat;
	public int numHeart;
	public int numFever;
	public int numTemperature;
	public int numSyringe;
	public int numStethoscope;
	public int numGlucose;
	public int numDepressor;
	
	/**
	 * Last colour passed to setSkinColor; randomInjury tints bruises with it.
	 */
	public int skinColor;

	boolean isFemale = Utility.tossCoin();
	Timer blinkTimer = new Timer(4000);
	Timer msgTimer = new Timer(10000);

	/**
	 * Spots where injuries may be placed, relative to the injury layer, paired by index with
	 * isCoordUsed, which marks spots already taken.
	 */
	public Vector3[] coordinates;
	public boolean[] isCoordUsed;
	
	public UIObject body = new UIObject();
	public UIObject bodyShadow;
	public UIObject hairbg;
	public UIObject pants;
	public UIObject shirt;
	public UIObject shirtPattern;
	public UIObject injuryLayer;
	public Head head;
	public Heart heart;
	public ShotArea shotArea;

	private boolean isHealed;
	
	public Person()
	{
		// The body, its shadow and the injury layer all get the same downward offset of a quarter
		// of the body's half height, so the coordinates below line up with the body image.
		body.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("body"));
		body.color.setColor(Global.SkinColor);
		body.setPosition(0, -body.getScaledHalfHeight() * .25f);
		
		injuryLayer = new UIObject();
		injuryLayer.setPosition(0, -body.getScaledHalfHeight() * .25f);
		
		bodyShadow = new UIObject();
		bodyShadow.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("bodyshadow"));
		bodyShadow.color.setColor(Global.SkinColor);
		bodyShadow.setPosition(0, -body.getScaledHalfHeight() * .25f);
		
		head = new Head();
		head.setPosition(0, body.getScaledHalfHeight() * .97f);
		
		int hairNum;
		
		// The array indexing elsewhere only works if getRandomInt's upper bound is excluded. On
		// that basis, girls get hair 1 or 2 and boys get hair 3 or 4.
		if (isFemale)
		{
			hairNum = Utility.getRandomInt(1, 3);
		}
		else
		{
			hairNum = Utility.getRandomInt(3, 5);
		}
		
		hairbg = new UIObject();
		hairbg.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("hair" + hairNum + "bg"));
		hairbg.color.setColor(Global.HairColor);
		hairbg.setPosition(head.position);
		
		
		head.setHairNum(hairNum);
		
		pants = new UIObject();
		pants.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("pants"));
		pants.color.setColor(Color.argb(255, 118, 90, 153));
		pants.setPosition(0, -body.getScaledHalfHeight() * 0.28f);
		
		// Only girls get a shirt and pattern, so shirt stays null for boys; setClothingColor
		// checks for that.
		if (isFemale)
		{
			shirt = new UIObject();
			shirt.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("shirt"));
			shirt.color.setColor(Color.argb(255, 118, 90, 153));
			shirt.setPosition(0, body.getScaledHalfHeight() * 0.28f);

			shirtPattern = new UIObject();
			shirtPattern.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("shirtp1"));
			shirtPattern.setPosition(shirt.position);
		}
		
		// The heart starts fully transparent, so it is hidden until something raises its opacity.
		heart = new Heart();
		heart.imageScale.setBaseValue(.5f);
		heart.setPosition(0, body.getScaledHalfHeight() * .5f, 0);
		heart.color.setOpacity(0);
		
		add(hairbg);
		add(body);
		add(shirt);
		add(shirtPattern);
		add(pants);
		add(bodyShadow);
		add(head);
		add(injuryLayer);
		
		// The person's own width and height come from the body image alone, not from the head or
		// hair.
		setWidthHeight(body);
		
		// Each spot is a fraction of the body's scaled half width and height. For example, spot 0
		// is (-0.10·hw, 0.75·hh). Spots 0–28 lie on the torso and 29–40 on the two legs, mirrored
		// in x.
		coordinates = new Vector3[41];
		isCoordUsed = new boolean[41];
		
		for(int i = 0; i<coordinates.length; i++)
		{
			coordinates[i] = new Vector3();
		}
		
		//Body Start
		coordinates[0].setVector(-body.getScaledHalfWidth() * 0.10f, body.getScaledHalfHeight() * 0.75f, 0);
		coordinates[1].setVector(-body.getScaledHalfWidth() * 0.36f, body.getScaledHalfHeight() * 0.70f, 0);
		coordinates[2].setVector(-body.getScaledHalfWidth() * 0.55f, body.getScaledHalfHeight() * 0.60f, 0);
		coordinates[3].setVector(-body.getScaledHalfWidth() * 0.60f, body.getScaledHalfHeight() * 0.50f, 0);
		coordinates[4].setVector(-body.getScaledHalfWidth() * 0.73f, body.getScaledHalfHeight() * 0.40f, 0);
		coordinates[5].setVector(-body.getScaledHalfWidth() * 0.80f, body.getScaledHalfHeight() * 0.30f, 0);
		coordinates[6].setVector(-body.getScaledHalfWidth() * 0.85f, body.getScaledHalfHeight() * 0.20f, 0);
		coordinates[7].setVector(-body.getScaledHalfWidth() * 0.80f, body.getScaledHalfHeight() * 0.10f, 0);
		
		coordinates[8].setVector(body.getScaledHalfWidth() * 0.20f, body.getScaledHalfHeight() * 0.75f, 0);
		coordinates[9].setVector(body.getScaledHalfWidth() * 0.36f, body.getScaledHalfHeight() * 0.67f, 0);
		coordinates[10].setVector(body.getScaledHalfWidth() * 0.55f, body.getScaledHalfHeight() * 0.60f, 0);
		coordinates[11].setVector(body.getScaledHalfWidth() * 0.60f, body.getScaledHalfHeight() * 0.50f, 0);
		coordinates[12].setVector(body.getScaledHalfWidth() * 0.73f, body.getScaledHalfHeight() * 0.40f, 0);
		coordinates[13].setVector(body.getScaledHalfWidth() * 0.80f, body.getScaledHalfHeight() * 0.30f, 0);
		coordinates[14].setVector(body.getScaledHalfWidth() * 0.85f, body.getScaledHalfHeight() * 0.20f, 0);
		coordinates[15].setVector(body.getScaledHalfWidth() * 0.80f, body.getScaledHalfHeight() * 0.10f, 0);
		
		coordinates[16].setVector(-body.getScaledHalfWidth() * 0.50f, body.getScaledHalfHeight() * 0.22f, 0);
		coordinates[17].setVector(-body.getScaledHalfWidth() * 0.33f, body.getScaledHalfHeight() * 0.25f, 0);
		coordinates[18].setVector(-body.getScaledHalfWidth() * 0.15f, body.getScaledHalfHeight() * 0.18f, 0);
		coordinates[19].setVector(-body.getScaledHalfWidth() * 0.00f, body.getScaledHalfHeight() * 0.25f, 0);
		coordinates[20].setVector(body.getScaledHalfWidth() * 0.15f, body.getScaledHalfHeight() * 0.22f, 0);
		coordinates[21].setVector(body.getScaledHalfWidth() * 0.33f, body.getScaledHalfHeight() * 0.25f, 0);
		coordinates[22].setVector(body.getScaledHalfWidth() * 0.45f, body.getScaledHalfHeight() * 0.22f, 0);
		
		coordinates[23].setVector(body.getScaledHalfWidth() * 0.38f, body.getScaledHalfHeight() * 0.35f, 0);
		coordinates[24].setVector(body.getScaledHalfWidth() * 0.20f, body.getScaledHalfHeight() * 0.36f, 0);
		coordinates[25].setVector(body.getScaledHalfWidth() * 0.00f, body.getScaledHalfHeight() * 0.35f, 0);
		coordinates[26].setVector(-body.getScaledHalfWidth() * 0.15f, body.getScaledHalfHeight() * 0.30f, 0);
		coordinates[27].setVector(-body.getScaledHalfWidth() * 0.35f, body.getScaledHalfHeight() * 0.35f, 0);
		
		coordinates[28].setVector(-body.getScaledHalfWidth() * 0.00f, body.getScaledHalfHeight() * 0.65f, 0);
		
		//Legs
		coordinates[29].setVector(-body.getScaledHalfWidth() * 0.25f, -body.getScaledHalfHeight() * 0.30f, 0);
		coordinates[30].setVector(-body.getScaledHalfWidth() * 0.27f, -body.getScaledHalfHeight() * 0.40f, 0);
		coordinates[31].setVector(-body.getScaledHalfWidth() * 0.23f, -body.getScaledHalfHeight() * 0.50f, 0);
		coordinates[32].setVector(-body.getScaledHalfWidth() * 0.20f, -body.getScaledHalfHeight() * 0.60f, 0);
		coordinates[33].setVector(-body.getScaledHalfWidth() * 0.35f, -body.getScaledHalfHeight() * 0.70f, 0);
		coordinates[34].setVector(-body.getScaledHalfWidth() * 0.50f, -body.getScaledHalfHeight() * 0.75f, 0);

		coordinates[35].setVector(body.getScaledHalfWidth() * 0.25f, -body.getScaledHalfHeight() * 0.30f, 0);
		coordinates[36].setVector(body.getScaledHalfWidth() * 0.27f, -body.getScaledHalfHeight() * 0.40f, 0);
		coordinates[37].setVector(body.getScaledHalfWidth() * 0.23f, -body.getScaledHalfHeight() * 0.50f, 0);
		coordinates[38].setVector(body.getScaledHalfWidth() * 0.20f, -body.getScaledHalfHeight() * 0.60f, 0);
		coordinates[39].setVector(body.getScaledHalfWidth() * 0.35f, -body.getScaledHalfHeight() * 0.70f, 0);
		coordinates[40].setVector(body.getScaledHalfWidth() * 0.50f, -body.getScaledHalfHeight() * 0.75f, 0);
		
		// The shot area sits on spot 3 and starts invisible. It is not marked in isCoordUsed.
		shotArea = new ShotArea();
		shotArea.imageScale.setBaseValue(1f);
		shotArea.setPosition(coordinates[3]);
		shotArea.color.setOpacity(0);
		
		// These calls replace the Global default hair and skin colours set above. setSkinColor
		// must run before randomInjury, because bruises copy skinColor, which would otherwise
		// still be 0.
		setHairColor(Global.getRandomColor(Global.HairColors));
		setEyeColor(Global.getRandomColor(Global.EyeColors));
		setSkinColor(Global.getRandomColor(Global.SkinColors));
		setClothingColor(Global.getRandomColor(Global.ClothesColors));
		
		randomInjury();
	}
	
	/**
	 * Adds a theme hat as a child of the head; any theme not listed here gets no hat. The scale is
	 * set before the position, so the 0.40 offset uses the enlarged 1.3 half height. The
	 * constructor does not call this.
	 */
	public void setHat()
	{
		if (Global.gameTheme == Global.GameTheme.Thanksgiving)
		{
			UIObject hat = new UIObject();
			hat.setImage(ObjectRegistry.libraryDrawableImage.getNewImage(Utility.tossCoin() ? "pilgramhat" : "featherhat"));
			hat.imageScale.setBaseValue(1.3f);
			hat.setPosition(0, hat.getScaledHalfHeight() * 0.40f);
			
			head.add(hat);
		}
		else if (Global.gameTheme == Global.GameTheme.Christmas)
		{
			UIObject hat = new UIObject();
			hat.setImage(ObjectRegistry.libraryDrawableImage.getNewImage(Utility.tossCoin() ? "hatchristmas" : "hatraindeer"));
			hat.imageScale.setBaseValue(1.3f);
			hat.setPosition(0, hat.getScaledHalfHeight() * 0.40f);
			
			head.add(hat);
		}
		else if (Global.gameTheme == Global.GameTheme.StPatrick)
		{
			UIObject hat = new UIObject();
			hat.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("leprechaunhat"));
			hat.imageScale.setBaseValue(1.3f);
			hat.setPosition(0, hat.getScaledHalfHeight() * 0.40f);
			
			head.add(hat);
		}
		else if (Global.gameTheme == Global.GameTheme.Halloween)
		{
			UIObject hat = new UIObject();
			hat.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("hatwitch"));
			hat.imageScale.setBaseValue(1.3f);
			hat.setPosition(0, hat.getScaledHalfHeight() * 0.40f);
			
			head.add(hat);
		}
	}
	
	/**
	 * Sets the fixed check counts, then makes coin-toss choices for the throat, heart, fever,
	 * temperature and each eye. Finally it places random numbers of cuts, bruises, thorns and
	 * scrapes through addInjury.
	 */
	public void randomInjury()
	{
		numDepressor = 1;
		numTemperature = 1;
		numStethoscope = 1;
		numGlucose = 1;
		
		if (Utility.tossCoin())
			numSyringe = 1;
		
		if (Utility.tossCoin())
			numSoreThroat = 3;

		if (Utility.tossCoin())
		{
			numHeart = 3;

		}
		
		if (Utility.tossCoin())
			numFever = 1;
		
		// On a win the temperature count rises from 1 to 2, and the mouth becomes a temperature
		// collision target.
		if (Utility.tossCoin())
		{
			numTemperature = 2;
			head.mouth.type = BodyCollision.InjuryType.Temperature;
		}
		
		// Each eye is tossed for separately, so numPinkEyes ends at 0, 1 or 2. The red overlay is
		// made visible on each affected eye.
		if (Utility.tossCoin())
		{
			numPinkEyes++;
			head.rightEye.eyeBallRed.color.setOpacity(1);
			head.rightEye.type = BodyCollision.InjuryType.Eye;
		}
		
		if (Utility.tossCoin())
		{
			numPinkEyes++;
			head.leftEye.eyeBallRed.color.setOpacity(1);
			head.leftEye.type = BodyCollision.InjuryType.Eye;
		}
		
		// At most 6+6+6+4 = 22 spots can be drawn across these loops, even if the bounds were
		// inclusive. That is under 41, so addInjury always finds a free spot.
		int limit = Utility.getRandomInt(0, 6);
		
		for(int i = 0; i<limit; i++)
		{
			Cut cut = new Cut();
			cut.imageScale.setBaseValue(.5f);
			cut.rotation = Utility.getRandomFloat(-45, 45);
			addInjury(cut);
		}
			
		limit = Utility.getRandomInt(0, 6);

		for(int i = 0; i<limit; i++)
		{
			Bruise b = new Bruise();
			b.color.setColor(skinColor);
			b.imageScale.setBaseValue(.5f);
			addInjury(b);
		}
		
		limit = Utility.getRandomInt(0, 6);
		
		for(int i = 0; i<limit; i++)
		{
			Thorn t = new Thorn();
			t.imageScale.setBaseValue(.25f);
			t.rotation = Utility.getRandomFloat(-45, 45);
			addInjury(t);
		}

		limit = Utility.getRandomInt(0, 4);
		
		for(int i = 0; i<limit; i++)
		{
			Scrape scrape = new Scrape();
			scrape.imageScale.setBaseValue(.5f);
			scrape.rotation = Utility.getRandomFloat(-45, 45);
			addInjury(scrape);
		}
		
		// The heart and shot area join the injury layer only after the random injuries, so
		// setupInjuries registers them along with the rest.
		injuryLayer.add(heart);
		injuryLayer.add(shotArea);
	}
	
	/**
	 * Marks the patient healed, which changes update's occasional clip to the "finish" set, and
	 * plays one such clip straight away.
	 */
	public void setHealed()
	{
		isHealed = true;
		
		MySound.play(MySound.finish[Utility.getRandomInt(0, MySound.finish.length)]);
	}

	/**
	 * Draws random indices until it hits an unused spot. It then places the injury there, marks
	 * the spot used and bumps the counter for the injury's type. A scrape counts toward both
	 * numCuts and numScrapes.
	 */
	private void addInjury(BodyCollision injury)
	{
		int index;
		
		// pick a random body spot that is still free
		do
		{
			index = Utility.getRandomInt(0, coordinates.length);
		}
		while(isCoordUsed[index]);
		
		injury.setPosition(coordinates[index]);
		injuryLayer.add(injury);
		isCoordUsed[index] = true;
		
		if(injury.type == BodyCollision.InjuryType.Thorn)
		{
			numThorns++;
		}
		else if(injury.type == BodyCollision.InjuryType.Bruise)
		{
			numBruises++;
		}
		else if(injury.type == BodyCollision.InjuryType.Cut)
		{
			numCuts++;
		}
		else if(injury.type == BodyCollision.InjuryType.Scrape)
		{
			numCuts++;
			numScrapes++;
		}
	}
	
	/**
	 * Walks the injury layer's child list and hands each child to the global collision manager.
	 * Every child is cast to BodyCollision, so anything added to injuryLayer must be one, or this
	 * cast fails.
	 */
	public void setupInjuries()
	{
		LinkedListNode walker = injuryLayer.getChildrenRoot();
		
		while (walker != null)
		{
			BodyCollision injury = ((BodyCollision) walker.object);
			
			Global.collisionManager.add(injury);
			
			walker = walker.Next;
		}
	}
	
	@Override
	public void update()
	{
		super.update();
		
		// The first message check comes after 10 s and later ones every 10–20 s. At each check a
		// coin toss decides whether any clip plays at all.
		msgTimer.update();
		
		if(msgTimer.isTimeUp())
		{
			// The new duration is set before reset, so the restarted countdown uses it.
			msgTimer.set(Utility.getRandomInt(10000, 20000));
			msgTimer.reset();
			
			if (Utility.tossCoin())
			{
				if (isHealed)
				{
					MySound.play(MySound.finish[Utility.getRandomInt(0, MySound.finish.length)]);
				}
				else
				{
					MySound.play(MySound.random[Utility.getRandomInt(0, MySound.random.length)]);
				}
			}
		}
		
		blinkTimer.update();
		
		// The first blink comes after 4 s; later blinks are rescheduled 4–5 s apart.
		if(blinkTimer.isTimeUp())
		{
			head.blink();
			
			blinkTimer.set(Utility.getRandomInt(4000, 5000));
			blinkTimer.reset();
		}
	}
	
	/**
	 * Hair colour goes to both the head's hair and the separate hair background.
	 */
	public void setHairColor(int colorInt)
	{
		head.setHairColor(colorInt);
		hairbg.color.setColor(colorInt);
	}
	
	public void setEyeColor(int colorInt)
	{
		head.setEyeColor(colorInt);
	}
	
	/**
	 * Only the head and body are recoloured here. The body shadow keeps the colour it got in the
	 * constructor.
	 */
	public void setSkinColor(int colorInt)
	{
		skinColor = colorInt;
		head.setSkinColor(colorInt);
		body.color.setColor(colorInt);
	}
	
	public void setClothingColor(int colorInt)
	{
		pants.color.setColor(colorInt);
		
		if (shirt != null)
		{
			shirt.color.setColor(colorInt);
		}
	}
	
	/**
	 * Both eyes are reset together so they stay in step; lookAtPoint below likewise aims both eyes
	 * at the same pointer.
	 */
	public void lookAtReset()
	{
		head.leftEye.lookReset();
		head.rightEye.lookReset();
	}
	
	public void lookAtPoint(InputEventPointer pointer)
	{
		head.leftEye.lookAt(pointer);
		head.rightEye.lookAt(pointer);
	}
}
