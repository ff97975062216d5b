/*
 * Starts the local web server on stubs/server/www and launches the first activity through AppHost.
 * After letting it settle, it prints a text outline of the visible views and writes a PNG of the
 * whole window to target/screen.png. print walks the view tree depth first.
 */
package fruit.kids.edu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import webstub.WebServer;

/**
 * The start command (README): the server stand-in, then the manifest's launcher activity as the
 * host starts it; prints what the screen shows and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start
{
	@Test
	public void start() throws Exception
	{
		WebServer.start("stubs/server/www");
		Activity activity = AppHost.launch().get();
		// The real-time sleep lets other threads progress; idleFor then lets the work they posted
		// run.
		Thread.sleep(500);
		AppHost.idleFor(1000);
		View root = activity.getWindow().getDecorView();
		System.out.println("Screen of " + activity.getClass().getName() + ":");
		print(root);
		// The bitmap takes the decor view's laid-out size, and native graphics mode makes draw
		// render real pixels.
		Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(bmp));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/screen.png");
	}

	static void print(View v)
	{
		// A view that isn't VISIBLE is skipped along with its whole subtree.
		if (v.getVisibility() != View.VISIBLE) return;
		String name = v.getClass().getSimpleName();
		// A text view prints only when its text is non-empty, marked if disabled. A seek bar
		// prints its progress over its max, e.g. "SeekBar 3 of 0..10". An image view prints its
		// content description if it has one. Any other group is still walked.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			System.out.println("  " + name + " \"" + ((TextView) v).getText() + "\"" + (v.isEnabled() ? "" : " (disabled)"));
		else if (v instanceof SeekBar)
			System.out.println("  " + name + " " + ((SeekBar) v).getProgress() + " of 0.." + ((SeekBar) v).getMax());
		else if (v instanceof ImageView)
			System.out.println("  " + name + (v.getContentDescription() != null ? " \"" + v.getContentDescription() + "\"" : ""));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
	}
}
