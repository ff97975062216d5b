/*
 * Puzzle screen launched by Card_B; it adds nothing to the base Puzzle.
 */
package fruit.kids.edu;

import android.os.Bundle;

import my.card.lib.lite.Puzzle;

public class Puzzle_C extends Puzzle 
{
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}
}
