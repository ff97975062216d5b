/*
 * Quiz screen opened from Main_A; it only defers to Quiz_Type_B for creation and Init.
 */
package fruit.kids.edu;

import android.os.Bundle;

import my.card.lib.lite.Quiz_Type_B;

public class Quiz extends Quiz_Type_B 
{
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}
    @Override
    public void Init()
    {
    	super.Init();
    }
}
