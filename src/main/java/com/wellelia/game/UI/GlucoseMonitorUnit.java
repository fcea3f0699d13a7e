/*
 * Meter display for glucose readings. It holds a text child that starts with placeholder text.
 * resetMonitor hides the text, and showResult replaces it with a high reading in red or a normal
 * one in green and makes it visible.
 */
package com.wellelia.game.UI;

import android.graphics.Paint;

import com.wellelia.game.CollisionObject;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.Graphics.DrawableImage;
import com.wellelia.pixelengine.Graphics.PrimativeText;
import com.wellelia.pixelengine.ObjectRegistry;

public class GlucoseMonitorUnit extends CollisionObject{
	
	UIObject resultText;
	PrimativeText t;
	
	public GlucoseMonitorUnit()
	{
		teamID = 1;
		setImage(ObjectRegistry.libraryDrawableImage.getNewImage("glucosemonitorunit"));
		
		resultText = new UIObject();
		t = new PrimativeText();
		t.textSize = 35;
		t.strokeWidth = 1;
		t.alignment = Paint.Align.CENTER;
		t.setText("Kids\nTreated\n38");
		// The registry's allocated text replaces the local instance, and the image is built from
		// that.
		t = ObjectRegistry.libraryPrimativeText.allocateText(t);
		DrawableImage image = ObjectRegistry.libraryDrawableImage.getNewImage(t);
		resultText.setImage(image);
		resultText.imageScale.setBaseValue(.75f);
		add(resultText);
	}
	
	public void resetMonitor()
	{
		resultText.color.setOpacity(0);
	}
	
	/**
	 * Builds a fresh text object on each call instead of editing the old one.
	 */
	public void showResult(boolean showHigh)
	{
		t = new PrimativeText();
		t.textSize = 35;
		t.strokeWidth = 1;
		t.alignment = Paint.Align.CENTER;
		if(showHigh)
		{
			t.setText("233 HIGH");
			// Opaque red in ARGB; the normal branch uses opaque green.
			resultText.color.setColor(0xFFFF0000);
		}
		else
		{
			t.setText("150 NORMAL");
			resultText.color.setColor(0xFF00FF00);
		}
		t = ObjectRegistry.libraryPrimativeText.allocateText(t);
		DrawableImage image = ObjectRegistry.libraryDrawableImage.getNewImage(t);
		resultText.setImage(image);
		resultText.color.setOpacity(1);
	}
}
