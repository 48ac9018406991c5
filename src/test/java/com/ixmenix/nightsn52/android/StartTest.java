/*
 * Checks the first half second after launch: the language screen is current and drawing, its two
 * boxes sit side by side, and both ad networks are ready to show.
 */
package com.ixmenix.nightsn52.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixmenix.nightsn52.android.device.Device;
import com.unity3d.ads.android.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsTheLanguageChoiceAndSetsUpTheAds() throws Exception {
        Device device = Device.start();
        device.run(0.5f, 1 / 60f);

        MyGdxGame game = device.game();
        assertSame(game.mainMenu, game.getScreen());
        float[] left = Screens.get(game.mainMenu, "buttonLeft"), right = Screens.get(game.mainMenu, "buttonRight");
        // Box 0 lies wholly left of box 1: each has positive width, and box 0 ends at or before
        // box 1 begins.
        assertTrue(left[0] < right[0] && right[0] <= left[1] && left[1] < right[1]);
        assertTrue(device.draws > 0);

        assertEquals(1, device.launcher.interstitial.loads);
        assertTrue(device.launcher.interstitial.isReady());
        assertSame(device.launcher, UnityAds.activity);
        assertTrue(device.launcher.canShowUnityAds());
    }
}
