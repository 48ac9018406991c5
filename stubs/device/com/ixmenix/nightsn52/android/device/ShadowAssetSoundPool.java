package com.ixmenix.nightsn52.android.device;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Stand-in for the phone's sound mixer: a sound loaded from an asset is known by the asset's
 * name, so Device can tell which sounds played.
 */
@Implements(SoundPool.class)
public class ShadowAssetSoundPool extends ShadowSoundPool {

    @Implementation
    protected int load(AssetFileDescriptor descriptor, int priority) {
        // Only the start offset is used; Android reads the descriptor's file.
        return load(Device.assetAt(descriptor.getStartOffset()), priority);
    }
}
