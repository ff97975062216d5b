/*
 * The list button resets the card mode to Normal and opens Coll_A1 with all ten cards, each with a
 * name and a picture. Tapping the fourth opens Card_B on that card, and its collection button
 * returns to the full list.
 */
package fruit.kids.edu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import my.card.lib.common.VM_Card2;

import static fruit.kids.edu.AppHost.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CollTest
{
	@Test
	public void listButtonShowsEveryCardAndATapOpensIt() throws Exception
	{
		Main_A main = (Main_A) launch().get();
		// Set first so that the switch back to Normal is visible.
		gv().vm_card.card_mode = VM_Card2.CardMode.VisualMemory;
		main.ibtnList.performClick();
		assertEquals(VM_Card2.CardMode.Normal, gv().vm_card.card_mode);
		Coll_A1 coll = next(main, Coll_A1.class);
		assertEquals(10, coll.gvColl.getCount());
		View item = coll.gvColl.getAdapter().getView(3, null, coll.gvColl);
		assertEquals("Grape", ((TextView) item.findViewById(R.id.tvName)).getText().toString());
		assertNotNull(((ImageView) item.findViewById(R.id.ivCard)).getDrawable());

		coll.gvColl.performItemClick(null, 3, 3);
		Card_B card = next(coll, Card_B.class);
		assertEquals(3, card.g.getSelectedItemPosition());

		card.findViewById(R.id.btnColl).performClick();
		assertEquals(10, next(card, Coll_A1.class).gvColl.getCount());
	}
}
