package com.wellelia.game.Kid;

import com.wellelia.game.Global;
import com.wellelia.game.Player;
import com.wellelia.pixelengine.DrawableObject;
import com.wellelia.pixelengine.Graphics.PrimativeImage;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Utility.LinkedListNode;

import java.lang.reflect.Field;

/**
 * Plays short visits for the screen tests: the patient is left with nothing but a pink right eye,
 * which the eye drop cures, so the kid is treated and Next Patient comes up.
 */
public class Nurse
{
	public final Player player = new Player();

	public String open(int treated) throws Exception
	{
		return player.open(treated);
	}

	public String choose(int which) throws Exception
	{
		return player.choosePatient(which);
	}

	/**
	 * Leaves the patient nothing to treat on the first tray page.
	 */
	public static void heal(Person patient)
	{
		// Every counter is zeroed and both eyes cleared, including the red overlays.
		patient.numCuts = patient.numBruises = patient.numThorns = patient.numScrapes = patient.numPinkEyes = 0;
		patient.head.rightEye.type = patient.head.leftEye.type = BodyCollision.InjuryType.Healed;
		patient.head.rightEye.eyeBallRed.color.setOpacity(0);
		patient.head.leftEye.eyeBallRed.color.setOpacity(0);
	}

	/**
	 * Cures the current patient's one pink eye with the eye drop and waits for Next Patient.
	 */
	public String treat() throws Exception
	{
		Person patient = Global.currentPatient;
		// Heals first and then adds exactly one pink eye, so one tool ends the visit.
		heal(patient);
		patient.numPinkEyes = 1;
		patient.head.rightEye.type = BodyCollision.InjuryType.Eye;
		patient.head.rightEye.eyeBallRed.color.setOpacity(1);
		// Drags tool 0 onto the eye, waits out the drops, lifts the finger, then waits for Next
		// Patient to appear.
		return player.bring(Global.hudScreen.items[0], patient.head.rightEye) + player.run("wait 2700", "up 1 1", "wait 1000");
	}

	public String nextPatient() throws Exception
	{
		// Taps (240, 770) and allows 700 ms for the next patient to come in.
		return player.run("tap 240 770", "wait 700");
	}

	public String tap(DrawableObject object) throws Exception
	{
		float[] at = Player.screenOf(object);
		return player.run("tap " + at[0] + " " + at[1]);
	}

	public static Object field(Object owner, String name) throws Exception
	{
		// Walks up the class chain so that private fields of superclasses are found. When Object
		// lacks the field, the error is rethrown.
		for (Class<?> type = owner.getClass(); ; type = type.getSuperclass())
		{
			try
			{
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(owner);
			}
			catch (NoSuchFieldException e)
			{
				if (type.getSuperclass() == null)
					throw e;
			}
		}
	}

	/**
	 * The lines of the text an object shows.
	 */
	public static String text(DrawableObject object) throws Exception
	{
		return String.join("\n", (String[])field(object.getImage().primative, "lines"));
	}

	public static PrimativeImage texture(String name)
	{
		// Tests compare this result by identity with what an object shows.
		return ObjectRegistry.libraryPrimative.allocateTexture(name);
	}

	/**
	 * Whether a child of the object shows the named texture.
	 */
	public static boolean shows(DrawableObject parent, String name)
	{
		// Only direct children are checked, not their own children.
		for (LinkedListNode node = parent.getChildrenRoot(); node != null; node = node.Next)
		{
			DrawableObject child = (DrawableObject)node.object;
			// Children with no image are skipped.
			if (child.getImage() != null && child.getImage().primative == texture(name))
				return true;
		}
		return false;
	}
}
