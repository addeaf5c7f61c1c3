/*
 * Runs an image request against PNG bytes built in memory. It checks that parsing returns a bitmap
 * sized by the request's bounds and scale type, along with a cache entry and no error, and that
 * delivery hands that bitmap to the listener. Each test builds its request through one helper,
 * whose listener writes into a shared one-slot array.
 */
package com.kakao.adfit.common.c.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView.ScaleType;

import com.kakao.adfit.common.c.j;
import com.kakao.adfit.common.c.m;
import com.kakao.adfit.common.c.o;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Native graphics gives real PNG encoding and decoding, so sizes and pixels survive the round trip
 * that the size and colour checks depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class kTest {
    /**
     * Holds the last bitmap handed to the listener; it stays null until a delivery.
     */
    private final Bitmap[] delivered = new Bitmap[1];

    private k request(int maxWidth, int maxHeight, ScaleType scaleType) {
        return new k("http://localhost/ad.png", new o.b<Bitmap>() {
            @Override
            public void a(Bitmap response) {
                delivered[0] = response;
            }
        }, maxWidth, maxHeight, scaleType, Bitmap.Config.ARGB_8888, null);
    }

    /**
     * A 400 by 200 solid blue PNG wrapped as a response body, the source that every size check
     * scales from.
     */
    private static j png400x200() {
        Bitmap image = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, out);
        return new j(out.toByteArray());
    }

    private static void assertSize(int width, int height, o<Bitmap> result) {
        assertEquals(width, result.a.getWidth());
        assertEquals(height, result.a.getHeight());
    }

    @Test
    public void decodesTheImageAtFullSizeAndHandsItToTheListener() {
        k request = request(0, 0, ScaleType.CENTER_INSIDE);
        // The base in m returns NORMAL, so HIGH shows that this request sets its own priority.
        assertEquals(m.b.HIGH, request.v());

        o<Bitmap> result = request.a(png400x200());
        assertSize(400, 200, result);
        assertNull(result.c);
        assertNotNull(result.b);
        assertEquals(Color.BLUE, result.a.getPixel(10, 10));

        request.a(result.a);
        assertSame(result.a, delivered[0]);
    }

    @Test
    public void sizesTheImageToItsBoundsByScaleType() {
        j response = png400x200();
        // From 400 by 200 into 100 by 100, CENTER_INSIDE keeps the ratio inside the box (100x50),
        // CENTER_CROP covers it (200x100) and FIT_XY stretches to it (100x100); a width of 0
        // leaves only the height bound, giving 200x100.
        assertSize(100, 50, request(100, 100, ScaleType.CENTER_INSIDE).a(response));
        assertSize(200, 100, request(100, 100, ScaleType.CENTER_CROP).a(response));
        assertSize(100, 100, request(100, 100, ScaleType.FIT_XY).a(response));
        assertSize(200, 100, request(0, 100, ScaleType.CENTER_INSIDE).a(response));
    }

    @Test
    public void bodyThatIsNoImageGivesAnError() {
        o<Bitmap> result = request(0, 0, ScaleType.CENTER_INSIDE)
                .a(new j("not an image".getBytes(StandardCharsets.US_ASCII)));
        assertNull(result.a);
        assertNotNull(result.c);
    }

    @Test
    public void sampleSizeIsTheLargestPowerOfTwoThatKeepsBothSides() {
        // Halving a 1000 by 800 source once gives 500 by 400, still at least 300 on both sides;
        // halving twice gives 250 by 200, which is under 300, so the answer is 2.
        assertEquals(2, k.calculateInSampleSize(1000, 800, 300, 300));
    }
}
