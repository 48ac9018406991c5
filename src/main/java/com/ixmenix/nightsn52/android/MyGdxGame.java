package com.ixmenix.nightsn52.android;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

public class MyGdxGame extends Game {
    public Music music;
    public Music musicn2;
	public AndroidLauncher andrn;
    public MainMenun mainmenun;
    public Settingsn settingsn;
    public Levelsn levelsn;

    @Override
    public void create() {
        musicn2 = Gdx.audio.newMusic(Gdx.files.internal("musicn2.mp3"));
        musicn2.setVolume(0.95f);// Ставим громкость музыки
        musicn2.setLooping(true);

        // The main menu is built first because the settings and level screens take it in their
        // constructors.
        mainmenun = new MainMenun(this);
        settingsn = new Settingsn(this,mainmenun);
        levelsn = new Levelsn(this,mainmenun);
        this.setScreen(mainmenun);

        // Raises the priority of the thread running create(); any failure is ignored.
        try {
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
        } catch (Exception e) {
        }
    }

    /**
     * Picks the track by MainMenun.Engleachn and makes a new, non-looping Music on each call.
     */
    public void MUSICN2() {
        if (!MainMenun.Engleachn)
            music = Gdx.audio.newMusic(Gdx.files.internal("rain.mp3"));
        else
            music = Gdx.audio.newMusic(Gdx.files.internal("callen.mp3"));

        music.setVolume(1f);}
	
	public MyGdxGame(AndroidLauncher andrn) { // конструтор класса
        this.andrn = andrn;
    }

    @Override
    public void resize(int i, int i1) {
    }

    @Override
    public void dispose() {
        music.dispose();
        musicn2.dispose();
    }

}
