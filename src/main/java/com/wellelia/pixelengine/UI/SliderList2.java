/*
 * A scrollable list that lays its items out along one axis inside a child container and scrolls by
 * moving that container. Each frame, update() first runs checkInput over the shared input event
 * list, then the base update, then applies any fling velocity with deceleration, and finally
 * clamps the container to the content bounds. A press inside the list starts a drag. Once the drag
 * passes a threshold, touchable children are reset and pointer events are marked invalid so the
 * items beneath do not react. endPos holds the far edge of the laid-out content. reflowList
 * rebuilds it from scratch, and addItem extends it in place.
 */
package com.wellelia.pixelengine.UI;

import com.wellelia.pixelengine.DrawableObject;
import com.wellelia.pixelengine.Entity.TouchableObject;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.Graphics.DrawableImage;
import com.wellelia.pixelengine.Graphics.PrimativeQuad;
import com.wellelia.pixelengine.Input.InputEventPointer;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Utility.LinkedListNode;
import com.wellelia.pixelengine.Utility.TimeSystem;
import com.wellelia.pixelengine.Utility.Timer;
import com.wellelia.pixelengine.Utility.Vector2;

import java.util.ArrayList;

public class SliderList2 extends DrawableObject{   
	private boolean isVertical;
	private Timer touchTimer;
	public ArrayList<DrawableObject> itemList = new ArrayList<DrawableObject>();	
	
	private float buffer;
	private float velocity;
	private float listPosOnDown;
	/**
	 * The distance a press must travel before it counts as a drag: 10 units times the game scale.
	 */
	private float thresholdDistance;
	private int pointerID;
	private boolean isMoving;
	private boolean isEngaged;
	/**
	 * A pointer sample that is refreshed once per timer period, so the fling on release is
	 * measured over at most the last period.
	 */
	private Vector2 lastTouch;
	/**
	 * The far edge of the last item in list space. In vertical mode it starts at height/2 and
	 * falls; in horizontal mode it starts at -width/2 and rises.
	 */
	private float endPos;
	private float contentWidth;
	private float contentHeight;
	
	private UIObject container;
	private UIObject testBox;
	
	/**
	 * Multiplies the drag distance per timer period into a fling velocity, in units per second.
	 */
	private static final float speed = 2100.0f;
	
	public SliderList2(int width, int height, boolean isVertical, float buffer)
	{
		super();
		this.isVertical = isVertical;
		this.buffer = buffer;
		velocity = 0.0f;
		touchTimer = new Timer(200);
		lastTouch = new Vector2();
		container = new UIObject();
		// A white quad at half alpha, stretched to the window size by setWindowSize.
		testBox = new UIObject();
		DrawableImage image = ObjectRegistry.libraryDrawableImage.getNewImage(new PrimativeQuad(null));
		testBox.setImage(image);
		testBox.color.setColor(1, 1, 1, 0.5f);
		// Items are children of the container, so moving the container scrolls them all together.
		add(container);
		setWindowSize(width, height);
		thresholdDistance = 10.0f * ObjectRegistry.contextParameters.gameScale;
	}
	
	public void setIsVertical(boolean isVertical)
	{
		this.isVertical = isVertical;
		reflowList();
	}
   
	public void removeItem(DrawableObject item)
	{
		container.remove(item);
		itemList.remove(item);
		reflowList();
	}
	
	public void setWindowSize(int width, int height)
	{
		testBox.imageScale.setBaseValueX(width / testBox.getImage().getWidth());
		testBox.imageScale.setBaseValueY(height / testBox.getImage().getHeight());
		setHeight(height);
		setWidth(width);
		reflowList();
	}
	
	public void resetTouch()
	{
		pointerID = -1;
		touchTimer.reset();
		isMoving = false;
		velocity = 0.0f;
		isEngaged = false;
	}

	/**
	 * Lays out every item again from the leading edge. For example, in vertical mode with height
	 * 400, buffer 10 and a 50-high item, endPos starts at 200, the item is centred at
	 * 200-25-10=165, and endPos becomes 140.
	 */
	public void reflowList()
	{
		if (isVertical)
			endPos = height / 2.0f;
		else
			endPos = -width / 2.0f;
		
		for (DrawableObject toAdd : itemList)
		{			
			if (isVertical)
			{
				toAdd.setPosition(0, endPos - toAdd.getScaledHalfHeight() - buffer);
				endPos -=  (toAdd.getScaledHeight() + buffer);
				contentHeight += toAdd.getScaledHeight() + buffer;
			}
			else
			{
				toAdd.setPosition(endPos + toAdd.getScaledHalfWidth() + buffer, 0);
				endPos +=  (toAdd.getScaledWidth() + buffer);
				contentWidth += toAdd.getScaledWidth() + buffer;
			}
		}
	}
	
	/**
	 * Inserting at the head shifts every item, so a full reflow is needed.
	 */
	public void addToFront(DrawableObject toAdd)
	{
		itemList.add(0, toAdd);
		container.add(toAdd);
		reflowList();
	}
	
	/**
	 * Appends from the current endPos without a reflow, so endPos must already match the existing
	 * layout.
	 */
	public void addItem(DrawableObject toAdd)
	{
		itemList.add(toAdd);
		container.add(toAdd);
		
		if (isVertical)
		{
			toAdd.setPosition(0, endPos - toAdd.getScaledHalfHeight() - buffer);
			endPos -=  (toAdd.getScaledHeight() + buffer);
			contentHeight += toAdd.getScaledHeight() + buffer;
		}
		else
		{
			toAdd.setPosition(endPos + toAdd.getScaledHalfWidth() + buffer, 0);
			endPos +=  (toAdd.getScaledWidth() + buffer);
			contentWidth += toAdd.getScaledWidth() + buffer;
		}
	}
	   
