/*
 * Play fragment that randomly picks one of two card image sets before each puzzle and resets to
 * cards_a on pause.
 */
package fruit.kids.edu;

import android.os.Bundle;

import my.card.lib.common.MyTools;
import my.card.lib.lite.Game_Memory_Play;

public class Game_Play extends Game_Memory_Play {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	@Override
	public void Init() {
		super.Init();
		
	}
	@Override
	public void StartPuzzle() {
		// 隨機選擇卡片圖組
		if (MyTools.GetRandom(1,10)>7)
			gv.objAppData.CardImagePath="cards_b";
		else
			gv.objAppData.CardImagePath="cards_a";
			
		// The path is set first so the base class starts the puzzle with it.
		super.StartPuzzle();
	}
	@Override
	public void onPause() {
		gv.objAppData.CardImagePath="cards_a";// 恢復 cards_a
		super.onPause();
	}	
}
