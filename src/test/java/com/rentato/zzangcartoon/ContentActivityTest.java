/*
 * Opens the reading screen for a book and chapter and steps through its pages with the forward and
 * back buttons. It checks which drawable is shown, when the back button appears and when the
 * screen finishes. MainActivity is set up before each test, and two tests change static state: the
 * home screen's interstitial, and a chapter's page count, which is restored afterwards.
 */
package com.rentato.zzangcartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.beltanex.R;
import com.rentato.conf.GlobalVar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {

    @Before
    public void openHomeScreen() {
        // The home screen owns the interstitial that the end of a chapter asks for.
        Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * Builds the screen through create, start and resume, then idles the main looper so that
     * posted work, such as ad answers, has run before any assertion.
     */
    private static ActivityController<ContentActivity> open(int book, int chapter) {
        Intent intent = new Intent().putExtra("book", book).putExtra("chapter", chapter);
        ActivityController<ContentActivity> controller = Robolectric.buildActivity(ContentActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static void click(ContentActivity content, int id) {
        content.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Page drawables are named j<book>_<chapter>_<page>, with the chapter and page in two digits;
     * book 2, chapter 3, page 1 is j2_03_01. The shown drawable must have been created from that
     * resource id.
     */
    private static void assertPage(ContentActivity content, String name) {
        ImageView image = content.findViewById(R.id.imgContent);
        int expected = content.getResources().getIdentifier(name, "drawable", content.getPackageName());
        assertEquals(expected, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void chapterReadsPageByPageToItsEnd() {
        ActivityController<ContentActivity> controller = open(2, 3);
        ContentActivity content = controller.get();
        assertPage(content, "j2_03_01");
        assertEquals(View.INVISIBLE, content.findViewById(R.id.bt_back).getVisibility());
        LinearLayout ad = content.findViewById(R.id.ly_adview_view);
        assertSame(content.adView, ad.getChildAt(0));

        click(content, R.id.bt_forward);
        assertPage(content, "j2_03_02");
        assertEquals(View.VISIBLE, content.findViewById(R.id.bt_back).getVisibility());
        click(content, R.id.bt_back);
        assertPage(content, "j2_03_01");

        click(content, R.id.bt_forward);
        // A pause and resume keeps the current page rather than returning to the first.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertPage(content, "j2_03_02");

        // Eight clicks move from page 2 to page 10; the next click, past the last page, finishes
        // the screen.
        for (int page = 2; page < 10; page++) {
            click(content, R.id.bt_forward);
        }
        assertPage(content, "j2_03_10");
        assertFalse(content.isFinishing());
        click(content, R.id.bt_forward);
        assertTrue(content.isFinishing());
    }

    @Test
    public void backStopsAtTheFirstPage() {
        ContentActivity content = open(1, 1).get();
        click(content, R.id.bt_back);
        assertPage(content, "j1_01_01");
        click(content, R.id.bt_forward);
        assertPage(content, "j1_01_02");
    }

    @Test
    public void chapterEndsInAProcessWhereTheHomeScreenHasNotRun() {
        // Android brings the reader back alone after ending the app's process.
        MainActivity.interstitial = null;
        ContentActivity content = open(1, 2).get();
        for (int page = 1; page <= 10; page++) {
            click(content, R.id.bt_forward);
        }
        assertTrue(content.isFinishing());
    }

    @Test
    public void chapterWithoutPagesFinishesAtOnce() {
        // Book 5, chapter 9 sits at index [4][8], one below each number. Its count is set to 0 and
        // restored in finally, so other tests see the real value.
        int pages = GlobalVar.contentsCount[4][8];
        GlobalVar.contentsCount[4][8] = 0;
        try {
            assertTrue(open(5, 9).get().isFinishing());
        } finally {
            GlobalVar.contentsCount[4][8] = pages;
        }
    }
}
