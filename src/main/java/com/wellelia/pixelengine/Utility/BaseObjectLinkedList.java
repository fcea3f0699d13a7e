package com.wellelia.pixelengine.Utility;

/**
 * Singly linked list with a fixed capacity. A removed node keeps its Next link, so a walk that is
 * standing on it when it is removed still reaches the rest of the list.
 */
public class BaseObjectLinkedList
{
	private final int capacity;
	private int count;
	private LinkedListNode root;
	private LinkedListNode last;

	public BaseObjectLinkedList(int capacity)
	{
		this.capacity = capacity;
	}

	public LinkedListNode getRoot()
	{
		return root;
	}

	/**
	 * Appends the object; false when the list is full.
	 */
	public boolean add(Object object)
	{
		// A full list refuses instead of growing, so callers must check the result.
		if (count >= capacity)
			return false;

		// Every add allocates a new node; the list never reuses removed ones.
		LinkedListNode node = new LinkedListNode();
		node.object = object;
		if (last == null)
			root = node;
		else
			last.Next = node;
		last = node;
		count++;
		return true;
	}

	/**
	 * Unlinks the first node holding the object; false when it is not in the list.
	 */
	public boolean remove(Object object)
	{
		LinkedListNode previous = null;
		for (LinkedListNode node = root; node != null; node = node.Next)
		{
			// Matches by identity, not equals. An object added twice loses only its first node.
			if (node.object == object)
			{
				if (previous == null)
					root = node.Next;
				else
					previous.Next = node.Next;
				// Keeps last correct so the next add links after the real tail. Removing the only
				// node leaves both root and last null.
				if (node == last)
					last = previous;
				count--;
				return true;
			}
			previous = node;
		}
		return false;
	}

	public void clear()
	{
		// Nodes are left linked, so a walk already under way goes on over the old nodes.
		root = null;
		last = null;
		count = 0;
	}
}
