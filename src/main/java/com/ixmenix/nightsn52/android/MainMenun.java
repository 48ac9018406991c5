/*
 * Runs the game's opening screen in three phases: a language choice with two large buttons and a
 * drone sound repeated every 3 s, a short animation played from a frame texture, and a menu with
 * New Game and Continue. render picks the phase from languageChosen and introEnded, and touch
 * events move between phases by setting those flags and the static english and newGame fields. The
 * button rectangles are kept in world units, built by fitWindow and layoutMenuButtons, and
 * converted to screen pixels with touchScale for hit tests. show must run before render because it
 * creates every texture, sound, batch and camera that render uses, and dispose frees them all
 * again.
 */
package com.ixmenix.nightsn52.android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Registers itself as the input processor in show and clears it in hide, so it handles input only
 * while it is the current screen.
 */
public class MainMenun implements Screen, InputProcessor {
	MyGdxGame game;
	/**
	 * Replaced in fitWindow by the screen-aspect width; 800 only holds until show runs.
	 */
	float CAMERA_WIDTH = 800;
	/**
	 * Fixed world height; every layout formula scales from it.
	 */
	float CAMERA_HEIGHT = 533;
	public OrthographicCamera cam;
	private SpriteBatch spriteBatch;
	private Texture atlas;
    private Texture deathTexture;
	boolean backToGame;
	public static boolean storyMuted = false;
	float backgroundLeft, buttonY;
	/**
	 * Opacity of the tinted background copy drawn over the menu; it starts at 1 and falls to 0
	 * after the animation.
	 */
	float fadeAlpha = 1f;
	/**
	 * Sign gives the pulse direction: +0.75 per second while brightening and -0.25 while dimming.
	 */
	float buttonAlphaSpeed = 0.750f;
	float fadeTime = 0f;
	boolean introEnded = false;

	float introTime = 0;
	/**
	 * Length of one animation frame in seconds; every frame boundary in drawIntro is a multiple of
	 * it.
	 */
	float timeStep = 0.015f;
	/**
	 * Lower edge of the wobble band, minus 1; it grows from 0.052 to at most 0.95.
	 */
	float scaleLimit = 0.052f;
	/**
	 * Wobble speed in scale units per second; show sets it to 0.65, and updateScale flips its sign
	 * at each band edge.
	 */
	float scaleSpeed = 0f;
	/**
	 * Multiplier on the frame size in drawCask: about 1 during the wobble and 5 at the end.
	 */
	float introScale = 1f;
	float scaleY = 1f;

	float buttonAlpha;

	/**
	 * World-space rectangles indexed by button: 0 and 1 are the language buttons, and 2 and 3 are
	 * New Game and Continue. The other slots stay 0.
	 */
	private float[] buttonLeft, buttonRight, buttonBottom, buttonTop;
	private int lastWidth;
	private int lastHeight;
	float windowHeight, windowWidth, shiftWindowY, shiftWindowX;
	public float ppuX, ppuY;
	public int screenWidth, screenHeight;
	BitmapFont font;
	boolean menuChosen, languageChosen, touchReady, acceptTouch;
	/**
	 * Size of the four button arrays; both hit tests loop over every slot.
	 */
	private int buttonCount = 25;
	double aspectRatio;
	/**
	 * Static, so the chosen language and menu choice keep their values after this screen is left.
	 */
	public static boolean english = true, newGame = true;
	Sound dronpfon;
	/**
	 * Seconds since the drone last played.
	 */
	float dronpfonTime;
	boolean dronpfonPlayed;
	
	Sound an1, bumsndn, cryingngn;
    boolean an1Played, bumsndnPlayed, cryingngnPlayed;
    
	/**
	 * Scratch values reused for each highlight in drawMenu, in 800x480 background pixels.
	 */
	int inLeft, inBottom;
	int inRight, inTop;
	float languageTime;
	/**
	 * Screen pixels per world unit, set in createButtons.
	 */
	float touchScale;
	boolean russianPicked, englishPicked; 
	/**
	 * Controls whether languageTime counts; while it is false, render keeps languageTime at 0.
	 */
	boolean languageTimerOn;
	
