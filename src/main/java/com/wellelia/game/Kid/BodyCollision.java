/*
 * Gives collidable body parts an injury type and an arrow marker, which a subclass must create
 * before showArrow or hideArrow runs. showArrow clears old effects, makes the arrow opaque and
 * adds a jump of half its scaled half-height; hideArrow makes it transparent and clears effects.
 */
package com.wellelia.game.Kid;

import com.wellelia.game.CollisionObject;
import com.wellelia.pixelengine.Effects.JumpEffect;
import com.wellelia.pixelengine.Entity.UIObject;

public abstract class BodyCollision extends CollisionObject
{
	public enum InjuryType 
	{
	    Eye,
	    Thorn,
	    Bruise, 
	    Cut, 
	    Scrape, 
	    Healed,
	    Temperature, 
	    Heart, 
	    Shot, 
	    Fog
	}
	
	public InjuryType type;
	public UIObject arrow;
	
	public void showArrow()
	{
        arrow.clearEffects();
        arrow.color.setOpacity(1f);
        JumpEffect jump = new JumpEffect();
        jump.setJumpBy(0, arrow.getScaledHalfHeight() * 0.5f);
        jump.setJumpCount(-1);
        jump.setTimeToFinish(500L);
        arrow.addEffect(jump);
    }

    public void hideArrow()
    {
        arrow.color.setOpacity(0f);
        arrow.clearEffects();
    }
}
