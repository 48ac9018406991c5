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

public class MainMenun implements Screen, InputProcessor {
	MyGdxGame game;
	float CAMERA_WIDTH = 800;
	float CAMERA_HEIGHT = 533;
	public OrthographicCamera cam;
	private SpriteBatch spriteBatch;
	private Texture FON;
    private Texture Tcaskn;
	boolean back_gamen;
	public static boolean mutecalln = false;
	float xfonbgn, ybgn;
	float aendn = 1f;
	float vn = 0.750f;
	float timemenun = 0f;
	boolean animend = false;

	float timeanimn = 0;
	float time_stenpn = 0.015f;
	float scale_limitn = 0.052f;
	float kspdn = 0f;
	float kn = 1f;
	float kyn = 1f;

	float an;

	private float[] XBGN_btn, XEND_btn, YBGN_btn, YEND_btn;
	private int widthnscreen;
	private int heightnscreen;
	float heightWindown, widthWindown, shiftnHN, shiftnWN;
	public float ppuX, ppuY;
	public int screen_WN, screen_HN;
	BitmapFont font;
	boolean choosend, chooselangn, downBtn, new_stgn;
	private int countbtn = 25;
	double nrationWHN;
	public static boolean Engleachn = true, newgamenN = true;
	Sound dronpfon;
	float timendronpfon;
	boolean actndronpfon;
	
	Sound an1, bumsndn, cryingngn;
    boolean actan1, actbumsndn, actan2;
    
	int inxbgn, inybgn;
	int taskn;
	float hbtn, wbtn;
	float an2;
	float scalen = 0.5f;
	int inxend, inyend;
	float timanonsn;
	float tectn1, tectn2, kwhn;
	boolean thn, thn2; 
	float[] beginwbtn, beginhbtn, wbtnendn, hbtnendn;
	boolean bgntimen;
	
