/*
 * Collection screen whose card-open hook launches Card_B; everything else is inherited from Coll.
 */
package fruit.kids.edu;

import android.content.Intent;
import android.os.Bundle;

import my.card.lib.lite.Coll;

public class Coll_A1 extends Coll
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
	}
	@Override
	public void StartActivity_Card(Intent toCard) 
	{
		toCard.setClass(this, Card_B.class);  
		startActivity(toCard);		
	}


}
