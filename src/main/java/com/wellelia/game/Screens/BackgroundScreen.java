package com.wellelia.game.Screens;

import com.wellelia.pixelengine.Screens.Screen;

/**
 * A backdrop screen; the game keeps a field of this type but shows none yet.
 */
public abstract class BackgroundScreen extends Screen
{
}
