package com.ixmenix.nightsn52.android.device;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the phone's GPU driver: AndroidGraphics asks EGL whether OpenGL ES 2.0 is there,
 * and EGL can't load on the JVM. This shadow answers yes; Device supplies the GL itself.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        // Always true, unlike libGDX, which queries EGL first.
        return true;
    }
}
