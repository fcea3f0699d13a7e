/*
 * A singly linked node: one object and the next node, or null.
 */
package com.wellelia.pixelengine.Utility;

public class LinkedListNode
{
	public LinkedListNode Next;
	public Object object;
}
