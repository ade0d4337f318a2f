/*
 * Runs the finish screen under Robolectric and checks two things: its interstitial ad closes and
 * loads again, and both rating paths open the store page before Done closes the screen.
 */
package com.seldenex.uninstall;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FinishActivityTest {
    private static final String STORE_PAGE = "market://details?id=com.example.uninstall";
    private FinishActivity finish;

    @Before
    public void setUp() {
        // Built first because the first test reads MainActivity's static interstitialAd.
        Robolectric.buildActivity(MainActivity.class).setup();
        finish = Robolectric.buildActivity(FinishActivity.class).setup().get();
    }

    @Test
    public void animationEndShowsTheLoadedInterstitialWhichLoadsAgainOnClose() throws Exception {
        // Waits up to 100 rounds, about 2 s of real sleep and 10 s of looper time, for the first
        // log under tag myad; if none comes, get(0) below fails.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("myad").isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("onAdClosed: LoadAd", ShadowLog.getLogsForTag("myad").get(0).msg);
        // With the stub ad, showing clears the loaded flag, so true here means a load ran after
        // the close.
        assertTrue(MainActivity.interstitialAd.a.e.A0());
    }

    @Test
    public void rateTextAndRatingOpenTheStorePageAndDoneFinishes() {
        finish.rateText.performClick();
        assertEquals(STORE_PAGE, shadowOf(finish).getNextStartedActivity().getDataString());
        finish.ratingBar.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(STORE_PAGE, shadowOf(finish).getNextStartedActivity().getDataString());
        assertNull(shadowOf(finish).getNextStartedActivity());
        assertEquals(5, finish.ratingBar.getRating(), 0);
        finish.doneButton.performClick();
        assertTrue(finish.isFinishing());
    }
}
