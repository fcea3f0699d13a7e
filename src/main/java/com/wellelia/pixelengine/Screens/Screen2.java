package com.wellelia.pixelengine.Screens;

/**
 * A screen meant for the transition layer, over every screen of the UI layer.
 */
public abstract class Screen2 extends Screen
{
}
