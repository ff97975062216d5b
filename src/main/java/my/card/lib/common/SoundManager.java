/*
 * Loads the seven sounds into one SoundPool when the app starts and plays them by the SOUNDPOOLSND
 * constants, which index SoundResIds.
 */
package my.card.lib.common;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

import my.card.lib.R;

public class SoundManager
{
	public static final int SOUNDPOOLSND_PRESS_BTN = 0;
	public static final int SOUNDPOOLSND_TURN_PAGE = 1;
	public static final int SOUNDPOOLSND_APP_START = 2;
	public static final int SOUNDPOOLSND_DIALOG_ENTER = 3;
	public static final int SOUNDPOOLSND_RIGHT = 4;
	public static final int SOUNDPOOLSND_WRONG = 5;
	public static final int SOUNDPOOLSND_FINISH = 6;
	/** The raw resource of each sound, indexed by the constants above. */
	public static final int[] SoundResIds = {R.raw.press_btn, R.raw.turn_page, R.raw.app_start,
			R.raw.dialog_enter, R.raw.right, R.raw.wrong, R.raw.finish};

	public SoundPool mSoundPool;
	SparseIntArray mSoundIds = new SparseIntArray();

	public SoundManager(Context ctx)
	{
		// At most four sounds play at once.
		mSoundPool = new SoundPool.Builder().setMaxStreams(4).build();
		for (int i = 0; i < SoundResIds.length; i++)
		{
			// Maps each constant to the sound id the pool returns, which playSound needs.
			mSoundIds.put(i, mSoundPool.load(ctx, SoundResIds[i], 1));
		}
	}

	public void playSound(int id)
	{
		// Plays at full volume on both channels, without repeating, at normal speed.
		mSoundPool.play(mSoundIds.get(id), 1f, 1f, 0, 0, 1f);
	}
}
