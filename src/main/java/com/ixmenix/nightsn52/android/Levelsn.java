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
 * The night gameplay screen: rooms, the four characters' schedule, dish placement and the end and
 * game-over menus. It also receives touch and key input directly.
 */
public class Levelsn implements Screen, InputProcessor
{	float CAMERA_WIDTH=800;
	public int screenHeight,screenWidth;
	final float CAMERA_HEIGHT=533;
	public Preferences prefs;
	boolean reviven;
	boolean again;
	boolean newgamen;
	private SpriteBatch spriteBatch;
	public Texture bathtubn,toiletn,HALLFON,ogon,DancersnFON,changingnroomn,persnstaticn,game_ovenrn,nightend;
	boolean btnactivn=true;
	boolean BEGIN=false;
	float  scalen,bumpStep=0.065f,fadeAlpha=1,zoom=1.25f,roomScrollSpeed=-1, xmvnroomntimen=15,timeBefore;
	private float nightInterval=15;
	int NIGHTN=1;
	public final int n=25;
	public static int testn;
	float anmistaken=1;
	int srcLeft,srcRight,srcBottom,srcTop,textureWidth=800,textureHeight=480;
	float aspectKwh=1.6770834f;
	float roomOffsetX;
	float backgroundLeft,backgroundRight,spriteWidth,spriteHeight;
	boolean dieanimbgn=false;
	float timeogon,angle,timeend,GAMETIMEN,deathTime,timetxtmistaken,kn;
	boolean touchReady,chamnpangendien,vondkandien,gobletndien,cascndien;
	MyGdxGame game;
	MainMenun mainMenun;
	private float itimen,befonightend;
	float timeStep;
	private float tcontinuen,timemistaken;
	BitmapFont font;
	private int fontX=12,fontY=45;
	public boolean GAMEOVENRN;
	int buttonWidth=85,buttonHeight=63;
	public boolean dishes_setn;
	private float[] buttonLeft,buttonBottom,buttonRight,buttonTop;
	float decreasen=0.65f;
	private float[] dishesLeft,dishesBottom,dishesRight,dishesTop;
	private int[] Ndishesn;
	int dishSrcLeft=943,dishSrcBottom=694,dishSrcRight=1022,dishSrcTop=803;
	float dishs_xmoven,dishs_ymoven,decreasen2;
	int numbendishesn;
	/**
	 * Size of every button and dish rectangle array. Unused slots stay zero-sized.
	 */
	private int buttonCount=25;
	float[] dishs_xstonpn,dishs_ystonpn,decreasen2stonpn,dishDropX,dishDropY;
	private int[] roomnumbendishesn;
	private boolean[] room_no_emnptyn;

	float personX, personY;
	public boolean dishes_mov_bgn;
	boolean DIEMAIN,orhenrgamesn,touchn,touchn2,ntouchn,androindn,yesnandrn,noandrn,chooseandrn, bumsndnPlayed,dishes_shown;
	private boolean NIGHT_END;
	/**
	 * Static, so it survives recreating this screen.
	 */
	static boolean fingen;
	float timfgn,kx=1,ky=1,kSpeed=0.5f,scalfgn=1.5f,shiftfgn;
	float windowWidth,windowHeight,ndeltan;
	public OrthographicCamera cam;
	Cascn cascn;
	Vondkan vondkan;
	Chamnpangen chamnpangen;
	Gobletn gobletn;
	float shiftWindowX,shiftWindowY;
	boolean actdrinkfon,actchimegobletn,actcreakfon,dronpfonPlayed,actflowsnd;
	public Texture pinpongfon,deathTexture;
	public Sound drinkfon,chimegobletn,CryinN,CryigobletnN,flowsnd,bulbulfon,creakfon;
	public Sound dronpfon,bumsndn;//sounds
	float dronpfonTime;
	float touchScale;
	boolean mistaken,choosen,cryn,roommusicn;
	double aspectRatio;
	int currentRoom,inLeft,inRight,inBottom,inTop;
	boolean Backn,bxmovenroomn;

