package fruit.kids.edu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import my.card.lib.common.SoundManager;
import my.card.lib.lite.app.GlobalVariable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the app as the host starts it, the main looper, started screens, sounds and dialogs. */
public class AppHost
{
	public static GlobalVariable gv()
	{
		return (GlobalVariable) RuntimeEnvironment.getApplication();
	}

	/** The manifest's launcher activity, started as the host starts it. */
	public static ActivityController<? extends Activity> launch() throws Exception
	{
		Context ctx = RuntimeEnvironment.getApplication();
		Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
		return Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class), launch).setup();
	}

	public static void idleFor(long ms)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Runs the main looper until cond holds (loads off the main thread), failing after 5 s. */
	public static void waitFor(BooleanSupplier cond) throws InterruptedException
	{
		for (int i = 0; i < 250 && !cond.getAsBoolean(); i++)
		{
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(cond.getAsBoolean());
	}

	/** The screen that from started last, created and resumed. */
	public static <T extends Activity> T next(Activity from, Class<T> cls)
	{
		Intent it = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), it.getComponent().getClassName());
		return Robolectric.buildActivity(cls, it).setup().get();
	}

	public static Bitmap asset(String folder, String name)
	{
		return gv().objAppData.getCardBitmap(gv().CateID, folder, name);
	}

	/** Main's main button with the seek bar at card, through the mode dialog's mode. */
	public static Card_B openCard(int card, int mode) throws Exception
	{
		Main_A main = (Main_A) launch().get();
		idleFor(1000);
		main.sbPages.setProgress(card);
		main.btnMain.performClick();
		dialog().findViewById(mode).performClick();
		Card_B c = next(main, Card_B.class);
		idleFor(100);
		return c;
	}

	public static boolean played(int sound)
	{
		return shadowOf(gv().mSoundManager.mSoundPool).wasResourcePlayed(SoundManager.SoundResIds[sound]);
	}

	public static Dialog dialog()
	{
		return ShadowDialog.getLatestDialog();
	}

	public static SharedPreferences prefs()
	{
		return gv().getSharedPreferences(gv().CateID, 0);
	}
}
