/*
 * Checks one round of the quiz opened from the main screen. The question text names the answer
 * card, and the choice views carry four distinct card indexes as tags, with the answer among them.
 * A wrong pick plays the wrong sound and keeps the question. The right pick plays the right sound,
 * shows a new question, and leaves the stored quiz count and the full-ad counter at 2.
 */
package fruit.kids.edu;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;

import my.card.lib.app.AppData;
import my.card.lib.common.SoundManager;

import static fruit.kids.edu.AppHost.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class QuizTest
{
	@Test
	public void quizNamesACardTheRightPictureMovesOnAWrongOneStays() throws Exception
	{
		Main_A main = (Main_A) launch().get();
		idleFor(1000);
		gv().objADMgr.QuizAdFreeTryCount = 0;
		main.btnQuiz.performClick();
		Quiz quiz = next(main, Quiz.class);

		int answer = quiz.AnswerIdx;
		assertEquals(gv().objAppData.getCardName(null, answer, true), quiz.tvQuestion.getText().toString());
		HashSet<Object> choices = new HashSet<Object>();
		for (int i = 0; i < quiz.llChoices.getChildCount(); i++) choices.add(quiz.llChoices.getChildAt(i).getTag());
		assertEquals(4, choices.size());
		assertTrue(choices.contains(answer));

		// Takes child 0 unless its tag is the answer, else child 1; the tags are distinct, so the
		// view picked is always a wrong choice.
		View wrong = quiz.llChoices.getChildAt(quiz.llChoices.getChildAt(0).getTag().equals(answer) ? 1 : 0);
		wrong.performClick();
		assertTrue(played(SoundManager.SOUNDPOOLSND_WRONG));
		assertFalse(played(SoundManager.SOUNDPOOLSND_RIGHT));
		assertEquals(answer, quiz.AnswerIdx);

		quiz.llChoices.findViewWithTag(answer).performClick();
		assertTrue(played(SoundManager.SOUNDPOOLSND_RIGHT));
		assertEquals(gv().objAppData.getCardName(null, quiz.AnswerIdx, true), quiz.tvQuestion.getText().toString());
		assertEquals(2, new AppData(gv()).GetQuizCount());
		assertEquals(2, gv().objADMgr.QuizFullAdCount);
	}
}