	public void fitWindow()
	{
		// CAMERA_HEIGHT is fixed at 533, and the width follows the screen's aspect ratio. Example:
		// 1920x1080 gives 1920*533/1080 = 947.56.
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
			windowWidth=CAMERA_WIDTH;
			windowHeight=CAMERA_HEIGHT;
			shiftWindowX=0;
			shiftWindowY=0;
		}
		// createButtons reads screenHeight for touchScale, so this method must run before it.
		screenWidth=Gdx.graphics.getWidth();
		screenHeight=Gdx.graphics.getHeight();
		dishes_shown=false;
	}
	public Levelsn(MyGdxGame gam, MainMenun mainMenun)
	{
		this.game=gam;
		this.mainMenun=mainMenun;
		// The "nightsn" entry stores the night to resume.
		prefs=Gdx.app.getPreferences("CASKN2");
	}
	private void datan()
	{
		// A missing key reads as 0, which means night 1.
		NIGHTN=prefs.getInteger("nightsn");
		if(NIGHTN==0)NIGHTN=1;
	}
	public void disposenroomn()
	{
		// DIEMAIN is set first so that nplace_of_npersn stops its night schedule and touchnBTN
		// stops room changes. currentRoom therefore stays the same until monetisizen disposes the
		// texture this method leaves alive.
		DIEMAIN=true;
		// Each branch keeps only the background that fon() and fon2() draw for the current room: 2
		// pinpongfon, 3 HALLFON, 4 bathtubn, 5 toiletn, 6 changingnroomn, 7 and 8 DancersnFON.
		// monetisizen later disposes exactly that one texture per room. bathtubn is never disposed
		// here because drawnBTN draws all HUD buttons from it.
		if(currentRoom==2)
		{
			toiletn.dispose();
			HALLFON.dispose();
			DancersnFON.dispose();
			changingnroomn.dispose();
			persnstaticn.dispose();
		}
		else if(currentRoom==3)
		{	toiletn.dispose();
			DancersnFON.dispose();
			pinpongfon.dispose();
			changingnroomn.dispose();
			persnstaticn.dispose();
		}
		else if(currentRoom==4)
		{	toiletn.dispose();
			HALLFON.dispose();
			DancersnFON.dispose();
			pinpongfon.dispose();
			changingnroomn.dispose();
			persnstaticn.dispose();
		}
		else if(currentRoom==5)
		{
			HALLFON.dispose();
			DancersnFON.dispose();
			pinpongfon.dispose();
			changingnroomn.dispose();
			persnstaticn.dispose();
		}
		else if(currentRoom==6)
		{	toiletn.dispose();
			HALLFON.dispose();
			DancersnFON.dispose();
			pinpongfon.dispose();
			persnstaticn.dispose();
		}
		else if(currentRoom==7)
		{	toiletn.dispose();
			HALLFON.dispose();
			pinpongfon.dispose();
			changingnroomn.dispose();
			persnstaticn.dispose();
		}
		else if(currentRoom==8)
		{	toiletn.dispose();
			HALLFON.dispose();
			pinpongfon.dispose();
			changingnroomn.dispose();
			persnstaticn.dispose();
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
		// persnstaticn was just disposed, so every HUD draw reached while DIEMAIN is set takes its
		// pieces from game_ovenrn instead, and drawButton3 skips its toiletn piece. See BTN and the
		// mistaken banner in render.
		if(MainMenun.english)game_ovenrn=new Texture(Gdx.files.internal("images/game_ovenrn.png"));
		else game_ovenrn=new Texture(Gdx.files.internal("images/game_ovenrnru.png"));
		ogon=new Texture(Gdx.files.internal("images/ogon.png"));
	}
	@Override
	public void show()
	{   timeogon=1;scalen=1;fadeAlpha=1;dieanimbgn=false;anmistaken=1;
		yesnandrn=false;noandrn=false;androindn=false;chooseandrn=false;		// Инициализация переменных

		// A new game forces night 1 and brings back the hint animation. Otherwise the saved night
		// is used.
		if(!MainMenun.newGame)datan();else
		{prefs.putInteger("nightsn",1);prefs.flush();
			NIGHTN=1;fingen=false;
		}
		orhenrgamesn=false; reviven=false; again=false; newgamen=false;
		GAMETIMEN=0; timeend=0; mistaken=false;
		chamnpangendien=false;vondkandien=false;gobletndien=false;cascndien=false;
		timemistaken=0;itimen=0;befonightend=0;BEGIN=false;
		fitWindow();touchReady=false;choosen=false;
		spriteBatch=new SpriteBatch();
		font = new BitmapFont(Gdx.files.internal("data/verdana39.fnt"), false);
        font.setColor(1f, 1f, 1f, 1f);font.getData().setScale(1.05f);

        // One dish of each of the four kinds. numbendishesn indexes this array and stays between 0
        // and 3.
        Ndishesn=new int[15];//Количество тарелок
		Ndishesn[0]=1;Ndishesn[1]=1;Ndishesn[2]=1;Ndishesn[3]=1;

		// The viewport is CAMERA_WIDTH x 533 camera units, so fitWindow must run before this
		// line.
		cam = new OrthographicCamera(CAMERA_WIDTH,CAMERA_HEIGHT);	//the first variable sets width of the viewport in pixels.
// Устанавливаем камеру в центр
		SetCamera(CAMERA_WIDTH /2f,CAMERA_HEIGHT /2f); 
		
		// Textures, then buttons, then sounds. Play starts in room 3.
		loadTextures();createButtons();onresumen();currentRoom=3;
		angle=0;
// Инициализация персонажей

		cascn=new Cascn(this,spriteBatch,CAMERA_WIDTH,CAMERA_HEIGHT,windowWidth,windowHeight,shiftWindowX,shiftWindowY);
		vondkan=new Vondkan(this,spriteBatch,CAMERA_WIDTH,CAMERA_HEIGHT,windowWidth,windowHeight,shiftWindowX,shiftWindowY);
		gobletn=new Gobletn(this,spriteBatch,CAMERA_WIDTH,CAMERA_HEIGHT,windowWidth,windowHeight,shiftWindowX,shiftWindowY);
		chamnpangen=new Chamnpangen(this,spriteBatch,CAMERA_WIDTH,CAMERA_HEIGHT,windowWidth,windowHeight,shiftWindowX,shiftWindowY);
        tcontinuen=0;dishes_setn=false;dishes_mov_bgn=false;

		room_no_emnptyn=new boolean[15];
		dishs_xstonpn=new float[15];dishs_ystonpn=new float[15];decreasen2stonpn=new float[15];
		roomnumbendishesn=new int[15];
		dishDropX=new float[15];dishDropY=new float[15];
		DIEMAIN=false; GAMEOVENRN=false; NIGHT_END=false;
		numbendishesn=1; kSpeed=1.5f; kx=1; ky=1;
		btnactivn=true; Gdx.input.setInputProcessor(this);
		// The Android back key is delivered to keyDown and keyUp instead of closing the app.
		Gdx.input.setCatchBackKey(true);touchn=false;touchn2=false;
	}
	public void SetCamera(float x, float y)// Установим центр камеры в точку (x, y)
	{
		cam.position.set(x, y, 0);
		cam.update();}
	private void loadTextures()
	{
		bathtubn=new Texture(Gdx.files.internal("images/levelsfon1.png"));
		toiletn=new Texture(Gdx.files.internal("images/levelsfon2.png"));
		HALLFON=new Texture(Gdx.files.internal("images/hallfon.png"));
		DancersnFON=new Texture(Gdx.files.internal("images/dancersfon.png"));
		pinpongfon=new Texture(Gdx.files.internal("images/pinpongfon.png"));
		changingnroomn=new Texture(Gdx.files.internal("images/changingnroomn.png"));
		persnstaticn=new Texture(Gdx.files.internal("images/persnstaticn.png"));
		nightend=null;
		game_ovenrn=null;   deathTexture=null;ogon=null;
	}
	private void animateBump(float delta) {
		timeogon += delta;
		// The image grows by 15 per second until it reaches 2.85, then by 5 per second.
		scalen = (scalen < 2.85f) ? scalen + 15 * delta : scalen + 5 * delta;

		// Four frames of bumpStep (0.065 s) each are counted from timeBefore. After that the last
		// frame fades out over 2 s.
		if (timeogon < timeBefore + bumpStep)
		{
			inLeft = 856;
			inRight = 1024;
			inBottom = 632;
			inTop = 791;
			spriteBatch.setColor(1, 1, 1, 1);
			computeBumpPosition(CAMERA_WIDTH / 2f, inRight, inLeft, inTop, inBottom);
			drawBump(personX, personY, inLeft, inBottom, inRight, inTop);
		}
		else if (timeogon < timeBefore + bumpStep * 2)
		{
			inLeft = 741;
			inRight = 975;
			inBottom = 791;
			inTop = 1024;
			spriteBatch.setColor(1, 1, 1, 1);
			computeBumpPosition(CAMERA_WIDTH / 2f, inRight, inLeft, inTop, inBottom);
			drawBump(personX, personY, inLeft, inBottom, inRight, inTop);
		}
		else if (timeogon < timeBefore + bumpStep * 3) {
			inLeft = 426;
			inRight = 741;
			inBottom = 708;
			inTop = 1024;
			spriteBatch.setColor(1, 1, 1, 1);
			computeBumpPosition(CAMERA_WIDTH / 2f, inRight, inLeft, inTop, inBottom);
			drawBump(personX, personY, inLeft, inBottom, inRight, inTop);
		} else if (timeogon < timeBefore + bumpStep * 4) {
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
			if (fadeAlpha > 0) {
				drawBump(personX, personY, inLeft, inBottom, inRight, inTop);
			}
		}
		spriteBatch.setColor(1, 1, 1, 1);
		drawnANDROIN(game_ovenrn);
	}
	public void drawBump(float x_bgn, float y_bgn,int xbgn, int ybgn, int xend, int yend) {
		// Source y is ybgn-512, so the frame rectangles in animateBump are written 512 rows above
		// where they are read in ogon.
		spriteBatch.draw(ogon, x_bgn, y_bgn, scalen * (xend - xbgn) * windowHeight / CAMERA_HEIGHT, scalen * (yend - ybgn) * windowHeight / CAMERA_HEIGHT, xbgn, ybgn - 512, xend - xbgn, yend - ybgn, false, false);
	}
	private void computeBumpPosition(float xcentnrn, int xend, int xbgn, int yend, int ybgn){
		// The scaled frame is centred on xcentnrn, which follows the room pan, and on the camera's
		// vertical middle.
		personX = xcentnrn - scalen * (xend - xbgn)*windowHeight/(2 * CAMERA_HEIGHT) + roomOffsetX;
		personY = CAMERA_HEIGHT/2f - scalen * (yend - ybgn)*windowHeight/(2 * CAMERA_HEIGHT);
    }
	private void nxgninybgnANDRN(float xcentnrn, int xend, int xbgn, int yend, int ybgn){
		personX = xcentnrn - (xend - xbgn)*windowHeight/(2 * CAMERA_HEIGHT);
		personY = CAMERA_HEIGHT/2f - (yend - ybgn)*windowHeight/(2 * CAMERA_HEIGHT);
    }
	public void DRAWN_ANDRN(Texture texture, float x_bgn, float y_bgn,int xbgn, int ybgn, int xend, int yend) {
		spriteBatch.draw(texture, x_bgn, y_bgn, (xend - xbgn) * windowHeight / CAMERA_HEIGHT, (yend - ybgn) * windowHeight / CAMERA_HEIGHT, xbgn, ybgn, xend - xbgn, yend - ybgn, false, false);
	}
	
	public void drawnANDROIN(Texture texture)
	{if(androindn&&(orhenrgamesn||reviven||again))
		{inLeft=356;inRight=1004;inBottom=714;inTop=959;
		nxgninybgnANDRN(CAMERA_WIDTH /2f, inRight, inLeft, inTop, inBottom);
		DRAWN_ANDRN(texture, personX, personY, inLeft, inBottom, inRight, inTop);}
	}
	@Override
	public void hide() {	Gdx.input.setInputProcessor(null);	}
	public void setSize(int w, int h)	{}
	@Override
	public void resize(int width, int height)	{ 	setSize(width,height);	}
	//=========================================================SOUNDS================================
	public void onresumen()
	{	touchn=false;deathTime=0;
		
		cryn=false;
		CryinN= Gdx.audio.newSound(Gdx.files.internal("an1.mp3"));
		CryigobletnN=Gdx.audio.newSound(Gdx.files.internal("angobletn.mp3"));
		
		bumsndnPlayed=false;bumsndn=Gdx.audio.newSound(Gdx.files.internal("bumsndn.mp3"));
		
		actflowsnd=false;flowsnd=Gdx.audio.newSound(Gdx.files.internal("flowsnd.mp3"));
		
		bulbulfon=Gdx.audio.newSound(Gdx.files.internal("bulbulfon.mp3"));
		
		actchimegobletn=false;
		chimegobletn=Gdx.audio.newSound(Gdx.files.internal("chimegobletn.mp3"));
		
		actcreakfon=false;creakfon=Gdx.audio.newSound(Gdx.files.internal("creakfon.mp3"));
		
		actdrinkfon=false;
		if(!MainMenun.english)drinkfon=Gdx.audio.newSound(Gdx.files.internal("drinkfon.mp3"));
		else drinkfon=Gdx.audio.newSound(Gdx.files.internal("drinkfonen.mp3"));
		
		dronpfonPlayed=false;
		dronpfon=Gdx.audio.newSound(Gdx.files.internal("dronpfon.mp3"));dronpfonTime=0;

		roommusicn=false;
	}
	public  void  monetisizen()
	{
		if(!chooseandrn)androindn=prefs.getBoolean("andron",true);
		else androindn=false;
		// androindn is false at this point, so the else branch below is the one that runs.
		androindn=false;chooseandrn=true;
		if(androindn&&!noandrn)	{chooseandrn=true; }
		else
		{
			// Only a finished night below 5 is saved, so finishing night 2 stores 3. Any other
			// path raises NIGHTN in memory only, capped at 6. show() then reloads the stored value
			// through datan unless MainMenun.newGame is set.
			if(NIGHT_END&&NIGHTN<5){NIGHTN++;MainMenun.newGame=false;prefs.putInteger("nightsn",NIGHTN);prefs.flush();}
			else {NIGHTN++;if(NIGHTN>6)NIGHTN=6;}

			if(game_ovenrn!=null)game_ovenrn.dispose();if(deathTexture!=null)deathTexture.dispose();if(ogon!=null)ogon.dispose();if(nightend!=null)nightend.dispose();
			// A night that ended without a death never ran disposenroomn, so all its textures go
			// here. Otherwise only the one disposenroomn left for the current room is still alive.
			if(!DIEMAIN){toiletn.dispose();HALLFON.dispose();DancersnFON.dispose();pinpongfon.dispose();changingnroomn.dispose();persnstaticn.dispose();}
			else if(currentRoom==2)
			{pinpongfon.dispose();
			}
			else if(currentRoom==3)
			{HALLFON.dispose();
			}
			else if(currentRoom==4)
			{
			}
			else if(currentRoom==5)
			{toiletn.dispose();
			}
			else if(currentRoom==6)
			{changingnroomn.dispose();
			}
			else if(currentRoom==7||currentRoom==8)
			{DancersnFON.dispose();
			}
			bathtubn.dispose();CryinN.dispose();CryigobletnN.dispose();bulbulfon.dispose();chimegobletn.dispose();creakfon.dispose();
			drinkfon.dispose();dronpfon.dispose();bumsndn.dispose();flowsnd.dispose();spriteBatch.dispose();font.dispose();
			if(orhenrgamesn)
			{if(GAMEOVENRN||NIGHTN>5)
				{prefs.putInteger("nightsn",1);prefs.flush();NIGHTN=1;}game.setScreen(game.otherGames);
				if(game.music.isPlaying())game.music.stop();if(game.backgroundMusic.isPlaying())game.backgroundMusic.stop();
			}
			else if(reviven)
			{if(NIGHTN>5){prefs.putInteger("nightsn",1);prefs.flush();NIGHTN=1;game.setScreen(game.mainMenu);}
				else show();
			}
			else
			if(again&&GAMEOVENRN)
			{MainMenun.newGame=true;MainMenun.storyMuted=false;show();
			}
			if(game.launcher.canShowUnityAds())game.launcher.showAdMob(true);
		}
	}
	public void drawnPERSN(Texture texture, float x_bgn, float y_bgn, float x_end, float y_end,int xbgn, int ybgn, int xend, int yend)
	{
		spriteBatch.draw(texture, x_bgn, y_bgn, x_end-x_bgn, y_end-y_bgn, xbgn, ybgn, xend-xbgn, yend-ybgn, false, false);
	}

	private void MISTAKEN()
	{
		// Only one character is turned dead per call, and the dead guard keeps disposenroomn
		// from running twice for it.
		if(chamnpangendien&&!chamnpangen.dead){chamnpangen.dead=true;disposenroomn();}
		else if(cascndien&&!cascn.dead){cascn.dead=true;disposenroomn();}
		else if(vondkandien&&!vondkan.dead){vondkan.dead=true;disposenroomn();}
		else if(gobletndien&&!gobletn.dead){gobletn.dead=true;disposenroomn();}
	}

	private void nplace_of_npersn(float delta)
	{
		// Only on the first frame (BEGIN false): the main track starts unless muted, and backgroundMusic
		// is stopped, or started instead when muted.
		if(!BEGIN){if(!game.music.isPlaying()&&Settingsn.musicOn&&!MainMenun.storyMuted)game.music.play();
			if(Settingsn.musicOn){if(game.backgroundMusic.isPlaying()){game.backgroundMusic.setVolume(0.25f);game.backgroundMusic.stop();}
				if(MainMenun.storyMuted&&!game.backgroundMusic.isPlaying())game.backgroundMusic.play();}
		}
		else {if(Settingsn.musicOn&&!game.music.isPlaying()&&!game.backgroundMusic.isPlaying()&&!DIEMAIN)game.backgroundMusic.play();}
		itimen +=delta;
		if(!DIEMAIN)
		{
			dronpfonTime+=delta;
			// dronpfon plays once every 5 s.
			if(dronpfonTime<5){}
			else {if(Settingsn.soundOn)dronpfon.play();dronpfonTime=0;}

			// creakfon plays once on each entry into room 7 or 8, and is re-armed when leaving.
			if(currentRoom==7||currentRoom==8){if(!actcreakfon){if(Settingsn.soundOn)creakfon.play();actcreakfon=true;}}else actcreakfon=false;
			// Room 2 raises backgroundMusic to 0.95 volume, and leaving it drops the volume back to 0.25.
			if(currentRoom==2){if(!roommusicn&&BEGIN){if(game.backgroundMusic.isPlaying())game.backgroundMusic.setVolume(0.95f);roommusicn=true;}}
			else {if(roommusicn&&BEGIN){if(game.backgroundMusic.isPlaying())game.backgroundMusic.setVolume(0.25f);roommusicn=false;}}

			// Each night runs on itimen in 25 s steps after a 25 s opening where all four sit in
			// room 3. Night 1 example: cascn is judged from 175 s to 200 s, and chamnpangen from
			// 225 s on. Nights 2 to 4 end their schedule at 200 s, nights 1 and 5 at 225 s.
			if(NIGHTN==1) {
				float tbgn = 25;
				nightInterval = 25;
				if (itimen < tbgn) {
					// Arguments are the rooms for cascn, chamnpangen, vondkan and gobletn. 25
					// matches no room, because currentRoom only ever takes 2 to 8, so that
					// character is drawn nowhere.
					nplacesn(3, 3, 3, 3, 5);
				} else if (itimen < nightInterval * 1 + tbgn) {
					nplacesn(3, 4, 3, 7, 5);
				} else if (itimen < nightInterval * 2 + tbgn) {
					nplacesn(2, 4, 5, 8, 5);
				} else if (itimen < nightInterval * 3 + tbgn) {
					nplacesn(5, 4, 2, 6, 5);
				} else if (itimen < nightInterval * 4 + tbgn) {
					nplacesn(6, 4, 5, 3, 5);
				} else if (itimen < nightInterval * 5 + tbgn) {
					nplacesn(7, 4, 6, 3, 5);
				} else if (itimen < nightInterval * 6 + tbgn) {
					nplacesn(8, 4, 7, 3, 5);
				} else if (itimen < nightInterval * 7 + tbgn) {
					// When this phase begins, the character must already be saved or it dies.
					// disposenroomn sets DIEMAIN, which skips this whole block on the next frame,
					// so the death fires only once.
					if(!cascn.saved){cascn.dead=true;disposenroomn();}else nplacesn(25, 4, 5, 3, 5);
				} else if (itimen < nightInterval * 8 + tbgn) {
					nplacesn(25, 8, 6, 2, 5);
				} else {
					if(!chamnpangen.saved){chamnpangen.dead=true;disposenroomn();}else Nnightend(delta);
				}
			}
			else if(NIGHTN==2){float tbgn=25;nightInterval=25;
				if(itimen<tbgn){nplacesn(3,3,3,3,5);}
				else if(itimen<nightInterval*1+tbgn){nplacesn(2,3,5,8,5);}
				else if(itimen<nightInterval*2+tbgn){nplacesn(3,4,5,8,5);}
				else if(itimen<nightInterval*3+tbgn){nplacesn(2,4,5,6,5);}
				else if(itimen<nightInterval*4+tbgn){nplacesn(7,4,5,6,5);}
				else if(itimen<nightInterval*5+tbgn){if(!gobletn.saved){gobletn.dead=true;disposenroomn();}else nplacesn(3,2,5,25,5);}
				else if(itimen<nightInterval*6+tbgn){if(!vondkan.saved){vondkan.dead=true;disposenroomn();}else nplacesn(2,4,25,25,5);}
				else if(itimen<nightInterval*7+tbgn){nplacesn(8,4,25,25,5);}
				else{if(!chamnpangen.saved){chamnpangen.dead=true;disposenroomn();}else Nnightend(delta);}
			}
			else if(NIGHTN==3){float tbgn=25;nightInterval=25;
				if(itimen<tbgn){nplacesn(3,3,3,3,5);}
				else if(itimen<nightInterval*1+tbgn){nplacesn(2,3,3,3,5);}
				else if(itimen<nightInterval*2+tbgn){if(!cascn.saved){cascn.dead=true;disposenroomn();}else nplacesn(25,4,5,6,5);}
				else if(itimen<nightInterval*3+tbgn){nplacesn(25,4,2,6,5);}
				else if(itimen<nightInterval*4+tbgn){nplacesn(25,4,8,6,5);}
				else if(itimen<nightInterval*5+tbgn){if(!chamnpangen.saved){chamnpangen.dead=true;disposenroomn();}else nplacesn(25,25,5,6,5);}
				else if(itimen<nightInterval*6+tbgn){if(!gobletn.saved){gobletn.dead=true;disposenroomn();}else nplacesn(25,25,8,25,5);}
				else if(itimen<nightInterval*7+tbgn){nplacesn(25,25,8,25,5);}
				else{if(!vondkan.saved){vondkan.dead=true;disposenroomn();}else Nnightend(delta);}
			}
			else if(NIGHTN==4){float tbgn=25;nightInterval=25;
				if(itimen<tbgn){nplacesn(3,3,3,3,5);}
				else if(itimen<nightInterval*1+tbgn){nplacesn(2,3,5,6,5);}
				else if(itimen<nightInterval*2+tbgn){nplacesn(3,4,5,6,5);}
				else if(itimen<nightInterval*3+tbgn){nplacesn(2,4,5,6,5);}
				else if(itimen<nightInterval*4+tbgn){nplacesn(7,4,5,6,5);}
				else if(itimen<nightInterval*5+tbgn){if(!gobletn.saved){gobletn.dead=true;disposenroomn();}else nplacesn(3,2,5,25,5);}
				else if(itimen<nightInterval*6+tbgn){if(!vondkan.saved){vondkan.dead=true;disposenroomn();}else nplacesn(2,4,25,25,5);}
				else if(itimen<nightInterval*7+tbgn){nplacesn(8,4,25,25,5);}
				else{if(!chamnpangen.saved){chamnpangen.dead=true;disposenroomn();}else Nnightend(delta);}
			}
			else if(NIGHTN==5){float tbgn=25;nightInterval=25;
				if(itimen<tbgn){nplacesn(3,3,3,3,5);}
				else if(itimen<nightInterval*1+tbgn){nplacesn(3,4,5,6,5);}
				else if(itimen<nightInterval*2+tbgn){nplacesn(3,7,6,4,5);}
				else if(itimen<nightInterval*3+tbgn){nplacesn(3,5,4,6,5);}
				else if(itimen<nightInterval*4+tbgn){nplacesn(3,4,6,5,5);}
				else if(itimen<nightInterval*5+tbgn){if(!chamnpangen.saved){chamnpangen.dead=true;disposenroomn();}else nplacesn(4,25,5,6,5);}
				else if(itimen<nightInterval*6+tbgn){if(!gobletn.saved){gobletn.dead=true;disposenroomn();}else nplacesn(4,25,5,25,5);}
				else if(itimen<nightInterval*7+tbgn){nplacesn(4,25,5,25,5);}
				else if(itimen<nightInterval*8+tbgn){if(!vondkan.saved){vondkan.dead=true;disposenroomn();}else nplacesn(4,25,25,25,5);}
				else{if(!cascn.saved){cascn.dead=true;disposenroomn();}else Nnightend(delta);}
			}

			// mistaken gives a 2 s grace period before MISTAKEN marks the death.
			if(mistaken){timemistaken+=delta;}if (mistaken&&timemistaken>2){MISTAKEN();}
		}
	}
	private void Nnightend(float delta) {befonightend+=delta;
		// 235 s is 5 × 47 s. The clock in BTN shows 0:0 to 0:4 AM, one step per 47 s, so the end
		// screen appears where the clock would reach 5. On nights that finish their schedule at
		// 200 s, Nnightend waits here until then.
		if(!NIGHT_END){if(GAMETIMEN>235){
			game.backgroundMusic.setVolume(1.0f);
			if(MainMenun.english)nightend=new Texture(Gdx.files.internal("images/nightend.png"));
			else nightend=new Texture(Gdx.files.internal("images/nightendru.png"));
			NIGHT_END=true;
		}
		}
	}
	private void saveliven()
	{
		// Each character accepts one dish index only: cascn 1, chamnpangen 0, gobletn 2, vondkan
		// 3. Room 3 never counts. Only the first character found in the current room is judged.
		if(cascn.room==currentRoom&&cascn.room!=3)
		{if(numbendishesn==1){if(!cascn.saved){btnactivn=false;cascn.leaving=true;}
			cascn.saved=true;
		}
		else {if(!mistaken){btnactivn=false;cascndien=true;mistaken=true;}}
		}
		else if(chamnpangen.room==currentRoom&&chamnpangen.room!=3)
		{if(numbendishesn==0){if(!chamnpangen.saved){btnactivn=false;chamnpangen.leaving=true;}
			chamnpangen.saved=true;
		}
		else {if(!mistaken){btnactivn=false;chamnpangendien=true;mistaken=true;}}
		}

		else if(vondkan.room==currentRoom&&vondkan.room!=3)
		{if(numbendishesn==3){if(!vondkan.saved){btnactivn=false;vondkan.leaving=true;}
			vondkan.saved=true;}
		else {if(!mistaken){btnactivn=false;vondkandien=true;mistaken=true;}}
		}

		else if(gobletn.room==currentRoom&&gobletn.room!=3)
		{if(numbendishesn==2){if(!gobletn.saved){btnactivn=false;gobletn.leaving=true;}
			gobletn.saved=true;}
		else{if(!mistaken){btnactivn=false;gobletndien=true;mistaken=true;}}
		}
	}
	private void draw_end_nightn(Texture texture, float delta)
	{
		tcontinuen+=delta; if(tcontinuen>1)tcontinuen=0;

		// The 865x480 region is stretched to full camera height, 533*865/480 = 960.5 units wide,
		// and centred.
		spriteBatch.draw(texture, CAMERA_WIDTH /2f-CAMERA_HEIGHT*865/480f /2f, 0, CAMERA_HEIGHT*865/480f , CAMERA_HEIGHT, 0, 0, 865, 480, false, false);
		drawBTNaftelevelsn(nightend);
		// The corner region is drawn only in the second half of each 1 s cycle, so it blinks.
		if(!(tcontinuen<0.5f))
			spriteBatch.draw(texture, shiftWindowX+windowWidth -windowHeight*146/CAMERA_HEIGHT , shiftWindowY, windowHeight *146/CAMERA_HEIGHT, windowHeight *70/CAMERA_HEIGHT, 878, 0, 146, 70, false, false);
		drawnANDROIN(texture);
	}
	private void drawBTNaftelevelsn(Texture texture)
	{
		// backgroundMusic is restarted at full volume whenever it has stopped on these screens.
		if(!game.backgroundMusic.isPlaying())
		{game.backgroundMusic.play();game.backgroundMusic.setVolume(1.0f);}

		if (orhenrgamesn)DrawnBTN(texture, buttonLeft[9], buttonBottom[9],buttonRight[9], buttonTop[9],0,596,343,113);
		else DrawnBTN(texture, buttonLeft[9], buttonBottom[9],buttonRight[9], buttonTop[9],0,480,343,113);
		if (reviven)DrawnBTN(texture, buttonLeft[10], buttonBottom[10],buttonRight[10], buttonTop[10],531,596,343,113);
		else DrawnBTN(texture, buttonLeft[10], buttonBottom[10],buttonRight[10], buttonTop[10],531,480,343,113);
		if (GAMEOVENRN){
			if(!again) DrawnBTN(texture, buttonLeft[11], buttonBottom[11],buttonRight[11], buttonTop[11],0,801,343,107);
			else DrawnBTN(texture, buttonLeft[11], buttonBottom[11],buttonRight[11], buttonTop[11],0,917,343,107);
		}
		// The newgamen overlay is centred at the middle of the camera, with sizes halved through
		// 1066.
		if (newgamen)DrawnBTN(texture, CAMERA_WIDTH /2f-windowHeight*176/1066f, 266.5f-windowHeight*61/1066f, CAMERA_WIDTH /2f+windowHeight*176/1066f, 266.5f+windowHeight*61/1066f,346,483,176,61 );

	}
	private void nplacesn(int dan, int gnrgn, int van, int gobletn, int newn)
	{
		// If the character being viewed is about to leave this room while still unsaved, the
		// held-touch background is dropped.
		if(cascn.room==currentRoom){if(cascn.room!=dan&&!cascn.saved)touchn=false;}
		else if(chamnpangen.room==currentRoom&&!chamnpangen.saved){if(chamnpangen.room!=gnrgn)touchn=false;}
		else if(vondkan.room==currentRoom){if(vondkan.room!=van&&!vondkan.saved)touchn=false;}
		else if(this.gobletn.room==currentRoom){if(this.gobletn.room!=gobletn&&!this.gobletn.saved)touchn=false;}

		// Saved characters keep the room they were saved in. Only unsaved ones follow the
		// schedule.
		if(!cascn.saved)cascn.room=dan;
		if(!chamnpangen.saved)chamnpangen.room=gnrgn;
		if(!vondkan.saved)vondkan.room=van;
		if(!this.gobletn.saved)this.gobletn.room=gobletn;

		// drinkfon plays once, the first time cascn leaves room 3. actdrinkfon is only cleared by
		// onresumen.
		if(!actdrinkfon)
		{if(cascn.room!=3)
			{if(Settingsn.soundOn)drinkfon.play();actdrinkfon=true;}}
		if(!actchimegobletn)
		{if(this.gobletn.room!=3)
			{if(Settingsn.soundOn)chimegobletn.play();actchimegobletn=true;}}
	}

	public void fon(boolean flipX)
	{
		if (currentRoom == 3)
		{spriteBatch.draw(HALLFON, CAMERA_WIDTH / 2f - aspectKwh * windowHeight / 2f+roomOffsetX, shiftWindowY, aspectKwh * windowHeight, windowHeight, 0, 0, textureWidth, textureHeight, flipX, false);
		}
		else if (currentRoom == 2)
		{spriteBatch.draw(pinpongfon, CAMERA_WIDTH / 2f - aspectKwh * windowHeight / 2f+roomOffsetX, shiftWindowY, aspectKwh * windowHeight, windowHeight, 0, 0, textureWidth, textureHeight, flipX, false);
		}
		else if (currentRoom == 4)
		{spriteBatch.draw(bathtubn, CAMERA_WIDTH / 2f - aspectKwh * windowHeight / 2f+roomOffsetX, shiftWindowY, aspectKwh * windowHeight, windowHeight, 0, 0, textureWidth, textureHeight, flipX, false);
		}
		else if (currentRoom == 5)
		{spriteBatch.draw(toiletn, CAMERA_WIDTH / 2f - aspectKwh * windowHeight / 2f+roomOffsetX, shiftWindowY, aspectKwh * windowHeight, windowHeight, 0, 0, textureWidth, textureHeight, flipX, false);
		}
		else if (currentRoom == 6)
		{spriteBatch.draw(changingnroomn, CAMERA_WIDTH / 2f - aspectKwh * windowHeight / 2f+roomOffsetX, shiftWindowY, aspectKwh * windowHeight, windowHeight, 0, 0, textureWidth, textureHeight, flipX, false);
		}
		else if (currentRoom == 7)
		{spriteBatch.draw(DancersnFON, CAMERA_WIDTH / 2f - aspectKwh * windowHeight / 2f+roomOffsetX, shiftWindowY, aspectKwh * windowHeight, windowHeight, 0, 0, textureWidth, textureHeight, flipX, false);
		}
		else spriteBatch.draw(DancersnFON, CAMERA_WIDTH / 2f - aspectKwh * windowHeight / 2f+roomOffsetX, shiftWindowY, aspectKwh * windowHeight, windowHeight, 0, 0, textureWidth, textureHeight, flipX, false);
	}

	public void fonGAMEOVENRN(boolean flipX)
	{
		spriteBatch.draw(game_ovenrn, CAMERA_WIDTH / 2f - aspectKwh * windowHeight / 2f+roomOffsetX, shiftWindowY, aspectKwh * windowHeight, windowHeight, 0, 0, textureWidth, textureHeight, flipX, false);
	}

	public void fon2(boolean flipX)
	{
		if (currentRoom == 3)
		{spriteBatch.draw(HALLFON, CAMERA_WIDTH / 2f - aspectKwh * windowHeight / 2f+roomOffsetX, shiftWindowY, aspectKwh * windowHeight, windowHeight, 0, 480, textureWidth, textureHeight, flipX, false);
		}
		else if (currentRoom == 2)
		{spriteBatch.draw(pinpongfon, CAMERA_WIDTH / 2f - aspectKwh * windowHeight / 2f+roomOffsetX, shiftWindowY, aspectKwh * windowHeight, windowHeight, 0, 480, textureWidth, textureHeight, flipX, false);
		}
		else if (currentRoom == 4)
		{spriteBatch.draw(bathtubn, CAMERA_WIDTH / 2f - aspectKwh * windowHeight / 2f+roomOffsetX, shiftWindowY, aspectKwh * windowHeight, windowHeight, 0, 480, textureWidth, textureHeight, flipX, false);
		}
		else if (currentRoom == 5)
		{spriteBatch.draw(toiletn, CAMERA_WIDTH / 2f - aspectKwh * windowHeight / 2f+roomOffsetX, shiftWindowY, aspectKwh * windowHeight, windowHeight, 0, 480, textureWidth, textureHeight, flipX, false);
		}
		else if (currentRoom == 6)
		{spriteBatch.draw(changingnroomn, CAMERA_WIDTH / 2f - aspectKwh * windowHeight / 2f+roomOffsetX, shiftWindowY, aspectKwh * windowHeight, windowHeight, 0, 480, textureWidth, textureHeight, flipX, false);
		}
		else if (currentRoom == 7)
		{spriteBatch.draw(DancersnFON, CAMERA_WIDTH / 2f - aspectKwh * windowHeight / 2f+roomOffsetX, shiftWindowY, aspectKwh * windowHeight, windowHeight, 0, 480, textureWidth, textureHeight, flipX, false);
		}
		else spriteBatch.draw(DancersnFON, CAMERA_WIDTH / 2f - aspectKwh * windowHeight / 2f+roomOffsetX, shiftWindowY, aspectKwh * windowHeight, windowHeight, 0, 480, textureWidth, textureHeight, flipX, false);
	}

	@Override
	public void render(float delta) {
		nplace_of_npersn(delta);
		GAMETIMEN+=delta;
		// The alternate background stays on while any death sequence is starting, or while a
		// finger is held down (touchn2).
		if(cascn.leaving||vondkan.leaving||chamnpangen.leaving||gobletn.leaving)touchn=true;else if(!touchn2)touchn=false;
		SetCamera(CAMERA_WIDTH /2f, CAMERA_HEIGHT /2f); spriteBatch.setProjectionMatrix(cam.combined);
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		spriteBatch.begin();

		// The default is an 800x480 picture at 5:3. Rooms 2, 3 and 6 (and game over) use 1024-wide
		// pictures that are wider than the window, so only those rooms pan.
		aspectKwh = 5f / 3f;	textureWidth = 800;textureHeight = 480;
		if(!NIGHT_END)
		{
			boolean flipX = false;	bxmovenroomn = false; float nspdn = 7f*11f/20f;
			if(!GAMEOVENRN)
			{if (currentRoom == 3) {
					textureWidth = 1024;textureHeight = 480;aspectKwh = 1024/480f;bxmovenroomn = true;}
				else if (currentRoom == 2) {
					textureWidth = 1024;textureHeight = 480;aspectKwh = 1024/480f;bxmovenroomn = true;}
				else if (currentRoom != 4&&currentRoom != 5)
				{if (currentRoom == 6) {
					textureWidth = 1024;textureHeight = 480;aspectKwh = 1024/480f;bxmovenroomn = true;
				} else if (currentRoom != 7) {flipX = true;}
				}
			}
			else{textureWidth = 1024;textureHeight = 480;aspectKwh = 1024/480f;}

			if (bxmovenroomn)
			{
				// Panning reverses when the next step would pull an edge of the wide background
				// inside the camera. nspdn is 3.85, so at windowHeight 533 the speed is about 138
				// units per second.
				if(roomOffsetX+CAMERA_WIDTH/2f+aspectKwh*windowHeight/2f+roomScrollSpeed*delta*windowHeight/nspdn<CAMERA_WIDTH){roomScrollSpeed=1;xmvnroomntimen=0;}
				if(CAMERA_WIDTH/2f-aspectKwh*windowHeight/2f+roomOffsetX+roomScrollSpeed*delta*windowHeight/nspdn>0){roomScrollSpeed=-1;xmvnroomntimen=0;}
				// Panning pauses 2 s at each end, because reversing resets xmvnroomntimen.
				if(xmvnroomntimen>=2)roomOffsetX+=roomScrollSpeed*delta*windowHeight/nspdn;
				else xmvnroomntimen+=delta;
			}
			else roomOffsetX=0f;
			// fon2 draws the same room picture from source rows 480 and up, the lower half of the
			// texture.
			if(touchn&&!GAMEOVENRN)fon2(flipX);
			else if(!GAMEOVENRN) fon(flipX);
			else fonGAMEOVENRN(flipX);

			backgroundLeft = CAMERA_WIDTH / 2f - aspectKwh * windowHeight / 2f;
			backgroundRight = CAMERA_WIDTH / 2f + aspectKwh * windowHeight / 2f;

			if(GAMEOVENRN) {
				drawBTNaftelevelsn(game_ovenrn);
				animateBump(delta);
			} if(!DIEMAIN){
				// The placed dish is drawn before the characters so that it sits behind them.
				dishes_backn(25);
				// A character is drawn only in its own room, and only while none of the other
				// three has begun its death sequence.
				if(cascn.room==currentRoom&&!vondkan.leaving&&!chamnpangen.leaving&&!gobletn.leaving)cascn.drawDan(delta);
				if(chamnpangen.room==currentRoom&&!vondkan.leaving&&!cascn.leaving&&!gobletn.leaving)chamnpangen.drawDan(delta);
				if(vondkan.room==currentRoom&&!cascn.leaving&&!chamnpangen.leaving&&!gobletn.leaving)vondkan.drawDan(delta);
				if(gobletn.room==currentRoom&&!vondkan.leaving&&!chamnpangen.leaving&&!cascn.leaving)gobletn.drawDan(delta);spriteBatch.setColor(1, 1, 1, 1);BTN(delta);
				if(dishes_shown){Shown_dishesn(delta);}
				if(mistaken){
					if(MainMenun.english){srcLeft=227;srcBottom=501;srcRight=473;srcTop=545;}
					else {srcLeft=486;srcBottom=501;srcRight=804;srcTop=545;}timetxtmistaken +=delta;
					// The banner shows for 0.5 s and then hides for 0.5 s, repeating.
					if(timetxtmistaken <0.5f)spriteBatch.draw(persnstaticn,CAMERA_WIDTH /2f-2*(srcRight-srcLeft)*windowHeight/1066f,266.5f-2*(srcTop-srcBottom)*windowHeight/1066f,2*(srcRight-srcLeft)*windowHeight/CAMERA_HEIGHT ,2*(srcTop-srcBottom)*windowHeight/CAMERA_HEIGHT , srcLeft,srcBottom, srcRight-srcLeft,srcTop-srcBottom, false, false);
					else if(timetxtmistaken <1);
					else timetxtmistaken =0;
				}
			}else{timeend +=delta;if(timeend >0.5f){if(dieanimbgn)deathTime+=delta;
				if(dieanimbgn){if(!GAMEOVENRN&&game.backgroundMusic.isPlaying())game.backgroundMusic.stop();if(game.music.isPlaying())game.music.stop();
					if(cascn.dead)cascn.animateDeath(delta);
					else if(vondkan.dead)vondkan.animateDeath(delta);
					else if(chamnpangen.dead)chamnpangen.animateDeath(delta);
					else if(gobletn.dead)gobletn.animateDeath(delta);
				}if(timeend >1.5f)dieanimbgn=true;}
				if(!dieanimbgn)
				{BTN(delta);if(dishes_shown){Shown_dishesn(delta);}}
				if(mistaken&&!dieanimbgn){
					if(MainMenun.english){srcLeft=447;srcBottom=980;srcRight=693;srcTop=1024;}
					else {srcLeft=706;srcBottom=980;srcRight=1024;srcTop=1024;}timetxtmistaken +=delta;
					if(timetxtmistaken <0.5f)spriteBatch.draw(game_ovenrn,CAMERA_WIDTH /2f-2*(srcRight-srcLeft)*windowHeight/1066f,266.5f-2*(srcTop-srcBottom)*windowHeight/1066f,2*(srcRight-srcLeft)*windowHeight/CAMERA_HEIGHT ,2*(srcTop-srcBottom)*windowHeight/CAMERA_HEIGHT , srcLeft,srcBottom, srcRight-srcLeft,srcTop-srcBottom, false, false);
					else if(timetxtmistaken <1);
					else timetxtmistaken =0;
				}
			}
		} else
		{
			draw_end_nightn(nightend,delta);
		}
		touchReady=true;

		// The hint animation swaps frames every 0.5 s until the first touch outside the buttons
		// sets fingen. fingen is static, so it stays off across screens until a new game.
		if(!fingen){timfgn+=delta;shiftfgn=-85*windowHeight/CAMERA_HEIGHT;
			if(timfgn<0.5f){drawnBTN(shiftfgn+(buttonRight[6]+CAMERA_WIDTH)/2f,133.25f,shiftfgn+(buttonRight[6]+CAMERA_WIDTH)/2f+scalfgn*76*windowHeight/CAMERA_HEIGHT,scalfgn*90*windowHeight/CAMERA_HEIGHT +133.25f,948,151,76,90);
			}else if(timfgn<1){drawnBTN(shiftfgn+(buttonRight[6]+CAMERA_WIDTH)/2f,133.25f,shiftfgn+(buttonRight[6]+CAMERA_WIDTH)/2f+scalfgn*76*windowHeight/CAMERA_HEIGHT,scalfgn*103*windowHeight/CAMERA_HEIGHT+133.25f,872,138,76,103);
			}else {drawnBTN(shiftfgn+(buttonRight[6]+CAMERA_WIDTH)/2f,133.25f,shiftfgn+(buttonRight[6]+CAMERA_WIDTH)/2f+scalfgn*76*windowHeight/CAMERA_HEIGHT,scalfgn*90*windowHeight/CAMERA_HEIGHT +133.25f,948,151,76,90);
				timfgn=0;}}
			// From here on nplace_of_npersn treats music as already set up.
			BEGIN=true;
			spriteBatch.end();

		}
	@Override
	public void pause()	{	}
	@Override
	public void resume()	{	}
	@Override
	public boolean keyTyped(char character)	{return false;	}

	@Override
	public void dispose() {
		// The textures and sounds handled here may already be gone or unset on some paths, hence
		// the null checks.
		spriteBatch.dispose();font.dispose();if(deathTexture!=null)deathTexture.dispose();if(ogon!=null)ogon.dispose();
		if(game.backgroundMusic.isPlaying())game.backgroundMusic.stop();
		if(game.music.isPlaying())game.music.stop();
		if(bathtubn!=null)bathtubn.dispose();
		if(toiletn!=null)toiletn.dispose();
		if(HALLFON!=null)HALLFON.dispose();
		if(DancersnFON!=null)DancersnFON.dispose();
		if(pinpongfon!=null)pinpongfon.dispose();
		if(changingnroomn!=null)changingnroomn.dispose();
		if(persnstaticn!=null)persnstaticn.dispose();

		if(CryinN!=null){CryinN.dispose();CryigobletnN.dispose();bumsndn.dispose();flowsnd.dispose();}if(bulbulfon!=null)bulbulfon.dispose();if(chimegobletn!=null)chimegobletn.dispose();
		if(creakfon!=null)creakfon.dispose();if(drinkfon!=null)drinkfon.dispose();if(dronpfon!=null)dronpfon.dispose();
	}
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {		return false;	}
	@Override
	public boolean mouseMoved(int screenX, int screenY) {		return false;	}
	@Override
	public boolean scrolled(float amountX, float amountY) {	  return false;	}

	@Override
	public boolean touchDown(int x,int y, int pointer, int button)
	{touchn2=true;
		// During play taps go to the dish and room controls. After the night ends or the game is
		// over, they go to the menu buttons.
		if(!GAMEOVENRN&&!NIGHT_END){touchndishesn(x,y);ntouchn=true;}
		else{touch_menu_BTN(x,y);}
		return true;
	}
	public void  touchndishesn(int x,int y)
	{	if(!touchnBTN(x,y)&&!dishes_shown){touchn= true;fingen=true;
	}else touchn=false;
		if(dishes_shown){touchn_dishesn(x,y);}
	}
	public void MOVENn_dishesn(float cxn,float cyn,float delta)
	{	float xm=405*windowHeight/CAMERA_HEIGHT;float ym=35*windowHeight/CAMERA_HEIGHT;
		if(numbendishesn==1){xm=465*windowHeight/CAMERA_HEIGHT;ym=35*windowHeight/CAMERA_HEIGHT;}
		else if(numbendishesn==2){xm=425*windowHeight/CAMERA_HEIGHT;ym=55*windowHeight/CAMERA_HEIGHT;}
		// The speed is 2·xm per second, so every trip takes 0.5 s. Example for dish 1 at
		// windowHeight 533: xm = 465, and after 0.25 s x is 232.5 and decreasen2 is 0.5 + 0.5·0.5
		// = 0.75.
		dishs_xmoven+=2*delta*xm;dishs_ymoven+=2*delta*ym;
		if(dishs_ymoven>ym)dishs_ymoven=ym;
		decreasen2=decreasen+(1-decreasen)*dishs_xmoven/xm;if(decreasen2>1)decreasen2=1;//Уменьшение текстурки перемещения
		// On arrival the end offset, scale, drop point and dish type are stored for the current
		// room, so later frames redraw it there. The stock cannot go below 0 because callers check
		// Ndishesn>0.
		if(dishs_xmoven>xm)
		{dishs_xmoven=xm;dishs_xstonpn[currentRoom]=xm;dishs_ystonpn[currentRoom]=ym;decreasen2stonpn[currentRoom]=decreasen2;Ndishesn[numbendishesn]--;
			dishs_xmoven=0;dishs_ymoven=0;decreasen2=0;roomnumbendishesn[currentRoom]=numbendishesn;
			dishDropX[currentRoom]=cxn;dishDropY[currentRoom]=cyn;room_no_emnptyn[currentRoom]=true;dishes_mov_bgn=false;}
	}

	public void Shown_dishesn(float delta)
	{spriteBatch.draw(bathtubn, dishesLeft[0], dishesBottom[0], dishesRight[0]-dishesLeft[0], dishesTop[0]-dishesBottom[0], 808, 804, 220, 220, false, false);
	spriteBatch.draw(bathtubn, dishesLeft[1], dishesBottom[1], dishesRight[1]-dishesLeft[1], dishesTop[1]-dishesBottom[1], 808, 804, 220, 220, false, false);
	spriteBatch.draw(bathtubn, dishesLeft[2], dishesBottom[2], dishesRight[2]-dishesLeft[2], dishesTop[2]-dishesBottom[2], 808, 804, 220, 220, false, false);
	spriteBatch.draw(bathtubn, dishesLeft[3], dishesBottom[3], dishesRight[3]-dishesLeft[3], dishesTop[3]-dishesBottom[3], 808, 804, 220, 220, false, false);
		int xbgn=943,ybgn=694;
		decreasen=0.75f;
		float btnX=(dishesLeft[0]+dishesRight[0])/2f-decreasen*79*windowHeight/1066f;
		float btnY=(dishesBottom[0]+dishesTop[0])/2f-decreasen*109*windowHeight/1066f;
		drawnBTN(btnX, btnY, btnX+decreasen*79*windowHeight/CAMERA_HEIGHT, btnY+decreasen*109*windowHeight/CAMERA_HEIGHT, xbgn, ybgn, 79, 109);
		xbgn=848;ybgn=512;
		decreasen=0.5f;
		 btnX=(dishesLeft[1]+dishesRight[1])/2f-decreasen*176*windowHeight/1066f;
		 btnY=(dishesBottom[1]+dishesTop[1])/2f-decreasen*176*windowHeight/1066f;
		drawnBTN(btnX, btnY, btnX+decreasen*176*windowHeight/CAMERA_HEIGHT, btnY+decreasen*176*windowHeight/CAMERA_HEIGHT, xbgn, ybgn, 176, 176);
		xbgn=988;ybgn=391;
		decreasen=0.785f;
		 btnX=(dishesLeft[2]+dishesRight[2])/2f-decreasen*36*windowHeight/1066f;
		 btnY=(dishesBottom[2]+dishesTop[2])/2f-decreasen*121*windowHeight/1066f;
		drawnBTN(btnX, btnY, btnX+decreasen*36*windowHeight/CAMERA_HEIGHT, btnY+decreasen*121*windowHeight/CAMERA_HEIGHT, xbgn, ybgn, 36, 121);
		xbgn=865;ybgn=697;
		decreasen=0.785f;
		 btnX=(dishesLeft[3]+dishesRight[3])/2f-decreasen*71*windowHeight/1066f;
		 btnY=(dishesBottom[3]+dishesTop[3])/2f-decreasen*103*windowHeight/1066f;
		drawnBTN(btnX, btnY, btnX+decreasen*71*windowHeight/CAMERA_HEIGHT, btnY+decreasen*103*windowHeight/CAMERA_HEIGHT, xbgn, ybgn, 71, 103);

		font.draw(spriteBatch, "" + Ndishesn[0], dishesLeft[0]+fontX*windowHeight/CAMERA_HEIGHT, dishesBottom[0]+fontY*windowHeight/CAMERA_HEIGHT);
		 font.draw(spriteBatch, "" + Ndishesn[1], dishesLeft[1]+fontX*windowHeight/CAMERA_HEIGHT, dishesBottom[1]+fontY*windowHeight/CAMERA_HEIGHT);
		 font.draw(spriteBatch, "" + Ndishesn[2], dishesLeft[2]+fontX*windowHeight/CAMERA_HEIGHT, dishesBottom[2]+fontY*windowHeight/CAMERA_HEIGHT);
		 font.draw(spriteBatch, "" + Ndishesn[3], dishesLeft[3]+fontX*windowHeight/CAMERA_HEIGHT, dishesBottom[3]+fontY*windowHeight/CAMERA_HEIGHT);
		spriteBatch.draw(bathtubn, dishesLeft[4], dishesBottom[4], dishesRight[4]-dishesLeft[4], dishesTop[4]-dishesBottom[4], 844, 0, 50, 50, false, false);

		// The highlight on the chosen dish is lit for 0.385 s out of every 0.75 s, and every tap
		// restarts the cycle.
		ndeltan+=delta; if(ndeltan >0.75f||ntouchn)ndeltan=0;ntouchn=false;
		if(ndeltan <0.385f)spriteBatch.draw(bathtubn,dishesLeft[numbendishesn],dishesBottom[numbendishesn], dishesRight[numbendishesn]-dishesLeft[numbendishesn], dishesTop[numbendishesn]-dishesBottom[numbendishesn],896,0, 128 , 128 , false, false);


	}
	public void BTN(float delta)
	{	if(dishes_shown)spriteBatch.setColor(1, 0.5f, 0.5f, 1);
		drawnBTN(buttonLeft[0],buttonBottom[0],buttonRight[0],buttonTop[0],808,804,216,220);
		decreasen=0.75f;
		int xbgn=943,ybgn=694;
		float btnX=(buttonLeft[0]+buttonRight[0])/2f-decreasen*79*windowHeight/1066f;
		float btnY=(buttonBottom[0]+buttonTop[0])/2f-decreasen*109*windowHeight/1066f;
		if(numbendishesn==0) {
			drawnBTN(btnX, btnY, btnX+decreasen*79*windowHeight/CAMERA_HEIGHT, btnY+decreasen*109*windowHeight/CAMERA_HEIGHT, xbgn, ybgn, 79, 109);

			if ((Ndishesn[0] > 0) && dishes_mov_bgn){
				if(dishes_shown)spriteBatch.setColor(1, 1, 1, 1);
				drawnBTN(roomOffsetX+btnX-dishs_xmoven, btnY+dishs_ymoven, roomOffsetX+btnX-dishs_xmoven+decreasen2*79*windowHeight/CAMERA_HEIGHT, dishs_ymoven+btnY+decreasen2*109*windowHeight/CAMERA_HEIGHT, xbgn, ybgn, 79, 109);
				// The stored drop point leaves out roomOffsetX. Draws add the current offset, so a
				// placed dish scrolls with the room.
				MOVENn_dishesn(0*roomOffsetX+btnX, btnY, delta);
			}//Сдвинул тарелку с места, перемещаю
			else if (room_no_emnptyn[currentRoom]) {if(dishes_shown)spriteBatch.setColor(1, 1, 1, 1);
				RoomNumbendishesn();//Ставлю на поднос
				drawnBTN2(dishDropX[currentRoom]-dishs_xstonpn[currentRoom]+roomOffsetX, dishDropY[currentRoom]+dishs_ystonpn[currentRoom], dishDropX[currentRoom]-dishs_xstonpn[currentRoom]+decreasen2stonpn[currentRoom]* (dishSrcRight-dishSrcLeft)*windowHeight /CAMERA_HEIGHT+roomOffsetX, dishDropY[currentRoom]+dishs_ystonpn[currentRoom]+decreasen2stonpn[currentRoom]*(dishSrcTop-dishSrcBottom)*windowHeight/CAMERA_HEIGHT,dishSrcLeft,dishSrcBottom, dishSrcRight-dishSrcLeft,dishSrcTop-dishSrcBottom);
			}
		}
		else if(numbendishesn==1){xbgn=848;ybgn=512;
			decreasen=0.5f;
			btnX=(buttonLeft[0]+buttonRight[0])/2f-decreasen*176*windowHeight/1066f;
			btnY=(buttonBottom[0]+buttonTop[0])/2f-decreasen*176*windowHeight/1066f;
			drawnBTN(btnX, btnY, btnX+decreasen*176*windowHeight/CAMERA_HEIGHT, btnY+decreasen*176*windowHeight/CAMERA_HEIGHT, xbgn, ybgn, 176, 176);

			if ((Ndishesn[1] > 0) && dishes_mov_bgn){
				if(dishes_shown)spriteBatch.setColor(1, 1, 1, 1);
				drawnBTN(roomOffsetX+btnX-dishs_xmoven, btnY+dishs_ymoven, roomOffsetX+btnX-dishs_xmoven+decreasen2*176*windowHeight/CAMERA_HEIGHT, dishs_ymoven+btnY+decreasen2*176*windowHeight/CAMERA_HEIGHT, xbgn, ybgn, 176, 176);
				MOVENn_dishesn(0*roomOffsetX+btnX, btnY, delta);
			}
			else if (room_no_emnptyn[currentRoom]) {if(dishes_shown)spriteBatch.setColor(1, 1, 1, 1);
				RoomNumbendishesn();
				drawnBTN2(dishDropX[currentRoom]-dishs_xstonpn[currentRoom]+roomOffsetX,dishDropY[currentRoom]+dishs_ystonpn[currentRoom],dishDropX[currentRoom]-dishs_xstonpn[currentRoom]+decreasen2stonpn[currentRoom]*(dishSrcRight-dishSrcLeft)*windowHeight/CAMERA_HEIGHT+roomOffsetX,dishDropY[currentRoom]+dishs_ystonpn[currentRoom]+decreasen2stonpn[currentRoom]*(dishSrcTop-dishSrcBottom)*windowHeight/CAMERA_HEIGHT,dishSrcLeft,dishSrcBottom,dishSrcRight-dishSrcLeft,dishSrcTop-dishSrcBottom);
			}
		}
		else if(numbendishesn==2){xbgn=988;ybgn=391;decreasen=0.785f;
			 btnX=(buttonLeft[0]+buttonRight[0])/2f-decreasen*36*windowHeight/1066f;
			 btnY=(buttonBottom[0]+buttonTop[0])/2f-decreasen*121*windowHeight/1066f;
			drawnBTN(btnX, btnY, btnX+decreasen*36*windowHeight/CAMERA_HEIGHT, btnY+decreasen*121*windowHeight/CAMERA_HEIGHT, xbgn, ybgn, 36, 121);

			if ((Ndishesn[2] > 0) && dishes_mov_bgn){
				if(dishes_shown)spriteBatch.setColor(1, 1, 1, 1);
				drawnBTN(roomOffsetX+btnX-dishs_xmoven, btnY+dishs_ymoven, roomOffsetX+btnX-dishs_xmoven+decreasen2*36*windowHeight/CAMERA_HEIGHT, dishs_ymoven+btnY+decreasen2*121*windowHeight/CAMERA_HEIGHT, xbgn, ybgn, 36, 121);
				MOVENn_dishesn(0*roomOffsetX+btnX, btnY, delta);
			}
			else if (room_no_emnptyn[currentRoom]) {if(dishes_shown)spriteBatch.setColor(1, 1, 1, 1);RoomNumbendishesn();
				if(!gobletn.leaving)drawnBTN2(dishDropX[currentRoom]-dishs_xstonpn[currentRoom]+roomOffsetX, dishDropY[currentRoom]+dishs_ystonpn[currentRoom],dishDropX[currentRoom]-dishs_xstonpn[currentRoom]+decreasen2stonpn[currentRoom]*(dishSrcRight-dishSrcLeft)*windowHeight/CAMERA_HEIGHT+roomOffsetX,dishDropY[currentRoom]+dishs_ystonpn[currentRoom]+decreasen2stonpn[currentRoom]*(dishSrcTop-dishSrcBottom)*windowHeight/CAMERA_HEIGHT,dishSrcLeft,dishSrcBottom,dishSrcRight-dishSrcLeft,dishSrcTop-dishSrcBottom);
			}
		}
		else if(numbendishesn==3){xbgn=865;ybgn=697;decreasen=0.785f;
			 btnX=(buttonLeft[0]+buttonRight[0])/2f-decreasen*71*windowHeight/1066f;
			 btnY=(buttonBottom[0]+buttonTop[0])/2f-decreasen*103*windowHeight/1066f;
			drawnBTN(btnX, btnY, btnX+decreasen*71*windowHeight/CAMERA_HEIGHT, btnY+decreasen*103*windowHeight/CAMERA_HEIGHT, xbgn, ybgn, 71, 103);
			if ((Ndishesn[3] > 0) && dishes_mov_bgn){
				if(dishes_shown)spriteBatch.setColor(1, 1, 1, 1);
				drawnBTN(roomOffsetX+btnX-dishs_xmoven, btnY+dishs_ymoven, roomOffsetX+btnX-dishs_xmoven+decreasen2*71*windowHeight/CAMERA_HEIGHT, dishs_ymoven+btnY+decreasen2*103*windowHeight/CAMERA_HEIGHT, xbgn, ybgn, 71, 103);
				MOVENn_dishesn(0*roomOffsetX+btnX, btnY, delta);
			}
			else if (room_no_emnptyn[currentRoom]) {if(dishes_shown)spriteBatch.setColor(1, 1, 1, 1);RoomNumbendishesn();
				drawnBTN2(dishDropX[currentRoom]-dishs_xstonpn[currentRoom]+roomOffsetX, dishDropY[currentRoom]+dishs_ystonpn[currentRoom],dishDropX[currentRoom]-dishs_xstonpn[currentRoom]+decreasen2stonpn[currentRoom]*(dishSrcRight-dishSrcLeft)*windowHeight/CAMERA_HEIGHT+roomOffsetX,dishDropY[currentRoom]+dishs_ystonpn[currentRoom]+decreasen2stonpn[currentRoom]*(dishSrcTop-dishSrcBottom)*windowHeight/CAMERA_HEIGHT,dishSrcLeft,dishSrcBottom,dishSrcRight-dishSrcLeft,dishSrcTop-dishSrcBottom);
			}
		}
		if(dishes_shown)spriteBatch.setColor(1, 1, 1, 1);
		font.draw(spriteBatch, "" + Ndishesn[numbendishesn], buttonLeft[0]+fontX*windowHeight/CAMERA_HEIGHT,buttonBottom[0]+fontY*windowHeight/CAMERA_HEIGHT);

		if(dishes_setn)spriteBatch.setColor(1, 0.5f, 0.5f, 1);
		// The place-dish button is hidden in room 3 and in any room that already holds a dish.
		if(!room_no_emnptyn[currentRoom]&&currentRoom!=3)drawnBTN2(buttonLeft[1],buttonBottom[1],buttonRight[1],buttonTop[1],896,0,128,128);
		if(dishes_setn)spriteBatch.setColor(1, 1, 1, 1);

		// The room map is drawn only while rooms can still be chosen, or while the wrong-dish
		// banner is up.
		if(btnactivn||mistaken)
		{	drawnBTN(buttonLeft[2]+25*windowHeight/CAMERA_HEIGHT, buttonBottom[2]+35*windowHeight/CAMERA_HEIGHT, buttonLeft[3]+25*windowHeight/CAMERA_HEIGHT, buttonBottom[2]+31*windowHeight/CAMERA_HEIGHT,643,963,155, 5);
			drawnBTN(buttonLeft[2]+15*windowHeight/CAMERA_HEIGHT,buttonBottom[4]+31*windowHeight/CAMERA_HEIGHT,buttonLeft[2]+21*windowHeight/CAMERA_HEIGHT,buttonBottom[3]+31*windowHeight/CAMERA_HEIGHT,803,890,5,134);
			drawnBTN(buttonLeft[3]+15*windowHeight/CAMERA_HEIGHT,buttonBottom[4]+31*windowHeight/CAMERA_HEIGHT,buttonLeft[3]+21*windowHeight/CAMERA_HEIGHT,buttonBottom[3]+31*windowHeight/CAMERA_HEIGHT,803,890,5,134);
			drawnBTN(buttonLeft[2], buttonBottom[2], buttonRight[2], buttonTop[2],0,1024-buttonHeight,buttonWidth,buttonHeight);
			drawnBTN(buttonLeft[3], buttonBottom[3], buttonRight[3], buttonTop[3],buttonWidth*1,1024-buttonHeight,buttonWidth,buttonHeight);
			drawnBTN(buttonLeft[4]+25*windowHeight/CAMERA_HEIGHT, buttonBottom[4]+35*windowHeight/CAMERA_HEIGHT, buttonLeft[6]+25*windowHeight/CAMERA_HEIGHT, buttonBottom[4]+31*windowHeight/CAMERA_HEIGHT,643,963,155, 5);
			drawnBTN(buttonLeft[4], buttonBottom[4], buttonRight[4], buttonTop[4],buttonWidth*2,1024-buttonHeight,buttonWidth,buttonHeight);
			drawnBTN(buttonLeft[5], buttonBottom[5], buttonRight[5], buttonTop[5],buttonWidth*3,1024-buttonHeight,buttonWidth,buttonHeight);
			drawnBTN(buttonLeft[6], buttonBottom[6], buttonRight[6], buttonTop[6],buttonWidth*4,1024-buttonHeight,buttonWidth,buttonHeight);
			drawnBTN((buttonLeft[5]+buttonLeft[6])/2f+25*windowHeight/CAMERA_HEIGHT, buttonBottom[7]+31*windowHeight/CAMERA_HEIGHT,(buttonLeft[5]+buttonLeft[6])/2f+31*windowHeight/CAMERA_HEIGHT, buttonBottom[6]+31*windowHeight/CAMERA_HEIGHT,803,890,5,134);
			drawnBTN((buttonLeft[4]+buttonLeft[5])/2f+25*windowHeight/CAMERA_HEIGHT,buttonBottom[7]+31*windowHeight/CAMERA_HEIGHT,(buttonLeft[4]+buttonLeft[5])/2f+31*windowHeight/CAMERA_HEIGHT,buttonBottom[6]+31*windowHeight/CAMERA_HEIGHT,803,890,5,134);
			drawnBTN(buttonLeft[7]+25*windowHeight/CAMERA_HEIGHT, buttonBottom[7]+35*windowHeight/CAMERA_HEIGHT, buttonLeft[8]+25*windowHeight/CAMERA_HEIGHT, buttonBottom[8]+31*windowHeight/CAMERA_HEIGHT,643,963,155, 5);
			drawnBTN(buttonLeft[7], buttonBottom[7], buttonRight[7], buttonTop[7],buttonWidth*5,1024-buttonHeight,buttonWidth,buttonHeight);
			drawnBTN(buttonLeft[8], buttonBottom[8], buttonRight[8], buttonTop[8],buttonWidth*6,1024-buttonHeight,buttonWidth,buttonHeight);
			drawButton3((buttonLeft[7]+buttonLeft[8])/2f+5*windowHeight/CAMERA_HEIGHT, buttonBottom[7]-53*windowHeight/CAMERA_HEIGHT,(buttonLeft[7]+buttonLeft[8])/2f+(buttonWidth+5)*windowHeight/CAMERA_HEIGHT, buttonTop[8]-53*windowHeight/CAMERA_HEIGHT,0,1024-buttonHeight,buttonWidth-5,buttonHeight);
			// The mute button appears 2.5 s into the night, and only while the main track plays
			// unmasked.
			if(!MainMenun.storyMuted&&game.music.isPlaying()&&GAMETIMEN>2.5f)
			{if(MainMenun.english)drawnBTN(buttonLeft[12],buttonBottom[12],buttonRight[12],buttonTop[12],837,331,187,47);
			else drawnBTN(buttonLeft[12],buttonBottom[12],buttonRight[12],buttonTop[12],837,243,187,80);}
		}
		float xshftn=15;
		font.draw(spriteBatch, "" + NIGHTN, CAMERA_WIDTH-(133+xshftn)*windowHeight/CAMERA_HEIGHT, CAMERA_HEIGHT-5*windowHeight/CAMERA_HEIGHT);
		// One clock step is 47 s of GAMETIMEN, capped at 4.
		int gametmn=(int)GAMETIMEN/47;if(gametmn>4)gametmn=4;font.draw(spriteBatch, "0:"+gametmn+"  AM", shiftWindowX+5*windowHeight/CAMERA_HEIGHT, CAMERA_HEIGHT-5*windowHeight/CAMERA_HEIGHT);
		if(!DIEMAIN){if(!MainMenun.english)drawn(persnstaticn, CAMERA_WIDTH-(97+xshftn)*windowHeight/CAMERA_HEIGHT, CAMERA_HEIGHT-34*windowHeight/CAMERA_HEIGHT, CAMERA_WIDTH-windowHeight*xshftn/CAMERA_HEIGHT, CAMERA_HEIGHT-11*windowHeight/CAMERA_HEIGHT, 113,520,210,543);
		else drawn(persnstaticn, CAMERA_WIDTH-(100+xshftn)*windowHeight/CAMERA_HEIGHT, CAMERA_HEIGHT-43*windowHeight/CAMERA_HEIGHT, CAMERA_WIDTH-windowHeight*xshftn/CAMERA_HEIGHT, CAMERA_HEIGHT-5*windowHeight/CAMERA_HEIGHT, 0, 512, 100, 550);
		}
		else{if(!MainMenun.english)drawn(game_ovenrn, CAMERA_WIDTH-(97+xshftn)*windowHeight/CAMERA_HEIGHT, CAMERA_HEIGHT-34*windowHeight/CAMERA_HEIGHT, CAMERA_WIDTH-windowHeight*xshftn/CAMERA_HEIGHT, CAMERA_HEIGHT-11*windowHeight/CAMERA_HEIGHT, 117,727,214,750);
		else drawn(game_ovenrn, CAMERA_WIDTH-(100+xshftn)*windowHeight/CAMERA_HEIGHT, CAMERA_HEIGHT-43*windowHeight/CAMERA_HEIGHT, CAMERA_WIDTH-windowHeight*xshftn/CAMERA_HEIGHT, CAMERA_HEIGHT-5*windowHeight/CAMERA_HEIGHT, 4, 719, 104, 757);
		}

		// The current room's map button is drawn again in red. Its atlas x is
		// (currentRoom-2)*buttonWidth, so room 5 reads from x 255.
		if((btnactivn&&currentRoom>=2)||(mistaken&&currentRoom>=2))
		{spriteBatch.setColor(1, 0 , 0, 1);
			drawnBTN(buttonLeft[currentRoom],buttonBottom[currentRoom],buttonRight[currentRoom],buttonTop[currentRoom],(currentRoom-2)*buttonWidth,1024-buttonHeight,buttonWidth,buttonHeight);
			spriteBatch.setColor(1, 1, 1, 1);// RED
		}
	}

	public void dishes_backn(float delta)
	{decreasen=0.75f;
		float centerX=(buttonLeft[0]+buttonRight[0])/2f-decreasen*79*windowHeight/1066f;
		float centerY=(buttonBottom[0]+buttonTop[0])/2f-decreasen*109*windowHeight/1066f;
		spriteBatch.setColor(1, 1, 1, 1);
		if(numbendishesn==0) {
			if (room_no_emnptyn[currentRoom]) {
					RoomNumbendishesn();//Ставлю на поднос
					drawnBTN(roomOffsetX+dishDropX[currentRoom]-dishs_xstonpn[currentRoom], dishDropY[currentRoom]+dishs_ystonpn[currentRoom], roomOffsetX+dishDropX[currentRoom]-dishs_xstonpn[currentRoom]+decreasen2stonpn[currentRoom]*(dishSrcRight-dishSrcLeft)*windowHeight/CAMERA_HEIGHT, dishDropY[currentRoom]+dishs_ystonpn[currentRoom]+decreasen2stonpn[currentRoom]*(dishSrcTop-dishSrcBottom)*windowHeight/CAMERA_HEIGHT, dishSrcLeft, dishSrcBottom, dishSrcRight - dishSrcLeft, dishSrcTop - dishSrcBottom);
			}
		}
		else if(numbendishesn==1){
			decreasen=0.5f;

			centerX=(buttonLeft[0]+buttonRight[0])/2f-decreasen*176*windowHeight/1066f;
			centerY=(buttonBottom[0]+buttonTop[0])/2f-decreasen*176*windowHeight/1066f;
			if (room_no_emnptyn[currentRoom]) {
				RoomNumbendishesn();//Ставлю на поднос
				drawnBTN(roomOffsetX+dishDropX[currentRoom]-dishs_xstonpn[currentRoom], dishDropY[currentRoom]+dishs_ystonpn[currentRoom], roomOffsetX+dishDropX[currentRoom]-dishs_xstonpn[currentRoom]+decreasen2stonpn[currentRoom]*(dishSrcRight-dishSrcLeft)*windowHeight/CAMERA_HEIGHT, dishDropY[currentRoom]+dishs_ystonpn[currentRoom]+decreasen2stonpn[currentRoom]*(dishSrcTop-dishSrcBottom)*windowHeight/CAMERA_HEIGHT, dishSrcLeft, dishSrcBottom, dishSrcRight - dishSrcLeft, dishSrcTop - dishSrcBottom);
			}
		}
		else if(numbendishesn==2){
			decreasen=0.785f;
			centerX=(buttonLeft[0]+buttonRight[0])/2f-decreasen*36*windowHeight/1066f;
			centerY=(buttonBottom[0]+buttonTop[0])/2f-decreasen*121*windowHeight/1066f;
			if(room_no_emnptyn[currentRoom])
			{RoomNumbendishesn();
				if(!gobletn.leaving)drawnBTN(roomOffsetX+dishDropX[currentRoom]-dishs_xstonpn[currentRoom], dishDropY[currentRoom]+dishs_ystonpn[currentRoom], roomOffsetX+dishDropX[currentRoom]-dishs_xstonpn[currentRoom]+decreasen2stonpn[currentRoom]*(dishSrcRight-dishSrcLeft)*windowHeight/CAMERA_HEIGHT  ,dishDropY[currentRoom]+dishs_ystonpn[currentRoom]+decreasen2stonpn[currentRoom]*(dishSrcTop-dishSrcBottom)*windowHeight/CAMERA_HEIGHT  ,dishSrcLeft,dishSrcBottom,dishSrcRight-dishSrcLeft,dishSrcTop-dishSrcBottom);
			}
		}
		else if(numbendishesn==3){
			decreasen=0.785f;
			centerX=(buttonLeft[0]+buttonRight[0])/2f-decreasen*71*windowHeight/1066f;
			centerY=(buttonBottom[0]+buttonTop[0])/2f-decreasen*103*windowHeight/1066f;
			if(room_no_emnptyn[currentRoom])
			{RoomNumbendishesn();
				drawnBTN(roomOffsetX+dishDropX[currentRoom]-dishs_xstonpn[currentRoom], dishDropY[currentRoom]+dishs_ystonpn[currentRoom], roomOffsetX+dishDropX[currentRoom]-dishs_xstonpn[currentRoom]+decreasen2stonpn[currentRoom]*(dishSrcRight-dishSrcLeft)*windowHeight/CAMERA_HEIGHT, dishDropY[currentRoom]+dishs_ystonpn[currentRoom]+decreasen2stonpn[currentRoom]*(dishSrcTop-dishSrcBottom)*windowHeight/CAMERA_HEIGHT, dishSrcLeft,dishSrcBottom,dishSrcRight-dishSrcLeft,dishSrcTop-dishSrcBottom);
			}
		}
		// Characters drawn after this point are dimmed unless the screen is being touched. The
		// colour is set back to white before BTN.
		if(!touchn)spriteBatch.setColor(0.5f,0.5f,0.5f,1);
	}

	public void RoomNumbendishesn()
	{
		// Each rectangle has the same atlas size used for that dish in BTN (79x109, 176x176,
		// 36x121, 71x103).
		if(roomnumbendishesn[currentRoom]==0) {
			dishSrcLeft = 943;
			dishSrcBottom = 694;
			dishSrcRight = 1022;
			dishSrcTop = 803;
		}
		else if(roomnumbendishesn[currentRoom]==1) {
			dishSrcLeft = 848;
			dishSrcBottom = 512;
			dishSrcRight = 1024;
			dishSrcTop = 688;
		}
		else if(roomnumbendishesn[currentRoom]==2) {
			dishSrcLeft = 988;
			dishSrcBottom = 391;
			dishSrcRight = 1024;
			dishSrcTop = 512;
		}
		else if(roomnumbendishesn[currentRoom]==3) {
			dishSrcLeft = 865;
			dishSrcBottom = 697;
			dishSrcRight = 936;
			dishSrcTop = 800;
		}
	}


	private void drawRotatedDan(float x_bgn, float y_bgn, int xbgn, int ybgn, int xend, int yend,float angle )
	{	spriteBatch.draw(persnstaticn, x_bgn, y_bgn, 0,(yend-ybgn)*windowHeight/CAMERA_HEIGHT,(xend-xbgn)*windowHeight/CAMERA_HEIGHT, (yend-ybgn)*windowHeight/CAMERA_HEIGHT, kx, ky, (angle*57.29f), xbgn, ybgn, (xend-xbgn), (yend-ybgn), false, false);
	}

	private void drawRotatedDan2(float x_bgn, float y_bgn, int xbgn, int ybgn, int xend, int yend,float angle )
	{	spriteBatch.draw(persnstaticn, x_bgn-(inRight-inLeft)*windowHeight/CAMERA_HEIGHT, y_bgn, (xend-xbgn)*windowHeight/1066f, (yend-ybgn)*windowHeight/CAMERA_HEIGHT, (xend-xbgn)*windowHeight/CAMERA_HEIGHT, (yend-ybgn)* windowHeight /CAMERA_HEIGHT , kx, ky, (angle*57.29f), xbgn, ybgn, (xend-xbgn), (yend-ybgn), false, false);
	}

	private void drawRotatedDan3(float x_bgn, float y_bgn, int xbgn, int ybgn, int xend, int yend,float angle )
	{	spriteBatch.draw(persnstaticn, x_bgn, y_bgn, 0,(yend-ybgn)*windowHeight/CAMERA_HEIGHT,(xend-xbgn)*windowHeight/CAMERA_HEIGHT, (yend-ybgn)*windowHeight/CAMERA_HEIGHT, 1, 1, (angle*57.29f), xbgn, ybgn, (xend-xbgn), (yend-ybgn), false, false);
	}

	/**
	 * Nothing is drawn while bumsndnPlayed is set, nor once disposenroomn has disposed toiletn.
	 */
	private void drawButton3(float x_bgn, float y_bgn, float x_end, float y_end, int xbgn, int ybgn, int xsizen, int ysizen)
{	if(!bumsndnPlayed&&(!DIEMAIN||currentRoom==5))spriteBatch.draw(toiletn, x_bgn, y_bgn, x_end-x_bgn, y_end-y_bgn, xbgn,ybgn, xsizen, ysizen, false, false);
}

	private void createButtons()
	{
		// All rectangles are in camera units, laid out for a 533-high 3:2 window and then scaled
		// and shifted into the real window. Slot 0 is the dish tray, 1 places a dish, 2 to 8 are
		// rooms, 9 to 11 come after the night, and 12 mutes music.
		buttonLeft = new float[buttonCount];
		buttonBottom = new float[buttonCount];
		buttonRight = new float[buttonCount];
		buttonTop = new float[buttonCount];
		buttonLeft[0]=shiftWindowX+windowWidth-windowHeight*128/CAMERA_HEIGHT;
		buttonRight[0]=shiftWindowX+windowWidth;
		buttonBottom[0]=shiftWindowY;
		buttonTop[0]=shiftWindowY+windowHeight*128/CAMERA_HEIGHT;
		buttonLeft[1]=shiftWindowX;
		buttonRight[1]=shiftWindowX+windowHeight*128/CAMERA_HEIGHT;
		buttonBottom[1]=shiftWindowY;
		buttonTop[1]=shiftWindowY+windowHeight*128/CAMERA_HEIGHT;
		// 2-8 кнопки комнат
		int yshift=413;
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
		float nyshiftn=95*windowHeight/CAMERA_HEIGHT;
		// The mute button's height matches the 47 or 80 row atlas region chosen by language in
		// BTN.
		if(MainMenun.english){buttonLeft[12]=CAMERA_WIDTH -187*windowHeight/CAMERA_HEIGHT;buttonRight[12]=CAMERA_WIDTH ;buttonBottom[12]=CAMERA_HEIGHT -47*windowHeight/CAMERA_HEIGHT-nyshiftn;buttonTop[12]=CAMERA_HEIGHT -nyshiftn;}
		else {buttonLeft[12]=CAMERA_WIDTH -187*windowHeight/CAMERA_HEIGHT;buttonRight[12]=CAMERA_WIDTH ;buttonBottom[12]=CAMERA_HEIGHT -80*windowHeight/CAMERA_HEIGHT-nyshiftn;buttonTop[12]=CAMERA_HEIGHT -nyshiftn;}



		dishesLeft = new float[buttonCount];
		dishesBottom = new float[buttonCount];
		dishesRight = new float[buttonCount];
		dishesTop = new float[buttonCount];
		dishesLeft[0]=CAMERA_WIDTH/2f-256*windowHeight/CAMERA_HEIGHT;
		dishesRight[0]=dishesLeft[0]+windowHeight*128/CAMERA_HEIGHT;
		// 266.5 is half of 533, the vertical middle. The four dish slots are 128 wide and lie side
		// by side around the centre, and slot 4 sits above the right end.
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
		dishesLeft[4]=CAMERA_WIDTH/2f+206*windowHeight/CAMERA_HEIGHT;
		dishesRight[4]=dishesLeft[4]+50*windowHeight/CAMERA_HEIGHT;
		dishesBottom[4]=266.5f+windowHeight*64/CAMERA_HEIGHT;
		dishesTop[4]=dishesBottom[4]+50*windowHeight/CAMERA_HEIGHT;
		// Camera units map to pixels by screen height alone. This is exact in x too, because
		// CAMERA_WIDTH was derived from the same ratio. Example: at 1080 px high the scale is
		// 2.026, so button 0's left edge, 745.53 units, becomes pixel 1510.
		touchScale=screenHeight /(CAMERA_HEIGHT);
	}

	private boolean touchnBTN(int x, int y)
	{ boolean b=false;
		for(int i=0;i<buttonCount;i++) if (x > (int)(buttonLeft[i]*touchScale) && x < (int)(buttonRight[i]*touchScale) && screenHeight - y > (int)(buttonBottom[i] *touchScale) && screenHeight - y < (int)(buttonTop[i]*touchScale))
			{if(i<9||i>11)b=true;
				if(i==0){if(!dishes_shown){dishes_shown=true;}else dishes_shown=false;}
				else if(i==1 && currentRoom != 3&&btnactivn) {dishes_setn = true;
					// The dish is judged when it is tapped, not when it lands. The move needs
					// stock left, no dish already moving, and an empty room.
					if ((Ndishesn[numbendishesn] > 0) && !dishes_mov_bgn && !room_no_emnptyn[currentRoom]) {
						dishes_mov_bgn = true;saveliven();}}
				// Only indices 2 to 8 can be hit here, and each one is also the room number. Slots
				// 13 to 24 stay at zero, so x>0&&x<0 never holds for them. Setting xmvnroomntimen
				// to 15 skips the 2 s pause, so the new room starts panning at once.
				if(i>=2&&i!=9&&i!=10&&i!=11&&i!=12&&!dishes_shown&&!DIEMAIN&&btnactivn){currentRoom=i;roomOffsetX=0;roomScrollSpeed=-1;xmvnroomntimen=15;}
				if(i==12&&Settingsn.musicOn&&game.music.isPlaying()){game.music.stop();MainMenun.storyMuted=true;}
			}
			return b;
	}

	private void touch_menu_BTN(int x, int y)
	{if(!chooseandrn){for (int i=0;i<buttonCount;i++) if (x > (int)(buttonLeft[i]*touchScale) && x < (int)(buttonRight[i]*touchScale) && screenHeight - y > (int)(buttonBottom[i] *touchScale) && screenHeight - y < (int)(buttonTop[i]*touchScale))
	{if(i==9) orhenrgamesn=true;else if(i==10) reviven=true;else if(i==11&&GAMEOVENRN) again=true;
		if(reviven||again||orhenrgamesn)newgamen=true;}}
	else
	{if(x>(int)(CAMERA_WIDTH*touchScale/2))noandrn=true;else yesnandrn=true;androindn=false;}
	}
	private boolean touchn_dishesn(int x, int y)
	{boolean b=false;
		for (int i=0;i<buttonCount;i++) if (x > (int)(dishesLeft[i]*touchScale) && x < (int)(dishesRight[i]*touchScale) && screenHeight - y > (int)(dishesBottom[i] *touchScale) && screenHeight - y < (int)(dishesTop[i]*touchScale))
			{if(i!=4)numbendishesn=i;else dishes_shown=false;b=true;break;}
		return b;
	}
	private  void drawn(Texture texture, float x_bgn, float y_bgn, float x_end, float y_end, int xbgn, int ybgn, int xend, int yend)
	{
		spriteBatch.draw(texture , x_bgn, y_bgn, (x_end-x_bgn), (y_end-y_bgn), xbgn, ybgn, (xend-xbgn), (yend-ybgn), false, false);
	}
	private void drawTextureRegion(Texture texture, float x_bgn, float y_bgn, float x_end, float y_end,int xbgn,int ybgn, int xend, int yend)
	{
		spriteBatch.draw(texture , x_bgn, y_bgn, (x_end-x_bgn), (y_end-y_bgn), xbgn, ybgn, (xend-xbgn), (yend-ybgn), false, false);
	}
	private void drawnBTN2(float x_bgn, float y_bgn, float x_end, float y_end, int xbgn, int ybgn, int xsizen, int ysizen)
	{
		if(!DIEMAIN){
			// After death this draws the place-dish slot from game_ovenrn, wherever the caller
			// asked.
			if(!bumsndnPlayed)spriteBatch.draw(toiletn, x_bgn, y_bgn, x_end-x_bgn, y_end-y_bgn, xbgn,ybgn, xsizen, ysizen, false, false);
			else spriteBatch.draw(bathtubn, x_bgn, y_bgn, x_end-x_bgn, y_end-y_bgn, xbgn,ybgn, xsizen, ysizen, false, false);
		}
		else  spriteBatch.draw(game_ovenrn, buttonLeft[1],buttonBottom[1], buttonRight[1]-buttonLeft[1], buttonTop[1]-buttonBottom[1], 896,488,128,128, false, false);

	}
	private void drawnBTNgame_ovenrn(float x_bgn, float y_bgn, float x_end, float y_end, int xbgn, int ybgn, int xsizen, int ysizen)
	{
		if(!bumsndnPlayed)spriteBatch.draw(game_ovenrn, x_bgn, y_bgn, x_end-x_bgn, y_end-y_bgn, xbgn,ybgn, xsizen, ysizen, false, false);
		else spriteBatch.draw(bathtubn, x_bgn, y_bgn, x_end-x_bgn, y_end-y_bgn, xbgn,ybgn, xsizen, ysizen, false, false);
	}
	private void drawnmassivnBTN(float x_bgn, float y_bgn, float x_end, float y_end)
	{
		spriteBatch.draw(bathtubn, x_bgn, y_bgn, x_end-x_bgn, y_end-y_bgn, 804,804,220,220, false, false);
	}
	private void drawRotated(float x_bgn, float y_bgn,int x_centnrn, int y_centnrn, int xbgn, int ybgn, int xend, int yend,float angle )
	{	spriteBatch.draw(persnstaticn,x_bgn,y_bgn,x_centnrn*windowHeight/CAMERA_HEIGHT,y_centnrn*windowHeight/CAMERA_HEIGHT,(xend-xbgn)*windowHeight/CAMERA_HEIGHT,(yend-ybgn)*windowHeight/CAMERA_HEIGHT,1,1,(angle*57.29f),xbgn,ybgn,(xend-xbgn),(yend-ybgn),false,false);
	}
	public void DRAWN(float x_bgn, float y_bgn,int xbgn, int ybgn, int xend, int yend)
	{	spriteBatch.draw(persnstaticn,x_bgn,y_bgn,(xend-xbgn)*windowHeight/CAMERA_HEIGHT,(yend-ybgn)*windowHeight/CAMERA_HEIGHT,xbgn,ybgn,xend-xbgn,yend-ybgn,false,false);
	}	
	private void DrawnBTN(Texture texture, float x_bgn, float y_bgn,float x_end, float y_end,int xbgn, int ybgn, int xsizen, int ysizen)
	{spriteBatch.draw(texture, x_bgn, y_bgn, (x_end-x_bgn), (y_end-y_bgn), xbgn, ybgn, xsizen, ysizen, false, false);
	}
	private void drawnBTN(float x_bgn, float y_bgn,float x_end, float y_end,int xbgn, int ybgn, int xsizen, int ysizen)
	{spriteBatch.draw(bathtubn, x_bgn, y_bgn, (x_end-x_bgn), (y_end-y_bgn), xbgn, ybgn, xsizen, ysizen, false, false);
	}
	
	private void drawnBTNend(Texture texture, float x_bgn, float y_bgn,float x_end, float y_end,int xbgn, int ybgn, int xsizen, int ysizen)
	{spriteBatch.draw(texture, x_bgn, y_bgn, (x_end-x_bgn), (y_end-y_bgn), xbgn, ybgn, xsizen, ysizen, false, false);
	}
	@Override
	public boolean keyDown(int keycode) {	  if(keycode == Keys.BACK)choosen=true;
		return true;}
	@Override
	public boolean keyUp(int keycode)//Back
	{	if(keycode == Keys.BACK) {dispose();game.setScreen(game.mainMenu);touchReady=false;choosen=false;}
		return true;}
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button)
	{   touchn2 =false;touchn=false;dishes_setn=false;
		// End and game-over choices take effect on release, not on press.
		if((GAMEOVENRN || NIGHT_END)&&(orhenrgamesn || reviven||again))monetisizen();return true;
	}}