	public MainMenun(MyGdxGame game) {
		this.game = game;
	}
	@Override
	public void show() {
		bgntimen = false;
		mutecalln = false;
		
		scale_limitn = 0.052f;
		timemenun = 0f;
		kspdn = 0.65f;
		kn = 1f;
		kyn = 1f;
		aendn = 1f;
		thn = false;
		thn2 = false;
		animend = false;
		timeanimn = 0;
		
		Zagsnd(); 
		ScreenFonXY();
	    // ScreenFonXY must run first: it widens CAMERA_WIDTH, which ppuX and the camera created
	    // below both read.
	    ppuX = (float) Gdx.graphics.getWidth() / CAMERA_WIDTH;
	    ppuY = (float) Gdx.graphics.getHeight() / CAMERA_HEIGHT;
		downBtn = false;
		chooselangn = false;
		new_stgn = false;
		choosend = false;
		back_gamen = false;
		spriteBatch = new SpriteBatch();
		font = new BitmapFont(Gdx.files.internal("data/verdana39.fnt"), false);
	    font.setColor(1f, 0f, 0f, 1f);
		// Sets up the cam with Width and Height
		cam = new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);
		   Zagn();
	    timanonsn = 0;
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);
	}	
	private void Zagsnd() {
		// animn1
	    actan1 = false;
	    an1 = Gdx.audio.newSound(Gdx.files.internal("an1.mp3"));
	    // animn2
	    actan2 = false;
	    cryingngn = Gdx.audio.newSound(Gdx.files.internal("cryingngn.mp3"));
	    // bumsndn
        actbumsndn = false;
	    bumsndn = Gdx.audio.newSound(Gdx.files.internal("bumsndn.mp3"));
	    // dronpfon
	    actndronpfon = false;
	    dronpfon = Gdx.audio.newSound(Gdx.files.internal("dronpfon.mp3"));
	    timendronpfon = 3;
	}
	public void SetCamera(float x, float y) {
		cam.position.set(x, y, 0f);
		cam.update();
	}
	private void Zagn() {
	    FON = new Texture(Gdx.files.internal("images/bgn.png"));
        Tcaskn = new Texture(Gdx.files.internal("images/diecascn.png"));
	}
	public void showBGN(float delta) {
        // The 800x480 background is scaled to full height, so it is 800*533/480 ≈ 888.3 wide and
        // centred.
        xfonbgn = CAMERA_WIDTH / 2 - 400 * CAMERA_HEIGHT / 480;
	    drawnBTN(CAMERA_WIDTH / 2 - 400 * CAMERA_HEIGHT / 480, 0,
	    CAMERA_WIDTH / 2 + 400 * CAMERA_HEIGHT / 480, 
	    CAMERA_HEIGHT, 0 , 0, 800, 480);
     // animBGN
	    if(an + vn * delta > 1f) vn = -0.250f; 
	    if(an + vn * delta < 0) vn = 0.750f;
	    an += vn * delta; 
	    if(an > 1f) an = 1f;
	    if(an < 0) an = 0;
	    spriteBatch.setColor(1f, 1f, 1f, an);     
	    // drawn BTN#1
	    inxbgn = 304;
	    inxend = 436;
	    inybgn = 455;
	    inyend = 276;
	    // Button coordinates are in 800x480 background pixels measured from the top. For button 1,
	    // 455 gives ybgn = 533 - 455*533/480 ≈ 27.7, and the height is (455-276)*533/480 ≈ 198.8.
	    ybgn = CAMERA_HEIGHT - inybgn * CAMERA_HEIGHT / 480;
	    drawnBTN(xfonbgn + inxbgn * CAMERA_HEIGHT / 480, ybgn, xfonbgn + inxend * CAMERA_HEIGHT / 480, 
	    		ybgn + (inybgn - inyend)* CAMERA_HEIGHT / 480, 892 , 744, 132, 179);
	    // drawn BTN#2
	    inxbgn = 154;
	    inxend = 188;
	    inybgn = 196;
	    inyend = 109;
	    ybgn = CAMERA_HEIGHT - inybgn * CAMERA_HEIGHT / 480;
	    drawnBTN(xfonbgn + inxbgn * CAMERA_HEIGHT / 480, ybgn, xfonbgn + inxend * CAMERA_HEIGHT / 480, 
	    		ybgn + (inybgn - inyend)* CAMERA_HEIGHT / 480, 894 , 937, 34, 87);
	    // drawn BTN#3
	    inxbgn = 612;
	    inxend = 649;
	    inybgn = 287;
	    inyend = 200;
	    ybgn = CAMERA_HEIGHT - inybgn * CAMERA_HEIGHT / 480;
	    drawnBTN(xfonbgn + inxbgn * CAMERA_HEIGHT / 480, ybgn, xfonbgn + inxend * CAMERA_HEIGHT / 480, 
	    		ybgn + (inybgn - inyend)* CAMERA_HEIGHT / 480, 987 , 937, 37, 87);
	    // drawn BTN#4
	    inxbgn = 128;
	    inxend = 172;
	    inybgn = 282;
	    inyend = 203;
	    ybgn = CAMERA_HEIGHT - inybgn * CAMERA_HEIGHT / 480;
	    drawnBTN(xfonbgn + inxbgn * CAMERA_HEIGHT / 480, ybgn, xfonbgn + inxend * CAMERA_HEIGHT / 480, 
	    		ybgn + (inybgn - inyend)* CAMERA_HEIGHT / 480, 934 , 941, 44, 79);	  
	  
		spriteBatch.setColor(1f, 1f, 1f, 1f); 	    
	    // drawn BTN#5#6#7
	    if(Engleachn == true) {
	    	drawnBTN(
	            CAMERA_WIDTH / 2 - 521 * heightWindown / 960,
	            CAMERA_HEIGHT - 47 * heightWindown / 533,
	            CAMERA_WIDTH / 2 + 521 * heightWindown / 960,
	            CAMERA_HEIGHT, 
	            0 , 482, 521, 47);
		    // new game
		    if(choosend && newgamenN)
		        spriteBatch.setColor(1f, 0f, 0f, 1f);
		    DRAWBTN(FON, XBGN_btn[2], YBGN_btn[2], 
		    		XEND_btn[2], YEND_btn[2], 
		    		364 , 544, 583, 585);            	
		    if(choosend && newgamenN)
		        spriteBatch.setColor(1f, 1f, 1f, 1f); 
		    // continue
		    if(choosend && (!newgamenN))
		        spriteBatch.setColor(1f, 0f, 0f, 1f);   		    
		    DRAWBTN(FON, XBGN_btn[3], YBGN_btn[3], 
		    		XEND_btn[3], YEND_btn[3], 
		    		364 , 594, 556, 626);    	    
		    if(choosend && (!newgamenN))
		        spriteBatch.setColor(1f, 1f, 1f, 1f); 
	    } else {
	    	drawnBTN(
	    	        CAMERA_WIDTH / 2 - 521 * heightWindown / 960,
	    	        CAMERA_HEIGHT - 47 * heightWindown / 533,
	    	        CAMERA_WIDTH / 2 + 521 * heightWindown / 960,
	    	        CAMERA_HEIGHT, 
	    	        0 , 792, 521, 47);
			    // new game
			    if(choosend && newgamenN)
			        spriteBatch.setColor(1f, 0f, 0f, 1f);
			    DRAWBTN(FON, XBGN_btn[2], YBGN_btn[2], 
			    		XEND_btn[2], YEND_btn[2], 
			    		367 , 633, 614, 674);            	
			    if(choosend && newgamenN)
			        spriteBatch.setColor(1f, 1f, 1f, 1f); 
			    // continue
			    if(choosend && (!newgamenN))
			        spriteBatch.setColor(1f, 0f, 0f, 1f);   		    
			    DRAWBTN(FON, XBGN_btn[3], YBGN_btn[3], 
			    		XEND_btn[3], YEND_btn[3], 
			    		370 , 684, 647, 725);    	    
			    if(choosend && (!newgamenN))
			        spriteBatch.setColor(1f, 1f, 1f, 1f); 
	    }
	    // Full-screen overlay that waits 0.5 s and then fades over 2 s (delta/2). It is tinted red
	    // at full alpha and becomes white as it fades out.
	    if( aendn > 0f && animend == true) {
	        timemenun += delta;
	        if(timemenun > 0.5f)
	        	aendn -= delta / 2;
	        if(aendn < 0) aendn = 0;
	        spriteBatch.setColor(1f, 1f - aendn, 1f - aendn, aendn);              
	        drawnBTN(CAMERA_WIDTH / 2 - 400 * CAMERA_HEIGHT / 480, 0, 
	        		CAMERA_WIDTH / 2 + 400 * CAMERA_HEIGHT / 480,
	        		CAMERA_HEIGHT , 0, 0, 800, 480);
	        spriteBatch.setColor(1f, 1f, 1f, 1f); 
	    } 
	}
	@Override
	public void hide() {
		Gdx.input.setInputProcessor(null);
	}
	public void setSize (int w, int h) {
		this.widthnscreen = w;
		this.heightnscreen = h;
	}
	@Override
	public void resize(int width, int height) { 
		setSize(width, height);
		this.widthnscreen = width;
		this.heightnscreen = height;
	}	
	public void ANIMN(float delta) {
        timeanimn += delta;
        if(actan1 == false) {
            if(Settingsn.activ_sound == true)
                an1.play();
        	actan1 = true;
        }
        // Each frame lasts time_stenpn (0.015 s). Frames 0-5 play forward, frame 6 holds until 110
        // steps (1.65 s) and starts wobbling after 53 steps, then the frames run backward and
        // forward again.
        if(timeanimn < 1 * time_stenpn)
            DRAWCASKNdien(Tcaskn, 0, 0, 183, 251);
        else if(timeanimn < 2 * time_stenpn)
            DRAWCASKNdien(Tcaskn, 183, 0, 382, 274);
        else if(timeanimn < 3 * time_stenpn)
            DRAWCASKNdien(Tcaskn, 382, 0, 599, 302);
        else if(timeanimn < 4 * time_stenpn)
            DRAWCASKNdien(Tcaskn, 599, 0, 840, 334);
        else if(timeanimn < 5 * time_stenpn)
            DRAWCASKNdien(Tcaskn, 0, 274, 273, 645);
        else if(timeanimn < 6 * time_stenpn)
            DRAWCASKNdien(Tcaskn, 273, 302, 592, 720);
        else if(timeanimn < 110 * time_stenpn) {
        	if(timeanimn > 53 * time_stenpn)
        		SCALE_K_N(delta);
            DRAWCASKNdien(Tcaskn, 599, 334, 989, 821);
        } else if(timeanimn < 111 * time_stenpn)
            DRAWCASKNdien(Tcaskn, 273, 302, 592, 720);
        else if(timeanimn < 112 * time_stenpn)
            DRAWCASKNdien(Tcaskn, 0, 274, 273, 645);
        else if(timeanimn < 113 * time_stenpn)
            DRAWCASKNdien(Tcaskn, 599, 0, 840, 334);
        else if(timeanimn < 114 * time_stenpn)
            DRAWCASKNdien(Tcaskn, 382, 0, 599, 302);
        else if(timeanimn < 115 * time_stenpn)
            DRAWCASKNdien(Tcaskn, 183, 0, 382, 274);
        else {	
            // Puts kn back at 1 if the wobble ran, so the second forward pass starts at normal
            // size.
            if(scale_limitn > 0.052f) {
            	kn = 1f;
                scale_limitn = 0.052f;
            }
	        if(timeanimn < 116 * time_stenpn)
	            DRAWCASKNdien(Tcaskn, 0, 0, 183, 251);
	        else if(timeanimn < 117 * time_stenpn)
	            DRAWCASKNdien(Tcaskn, 183, 0, 382, 274);
	        else if(timeanimn < 118 * time_stenpn)
	            DRAWCASKNdien(Tcaskn, 382, 0, 599, 302);
	        else if(timeanimn < 119 * time_stenpn)
	            DRAWCASKNdien(Tcaskn, 599, 0, 840, 334);
	        else if(timeanimn < 120 * time_stenpn)
	            DRAWCASKNdien(Tcaskn, 0, 274, 273, 645);
	        else if(timeanimn < 121 * time_stenpn)
	            DRAWCASKNdien(Tcaskn, 273, 302, 592, 720);
	        else {
	        	// Grows at 25.2 per second; the clamp makes kn exactly 5, which the equality test
	        	// below relies on.
	        	kn += 25.2f * delta;
			    if(kn > 5.0f) kn = 5f;            	
	            DRAWCASKNdien(Tcaskn, 599, 334, 989, 821);
	        }
		    if(kn == 5f) {
		    	// actbumsndn makes the hit sound and music start only once, even though this
		    	// branch runs every later frame.
		    	if(actbumsndn == false) {
		            if(Settingsn.activ_sound == true)
			            bumsndn.play();
		            if(Settingsn.activ_musicn == true) 
		            	game.backgroundMusic.play();
		    	}
		    	actbumsndn = true;
		        animend = true;
		    }
        }
	}
	private void SCALE_K_N(float delta) {
	       // kn bounces between scale_limitn + 0.95 and scale_limitn + 1. Each upper bounce raises
	       // the limit by 0.025, up to 0.95, so the wobble drifts larger. The result is always
	       // kept within [0.5, 1.5].
	       if(kn + kspdn * delta > scale_limitn + 1f) {
	    	   kspdn = -kspdn;
	           scale_limitn += 0.025f;
	       } else
	       if(kn + kspdn * delta < (scale_limitn + 1f) - 0.050f) {
	           kspdn = -kspdn; 
	       }
	       if(scale_limitn > 0.95f) scale_limitn = 0.95f;
	       kn += kspdn * delta;	
           if(kn > 1.5f) kn = 1.5f;
	       if(kn < 0.5f) kn = 0.5f;	
	}
	/**
	 * Draws the region centred on the camera. With CAMERA_HEIGHT 533 the size is kn times the
	 * region size: a 183x251 region at kn = 1 is drawn 183x251, offset 91.5 and 125.5 from the
	 * centre.
	 */
	private void DRAWCASKNdien(Texture texture, int xbgn, int ybgn, int xend, int yend) {
        spriteBatch.draw(texture,          		
        CAMERA_WIDTH / 2 - kn * (xend - xbgn) * CAMERA_HEIGHT / 1066, 
        CAMERA_HEIGHT / 2 - kn * (yend - ybgn) * CAMERA_HEIGHT / 1066,        	
        kn * (xend - xbgn) * CAMERA_HEIGHT / 533, 
        kn * (yend - ybgn) * CAMERA_HEIGHT / 533,
     	xbgn, ybgn, xend - xbgn, yend - ybgn, false, false);    
	}
	@Override
	public void render(float delta) {
		SetCamera(CAMERA_WIDTH / 2 , CAMERA_HEIGHT / 2);
		spriteBatch.setProjectionMatrix(cam.combined);
	    Gdx.gl.glClearColor(0, 0, 0, 1);
	    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
      
	    if(bgntimen == true)
	        timanonsn += delta;
	    else timanonsn = 0;

		spriteBatch.begin();	
        // Three phases: language choice, the animation once a language is picked, then the menu
        // after animend.
        if(chooselangn && animend)
            showBGN(delta);     
        else
        if(chooselangn) {
            // For 0.5 s only the picked language button is drawn: button 0 when thn is set,
            // otherwise button 1.
            if(timanonsn < 0.5f) {
	            if(thn == true) 
	    		    DRAWBTN(FON, XBGN_btn[0] // xbgn
	    		    , YBGN_btn[0] // ybgn
	    		    , XEND_btn[0] // xend
	    		    , YEND_btn[0] // yend
	    		    , 0 , 533, 179, 731);            	
	            else
	    		    DRAWBTN(FON, XBGN_btn[1] // xbgn
	    		    , YBGN_btn[1] // ybgn
	    		    , XEND_btn[1] // xend
	    		    , YEND_btn[1] // yend
	    		    , 179 , 533, 361, 731);
            } else
                ANIMN(delta);
        } else {
            // play dronpfon every 3 seconds
            timendronpfon += delta;
            // timendronpfon starts at 3 in Zagsnd, so the sound plays on the first frame and then
            // every 3 s.
            if(timendronpfon >= 3) {
                if(Settingsn.activ_sound == true)
                    dronpfon.play();
                timendronpfon = 0;
            }
		    DRAWBTN(FON, XBGN_btn[0] // xbgn
		    , YBGN_btn[0] // ybgn
		    , XEND_btn[0] // xend
		    , YEND_btn[0] // yend
		    , 0 , 533, 179, 731);            	
		    DRAWBTN(FON, XBGN_btn[1] // xbgn
		    , YBGN_btn[1] // ybgn
		    , XEND_btn[1] // xend
		    , YEND_btn[1] // yend
		    , 179 , 533, 361, 731);
	    }
		spriteBatch.end();
	    // bgntimen turns on only after a frame has been drawn with chooselangn set, so timanonsn
	    // starts counting from the next frame.
	    if(bgntimen == false)
	        if(chooselangn == true)
	            bgntimen = true;
	    // Touches are ignored until one frame has been rendered.
	    downBtn = true;
	}
	public void ScreenFonXY() {
        beginwbtn = new float[15];
        beginhbtn = new float[15];
        wbtnendn = new float[15];
        hbtnendn = new float[15];
	   // The world height stays 533 and the width follows the screen's aspect ratio, so world
	   // units stay square. For a 1920x1080 screen the width is 533*1920/1080 ≈ 947.6, the ratio
	   // is ≈1.78 > 1.5, so the 3:2 window is 799.5 x 533 with shiftnWN ≈ 74.
	   this.CAMERA_WIDTH = this.CAMERA_HEIGHT * Gdx.graphics.getWidth() / Gdx.graphics.getHeight();
	   nrationWHN = (double)this.CAMERA_WIDTH / (double)CAMERA_HEIGHT;
	   if(nrationWHN > 1.50f) {
	       widthWindown = this.CAMERA_HEIGHT * 3 / 2;
	       heightWindown = this.CAMERA_HEIGHT;
	       shiftnWN = (this.CAMERA_WIDTH - widthWindown) / 2;
	       shiftnHN = 0f;
	   } else {
	       if(nrationWHN < 1.50f) {
	           widthWindown = this.CAMERA_WIDTH;
	           heightWindown = this.CAMERA_WIDTH * 2 / 3;
	           shiftnWN = 0f;
	           shiftnHN = (this.CAMERA_HEIGHT - heightWindown) / 2; //> 0
	       } else {
	           widthWindown = this.CAMERA_WIDTH;
	           heightWindown = this.CAMERA_HEIGHT;
	           shiftnWN = 0f;
	           shiftnHN = 0f;
	       }            
	   } 
	   screen_WN = Gdx.graphics.getWidth(); 
	   screen_HN = Gdx.graphics.getHeight();
		// создание кнопок
		creatBTN();
	}
	private void creatBTN() {
	   
	   XBGN_btn = new float[countbtn];
	   YBGN_btn = new float[countbtn];
	   XEND_btn = new float[countbtn];
	   YEND_btn = new float[countbtn];
	   // language button 0
	   XBGN_btn[0] = this.CAMERA_WIDTH / 2 - 179 * this.heightWindown / 533;
	   XEND_btn[0] = this.CAMERA_WIDTH / 2;
	   YBGN_btn[0] = this.CAMERA_HEIGHT / 2 - this.heightWindown * 198 / 1066;
	   YEND_btn[0] = this.CAMERA_HEIGHT / 2 + this.heightWindown * 198 / 1066;
	   // language button 1
	   XBGN_btn[1] = this.CAMERA_WIDTH / 2;
	   XEND_btn[1] = this.CAMERA_WIDTH / 2 + 179 * this.heightWindown / 533;
	   YBGN_btn[1] = this.CAMERA_HEIGHT / 2 - this.heightWindown * 198 / 1066;
	   YEND_btn[1] = this.CAMERA_HEIGHT / 2 + this.heightWindown * 198 / 1066;
	   // Converts world units to screen pixels. One factor serves both axes because CAMERA_WIDTH
	   // was scaled by the same aspect ratio. screen_HN must already be set, which ScreenFonXY
	   // does before calling this.
	   kwhn = (float)screen_HN / this.CAMERA_HEIGHT;
	}
	private boolean touchnBTNlangn(int x ,int y) {
	    for (int n = 0; n < countbtn; n++)            {
	        // Screen y grows downward and world y upward, hence screen_HN - y. Unset slots stay 0,
	        // and the strict comparisons mean a zero-size box can never match.
	        if(x > (int)(XBGN_btn[n] * kwhn) && x < (int)(XEND_btn[n] * kwhn) 
	            && (screen_HN - y) > (int)(YBGN_btn[n] * kwhn) 
	            && (screen_HN - y) < (int)(YEND_btn[n] * kwhn)) {
	            if(n == 0) {
	                Engleachn = false; 
	                thn = true;
	    			game.loadStoryMusic();
	            } else
	            if(n == 1) {
	                Engleachn = true;
	                thn2 = true;
	    			game.loadStoryMusic();
	            }
	             // The new game and continue boxes are laid out only once, for the first language
	             // chosen.
	             if(chooselangn == false)
	            	 textnnewsavenBTN();
	            chooselangn = true;
	            return true;
	         }           
	     }
	     return false;
	}
	private void textnnewsavenBTN() {
	    if(Engleachn == true) {
	        // new_gameBTN
	    	XBGN_btn[2] = this.CAMERA_WIDTH / 2 - 219 * this.heightWindown / 1066;
	    	XEND_btn[2] = this.CAMERA_WIDTH / 2 + 219 * this.heightWindown / 1066;
	    	YBGN_btn[2] = this.CAMERA_HEIGHT / 2 + this.heightWindown * 125 / 533;
	    	YEND_btn[2] = this.CAMERA_HEIGHT / 2 + 166 * this.heightWindown / 533;   	
	    	// continue
	    	XBGN_btn[3] = this.CAMERA_WIDTH / 2 - 192 * this.heightWindown / 1066;
	    	XEND_btn[3] = this.CAMERA_WIDTH / 2 + 192 * this.heightWindown / 1066;
	    	YBGN_btn[3] = this.CAMERA_HEIGHT / 2 - 32 * this.heightWindown / 533 + this.heightWindown * 105 / 533;
	    	YEND_btn[3] = this.CAMERA_HEIGHT / 2 + this.heightWindown * 105 / 533;
	    } else {
	        // new_gameBTN
	    	XBGN_btn[2] = this.CAMERA_WIDTH / 2 - 247 * this.heightWindown / 1066;
	    	XEND_btn[2] = this.CAMERA_WIDTH / 2 + 247 * this.heightWindown / 1066;
	    	YBGN_btn[2] = this.CAMERA_HEIGHT / 2 + this.heightWindown * 125 / 533;
	    	YEND_btn[2] = this.CAMERA_HEIGHT / 2 + 166 * this.heightWindown / 533;  
	    	// continue
	    	XBGN_btn[3] = this.CAMERA_WIDTH / 2 - 277 * this.heightWindown / 1066;
	    	XEND_btn[3] = this.CAMERA_WIDTH / 2 + 277 * this.heightWindown / 1066;
	    	YBGN_btn[3] = this.CAMERA_HEIGHT / 2 - 41 * this.heightWindown / 533 + this.heightWindown * 105 / 533;
	    	YEND_btn[3] = this.CAMERA_HEIGHT / 2 + this.heightWindown * 105 / 533;
	    }
	}	
	/**
	 * Takes the end texel corner of the region; drawnBTN below takes its size instead.
	 */
	private void DRAWBTN(Texture texture, float x_bgn, float y_bgn, float x_end, float y_end
	    , int xbgn, int ybgn, int xend, int yend) {
	    spriteBatch.draw(texture, 
	        x_bgn , 
	        y_bgn, 
	        x_end - x_bgn , 
	        y_end - y_bgn,
	        xbgn, ybgn, xend - xbgn, yend - ybgn, false, false);                 
	}
	/**
	 * Always returns false; a hit only sets newgamenN and choosend, and touchUp then acts on
	 * choosend.
	 */
	private boolean touchnBTNend(int x ,int y) {
	    for (int n = 0; n < countbtn; n++)            {
	        if(x > (int)(XBGN_btn[n] * kwhn) && x < (int)(XEND_btn[n] * kwhn) 
	        && (screen_HN - y) > (int)(YBGN_btn[n] * kwhn) 
	        && (screen_HN - y) < (int)(YEND_btn[n] * kwhn)) {
	        	if(n == 2) {
	        		newgamenN = true;
	        		choosend = true;   			
	        	}
	            if(n == 3) {
	            	newgamenN = false;
	            	choosend = true;

	            }
	        }
	    }
	     return false;
	} 	
	private void drawnBTN(float x_bgn, float y_bgn, float x_end, float y_end
		    , int xbgn, int ybgn, int xsizen, int ysizen) {
		    spriteBatch.draw(FON, 
		        x_bgn , 
		        y_bgn, 
		        x_end - x_bgn , 
		        y_end - y_bgn,
		        xbgn, ybgn, xsizen, ysizen, false, false);                 
	}
	@Override
	public void pause() {	
	}
		@Override
	public void resume() {
	}
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
	    // Touches during the animation (language chosen, animend false) are ignored.
	    if(downBtn) {
		    if(chooselangn == false)
		    	touchnBTNlangn(x,y);
		    else if(animend == true)
		    	touchnBTNend(x,y);
	    }
		return true;
	}
	@Override
	public boolean keyDown(int keycode) {
		return true;
	}
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
        // Textures and sounds are released before the switch; show() reloads them if this screen
        // is shown again.
        if(choosend) {
            dispose();
    		game.setScreen(game.levels);
	    	downBtn = false;
	    	choosend = false;
	    	new_stgn = false;
	    	chooselangn = false;
        }        
		return true;
	}
	@Override
	public boolean keyTyped(char character) {
		return false;
	}
	@Override
	public void dispose() {
		// Music still playing is turned down to 0.25 instead of being stopped.
		if(game.backgroundMusic.isPlaying() == true) game.backgroundMusic.setVolume(0.25f);
		FON.dispose();
		Tcaskn.dispose();
		an1.dispose(); // animn1
		cryingngn.dispose(); // animn2
		bumsndn.dispose(); // bumsndn
		dronpfon.dispose();
		spriteBatch.dispose();
		font.dispose();
	}
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}
	public boolean touchMoved(int x, int y) {
		return false;
	}
	@Override
	public boolean keyUp(int keycode) {
	    // BACK reaches here because show() enables setCatchBackKey. dispose() followed by show()
	    // reloads assets and rebuilds the layout, returning to language choice.
	    if (keycode == Keys.BACK) {
	    	dispose();
	    	show();
	        downBtn = false;
	        choosend = false;
            new_stgn = false;
            chooselangn = false; 
	    }
		return true;
	}
	@Override
	public boolean mouseMoved(int xx, int yy) {
		return false;
	}
	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
}
