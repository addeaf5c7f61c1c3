/*
 * Opens the chapter list for book 2 and checks each row's title, thumbnail and alternating
 * background. It also checks that clicking a row opens that chapter, and that after the main
 * looper idles the ad area holds a single banner view.
 */
package com.rentato.zzangcartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beltanex.R;
import com.rentato.conf.GlobalVar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {

    @Test
    public void bookListsItsChaptersAndOpensTheChosenOne() {
        ListActivity list = Robolectric.buildActivity(ListActivity.class,
                new Intent().putExtra("book", 2)).setup().get();
        ListView listView = list.findViewById(R.id.listContents);
        ListAdapter adapter = listView.getAdapter();

        // Book 2 lists 9 chapters; their titles come from GlobalVar.contents[1], one index below
        // the book number.
        assertEquals(9, adapter.getCount());
        int[] colours = new int[2];
        for (int r = 0; r < 9; r++) {
            View row = adapter.getView(r, null, listView);
            assertEquals(GlobalVar.contents[1][r], ((TextView) row.findViewById(R.id.listRowTitle)).getText());
            ImageView thumbnail = row.findViewById(R.id.listRowThumbnail);
            // Thumbnails are named i<book>_0<chapter>, so row 0 shows i2_01 and row 8 shows i2_09.
            int expected = list.getResources().getIdentifier("i2_0" + (r + 1), "drawable", list.getPackageName());
            assertEquals(expected, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());
            int colour = ((ColorDrawable) row.findViewById(R.id.listRowLay).getBackground()).getColor();
            // Rows 0 and 1 set the two colours, and each later row must match the row of the same
            // parity; row 4, for example, must match row 0.
            if (r < 2) {
                colours[r] = colour;
            } else {
                assertEquals(colours[r % 2], colour);
            }
        }
        assertNotEquals(colours[0], colours[1]);

        // Position 4 is the fifth row, which opens chapter 5.
        shadowOf(listView).performItemClick(4);
        Intent content = shadowOf(list).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), content.getComponent().getClassName());
        assertEquals(2, content.getIntExtra("book", 0));
        assertEquals(5, content.getIntExtra("chapter", 0));

        // Idling runs work posted to the main looper before the ad area is checked.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout ad = list.findViewById(R.id.ly_adview_list);
        assertEquals(1, ad.getChildCount());
        assertSame(list.adView, ad.getChildAt(0));
    }
}
