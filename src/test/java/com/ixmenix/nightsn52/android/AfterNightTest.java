/*
 * Checks what follows a lost night: the game-over buttons, the ad shown on each choice, the
 * other-games carousel, and resuming the activity. Each test builds a fresh Device, plays in
 * through the language screen with Screens.startNight and loses with Screens.loseNight, so the
 * game-over buttons always act on a night that ended the same way. The @Before resets MainMenun's
 * static flags and the UnityAds stub's counter, because the counts asserted below are absolute.
 */
package com.ixmenix.nightsn52.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixmenix.nightsn52.android.device.Device;
import com.unity3d.ads.android.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AfterNightTest {

    @Before
    public void resetGame() {
        MainMenun.newGame = true;
        MainMenun.storyMuted = false;
        UnityAds.shows = 0;
    }

    @Test
    public void gameOverButtonsRepeatTheNightStartAgainOrOpenOtherGames() throws Exception {
        // Storing night 3 lets Continue (button 3) open it, so the later start-over visibly drops
        // the stored night to 1.
        Screens.storeNight(3);
        Device device = Device.start();
        Levelsn night = Screens.startNight(device, 3);
        Screens.loseNight(device, night);
        assertTrue(night.gameOver);

        // Button 10 replays the same night: the number stays 3 and a gameTime under 1 shows the
        // clock started again.
        Screens.tap(device, night, Screens.BUTTONS, 10);
        assertFalse(night.gameOver);
        assertEquals(3, night.nightNumber);
        assertTrue(night.gameTime < 1);

        Screens.loseNight(device, night);
        // Button 11 starts over from night 1 and writes 1 back to the stored night.
        Screens.tap(device, night, Screens.BUTTONS, 11);
        assertFalse(night.gameOver);
        assertEquals(1, night.nightNumber);
        assertEquals(1, night.prefs.getInteger("nightsn"));

        Screens.loseNight(device, night);
        // Button 9 opens the other-games screen with both tracks stopped and the stored night left
        // as it was.
        Screens.tap(device, night, Screens.BUTTONS, 9);
        assertSame(device.game().otherGames, device.game().getScreen());
        assertEquals(1, night.prefs.getInteger("nightsn"));
        assertFalse(device.game().music.isPlaying());
        assertFalse(device.game().backgroundMusic.isPlaying());
    }

    @Test
    public void eachChoiceAlternatesTheInterstitialAndAUnityVideo() throws Exception {
        Device device = Device.start();
        Levelsn night = Screens.startNight(device, 2);
        // Still the single load from launch, as StartTest expects, so starting a night loads
        // nothing more.
        assertEquals(1, device.launcher.interstitial.loads);

        Screens.loseNight(device, night);
        Screens.tap(device, night, Screens.BUTTONS, 10);
        // The first choice shows the interstitial, and no Unity video yet.
        assertEquals(1, device.launcher.interstitial.shows);
        assertEquals(0, UnityAds.shows);
        assertTrue(AndroidLauncher.adVisible);

        Screens.loseNight(device, night);
        // The second choice plays a Unity video instead, and the interstitial count stays at 1.
        Screens.tap(device, night, Screens.BUTTONS, 10);
        assertEquals(1, device.launcher.interstitial.shows);
        assertEquals(1, UnityAds.shows);

        Screens.loseNight(device, night);
        // On the third choice no further interstitial or video is counted, and a second
        // interstitial load is recorded.
        Screens.tap(device, night, Screens.BUTTONS, 10);
        assertEquals(1, device.launcher.interstitial.shows);
        assertEquals(2, device.launcher.interstitial.loads);
        assertEquals(1, UnityAds.shows);

        // Hiding the ad and running one frame records a third load and clears the static adVisible
        // flag.
        device.launcher.showAdMob(false);
        device.frame(0.1f);
        assertEquals(3, device.launcher.interstitial.loads);
        assertFalse(AndroidLauncher.adVisible);
    }

    /**
     * Swipes left by `by` pixels in eight equal moves, each on its own frame, so the game sees a
     * gradual drag; with by 80 each move is 10 pixels.
     */
    private static void drag(Device device, float x, float y, float by) {
        device.touchDown(x, y);
        device.frame(0.02f);
        for (int step = 1; step <= 8; step++) {
            device.drag(x - by * step / 8, y);
            device.frame(0.02f);
        }
        device.touchUp(x - by, y);
        device.frame(0.02f);
    }

    @Test
    public void otherGamesCarouselOpensStorePagesAndLeadsBack() throws Exception {
        Device device = Device.start();
        Levelsn night = Screens.startNight(device, 2);
        Screens.loseNight(device, night);
        Screens.tap(device, night, Screens.BUTTONS, 9);
        Settingsn games = device.game().otherGames;
        device.frame(0.1f);
        float[] row = Screens.centre(device, games, Screens.BUTTONS, 2);
        // Rescales buttonWidth by windowHeight / 533, then converts to pixels with the same height
        // / 533 factor that Screens.centre uses; the swipes below cover 0.8 of it.
        float tile = games.buttonWidth * games.windowHeight / 533 * device.height / 533f;
        String[] pages = {"racegadgets2", "dangerous.slingshot", "zombiecops"};

        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                // A swipe must start no activity, and after a second to settle tileIndex must rest
                // on the next whole tile.
                drag(device, row[0], row[1], tile * 0.8f);
                assertNull(shadowOf(device.launcher).getNextStartedActivity());
                device.run(1, 0.05f);
                assertEquals(i, games.tileIndex, 0.001f);
            }
            // Tapping the middle tile must open the i-th store page as an ACTION_VIEW intent, with
            // the music stopped.
            device.tap(row[0], row[1]);
            Intent page = shadowOf(device.launcher).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=com.example." + pages[i],
                    page.getDataString());
            assertFalse(device.game().music.isPlaying());
        }

        // Button 1 leads back to the night it came from, whose music is playing again within a
        // second.
        Screens.tap(device, games, Screens.BUTTONS, 1);
        assertSame(night, device.game().getScreen());
        device.run(1, 0.1f);
        assertTrue(device.game().music.isPlaying());

        Screens.loseNight(device, night);
        Screens.tap(device, night, Screens.BUTTONS, 9);
        device.frame(0.1f);
        // Button 0 on the same screen leads to the main menu instead.
        Screens.tap(device, games, Screens.BUTTONS, 0);
        assertSame(device.game().mainMenu, device.game().getScreen());
    }

    @Test
    public void resumeRebindsUnityAdsAndTheGameGoesOn() {
        Device device = Device.start();
        device.run(1, 0.1f);
        // The stub's statics are wiped while paused, so only resume can have set them again.
        device.controller.pause();
        UnityAds.activity = null;
        UnityAds.listener = null;

        device.controller.resume();
        assertSame(device.launcher, UnityAds.activity);
        assertSame(device.launcher, UnityAds.listener);
        // Draw calls must keep rising after resume, showing that frames are still rendered.
        int draws = device.draws;
        device.run(1, 0.1f);
        assertTrue(device.draws > draws);
    }
}
