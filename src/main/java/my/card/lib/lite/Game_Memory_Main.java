/*
 * Shows the memory game fragment in the flGame frame; subclasses can give their own fragment by
 * overriding GetGameMemoryPlayFragment.
 */
package my.card.lib.lite;

import android.os.Bundle;

import my.card.lib.common.MyAppCompatActivity;

/** Hosts the memory game that GetGameMemoryPlayFragment gives. */
public class Game_Memory_Main extends MyAppCompatActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_game_memory);
		Init();
	}

	public void Init()
	{
		// replace drops any fragment already in flGame.
		getSupportFragmentManager().beginTransaction().replace(R.id.flGame, GetGameMemoryPlayFragment()).commit();
	}

	public Game_Memory_Play GetGameMemoryPlayFragment()
	{
		return new Game_Memory_Play();
	}
}
