/*
 * Checks the home screen. Book buttons open the chapter list with that book number, and a text
 * link opens the store page. A failed AdFit banner is replaced by a Google Mobile Ads banner,
 * while the static interstitial starts loading.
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
import android.widget.LinearLayout;

import com.beltanex.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void bookButtonOpensThatBooksChapterList() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        main.findViewById(R.id.bt_book3).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(3, list.getIntExtra("book", 0));
        // Masking with CLEAR_TOP checks that bit on its own.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, list.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

        main.findViewById(R.id.bt_book1).performClick();
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("book", 0));
    }

    @Test
    public void moreAppsLinkOpensTheStorePage() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ArrayList<View> found = new ArrayList<View>();
        // The link is looked up by its visible text, and the first match is clicked.
        main.getWindow().getDecorView().findViewsWithText(found, "More apps", View.FIND_VIEWS_WITH_TEXT);

        found.get(0).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=SampleDeveloper", view.getDataString());
    }

    @Test
    public void failedAdFitBannerIsReplacedByAdMobBannerAndInterstitialLoads() {
        // Only create has run and the main looper has not idled, so the AdFit banner's posted
        // failure and the interstitial's posted answer are both still pending.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity main = controller.get();
        LinearLayout layout = main.findViewById(R.id.ly_adview);
        assertSame(main.AdViewFit, layout.getChildAt(0));
        assertTrue(MainActivity.interstitial.isLoading());

        controller.start().resume().visible();
        // Idling runs the AdFit failure, after which the layout holds only the Google banner. The
        // interstitial's answer has run as well, and InterstitialAd.isLoaded returns false in
        // every case.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, layout.getChildCount());
        assertSame(main.adView, layout.getChildAt(0));
        assertEquals(View.VISIBLE, main.adView.getVisibility());
        assertFalse(MainActivity.interstitial.isLoaded());
        // Runs the rest of the lifecycle through destroy, which must complete without throwing.
        controller.pause().resume().pause().stop().destroy();
    }
}
