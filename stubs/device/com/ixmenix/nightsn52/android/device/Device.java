package com.ixmenix.nightsn52.android.device;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.withSettings;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.ixmenix.nightsn52.android.AndroidLauncher;
import com.ixmenix.nightsn52.android.MyGdxGame;

import org.mockito.Answers;
import org.mockito.invocation.InvocationOnMock;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.IntBuffer;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the phone: its GPU (a GL that hands out ids and accepts every call, counting
 * draws), its screen (a surface of the given size, redrawn frame by frame on Robolectric's
 * clock), its touch panel and keys (events sent to the libGDX view), and its media decoder and
 * mixer (every track lasts TRACK_MS; tracks and sounds are known by their asset's name). Tests
 * and the start run drive the game through it.
 */
public final class Device {
    /** How long the media decoder says each track lasts. */
    public static final int TRACK_MS = 10 * 60 * 1000;

    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher launcher;
    public final AndroidGraphics graphics;
    public final int width, height;
    /** Draw calls the GL has been given. */
    public int draws;
    private final GL10 gl10;
    private int ids;
    private long downTime;
    private static Map<Long, String> assets;

    private Device(int width, int height) throws Exception {
        this.width = width;
        this.height = height;
        DataSource.setFileDescriptorTransform((fd, offset) -> assetAt(offset));
        // Every track reports TRACK_MS and no preparing delay, unlike a real decoder, which reads
        // each file's own length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0));
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
        graphics = (AndroidGraphics) launcher.getGraphics();
        gl10 = mock(GL10.class, withSettings().stubOnly().defaultAnswer(this::answer));
        graphics.setGL20(mock(GL20.class, withSettings().stubOnly().defaultAnswer(this::answer)));
        Method setupGL = AndroidGraphics.class.getDeclaredMethod("setupGL", GL10.class);
        setupGL.setAccessible(true);
        setupGL.invoke(graphics, gl10);
        Field lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
        lastFrameTime.setAccessible(true);
        lastFrameTime.setLong(graphics, SystemClock.uptimeNanos());
        graphics.onSurfaceChanged(gl10, width, height);
    }

    /** Starts AndroidLauncher on a landscape screen of width x height pixels. */
    public static Device start(int width, int height) {
        try {
            return new Device(width, height);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static Device start() {
        return start(1280, 720);
    }

    public MyGdxGame game() {
        return (MyGdxGame) launcher.getApplicationListener();
    }

    /** Whether the music was loaded from the named asset. */
    public static boolean isTrack(Music music, String asset) throws ReflectiveOperationException {
        Field player = music.getClass().getDeclaredField("player");
        player.setAccessible(true);
        ShadowMediaPlayer shadow = Shadow.extract((MediaPlayer) player.get(music));
        return shadow.getDataSource().equals(DataSource.toDataSource(asset));
    }

    /** How often the named sound asset has been played. */
    public int plays(String asset) throws ReflectiveOperationException {
        Field pool = launcher.getAudio().getClass().getDeclaredField("soundPool");
        pool.setAccessible(true);
        ShadowSoundPool shadow = Shadow.extract((SoundPool) pool.get(launcher.getAudio()));
        return shadow.getPathPlaybacks(asset).size();
    }

    /** The name of the sound asset stored at this offset of the app's package. */
    static String assetAt(long offset) {
        if (assets == null) {
            assets = new HashMap<>();
            AssetManager manager = RuntimeEnvironment.getApplication().getAssets();
            try {
                for (String name : manager.list("")) {
                    if (!name.endsWith(".mp3")) continue;
                    try (AssetFileDescriptor descriptor = manager.openFd(name)) {
                        assets.put(descriptor.getStartOffset(), name);
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return assets.get(offset);
    }

    /** One frame: the clock moves on by delta seconds, the game renders, the UI thread runs. */
    public void frame(float delta) {
        // Time is Robolectric's clock, moved only here, so no frame time passes between calls,
        // unlike a phone's clock.
        ShadowSystemClock.advanceBy(Duration.ofNanos((long) (delta * 1e9)));
        graphics.onDrawFrame(gl10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Frames of delta seconds until the given time has passed. */
    public void run(float seconds, float delta) {
        for (int n = Math.round(seconds / delta); n > 0; n--) frame(delta);
    }

    public void touchDown(float x, float y) {
        downTime = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x, y);
    }

    public void drag(float x, float y) {
        touch(MotionEvent.ACTION_MOVE, x, y);
    }

    public void touchUp(float x, float y) {
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** A finger down and up at screen pixel (x, y), each seen by the game on its own frame. */
    public void tap(float x, float y) {
        touchDown(x, y);
        frame(1 / 60f);
        touchUp(x, y);
        frame(1 / 60f);
    }

    /** A key pressed and released, seen by the game on the next frame. */
    public void key(int keyCode) {
        View view = graphics.getView();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frame(1 / 60f);
    }

    private void touch(int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Unlike a real GL, one counter starting at 1 names shaders, programs, textures and buffers
     * alike, and every shader compiles and every program links.
     */
    private Object answer(InvocationOnMock call) throws Throwable {
        switch (call.getMethod().getName()) {
            case "glCreateShader":
            case "glCreateProgram":
            case "glGenTexture":
            case "glGenBuffer":
                return ++ids;
            case "glGetShaderiv":
            case "glGetProgramiv":
                int name = call.getArgument(1);
                if (name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS) {
                    ((IntBuffer) call.getArgument(2)).put(0, 1);
                }
                return null;
            case "glGetString":
                // A fixed version string, whatever a real driver would report.
                return "OpenGL ES 2.0";
            case "glDrawElements":
            case "glDrawArrays":
                draws++;
                return null;
            default:
                // Every other call does nothing and returns Mockito's default of 0, false or null,
                // so glGetError always reports no error and nothing is drawn.
                return Answers.RETURNS_DEFAULTS.answer(call);
        }
    }
}
