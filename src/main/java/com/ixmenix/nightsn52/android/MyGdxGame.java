/*
 * Root libGDX game: create() loads the looping background track, builds the three screens that
 * share this game and the main menu, then shows the menu. loadStoryMusic swaps in a
 * language-dependent track, and dispose releases both tracks.
 */
package com.ixmenix.nightsn52.android;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

public class MyGdxGame extends Game {
    public Music music;
    public Music backgroundMusic;
	public AndroidLauncher launcher;
    public MainMenun mainMenu;
    public Settingsn otherGames;
    public Levelsn levels;

    @Override
    public void create() {
        backgroundMusic = Gdx.audio.newMusic(Gdx.files.internal("musicn2.mp3"));
        backgroundMusic.setVolume(0.95f);// Ставим громкость музыки
        backgroundMusic.setLooping(true);

        mainMenu = new MainMenun(this);
        // Settingsn and Levelsn receive mainMenu, so it must be built first.
        otherGames = new Settingsn(this,mainMenu);
        levels = new Levelsn(this,mainMenu);
        this.setScreen(mainMenu);

        try {
            // Raises the priority of the thread running create(); any exception is swallowed.
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
        } catch (Exception e) {
        }
    }

    /**
     * Picks the track by MainMenun.english and makes a new, non-looping Music on each call.
     */
    public void loadStoryMusic() {
        if (!MainMenun.english)
            music = Gdx.audio.newMusic(Gdx.files.internal("rain.mp3"));
        else
            music = Gdx.audio.newMusic(Gdx.files.internal("callen.mp3"));

        // Volume is set here, but playback is left to the caller.
        music.setVolume(1f);}
	
	public MyGdxGame(AndroidLauncher launcher) { // конструтор класса
        this.launcher = launcher;
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void dispose() {
        music.dispose();
        backgroundMusic.dispose();
    }

}
