/*
 * Plays nights through the Device: new game and continue, winning and losing a night, the map
 * buttons, dish placement rules, muting, and the last night. Dishes are placed with
 * Screens.placeDish at fixed times (51 s for Cascn in room 2), and time passes in 0.1 s frames, so
 * each assertion brackets an event between two run lengths. The @Before clears the static flags
 * that a test may set, including Levelsn.hintDone.
 */
package com.ixmenix.nightsn52.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.graphics.Texture;
import com.ixmenix.nightsn52.android.device.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NightTest {

    @Before
    public void resetGame() {
        MainMenun.newGame = true;
        MainMenun.storyMuted = false;
        Levelsn.hintDone = false;
    }

    @Test
    public void newGameOpensNightOneAndStoresIt() throws Exception {
        // Night 3 is stored to show that New game (button 2) ignores it and overwrites it with 1.
        Screens.storeNight(3);
        Device device = Device.start();
        Levelsn night = Screens.startNight(device, 2);

        assertSame(night, device.game().getScreen());
        assertEquals(1, night.nightNumber);
        assertEquals(1, night.prefs.getInteger("nightsn"));
    }

    @Test
    public void continueOpensTheStoredNight() throws Exception {
        Screens.storeNight(3);
        Device device = Device.start();
        Levelsn night = Screens.startNight(device, 3);

        assertSame(night, device.game().getScreen());
        assertEquals(3, night.nightNumber);
    }

    @Test
    public void backKeyLeavesTheNightAndANewGameReloadsIt() throws Exception {
        Device device = Device.start();
        Levelsn night = Screens.startNight(device, 2);
        device.run(1, 0.1f);

        device.key(KeyEvent.KEYCODE_BACK);
        assertSame(device.game().mainMenu, device.game().getScreen());
        assertFalse(device.game().mainMenu.languageChosen);

        // The same Levelsn comes back, and its textures must hold GL names again; the Device GL
        // hands names out from 1, so 0 would mean unloaded.
        assertSame(night, Screens.startNight(device, 2));
        device.run(1, 0.1f);
        assertNotEquals(0, night.bathtubTexture.getTextureObjectHandle());
        assertNotEquals(0, night.charactersTexture.getTextureObjectHandle());
    }

    @Test
    public void nightOnePlayedRightEndsAndOpensNightTwo() throws Exception {
        Device device = Device.start();
        Levelsn night = Screens.startNight(device, 2);

        // At 51 s Cascn is in room 2, and dish 1 there saves him.
        device.run(51, 0.1f);
        assertEquals(2, night.cascn.room);
        Screens.placeDish(device, night, 2, 1);
        assertTrue(night.cascn.saved);
        device.run(2, 0.1f);
        assertTrue(night.cascn.danTime > 1);
        device.run(8, 0.1f);

        Screens.placeDish(device, night, 4, 0);
        assertTrue(night.chamnpangen.saved);
        assertFalse(night.mistaken);

        // Runs to one second short of 235 s with the night still on, then 1.5 s more, so the night
        // ends near 235 s and not as a game over.
        device.run(235 - night.gameTime - 1, 0.1f);
        assertFalse(Screens.<Boolean>get(night, "nightEnded"));
        device.run(1.5f, 0.1f);
        assertTrue(Screens.<Boolean>get(night, "nightEnded"));
        assertFalse(night.gameOver);

        Texture[] pictures = {night.toiletTexture, night.hallTexture, night.dancersTexture, night.pingPongTexture,
                night.changingRoomTexture, night.charactersTexture};
        // Going on disposes every picture of the night, leaving GL name 0, and opens night 2,
        // which is stored as well.
        Screens.tap(device, night, Screens.BUTTONS, 10);
        for (Texture picture : pictures) assertEquals(0, picture.getTextureObjectHandle());
        assertEquals(2, night.nightNumber);
        assertEquals(2, night.prefs.getInteger("nightsn"));
        assertFalse(Screens.<Boolean>get(night, "nightEnded"));
        assertTrue(night.gameTime < 1);
    }

    @Test
    public void cascnStandsInRoomFiveInItsNightOnePose() throws Exception {
        Device device = Device.start();
        Levelsn night = Screens.startNight(device, 2);
        // At 76 s Cascn is in room 5; his night-one pose is srcEndX 153, scale 1, and an x of 389
        // / 480 of windowHeight past the field and room offsets.
        device.run(76, 0.1f);
        assertEquals(5, night.cascn.room);

        Screens.tap(device, night, Screens.BUTTONS, 5);
        Cascn cascn = night.cascn;
        assertEquals(153, cascn.srcEndX);
        assertEquals(1f, cascn.danScale, 0);
        assertEquals(389 * cascn.windowHeight / 480f, cascn.drawX - cascn.fieldX - cascn.roomMoveX, 0.01f);
    }

    @Test
    public void panningRoomCoversTheScreenAt4To3() throws Exception {
        Device device = Device.start(1024, 768);
        Levelsn night = Screens.startNight(device, 2);
        // The night opens in room 3, which pans.
        assertEquals(3, night.currentRoom);

        for (int frame = 0; frame < 100; frame++) {
            device.frame(0.1f);
            // On every frame the panned background must still reach both edges, its left at or
            // before 0 and its right at or past CAMERA_WIDTH.
            assertTrue(night.backgroundLeft + night.roomOffsetX <= 0);
            assertTrue(night.backgroundRight + night.roomOffsetX >= night.CAMERA_WIDTH);
        }
    }

    @Test
    public void wrongDishKillsTheCharacterAndEndsTheGame() throws Exception {
        Device device = Device.start();
        Levelsn night = Screens.startNight(device, 2);
        device.run(51, 0.1f);

        // Dish 0 is the wrong one for room 2 at 51 s; death falls between 1.8 and 2.2 s after it.
        Screens.placeDish(device, night, 2, 0);
        assertTrue(night.mistaken);
        assertFalse(night.cascn.saved);
        device.run(1.8f, 0.1f);
        assertFalse(night.cascn.dead);
        device.run(0.4f, 0.1f);
        assertTrue(night.cascn.dead);

        // deathTime runs first, and the game is over between 2.5 and 3.5 s after the death.
        device.run(2.5f, 0.1f);
        assertTrue(night.deathTime > 0);
        assertFalse(night.gameOver);
        device.run(1, 0.1f);
        assertTrue(night.gameOver);
    }

    @Test
    public void missedDeadlineKillsCascnAt175Seconds() throws Exception {
        Device device = Device.start();
        Levelsn night = Screens.startNight(device, 2);

        // Left alone, Cascn dies between 174.5 and 175.5 s, and the game is over within 5 s more.
        device.run(174.5f, 0.1f);
        assertFalse(night.cascn.dead);
        device.run(1, 0.1f);
        assertTrue(night.cascn.dead);
        device.run(5, 0.1f);
        assertTrue(night.gameOver);
    }

    @Test
    public void mapButtonsChangeTheRoomAndAHeldFingerLightsIt() throws Exception {
        Device device = Device.start();
        Levelsn night = Screens.startNight(device, 2);

        for (int room = 2; room <= 8; room++) {
            Screens.tap(device, night, Screens.BUTTONS, room);
            assertEquals(room, night.currentRoom);
            device.run(0.5f, 0.1f);
            // Only rooms 2, 3 and 6 pan on their own within half a second; the others keep offset
            // 0.
            boolean pans = room == 2 || room == 3 || room == 6;
            assertEquals("room " + room, pans, night.roomOffsetX != 0);
        }
        // With the tray opened by button 0, map button 4 must not change the room; dish box 4 then
        // closes the tray.
        Screens.tap(device, night, Screens.BUTTONS, 0);
        Screens.tap(device, night, Screens.BUTTONS, 4);
        assertEquals(8, night.currentRoom);
        Screens.tap(device, night, Screens.DISHES, 4);

        // A finger held for two frames lights the room and marks the hint done, and lifting it
        // darkens the room again.
        device.touchDown(device.width / 2f, device.height / 2f);
        device.frame(0.1f);
        device.frame(0.1f);
        assertTrue(night.roomLit);
        assertTrue(Levelsn.hintDone);
        device.touchUp(device.width / 2f, device.height / 2f);
        device.frame(0.1f);
        assertFalse(night.roomLit);
    }

    @Test
    public void noDishGoesToRoomThreeAFullRoomOrFromAnEmptyStock() throws Exception {
        Device device = Device.start();
        Levelsn night = Screens.startNight(device, 2);
        // The test relies on the game changing this same array in place, since it is read only
        // once.
        int[] stock = Screens.get(night, "dishStock");

        // Room 3 takes no dish: nothing moves and stock 1 stays 1.
        Screens.placeDish(device, night, 3, 1);
        assertFalse(night.dishMoving);
        assertEquals(1, stock[1]);

        device.run(51 - night.gameTime, 0.1f);
        Screens.placeDish(device, night, 2, 1);
        device.run(8, 0.1f);
        // After Cascn is saved with dish 1 that stock is 0; room 2 is now served, so dish 3 is
        // refused and its stock stays 1.
        assertEquals(0, stock[1]);
        Screens.placeDish(device, night, 2, 3);
        assertFalse(night.dishMoving);
        assertEquals(1, stock[3]);

        // Dish 1 from its empty stock goes nowhere, and room 5 counts neither a save nor a
        // mistake.
        Screens.placeDish(device, night, 5, 1);
        assertFalse(night.dishMoving);
        assertFalse(night.vondkan.saved || night.mistaken);
    }

    @Test
    public void muteButtonStopsTheStoryTrack() throws Exception {
        Device device = Device.start();
        Levelsn night = Screens.startNight(device, 2);
        device.run(2.6f, 0.1f);
        assertTrue(device.game().music.isPlaying());

        // Button 12 stops the story track and keeps the mute in a static flag.
        Screens.tap(device, night, Screens.BUTTONS, 12);
        assertFalse(device.game().music.isPlaying());
        assertTrue(MainMenun.storyMuted);
    }

    @Test
    public void lastNightSurvivedResetsTheGameToTheMenu() throws Exception {
        // Night 5 is the last: the four placements at 26, 34, 51 and 126 s save every character,
        // and going on afterwards stores night 1 and returns to the menu.
        Screens.storeNight(5);
        Device device = Device.start();
        Levelsn night = Screens.startNight(device, 3);
        assertEquals(5, night.nightNumber);

        device.run(26, 0.1f);
        Screens.placeDish(device, night, 5, 3);
        device.run(8, 0.1f);
        Screens.placeDish(device, night, 6, 2);
        device.run(51 - night.gameTime, 0.1f);
        Screens.placeDish(device, night, 7, 0);
        device.run(126 - night.gameTime, 0.1f);
        Screens.placeDish(device, night, 4, 1);
        assertTrue(night.vondkan.saved && night.gobletn.saved);
        assertTrue(night.chamnpangen.saved && night.cascn.saved);

        device.run(236 - night.gameTime, 0.1f);
        assertTrue(Screens.<Boolean>get(night, "nightEnded"));
        Screens.tap(device, night, Screens.BUTTONS, 10);
        assertEquals(1, night.prefs.getInteger("nightsn"));
        assertSame(device.game().mainMenu, device.game().getScreen());
    }
}
