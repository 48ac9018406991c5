/*
 * Runs one timed night as a libGDX screen and input processor: four characters move between rooms
 * 2 to 8 on a per-night schedule, and the player switches rooms and places one of four dishes
 * where a character waits. Each render calls runSchedule first, which moves characters, plays
 * sounds and kills any character still unsaved at its deadline. It then draws the room,
 * characters, HUD and tray, or the death, game-over or night-end views. Touches set flags on
 * touchDown, and touchUp runs applyEndChoice, which frees resources and then restarts through
 * show() or leaves. show() must run before render.
 */
package com.ixmenix.nightsn52.android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * libGDX calls show, render, resize, pause, resume, hide and dispose through Screen. It calls the
 * touch and key methods through InputProcessor once show() has registered this object, and hide()
 * unregisters it.
 */
public class Levelsn implements Screen, InputProcessor
{	float CAMERA_WIDTH=800;
	/**
	 * Screen size in pixels, set by fitWindow. Touch tests flip y against screenHeight, and
	 * createButtons derives touchScale from it.
	 */
	public int screenHeight,screenWidth;
	/**
	 * Fixed camera height. Every on-screen size is scaled by windowHeight/CAMERA_HEIGHT, which is
	 * 1 when the 3:2 window fills the camera height and below 1 when there are top and bottom
	 * bars.
	 */
	final float CAMERA_HEIGHT=533;
	/**
	 * Holds the saved night under the key nightsn. show() and applyEndChoice write it and flush at
	 * once.
	 */
	public Preferences prefs;
	/**
	 * The three end-screen choices are set by touchEndButton on touchDown, acted on by
	 * applyEndChoice on touchUp, and cleared by show().
	 */
	boolean continueChosen;
	boolean newGameChosen;
	boolean choiceMade;
	private SpriteBatch spriteBatch;
	/**
	 * bathtubTexture and the six other room and HUD textures are loaded by loadTextures in each
	 * show(). gameOverTexture, fireTexture and nightEndTexture stay null until a death or the end
	 * of the night loads them.
	 */
	public Texture bathtubTexture,toiletTexture,hallTexture,fireTexture,dancersTexture,changingRoomTexture,charactersTexture,gameOverTexture,nightEndTexture;
	/**
	 * Cleared by judgeDish when a dish is first judged, and in this file only show() sets it back.
	 * While it is false, the room buttons and the place button ignore touches.
	 */
	boolean buttonsActive=true;
	boolean firstFrameDone=false;
	/**
	 * fireScale and fadeAlpha drive animateBump. roomScrollSpeed is the pan direction (+1 or -1),
	 * and roomPauseTime is the time spent paused at an end of the pan.
	 */
	float  fireScale,bumpStep=0.065f,fadeAlpha=1,zoom=1.25f,roomScrollSpeed=-1, roomPauseTime=15,timeBefore;
	/**
	 * Length of one schedule step. Each night branch of runSchedule sets it to 25 before using it.
	 */
	private float nightInterval=15;
	int nightNumber=1;
	float mistakeAlpha=1;
	/**
	 * Scratch source rectangle for the mistake banner, plus the source size of the room picture.
	 * render resets that size to 800x480 each frame before choosing per room.
	 */
	int srcLeft,srcRight,srcBottom,srcTop,textureWidth=800,textureHeight=480;
	/**
	 * render overwrites this every frame with 5/3, or 1024/480 for the wide pictures, before the
	 * first room draw.
	 */
	float backgroundAspect=1.6770834f;
	/**
	 * Horizontal pan of the room picture in camera units. Placed dishes, the flying dish and the
	 * bump frames add it so they move with the background.
	 */
	float roomOffsetX;
	float backgroundLeft,backgroundRight,spriteWidth,spriteHeight;
	boolean deathAnimStarted=false;
	/**
	 * Timers advanced by delta in seconds. gameTime drives the clock and the end of the night,
	 * timeSinceDeath and deathTime drive the death sequence, fireTime the bump frames, and
	 * mistakeBlinkTime the banner blink.
	 */
	float fireTime,angle,timeSinceDeath,gameTime,deathTime,mistakeBlinkTime;
	/**
	 * touchReady is set after every render and cleared by show() and on Back release. The four
	 * WrongDish flags are set by judgeDish and read by killWrongDishCharacter.
	 */
	boolean touchReady,chamnpangenWrongDish,vondkanWrongDish,gobletnWrongDish,cascnWrongDish;
	MyGdxGame game;
	MainMenun mainMenu;
	/**
	 * scheduleTime is the clock that selects the schedule step in runSchedule, and show() resets
	 * it to 0 each night.
	 */
	private float scheduleTime,nightEndWait;
	float timeStep;
	/**
	 * continueBlinkTime cycles through 0 to 1 s for the blink in drawNightEnd. mistakeTime counts
	 * the grace period after a wrong dish.
	 */
	private float continueBlinkTime,mistakeTime;
	BitmapFont font;
	/**
	 * Offset of a dish count from the lower-left corner of its button or slot, in camera units
	 * before scaling.
	 */
	private int fontX=12,fontY=45;
	public boolean gameOver;
	/**
	 * Size of one room button cell. It is used for the atlas cells along row 1024-63 and, scaled,
	 * for the on-screen buttons.
	 */
	int buttonWidth=85,buttonHeight=63;
	public boolean placePressed;
	/**
	 * Button rectangles in camera units: 0 opens the tray, 1 places a dish, 2 to 8 select the room
	 * with that number, 9 to 11 are the end-screen choices and 12 stops the music.
	 */
	private float[] buttonLeft,buttonBottom,buttonRight,buttonTop;
	float dishScale=0.65f;
	/**
	 * Tray rectangles: 0 to 3 are the dish slots, numbered like the dishes, and 4 closes the tray.
	 */
	private float[] dishesLeft,dishesBottom,dishesRight,dishesTop;
	/**
	 * Count per dish kind, indexed by chosenDish. moveDish decrements it when a dish lands.
	 */
	private int[] dishStock;
	/**
	 * Source rectangle of the placed dish, refreshed by pickPlacedDishRegion before each draw.
	 */
	int dishSrcLeft=943,dishSrcBottom=694,dishSrcRight=1022,dishSrcTop=803;
	/**
	 * State of the dish in flight: its offsets from the HUD icon and its current scale. moveDish
	 * resets all three to 0 on arrival.
	 */
	float dishMoveX,dishMoveY,movingDishScale;
	/**
	 * Selected dish kind, 0 to 3. judgeDish expects 1 for cascn, 0 for chamnpangen, 3 for vondkan
	 * and 2 for gobletn.
	 */
	int chosenDish;
	/**
	 * Length of all eight rectangle arrays. The touch loops scan every slot.
	 */
	private int buttonCount=25;
	/**
	 * Per-room data indexed by currentRoom and filled by moveDish when a dish lands: the end
	 * offset, the end scale and the point the flight started from.
	 */
	float[] placedMoveX,placedMoveY,placedDishScale,dishDropX,dishDropY;
	/**
	 * roomDish stores which dish kind lies in each room, and roomHasDish whether one does. A room
	 * takes at most one dish per night, because the place button needs roomHasDish to be false.
	 */
	private int[] roomDish;
	private boolean[] roomHasDish;

	/**
	 * Output of computeBumpPosition and centreDialog, read by the draw call that follows them.
	 */
	float personX, personY;
	public boolean dishMoving;
	/**
	 * roomLit selects the alternate room picture in render. fingerDown is true between touchDown
	 * and touchUp, and trayTapped restarts the tray highlight.
	 */
	boolean deathStarted,otherGamesChosen,roomLit,fingerDown,trayTapped,dialogShown,dialogYes,dialogNo,dialogAnswered, bumsndnPlayed,trayOpen;
	private boolean nightEnded;
	/**
	 * Static, so it outlives this screen. In this file it is cleared only when show() starts a new
	 * game.
	 */
	static boolean hintDone;
	/**
	 * hintTime drives the hint animation in render. scaleX and scaleY are the scales applied by
	 * drawRotatedDan and drawRotatedDan2.
	 */
	float hintTime,scaleX=1,scaleY=1,scaleSpeed=0.5f,hintScale=1.5f,hintShift;
	/**
	 * Size of the 3:2 play window inside the camera, set by fitWindow.
	 */
	float windowWidth,windowHeight,highlightTime;
	public OrthographicCamera cam;
	Cascn cascn;
	Vondkan vondkan;
	Chamnpangen chamnpangen;
	Gobletn gobletn;
	/**
	 * Offsets of the play window inside the camera. At least one of them is 0, and both are 0 for
	 * an exact 3:2 screen.
	 */
	float shiftWindowX,shiftWindowY;
	/**
	 * Once-only guards for sounds, which loadSounds clears each show().
	 */
	boolean drinkfonPlayed,chimegobletnPlayed,creakfonPlayed,dronpfonPlayed,flowsndPlayed;
	public Texture pingPongTexture,deathTexture;
	public Sound drinkfon,chimegobletn,crySound,gobletCrySound,flowsnd,bulbulfon,creakfon;
	public Sound dronpfon,bumsndn;//sounds
	/**
	 * Seconds since dronpfon last played. It repeats every 5 s while no death has started.
	 */
	float dronpfonTime;
	/**
	 * Screen pixels per camera unit, screenHeight/533. Because CAMERA_WIDTH follows the screen
	 * aspect, the same factor holds horizontally; a screen 1080 pixels high gives 2.026.
	 */
	float touchScale;
	/**
	 * mistaken is set at most once per night by judgeDish on a wrong dish. musicRaised tracks the
	 * room 2 volume boost.
	 */
	boolean mistaken,backPressed,cryPlayed,musicRaised;
	double aspectRatio;
	/**
	 * currentRoom takes only the values 2 to 8 in this file and starts at 3. inLeft to inTop are a
	 * scratch source rectangle shared by the bump and dialog draws.
	 */
	int currentRoom,inLeft,inRight,inBottom,inTop;
	/**
	 * Set each frame by render for rooms whose picture is wider than the window and pans.
	 */
	boolean roomPans;

