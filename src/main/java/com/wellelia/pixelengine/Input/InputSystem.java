package com.wellelia.pixelengine.Input;

import android.util.SparseArray;
import android.view.MotionEvent;

import com.wellelia.pixelengine.Entity.TouchableObject;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Screens.ScreenManager;
import com.wellelia.pixelengine.Utility.BaseObjectLinkedList;
import com.wellelia.pixelengine.Utility.LinkedListNode;
import com.wellelia.pixelengine.Utility.Vector2;

import java.util.ArrayList;

/**
 * Collects the view's touches, in screen space (pixels from the bottom left, y up), and hands them
 * out once per frame. inputEvents holds this frame's events for screens that read them; dispatch
 * then gives each down to the topmost touchable object under it, and later events of that finger
 * to the same object.
 */
public class InputSystem
{
	/**
	 * Static, so it is shared by every InputSystem and outlives a new one unless it is reset.
	 */
	private static boolean blockInput;

	public BaseObjectLinkedList inputEvents = new BaseObjectLinkedList(Integer.MAX_VALUE);

	/**
	 * Filled by the view's touch callbacks and moved into inputEvents only at startFrame, so the
	 * events do not change while a frame reads them.
	 */
	private final ArrayList<InputEventPointer> pending = new ArrayList<InputEventPointer>();
	private final SparseArray<Vector2> origins = new SparseArray<Vector2>();
	private final SparseArray<TouchableObject> owners = new SparseArray<TouchableObject>();

	/**
	 * While set, no touch reaches any object.
	 */
	public static void setBlockInput(boolean block)
	{
		blockInput = block;
	}

	public static boolean isBlockInput()
	{
		return blockInput;
	}

	public void onTouchEvent(MotionEvent event)
	{
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE)
		{
			// A move event carries every finger on the screen, so each finger gets a move event,
			// even one that did not move.
			for (int i = 0; i < event.getPointerCount(); i++)
				queue(event, i, InputEventPointer.InputState.MoveEvent);
		}
		else if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN)
		{
			// Only the finger at the action index went down; the others are unchanged.
			queue(event, event.getActionIndex(), InputEventPointer.InputState.DownEvent);
		}
		else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_CANCEL)
		{
			// A cancel is treated as a lift, so the finger's owner is released just as on an up.
			queue(event, event.getActionIndex(), InputEventPointer.InputState.UpEvent);
		}
	}

	private void queue(MotionEvent event, int index, InputEventPointer.InputState state)
	{
		InputEventPointer pointer = new InputEventPointer();
		pointer.mID = event.getPointerId(index);
		pointer.state = state;
		pointer.down.X = event.getX(index);
		// MotionEvent y counts down from the top, so it is flipped against the view height: in an
		// 800-high view, y 100 becomes 700.
		pointer.down.Y = ObjectRegistry.contextParameters.viewHeight - event.getY(index);
		// up starts equal to down, so for an up event it is the lift point.
		pointer.up.setVector(pointer.down);
		if (state == InputEventPointer.InputState.DownEvent)
		{
			Vector2 origin = new Vector2();
			origin.setVector(pointer.down);
			// Each down replaces the finger's origin, because Android reuses pointer ids.
			origins.put(pointer.mID, origin);
		}
		Vector2 origin = origins.get(pointer.mID);
		// A move or up with no recorded down uses its own point as its origin.
		pointer.origin.setVector(origin != null ? origin : pointer.down);
		pending.add(pointer);
	}

	/**
	 * Makes the events queued since the last frame this frame's events.
	 */
	public void startFrame()
	{
		// Last frame's events are dropped here, so each event is seen in one frame only.
		inputEvents.clear();
		for (InputEventPointer pointer : pending)
			inputEvents.add(pointer);
		pending.clear();
	}

	public void dispatch(ScreenManager screens)
	{
		for (LinkedListNode node = inputEvents.getRoot(); node != null; node = node.Next)
		{
			InputEventPointer pointer = (InputEventPointer)node.object;
			// Blocked events are still walked, so that owners are still released on the up.
			boolean isUsable = pointer.isValid && !blockInput;
			if (pointer.state == InputEventPointer.InputState.DownEvent)
			{
				// A down on nothing, or while input is blocked, stores null, which drops any
				// earlier owner of that id.
				TouchableObject target = isUsable ? screens.findTouchable(pointer.down.X, pointer.down.Y) : null;
				owners.put(pointer.mID, target);
				if (target != null)
					target.touchDown(pointer);
				// Downs end here, because touchDown has already handed the event over.
				continue;
			}

			TouchableObject owner = owners.get(pointer.mID);
			// Skipped if the owner has let go through resetTouch, or has since taken another
			// finger.
			if (owner == null || !owner.isTouchedBy(pointer))
				continue;
			if (pointer.state == InputEventPointer.InputState.MoveEvent)
			{
				if (isUsable)
					owner.onMove(pointer);
			}
			else
			{
				// Ownership of the finger ends on its up, whether or not the up is delivered.
				owners.remove(pointer.mID);
				if (isUsable)
					owner.touchUp(pointer);
				else
					owner.resetTouch();
			}
		}
	}
}
