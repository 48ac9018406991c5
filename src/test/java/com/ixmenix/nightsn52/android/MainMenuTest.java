/*
 * Drives the main menu: choosing a language with its two buttons, the intro that follows, the
 * drone on the language screen, and the back key. Box sizes are compared in camera units, where
 * 533 is the screen height, against artwork sizes over 1066. The two layout tests run at 16:9 and
 * at 4:3 to show that the menu scales with its windowHeight.
 */
package com.ixmenix.nightsn52.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.ixmenix.nightsn52.android.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    public void rightButtonChoosesEnglishAndPlaysTheIntro() throws Exception {
        // Starts in Russian, so the tap must switch the static flag to English.
        MainMenun.english = false;
        Device device = Device.start();
        device.frame(1 / 60f);
        MainMenun menu = device.game().mainMenu;

        Screens.tap(device, menu, Screens.BUTTONS, 1);
        assertTrue(MainMenun.english);
        assertTrue(Device.isTrack(device.game().music, "callen.mp3"));
        // After 0.6 s, button 2 starts the intro on the menu itself instead of opening a night,
        // and plays an1 once.
        device.run(0.6f, 1 / 60f);
        Screens.tap(device, menu, Screens.BUTTONS, 2);
        assertSame(menu, device.game().getScreen());
        assertTrue(menu.introTime > 0);
        assertEquals(1, device.plays("an1.mp3"));

        device.run(2.5f, 1 / 60f);
        assertTrue(menu.introEnded);
        assertTrue(device.game().backgroundMusic.isPlaying());
        float[] left = Screens.get(menu, "buttonLeft"), right = Screens.get(menu, "buttonRight");
        // 438 * 533 / 1066 = 219 camera units, the expected width between the two boxes' right
        // edges.
        assertEquals(438 * 533 / 1066f, right[2] - left[2], 0.01f);
        assertEquals(384 * 533 / 1066f, right[3] - left[3], 0.01f);
    }

    @Test
    public void leftButtonChoosesRussianOnANarrowerScreen() throws Exception {
        MainMenun.english = true;
        Device device = Device.start(1024, 768);
        device.frame(1 / 60f);
        MainMenun menu = device.game().mainMenu;
        // At 4:3, windowHeight is 533 * 1024 / 768 * 2 / 3, about 473.8, and not the 533 that the
        // 16:9 test divides by.
        assertEquals(533 * 1024 / 768f * 2 / 3, menu.windowHeight, 0.01f);

        Screens.tap(device, menu, Screens.BUTTONS, 0);
        assertFalse(MainMenun.english);
        assertTrue(Device.isTrack(device.game().music, "rain.mp3"));
        device.run(3, 1 / 60f);
        assertTrue(menu.introEnded);
        float[] left = Screens.get(menu, "buttonLeft"), right = Screens.get(menu, "buttonRight");
        // 494 * 473.8 / 1066 is about 219.6, so this box differs from the English one in artwork
        // size as well as scale.
        assertEquals(494 * menu.windowHeight / 1066, right[2] - left[2], 0.01f);
        assertEquals(554 * menu.windowHeight / 1066, right[3] - left[3], 0.01f);
    }

    @Test
    public void droneSoundsEveryThreeSecondsOnTheLanguageScreen() throws Exception {
        Device device = Device.start();
        // Three plays in 6.5 s means one every three seconds, with one counted at the start.
        device.run(6.5f, 0.1f);
        assertEquals(3, device.plays("dronpfon.mp3"));
    }

    @Test
    public void backKeyOnTheMenuReturnsToLanguageChoice() throws Exception {
        Device device = Device.start();
        device.frame(0.1f);
        MainMenun menu = device.game().mainMenu;
        Screens.tap(device, menu, Screens.BUTTONS, 1);
        device.run(3, 0.1f);
        assertTrue(menu.introEnded);

        // Back after the intro clears both flags, and button 0 can choose a language again.
        device.key(KeyEvent.KEYCODE_BACK);
        assertFalse(menu.languageChosen);
        assertFalse(menu.introEnded);
        Screens.tap(device, menu, Screens.BUTTONS, 0);
        assertTrue(menu.languageChosen);
    }
}
