package com.wellelia.pixelengine;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * The view the game is drawn on. Its size starts the engine; its touches go to the input system.
 */
public class GameView extends View
{
	public GameView(Context context)
	{
		super(context);
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight)
	{
		// The engine starts from the view's size, so this has to reach it on the first layout as
		// well.
		ObjectRegistry.engine.onViewSize(width, height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		ObjectRegistry.inputSystem.onTouchEvent(event);
		// Returning true keeps the moves and ups of the same gesture coming to this view.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		ObjectRegistry.renderSystem.draw(canvas);
	}
}
