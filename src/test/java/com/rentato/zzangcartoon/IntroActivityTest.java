/*
 * Checks the splash screen: it shows an intro image, waits three seconds on the main looper's
 * clock, then starts the home screen and finishes.
 */
package com.rentato.zzangcartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.beltanex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Test
    public void splashShowsIntroThenOpensHomeAfterThreeSeconds() {
        IntroActivity intro = Robolectric.setupActivity(IntroActivity.class);
        ImageView image = intro.findViewById(R.id.imgIntro);
        assertNotNull(image.getDrawable());

        // At 2900 ms the delay has not yet run, so no activity has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(intro).getNextStartedActivity());
        assertFalse(intro.isFinishing());

        // The last 100 ms reaches 3000 ms, when the start happens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Only the CLEAR_TOP bit is compared, since other flags may be set as well.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(intro.isFinishing());
    }
}
