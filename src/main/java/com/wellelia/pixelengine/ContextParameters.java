package com.wellelia.pixelengine;

/**
 * The view's size in screen pixels and in game units. The game is 720 units wide on every screen;
 * gameScale is screen pixels per game unit.
 */
public class ContextParameters
{
	public static final float GAME_WIDTH = 720;

	public float viewWidth;
	public float viewHeight;
	public float halfViewWidth;
	public float halfViewHeight;
	public float gameScale;
	public float viewWidthInGame;
	public float viewHeightInGame;
	public float halfViewWidthInGame;
	public float halfViewHeightInGame;

	public void setViewSize(int width, int height)
	{
		viewWidth = width;
		viewHeight = height;
		halfViewWidth = width / 2f;
		halfViewHeight = height / 2f;
		// Example: a 1080 × 1920 view gives gameScale 1.5 and a game height of 1280 units. Height
		// follows the aspect ratio, while width is always 720.
		gameScale = width / GAME_WIDTH;
		viewWidthInGame = GAME_WIDTH;
		viewHeightInGame = height / gameScale;
		halfViewWidthInGame = viewWidthInGame / 2;
		halfViewHeightInGame = viewHeightInGame / 2;
	}
}
