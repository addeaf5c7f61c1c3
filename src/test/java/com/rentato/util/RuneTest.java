/*
 * Exercises a static utility class under Robolectric: key-value storage, a single progress dialog,
 * delayed messages to one replaceable listener, cache and data deletion, and trimming of date
 * text. The dialog and the handler listener persist between calls, so each test drives them in
 * order, and the dialog test hides its dialog before it ends. Time is advanced by idling the main
 * looper's clock, not by sleeping.
 */
package com.rentato.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RuneTest {
    /**
     * One day in milliseconds, used to backdate file modification times.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * Creates the directory as needed; the assertion fails the test if the file already exists.
     */
    private static File file(File dir, String name) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        assertTrue(file.createNewFile());
        return file;
    }

    /**
     * Moves the paused main looper's clock forward and runs each message that comes due within
     * that span.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void savedDataReadsBackUnderItsKey() {
        Application app = RuntimeEnvironment.getApplication();
        Rune.saveData(app, "lastBook", "3");
        // Reads the value back through a different Context object from the one that saved it.
        Context other = app.createConfigurationContext(new Configuration());
        assertEquals("3", Rune.loadData(other, "lastBook"));
        // A key that was never saved reads as an empty string, not null.
        assertEquals("", Rune.loadData(other, "neverSaved"));
    }

    @Test
    public void progressDialogShowsOnceUntilHidden() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Rune.showProgressDialog(activity);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        Rune.showProgressDialog(activity, "again");
        // A second show while one dialog is up adds no dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        Rune.hideProgressDialog();
        assertFalse(first.isShowing());
        Rune.showProgressDialog(activity, "next", true);
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());
        // hideProgressDialog takes no activity, so the dialog is held between calls; it is hidden
        // here so that none is left showing.
        Rune.hideProgressDialog();
    }

    @Test
    public void delayedMessageReachesTheLatestListenerOnceAfterItsDelay() {
        final List<String> received = new ArrayList<String>();
        Rune.setOnHandlerListener(new Rune.HandlerListener() {
            @Override
            public void onHandleMessage(Message msg) {
                received.add("first:" + msg.what);
            }
        });
        Rune.sendHandlerMessage(1, 1000L);
        idleFor(500);
        // Sending the same what again replaces the pending message. The first, due at 1000 ms, is
        // dropped, and the second, sent at 500 ms, is due at 1500 ms, so nothing has arrived at
        // 1499 ms and exactly one message arrives at 1500 ms.
        Rune.sendHandlerMessage(1, 1000L);
        idleFor(999);
        assertEquals(Arrays.asList(), received);
        idleFor(1);
        assertEquals(Arrays.asList("first:1"), received);
        idleFor(2000);
        assertEquals(1, received.size());

        // Setting a new listener replaces the old one, so the next message reaches only the
        // second.
        Rune.setOnHandlerListener(new Rune.HandlerListener() {
            @Override
            public void onHandleMessage(Message msg) {
                received.add("second:" + msg.what);
            }
        });
        Rune.sendHandlerMessage(1, 10L);
        idleFor(10);
        assertEquals(Arrays.asList("first:1", "second:1"), received);
    }

    @Test
    public void cacheClearingRemovesWhatItShould() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        File cache = new File(app.getCacheDir(), "images");
        File old = file(cache, "old.png");
        File recent = file(cache, "recent.png");
        long now = System.currentTimeMillis();
        old.setLastModified(now - 8 * DAY);
        recent.setLastModified(now - DAY);
        // The file 8 days old is removed and the one 1 day old stays, so the age cutoff lies
        // between the two.
        Rune.clearCacheFile(cache.getPath());
        assertFalse(old.exists());
        assertTrue(recent.exists());
        File missing = new File(cache, "missing");
        Rune.clearCacheFile(missing.getPath());
        assertFalse(missing.exists());

        File data = app.getCacheDir().getParentFile();
        File nested = new File(data, "files/books/1");
        file(nested, "page.png");
        assertTrue(Rune.deleteDir(new File(data, "files/books")));
        assertFalse(new File(data, "files/books").exists());

        file(nested, "page.png");
        file(new File(data, "lib"), "native.so");
        Rune.saveData(app, "kept", "yes");
        Rune.clearApplicationCacheData(app);
        // Everything under the app's data directory is removed except lib and shared_prefs, so
        // saved keys survive. The listing is sorted because File.list gives no set order.
        assertEquals(Arrays.asList("lib", "shared_prefs"), sorted(data.list()));
        assertEquals("yes", Rune.loadData(app, "kept"));
    }

    private static List<String> sorted(String[] names) {
        Arrays.sort(names);
        return Arrays.asList(names);
    }

    @Test
    public void dateDropsItsTimeAndOtherTextComesBackUnchanged() {
        assertEquals("2024-03-05", Rune.getDate("2024-03-05 14:20"));
        assertEquals("", Rune.getDate(""));
        assertEquals("not a date", Rune.getDate("not a date"));
    }
}
