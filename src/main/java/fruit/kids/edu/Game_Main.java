/*
 * Memory-game main screen that keeps the library base behaviour and supplies this app's Game_Play
 * as its play fragment.
 */
package fruit.kids.edu;

import android.os.Bundle;

import my.card.lib.lite.Game_Memory_Play;
import my.card.lib.lite.Game_Memory_Main;

public class Game_Main extends Game_Memory_Main {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void Init() {
		super.Init();
	}
	@Override
	public Game_Memory_Play GetGameMemoryPlayFragment() {
		return new Game_Play();
	}

}
