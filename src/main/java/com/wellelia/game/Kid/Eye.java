/*
 * Draws one eye as layered children (eyeball, red overlay, iris with glint, skin-coloured lid and
 * brow) and lets it heal under eye drops. lookAt turns a pointer into an iris offset, and blink
 * and sad swap lid images and set the brow through timed effects. doCollision fades the red
 * overlay on repeated EyeDrop contact. The arrow is not added in the constructor; setSkinColor
 * attaches it to the parent, so the eye must already have a parent by then.
 */
package com.wellelia.game.Kid;

import com.wellelia.game.CollisionObject;
import com.wellelia.game.Effects.RotationDelayEffect;
import com.wellelia.game.Effects.SetImageEffect;
import com.wellelia.game.Global;
import com.wellelia.game.UI.EyeDrop;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.Graphics.DrawableImage;
import com.wellelia.pixelengine.Graphics.RenderElement;
import com.wellelia.pixelengine.Input.InputEventPointer;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Utility.Timer;
import com.wellelia.pixelengine.Utility.Vector2;
import com.wellelia.pixelengine.Utility.Vector3;

public class Eye extends BodyCollision 
{
  UIObject eyeBall;   
  UIObject eyeBallRed;
  /**
   * Gates how often a drop is applied; it is only advanced while an EyeDrop is touching this eye.
   */
  Timer eyeDropTimer = new Timer(800); 
  UIObject iris;
  Vector2 lookAt = new Vector2();
  Vector3 temp = new Vector3();
  DrawableImage eyeOpen;
  DrawableImage eyeClose;
  DrawableImage eyeHalf;
  UIObject outterEye;
  UIObject eyeBrow;
  
  float moveLength;
  