	/**
	 * Stores only the game; resources are created in show.
	 */
	public MainMenun(MyGdxGame game) {
		this.game = game;
	}
	/**
	 * Resets every phase flag and animation value, so show also works as a restart after dispose,
	 * as keyUp uses it.
	 */
	@Override
	public void show() {
		languageTimerOn = false;
		storyMuted = false;
		
		scaleLimit = 0.052f;
		fadeTime = 0f;
		scaleSpeed = 0.65f;
		introScale = 1f;
		scaleY = 1f;
		fadeAlpha = 1f;
		russianPicked = false;
		englishPicked = false;
		introEnded = false;
		introTime = 0;
		
		loadSounds(); 
		fitWindow();
	    // fitWindow must run first: it widens CAMERA_WIDTH, which ppuX and the camera created
	    // below both read.
	    ppuX = Gdx.graphics.getWidth() / CAMERA_WIDTH;
	    ppuY = Gdx.graphics.getHeight() / CAMERA_HEIGHT;
		// touchReady stays false until render finishes a frame, so touches before the first frame
		// are ignored.
		touchReady = false;
		languageChosen = false;
		acceptTouch = false;
		menuChosen = false;
		backToGame = false;
		// A new batch and font are made on each show; dispose frees them, so each dispose needs a
		// show before the next render.
		spriteBatch = new SpriteBatch();
		font = new BitmapFont(Gdx.files.internal("data/verdana39.fnt"), false);
	    font.setColor(1f, 0f, 0f, 1f);
		// Sets up the cam with Width and Height
		cam = new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);
		   loadTextures();
	    languageTime = 0;
		// Catching BACK lets keyUp get the key to restart the screen.
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);
	}	
	/**
	 * Sets each played flag to false, so each one-shot sound can play once per show.
	 */
	private void loadSounds() {
		// animn1
	    an1Played = false;
	    an1 = Gdx.audio.newSound(Gdx.files.internal("an1.mp3"));
	    // animn2
	    cryingngnPlayed = false;
	    cryingngn = Gdx.audio.newSound(Gdx.files.internal("cryingngn.mp3"));
	    // bumsndn
        bumsndnPlayed = false;
	    bumsndn = Gdx.audio.newSound(Gdx.files.internal("bumsndn.mp3"));
	    // dronpfon
	    dronpfonPlayed = false;
	    dronpfon = Gdx.audio.newSound(Gdx.files.internal("dronpfon.mp3"));
	    dronpfonTime = 3;
	}
	/**
	 * Called at the start of each render with half the world size, which puts world (0,0) at the
	 * bottom-left of the screen.
	 */
	public void SetCamera(float x, float y) {
		cam.position.set(x, y, 0f);
		cam.update();
	}
	/**
	 * atlas holds the background, the button art and the highlights; deathTexture holds the
	 * animation frames.
	 */
	private void loadTextures() {
	    atlas = new Texture(Gdx.files.internal("images/bgn.png"));
        deathTexture = new Texture(Gdx.files.internal("images/diecascn.png"));
	}
	/**
	 * Draws the 800x480 background scaled to the full world height. For a 1920x1080 screen it is
	 * 888.3 wide, and backgroundLeft is 473.8 - 444.2 ≈ 29.6, so it stays centred.
	 */
	public void drawMenu(float delta) {
        backgroundLeft = CAMERA_WIDTH / 2 - 400 * CAMERA_HEIGHT / 480;
	    drawAtlas(CAMERA_WIDTH / 2 - 400 * CAMERA_HEIGHT / 480, 0,
	    CAMERA_WIDTH / 2 + 400 * CAMERA_HEIGHT / 480, 
	    CAMERA_HEIGHT, 0 , 0, 800, 480);
     // animBGN
	    if(buttonAlpha + buttonAlphaSpeed * delta > 1f) buttonAlphaSpeed = -0.250f; 
	    if(buttonAlpha + buttonAlphaSpeed * delta < 0) buttonAlphaSpeed = 0.750f;
	    // The two checks above flip the direction before a step would leave [0, 1]. Brightening
	    // takes about 1.33 s and dimming 4 s; the clamps below catch a large delta.
	    buttonAlpha += buttonAlphaSpeed * delta; 
	    if(buttonAlpha > 1f) buttonAlpha = 1f;
	    if(buttonAlpha < 0) buttonAlpha = 0;
	    // This pulsing alpha applies only to the four highlights drawn next.
	    spriteBatch.setColor(1f, 1f, 1f, buttonAlpha);     
	    // drawn BTN#1
	    inLeft = 304;
	    inRight = 436;
	    inBottom = 455;
	    inTop = 276;
	    // Button coordinates are in 800x480 background pixels measured from the top. For button 1,
	    // 455 gives buttonY = 533 - 455*533/480 ≈ 27.7, and the height is (455-276)*533/480 ≈ 198.8.
	    buttonY = CAMERA_HEIGHT - inBottom * CAMERA_HEIGHT / 480;
	    // Uses the same CAMERA_HEIGHT / 480 scale as the background, so each highlight stays in
	    // place over it. The source size 132x179 equals inRight - inLeft and inBottom - inTop.
	    drawAtlas(backgroundLeft + inLeft * CAMERA_HEIGHT / 480, buttonY, backgroundLeft + inRight * CAMERA_HEIGHT / 480, 
	    		buttonY + (inBottom - inTop)* CAMERA_HEIGHT / 480, 892 , 744, 132, 179);
	    // drawn BTN#2
	    inLeft = 154;
	    inRight = 188;
	    inBottom = 196;
	    inTop = 109;
	    buttonY = CAMERA_HEIGHT - inBottom * CAMERA_HEIGHT / 480;
	    // As for button 1: the source 34x87 equals 188-154 by 196-109, and buttons 3 and 4 match
	    // their boxes the same way.
	    drawAtlas(backgroundLeft + inLeft * CAMERA_HEIGHT / 480, buttonY, backgroundLeft + inRight * CAMERA_HEIGHT / 480, 
	    		buttonY + (inBottom - inTop)* CAMERA_HEIGHT / 480, 894 , 937, 34, 87);
	    // drawn BTN#3
	    inLeft = 612;
	    inRight = 649;
	    inBottom = 287;
	    inTop = 200;
	    buttonY = CAMERA_HEIGHT - inBottom * CAMERA_HEIGHT / 480;
	    drawAtlas(backgroundLeft + inLeft * CAMERA_HEIGHT / 480, buttonY, backgroundLeft + inRight * CAMERA_HEIGHT / 480, 
	    		buttonY + (inBottom - inTop)* CAMERA_HEIGHT / 480, 987 , 937, 37, 87);
	    // drawn BTN#4
	    inLeft = 128;
	    inRight = 172;
	    inBottom = 282;
	    inTop = 203;
	    buttonY = CAMERA_HEIGHT - inBottom * CAMERA_HEIGHT / 480;
	    drawAtlas(backgroundLeft + inLeft * CAMERA_HEIGHT / 480, buttonY, backgroundLeft + inRight * CAMERA_HEIGHT / 480, 
	    		buttonY + (inBottom - inTop)* CAMERA_HEIGHT / 480, 934 , 941, 44, 79);	  
	  
		// Back to opaque white, so the title strip and menu labels do not pulse.
		spriteBatch.setColor(1f, 1f, 1f, 1f); 	    
	    // drawn BTN#5#6#7
	    if(english == true) {
	    	// Title strip 521x47 from the atlas, top-aligned and centred. With windowHeight 533 it
	    	// is about 578.5 units wide and 47 tall.
	    	drawAtlas(
	            CAMERA_WIDTH / 2 - 521 * windowHeight / 960,
	            CAMERA_HEIGHT - 47 * windowHeight / CAMERA_HEIGHT,
	            CAMERA_WIDTH / 2 + 521 * windowHeight / 960,
	            CAMERA_HEIGHT, 
	            0 , 482, 521, 47);
		    // new game
		    if(menuChosen && newGame)
		        spriteBatch.setColor(1f, 0f, 0f, 1f);
		    // The source region is 219x41, which equals the width and height of button 2 when
		    // windowHeight is 533. A red tint marks the chosen entry between touchDown and
		    // touchUp.
		    drawRegion(atlas, buttonLeft[2], buttonBottom[2], 
		    		buttonRight[2], buttonTop[2], 
		    		364 , 544, 583, 585);            	
		    if(menuChosen && newGame)
		        spriteBatch.setColor(1f, 1f, 1f, 1f); 
		    // continue
		    if(menuChosen && (!newGame))
		        spriteBatch.setColor(1f, 0f, 0f, 1f);   		    
		    // The source is 192x32, matching button 3 for English. The Russian regions below are
		    // 247x41 and 277x41, which match the widths layoutMenuButtons gives for that language.
		    drawRegion(atlas, buttonLeft[3], buttonBottom[3], 
		    		buttonRight[3], buttonTop[3], 
		    		364 , 594, 556, 626);    	    
		    if(menuChosen && (!newGame))
		        spriteBatch.setColor(1f, 1f, 1f, 1f); 
	    } else {
	    	// Same layout, with the Russian title strip taken from a lower row of the atlas.
	    	drawAtlas(
	    	        CAMERA_WIDTH / 2 - 521 * windowHeight / 960,
	    	        CAMERA_HEIGHT - 47 * windowHeight / CAMERA_HEIGHT,
	    	        CAMERA_WIDTH / 2 + 521 * windowHeight / 960,
	    	        CAMERA_HEIGHT, 
	    	        0 , 792, 521, 47);
			    // new game
			    if(menuChosen && newGame)
			        spriteBatch.setColor(1f, 0f, 0f, 1f);
			    drawRegion(atlas, buttonLeft[2], buttonBottom[2], 
			    		buttonRight[2], buttonTop[2], 
			    		367 , 633, 614, 674);            	
			    if(menuChosen && newGame)
			        spriteBatch.setColor(1f, 1f, 1f, 1f); 
			    // continue
			    if(menuChosen && (!newGame))
			        spriteBatch.setColor(1f, 0f, 0f, 1f);   		    
			    drawRegion(atlas, buttonLeft[3], buttonBottom[3], 
			    		buttonRight[3], buttonTop[3], 
			    		370 , 684, 647, 725);    	    
			    if(menuChosen && (!newGame))
			        spriteBatch.setColor(1f, 1f, 1f, 1f); 
	    }
	    // After introEnded, the overlay waits until fadeTime passes 0.5 s, then fadeAlpha falls
	    // 0.5 per second, so it is gone about 2.5 s after the menu appears.
	    if( fadeAlpha > 0f && introEnded == true) {
	        fadeTime += delta;
	        if(fadeTime > 0.5f)
	        	fadeAlpha -= delta / 2;
	        if(fadeAlpha < 0) fadeAlpha = 0;
	        // At fadeAlpha 1 this draws an opaque red copy of the background. As it falls, the
	        // tint turns to white while the copy turns transparent.
	        spriteBatch.setColor(1f, 1f - fadeAlpha, 1f - fadeAlpha, fadeAlpha);              
	        drawAtlas(CAMERA_WIDTH / 2 - 400 * CAMERA_HEIGHT / 480, 0, 
	        		CAMERA_WIDTH / 2 + 400 * CAMERA_HEIGHT / 480,
	        		CAMERA_HEIGHT , 0, 0, 800, 480);
	        spriteBatch.setColor(1f, 1f, 1f, 1f); 
	    } 
	}
	/**
	 * Only detaches input; textures and sounds stay loaded until dispose.
	 */
	@Override
	public void hide() {
		Gdx.input.setInputProcessor(null);
	}
	/**
	 * Records the size only; the layout is worked out in show through fitWindow, not on resize.
	 */
	public void setSize (int w, int h) {
		this.lastWidth = w;
		this.lastHeight = h;
	}
	@Override
	public void resize(int width, int height) { 
		setSize(width, height);
		this.lastWidth = width;
		this.lastHeight = height;
	}	
	/**
	 * Draws the animation from the time since the language was picked: six forward frames, a held
	 * frame that wobbles, six reverse frames, six forward frames, and then a zoom to 5x.
	 */
	public void drawIntro(float delta) {
        introTime += delta;
        // Gated by the flag rather than the time, so the sound plays only on the first call even
        // when the sound setting is off.
        if(an1Played == false) {
            if(Settingsn.soundOn == true)
                an1.play();
        	an1Played = true;
        }
        // Each frame lasts timeStep (0.015 s). Frames 0-5 play forward, frame 6 holds until 110
        // steps (1.65 s) and starts wobbling after 53 steps, then the frames run backward and
        // forward again.
        if(introTime < 1 * timeStep)
            drawCask(deathTexture, 0, 0, 183, 251);
        else if(introTime < 2 * timeStep)
            drawCask(deathTexture, 183, 0, 382, 274);
        else if(introTime < 3 * timeStep)
            drawCask(deathTexture, 382, 0, 599, 302);
        else if(introTime < 4 * timeStep)
            drawCask(deathTexture, 599, 0, 840, 334);
        else if(introTime < 5 * timeStep)
            drawCask(deathTexture, 0, 274, 273, 645);
        else if(introTime < 6 * timeStep)
            drawCask(deathTexture, 273, 302, 592, 720);
        else if(introTime < 110 * timeStep) {
        	if(introTime > 53 * timeStep)
        		updateScale(delta);
            // Held frame, drawn from 0.09 s to 1.65 s; it wobbles from 0.795 s.
            drawCask(deathTexture, 599, 334, 989, 821);
        } else if(introTime < 111 * timeStep)
            drawCask(deathTexture, 273, 302, 592, 720);
        else if(introTime < 112 * timeStep)
            drawCask(deathTexture, 0, 274, 273, 645);
        else if(introTime < 113 * timeStep)
            drawCask(deathTexture, 599, 0, 840, 334);
        else if(introTime < 114 * timeStep)
            drawCask(deathTexture, 382, 0, 599, 302);
        else if(introTime < 115 * timeStep)
            drawCask(deathTexture, 183, 0, 382, 274);
        else {	
            // Puts introScale back at 1 if the wobble ran, so the second forward pass starts at normal
            // size.
            if(scaleLimit > 0.052f) {
            	// The sign of scaleSpeed is kept, and only the size and band are reset.
            	introScale = 1f;
                scaleLimit = 0.052f;
            }
	        if(introTime < 116 * timeStep)
	            drawCask(deathTexture, 0, 0, 183, 251);
	        else if(introTime < 117 * timeStep)
	            drawCask(deathTexture, 183, 0, 382, 274);
	        else if(introTime < 118 * timeStep)
	            drawCask(deathTexture, 382, 0, 599, 302);
	        else if(introTime < 119 * timeStep)
	            drawCask(deathTexture, 599, 0, 840, 334);
	        else if(introTime < 120 * timeStep)
	            drawCask(deathTexture, 0, 274, 273, 645);
	        else if(introTime < 121 * timeStep)
	            drawCask(deathTexture, 273, 302, 592, 720);
	        else {
	        	// Grows at 25.2 per second; the clamp makes introScale exactly 5, which the equality test
	        	// below relies on.
	        	introScale += 25.2f * delta;
			    // Starting from 1, the zoom reaches 5 after (5-1)/25.2 ≈ 0.16 s.
			    if(introScale > 5.0f) introScale = 5f;            	
	            drawCask(deathTexture, 599, 334, 989, 821);
	        }
		    // Stays true on every later frame, so introEnded remains set and render switches to
		    // drawMenu.
		    if(introScale == 5f) {
		    	// bumsndnPlayed makes the hit sound and music start only once, even though this
		    	// branch runs every later frame.
		    	if(bumsndnPlayed == false) {
		            if(Settingsn.soundOn == true)
			            bumsndn.play();
		            if(Settingsn.musicOn == true) 
		            	game.backgroundMusic.play();
		    	}
		    	bumsndnPlayed = true;
		        introEnded = true;
		    }
        }
	}
	/**
	 * For example, at scaleSpeed 0.65 and delta 0.016 a step is about 0.0104. From 1.0 the scale
	 * climbs to about 1.052, flips, and the band moves up to [1.027, 1.077].
	 */
	private void updateScale(float delta) {
	       // introScale bounces between scaleLimit + 0.95 and scaleLimit + 1. Each upper bounce raises
	       // the limit by 0.025, up to 0.95, so the wobble drifts larger. The result is always
	       // kept within [0.5, 1.5].
	       if(introScale + scaleSpeed * delta > scaleLimit + 1f) {
	    	   scaleSpeed = -scaleSpeed;
	           scaleLimit += 0.025f;
	       } else
	       if(introScale + scaleSpeed * delta < (scaleLimit + 1f) - 0.050f) {
	           scaleSpeed = -scaleSpeed; 
	       }
	       // The cap stops the band from rising beyond [1.9, 1.95], but the clamp below still
	       // holds the result at 1.5 or less.
	       if(scaleLimit > 0.95f) scaleLimit = 0.95f;
	       introScale += scaleSpeed * delta;	
           if(introScale > 1.5f) introScale = 1.5f;
	       if(introScale < 0.5f) introScale = 0.5f;	
	}
	/**
	 * Draws the region centred on the camera. With CAMERA_HEIGHT 533 the size is introScale times the
	 * region size: a 183x251 region at introScale = 1 is drawn 183x251, offset 91.5 and 125.5 from the
	 * centre.
	 */
	private void drawCask(Texture texture, int srcStartX, int srcStartY, int srcEndX, int srcEndY) {
        // 1066 is twice CAMERA_HEIGHT, so the offsets are half the scaled size, and the frame
        // stays centred at any introScale.
        spriteBatch.draw(texture,          		
        CAMERA_WIDTH / 2 - introScale * (srcEndX - srcStartX) * CAMERA_HEIGHT / 1066, 
        CAMERA_HEIGHT / 2 - introScale * (srcEndY - srcStartY) * CAMERA_HEIGHT / 1066,        	
        introScale * (srcEndX - srcStartX) * CAMERA_HEIGHT / CAMERA_HEIGHT, 
        introScale * (srcEndY - srcStartY) * CAMERA_HEIGHT / CAMERA_HEIGHT,
     	srcStartX, srcStartY, srcEndX - srcStartX, srcEndY - srcStartY, false, false);    
	}
	@Override
	public void render(float delta) {
		// The camera is set every frame, since nothing else moves it.
		SetCamera(CAMERA_WIDTH / 2 , CAMERA_HEIGHT / 2);
		spriteBatch.setProjectionMatrix(cam.combined);
	    Gdx.gl.glClearColor(0, 0, 0, 1);
	    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
      
	    // Counts time since the language was picked; it stays 0 until the timer is on.
	    if(languageTimerOn == true)
	        languageTime += delta;
	    else languageTime = 0;

		spriteBatch.begin();	
        // Three phases: language choice, the animation once a language is picked, then the menu
        // after introEnded.
        if(languageChosen && introEnded)
            drawMenu(delta);     
        else
        if(languageChosen) {
            // For 0.5 s only the picked language button is drawn: button 0 when russianPicked is set,
            // otherwise button 1.
            if(languageTime < 0.5f) {
	            if(russianPicked == true) 
	    		    drawRegion(atlas, buttonLeft[0] // xBegin
	    		    , buttonBottom[0] // yBegin
	    		    , buttonRight[0] // xEnd
	    		    , buttonTop[0] // yEnd
	    		    , 0 , 533, 179, 731);            	
	            else
	    		    drawRegion(atlas, buttonLeft[1] // xBegin
	    		    , buttonBottom[1] // yBegin
	    		    , buttonRight[1] // xEnd
	    		    , buttonTop[1] // yEnd
	    		    , 179 , 533, 361, 731);
            } else
                drawIntro(delta);
        } else {
            // play dronpfon every 3 seconds
            dronpfonTime += delta;
            // dronpfonTime starts at 3 in loadSounds, so the sound plays on the first frame and then
            // every 3 s.
            if(dronpfonTime >= 3) {
                if(Settingsn.soundOn == true)
                    dronpfon.play();
                // The timer restarts at 0 instead of subtracting 3, so any overshoot past 3 s is
                // dropped.
                dronpfonTime = 0;
            }
		    drawRegion(atlas, buttonLeft[0] // xBegin
		    , buttonBottom[0] // yBegin
		    , buttonRight[0] // xEnd
		    , buttonTop[0] // yEnd
		    , 0 , 533, 179, 731);            	
		    // Both language buttons meet at the screen centre: button 0 lies left of it and button
		    // 1 right of it.
		    drawRegion(atlas, buttonLeft[1] // xBegin
		    , buttonBottom[1] // yBegin
		    , buttonRight[1] // xEnd
		    , buttonTop[1] // yEnd
		    , 179 , 533, 361, 731);
	    }
		// Every draw this frame happens between begin and end.
		spriteBatch.end();
	    // languageTimerOn turns on only after a frame has been drawn with languageChosen set, so languageTime
	    // starts counting from the next frame.
	    if(languageTimerOn == false)
	        if(languageChosen == true)
	            languageTimerOn = true;
	    // Set after the first full frame; touchUp and keyUp clear it again.
	    touchReady = true;
	}
	public void fitWindow() {
	   // The world height stays 533 and the width follows the screen's aspect ratio, so world
	   // units stay square. For a 1920x1080 screen the width is 533*1920/1080 ≈ 947.6, the ratio
	   // is ≈1.78 > 1.5, so the 3:2 window is 799.5 x 533 with shiftWindowX ≈ 74.
	   this.CAMERA_WIDTH = this.CAMERA_HEIGHT * Gdx.graphics.getWidth() / Gdx.graphics.getHeight();
	   aspectRatio = (double)this.CAMERA_WIDTH / CAMERA_HEIGHT;
	   if(aspectRatio > 1.50f) {
	       windowWidth = this.CAMERA_HEIGHT * 3 / 2;
	       windowHeight = this.CAMERA_HEIGHT;
	       shiftWindowX = (this.CAMERA_WIDTH - windowWidth) / 2;
	       shiftWindowY = 0f;
	   } else {
	       // For a 1024x768 screen the width is 710.7 and the ratio is 1.33. The window is then
	       // 710.7 x 473.8, with shiftWindowY ≈ 29.6.
	       if(aspectRatio < 1.50f) {
	           windowWidth = this.CAMERA_WIDTH;
	           windowHeight = this.CAMERA_WIDTH * 2 / 3;
	           shiftWindowX = 0f;
	           shiftWindowY = (this.CAMERA_HEIGHT - windowHeight) / 2; //> 0
	       } else {
	           windowWidth = this.CAMERA_WIDTH;
	           windowHeight = this.CAMERA_HEIGHT;
	           shiftWindowX = 0f;
	           shiftWindowY = 0f;
	       }            
	   } 
	   // Cached for the hit tests, which flip the y axis with screenHeight.
	   screenWidth = Gdx.graphics.getWidth(); 
	   screenHeight = Gdx.graphics.getHeight();
		// создание кнопок
		createButtons();
	}
	/**
	 * Makes new zeroed arrays, so the menu buttons 2 and 3 have no area until layoutMenuButtons
	 * runs after a language pick.
	 */
	private void createButtons() {
	   
	   buttonLeft = new float[buttonCount];
	   buttonBottom = new float[buttonCount];
	   buttonRight = new float[buttonCount];
	   buttonTop = new float[buttonCount];
	   // language button 0
	   buttonLeft[0] = this.CAMERA_WIDTH / 2 - 179 * this.windowHeight / CAMERA_HEIGHT;
	   buttonRight[0] = this.CAMERA_WIDTH / 2;
	   buttonBottom[0] = this.CAMERA_HEIGHT / 2 - this.windowHeight * 198 / 1066;
	   buttonTop[0] = this.CAMERA_HEIGHT / 2 + this.windowHeight * 198 / 1066;
	   // language button 1
	   buttonLeft[1] = this.CAMERA_WIDTH / 2;
	   buttonRight[1] = this.CAMERA_WIDTH / 2 + 179 * this.windowHeight / CAMERA_HEIGHT;
	   buttonBottom[1] = this.CAMERA_HEIGHT / 2 - this.windowHeight * 198 / 1066;
	   buttonTop[1] = this.CAMERA_HEIGHT / 2 + this.windowHeight * 198 / 1066;
	   // Converts world units to screen pixels. One factor serves both axes because CAMERA_WIDTH
	   // was scaled by the same aspect ratio. screenHeight must already be set, which fitWindow
	   // does before calling this.
	   touchScale = screenHeight / this.CAMERA_HEIGHT;
	}
	/**
	 * On a 1920x1080 screen touchScale is 2.026. A touch at (900, 540) has flipped y 540, which
	 * lies inside button 0's pixel box x 597..960, y 339..740, so Russian is picked.
	 */
	private boolean touchLanguageButton(int x ,int y) {
	    for (int n = 0; n < buttonCount; n++)            {
	        // Screen y grows downward and world y upward, hence screenHeight - y. Unset slots stay 0,
	        // and the strict comparisons mean a zero-size box can never match.
	        if(x > (int)(buttonLeft[n] * touchScale) && x < (int)(buttonRight[n] * touchScale) 
	            && (screenHeight - y) > (int)(buttonBottom[n] * touchScale) 
	            && (screenHeight - y) < (int)(buttonTop[n] * touchScale)) {
	            // english must be set before layoutMenuButtons below, since that method picks the
	            // label widths by language.
	            if(n == 0) {
	                english = false; 
	                russianPicked = true;
	    			game.loadStoryMusic();
	            } else
	            if(n == 1) {
	                english = true;
	                englishPicked = true;
	    			game.loadStoryMusic();
	            }
	             // Returns on the first hit. Once languageChosen is set, touchDown no longer calls
	             // this method.
	             if(languageChosen == false)
	            	 layoutMenuButtons();
	            languageChosen = true;
	            return true;
	         }           
	     }
	     return false;
	}
	/**
	 * Places both menu entries above the centre: New Game spans +125 to +166 and Continue spans
	 * +73 (English) or +64 (Russian) to +105, in units of windowHeight / 533.
	 */
	private void layoutMenuButtons() {
	    if(english == true) {
	        // new_gameBTN
	    	buttonLeft[2] = this.CAMERA_WIDTH / 2 - 219 * this.windowHeight / 1066;
	    	buttonRight[2] = this.CAMERA_WIDTH / 2 + 219 * this.windowHeight / 1066;
	    	buttonBottom[2] = this.CAMERA_HEIGHT / 2 + this.windowHeight * 125 / CAMERA_HEIGHT;
	    	buttonTop[2] = this.CAMERA_HEIGHT / 2 + 166 * this.windowHeight / CAMERA_HEIGHT;   	
	    	// continue
	    	buttonLeft[3] = this.CAMERA_WIDTH / 2 - 192 * this.windowHeight / 1066;
	    	buttonRight[3] = this.CAMERA_WIDTH / 2 + 192 * this.windowHeight / 1066;
	    	buttonBottom[3] = this.CAMERA_HEIGHT / 2 - 32 * this.windowHeight / CAMERA_HEIGHT + this.windowHeight * 105 / CAMERA_HEIGHT;
	    	buttonTop[3] = this.CAMERA_HEIGHT / 2 + this.windowHeight * 105 / CAMERA_HEIGHT;
	    } else {
	        // new_gameBTN
	    	buttonLeft[2] = this.CAMERA_WIDTH / 2 - 247 * this.windowHeight / 1066;
	    	buttonRight[2] = this.CAMERA_WIDTH / 2 + 247 * this.windowHeight / 1066;
	    	buttonBottom[2] = this.CAMERA_HEIGHT / 2 + this.windowHeight * 125 / CAMERA_HEIGHT;
	    	buttonTop[2] = this.CAMERA_HEIGHT / 2 + 166 * this.windowHeight / CAMERA_HEIGHT;  
	    	// continue
	    	buttonLeft[3] = this.CAMERA_WIDTH / 2 - 277 * this.windowHeight / 1066;
	    	buttonRight[3] = this.CAMERA_WIDTH / 2 + 277 * this.windowHeight / 1066;
	    	buttonBottom[3] = this.CAMERA_HEIGHT / 2 - 41 * this.windowHeight / CAMERA_HEIGHT + this.windowHeight * 105 / CAMERA_HEIGHT;
	    	buttonTop[3] = this.CAMERA_HEIGHT / 2 + this.windowHeight * 105 / CAMERA_HEIGHT;
	    }
	}	
	/**
	 * Takes the end texel corner of the region; drawAtlas below takes its size instead.
	 */
	private void drawRegion(Texture texture, float xBegin, float yBegin, float xEnd, float yEnd
	    , int srcStartX, int srcStartY, int srcEndX, int srcEndY) {
	    // The destination size comes from the world rectangle, so the region is stretched to fill
	    // it.
	    spriteBatch.draw(texture, 
	        xBegin , 
	        yBegin, 
	        xEnd - xBegin , 
	        yEnd - yBegin,
	        srcStartX, srcStartY, srcEndX - srcStartX, srcEndY - srcStartY, false, false);                 
	}
	/**
	 * Always returns false; a hit only sets newGame and menuChosen, and touchUp then acts on
	 * menuChosen.
	 */
	private boolean touchMenuButton(int x ,int y) {
	    // Does not stop at a hit; only slots 2 and 3 act, and their boxes do not overlap.
	    for (int n = 0; n < buttonCount; n++)            {
	        if(x > (int)(buttonLeft[n] * touchScale) && x < (int)(buttonRight[n] * touchScale) 
	        && (screenHeight - y) > (int)(buttonBottom[n] * touchScale) 
	        && (screenHeight - y) < (int)(buttonTop[n] * touchScale)) {
	        	if(n == 2) {
	        		newGame = true;
	        		menuChosen = true;   			
	        	}
	            if(n == 3) {
	            	newGame = false;
	            	menuChosen = true;

	            }
	        }
	    }
	     return false;
	} 	
	/**
	 * Always draws from atlas, taking a source width and height.
	 */
	private void drawAtlas(float xBegin, float yBegin, float xEnd, float yEnd
		    , int srcStartX, int srcStartY, int srcWidth, int srcHeight) {
		    spriteBatch.draw(atlas, 
		        xBegin , 
		        yBegin, 
		        xEnd - xBegin , 
		        yEnd - yBegin,
		        srcStartX, srcStartY, srcWidth, srcHeight, false, false);                 
	}
	/**
	 * Nothing is paused; time simply stops advancing while render is not called.
	 */
	@Override
	public void pause() {	
	}
		@Override
	public void resume() {
	}
	/**
	 * Touches are consumed (true) whether or not they hit anything.
	 */
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
	    // Touches during the animation (language chosen, introEnded false) are ignored.
	    if(touchReady) {
		    if(languageChosen == false)
		    	touchLanguageButton(x,y);
		    else if(introEnded == true)
		    	touchMenuButton(x,y);
	    }
		// Returns true so touches are not passed on.
		return true;
	}
	/**
	 * Consumes every key press; keyUp handles BACK.
	 */
	@Override
	public boolean keyDown(int keycode) {
		return true;
	}
	/**
	 * Switches screens on the release that follows a menu hit, so a press alone changes nothing.
	 */
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
        if(menuChosen) {
            // Resources are freed before leaving the screen. Returning to it needs show, which
            // recreates them.
            dispose();
    		game.setScreen(game.levels);
	    	// Clearing these flags stops any later event reaching this object from acting again:
	    	// touchDown needs touchReady and touchUp needs menuChosen.
	    	touchReady = false;
	    	menuChosen = false;
	    	acceptTouch = false;
	    	languageChosen = false;
        }        
		return true;
	}
	@Override
	public boolean keyTyped(char character) {
		return false;
	}
	@Override
	public void dispose() {
		// The music is only lowered to quarter volume, not stopped, so it keeps playing after the
		// menu closes.
		if(game.backgroundMusic.isPlaying() == true) game.backgroundMusic.setVolume(0.25f);
		atlas.dispose();
		deathTexture.dispose();
		an1.dispose(); // animn1
		cryingngn.dispose(); // animn2
		bumsndn.dispose(); // bumsndn
		dronpfon.dispose();
		spriteBatch.dispose();
		font.dispose();
	}
	/**
	 * Dragging is not handled and is passed on.
	 */
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}
	/**
	 * Not part of the InputProcessor interface here and not called in this class.
	 */
	public boolean touchMoved(int x, int y) {
		return false;
	}
	@Override
	public boolean keyUp(int keycode) {
	    // BACK restarts the screen from the language choice: dispose frees everything, and show
	    // reloads it and resets the animation state.
	    if (keycode == Keys.BACK) {
	    	dispose();
	    	show();
	        touchReady = false;
	        menuChosen = false;
            acceptTouch = false;
            languageChosen = false; 
	    }
		return true;
	}
	/**
	 * Mouse movement is ignored and passed on.
	 */
	@Override
	public boolean mouseMoved(int xx, int yy) {
		return false;
	}
	/**
	 * Scrolling is ignored and passed on.
	 */
	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
}
