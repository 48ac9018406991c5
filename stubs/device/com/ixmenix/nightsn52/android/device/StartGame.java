package com.ixmenix.nightsn52.android.device;

import com.badlogic.gdx.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start run (README): turns the stand-in phone on, launches AndroidLauncher and renders the
 * first screen for three seconds at 60 frames a second.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void start() {
        Device device = Device.start();
        device.run(3, 1 / 60f);
        Screen screen = device.game().getScreen();
        System.out.println("Started " + device.launcher.getClass().getSimpleName() + " on a "
                + device.width + "x" + device.height + " screen: " + screen.getClass().getSimpleName()
                + " rendered " + device.graphics.getFrameId() + " frames with " + device.draws
                + " draw calls");
    }
}
