/*
 * Configures the shared launcher for this app and routes its card, collection and quiz buttons to
 * Card_B, Coll_A1 and Quiz.
 */
package fruit.kids.edu;

import android.content.Intent;
import android.os.Bundle;

import my.card.lib.activity.Main;

public class Main_A extends Main 
{
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
    }
	
    @Override
	public void Init()
	{
		HasProVersion = true;
		// The card data array and the pro flag are set before the base Init runs, and the dialog
		// settings follow it.
		gv.Cards_Data_Array_ResId = R.array.cards_data_c02;
		super.Init();
		isShowModeDialog = true;
		// With NormalModeTop, the mode dialog opens with the mode_dialog2 layout.
		mVM_Mode_SelectMode = VM_Mode_SelectMode.NormalModeTop;
		gv.objAppData.needGetAllCardsToUnLockPen = false;
	}

	@Override
	public void StartActivity_Card(Intent toCard) 
	{
		toCard.setClass(Main_A.this ,Card_B.class);
		startActivity(toCard);
	}
	@Override
	public void StartActivity_Collection(Intent toColl) 
	{
		toColl.setClass(this, Coll_A1.class);    
		startActivity(toColl);
	}
	@Override
	public void StartActivity_Quiz(Intent toQuiz) 
	{
		toQuiz.setClass(this, Quiz.class);
		startActivity(toQuiz);
	}
}
