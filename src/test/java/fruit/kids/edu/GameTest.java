/*
 * Plays the memory game in the Game_Play fragment of Game_Main, which deals 12 tiles from cards_a
 * or cards_b. A mismatched pair turns back down after a second, and matching every pair plays the
 * finish sound and deals a new round. Pausing puts the picture set back to cards_a.
 */
package fruit.kids.edu;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import my.card.lib.common.SoundManager;

import static fruit.kids.edu.AppHost.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class GameTest
{
	@Test
	public void tilesTurnUpPairsStayAndAWonRoundIsDealtAgain() throws Exception
	{
		launch();
		ActivityController<Game_Main> c = Robolectric.buildActivity(Game_Main.class, new Intent(gv(), Game_Main.class)).setup();
		Game_Play play = (Game_Play) c.get().getSupportFragmentManager().findFragmentById(R.id.flGame);
		assertEquals(12, play.Tiles.size());
		assertTrue(Arrays.asList("cards_a", "cards_b").contains(gv().objAppData.CardImagePath));

		// lastIndexOf finds tile 0's twin; if that is tile 1, tile 2 is taken so the two tiles do
		// not match.
		int other = play.Tiles.lastIndexOf(play.Tiles.get(0)) == 1 ? 2 : 1;
		play.gvGame.performItemClick(null, 0, 0);
		play.gvGame.performItemClick(null, other, other);
		assertTrue(play.isUp[0] && play.isUp[other]);
		idleFor(1000);
		assertFalse(play.isUp[0] || play.isUp[other]);

		for (int i = 0; i < play.Tiles.size(); i++)
		{
			int pair = play.Tiles.lastIndexOf(play.Tiles.get(i));
			// Skips tiles already up and the second tile of each pair, so each pair is turned
			// once.
			if (play.isUp[i] || pair == i) continue;
			play.gvGame.performItemClick(null, i, i);
			play.gvGame.performItemClick(null, pair, pair);
			assertTrue(play.isUp[i] && play.isUp[pair]);
		}
		assertTrue(played(SoundManager.SOUNDPOOLSND_FINISH));
		idleFor(1500);
		assertFalse(play.isUp[0]);

		// Changed first so the pause is seen restoring cards_a.
		gv().objAppData.CardImagePath = "cards_b";
		c.pause();
		assertEquals("cards_a", gv().objAppData.CardImagePath);
	}
}