	/**
	 * Fits a 3:2 play window into the camera and records the screen size. show() calls it before
	 * building the camera, the buttons and the characters, which all read its results.
	 */
	public void fitWindow()
	{
		// Camera units are square: the height is fixed and the width follows the screen. For
		// 1920x1080, CAMERA_WIDTH is 1920·533/1080 = 947.56 and aspectRatio is 1.778.
		CAMERA_WIDTH=Gdx.graphics.getWidth()*CAMERA_HEIGHT/Gdx.graphics.getHeight();
		aspectRatio=CAMERA_WIDTH/(double)CAMERA_HEIGHT;
		// The play window is always 3:2. A wider screen gets side bars, with 1920x1080 giving
		// windowWidth 799.5 and shiftWindowX 74.03.
		if(aspectRatio>1.5)
		{
			windowWidth=CAMERA_HEIGHT*1.5f;
			windowHeight=CAMERA_HEIGHT;
			shiftWindowX=(CAMERA_WIDTH-windowWidth)/2f;
			shiftWindowY=0;
		}
		else if(aspectRatio<1.5)
		{
			// A narrower screen gets top and bottom bars. Example: 1024x768 gives CAMERA_WIDTH
			// 710.67, windowHeight 473.78 and shiftWindowY 29.61.
			windowWidth=CAMERA_WIDTH;
			windowHeight=CAMERA_WIDTH*2/3f;
			shiftWindowX=0;
			shiftWindowY=(CAMERA_HEIGHT-windowHeight)/2f;
		}
		else
		{
			// Only an exact 3:2 ratio reaches here, and the window then fills the whole camera.
			windowWidth=CAMERA_WIDTH;
			windowHeight=CAMERA_HEIGHT;
			shiftWindowX=0;
			shiftWindowY=0;
		}
		// createButtons reads screenHeight for touchScale, so this method must run before it.
		screenWidth=Gdx.graphics.getWidth();
		screenHeight=Gdx.graphics.getHeight();
		// The tray starts closed on every show().
		trayOpen=false;
	}
	/**
	 * Keeps the game and menu references and opens the preferences. All loading is left to show(),
	 * which may run many times on one instance.
	 */
	public Levelsn(MyGdxGame game, MainMenun mainMenu)
	{
		this.game=game;
		this.mainMenu=mainMenu;
		prefs=Gdx.app.getPreferences("CASKN2");
	}
	private void loadNight()
	{
		// Preferences.getInteger returns 0 for a missing key, which the next line turns into night
		// 1 on a first run.
		nightNumber=prefs.getInteger("nightsn");
		if(nightNumber==0)nightNumber=1;
	}
	/**
	 * Both callers sit inside runSchedule's !deathStarted block, and this method sets
	 * deathStarted, so it runs at most once per night.
	 */
	public void disposeRooms()
	{
		// deathStarted is set first so that runSchedule stops its night schedule and touchButton
		// stops room changes. currentRoom therefore stays the same until applyEndChoice disposes the
		// texture this method leaves alive.
		deathStarted=true;
		// Each branch keeps only the background that drawRoom() and drawLitRoom() draw for the current room: 2
		// pingPongTexture, 3 hallTexture, 4 bathtubTexture, 5 toiletTexture, 6 changingRoomTexture, 7 and 8 dancersTexture.
		// applyEndChoice later disposes exactly that one texture per room. bathtubTexture is never disposed
		// here because drawButton draws all HUD buttons from it.
		if(currentRoom==2)
		{
			toiletTexture.dispose();
			hallTexture.dispose();
			dancersTexture.dispose();
			changingRoomTexture.dispose();
			charactersTexture.dispose();
		}
		else if(currentRoom==3)
		{	toiletTexture.dispose();
			dancersTexture.dispose();
			pingPongTexture.dispose();
			changingRoomTexture.dispose();
			charactersTexture.dispose();
		}
		else if(currentRoom==4)
		{	toiletTexture.dispose();
			hallTexture.dispose();
			dancersTexture.dispose();
			pingPongTexture.dispose();
			changingRoomTexture.dispose();
			charactersTexture.dispose();
		}
		else if(currentRoom==5)
		{
			hallTexture.dispose();
			dancersTexture.dispose();
			pingPongTexture.dispose();
			changingRoomTexture.dispose();
			charactersTexture.dispose();
		}
		else if(currentRoom==6)
		{	toiletTexture.dispose();
			hallTexture.dispose();
			dancersTexture.dispose();
			pingPongTexture.dispose();
			charactersTexture.dispose();
		}
		else if(currentRoom==7)
		{	toiletTexture.dispose();
			hallTexture.dispose();
			pingPongTexture.dispose();
			changingRoomTexture.dispose();
			charactersTexture.dispose();
		}
		else if(currentRoom==8)
		{	toiletTexture.dispose();
			hallTexture.dispose();
			pingPongTexture.dispose();
			changingRoomTexture.dispose();
			charactersTexture.dispose();
		}

		// At most one death picture is loaded. The first character with dead set wins, in this
		// order.
		if(cascn.dead)
		{	deathTexture=new Texture(Gdx.files.internal("images/diecascn.png"));
		}
		else if(vondkan.dead)
		{	deathTexture=new Texture(Gdx.files.internal("images/dievondkan.png"));
		}
		else if(chamnpangen.dead)
		{	deathTexture=new Texture(Gdx.files.internal("images/diechampagnen.png"));
		}
		else if(gobletn.dead)
		{	deathTexture=new Texture(Gdx.files.internal("images/diegobletn.png"));
		}
		// charactersTexture was just disposed, so every HUD draw reached while deathStarted is set takes its
		// pieces from gameOverTexture instead, and drawButton3 skips its toiletTexture piece. See drawHud and the
		// mistaken banner in render.
		if(MainMenun.english)gameOverTexture=new Texture(Gdx.files.internal("images/game_ovenrn.png"));
		else gameOverTexture=new Texture(Gdx.files.internal("images/game_ovenrnru.png"));
		// fireTexture stays null until this line, and animateBump draws from it.
		fireTexture=new Texture(Gdx.files.internal("images/ogon.png"));
	}
	/**
	 * Called when the screen becomes current, and also directly by applyEndChoice to start the
	 * next night. It resets all per-night state, reloads textures, sounds, buttons and characters,
	 * and makes this screen the input processor.
	 */
	@Override
	public void show()
	{   fireTime=1;fireScale=1;fadeAlpha=1;deathAnimStarted=false;mistakeAlpha=1;
		dialogYes=false;dialogNo=false;dialogShown=false;dialogAnswered=false;		// Инициализация переменных

		// A new game saves night 1 and clears the static hintDone so the hint shows again.
		// Otherwise the saved night is loaded.
		if(!MainMenun.newGame)loadNight();else
		{prefs.putInteger("nightsn",1);prefs.flush();
			nightNumber=1;hintDone=false;
		}
		// Every choice, death and mistake flag is cleared here, because applyEndChoice calls
		// show() on the same instance to start the next night.
		otherGamesChosen=false; continueChosen=false; newGameChosen=false; choiceMade=false;
		gameTime=0; timeSinceDeath=0; mistaken=false;
		chamnpangenWrongDish=false;vondkanWrongDish=false;gobletnWrongDish=false;cascnWrongDish=false;
		mistakeTime=0;scheduleTime=0;nightEndWait=0;firstFrameDone=false;
		fitWindow();touchReady=false;backPressed=false;
		// A new batch and font are created each time. applyEndChoice disposes the previous ones
		// before calling show() again.
		spriteBatch=new SpriteBatch();
		font = new BitmapFont(Gdx.files.internal("data/verdana39.fnt"), false);
        font.setColor(1f, 1f, 1f, 1f);font.getData().setScale(1.05f);

        // One dish of each of the four kinds. chosenDish indexes this array and stays between 0
        // and 3.
        dishStock=new int[15];//Количество тарелок
		dishStock[0]=1;dishStock[1]=1;dishStock[2]=1;dishStock[3]=1;

		// The viewport is CAMERA_WIDTH x 533 camera units, so fitWindow must run before this
		// line.
		cam = new OrthographicCamera(CAMERA_WIDTH,CAMERA_HEIGHT);	//the first variable sets width of the viewport in pixels.
// Устанавливаем камеру в центр
		SetCamera(CAMERA_WIDTH /2f,CAMERA_HEIGHT /2f); 
		
		// Every night starts in room 3. All four characters sit there during the 25 s opening, and
		// judgeDish and the place button do nothing there.
		loadTextures();createButtons();loadSounds();currentRoom=3;
		angle=0;
// Инициализация персонажей

		cascn=new Cascn(this,spriteBatch,CAMERA_WIDTH,CAMERA_HEIGHT,windowWidth,windowHeight,shiftWindowX,shiftWindowY);
		vondkan=new Vondkan(this,spriteBatch,CAMERA_WIDTH,CAMERA_HEIGHT,windowWidth,windowHeight,shiftWindowX,shiftWindowY);
		gobletn=new Gobletn(this,spriteBatch,CAMERA_WIDTH,CAMERA_HEIGHT,windowWidth,windowHeight,shiftWindowX,shiftWindowY);
		chamnpangen=new Chamnpangen(this,spriteBatch,CAMERA_WIDTH,CAMERA_HEIGHT,windowWidth,windowHeight,shiftWindowX,shiftWindowY);
        continueBlinkTime=0;placePressed=false;dishMoving=false;

		// New per-room arrays clear every dish placed during the previous night. Size 15 covers
		// room numbers 2 to 8.
		roomHasDish=new boolean[15];
		placedMoveX=new float[15];placedMoveY=new float[15];placedDishScale=new float[15];
		roomDish=new int[15];
		dishDropX=new float[15];dishDropY=new float[15];
		deathStarted=false; gameOver=false; nightEnded=false;
		// The starting selection is dish 1.
		chosenDish=1; scaleSpeed=1.5f; scaleX=1; scaleY=1;
		// Catching Back sends it to keyDown and keyUp instead of the default handling.
		buttonsActive=true; Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);roomLit=false;fingerDown=false;
	}
	/**
	 * update() recomputes cam.combined, which render hands to the batch right after.
	 */
	public void SetCamera(float x, float y)// Установим центр камеры в точку (x, y)
	{
		cam.position.set(x, y, 0);
		cam.update();}
	/**
	 * Loads the seven textures every night needs and nulls the optional ones, so the null checks
	 * in applyEndChoice and dispose know what was loaded.
	 */
	private void loadTextures()
	{
		bathtubTexture=new Texture(Gdx.files.internal("images/levelsfon1.png"));
		toiletTexture=new Texture(Gdx.files.internal("images/levelsfon2.png"));
		hallTexture=new Texture(Gdx.files.internal("images/hallfon.png"));
		dancersTexture=new Texture(Gdx.files.internal("images/dancersfon.png"));
		pingPongTexture=new Texture(Gdx.files.internal("images/pinpongfon.png"));
		changingRoomTexture=new Texture(Gdx.files.internal("images/changingnroomn.png"));
		charactersTexture=new Texture(Gdx.files.internal("images/persnstaticn.png"));
		nightEndTexture=null;
		gameOverTexture=null;   deathTexture=null;fireTexture=null;
	}
	/**
	 * Draws the four-frame fireTexture effect over the game-over room, then the end dialog. render
	 * calls it each frame while gameOver is set.
	 */
	private void animateBump(float delta) {
		fireTime += delta;
		// fireScale grows by 15 per second until it reaches 2.85, then by 5 per second. Starting
		// from 1, the fast phase lasts about (2.85-1)/15 = 0.12 s.
		fireScale = (fireScale < 2.85f) ? fireScale + 15 * delta : fireScale + 5 * delta;

		// Four frames of bumpStep (0.065 s) each are counted from timeBefore. After that the last
		// frame fades out over 2 s.
		if (fireTime < timeBefore + bumpStep)
		{
			inLeft = 856;
			inRight = 1024;
			inBottom = 632;
			inTop = 791;
			spriteBatch.setColor(1, 1, 1, 1);
			// The centre is the camera's horizontal middle, and computeBumpPosition adds
			// roomOffsetX to it.
			computeBumpPosition(CAMERA_WIDTH / 2f, inRight, inLeft, inTop, inBottom);
			drawBump(personX, personY, inLeft, inBottom, inRight, inTop);
		}
		else if (fireTime < timeBefore + bumpStep * 2)
		{
			inLeft = 741;
			inRight = 975;
			inBottom = 791;
			inTop = 1024;
			spriteBatch.setColor(1, 1, 1, 1);
			computeBumpPosition(CAMERA_WIDTH / 2f, inRight, inLeft, inTop, inBottom);
			drawBump(personX, personY, inLeft, inBottom, inRight, inTop);
		}
		else if (fireTime < timeBefore + bumpStep * 3) {
			inLeft = 426;
			inRight = 741;
			inBottom = 708;
			inTop = 1024;
			spriteBatch.setColor(1, 1, 1, 1);
			computeBumpPosition(CAMERA_WIDTH / 2f, inRight, inLeft, inTop, inBottom);
			drawBump(personX, personY, inLeft, inBottom, inRight, inTop);
		} else if (fireTime < timeBefore + bumpStep * 4) {
			inLeft = 0;
			inRight = 413;
			inBottom = 603;
			inTop = 1024;
			spriteBatch.setColor(1, 1, 1, 1);
			computeBumpPosition(CAMERA_WIDTH / 2f, inRight, inLeft, inTop, inBottom);
			drawBump(personX, personY, inLeft, inBottom, inRight, inTop);
		} else
		{
			inLeft = 0;
			inRight = 413;
			inBottom = 603;
			inTop = 1024;
			fadeAlpha -= delta / 2f;
			fadeAlpha = (fadeAlpha < 0) ? 0 : fadeAlpha;
			spriteBatch.setColor(1, 1, 1, fadeAlpha);
			computeBumpPosition(CAMERA_WIDTH / 2f, inRight, inLeft, inTop, inBottom);
			// Once alpha reaches 0 the draw is skipped, but personX and personY are still updated.
			if (fadeAlpha > 0) {
				drawBump(personX, personY, inLeft, inBottom, inRight, inTop);
			}
		}
		// The colour is opaque again, so the dialog and later draws are not faded.
		spriteBatch.setColor(1, 1, 1, 1);
		drawDialog(gameOverTexture);
	}
	/**
	 * The drawn size is fireScale times the source size, scaled to the window. Frame 1 (168x159)
	 * at fireScale 2 and windowHeight 533 covers 336x318 units.
	 */
	public void drawBump(float xBegin, float yBegin,int srcStartX, int srcStartY, int srcEndX, int srcEndY) {
		// Source y is srcStartY-512, so the frame rectangles in animateBump are written 512 rows above
		// where they are read in fireTexture.
		spriteBatch.draw(fireTexture, xBegin, yBegin, fireScale * (srcEndX - srcStartX) * windowHeight / CAMERA_HEIGHT, fireScale * (srcEndY - srcStartY) * windowHeight / CAMERA_HEIGHT, srcStartX, srcStartY - 512, srcEndX - srcStartX, srcEndY - srcStartY, false, false);
	}
	/**
	 * Each axis takes its end before its start, and the calls in animateBump pass inRight, inLeft,
	 * inTop, inBottom to match. Example: frame 1 at fireScale 2, windowHeight 533 and camera width
	 * 800 gives personX = 400 - 168 = 232, plus roomOffsetX.
	 */
	private void computeBumpPosition(float middleX, int srcEndX, int srcStartX, int srcEndY, int srcStartY){
		// The scaled frame is centred on middleX, which follows the room pan, and on the camera's
		// vertical middle.
		personX = middleX - fireScale * (srcEndX - srcStartX)*windowHeight/(2 * CAMERA_HEIGHT) + roomOffsetX;
		personY = CAMERA_HEIGHT/2f - fireScale * (srcEndY - srcStartY)*windowHeight/(2 * CAMERA_HEIGHT);
    }
	/**
	 * Uses the same centring as computeBumpPosition, without fireScale or roomOffsetX, so the
	 * dialog holds still while the room pans. The 648x245 region at windowHeight 533 and camera
	 * width 800 lands at x 76, y 144.
	 */
	private void centreDialog(float middleX, int srcEndX, int srcStartX, int srcEndY, int srcStartY){
		personX = middleX - (srcEndX - srcStartX)*windowHeight/(2 * CAMERA_HEIGHT);
		personY = CAMERA_HEIGHT/2f - (srcEndY - srcStartY)*windowHeight/(2 * CAMERA_HEIGHT);
    }
	/**
	 * Draws a source region at its atlas size, scaled by windowHeight/CAMERA_HEIGHT.
	 */
	public void drawDialogRegion(Texture texture, float xBegin, float yBegin,int srcStartX, int srcStartY, int srcEndX, int srcEndY) {
		spriteBatch.draw(texture, xBegin, yBegin, (srcEndX - srcStartX) * windowHeight / CAMERA_HEIGHT, (srcEndY - srcStartY) * windowHeight / CAMERA_HEIGHT, srcStartX, srcStartY, srcEndX - srcStartX, srcEndY - srcStartY, false, false);
	}
	
	/**
	 * Draws only while dialogShown is set and some end choice has been made. animateBump and
	 * drawNightEnd both call it with their own textures.
	 */
	public void drawDialog(Texture texture)
	{if(dialogShown&&(otherGamesChosen||continueChosen||newGameChosen))
		{inLeft=356;inRight=1004;inBottom=714;inTop=959;
		centreDialog(CAMERA_WIDTH /2f, inRight, inLeft, inTop, inBottom);
		drawDialogRegion(texture, personX, personY, inLeft, inBottom, inRight, inTop);}
	}
	/**
	 * Once another screen is set, touches and keys stop reaching this one.
	 */
	@Override
	public void hide() {	Gdx.input.setInputProcessor(null);	}
	public void setSize(int w, int h)	{}
	/**
	 * Nothing is recomputed here. The layout is rebuilt only by fitWindow in show(), so a size
	 * change during a night keeps the old geometry.
	 */
	@Override
	public void resize(int width, int height)	{ 	setSize(width,height);	}
	//=========================================================SOUNDS================================
	public void loadSounds()
	{	roomLit=false;deathTime=0;
		
		// Every sound is created anew on each show(), and applyEndChoice disposes them all before
		// the next one. The played flags are reset alongside.
		cryPlayed=false;
		crySound= Gdx.audio.newSound(Gdx.files.internal("an1.mp3"));
		gobletCrySound=Gdx.audio.newSound(Gdx.files.internal("angobletn.mp3"));
		
		bumsndnPlayed=false;bumsndn=Gdx.audio.newSound(Gdx.files.internal("bumsndn.mp3"));
		
		flowsndPlayed=false;flowsnd=Gdx.audio.newSound(Gdx.files.internal("flowsnd.mp3"));
		
		bulbulfon=Gdx.audio.newSound(Gdx.files.internal("bulbulfon.mp3"));
		
		chimegobletnPlayed=false;
		chimegobletn=Gdx.audio.newSound(Gdx.files.internal("chimegobletn.mp3"));
		
		creakfonPlayed=false;creakfon=Gdx.audio.newSound(Gdx.files.internal("creakfon.mp3"));
		
		drinkfonPlayed=false;
		if(!MainMenun.english)drinkfon=Gdx.audio.newSound(Gdx.files.internal("drinkfon.mp3"));
		else drinkfon=Gdx.audio.newSound(Gdx.files.internal("drinkfonen.mp3"));
		
		dronpfonPlayed=false;
		dronpfon=Gdx.audio.newSound(Gdx.files.internal("dronpfon.mp3"));dronpfonTime=0;

		musicRaised=false;
	}
	/**
	 * touchUp runs this once an end choice is made. It advances or resets the night, frees every
	 * resource the night used, then leaves for another screen or calls show() to start again on
	 * this instance.
	 */
	public  void  applyEndChoice()
	{
		if(!dialogAnswered)dialogShown=prefs.getBoolean("andron",true);
		else dialogShown=false;
		// dialogShown is false at this point, so the else branch below is the one that runs.
		dialogShown=false;dialogAnswered=true;
		if(dialogShown&&!dialogNo)	{dialogAnswered=true; }
		else
		{
			// Only a finished night below 5 is saved, so finishing night 2 stores 3. Any other
			// path raises nightNumber in memory only, capped at 6. show() then reloads the stored value
			// through loadNight unless MainMenun.newGame is set.
			if(nightEnded&&nightNumber<5){nightNumber++;MainMenun.newGame=false;prefs.putInteger("nightsn",nightNumber);prefs.flush();}
			else {nightNumber++;if(nightNumber>6)nightNumber=6;}

			// Textures that are loaded only after a death or at the end of the night are freed if
			// present.
			if(gameOverTexture!=null)gameOverTexture.dispose();if(deathTexture!=null)deathTexture.dispose();if(fireTexture!=null)fireTexture.dispose();if(nightEndTexture!=null)nightEndTexture.dispose();
			// A night that ended without a death never ran disposeRooms, so all its textures go
			// here. Otherwise only the one disposeRooms left for the current room is still alive.
			if(!deathStarted){toiletTexture.dispose();hallTexture.dispose();dancersTexture.dispose();pingPongTexture.dispose();changingRoomTexture.dispose();charactersTexture.dispose();}
			else if(currentRoom==2)
			{pingPongTexture.dispose();
			}
			else if(currentRoom==3)
			{hallTexture.dispose();
			}
			else if(currentRoom==4)
			{
			}
			else if(currentRoom==5)
			{toiletTexture.dispose();
			}
			else if(currentRoom==6)
			{changingRoomTexture.dispose();
			}
			else if(currentRoom==7||currentRoom==8)
			{dancersTexture.dispose();
			}
			// These are freed on every path, so nothing in this screen may be drawn again until
			// show() reloads it.
			bathtubTexture.dispose();crySound.dispose();gobletCrySound.dispose();bulbulfon.dispose();chimegobletn.dispose();creakfon.dispose();
			drinkfon.dispose();dronpfon.dispose();bumsndn.dispose();flowsnd.dispose();spriteBatch.dispose();font.dispose();
			// Other games resets the saved night after a game over or after night 5. Continue past
			// night 5 resets to night 1 and returns to the main menu; otherwise show() plays the
			// next night. Example: finishing night 5 skips the save, nightNumber becomes 6, and
			// the menu is shown. New game after a game over calls show() with newGame set, which
			// restarts at night 1.
			if(otherGamesChosen)
			{if(gameOver||nightNumber>5)
				{prefs.putInteger("nightsn",1);prefs.flush();nightNumber=1;}game.setScreen(game.otherGames);
				if(game.music.isPlaying())game.music.stop();if(game.backgroundMusic.isPlaying())game.backgroundMusic.stop();
			}
			else if(continueChosen)
			{if(nightNumber>5){prefs.putInteger("nightsn",1);prefs.flush();nightNumber=1;game.setScreen(game.mainMenu);}
				else show();
			}
			else
			if(newGameChosen&&gameOver)
			{MainMenun.newGame=true;MainMenun.storyMuted=false;show();
			}
			// This ad check runs after every branch, including those that restarted the night
			// through show().
			if(game.launcher.canShowUnityAds())game.launcher.showAdMob(true);
		}
	}
	/**
	 * Takes destination corners and source corners rather than sizes.
	 */
	public void drawCharacter(Texture texture, float xBegin, float yBegin, float xEnd, float yEnd,int srcStartX, int srcStartY, int srcEndX, int srcEndY)
	{
		spriteBatch.draw(texture, xBegin, yBegin, xEnd-xBegin, yEnd-yBegin, srcStartX, srcStartY, srcEndX-srcStartX, srcEndY-srcStartY, false, false);
	}

	/**
	 * judgeDish sets a WrongDish flag only while mistaken is false, and nothing before show()
	 * clears mistaken, so at most one of these flags is set per night.
	 */
	private void killWrongDishCharacter()
	{
		// Only one character is turned dead per call, and the dead guard keeps disposeRooms
		// from running twice for it.
		if(chamnpangenWrongDish&&!chamnpangen.dead){chamnpangen.dead=true;disposeRooms();}
		else if(cascnWrongDish&&!cascn.dead){cascn.dead=true;disposeRooms();}
		else if(vondkanWrongDish&&!vondkan.dead){vondkan.dead=true;disposeRooms();}
		else if(gobletnWrongDish&&!gobletn.dead){gobletn.dead=true;disposeRooms();}
	}

	/**
	 * Runs first in render. It handles music, then, until a death has started, the ambient sounds,
	 * the schedule for the current night and the wrong-dish grace period.
	 */
	private void runSchedule(float delta)
	{
		// Only on the first frame (firstFrameDone false): the main track starts unless muted, and backgroundMusic
		// is stopped, or started instead when muted.
		if(!firstFrameDone){if(!game.music.isPlaying()&&Settingsn.musicOn&&!MainMenun.storyMuted)game.music.play();
			if(Settingsn.musicOn){if(game.backgroundMusic.isPlaying()){game.backgroundMusic.setVolume(0.25f);game.backgroundMusic.stop();}
				if(MainMenun.storyMuted&&!game.backgroundMusic.isPlaying())game.backgroundMusic.play();}
		}
		else {if(Settingsn.musicOn&&!game.music.isPlaying()&&!game.backgroundMusic.isPlaying()&&!deathStarted)game.backgroundMusic.play();}
		// scheduleTime keeps advancing after a death, but only the block below reads it.
		scheduleTime +=delta;
		if(!deathStarted)
		{
			// With sound on, dronpfon plays at 5 s, 10 s, 15 s and so on while no death has
			// started.
			dronpfonTime+=delta;
			if(dronpfonTime<5){}
			else {if(Settingsn.soundOn)dronpfon.play();dronpfonTime=0;}

			// creakfon plays once on entering room 7 or 8. Any other room clears the flag, so
			// coming back plays it again.
			if(currentRoom==7||currentRoom==8){if(!creakfonPlayed){if(Settingsn.soundOn)creakfon.play();creakfonPlayed=true;}}else creakfonPlayed=false;
			// Room 2 raises backgroundMusic to 0.95 volume, and leaving it drops the volume back to 0.25.
			if(currentRoom==2){if(!musicRaised&&firstFrameDone){if(game.backgroundMusic.isPlaying())game.backgroundMusic.setVolume(0.95f);musicRaised=true;}}
			else {if(musicRaised&&firstFrameDone){if(game.backgroundMusic.isPlaying())game.backgroundMusic.setVolume(0.25f);musicRaised=false;}}

			// Each night runs on scheduleTime in 25 s steps after a 25 s opening where all four sit in
			// room 3. Night 1 example: cascn is judged from 175 s to 200 s, and chamnpangen from
			// 225 s on. Nights 2 to 4 end their schedule at 200 s, nights 1 and 5 at 225 s.
			if(nightNumber==1) {
				float openingTime = 25;
				nightInterval = 25;
				if (scheduleTime < openingTime) {
					// The arguments are the rooms for cascn, chamnpangen, vondkan and gobletn, in
					// that order.
					placeCharacters(3, 3, 3, 3, 5);
				} else if (scheduleTime < nightInterval * 1 + openingTime) {
					placeCharacters(3, 4, 3, 7, 5);
				} else if (scheduleTime < nightInterval * 2 + openingTime) {
					placeCharacters(2, 4, 5, 8, 5);
				} else if (scheduleTime < nightInterval * 3 + openingTime) {
					placeCharacters(5, 4, 2, 6, 5);
				} else if (scheduleTime < nightInterval * 4 + openingTime) {
					placeCharacters(6, 4, 5, 3, 5);
				} else if (scheduleTime < nightInterval * 5 + openingTime) {
					placeCharacters(7, 4, 6, 3, 5);
				} else if (scheduleTime < nightInterval * 6 + openingTime) {
					placeCharacters(8, 4, 7, 3, 5);
				} else if (scheduleTime < nightInterval * 7 + openingTime) {
					// When this phase begins, the character must already be saved or it dies.
					// disposeRooms sets deathStarted, which skips this whole block on the next frame,
					// so the death fires only once.
					if(!cascn.saved){cascn.dead=true;disposeRooms();}else placeCharacters(25, 4, 5, 3, 5);
				} else if (scheduleTime < nightInterval * 8 + openingTime) {
					// Room 25 is passed only for characters whose deadline check has already
					// passed. They are saved by then, so placeCharacters leaves them where they
					// were, and no room button leads to 25.
					placeCharacters(25, 8, 6, 2, 5);
				} else {
					// After the last step the final deadline is checked on every frame, and
					// endNight runs only while that character is saved.
					if(!chamnpangen.saved){chamnpangen.dead=true;disposeRooms();}else endNight(delta);
				}
			}
			else if(nightNumber==2){float openingTime=25;nightInterval=25;
				// Night 2: gobletn is judged at 125 s, vondkan at 150 s and chamnpangen from 200
				// s.
				if(scheduleTime<openingTime){placeCharacters(3,3,3,3,5);}
				else if(scheduleTime<nightInterval*1+openingTime){placeCharacters(2,3,5,8,5);}
				else if(scheduleTime<nightInterval*2+openingTime){placeCharacters(3,4,5,8,5);}
				else if(scheduleTime<nightInterval*3+openingTime){placeCharacters(2,4,5,6,5);}
				else if(scheduleTime<nightInterval*4+openingTime){placeCharacters(7,4,5,6,5);}
				else if(scheduleTime<nightInterval*5+openingTime){if(!gobletn.saved){gobletn.dead=true;disposeRooms();}else placeCharacters(3,2,5,25,5);}
				else if(scheduleTime<nightInterval*6+openingTime){if(!vondkan.saved){vondkan.dead=true;disposeRooms();}else placeCharacters(2,4,25,25,5);}
				else if(scheduleTime<nightInterval*7+openingTime){placeCharacters(8,4,25,25,5);}
				else{if(!chamnpangen.saved){chamnpangen.dead=true;disposeRooms();}else endNight(delta);}
			}
			else if(nightNumber==3){float openingTime=25;nightInterval=25;
				// Night 3: cascn is judged at 50 s, chamnpangen at 125 s, gobletn at 150 s and
				// vondkan from 200 s.
				if(scheduleTime<openingTime){placeCharacters(3,3,3,3,5);}
				else if(scheduleTime<nightInterval*1+openingTime){placeCharacters(2,3,3,3,5);}
				else if(scheduleTime<nightInterval*2+openingTime){if(!cascn.saved){cascn.dead=true;disposeRooms();}else placeCharacters(25,4,5,6,5);}
				else if(scheduleTime<nightInterval*3+openingTime){placeCharacters(25,4,2,6,5);}
				else if(scheduleTime<nightInterval*4+openingTime){placeCharacters(25,4,8,6,5);}
				else if(scheduleTime<nightInterval*5+openingTime){if(!chamnpangen.saved){chamnpangen.dead=true;disposeRooms();}else placeCharacters(25,25,5,6,5);}
				else if(scheduleTime<nightInterval*6+openingTime){if(!gobletn.saved){gobletn.dead=true;disposeRooms();}else placeCharacters(25,25,8,25,5);}
				else if(scheduleTime<nightInterval*7+openingTime){placeCharacters(25,25,8,25,5);}
				else{if(!vondkan.saved){vondkan.dead=true;disposeRooms();}else endNight(delta);}
			}
			else if(nightNumber==4){float openingTime=25;nightInterval=25;
				// Night 4 repeats night 2, except that gobletn sits in room 6 instead of 8 during
				// the first two steps after the opening.
				if(scheduleTime<openingTime){placeCharacters(3,3,3,3,5);}
				else if(scheduleTime<nightInterval*1+openingTime){placeCharacters(2,3,5,6,5);}
				else if(scheduleTime<nightInterval*2+openingTime){placeCharacters(3,4,5,6,5);}
				else if(scheduleTime<nightInterval*3+openingTime){placeCharacters(2,4,5,6,5);}
				else if(scheduleTime<nightInterval*4+openingTime){placeCharacters(7,4,5,6,5);}
				else if(scheduleTime<nightInterval*5+openingTime){if(!gobletn.saved){gobletn.dead=true;disposeRooms();}else placeCharacters(3,2,5,25,5);}
				else if(scheduleTime<nightInterval*6+openingTime){if(!vondkan.saved){vondkan.dead=true;disposeRooms();}else placeCharacters(2,4,25,25,5);}
				else if(scheduleTime<nightInterval*7+openingTime){placeCharacters(8,4,25,25,5);}
				else{if(!chamnpangen.saved){chamnpangen.dead=true;disposeRooms();}else endNight(delta);}
			}
			else if(nightNumber==5){float openingTime=25;nightInterval=25;
				// Night 5 keeps cascn in room 3 for the first 125 s. chamnpangen is judged at 125
				// s, gobletn at 150 s, vondkan at 200 s and cascn from 225 s.
				if(scheduleTime<openingTime){placeCharacters(3,3,3,3,5);}
				else if(scheduleTime<nightInterval*1+openingTime){placeCharacters(3,4,5,6,5);}
				else if(scheduleTime<nightInterval*2+openingTime){placeCharacters(3,7,6,4,5);}
				else if(scheduleTime<nightInterval*3+openingTime){placeCharacters(3,5,4,6,5);}
				else if(scheduleTime<nightInterval*4+openingTime){placeCharacters(3,4,6,5,5);}
				else if(scheduleTime<nightInterval*5+openingTime){if(!chamnpangen.saved){chamnpangen.dead=true;disposeRooms();}else placeCharacters(4,25,5,6,5);}
				else if(scheduleTime<nightInterval*6+openingTime){if(!gobletn.saved){gobletn.dead=true;disposeRooms();}else placeCharacters(4,25,5,25,5);}
				else if(scheduleTime<nightInterval*7+openingTime){placeCharacters(4,25,5,25,5);}
				else if(scheduleTime<nightInterval*8+openingTime){if(!vondkan.saved){vondkan.dead=true;disposeRooms();}else placeCharacters(4,25,25,25,5);}
				else{if(!cascn.saved){cascn.dead=true;disposeRooms();}else endNight(delta);}
			}

			// mistaken gives a 2 s grace period before killWrongDishCharacter marks the death.
			if(mistaken){mistakeTime+=delta;}if (mistaken&&mistakeTime>2){killWrongDishCharacter();}
		}
	}
	private void endNight(float delta) {nightEndWait+=delta;
		// 235 s is 5 × 47 s. The clock in drawHud shows 0:0 to 0:4 AM, one step per 47 s, so the end
		// screen appears where the clock would reach 5. On nights that finish their schedule at
		// 200 s, endNight waits here until then.
		if(!nightEnded){if(gameTime>235){
			// The night-end view plays backgroundMusic at full volume.
			game.backgroundMusic.setVolume(1.0f);
			// applyEndChoice disposes this texture.
			if(MainMenun.english)nightEndTexture=new Texture(Gdx.files.internal("images/nightend.png"));
			else nightEndTexture=new Texture(Gdx.files.internal("images/nightendru.png"));
			// From the next frame, render draws drawNightEnd and touchDown sends touches to
			// touchEndButton.
			nightEnded=true;
		}
		}
	}
	/**
	 * touchButton calls this when a dish starts to fly. The first character, in the order below,
	 * that stands in the current room outside room 3 is judged against chosenDish; if none stands
	 * there, the dish is placed with no effect. Example: with vondkan in room 5, dish 3 sets
	 * leaving and saved, while dish 1 sets vondkanWrongDish and mistaken. The first judgement
	 * clears buttonsActive.
	 */
	private void judgeDish()
	{
		if(cascn.room==currentRoom&&cascn.room!=3)
		{if(chosenDish==1){if(!cascn.saved){buttonsActive=false;cascn.leaving=true;}
			// saved is set again on a repeat, but leaving and the button lock happen only the
			// first time.
			cascn.saved=true;
		}
		else {if(!mistaken){buttonsActive=false;cascnWrongDish=true;mistaken=true;}}
		}
		else if(chamnpangen.room==currentRoom&&chamnpangen.room!=3)
		{if(chosenDish==0){if(!chamnpangen.saved){buttonsActive=false;chamnpangen.leaving=true;}
			chamnpangen.saved=true;
		}
		else {if(!mistaken){buttonsActive=false;chamnpangenWrongDish=true;mistaken=true;}}
		}

		else if(vondkan.room==currentRoom&&vondkan.room!=3)
		{if(chosenDish==3){if(!vondkan.saved){buttonsActive=false;vondkan.leaving=true;}
			vondkan.saved=true;}
		else {if(!mistaken){buttonsActive=false;vondkanWrongDish=true;mistaken=true;}}
		}

		else if(gobletn.room==currentRoom&&gobletn.room!=3)
		{if(chosenDish==2){if(!gobletn.saved){buttonsActive=false;gobletn.leaving=true;}
			gobletn.saved=true;}
		else{if(!mistaken){buttonsActive=false;gobletnWrongDish=true;mistaken=true;}}
		}
	}
	/**
	 * continueBlinkTime wraps every second, so the corner region shows during the second half of
	 * each second.
	 */
	private void drawNightEnd(Texture texture, float delta)
	{
		continueBlinkTime+=delta; if(continueBlinkTime>1)continueBlinkTime=0;

		// The 865x480 region is scaled to the full camera height and centred: 533·865/480 = 960.5
		// units wide, which is wider than an 800-unit camera.
		spriteBatch.draw(texture, CAMERA_WIDTH /2f-CAMERA_HEIGHT*865/480f /2f, 0, CAMERA_HEIGHT*865/480f , CAMERA_HEIGHT, 0, 0, 865, 480, false, false);
		drawEndButtons(nightEndTexture);
		// The corner region is drawn at the lower right of the play window, 146x70 scaled units.
		if(!(continueBlinkTime<0.5f))
			spriteBatch.draw(texture, shiftWindowX+windowWidth -windowHeight*146/CAMERA_HEIGHT , shiftWindowY, windowHeight *146/CAMERA_HEIGHT, windowHeight *70/CAMERA_HEIGHT, 878, 0, 146, 70, false, false);
		drawDialog(texture);
	}
	/**
	 * Draws end buttons 9 and 10, plus 11 only on game over. Each button switches to a second
	 * atlas row while its choice flag is set. The game-over and night-end views both use it, each
	 * with its own texture.
	 */
	private void drawEndButtons(Texture texture)
	{
		// backgroundMusic is restarted at full volume whenever it has stopped on these screens.
		if(!game.backgroundMusic.isPlaying())
		{game.backgroundMusic.play();game.backgroundMusic.setVolume(1.0f);}

		if (otherGamesChosen)drawTextureButton(texture, buttonLeft[9], buttonBottom[9],buttonRight[9], buttonTop[9],0,596,343,113);
		else drawTextureButton(texture, buttonLeft[9], buttonBottom[9],buttonRight[9], buttonTop[9],0,480,343,113);
		if (continueChosen)drawTextureButton(texture, buttonLeft[10], buttonBottom[10],buttonRight[10], buttonTop[10],531,596,343,113);
		else drawTextureButton(texture, buttonLeft[10], buttonBottom[10],buttonRight[10], buttonTop[10],531,480,343,113);
		if (gameOver){
			if(!newGameChosen) drawTextureButton(texture, buttonLeft[11], buttonBottom[11],buttonRight[11], buttonTop[11],0,801,343,107);
			else drawTextureButton(texture, buttonLeft[11], buttonBottom[11],buttonRight[11], buttonTop[11],0,917,343,107);
		}
		// The choiceMade overlay is centred at the middle of the camera, with sizes halved through
		// 1066.
		if (choiceMade)drawTextureButton(texture, CAMERA_WIDTH /2f-windowHeight*176/1066f, 266.5f-windowHeight*61/1066f, CAMERA_WIDTH /2f+windowHeight*176/1066f, 266.5f+windowHeight*61/1066f,346,483,176,61 );

	}
	/**
	 * Moves every unsaved character to its room for this step and plays the one-time departure
	 * sounds.
	 */
	private void placeCharacters(int cascnRoom, int chamnpangenRoom, int vondkanRoom, int gobletnRoom, int newn)
	{
		// Only the first character found in the current room is checked. render recomputes roomLit
		// right after runSchedule, so this reset only shows while a finger is held and nobody is
		// leaving.
		if(cascn.room==currentRoom){if(cascn.room!=cascnRoom&&!cascn.saved)roomLit=false;}
		else if(chamnpangen.room==currentRoom&&!chamnpangen.saved){if(chamnpangen.room!=chamnpangenRoom)roomLit=false;}
		else if(vondkan.room==currentRoom){if(vondkan.room!=vondkanRoom&&!vondkan.saved)roomLit=false;}
		else if(gobletn.room==currentRoom){if(gobletn.room!=gobletnRoom&&!gobletn.saved)roomLit=false;}

		// Saved characters stay in the room where they were saved.
		if(!cascn.saved)cascn.room=cascnRoom;
		if(!chamnpangen.saved)chamnpangen.room=chamnpangenRoom;
		if(!vondkan.saved)vondkan.room=vondkanRoom;
		if(!gobletn.saved)gobletn.room=gobletnRoom;

		// drinkfon plays once, the first time cascn leaves room 3. drinkfonPlayed is only cleared by
		// loadSounds.
		if(!drinkfonPlayed)
		{if(cascn.room!=3)
			{if(Settingsn.soundOn)drinkfon.play();drinkfonPlayed=true;}}
		// chimegobletn likewise plays once, the first time gobletn leaves room 3.
		if(!chimegobletnPlayed)
		{if(gobletn.room!=3)
			{if(Settingsn.soundOn)chimegobletn.play();chimegobletnPlayed=true;}}
	}

	/**
	 * Draws the current room's picture centred on the camera and shifted by roomOffsetX, with
	 * width backgroundAspect·windowHeight. Room 3 at 1024/480 and windowHeight 533 is 1137 units
	 * wide, so it overhangs an 800-unit window and can pan. Room 8 falls to the last branch,
	 * dancersTexture, which render mirrors with flipX.
	 */
	public void drawRoom(boolean flipX)
	{
		if (currentRoom == 3)
		{spriteBatch.draw(hallTexture, CAMERA_WIDTH / 2f - backgroundAspect * windowHeight / 2f+roomOffsetX, shiftWindowY, backgroundAspect * windowHeight, windowHeight, 0, 0, textureWidth, textureHeight, flipX, false);
		}
		else if (currentRoom == 2)
		{spriteBatch.draw(pingPongTexture, CAMERA_WIDTH / 2f - backgroundAspect * windowHeight / 2f+roomOffsetX, shiftWindowY, backgroundAspect * windowHeight, windowHeight, 0, 0, textureWidth, textureHeight, flipX, false);
		}
		else if (currentRoom == 4)
		{spriteBatch.draw(bathtubTexture, CAMERA_WIDTH / 2f - backgroundAspect * windowHeight / 2f+roomOffsetX, shiftWindowY, backgroundAspect * windowHeight, windowHeight, 0, 0, textureWidth, textureHeight, flipX, false);
		}
		else if (currentRoom == 5)
		{spriteBatch.draw(toiletTexture, CAMERA_WIDTH / 2f - backgroundAspect * windowHeight / 2f+roomOffsetX, shiftWindowY, backgroundAspect * windowHeight, windowHeight, 0, 0, textureWidth, textureHeight, flipX, false);
		}
		else if (currentRoom == 6)
		{spriteBatch.draw(changingRoomTexture, CAMERA_WIDTH / 2f - backgroundAspect * windowHeight / 2f+roomOffsetX, shiftWindowY, backgroundAspect * windowHeight, windowHeight, 0, 0, textureWidth, textureHeight, flipX, false);
		}
		else if (currentRoom == 7)
		{spriteBatch.draw(dancersTexture, CAMERA_WIDTH / 2f - backgroundAspect * windowHeight / 2f+roomOffsetX, shiftWindowY, backgroundAspect * windowHeight, windowHeight, 0, 0, textureWidth, textureHeight, flipX, false);
		}
		else spriteBatch.draw(dancersTexture, CAMERA_WIDTH / 2f - backgroundAspect * windowHeight / 2f+roomOffsetX, shiftWindowY, backgroundAspect * windowHeight, windowHeight, 0, 0, textureWidth, textureHeight, flipX, false);
	}

	/**
	 * Draws gameOverTexture in place of the room. For it, render sets a 1024x480 source and
	 * 1024/480 aspect and keeps roomOffsetX at 0.
	 */
	public void drawGameOverRoom(boolean flipX)
	{
		spriteBatch.draw(gameOverTexture, CAMERA_WIDTH / 2f - backgroundAspect * windowHeight / 2f+roomOffsetX, shiftWindowY, backgroundAspect * windowHeight, windowHeight, 0, 0, textureWidth, textureHeight, flipX, false);
	}

	/**
	 * Uses the same placement as drawRoom; only the source row differs.
	 */
	public void drawLitRoom(boolean flipX)
	{
		if (currentRoom == 3)
		{spriteBatch.draw(hallTexture, CAMERA_WIDTH / 2f - backgroundAspect * windowHeight / 2f+roomOffsetX, shiftWindowY, backgroundAspect * windowHeight, windowHeight, 0, 480, textureWidth, textureHeight, flipX, false);
		}
		else if (currentRoom == 2)
		{spriteBatch.draw(pingPongTexture, CAMERA_WIDTH / 2f - backgroundAspect * windowHeight / 2f+roomOffsetX, shiftWindowY, backgroundAspect * windowHeight, windowHeight, 0, 480, textureWidth, textureHeight, flipX, false);
		}
		else if (currentRoom == 4)
		{spriteBatch.draw(bathtubTexture, CAMERA_WIDTH / 2f - backgroundAspect * windowHeight / 2f+roomOffsetX, shiftWindowY, backgroundAspect * windowHeight, windowHeight, 0, 480, textureWidth, textureHeight, flipX, false);
		}
		else if (currentRoom == 5)
		{spriteBatch.draw(toiletTexture, CAMERA_WIDTH / 2f - backgroundAspect * windowHeight / 2f+roomOffsetX, shiftWindowY, backgroundAspect * windowHeight, windowHeight, 0, 480, textureWidth, textureHeight, flipX, false);
		}
		else if (currentRoom == 6)
		{spriteBatch.draw(changingRoomTexture, CAMERA_WIDTH / 2f - backgroundAspect * windowHeight / 2f+roomOffsetX, shiftWindowY, backgroundAspect * windowHeight, windowHeight, 0, 480, textureWidth, textureHeight, flipX, false);
		}
		else if (currentRoom == 7)
		{spriteBatch.draw(dancersTexture, CAMERA_WIDTH / 2f - backgroundAspect * windowHeight / 2f+roomOffsetX, shiftWindowY, backgroundAspect * windowHeight, windowHeight, 0, 480, textureWidth, textureHeight, flipX, false);
		}
		else spriteBatch.draw(dancersTexture, CAMERA_WIDTH / 2f - backgroundAspect * windowHeight / 2f+roomOffsetX, shiftWindowY, backgroundAspect * windowHeight, windowHeight, 0, 480, textureWidth, textureHeight, flipX, false);
	}

	/**
	 * Each frame runs the schedule, sets lighting and the camera, then draws one of the views:
	 * play, death, game over or night end. The hint and firstFrameDone come last.
	 */
	@Override
	public void render(float delta) {
		// This runs before any drawing, so a move, death or night end from this step shows in the
		// same frame.
		runSchedule(delta);
		gameTime+=delta;
		// The alternate background stays on while any death sequence is starting, or while a
		// finger is held down (fingerDown).
		if(cascn.leaving||vondkan.leaving||chamnpangen.leaving||gobletn.leaving)roomLit=true;else if(!fingerDown)roomLit=false;
		SetCamera(CAMERA_WIDTH /2f, CAMERA_HEIGHT /2f); spriteBatch.setProjectionMatrix(cam.combined);
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		spriteBatch.begin();

		// These are the defaults for rooms 4, 5, 7 and 8: an 800x480 source at 5/3. The wide rooms
		// and game over overwrite them below.
		backgroundAspect = 5f / 3f;	textureWidth = 800;textureHeight = 480;
		if(!nightEnded)
		{
			// Rooms 2, 3 and 6 use 1024-wide pictures and pan, rooms 4, 5 and 7 stay fixed, and
			// room 8 draws room 7's texture mirrored.
			boolean flipX = false;	roomPans = false; float panDivisor = 7f*11f/20f;
			if(!gameOver)
			{if (currentRoom == 3) {
					textureWidth = 1024;textureHeight = 480;backgroundAspect = 1024/480f;roomPans = true;}
				else if (currentRoom == 2) {
					textureWidth = 1024;textureHeight = 480;backgroundAspect = 1024/480f;roomPans = true;}
				else if (currentRoom != 4&&currentRoom != 5)
				{if (currentRoom == 6) {
					textureWidth = 1024;textureHeight = 480;backgroundAspect = 1024/480f;roomPans = true;
				} else if (currentRoom != 7) {flipX = true;}
				}
			}
			else{textureWidth = 1024;textureHeight = 480;backgroundAspect = 1024/480f;}

			// On game over roomPans stays false, so the picture is drawn with roomOffsetX at 0.
			if (roomPans)
			{
				// Panning reverses when the next step would pull an edge of the wide background
				// inside the camera. panDivisor is 3.85, so at windowHeight 533 the speed is about 138
				// units per second.
				if(roomOffsetX+CAMERA_WIDTH/2f+backgroundAspect*windowHeight/2f+roomScrollSpeed*delta*windowHeight/panDivisor<CAMERA_WIDTH){roomScrollSpeed=1;roomPauseTime=0;}
				if(CAMERA_WIDTH/2f-backgroundAspect*windowHeight/2f+roomOffsetX+roomScrollSpeed*delta*windowHeight/panDivisor>0){roomScrollSpeed=-1;roomPauseTime=0;}
				// Panning pauses 2 s at each end, because reversing resets roomPauseTime.
				if(roomPauseTime>=2)roomOffsetX+=roomScrollSpeed*delta*windowHeight/panDivisor;
				else roomPauseTime+=delta;
			}
			else roomOffsetX=0f;
			// drawLitRoom draws the same room picture from source rows 480 and up, the lower half of the
			// texture.
			if(roomLit&&!gameOver)drawLitRoom(flipX);
			else if(!gameOver) drawRoom(flipX);
			else drawGameOverRoom(flipX);

			// Edges of the unpanned background in camera units.
			backgroundLeft = CAMERA_WIDTH / 2f - backgroundAspect * windowHeight / 2f;
			backgroundRight = CAMERA_WIDTH / 2f + backgroundAspect * windowHeight / 2f;

			// This is not an else chain: the deathStarted test below also runs on game-over
			// frames, after the end buttons and the bump.
			if(gameOver) {
				drawEndButtons(gameOverTexture);
				animateBump(delta);
			} if(!deathStarted){
				// The placed dish is drawn behind the characters. drawPlacedDish also dims the
				// batch for them unless roomLit is set.
				drawPlacedDish(25);
				// A character in the room is drawn only while no other character is leaving, so a
				// leaving character appears alone.
				if(cascn.room==currentRoom&&!vondkan.leaving&&!chamnpangen.leaving&&!gobletn.leaving)cascn.drawDan(delta);
				if(chamnpangen.room==currentRoom&&!vondkan.leaving&&!cascn.leaving&&!gobletn.leaving)chamnpangen.drawDan(delta);
				if(vondkan.room==currentRoom&&!cascn.leaving&&!chamnpangen.leaving&&!gobletn.leaving)vondkan.drawDan(delta);
				if(gobletn.room==currentRoom&&!vondkan.leaving&&!chamnpangen.leaving&&!cascn.leaving)gobletn.drawDan(delta);spriteBatch.setColor(1, 1, 1, 1);drawHud(delta);
				// The tray is drawn over the HUD while it is open.
				if(trayOpen){drawTray(delta);}
				if(mistaken){
					// The banner source is chosen by language from charactersTexture and drawn at
					// twice its scaled size, centred on the camera middle. The English 246x44
					// region covers 492x88 units at windowHeight 533.
					if(MainMenun.english){srcLeft=227;srcBottom=501;srcRight=473;srcTop=545;}
					else {srcLeft=486;srcBottom=501;srcRight=804;srcTop=545;}mistakeBlinkTime +=delta;
					// The banner is visible for the first 0.5 s of each 1 s cycle.
					if(mistakeBlinkTime <0.5f)spriteBatch.draw(charactersTexture,CAMERA_WIDTH /2f-2*(srcRight-srcLeft)*windowHeight/1066f,266.5f-2*(srcTop-srcBottom)*windowHeight/1066f,2*(srcRight-srcLeft)*windowHeight/CAMERA_HEIGHT ,2*(srcTop-srcBottom)*windowHeight/CAMERA_HEIGHT , srcLeft,srcBottom, srcRight-srcLeft,srcTop-srcBottom, false, false);
					else if(mistakeBlinkTime <1);
					else mistakeBlinkTime =0;
				}
			}else{timeSinceDeath +=delta;if(timeSinceDeath >0.5f){if(deathAnimStarted)deathTime+=delta;
				// Music stops once the animation begins, except that backgroundMusic keeps playing
				// on game over.
				if(deathAnimStarted){if(!gameOver&&game.backgroundMusic.isPlaying())game.backgroundMusic.stop();if(game.music.isPlaying())game.music.stop();
					if(cascn.dead)cascn.animateDeath(delta);
					else if(vondkan.dead)vondkan.animateDeath(delta);
					else if(chamnpangen.dead)chamnpangen.animateDeath(delta);
					else if(gobletn.dead)gobletn.animateDeath(delta);
				}if(timeSinceDeath >1.5f)deathAnimStarted=true;}
				// The HUD and tray stay up until the death animation starts.
				if(!deathAnimStarted)
				{drawHud(delta);if(trayOpen){drawTray(delta);}}
				if(mistaken&&!deathAnimStarted){
					if(MainMenun.english){srcLeft=447;srcBottom=980;srcRight=693;srcTop=1024;}
					else {srcLeft=706;srcBottom=980;srcRight=1024;srcTop=1024;}mistakeBlinkTime +=delta;
					if(mistakeBlinkTime <0.5f)spriteBatch.draw(gameOverTexture,CAMERA_WIDTH /2f-2*(srcRight-srcLeft)*windowHeight/1066f,266.5f-2*(srcTop-srcBottom)*windowHeight/1066f,2*(srcRight-srcLeft)*windowHeight/CAMERA_HEIGHT ,2*(srcTop-srcBottom)*windowHeight/CAMERA_HEIGHT , srcLeft,srcBottom, srcRight-srcLeft,srcTop-srcBottom, false, false);
					else if(mistakeBlinkTime <1);
					else mistakeBlinkTime =0;
				}
			}
		} else
		{
			// endNight loaded nightEndTexture in the same frame that set nightEnded.
			drawNightEnd(nightEndTexture,delta);
		}
		// touchReady is set after every frame, and keyUp clears it.
		touchReady=true;

		// The hint animation swaps frames every 0.5 s until the first touch outside the buttons
		// sets hintDone. hintDone is static, so it stays off across screens until a new game.
		if(!hintDone){hintTime+=delta;hintShift=-85*windowHeight/CAMERA_HEIGHT;
			// Frame one is 76x90 and frame two 76x103, both drawn at hintScale 1.5 from y 133.25.
			// x starts midway between button 6's right edge and the camera's right edge, shifted
			// 85 scaled units to the left.
			if(hintTime<0.5f){drawButton(hintShift+(buttonRight[6]+CAMERA_WIDTH)/2f,133.25f,hintShift+(buttonRight[6]+CAMERA_WIDTH)/2f+hintScale*76*windowHeight/CAMERA_HEIGHT,hintScale*90*windowHeight/CAMERA_HEIGHT +133.25f,948,151,76,90);
			}else if(hintTime<1){drawButton(hintShift+(buttonRight[6]+CAMERA_WIDTH)/2f,133.25f,hintShift+(buttonRight[6]+CAMERA_WIDTH)/2f+hintScale*76*windowHeight/CAMERA_HEIGHT,hintScale*103*windowHeight/CAMERA_HEIGHT+133.25f,872,138,76,103);
			}else {drawButton(hintShift+(buttonRight[6]+CAMERA_WIDTH)/2f,133.25f,hintShift+(buttonRight[6]+CAMERA_WIDTH)/2f+hintScale*76*windowHeight/CAMERA_HEIGHT,hintScale*90*windowHeight/CAMERA_HEIGHT +133.25f,948,151,76,90);
				hintTime=0;}}
			// From here on runSchedule treats music as already set up.
			firstFrameDone=true;
			spriteBatch.end();

		}
	@Override
	public void pause()	{	}
	@Override
	public void resume()	{	}
	@Override
	public boolean keyTyped(char character)	{return false;	}

	/**
	 * keyUp calls this on Back. It frees the batch, font, textures and sounds and stops both
	 * tracks. The crySound check guards four sounds that loadSounds creates together.
	 */
	@Override
	public void dispose() {
		spriteBatch.dispose();font.dispose();if(deathTexture!=null)deathTexture.dispose();if(fireTexture!=null)fireTexture.dispose();
		if(game.backgroundMusic.isPlaying())game.backgroundMusic.stop();
		if(game.music.isPlaying())game.music.stop();
		if(bathtubTexture!=null)bathtubTexture.dispose();
		if(toiletTexture!=null)toiletTexture.dispose();
		if(hallTexture!=null)hallTexture.dispose();
		if(dancersTexture!=null)dancersTexture.dispose();
		if(pingPongTexture!=null)pingPongTexture.dispose();
		if(changingRoomTexture!=null)changingRoomTexture.dispose();
		if(charactersTexture!=null)charactersTexture.dispose();

		if(crySound!=null){crySound.dispose();gobletCrySound.dispose();bumsndn.dispose();flowsnd.dispose();}if(bulbulfon!=null)bulbulfon.dispose();if(chimegobletn!=null)chimegobletn.dispose();
		if(creakfon!=null)creakfon.dispose();if(drinkfon!=null)drinkfon.dispose();if(dronpfon!=null)dronpfon.dispose();
	}
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {		return false;	}
	@Override
	public boolean mouseMoved(int screenX, int screenY) {		return false;	}
	@Override
	public boolean scrolled(float amountX, float amountY) {	  return false;	}

	/**
	 * Returns true, so the touch is consumed. During play the touch goes to touchPlay and restarts
	 * the tray highlight; on the game-over or night-end views it goes to touchEndButton.
	 */
	@Override
	public boolean touchDown(int x,int y, int pointer, int button)
	{fingerDown=true;
		if(!gameOver&&!nightEnded){touchPlay(x,y);trayTapped=true;}
		else{touchEndButton(x,y);}
		return true;
	}
	/**
	 * touchButton runs first, so a tap on the tray button toggles trayOpen before the tests below.
	 * A tap that hits no button while the tray is closed lights the room while held and ends the
	 * hint.
	 */
	public void  touchPlay(int x,int y)
	{	if(!touchButton(x,y)&&!trayOpen){roomLit= true;hintDone=true;
	}else roomLit=false;
		// Tray taps are tested with the same coordinates, including the tap that just opened the
		// tray.
		if(trayOpen){touchTray(x,y);}
	}
	/**
	 * drawHud advances the flying dish with this each frame, and sets dishScale for the chosen
	 * dish just before, so the flight starts from that dish's icon scale. Dishes 0 and 3 fly 405
	 * by 35 scaled units, dish 1 465 by 35, and dish 2 425 by 55.
	 */
	public void moveDish(float dropX,float dropY,float delta)
	{	float moveX=405*windowHeight/CAMERA_HEIGHT;float moveY=35*windowHeight/CAMERA_HEIGHT;
		if(chosenDish==1){moveX=465*windowHeight/CAMERA_HEIGHT;moveY=35*windowHeight/CAMERA_HEIGHT;}
		else if(chosenDish==2){moveX=425*windowHeight/CAMERA_HEIGHT;moveY=55*windowHeight/CAMERA_HEIGHT;}
		// The speed is 2·moveX per second, so every trip takes 0.5 s. Example for dish 1 at
		// windowHeight 533: moveX = 465, and after 0.25 s x is 232.5 and movingDishScale is 0.5 + 0.5·0.5
		// = 0.75.
		dishMoveX+=2*delta*moveX;dishMoveY+=2*delta*moveY;
		if(dishMoveY>moveY)dishMoveY=moveY;
		movingDishScale=dishScale+(1-dishScale)*dishMoveX/moveX;if(movingDishScale>1)movingDishScale=1;//Уменьшение текстурки перемещения
		// On arrival the end offset, scale, drop point and dish type are stored for the current
		// room, so later frames redraw it there. The stock cannot go below 0 because callers check
		// dishStock>0.
		if(dishMoveX>moveX)
		{dishMoveX=moveX;placedMoveX[currentRoom]=moveX;placedMoveY[currentRoom]=moveY;placedDishScale[currentRoom]=movingDishScale;dishStock[chosenDish]--;
			// roomDish keeps the dish kind, so the placed dish keeps its picture after chosenDish
			// changes.
			dishMoveX=0;dishMoveY=0;movingDishScale=0;roomDish[currentRoom]=chosenDish;
			dishDropX[currentRoom]=dropX;dishDropY[currentRoom]=dropY;roomHasDish[currentRoom]=true;dishMoving=false;}
	}

	/**
	 * Draws the four slot frames, each dish icon centred in its slot, the counts, the close button
	 * and a blinking highlight on the chosen slot.
	 */
	public void drawTray(float delta)
	{spriteBatch.draw(bathtubTexture, dishesLeft[0], dishesBottom[0], dishesRight[0]-dishesLeft[0], dishesTop[0]-dishesBottom[0], 808, 804, 220, 220, false, false);
	spriteBatch.draw(bathtubTexture, dishesLeft[1], dishesBottom[1], dishesRight[1]-dishesLeft[1], dishesTop[1]-dishesBottom[1], 808, 804, 220, 220, false, false);
	spriteBatch.draw(bathtubTexture, dishesLeft[2], dishesBottom[2], dishesRight[2]-dishesLeft[2], dishesTop[2]-dishesBottom[2], 808, 804, 220, 220, false, false);
	spriteBatch.draw(bathtubTexture, dishesLeft[3], dishesBottom[3], dishesRight[3]-dishesLeft[3], dishesTop[3]-dishesBottom[3], 808, 804, 220, 220, false, false);
		int srcStartX=943,srcStartY=694;
		dishScale=0.75f;
		// For centring, half the scaled size is size·windowHeight/1066. Dish 0 at windowHeight 533
		// therefore starts 0.75·79/2 = 29.6 units left of the slot centre.
		float btnX=(dishesLeft[0]+dishesRight[0])/2f-dishScale*79*windowHeight/1066f;
		float btnY=(dishesBottom[0]+dishesTop[0])/2f-dishScale*109*windowHeight/1066f;
		drawButton(btnX, btnY, btnX+dishScale*79*windowHeight/CAMERA_HEIGHT, btnY+dishScale*109*windowHeight/CAMERA_HEIGHT, srcStartX, srcStartY, 79, 109);
		srcStartX=848;srcStartY=512;
		dishScale=0.5f;
		 btnX=(dishesLeft[1]+dishesRight[1])/2f-dishScale*176*windowHeight/1066f;
		 btnY=(dishesBottom[1]+dishesTop[1])/2f-dishScale*176*windowHeight/1066f;
		drawButton(btnX, btnY, btnX+dishScale*176*windowHeight/CAMERA_HEIGHT, btnY+dishScale*176*windowHeight/CAMERA_HEIGHT, srcStartX, srcStartY, 176, 176);
		srcStartX=988;srcStartY=391;
		dishScale=0.785f;
		 btnX=(dishesLeft[2]+dishesRight[2])/2f-dishScale*36*windowHeight/1066f;
		 btnY=(dishesBottom[2]+dishesTop[2])/2f-dishScale*121*windowHeight/1066f;
		drawButton(btnX, btnY, btnX+dishScale*36*windowHeight/CAMERA_HEIGHT, btnY+dishScale*121*windowHeight/CAMERA_HEIGHT, srcStartX, srcStartY, 36, 121);
		srcStartX=865;srcStartY=697;
		dishScale=0.785f;
		 btnX=(dishesLeft[3]+dishesRight[3])/2f-dishScale*71*windowHeight/1066f;
		 btnY=(dishesBottom[3]+dishesTop[3])/2f-dishScale*103*windowHeight/1066f;
		drawButton(btnX, btnY, btnX+dishScale*71*windowHeight/CAMERA_HEIGHT, btnY+dishScale*103*windowHeight/CAMERA_HEIGHT, srcStartX, srcStartY, 71, 103);

		// Each count sits at the fontX, fontY offset from its slot's lower-left corner.
		font.draw(spriteBatch, "" + dishStock[0], dishesLeft[0]+fontX*windowHeight/CAMERA_HEIGHT, dishesBottom[0]+fontY*windowHeight/CAMERA_HEIGHT);
		 font.draw(spriteBatch, "" + dishStock[1], dishesLeft[1]+fontX*windowHeight/CAMERA_HEIGHT, dishesBottom[1]+fontY*windowHeight/CAMERA_HEIGHT);
		 font.draw(spriteBatch, "" + dishStock[2], dishesLeft[2]+fontX*windowHeight/CAMERA_HEIGHT, dishesBottom[2]+fontY*windowHeight/CAMERA_HEIGHT);
		 font.draw(spriteBatch, "" + dishStock[3], dishesLeft[3]+fontX*windowHeight/CAMERA_HEIGHT, dishesBottom[3]+fontY*windowHeight/CAMERA_HEIGHT);
		// Slot 4 is the close button, 50 scaled units square, resting on top of the slot row above
		// the right end of slot 3.
		spriteBatch.draw(bathtubTexture, dishesLeft[4], dishesBottom[4], dishesRight[4]-dishesLeft[4], dishesTop[4]-dishesBottom[4], 844, 0, 50, 50, false, false);

		// Any touch restarts the blink through trayTapped. Otherwise it cycles every 0.75 s and
		// shows the highlight for the first 0.385 s.
		highlightTime+=delta; if(highlightTime >0.75f||trayTapped)highlightTime=0;trayTapped=false;
		if(highlightTime <0.385f)spriteBatch.draw(bathtubTexture,dishesLeft[chosenDish],dishesBottom[chosenDish], dishesRight[chosenDish]-dishesLeft[chosenDish], dishesTop[chosenDish]-dishesBottom[chosenDish],896,0, 128 , 128 , false, false);


	}
	/**
	 * Draws the tray button with the chosen dish icon and count, the flying or placed dish, the
	 * place button, the room buttons, the mute button, the night number, the clock and a label,
	 * then tints the current room's button red. The tray button is tinted reddish while the tray
	 * is open.
	 */
	public void drawHud(float delta)
	{	if(trayOpen)spriteBatch.setColor(1, 0.5f, 0.5f, 1);
		drawButton(buttonLeft[0],buttonBottom[0],buttonRight[0],buttonTop[0],808,804,216,220);
		dishScale=0.75f;
		int srcStartX=943,srcStartY=694;
		float btnX=(buttonLeft[0]+buttonRight[0])/2f-dishScale*79*windowHeight/1066f;
		float btnY=(buttonBottom[0]+buttonTop[0])/2f-dishScale*109*windowHeight/1066f;
		// Each dish branch repeats the same steps with that dish's source rectangle and scale: the
		// icon, then either the flying copy with moveDish or the dish placed in this room.
		if(chosenDish==0) {
			drawButton(btnX, btnY, btnX+dishScale*79*windowHeight/CAMERA_HEIGHT, btnY+dishScale*109*windowHeight/CAMERA_HEIGHT, srcStartX, srcStartY, 79, 109);

			if ((dishStock[0] > 0) && dishMoving){
				if(trayOpen)spriteBatch.setColor(1, 1, 1, 1);
				// The flying copy starts at the icon and moves left by dishMoveX and up by
				// dishMoveY, plus roomOffsetX so it follows the pan.
				drawButton(roomOffsetX+btnX-dishMoveX, btnY+dishMoveY, roomOffsetX+btnX-dishMoveX+movingDishScale*79*windowHeight/CAMERA_HEIGHT, dishMoveY+btnY+movingDishScale*109*windowHeight/CAMERA_HEIGHT, srcStartX, srcStartY, 79, 109);
				moveDish(btnX, btnY, delta);
			}//Сдвинул тарелку с места, перемещаю
			else if (roomHasDish[currentRoom]) {if(trayOpen)spriteBatch.setColor(1, 1, 1, 1);
				pickPlacedDishRegion();//Ставлю на поднос
				drawButton2(dishDropX[currentRoom]-placedMoveX[currentRoom]+roomOffsetX, dishDropY[currentRoom]+placedMoveY[currentRoom], dishDropX[currentRoom]-placedMoveX[currentRoom]+placedDishScale[currentRoom]* (dishSrcRight-dishSrcLeft)*windowHeight /CAMERA_HEIGHT+roomOffsetX, dishDropY[currentRoom]+placedMoveY[currentRoom]+placedDishScale[currentRoom]*(dishSrcTop-dishSrcBottom)*windowHeight/CAMERA_HEIGHT,dishSrcLeft,dishSrcBottom, dishSrcRight-dishSrcLeft,dishSrcTop-dishSrcBottom);
			}
		}
		else if(chosenDish==1){srcStartX=848;srcStartY=512;
			dishScale=0.5f;
			btnX=(buttonLeft[0]+buttonRight[0])/2f-dishScale*176*windowHeight/1066f;
			btnY=(buttonBottom[0]+buttonTop[0])/2f-dishScale*176*windowHeight/1066f;
			drawButton(btnX, btnY, btnX+dishScale*176*windowHeight/CAMERA_HEIGHT, btnY+dishScale*176*windowHeight/CAMERA_HEIGHT, srcStartX, srcStartY, 176, 176);

			if ((dishStock[1] > 0) && dishMoving){
				if(trayOpen)spriteBatch.setColor(1, 1, 1, 1);
				drawButton(roomOffsetX+btnX-dishMoveX, btnY+dishMoveY, roomOffsetX+btnX-dishMoveX+movingDishScale*176*windowHeight/CAMERA_HEIGHT, dishMoveY+btnY+movingDishScale*176*windowHeight/CAMERA_HEIGHT, srcStartX, srcStartY, 176, 176);
				moveDish(btnX, btnY, delta);
			}
			else if (roomHasDish[currentRoom]) {if(trayOpen)spriteBatch.setColor(1, 1, 1, 1);
				pickPlacedDishRegion();
				drawButton2(dishDropX[currentRoom]-placedMoveX[currentRoom]+roomOffsetX,dishDropY[currentRoom]+placedMoveY[currentRoom],dishDropX[currentRoom]-placedMoveX[currentRoom]+placedDishScale[currentRoom]*(dishSrcRight-dishSrcLeft)*windowHeight/CAMERA_HEIGHT+roomOffsetX,dishDropY[currentRoom]+placedMoveY[currentRoom]+placedDishScale[currentRoom]*(dishSrcTop-dishSrcBottom)*windowHeight/CAMERA_HEIGHT,dishSrcLeft,dishSrcBottom,dishSrcRight-dishSrcLeft,dishSrcTop-dishSrcBottom);
			}
		}
		else if(chosenDish==2){srcStartX=988;srcStartY=391;dishScale=0.785f;
			 btnX=(buttonLeft[0]+buttonRight[0])/2f-dishScale*36*windowHeight/1066f;
			 btnY=(buttonBottom[0]+buttonTop[0])/2f-dishScale*121*windowHeight/1066f;
			drawButton(btnX, btnY, btnX+dishScale*36*windowHeight/CAMERA_HEIGHT, btnY+dishScale*121*windowHeight/CAMERA_HEIGHT, srcStartX, srcStartY, 36, 121);

			if ((dishStock[2] > 0) && dishMoving){
				if(trayOpen)spriteBatch.setColor(1, 1, 1, 1);
				drawButton(roomOffsetX+btnX-dishMoveX, btnY+dishMoveY, roomOffsetX+btnX-dishMoveX+movingDishScale*36*windowHeight/CAMERA_HEIGHT, dishMoveY+btnY+movingDishScale*121*windowHeight/CAMERA_HEIGHT, srcStartX, srcStartY, 36, 121);
				moveDish(btnX, btnY, delta);
			}
			else if (roomHasDish[currentRoom]) {if(trayOpen)spriteBatch.setColor(1, 1, 1, 1);pickPlacedDishRegion();
				if(!gobletn.leaving)drawButton2(dishDropX[currentRoom]-placedMoveX[currentRoom]+roomOffsetX, dishDropY[currentRoom]+placedMoveY[currentRoom],dishDropX[currentRoom]-placedMoveX[currentRoom]+placedDishScale[currentRoom]*(dishSrcRight-dishSrcLeft)*windowHeight/CAMERA_HEIGHT+roomOffsetX,dishDropY[currentRoom]+placedMoveY[currentRoom]+placedDishScale[currentRoom]*(dishSrcTop-dishSrcBottom)*windowHeight/CAMERA_HEIGHT,dishSrcLeft,dishSrcBottom,dishSrcRight-dishSrcLeft,dishSrcTop-dishSrcBottom);
			}
		}
		else if(chosenDish==3){srcStartX=865;srcStartY=697;dishScale=0.785f;
			 btnX=(buttonLeft[0]+buttonRight[0])/2f-dishScale*71*windowHeight/1066f;
			 btnY=(buttonBottom[0]+buttonTop[0])/2f-dishScale*103*windowHeight/1066f;
			drawButton(btnX, btnY, btnX+dishScale*71*windowHeight/CAMERA_HEIGHT, btnY+dishScale*103*windowHeight/CAMERA_HEIGHT, srcStartX, srcStartY, 71, 103);
			if ((dishStock[3] > 0) && dishMoving){
				if(trayOpen)spriteBatch.setColor(1, 1, 1, 1);
				drawButton(roomOffsetX+btnX-dishMoveX, btnY+dishMoveY, roomOffsetX+btnX-dishMoveX+movingDishScale*71*windowHeight/CAMERA_HEIGHT, dishMoveY+btnY+movingDishScale*103*windowHeight/CAMERA_HEIGHT, srcStartX, srcStartY, 71, 103);
				moveDish(btnX, btnY, delta);
			}
			else if (roomHasDish[currentRoom]) {if(trayOpen)spriteBatch.setColor(1, 1, 1, 1);pickPlacedDishRegion();
				drawButton2(dishDropX[currentRoom]-placedMoveX[currentRoom]+roomOffsetX, dishDropY[currentRoom]+placedMoveY[currentRoom],dishDropX[currentRoom]-placedMoveX[currentRoom]+placedDishScale[currentRoom]*(dishSrcRight-dishSrcLeft)*windowHeight/CAMERA_HEIGHT+roomOffsetX,dishDropY[currentRoom]+placedMoveY[currentRoom]+placedDishScale[currentRoom]*(dishSrcTop-dishSrcBottom)*windowHeight/CAMERA_HEIGHT,dishSrcLeft,dishSrcBottom,dishSrcRight-dishSrcLeft,dishSrcTop-dishSrcBottom);
			}
		}
		if(trayOpen)spriteBatch.setColor(1, 1, 1, 1);
		// Only the count of the selected kind is shown.
		font.draw(spriteBatch, "" + dishStock[chosenDish], buttonLeft[0]+fontX*windowHeight/CAMERA_HEIGHT,buttonBottom[0]+fontY*windowHeight/CAMERA_HEIGHT);

		if(placePressed)spriteBatch.setColor(1, 0.5f, 0.5f, 1);
		// The place button shows only in a room other than 3 that has no dish yet, and it is
		// tinted while pressed.
		if(!roomHasDish[currentRoom]&&currentRoom!=3)drawButton2(buttonLeft[1],buttonBottom[1],buttonRight[1],buttonTop[1],896,0,128,128);
		if(placePressed)spriteBatch.setColor(1, 1, 1, 1);

		// The room buttons and their 155x5 and 5x134 strips are hidden once a dish has been
		// judged, unless it was a wrong one.
		if(buttonsActive||mistaken)
		{	drawButton(buttonLeft[2]+25*windowHeight/CAMERA_HEIGHT, buttonBottom[2]+35*windowHeight/CAMERA_HEIGHT, buttonLeft[3]+25*windowHeight/CAMERA_HEIGHT, buttonBottom[2]+31*windowHeight/CAMERA_HEIGHT,643,963,155, 5);
			drawButton(buttonLeft[2]+15*windowHeight/CAMERA_HEIGHT,buttonBottom[4]+31*windowHeight/CAMERA_HEIGHT,buttonLeft[2]+21*windowHeight/CAMERA_HEIGHT,buttonBottom[3]+31*windowHeight/CAMERA_HEIGHT,803,890,5,134);
			drawButton(buttonLeft[3]+15*windowHeight/CAMERA_HEIGHT,buttonBottom[4]+31*windowHeight/CAMERA_HEIGHT,buttonLeft[3]+21*windowHeight/CAMERA_HEIGHT,buttonBottom[3]+31*windowHeight/CAMERA_HEIGHT,803,890,5,134);
			// Room button i takes the atlas cell at x (i-2)·85 along row 961 (1024-63), and the
			// same index is its room number.
			drawButton(buttonLeft[2], buttonBottom[2], buttonRight[2], buttonTop[2],0,1024-buttonHeight,buttonWidth,buttonHeight);
			drawButton(buttonLeft[3], buttonBottom[3], buttonRight[3], buttonTop[3],buttonWidth*1,1024-buttonHeight,buttonWidth,buttonHeight);
			drawButton(buttonLeft[4]+25*windowHeight/CAMERA_HEIGHT, buttonBottom[4]+35*windowHeight/CAMERA_HEIGHT, buttonLeft[6]+25*windowHeight/CAMERA_HEIGHT, buttonBottom[4]+31*windowHeight/CAMERA_HEIGHT,643,963,155, 5);
			drawButton(buttonLeft[4], buttonBottom[4], buttonRight[4], buttonTop[4],buttonWidth*2,1024-buttonHeight,buttonWidth,buttonHeight);
			drawButton(buttonLeft[5], buttonBottom[5], buttonRight[5], buttonTop[5],buttonWidth*3,1024-buttonHeight,buttonWidth,buttonHeight);
			drawButton(buttonLeft[6], buttonBottom[6], buttonRight[6], buttonTop[6],buttonWidth*4,1024-buttonHeight,buttonWidth,buttonHeight);
			drawButton((buttonLeft[5]+buttonLeft[6])/2f+25*windowHeight/CAMERA_HEIGHT, buttonBottom[7]+31*windowHeight/CAMERA_HEIGHT,(buttonLeft[5]+buttonLeft[6])/2f+31*windowHeight/CAMERA_HEIGHT, buttonBottom[6]+31*windowHeight/CAMERA_HEIGHT,803,890,5,134);
			drawButton((buttonLeft[4]+buttonLeft[5])/2f+25*windowHeight/CAMERA_HEIGHT,buttonBottom[7]+31*windowHeight/CAMERA_HEIGHT,(buttonLeft[4]+buttonLeft[5])/2f+31*windowHeight/CAMERA_HEIGHT,buttonBottom[6]+31*windowHeight/CAMERA_HEIGHT,803,890,5,134);
			drawButton(buttonLeft[7]+25*windowHeight/CAMERA_HEIGHT, buttonBottom[7]+35*windowHeight/CAMERA_HEIGHT, buttonLeft[8]+25*windowHeight/CAMERA_HEIGHT, buttonBottom[8]+31*windowHeight/CAMERA_HEIGHT,643,963,155, 5);
			drawButton(buttonLeft[7], buttonBottom[7], buttonRight[7], buttonTop[7],buttonWidth*5,1024-buttonHeight,buttonWidth,buttonHeight);
			drawButton(buttonLeft[8], buttonBottom[8], buttonRight[8], buttonTop[8],buttonWidth*6,1024-buttonHeight,buttonWidth,buttonHeight);
			drawButton3((buttonLeft[7]+buttonLeft[8])/2f+5*windowHeight/CAMERA_HEIGHT, buttonBottom[7]-53*windowHeight/CAMERA_HEIGHT,(buttonLeft[7]+buttonLeft[8])/2f+(buttonWidth+5)*windowHeight/CAMERA_HEIGHT, buttonTop[8]-53*windowHeight/CAMERA_HEIGHT,0,1024-buttonHeight,buttonWidth-5,buttonHeight);
			// The mute button appears while the main track plays, from 2.5 s into the night.
			if(!MainMenun.storyMuted&&game.music.isPlaying()&&gameTime>2.5f)
			{if(MainMenun.english)drawButton(buttonLeft[12],buttonBottom[12],buttonRight[12],buttonTop[12],837,331,187,47);
			else drawButton(buttonLeft[12],buttonBottom[12],buttonRight[12],buttonTop[12],837,243,187,80);}
		}
		float labelShift=15;
		// The night number sits near the top right, and the clock starts near the play window's
		// left edge.
		font.draw(spriteBatch, "" + nightNumber, CAMERA_WIDTH-(133+labelShift)*windowHeight/CAMERA_HEIGHT, CAMERA_HEIGHT-5*windowHeight/CAMERA_HEIGHT);
		// One clock step is 47 s of gameTime, capped at 4.
		int clockHour=(int)gameTime/47;if(clockHour>4)clockHour=4;font.draw(spriteBatch, "0:"+clockHour+"  AM", shiftWindowX+5*windowHeight/CAMERA_HEIGHT, CAMERA_HEIGHT-5*windowHeight/CAMERA_HEIGHT);
		if(!deathStarted){if(!MainMenun.english)drawRegion(charactersTexture, CAMERA_WIDTH-(97+labelShift)*windowHeight/CAMERA_HEIGHT, CAMERA_HEIGHT-34*windowHeight/CAMERA_HEIGHT, CAMERA_WIDTH-windowHeight*labelShift/CAMERA_HEIGHT, CAMERA_HEIGHT-11*windowHeight/CAMERA_HEIGHT, 113,520,210,543);
		else drawRegion(charactersTexture, CAMERA_WIDTH-(100+labelShift)*windowHeight/CAMERA_HEIGHT, CAMERA_HEIGHT-43*windowHeight/CAMERA_HEIGHT, CAMERA_WIDTH-windowHeight*labelShift/CAMERA_HEIGHT, CAMERA_HEIGHT-5*windowHeight/CAMERA_HEIGHT, 0, 512, 100, 550);
		}
		else{if(!MainMenun.english)drawRegion(gameOverTexture, CAMERA_WIDTH-(97+labelShift)*windowHeight/CAMERA_HEIGHT, CAMERA_HEIGHT-34*windowHeight/CAMERA_HEIGHT, CAMERA_WIDTH-windowHeight*labelShift/CAMERA_HEIGHT, CAMERA_HEIGHT-11*windowHeight/CAMERA_HEIGHT, 117,727,214,750);
		else drawRegion(gameOverTexture, CAMERA_WIDTH-(100+labelShift)*windowHeight/CAMERA_HEIGHT, CAMERA_HEIGHT-43*windowHeight/CAMERA_HEIGHT, CAMERA_WIDTH-windowHeight*labelShift/CAMERA_HEIGHT, CAMERA_HEIGHT-5*windowHeight/CAMERA_HEIGHT, 4, 719, 104, 757);
		}

		// Both halves need currentRoom>=2, which holds for every value this file sets. The red
		// tint multiplies the room's own cell.
		if((buttonsActive&&currentRoom>=2)||(mistaken&&currentRoom>=2))
		{spriteBatch.setColor(1, 0 , 0, 1);
			drawButton(buttonLeft[currentRoom],buttonBottom[currentRoom],buttonRight[currentRoom],buttonTop[currentRoom],(currentRoom-2)*buttonWidth,1024-buttonHeight,buttonWidth,buttonHeight);
			spriteBatch.setColor(1, 1, 1, 1);// RED
		}
	}

	/**
	 * Draws the dish placed in this room, from bathtubTexture, where moveDish stopped it:
	 * dishDropX - placedMoveX plus roomOffsetX. For example, a dish 1 flight that starts at x 700
	 * lands at 235 before the pan, at windowHeight 533.
	 */
	public void drawPlacedDish(float delta)
	{dishScale=0.75f;
		float centerX=(buttonLeft[0]+buttonRight[0])/2f-dishScale*79*windowHeight/1066f;
		float centerY=(buttonBottom[0]+buttonTop[0])/2f-dishScale*109*windowHeight/1066f;
		spriteBatch.setColor(1, 1, 1, 1);
		if(chosenDish==0) {
			if (roomHasDish[currentRoom]) {
					pickPlacedDishRegion();//Ставлю на поднос
					drawButton(roomOffsetX+dishDropX[currentRoom]-placedMoveX[currentRoom], dishDropY[currentRoom]+placedMoveY[currentRoom], roomOffsetX+dishDropX[currentRoom]-placedMoveX[currentRoom]+placedDishScale[currentRoom]*(dishSrcRight-dishSrcLeft)*windowHeight/CAMERA_HEIGHT, dishDropY[currentRoom]+placedMoveY[currentRoom]+placedDishScale[currentRoom]*(dishSrcTop-dishSrcBottom)*windowHeight/CAMERA_HEIGHT, dishSrcLeft, dishSrcBottom, dishSrcRight - dishSrcLeft, dishSrcTop - dishSrcBottom);
			}
		}
		else if(chosenDish==1){
			dishScale=0.5f;

			centerX=(buttonLeft[0]+buttonRight[0])/2f-dishScale*176*windowHeight/1066f;
			centerY=(buttonBottom[0]+buttonTop[0])/2f-dishScale*176*windowHeight/1066f;
			if (roomHasDish[currentRoom]) {
				pickPlacedDishRegion();//Ставлю на поднос
				drawButton(roomOffsetX+dishDropX[currentRoom]-placedMoveX[currentRoom], dishDropY[currentRoom]+placedMoveY[currentRoom], roomOffsetX+dishDropX[currentRoom]-placedMoveX[currentRoom]+placedDishScale[currentRoom]*(dishSrcRight-dishSrcLeft)*windowHeight/CAMERA_HEIGHT, dishDropY[currentRoom]+placedMoveY[currentRoom]+placedDishScale[currentRoom]*(dishSrcTop-dishSrcBottom)*windowHeight/CAMERA_HEIGHT, dishSrcLeft, dishSrcBottom, dishSrcRight - dishSrcLeft, dishSrcTop - dishSrcBottom);
			}
		}
		else if(chosenDish==2){
			dishScale=0.785f;
			centerX=(buttonLeft[0]+buttonRight[0])/2f-dishScale*36*windowHeight/1066f;
			centerY=(buttonBottom[0]+buttonTop[0])/2f-dishScale*121*windowHeight/1066f;
			if(roomHasDish[currentRoom])
			{pickPlacedDishRegion();
				if(!gobletn.leaving)drawButton(roomOffsetX+dishDropX[currentRoom]-placedMoveX[currentRoom], dishDropY[currentRoom]+placedMoveY[currentRoom], roomOffsetX+dishDropX[currentRoom]-placedMoveX[currentRoom]+placedDishScale[currentRoom]*(dishSrcRight-dishSrcLeft)*windowHeight/CAMERA_HEIGHT  ,dishDropY[currentRoom]+placedMoveY[currentRoom]+placedDishScale[currentRoom]*(dishSrcTop-dishSrcBottom)*windowHeight/CAMERA_HEIGHT  ,dishSrcLeft,dishSrcBottom,dishSrcRight-dishSrcLeft,dishSrcTop-dishSrcBottom);
			}
		}
		else if(chosenDish==3){
			dishScale=0.785f;
			centerX=(buttonLeft[0]+buttonRight[0])/2f-dishScale*71*windowHeight/1066f;
			centerY=(buttonBottom[0]+buttonTop[0])/2f-dishScale*103*windowHeight/1066f;
			if(roomHasDish[currentRoom])
			{pickPlacedDishRegion();
				drawButton(roomOffsetX+dishDropX[currentRoom]-placedMoveX[currentRoom], dishDropY[currentRoom]+placedMoveY[currentRoom], roomOffsetX+dishDropX[currentRoom]-placedMoveX[currentRoom]+placedDishScale[currentRoom]*(dishSrcRight-dishSrcLeft)*windowHeight/CAMERA_HEIGHT, dishDropY[currentRoom]+placedMoveY[currentRoom]+placedDishScale[currentRoom]*(dishSrcTop-dishSrcBottom)*windowHeight/CAMERA_HEIGHT, dishSrcLeft,dishSrcBottom,dishSrcRight-dishSrcLeft,dishSrcTop-dishSrcBottom);
			}
		}
		// Characters drawn after this point are dimmed unless the screen is being touched. The
		// colour is set back to white before drawHud.
		if(!roomLit)spriteBatch.setColor(0.5f,0.5f,0.5f,1);
	}

	/**
	 * A roomDish value outside 0 to 3 would leave the previous rectangle in place; moveDish only
	 * stores 0 to 3.
	 */
	public void pickPlacedDishRegion()
	{
		// Each rectangle has the same atlas size used for that dish in drawHud (79x109, 176x176,
		// 36x121, 71x103).
		if(roomDish[currentRoom]==0) {
			dishSrcLeft = 943;
			dishSrcBottom = 694;
			dishSrcRight = 1022;
			dishSrcTop = 803;
		}
		else if(roomDish[currentRoom]==1) {
			dishSrcLeft = 848;
			dishSrcBottom = 512;
			dishSrcRight = 1024;
			dishSrcTop = 688;
		}
		else if(roomDish[currentRoom]==2) {
			dishSrcLeft = 988;
			dishSrcBottom = 391;
			dishSrcRight = 1024;
			dishSrcTop = 512;
		}
		else if(roomDish[currentRoom]==3) {
			dishSrcLeft = 865;
			dishSrcBottom = 697;
			dishSrcRight = 936;
			dishSrcTop = 800;
		}
	}


	/**
	 * Draws a charactersTexture region at its scaled size, rotated about its top-left corner with
	 * the scaleX and scaleY fields applied. angle is in radians and is multiplied by 57.29, about
	 * 180/π, because the batch takes degrees.
	 */
	private void drawRotatedDan(float xBegin, float yBegin, int srcStartX, int srcStartY, int srcEndX, int srcEndY,float angle )
	{	spriteBatch.draw(charactersTexture, xBegin, yBegin, 0,(srcEndY-srcStartY)*windowHeight/CAMERA_HEIGHT,(srcEndX-srcStartX)*windowHeight/CAMERA_HEIGHT, (srcEndY-srcStartY)*windowHeight/CAMERA_HEIGHT, scaleX, scaleY, (angle*57.29f), srcStartX, srcStartY, (srcEndX-srcStartX), (srcEndY-srcStartY), false, false);
	}

	/**
	 * Like drawRotatedDan, but it pivots about the top middle, since the origin x is half the
	 * scaled width. The drawing also starts one in-rectangle width (inRight-inLeft) to the left.
	 */
	private void drawRotatedDan2(float xBegin, float yBegin, int srcStartX, int srcStartY, int srcEndX, int srcEndY,float angle )
	{	spriteBatch.draw(charactersTexture, xBegin-(inRight-inLeft)*windowHeight/CAMERA_HEIGHT, yBegin, (srcEndX-srcStartX)*windowHeight/1066f, (srcEndY-srcStartY)*windowHeight/CAMERA_HEIGHT, (srcEndX-srcStartX)*windowHeight/CAMERA_HEIGHT, (srcEndY-srcStartY)* windowHeight /CAMERA_HEIGHT , scaleX, scaleY, (angle*57.29f), srcStartX, srcStartY, (srcEndX-srcStartX), (srcEndY-srcStartY), false, false);
	}

	/**
	 * Like drawRotatedDan, with the scale fixed at 1.
	 */
	private void drawRotatedDan3(float xBegin, float yBegin, int srcStartX, int srcStartY, int srcEndX, int srcEndY,float angle )
	{	spriteBatch.draw(charactersTexture, xBegin, yBegin, 0,(srcEndY-srcStartY)*windowHeight/CAMERA_HEIGHT,(srcEndX-srcStartX)*windowHeight/CAMERA_HEIGHT, (srcEndY-srcStartY)*windowHeight/CAMERA_HEIGHT, 1, 1, (angle*57.29f), srcStartX, srcStartY, (srcEndX-srcStartX), (srcEndY-srcStartY), false, false);
	}

	/**
	 * Nothing is drawn while bumsndnPlayed is set, nor once disposeRooms has disposed toiletTexture.
	 */
	private void drawButton3(float xBegin, float yBegin, float xEnd, float yEnd, int srcStartX, int srcStartY, int srcWidth, int srcHeight)
{	if(!bumsndnPlayed&&(!deathStarted||currentRoom==5))spriteBatch.draw(toiletTexture, xBegin, yBegin, xEnd-xBegin, yEnd-yBegin, srcStartX,srcStartY, srcWidth, srcHeight, false, false);
}

	/**
	 * Lays out all buttons and tray slots in camera units from the window size and shifts. It
	 * reads fitWindow's results, so it must run after it.
	 */
	private void createButtons()
	{
		buttonLeft = new float[buttonCount];
		buttonBottom = new float[buttonCount];
		buttonRight = new float[buttonCount];
		buttonTop = new float[buttonCount];
		// Button 0 fills the lower-right 128-unit square of the window. On 1920x1080 (shiftWindowX
		// 74.03, windowWidth 799.5) it spans x 745.53 to 873.53.
		buttonLeft[0]=shiftWindowX+windowWidth-windowHeight*128/CAMERA_HEIGHT;
		buttonRight[0]=shiftWindowX+windowWidth;
		buttonBottom[0]=shiftWindowY;
		buttonTop[0]=shiftWindowY+windowHeight*128/CAMERA_HEIGHT;
		// Button 1 is the matching square in the lower-left corner.
		buttonLeft[1]=shiftWindowX;
		buttonRight[1]=shiftWindowX+windowHeight*128/CAMERA_HEIGHT;
		buttonBottom[1]=shiftWindowY;
		buttonTop[1]=shiftWindowY+windowHeight*128/CAMERA_HEIGHT;
		// 2-8 кнопки комнат
		int yshift=413;
		// Room buttons sit in three rows, with bottoms at 413, 325 and 229 scaled units; each is
		// 85x63.
		buttonLeft[2]=shiftWindowX+37f*windowHeight/CAMERA_HEIGHT ;
		buttonRight[2]=buttonLeft[2]+buttonWidth*windowHeight/CAMERA_HEIGHT ;
		buttonBottom[2]=shiftWindowY+yshift*windowHeight/CAMERA_HEIGHT ;
		buttonTop[2]=buttonBottom[2]+buttonHeight*windowHeight/CAMERA_HEIGHT ;
		buttonLeft[3]=shiftWindowX+256f*windowHeight/CAMERA_HEIGHT ;
		buttonRight[3]=buttonLeft[3]+buttonWidth*windowHeight/CAMERA_HEIGHT ;
		buttonBottom[3]=shiftWindowY+yshift*windowHeight/CAMERA_HEIGHT ;
		buttonTop[3]=buttonBottom[3]+buttonHeight*windowHeight/CAMERA_HEIGHT ;
		yshift=325;
		buttonLeft[4]=shiftWindowX ;
		buttonRight[4]=buttonLeft[4]+buttonWidth*windowHeight/CAMERA_HEIGHT;
		buttonBottom[4]=shiftWindowY+yshift*windowHeight/CAMERA_HEIGHT ;
		buttonTop[4]=buttonBottom[4]+buttonHeight*windowHeight/CAMERA_HEIGHT;
		buttonLeft[5]=shiftWindowX+142f*windowHeight/CAMERA_HEIGHT;
		buttonRight[5]=buttonLeft[5]+buttonWidth*windowHeight/CAMERA_HEIGHT ;
		buttonBottom[5]=shiftWindowY+yshift*windowHeight/CAMERA_HEIGHT ;
		buttonTop[5]=buttonBottom[5]+buttonHeight*windowHeight/CAMERA_HEIGHT ;
		buttonLeft[6]=shiftWindowX+294f*windowHeight/CAMERA_HEIGHT ;
		buttonRight[6]=buttonLeft[6]+buttonWidth*windowHeight/CAMERA_HEIGHT ;
		buttonBottom[6]=shiftWindowY+yshift*windowHeight/CAMERA_HEIGHT ;
		buttonTop[6]=buttonBottom[6]+buttonHeight*windowHeight/CAMERA_HEIGHT ;
		yshift=229;
		buttonLeft[7]=shiftWindowX+67f*windowHeight/CAMERA_HEIGHT ;
		buttonRight[7]=buttonLeft[7]+buttonWidth*windowHeight/CAMERA_HEIGHT ;
		buttonBottom[7]=shiftWindowY+yshift*windowHeight/CAMERA_HEIGHT ;
		buttonTop[7]=buttonBottom[7]+buttonHeight*windowHeight/CAMERA_HEIGHT ;
		buttonLeft[8]=shiftWindowX+265f*windowHeight/CAMERA_HEIGHT ;
		buttonRight[8]=buttonLeft[8]+buttonWidth*windowHeight/CAMERA_HEIGHT ;
		buttonBottom[8]=shiftWindowY+yshift*windowHeight/CAMERA_HEIGHT ;
		buttonTop[8]=buttonBottom[8]+buttonHeight*windowHeight/CAMERA_HEIGHT ;
		// 9-11 кнопки после конца ночи
		buttonLeft[9]=CAMERA_WIDTH/2f-windowHeight*243f/1066f;
		buttonRight[9]=buttonLeft[9]+windowHeight*243f/CAMERA_HEIGHT ;
		buttonBottom[9]=shiftWindowY;
		buttonTop[9]=buttonBottom[9]+113f*windowHeight/CAMERA_HEIGHT ;
		buttonLeft[10]=buttonRight[9];
		buttonRight[10]=buttonLeft[10]+windowHeight*243f/CAMERA_HEIGHT ;
		buttonBottom[10]=shiftWindowY;
		buttonTop[10]=buttonBottom[10]+113f*windowHeight/CAMERA_HEIGHT ;
		buttonLeft[11]=buttonLeft[9]-windowHeight*243f/CAMERA_HEIGHT ;
		buttonRight[11]=buttonLeft[11]+windowHeight*243f/CAMERA_HEIGHT ;
		buttonBottom[11]=shiftWindowY;
		buttonTop[11]=buttonBottom[11]+113f*windowHeight/CAMERA_HEIGHT ;
		// 12 музыка
		float muteShiftY=95*windowHeight/CAMERA_HEIGHT;
		// The mute button's height matches the 47 or 80 row atlas region chosen by language in
		// drawHud.
		if(MainMenun.english){buttonLeft[12]=CAMERA_WIDTH -187*windowHeight/CAMERA_HEIGHT;buttonRight[12]=CAMERA_WIDTH ;buttonBottom[12]=CAMERA_HEIGHT -47*windowHeight/CAMERA_HEIGHT-muteShiftY;buttonTop[12]=CAMERA_HEIGHT -muteShiftY;}
		else {buttonLeft[12]=CAMERA_WIDTH -187*windowHeight/CAMERA_HEIGHT;buttonRight[12]=CAMERA_WIDTH ;buttonBottom[12]=CAMERA_HEIGHT -80*windowHeight/CAMERA_HEIGHT-muteShiftY;buttonTop[12]=CAMERA_HEIGHT -muteShiftY;}



		dishesLeft = new float[buttonCount];
		dishesBottom = new float[buttonCount];
		dishesRight = new float[buttonCount];
		dishesTop = new float[buttonCount];
		// Four 128-unit tray slots sit side by side, with left edges at -256, -128, 0 and +128
		// from the camera centre, vertically centred on 266.5, half the camera height.
		dishesLeft[0]=CAMERA_WIDTH/2f-256*windowHeight/CAMERA_HEIGHT;
		dishesRight[0]=dishesLeft[0]+windowHeight*128/CAMERA_HEIGHT;
		dishesBottom[0]=266.5f-windowHeight*64/CAMERA_HEIGHT;
		dishesTop[0]=dishesBottom[0]+windowHeight*128/CAMERA_HEIGHT;
		dishesLeft[1]=CAMERA_WIDTH/2f-windowHeight*128/CAMERA_HEIGHT;
		dishesRight[1]=dishesLeft[1]+windowHeight*128/CAMERA_HEIGHT;
		dishesBottom[1]=266.5f-windowHeight*64/CAMERA_HEIGHT;
		dishesTop[1]=dishesBottom[1]+windowHeight*128/CAMERA_HEIGHT;
		dishesLeft[2]=CAMERA_WIDTH/2f;
		dishesRight[2]=dishesLeft[2]+windowHeight*128/CAMERA_HEIGHT;
		dishesBottom[2]=266.5f-windowHeight*64/CAMERA_HEIGHT;
		dishesTop[2]=dishesBottom[2]+windowHeight*128/CAMERA_HEIGHT;
		dishesLeft[3]=CAMERA_WIDTH/2f+windowHeight*128/CAMERA_HEIGHT;
		dishesRight[3]=dishesLeft[3]+windowHeight*128/CAMERA_HEIGHT;
		dishesBottom[3]=266.5f-windowHeight*64/CAMERA_HEIGHT;
		dishesTop[3]=dishesBottom[3]+windowHeight*128/CAMERA_HEIGHT;
		// The close button is 50 units square and rests on top of the slot row, above the right
		// end of slot 3.
		dishesLeft[4]=CAMERA_WIDTH/2f+206*windowHeight/CAMERA_HEIGHT;
		dishesRight[4]=dishesLeft[4]+50*windowHeight/CAMERA_HEIGHT;
		dishesBottom[4]=266.5f+windowHeight*64/CAMERA_HEIGHT;
		dishesTop[4]=dishesBottom[4]+50*windowHeight/CAMERA_HEIGHT;
		touchScale=screenHeight /(CAMERA_HEIGHT);
	}

	/**
	 * Hit-tests a touch in screen pixels against every button scaled by touchScale, flipping y
	 * with screenHeight - y because touch y grows downward. The loop does not stop at the first
	 * hit. It returns true for any hit outside 9 to 11.
	 */
	private boolean touchButton(int x, int y)
	{ boolean hit=false;
		for(int i=0;i<buttonCount;i++) if (x > (int)(buttonLeft[i]*touchScale) && x < (int)(buttonRight[i]*touchScale) && screenHeight - y > (int)(buttonBottom[i] *touchScale) && screenHeight - y < (int)(buttonTop[i]*touchScale))
			{if(i<9||i>11)hit=true;
				// Button 0 toggles the tray.
				if(i==0){if(!trayOpen){trayOpen=true;}else trayOpen=false;}
				else if(i==1 && currentRoom != 3&&buttonsActive) {placePressed = true;
					if ((dishStock[chosenDish] > 0) && !dishMoving && !roomHasDish[currentRoom]) {
						dishMoving = true;judgeDish();}}
				// Only indices 2 to 8 can be hit here, and each one is also the room number. Slots
				// 13 to 24 stay at zero, so x>0&&x<0 never holds for them. Setting roomPauseTime
				// to 15 skips the 2 s pause, so the new room starts panning at once.
				if(i>=2&&i!=9&&i!=10&&i!=11&&i!=12&&!trayOpen&&!deathStarted&&buttonsActive){currentRoom=i;roomOffsetX=0;roomScrollSpeed=-1;roomPauseTime=15;}
				// Stopping the track also sets storyMuted, which keeps runSchedule from restarting
				// it and hides this button.
				if(i==12&&Settingsn.musicOn&&game.music.isPlaying()){game.music.stop();MainMenun.storyMuted=true;}
			}
			return hit;
	}

	/**
	 * Before dialogAnswered, a hit on 9 or 10, or on 11 during game over, sets that choice and
	 * choiceMade, and applyEndChoice follows on touchUp. After that, the left half of the screen
	 * answers yes and the right half no. CAMERA_WIDTH·touchScale/2 is half the screen width, 960
	 * on 1920x1080.
	 */
	private void touchEndButton(int x, int y)
	{if(!dialogAnswered){for (int i=0;i<buttonCount;i++) if (x > (int)(buttonLeft[i]*touchScale) && x < (int)(buttonRight[i]*touchScale) && screenHeight - y > (int)(buttonBottom[i] *touchScale) && screenHeight - y < (int)(buttonTop[i]*touchScale))
	{if(i==9) otherGamesChosen=true;else if(i==10) continueChosen=true;else if(i==11&&gameOver) newGameChosen=true;
		if(continueChosen||newGameChosen||otherGamesChosen)choiceMade=true;}}
	else
	{if(x>(int)(CAMERA_WIDTH*touchScale/2))dialogNo=true;else dialogYes=true;dialogShown=false;}
	}
	/**
	 * Returns on the first slot hit: 0 to 3 select that dish and 4 closes the tray. Slots 5 to 24
	 * are all 0 and cannot match.
	 */
	private boolean touchTray(int x, int y)
	{boolean hit=false;
		for (int i=0;i<buttonCount;i++) if (x > (int)(dishesLeft[i]*touchScale) && x < (int)(dishesRight[i]*touchScale) && screenHeight - y > (int)(dishesBottom[i] *touchScale) && screenHeight - y < (int)(dishesTop[i]*touchScale))
			{if(i!=4)chosenDish=i;else trayOpen=false;hit=true;break;}
		return hit;
	}
	/**
	 * Stretches a source rectangle given by corners onto a destination given by corners.
	 */
	private  void drawRegion(Texture texture, float xBegin, float yBegin, float xEnd, float yEnd, int srcStartX, int srcStartY, int srcEndX, int srcEndY)
	{
		spriteBatch.draw(texture , xBegin, yBegin, (xEnd-xBegin), (yEnd-yBegin), srcStartX, srcStartY, (srcEndX-srcStartX), (srcEndY-srcStartY), false, false);
	}
	/**
	 * Same as drawRegion.
	 */
	private void drawTextureRegion(Texture texture, float xBegin, float yBegin, float xEnd, float yEnd,int srcStartX,int srcStartY, int srcEndX, int srcEndY)
	{
		spriteBatch.draw(texture , xBegin, yBegin, (xEnd-xBegin), (yEnd-yBegin), srcStartX, srcStartY, (srcEndX-srcStartX), (srcEndY-srcStartY), false, false);
	}
	/**
	 * During play, draws from toiletTexture, or from bathtubTexture once bumsndnPlayed is set.
	 */
	private void drawButton2(float xBegin, float yBegin, float xEnd, float yEnd, int srcStartX, int srcStartY, int srcWidth, int srcHeight)
	{
		if(!deathStarted){
			// After death this draws the place-dish slot from gameOverTexture, wherever the caller
			// asked.
			if(!bumsndnPlayed)spriteBatch.draw(toiletTexture, xBegin, yBegin, xEnd-xBegin, yEnd-yBegin, srcStartX,srcStartY, srcWidth, srcHeight, false, false);
			else spriteBatch.draw(bathtubTexture, xBegin, yBegin, xEnd-xBegin, yEnd-yBegin, srcStartX,srcStartY, srcWidth, srcHeight, false, false);
		}
		else  spriteBatch.draw(gameOverTexture, buttonLeft[1],buttonBottom[1], buttonRight[1]-buttonLeft[1], buttonTop[1]-buttonBottom[1], 896,488,128,128, false, false);

	}
	/**
	 * Draws from gameOverTexture, or from bathtubTexture once bumsndnPlayed is set.
	 */
	private void drawGameOverButton(float xBegin, float yBegin, float xEnd, float yEnd, int srcStartX, int srcStartY, int srcWidth, int srcHeight)
	{
		if(!bumsndnPlayed)spriteBatch.draw(gameOverTexture, xBegin, yBegin, xEnd-xBegin, yEnd-yBegin, srcStartX,srcStartY, srcWidth, srcHeight, false, false);
		else spriteBatch.draw(bathtubTexture, xBegin, yBegin, xEnd-xBegin, yEnd-yBegin, srcStartX,srcStartY, srcWidth, srcHeight, false, false);
	}
	/**
	 * Stretches a 220x220 slot frame from bathtubTexture onto the given rectangle.
	 */
	private void drawTraySlot(float xBegin, float yBegin, float xEnd, float yEnd)
	{
		spriteBatch.draw(bathtubTexture, xBegin, yBegin, xEnd-xBegin, yEnd-yBegin, 804,804,220,220, false, false);
	}
	/**
	 * Rotates about an origin given in atlas pixels, scaled to the window, at scale 1. angle is in
	 * radians.
	 */
	private void drawRotated(float xBegin, float yBegin,int originX, int originY, int srcStartX, int srcStartY, int srcEndX, int srcEndY,float angle )
	{	spriteBatch.draw(charactersTexture,xBegin,yBegin,originX*windowHeight/CAMERA_HEIGHT,originY*windowHeight/CAMERA_HEIGHT,(srcEndX-srcStartX)*windowHeight/CAMERA_HEIGHT,(srcEndY-srcStartY)*windowHeight/CAMERA_HEIGHT,1,1,(angle*57.29f),srcStartX,srcStartY,(srcEndX-srcStartX),(srcEndY-srcStartY),false,false);
	}
	/**
	 * Draws a charactersTexture region at its atlas size, scaled by windowHeight/CAMERA_HEIGHT.
	 */
	public void drawCharacterRegion(float xBegin, float yBegin,int srcStartX, int srcStartY, int srcEndX, int srcEndY)
	{	spriteBatch.draw(charactersTexture,xBegin,yBegin,(srcEndX-srcStartX)*windowHeight/CAMERA_HEIGHT,(srcEndY-srcStartY)*windowHeight/CAMERA_HEIGHT,srcStartX,srcStartY,srcEndX-srcStartX,srcEndY-srcStartY,false,false);
	}	
	/**
	 * Stretches a region given by its corner and size onto destination corners, from any texture.
	 */
	private void drawTextureButton(Texture texture, float xBegin, float yBegin,float xEnd, float yEnd,int srcStartX, int srcStartY, int srcWidth, int srcHeight)
	{spriteBatch.draw(texture, xBegin, yBegin, (xEnd-xBegin), (yEnd-yBegin), srcStartX, srcStartY, srcWidth, srcHeight, false, false);
	}
	/**
	 * Same as drawTextureButton, fixed to bathtubTexture, from which the HUD buttons are drawn.
	 */
	private void drawButton(float xBegin, float yBegin,float xEnd, float yEnd,int srcStartX, int srcStartY, int srcWidth, int srcHeight)
	{spriteBatch.draw(bathtubTexture, xBegin, yBegin, (xEnd-xBegin), (yEnd-yBegin), srcStartX, srcStartY, srcWidth, srcHeight, false, false);
	}
	
	private void drawEndButton(Texture texture, float xBegin, float yBegin,float xEnd, float yEnd,int srcStartX, int srcStartY, int srcWidth, int srcHeight)
	{spriteBatch.draw(texture, xBegin, yBegin, (xEnd-xBegin), (yEnd-yBegin), srcStartX, srcStartY, srcWidth, srcHeight, false, false);
	}
	/**
	 * Records a Back press; the action waits for keyUp. Returns true for every key.
	 */
	@Override
	public boolean keyDown(int keycode) {	  if(keycode == Keys.BACK)backPressed=true;
		return true;}
	/**
	 * Releasing Back disposes this screen's resources and returns to the main menu. Other keys are
	 * consumed without effect.
	 */
	@Override
	public boolean keyUp(int keycode)//Back
	{	if(keycode == Keys.BACK) {dispose();game.setScreen(game.mainMenu);touchReady=false;backPressed=false;}
		return true;}
	/**
	 * Releasing a touch ends the lit view and the place button tint. On the end views it runs
	 * applyEndChoice once a choice is set; because the choice is made on touchDown, the choiceMade
	 * overlay shows while the finger is down.
	 */
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button)
	{   fingerDown =false;roomLit=false;placePressed=false;
		if((gameOver || nightEnded)&&(otherGamesChosen || continueChosen||newGameChosen))applyEndChoice();return true;
	}}