	@Override
	public void update() 
	{
		checkInput();
		
		super.update();
		
		// Velocity is in units per second and ElapsedTime is in milliseconds, hence the division
		// by 1000.
		if (velocity != 0)
		{
			if (isVertical)
				container.setPosition(container.position.X, container.position.Y + (velocity * TimeSystem.ElapsedTime / 1000.0f));
			else
				container.setPosition(container.position.X + (velocity * TimeSystem.ElapsedTime / 1000.0f), container.position.Y);
			
			// decelerate; stop once the direction flips
			float prevDir = Math.signum(velocity);
			// Decelerates at 1200 units per second squared. For example, 600 with 16 ms elapsed
			// moves the list 9.6 and leaves 580.8.
			velocity += -prevDir * 1200.0f * TimeSystem.ElapsedTime / 1000.0f;	
			float newDir = Math.signum(velocity);
			
			// Zeroing the velocity when its sign flips stops the list instead of letting it
			// oscillate back and forth.
			if (prevDir != newDir || newDir == 0)
				velocity = 0.0f;
		}
		
		// clamp the list to its bounds
		if (isVertical)
		{
			// The allowed Y range is 0 to -endPos-height/2, and content shorter than the window is
			// pinned at 0. For example, with height 400 and endPos -600, Y may range from 0 to
			// 400, and 500 is set back to 400. Both branches also reset X to 0.
			if (container.position.Y < 0 || endPos > -getHeight() / 2.0f)
				container.setPosition(0, 0);
			else if (container.position.Y + endPos > -getHeight() / 2.0f)
				container.setPosition(0, -endPos - (getHeight() / 2.0f));
		}
		else
		{
			// The mirror of the vertical case. With width 400 and endPos 700, X may range from
			// -500 to 0.
			if (container.position.X > 0 || endPos < getWidth() / 2.0f)
				container.setPosition(0, 0);
			else if (container.position.X + endPos < getWidth() / 2.0f)
				container.setPosition(-endPos + (getWidth() / 2.0f), 0);
		}
	}
	   
	   /**
	    * Clears the touch state of direct children, so a press that turned into a drag does not
	    * also fire an item.
	    */
	   private void untouch()
	   {
		   LinkedListNode walker = container.getChildrenRoot();
		   while (walker != null)
		   {
			   LinkedListNode current = walker;
			   walker = walker.Next;
			   DrawableObject item = (DrawableObject)current.object;
			   if (item instanceof TouchableObject)
			   {
				   ((TouchableObject)item).resetTouch();
			   }
		   }
	   }
	   
	   /**
	    * Reads the input event list without removing any node. Events from other pointers only
	    * pass through the invalidation step below.
	    */
	   public void checkInput()
	   {
			LinkedListNode rootNode = ObjectRegistry.inputSystem.inputEvents.getRoot();
			while(rootNode != null)
			{
				LinkedListNode toRemove = rootNode;
				rootNode = rootNode.Next;
				
				if(toRemove.object instanceof InputEventPointer)
				{
					InputEventPointer pointer = (InputEventPointer)toRemove.object;
					
					if (pointer.state.equals(InputEventPointer.InputState.DownEvent))
					{
						// A press outside the list is ignored. The continue also skips the
						// invalidation at the end of the loop.
						if (!pointIntersection(pointer.origin.X, pointer.origin.Y))
							continue;
						
						isEngaged = true;
						pointerID = pointer.mID;
						touchTimer.reset();
						lastTouch.setVector(pointer.down);
						velocity = 0;
						
						if (isVertical)
							listPosOnDown = container.position.Y;
						else
							listPosOnDown = container.position.X;
						
						isMoving = false;
					}
					else if (isEngaged && pointer.mID == pointerID)
					{
						touchTimer.update();
						
						if (pointer.state.equals(InputEventPointer.InputState.MoveEvent))
						{
							// Measured from the press origin, not from the previous move, so the
							// container is placed at its snapshot position plus the total offset.
							float diff = pointer.down.Y - pointer.origin.Y;
							
							if (!isVertical)
								diff = pointer.down.X - pointer.origin.X;
							
							if (touchTimer.isTimeUp())
							{
								lastTouch.setVector(pointer.down);
								touchTimer.reset();
							}
							
							// Crossing the threshold happens once per press and also resets the
							// items' touch state.
							if (!isMoving && Math.abs(diff) > thresholdDistance)
							{
								isMoving = true;
								untouch();
							}
							
							if (isMoving)
							{								
								// Subtracts the threshold so the list does not jump when dragging
								// starts. For example, a 25 drag with a threshold of 10 moves the
								// list by 15.
								diff = diff + (-Math.signum(diff) * thresholdDistance);
								
								if (isVertical)
									container.setPosition(container.position.X, listPosOnDown + diff);
								else
									container.setPosition(listPosOnDown + diff, container.position.Y);
							}
						}
						else if (pointer.state.equals(InputEventPointer.InputState.UpEvent))
						{
							float diff = pointer.up.Y - lastTouch.Y;
							
							if (!isVertical)
								diff = pointer.up.X - lastTouch.X;
							
							// Divides by the timer's target time, not the real time elapsed since
							// lastTouch. For example, 40 units / 200 gives 0.2, times 2100, for a
							// velocity of 420.
							float ddiff = diff / touchTimer.getTargetTime();
							
							if (isMoving || Math.abs(diff) > thresholdDistance)
								velocity = speed * ddiff;
							
							pointerID = -1;
							isMoving = false;
							isEngaged = false;
						}
					}
					
					
					// While dragging, every pointer event reached here is invalidated so other
					// consumers ignore it.
					if (isMoving)
						pointer.isValid = false;
				}
			}
	   }	 
}
