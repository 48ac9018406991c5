/*
 * Helpers shared by the tests: reflection reads a screen's private box arrays, the middle of box i
 * is turned into a pixel and tapped, and the stored night is written to the preferences the game
 * reads. startNight, loseNight and placeDish chain taps into fixed routes, so they depend on the
 * shown screens' button numbers and timings.
 */
package com.ixmenix.nightsn52.android;

import android.content.Context;

import com.ixmenix.nightsn52.android.device.Device;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Reads a screen's fields to find its buttons, and taps them as a player would. */
final class Screens {
    /** Arrays of the boxes' sides, as the screens name them: left, bottom, right, top. */
    static final String[] BUTTONS = {"buttonLeft", "buttonBottom", "buttonRight", "buttonTop"};
    /**
     * The dish tray's boxes, with the sides in the same order.
     */
    static final String[] DISHES = {"dishesLeft", "dishesBottom", "dishesRight", "dishesTop"};

    @SuppressWarnings("unchecked")
    static <T> T get(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    /** The screen pixel at the middle of box i; camera units are 533 to the screen's height. */
    static float[] centre(Device device, Object screen, String[] sides, int i) throws ReflectiveOperationException {
        float scale = device.height / 533f;
        float left = Screens.<float[]>get(screen, sides[0])[i], bottom = Screens.<float[]>get(screen, sides[1])[i];
        float right = Screens.<float[]>get(screen, sides[2])[i], top = Screens.<float[]>get(screen, sides[3])[i];
        // Camera y runs up and touch y runs down, so y is flipped; on 720 px a box from 0 to 100
        // centres at 50 * 720 / 533, about 67.5, and is tapped at 652.5.
        return new float[] {(left + right) / 2 * scale, device.height - (bottom + top) / 2 * scale};
    }

    static void tap(Device device, Object screen, String[] sides, int i) throws ReflectiveOperationException {
        float[] at = centre(device, screen, sides, i);
        device.tap(at[0], at[1]);
    }

    /** Stores the night to continue, as the game keeps it. */
    static void storeNight(int night) {
        // commit writes before returning, so the value is there when Device.start creates the
        // game.
        RuntimeEnvironment.getApplication().getSharedPreferences("CASKN2", Context.MODE_PRIVATE)
                .edit().putInt("nightsn", night).commit();
    }

    /** From the language screen: English, the intro, then New game (2) or Continue (3). */
    static Levelsn startNight(Device device, int button) throws ReflectiveOperationException {
        MainMenun menu = device.game().mainMenu;
        // One frame first, so the menu has run once before its boxes are read.
        device.frame(0.1f);
        tap(device, menu, BUTTONS, 1);
        // Three seconds covers the intro, which MainMenuTest sees ended by then.
        device.run(3, 0.1f);
        tap(device, menu, BUTTONS, button);
        return device.game().levels;
    }

    /** Loses the night: at 51 s Cascn is in room 2 and gets the wrong dish, then dies. */
    static void loseNight(Device device, Levelsn night) throws ReflectiveOperationException {
        // Runs to 51 s from the night's current time; if that is already past, the round gives
        // zero or less and no frame runs.
        device.run(51 - night.gameTime, 0.1f);
        placeDish(device, night, 2, 0);
        // Six seconds covers the roughly 2 s to death and 3.5 s to game over that NightTest
        // measures.
        device.run(6, 0.1f);
    }

    /** Goes to the room, picks the dish on the tray, closes it and places the dish there. */
    static void placeDish(Device device, Levelsn night, int room, int dish) throws ReflectiveOperationException {
        // The map button for the room comes first, because the tray acts on the current room.
        tap(device, night, BUTTONS, room);
        tap(device, night, BUTTONS, 0);
        tap(device, night, DISHES, dish);
        tap(device, night, DISHES, 4);
        tap(device, night, BUTTONS, 1);
    }
}
