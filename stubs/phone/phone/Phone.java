// Stand-in for a phone: starts MainActivity under Robolectric on a 480x800 portrait screen and
// plays a player's commands, one a line, from a file or standard input. After each command it
// prints the sounds played, the activities started, the toasts shown and a killed process.
//
//   wait MS                  the game runs MS milliseconds
//   tap X Y                  a finger down and up again 48 ms later
//   down X Y / move X Y / up X Y
//   drag X1 Y1 X2 Y2 MS      a finger moved from one point to the other over MS milliseconds
//   back                     the back key
//   pref KEY INT             an int preference, as a saved game holds it
//   shot FILE.png            the screen as a player sees it
package phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.wellelia.game.MainActivity;
import com.wellelia.kiddoctor.R;
import com.wellelia.pixelengine.EngineThread;
import com.wellelia.pixelengine.ObjectRegistry;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Phone
{
	private Activity activity;
	private long downTime;
	private int toastCount;

	public static void main(String[] args)
	{
		// The test runs in Robolectric's own class loader, so the script is handed on as a property.
		if (args.length > 0)
			System.setProperty("phone.script", args[0]);
		Result result = JUnitCore.runClasses(Phone.class);
		for (Failure failure : result.getFailures())
			System.out.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception
	{
		String script = System.getProperty("phone.script");
		BufferedReader reader = new BufferedReader(script == null ? new InputStreamReader(System.in) : new FileReader(script));
		for (String line; (line = reader.readLine()) != null; )
		{
			if (!line.trim().isEmpty() && !line.trim().startsWith("#"))
				System.out.print("> " + line.trim() + "\n" + execute(line));
		}
	}

	/**
	 * Carries out one command and returns what the phone saw, a line each.
	 */
	public String execute(String line) throws Exception
	{
		String[] word = line.trim().split("\\s+");
		if (word[0].equals("pref"))
		{
			Context context = activity != null ? activity : RuntimeEnvironment.getApplication();
			context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
					.putInt(word[1], Integer.parseInt(word[2])).commit();
			return "";
		}
		if (activity == null)
			activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		StringBuilder seen = new StringBuilder();
		switch (word[0])
		{
			case "wait": idle(Long.parseLong(word[1])); break;
			case "tap":
				touch(MotionEvent.ACTION_DOWN, word[1], word[2]);
				idle(32);
				touch(MotionEvent.ACTION_UP, word[1], word[2]);
				break;
			case "down": touch(MotionEvent.ACTION_DOWN, word[1], word[2]); break;
			case "move": touch(MotionEvent.ACTION_MOVE, word[1], word[2]); break;
			case "up": touch(MotionEvent.ACTION_UP, word[1], word[2]); break;
			case "drag": drag(f(word[1]), f(word[2]), f(word[3]), f(word[4]), Long.parseLong(word[5])); break;
			case "back":
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				break;
			case "shot": seen.append(shot(word[1])); break;
			default: seen.append("  unknown command\n");
		}
		return seen.append(report()).toString();
	}

	public Activity getActivity()
	{
		return activity;
	}

	private static float f(String number)
	{
		return Float.parseFloat(number);
	}

	private void idle(long millis)
	{
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private void touch(int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN)
			downTime = now;
		MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
		// One frame passes, so the game takes the touch before the next command.
		idle(EngineThread.FRAME_TIME);
	}

	private void touch(int action, String x, String y)
	{
		touch(action, f(x), f(y));
	}

	private void drag(float x1, float y1, float x2, float y2, long millis)
	{
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (long t = EngineThread.FRAME_TIME; t < millis; t += EngineThread.FRAME_TIME)
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * t / millis, y1 + (y2 - y1) * t / millis);
		touch(MotionEvent.ACTION_MOVE, x2, y2);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	private String shot(String file) throws Exception
	{
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return "  screen " + bitmap.getWidth() + "x" + bitmap.getHeight() + " saved to " + file + "\n";
	}

	private String report() throws IllegalAccessException
	{
		StringBuilder seen = new StringBuilder();
		if (ObjectRegistry.soundSystem != null)
		{
			ShadowSoundPool sounds = Shadows.shadowOf(ObjectRegistry.soundSystem.pool);
			for (Field field : R.raw.class.getFields())
			{
				int plays = sounds.getResourcePlaybacks(field.getInt(null)).size();
				if (plays > 0)
					seen.append("  sound: " + field.getName() + (plays > 1 ? " x" + plays : "") + "\n");
			}
			sounds.clearPlayed();
		}
		for (Intent intent; (intent = Shadows.shadowOf(activity).getNextStartedActivity()) != null; )
			seen.append("  activity: " + intent.getAction() + (intent.getData() != null ? " " + intent.getData() : "") + "\n");
		if (ShadowToast.shownToastCount() > toastCount)
		{
			toastCount = ShadowToast.shownToastCount();
			seen.append("  toast: " + ShadowToast.getTextOfLatestToast() + "\n");
		}
		if (ShadowProcess.wasKilled(android.os.Process.myPid()))
		{
			seen.append("  process killed\n");
			ShadowProcess.clearKilledProcesses();
		}
		return seen.toString();
	}
}