  public Eye(boolean isRightEye, int num)
  {
	  // The eye starts Healed and the red overlay starts transparent; in doCollision, healing
	  // depends only on the overlay's opacity.
	  type = InjuryType.Healed;
	  
	  eyeBall = new UIObject();
	  eyeBall.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("eyeball"));
	  add(eyeBall);
	  eyeBallRed = new UIObject();
	  eyeBallRed.color.setOpacity(0f);
	  eyeBallRed.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("eyeballred"));
	  add(eyeBallRed);
	  iris = new UIObject();
	  iris.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("iris"));
	  iris.color.setColor(Global.EyeColor);
	  add(iris);
	  UIObject irisGlint = new UIObject();
	  irisGlint.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("irisglint"));
	  irisGlint.imageScale.setBaseValue(.75f);
	  irisGlint.setPosition(-iris.getScaledHalfWidth()*.2f, iris.getScaledHalfHeight()*.2f);
	  iris.add(irisGlint);
	  eyeOpen = ObjectRegistry.libraryDrawableImage.getNewImage("eye"+num);
	  eyeClose = ObjectRegistry.libraryDrawableImage.getNewImage("eye"+num+"close");
	  eyeHalf = ObjectRegistry.libraryDrawableImage.getNewImage("eye"+num+"half");
	  outterEye = new UIObject();
	  outterEye.setImage(eyeOpen);
	  outterEye.color.setColor(Global.SkinColor);
	  add(outterEye);
	  eyeBrow = new UIObject();
	  eyeBrow.setImage(ObjectRegistry.libraryDrawableImage.getNewImageWithQuad("eyebrow"));
	  eyeBrow.setPosition(0, outterEye.getScaledHalfHeight()*.85f);
	  add(eyeBrow);
	  
	  if (!isRightEye)
	  {
		  eyeBrow.horzFlip = true;
		  outterEye.horzFlip = true;
	  }
	  
	  // The iris can move half its own half width away from centre.
	  moveLength = iris.getScaledHalfWidth()*.5f;
	  bound.setRadius( outterEye.getScaledHalfWidth()*.25f);
	
	  arrow = new UIObject();
      arrow.setImage(ObjectRegistry.libraryDrawableImage.getNewImageWithQuad("arrow"));
      arrow.imageScale.setBaseValue(0.5f);
      
      hideArrow();
  }
  
  public void setEyeColor(int colorInt)
  {
	  iris.color.setColor(colorInt);
  }
  
  public void setSkinColor(int colorInt)
  {
	  outterEye.color.setColor(colorInt);
	  
	  // The arrow is placed in the parent's space, above this eye
	  arrow.setPosition(0, getScaledHalfHeight() + arrow.getScaledHalfHeight()*1.5f);
	  // Adding this eye's position moves the offset into the parent's space, because the arrow
	  // becomes the parent's child rather than this eye's.
	  arrow.position.add(position);
	  parent.add(arrow);
  }
  
  public void lookReset()
  {
	  iris.setPosition(0, 0);
  }
  
  public void sad()
  {
	  outterEye.clearEffects();
	  SetImageEffect effect = new SetImageEffect();
      effect.setDrawableImage(eyeOpen);
      effect.setTimeToFinish(500);
      outterEye.addEffect(effect);
      
      RotationDelayEffect fx = new RotationDelayEffect();
      fx.setRotation(0f);
      fx.setTimeToFinish(500);
      eyeBrow.addEffect(fx);
      if (eyeBrow.horzFlip)
      {
    	  // The brow is tilted by 10 at once, mirrored for a left eye, and the effect added above
    	  // is given a target rotation of 0 over 500.
    	  eyeBrow.rotation = 10;
      }
      else
      {
    	  eyeBrow.rotation = -10;
      }
  }
  
  public void blink()
  {
	  outterEye.clearEffects();
	  // The closed lid shows at once, and the effect sets the open image back after 150.
	  outterEye.setImage(eyeClose);
	  
	  SetImageEffect effect = new SetImageEffect();
      effect.setDrawableImage(eyeOpen);
      effect.setTimeToFinish(150);
      outterEye.addEffect(effect);
  }
  
  public void lookAt(InputEventPointer pointer)
  { 
	 RenderElement r = getRElement();
	  lookAt.setVector(pointer.down);
	  // The pointer's down point is taken from camera to world space and made relative to this
	  // eye's render position, then normalised and scaled, so the iris sits moveLength from centre
	  // toward the pointer; a pointer straight to the right gives (moveLength, 0).
	  ObjectRegistry.camera.getCamToWorld(lookAt);
	  
	  temp.setVector(r.position);
	  lookAt.sub(temp.X, temp.Y);
	  
	  lookAt.getUnitVector(lookAt);
	  lookAt.mult(moveLength);
	  
	  iris.setPosition(lookAt.X, lookAt.Y);
  }
  
  @Override
  public void doCollision(CollisionObject otherObj) 
  {
	  if (otherObj instanceof EyeDrop)
	  {
		  eyeDropTimer.update();
		  if (eyeDropTimer.isTimeUp())
		  {
              eyeDropTimer.reset();
              ((EyeDrop)otherObj).doEyeDrop();
              
              // Each drop lowers the red overlay's alpha by .35, clamped at 0, so a fully red eye
              // needs three drops: 1 → .65 → .30 → 0.
              if (eyeBallRed.color.color[3] > 0)
              {
            	  Global.currentPatient.head.blink();
            	  
            	  eyeBallRed.color.setOpacity(Math.max(0, eyeBallRed.color.color[3] - .35f));
            	  if (eyeBallRed.color.color[3] <= 0)
            	  {
            		  // Reached once per eye, because alpha stays 0 afterwards and the outer check
            		  // then skips all later drops.
            		  Global.currentPatient.numPinkEyes--;
            		  
            		  type = InjuryType.Healed;
            		  hideArrow();
            		  
            		  Global.hudScreen.checkTools();
                      Global.hudScreen.checkWin();
                      
                      Global.hudScreen.items[0].onUp(null);
                      Global.currentPatient.head.smile(false);
            	  }
              }
		  }
	  }
	  
  }
}
