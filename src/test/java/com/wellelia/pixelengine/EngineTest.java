/*
 * Checks engine behaviour beneath the game's screens through Player. The tests cover buttons
 * firing only on lift, blocked input, hit circles under a zoom, the life of an effect, and pooled
 * confetti. They reach into engine objects directly, adding a UIObject to the menu or setting the
 * game screen's scale and offset, and move time forward with wait commands. calls counts the
 * MoveToPos callback in the effects test.
 */
package com.wellelia.pixelengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.wellelia.game.Effects.SetImageEffect;
import com.wellelia.game.Global;
import com.wellelia.game.Injury.Cut;
import com.wellelia.game.Player;
import com.wellelia.game.UI.Bandaid;
import com.wellelia.pixelengine.Callbacks.GenericCallback;
import com.wellelia.pixelengine.Effects.FadeEffect;
import com.wellelia.pixelengine.Effects.JumpEffect;
import com.wellelia.pixelengine.Effects.MoveToPos;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.Input.InputSystem;
import com.wellelia.pixelengine.UI.TouchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EngineTest
{
	private final Player player = new Player();
	private int calls;

	@Test
	public void aButtonFiresOnlyWhenTheFingerIsLiftedOnIt() throws Exception
	{
		player.open(0);
		float[] clipboard = Player.screenOf(Player.child(Global.menuScreen, TouchButton.class, 0));

		// The press starts on the clipboard but the finger is dragged off and lifted at 460 780.
		// No sound plays and no transition starts, so the press alone does not fire.
		String seen = player.run("down " + clipboard[0] + " " + clipboard[1], "move 460 780", "up 460 780", "wait 100");
		assertFalse(seen.contains("sound"));
		assertFalse(Global.transScreen.isActive());

		assertTrue(player.run("tap " + clipboard[0] + " " + clipboard[1]).contains("sound: dooropen"));
		assertTrue(Global.transScreen.isActive());
	}

	@Test
	public void noObjectGetsTouchesWhileInputIsBlocked() throws Exception
	{
		player.open(25);
		player.choosePatient(0);
		// 100 ms into the tray's page turn input is blocked. A down on the first tool slot and a
		// drag then bring no whoosh, and the game screen's zoom stays at 1.
		player.run("tap 40 520", "wait 100");
		assertTrue(InputSystem.isBlockInput());

		String seen = player.run("down 40 80", "move 200 300");
		assertFalse(seen.contains("sound: whoosh\n"));
		assertEquals(1, Global.gameScreen.imageScale.getBase(), 0);
		player.run("up 200 300", "wait 2500");
		assertFalse(InputSystem.isBlockInput());
	}

	@Test
	public void hitCirclesMeetWhereTheZoomedScreenShowsThem() throws Exception
	{
		player.open(0);
		player.choosePatient(0);
		Cut cut = new Cut();
		cut.setPosition(100, 50);
		Global.currentPatient.injuryLayer.add(cut);
		Bandaid bandaid = new Bandaid();
		Global.hudScreen.add(bandaid);

		// A zoom of 3 and an offset of -200, 100. updateBound is called after each change to the
		// screen so that the cut's bound follows it.
		Global.gameScreen.imageScale.setBaseValue(3);
		Global.gameScreen.position.setVector(-200, 100, 0);
		cut.updateBound();
		// The bandaid is put where the cut is seen on the zoomed screen.
		float[] seenAt = Player.screenOf(cut);
		android.graphics.Matrix toWorld = new android.graphics.Matrix();
		// The seen screen point is mapped back through the inverted camera matrix into world
		// units, where the HUD's bandaid is placed.
		ObjectRegistry.camera.worldToScreen.invert(toWorld);
		toWorld.mapPoints(seenAt);
		bandaid.setPosition(seenAt[0], seenAt[1]);
		assertTrue(bandaid.bound.pointIntersection(cut.bound));

		// Unzoomed, the cut is elsewhere.
		Global.gameScreen.imageScale.setBaseValue(1);
		Global.gameScreen.position.setVector(0, 0, 0);
		cut.updateBound();
		assertFalse(bandaid.bound.pointIntersection(cut.bound));
	}

	@Test
	public void effectsEndWhereTheyAreSentCallBackOnceAndReplaceTheirKind() throws Exception
	{
		player.open(0);
		UIObject box = new UIObject();
		Global.menuScreen.add(box);

		MoveToPos move = new MoveToPos();
		// The move runs 300 ms to (90, -30). The fade waits 400 ms before heading to full
		// transparency.
		move.setFinalPosition(90, -30);
		move.setTimeToFinish(300);
		move.setCallback(new GenericCallback()
		{
			@Override
			public void doCallback()
			{
				calls++;
			}
		});
		box.addEffect(move);
		FadeEffect fade = new FadeEffect();
		fade.setEndOpacity(0);
		fade.setWaitTime(400);
		box.addEffect(fade);
		// At 200 ms the move is partway and the fade has not begun.
		player.run("wait 200");
		assertTrue(box.position.X > 0 && box.position.X < 90);
		assertEquals(1, box.color.color[3], 0);

		// By 800 ms the move has ended exactly on its target and called back once, and the fade
		// has started.
		player.run("wait 600");
		assertEquals(90, box.position.X, 0);
		assertEquals(-30, box.position.Y, 0);
		assertEquals(1, calls);
		assertTrue(box.color.color[3] < 1);
		player.run("wait 500");
		assertEquals(0, box.color.color[3], 0);
		assertEquals(0, box.effectCount());

		box.addEffect(new SetImageEffect());
		box.addEffect(new SetImageEffect());
		box.addEffect(new FadeEffect());
		box.addEffect(new FadeEffect());
		// Four adds give three effects, so one of the added effects replaced one of its own kind.
		assertEquals(3, box.effectCount());

		box.clearEffects();
		JumpEffect jump = new JumpEffect();
		jump.setJumpBy(0, 40);
		// A jump count of -1 keeps it going. After 5100 ms, seventeen 300 ms jumps, it is still
		// attached.
		jump.setJumpCount(-1);
		jump.setTimeToFinish(300);
		box.addEffect(jump);
		player.run("wait 5100");
		assertEquals(1, box.effectCount());
		assertTrue(box.position.Y > -30);
		box.clearEffects();
		// Clearing mid-jump puts the box back at its resting y of -30.
		assertEquals(-30, box.position.Y, 0.001f);
	}

	@Test
	public void confettiIsRecycledAndItsPooledEffectsComeBackReset() throws Exception
	{
		player.open(0);
		Global.effectScreen.spawnConfetti(0, 0, 5);
		assertTrue(Global.effectScreen.getChildrenRoot() != null);

		// After 4000 ms the confetti has left the effect screen. A FadeEffect then taken from the
		// pool has removeOnDeactivate off and no owner.
		player.run("wait 4000");
		assertNull(Global.effectScreen.getChildrenRoot());
		FadeEffect fade = (FadeEffect)ObjectRegistry.superPool.get(FadeEffect.class);
		assertFalse(fade.removeOnDeactivate);
		assertNull(fade.getOwner());
	}
}
