/*
 * Runs a picture quiz in which each question names one card and shows up to ChoiceCount card
 * images in a row. Tapping an image scores the answer. onCreate loads the layout and the lite
 * application object, then Init finds the views, prepares the full-screen ad and deals the first
 * question. AnswerIdx carries the right card index from NextQuestion to Answer until the next
 * right answer re-deals.
 */
package my.card.lib.lite;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

import my.card.lib.common.MyAppCompatActivity;
import my.card.lib.common.SoundManager;
import my.card.lib.lite.app.GlobalVariable;

/** Names one card and shows ChoiceCount card pictures; the right one moves to the next question. */
public class Quiz_Type_B extends MyAppCompatActivity
{
	/**
	 * Upper bound only: a deck with fewer cards shows all of them.
	 */
	public int ChoiceCount = 4;
	/**
	 * Stays -1 until Init deals the first question.
	 */
	public int AnswerIdx = -1;
	public TextView tvQuestion;
	public LinearLayout llChoices;
	GlobalVariable mygv;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_quiz);
		mygv = (GlobalVariable) getApplication();
		Init();
	}

	public void Init()
	{
		tvQuestion = findViewById(R.id.tvQuestion);
		llChoices = findViewById(R.id.llChoices);
		// Prepared before the first question so that Answer's CountQuizFullAd has an ad to count
		// toward.
		mygv.objADMgr.InitFullAD(this);
		NextQuestion();
	}

	public void NextQuestion()
	{
		ArrayList<Integer> cards = new ArrayList<Integer>();
		for (int i = 0; i < gv.objAppData.getTotalCardsCount(null); i++) cards.add(i);
		Collections.shuffle(cards);
		// Taking the head of a shuffled deck gives distinct cards, e.g. 10 cards and ChoiceCount 4
		// give four different indices; at least one card is needed for get(0) below.
		ArrayList<Integer> choices = new ArrayList<Integer>(cards.subList(0, Math.min(ChoiceCount, cards.size())));
		AnswerIdx = choices.get(0);
		// The answer is fixed before this second shuffle, so its place in the row is random.
		Collections.shuffle(choices);
		tvQuestion.setText(gv.objAppData.getCardName(null, AnswerIdx, true));

		llChoices.removeAllViews();
		for (final int c : choices)
		{
			ImageView iv = new ImageView(this);
			iv.setTag(c);
			iv.setImageBitmap(gv.objAppData.getCardBitmap(gv.CateID, gv.objAppData.CardImagePath, gv.objAppData.getCardName(null, c, false)));
			// Zero width with weight 1 splits the row evenly among the images.
			iv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
			iv.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Answer(c);
				}
			});
			llChoices.addView(iv);
		}
	}

	/** Every answer counts; a wrong one leaves the question as it is. */
	public void Answer(int CardIdx)
	{
		gv.objAppData.AddQuizCount();
		mygv.objADMgr.CountQuizFullAd(this, 1);
		if (CardIdx == AnswerIdx)
		{
			gv.mSoundManager.playSound(SoundManager.SOUNDPOOLSND_RIGHT);
			NextQuestion();
		}else{
			gv.mSoundManager.playSound(SoundManager.SOUNDPOOLSND_WRONG);
		}
	}
}
