package com.wellelia.pixelengine.Utility;

/**
 * Fixed-size array of engine objects; the game only declares fields of this type.
 */
public class TFixedSizeArray<T>
{
}
