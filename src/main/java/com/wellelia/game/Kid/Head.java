/*
 * Assembles a patient's head from layered children and keeps its parts' colours and art choices in
 * sync. The constructor picks random ear, eye and nose art, adds the children in a fixed order
 * (hair background, ears, face, eyes, nose, mouth, shadow, hair, hidden ear canal) and places each
 * one as a fraction of the face's scaled half size. Expression methods forward to the eyes and
 * Mouth, and the setters store the chosen number or colour and reapply it to each child it
 * affects.
 */
package com.wellelia.game.Kid;

import com.wellelia.game.Global;
import com.wellelia.pixelengine.DrawableObject;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Utility.Utility;

public class Head extends DrawableObject
{

    public int eyeColor;
    public int hairColor;
    public int eyeNum;
    public int hairNum;
    public int noseNum;
    
    /**
     * Created at declaration so its size can anchor every other part's position in the
     * constructor.
     */
    public UIObject face = new UIObject();
    public UIObject hairbg;
    public UIObject rightEar;
    public UIObject leftEar;
    public Eye rightEye;
    public Eye leftEye;
    public UIObject nose;
    public Mouth mouth;
    public UIObject faceShadow;
    public UIObject hair;
    public EarCanal earCanal;
    
    public Head()
    {
    	face.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("face"));
    	face.color.setColor(Global.SkinColor);
    	
    	hairbg = new UIObject();
    	hairbg.color.setColor(Global.HairColor);
    	add(hairbg);
    	
    	// Both ears share one random art number, and the left ear is mirrored.
    	int earNum = Utility.getRandomInt(1, 3);
    	rightEar = new UIObject();
    	rightEar.imageScale.setBaseValue(1.55f);
    	rightEar.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("ear"+earNum));
    	rightEar.setPosition(face.getScaledHalfWidth()*.9f, -face.getScaledHalfHeight()*.2f);
    	rightEar.color.setColor(Global.SkinColor);
    	add(rightEar);
    	leftEar = new UIObject();
    	leftEar.imageScale.setBaseValue(1.55f);
    	leftEar.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("ear"+earNum));
    	leftEar.setPosition(-face.getScaledHalfWidth()*.9f, -face.getScaledHalfHeight()*.2f);
    	leftEar.color.setColor(Global.SkinColor);
    	leftEar.horzFlip = true;
    	add(leftEar);

    	add(face);
    	
    	// These locals shadow the eyeNum and noseNum fields; setEyes and setNose store the values
    	// into the fields.
    	int eyeNum = Utility.getRandomInt(1, 4);
        setEyes(eyeNum);
        int noseNum = Utility.getRandomInt(1, 4);
        
        nose = new UIObject();
        nose.setPosition(0, -face.getScaledHalfHeight()*.35f);
        setNose(noseNum);
        add(nose);
    	
    	mouth = new Mouth();
    	mouth.setPosition(0, -face.getScaledHalfHeight()*.55f);
    	add(mouth);
    	
    	faceShadow = new UIObject();
    	faceShadow.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("face_shadow"));
    	add(faceShadow);
    	
    	hair = new UIObject();
    	hair.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("hair"));
    	hair.color.setColor(Global.HairColor);
    	add(hair);
    	
    	earCanal = new EarCanal();
    	earCanal.imageScale.setBaseValue(0.12f);
    	earCanal.setPosition(-face.getScaledHalfWidth()*.85f+earCanal.getScaledHalfWidth(), -face.getScaledHalfHeight()*.3f+earCanal.getScaledHalfHeight());
    	// The ear canal starts transparent, and its fog patches are registered for collision
    	// separately through EarCanal.addCollidable.
    	earCanal.color.setOpacity(0.f);
    	add(earCanal);
    }
    
    public void shock()
    {
    	leftEye.blink();
    	rightEye.blink();
    	mouth.fear(false);
    }
    public void smile(boolean isDefault)
    {
    	mouth.smile(isDefault);
    }

    public void fear(boolean isDefault)
    {
    	mouth.fear(isDefault);
    	rightEye.sad();
    	leftEye.sad();
    }
    public void sad()
    {
    	rightEye.sad();
    	leftEye.sad();
    }
    
    public void blink()
    {
    	rightEye.blink();
    	leftEye.blink();
    }
    
    public void setEyes(int eyeNum)
    {    	
        this.eyeNum = eyeNum;
    	// Removes the previous pair before building new ones; on the first call from the
    	// constructor both fields are still null.
    	remove(rightEye);
    	remove(leftEye);
    	// New eyes take Global.EyeColor and Global.SkinColor, not this head's stored colours, so
    	// setEyeColor and setSkinColor must be called again after setEyes.
    	rightEye = new Eye(true, eyeNum);
    	rightEye.setPosition(face.getScaledHalfWidth()*.46f, -face.getScaledHalfHeight()*.2f);
        add(rightEye);
        
        leftEye = new Eye(false, eyeNum);
        leftEye.setPosition(-face.getScaledHalfWidth()*.46f, -face.getScaledHalfHeight()*.2f);
        add(leftEye);
    }
    
    public void setNose(int num)
    {
        noseNum = num;
    	nose.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("nose"+num));
    }
    
    public void setHairNum(int hairNum)
    {
        this.hairNum = hairNum;  
    	hair.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("hair"+hairNum));
    }
    
    /**
     * Does not store hairNum; only setHairNum records it.
     */
    public void setHairBg(int hairNum)
    {
    	hairbg.setImage(ObjectRegistry.libraryDrawableImage.getNewImage("hair"+hairNum+"bg"));
    }
    
    public void setHairColor(int colorInt)
    {
    	hairColor = colorInt;
    	hairbg.color.setColor(colorInt);
    	hair.color.setColor(colorInt);
    }
    /**
     * Also places each eye's arrow in this head, because Eye.setSkinColor adds the arrow to its
     * parent. Unlike hair and eye colour, skin colour is not stored in a field.
     */
    public void setSkinColor(int colorInt)
    {
    	earCanal.setSkinColor(colorInt);
    	rightEar.color.setColor(colorInt);
    	leftEar.color.setColor(colorInt);
    	rightEye.setSkinColor(colorInt);
    	leftEye.setSkinColor(colorInt);
    	face.color.setColor(colorInt);
    	nose.color.setColor(colorInt);
    }
    public void setEyeColor(int colorInt)
    {
    	eyeColor = colorInt;
    	rightEye.setEyeColor(colorInt);
    	leftEye.setEyeColor(colorInt);
    }
}
