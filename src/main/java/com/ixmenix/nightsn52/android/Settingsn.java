/*
 * Draws and runs a libGDX screen with a row of two buttons and, above it, a carousel of four image
 * tiles that can be dragged sideways. All graphics come from one atlas texture. fitWindow fits a
 * 3:2 window into the view, and every position is scaled by windowHeight/designHeight. On each
 * frame, render lays out the buttons first and then the carousel, whose tiles sit on top of the
 * button row. Touch callbacks change shared fields: touchDown sets the start point, touchDragged
 * moves dragOffset, and touchUp commits settledOffset, starts snapping, opens a tile's link or
 * switches screen. While snapping runs, carouselSettled is false and new drags are ignored.
 */
package com.ixmenix.nightsn52.android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;
import java.util.Map;

public class Settingsn implements Screen, InputProcessor {
   boolean buttonChosen,tileTapped;
   boolean backToNight;
   public static boolean musicOn=true;
   public static boolean soundOn=true;
   public static boolean tiltOn=false;
   public OrthographicCamera cam;
   BitmapFont multiPageFont;
   private SpriteBatch spriteBatch;
   BitmapFont font;
   boolean touchReady;
   float CAMERA_WIDTH = 800;
   float CAMERA_HEIGHT = 533;
   public Map<String , TextureRegion> textureRegions = new HashMap<String , TextureRegion>();
   double aspectRatio;
    private Texture atlas;
    public float ppuX,ppuY;
    /**
     * Edge arrays of screen rectangles in camera units: index 0 and 1 are the left and right
     * buttons, and index 2 and 3 are the first two carousel tiles.
     */
    float buttonLeft[],buttonBottom[],buttonRight[],buttonTop[];
    boolean windowButtonChosen,windowBackToNight;
    float windowWidth,windowHeight,shiftWindowX,shiftWindowY;
    float buttonWidth,buttonHeight,tileX,snapX,secondTileX,tileIndex,snapStep;
    /**
     * dragOffset is the live horizontal scroll of the carousel in camera units. settledOffset is
     * the scroll kept after the last release or snap.
     */
    float touchStartX,touchStartY,dragOffset,settledOffset ;
    int designHeight=533;
    int atlasWidth=1024;
    int atlasHeight=512;
     /**
      * Together with tileDivisor, sets the shift and size of a tile in drawTiles. checkTap swaps
      * both to the pressed values 7462 and 444, and drawTiles resets them to these defaults.
      */
     float pressShiftDivisor=55555;
    float tileDivisor=533;
    int maxDragTiles=2;
    boolean snapLeft;
    boolean snapping;
    boolean carouselSettled=true;
    /**
     * Only keeps references; the textures, batch and font are created in show.
     */
    public Settingsn(MyGdxGame game, MainMenun mainMenu){
        this.game=game;
        this.mainMenu=mainMenu;
    }
    MyGdxGame game;
    MainMenun mainMenu;
    @Override
        public void show() {
        touching=false;
        tileTapped=false;
        // Must run before ppuX is computed, because it rewrites CAMERA_WIDTH. Afterwards ppuX =
        // width/(533·width/height) = height/533, which equals ppuY.
        fitWindow();
        ppuX = Gdx.graphics.getWidth()/CAMERA_WIDTH;
        ppuY = Gdx.graphics.getHeight()/ CAMERA_HEIGHT;
        touchReady=false;
        buttonChosen = false;
        spriteBatch = new SpriteBatch();
        font = new BitmapFont(Gdx.files.internal("data/verdana39.fnt"), false);
        font.setColor(1f, 1f, 1f, 1f);
        font.getData().setScale(1.35f);
        cam=new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);
        loadTextures();
        Gdx.input.setInputProcessor(this);
        // With the back key caught, it reaches keyUp instead of leaving the app.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setCatchMenuKey(true);
    }
    public void fitWindow(){
                        //  вписываем в экран окно 3:2
        buttonLeft=new float[15];
        buttonBottom=new float[15];
        buttonRight=new float[15];
        buttonTop=new float[15];
        // The camera height stays 533, and the width follows the screen aspect. At 1920×1080 this
        // gives 533·1920/1080 ≈ 947.6.
        CAMERA_WIDTH=CAMERA_HEIGHT*Gdx.graphics.getWidth()/Gdx.graphics.getHeight();
        aspectRatio=(double)CAMERA_WIDTH/CAMERA_HEIGHT;
        // For a wider screen, the window takes the full height and is centred horizontally. At
        // 947.6×533, windowWidth is 799.5 and shiftWindowX ≈ 74.
        if(aspectRatio>3/2.0){
            windowWidth=CAMERA_HEIGHT*3/2.0f;
            windowHeight=CAMERA_HEIGHT;
            shiftWindowX=(CAMERA_WIDTH-windowWidth)/2.0f;
            shiftWindowY=0;
        }
        else
        if(aspectRatio<3/2.0){
            windowWidth=CAMERA_WIDTH;
            windowHeight=(CAMERA_WIDTH*2)/3.0f;
            shiftWindowX=0;
            shiftWindowY=(CAMERA_HEIGHT-windowHeight)/2.0f;

        }
        else{
            windowWidth=CAMERA_WIDTH;
            windowHeight=CAMERA_HEIGHT;
            shiftWindowX=0;
            shiftWindowY=0;

        }

    }
    public void SetCamera(float x, float y) {
        cam.position.set(x, y, 0);
        cam.update();
    }
    /**
     * Picks one of two atlas images by the static language flag. All texture coordinates below are
     * fractions of atlasWidth 1024 and atlasHeight 512, whichever image is loaded.
     */
    private void loadTextures(){
        if(MainMenun.english){
            atlas = new Texture(Gdx.files.internal("images/gamesen.png"));
        }
        else atlas = new Texture(Gdx.files.internal("images/gamesn.png"));
    }
    public void checkTap(){
        // A horizontal move under 25 design units, scaled by windowHeight/533, counts as a tap
        // rather than a drag. At full height that is 25.
        if((dragOffset-settledOffset<200/8.0f*(windowHeight)/(designHeight))&&(dragOffset-settledOffset>=0)||
                (dragOffset-settledOffset>-200/8.0f*(windowHeight)/(designHeight))&&(dragOffset-settledOffset<=0))
        { pressShiftDivisor=7462;
        tileDivisor=444;
        tileTapped=true;
        }
        else{
            tileTapped=false;
        }
    }
    public void drawTiles(){
        // Resets before each tile so only the tile whose half-open index range holds tileIndex
        // gets the pressed size.
        pressShiftDivisor=55555;
        tileDivisor=533;
        if((touching)&&(tileIndex<0.5)&&(tileIndex>=0)){
            checkTap();}
        else{pressShiftDivisor=(55555);
            tileDivisor=(533);}
        // The u/v pairs select atlas pixels 424–724 across and 137–324.5 up from the bottom, a
        // 300×187.5 region that matches the tile size. At windowHeight 533, a normal tile is 300
        // wide and moves about 2.9 down-left, while a pressed tile is about 360 wide and moves
        // about 21.4.
        spriteBatch.draw(atlas, tileX-buttonWidth*(windowHeight)/pressShiftDivisor, buttonBottom[2]-buttonWidth*(windowHeight)/pressShiftDivisor, buttonWidth*(windowHeight)/(tileDivisor), buttonHeight*(windowHeight)/(tileDivisor),0+424.0f/atlasWidth,1-137.0f/atlasHeight,0+724.0f/atlasWidth,1-324.5f/atlasHeight);
        if((touching)&&(tileIndex<1.5)&&(tileIndex>=0.5)){
            checkTap();}
        else{pressShiftDivisor=(55555);
            tileDivisor=(533);}
        spriteBatch.draw(atlas, secondTileX-buttonWidth*(windowHeight)/pressShiftDivisor, buttonBottom[2]-buttonWidth*(windowHeight)/pressShiftDivisor, buttonWidth*(windowHeight)/(tileDivisor), buttonHeight*(windowHeight)/(tileDivisor),0+724.0f/atlasWidth,1-324.5f/atlasHeight,0+1024.0f/atlasWidth,1-512.0f/atlasHeight);
        if((touching)&&(tileIndex<2.5)&&(tileIndex>=1.5)){
            checkTap();}
        else{pressShiftDivisor=(55555);
            tileDivisor=(533);}
        // The third and fourth tiles have no rectangle entries of their own. They are placed one
        // and two scaled tile widths right of the second tile.
        spriteBatch.draw(atlas, secondTileX+(buttonWidth)*(windowHeight)/designHeight-buttonWidth*(windowHeight)/pressShiftDivisor, buttonBottom[2]-buttonWidth*(windowHeight)/pressShiftDivisor, buttonWidth*(windowHeight)/(tileDivisor), buttonHeight*(windowHeight)/(tileDivisor),0+424.0f/atlasWidth,1-324.5f/atlasHeight,0+724.0f/atlasWidth,1-512.0f/atlasHeight);
        if((touching)&&(tileIndex<3.5)&&(tileIndex>=2.5)){
            checkTap();}
        else{pressShiftDivisor=(55555);
            tileDivisor=(533);}
        spriteBatch.draw(atlas, secondTileX+2*(buttonWidth)*(windowHeight)/designHeight-buttonWidth*(windowHeight)/pressShiftDivisor, buttonBottom[2]-buttonWidth*(windowHeight)/pressShiftDivisor, buttonWidth*(windowHeight)/(tileDivisor), buttonHeight*(windowHeight)/(tileDivisor),0+724.0f/atlasWidth,1-137.0f/atlasHeight,0+1024.0f/atlasWidth,1-324.5f/atlasHeight);
    }
    public void snapTiles(){
        if(snapLeft){
            // The tile's left edge is still right of the target, so the carousel keeps scrolling
            // left by raising settledOffset.
            if(buttonLeft[2]-settledOffset>snapX){
                // Scrolls 3·buttonWidth design units per second (900 with buttonWidth 300), independent of frame
                // rate.
                snapStep=buttonWidth*3*Gdx.graphics.getDeltaTime();
                settledOffset+=snapStep;
                tileX=buttonLeft[2]-settledOffset;
                secondTileX=buttonLeft[3]-settledOffset;
            }
            else{
                snapStep=0;
                // When the target is passed, the offset is clamped so the tile lands exactly on
                // snapX.
                settledOffset=buttonLeft[2]-snapX;
                tileX=buttonLeft[2]-settledOffset;
                secondTileX=buttonLeft[3]-settledOffset;
                stopSnapping();
            }
        }else{
            if(buttonLeft[2]-settledOffset<snapX){
                snapStep=buttonWidth*3*Gdx.graphics.getDeltaTime();
                settledOffset-=snapStep;
                tileX=buttonLeft[2]-settledOffset;
                secondTileX=buttonLeft[3]-settledOffset;
            }
            else{
                snapStep=0;
                settledOffset=buttonLeft[2]-snapX;
                tileX=buttonLeft[2]-settledOffset;
                secondTileX=buttonLeft[3]-settledOffset;
                stopSnapping();
            }
        }
        drawTiles();
    }
    public void stopSnapping(){
        // Syncs the live offset with the settled one and accepts new touches via carouselSettled.
        dragOffset=settledOffset;
        snapping=false;
        carouselSettled=true;
    }
    public void drawCarousel(){
        // 450/1.5 gives 300 design units, the width of one tile. The button layout in drawButtons
        // overwrites buttonWidth with 200 on every frame.
        buttonWidth=450/1.5f;
        buttonHeight=187.5f;
    { buttonLeft[2] = windowWidth / 2 - buttonWidth / 2 * (windowHeight) / (designHeight) + shiftWindowX;
      buttonBottom[2] = buttonTop[1];
      buttonRight[2] = buttonLeft[2] + (buttonWidth) * (windowHeight) / (designHeight);
      buttonTop[2] = buttonBottom[2] + buttonHeight * (windowHeight) / (designHeight);
    }{// второй эскиз
      buttonLeft[3] = buttonRight[2];
      buttonBottom[3] = buttonBottom[2];
      buttonRight[3] = buttonLeft[3] + (buttonWidth) * (windowHeight) / (designHeight);
      buttonTop[3] = buttonBottom[3] + buttonHeight * (windowHeight) / (designHeight);
    }
      if(!snapping){
          // The scroll is measured in tile widths. At scale 1, a dragOffset of 390 gives tileIndex
          // 1.3.
          tileIndex=dragOffset/((buttonWidth)*(windowHeight)/(designHeight));
          tileX=buttonLeft[2]-dragOffset; //Текстура  первого эскиза
          secondTileX=buttonLeft[3]-dragOffset; //Текстура второго эскиза
          // (int)((2·tileIndex+1)/2) rounds a non-negative tileIndex to the nearest tile. For 1.3
          // that is (int)1.8 = 1, so snapX lies one tile width left of buttonLeft[2].
          snapX=buttonLeft[2]-(int)((tileIndex*2+1)/2)*((buttonWidth)*(windowHeight)/(designHeight));
          drawTiles();
          // The direction is fixed once here. snapTiles then slides toward snapX until
          // it passes and clamps.
          if(tileX<snapX){snapLeft=false;}
          else {snapLeft=true;}
      }
      else{
          snapTiles();
      }

    }
    public void drawButtons(){
        buttonWidth=200;
        buttonHeight=125;
        // The two 200-unit buttons form a 400-unit pair centred in the window, with its bottom 125
        // scaled units above the window's bottom.
        buttonLeft[0]=shiftWindowX+windowWidth/2-200*(windowHeight)/(designHeight);
        buttonBottom[0]=shiftWindowY+buttonHeight*(windowHeight)/(designHeight);
        buttonRight[0]=buttonLeft[0]+(buttonWidth)*(windowHeight)/(designHeight);
        buttonTop[0]=buttonBottom[0]+buttonHeight*(windowHeight)/(designHeight);
          buttonLeft[1]=buttonRight[0];
          buttonBottom[1]=buttonBottom[0];
          buttonRight[1]=buttonLeft[1]+(buttonWidth)*(windowHeight)/(designHeight);
          buttonTop[1]=buttonBottom[1]+buttonHeight*(windowHeight)/(designHeight);
    // Draws both buttons in their normal state as one 400×125 atlas region. If a button is chosen,
    // its pressed half is drawn over it.
    spriteBatch.draw(atlas, buttonLeft[0], buttonBottom[0], 2*buttonWidth*(windowHeight)/(designHeight), buttonHeight*(windowHeight)/(designHeight),0,1-387.0f/atlasHeight,400.0f/atlasWidth+0,1-512.0f/atlasHeight);
          if(buttonChosen){
                buttonWidth=200;
                buttonHeight=125;
                if(backToNight){
                    spriteBatch.draw(atlas, buttonLeft[1], buttonBottom[1], buttonWidth*(windowHeight)/(designHeight), buttonHeight*(windowHeight)/(designHeight),0+200.0f/atlasWidth,1-262.0f/atlasHeight,400.0f/atlasWidth+0,1-387.0f/atlasHeight);
                }else{
                    spriteBatch.draw(atlas, buttonLeft[0], buttonBottom[0], buttonWidth*(windowHeight)/(designHeight), buttonHeight*(windowHeight)/(designHeight),0,1-262.0f/atlasHeight,200.0f/atlasWidth+0,1-387.0f/atlasHeight);
                }
        }
    }
    @Override
        public void hide() {
        Gdx.input.setInputProcessor(null);
    }
    @Override
        public void pause() {
        
    }
    public void setSize(int w, int h) {
    }

    @Override
        public void resize(int width, int height) {

        setSize(width, height);
    }
    @Override
        public void render(float delta) {

                // Centring the camera on half its size puts the world origin at the bottom-left of
                // the view. The touch conversions CAMERA_HEIGHT − y/ppuY and x/ppuX depend on
                // this.
                SetCamera(CAMERA_WIDTH/2, CAMERA_HEIGHT/2);

        spriteBatch.setProjectionMatrix(cam.combined);
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        spriteBatch.begin();
        // Must run before drawCarousel, which places the tiles on buttonTop[1], set here.
        drawButtons();
        drawCarousel();
        // Touches are ignored until one frame has filled the rectangle arrays that the hit tests
        // read.
        touchReady=true;
        spriteBatch.end();

    }
    @Override
        public void resume() {
    }

    @Override
        public void dispose() {
                      }
    /**
     * Releases the atlas, batch and font that show creates. touchUp calls it just before switching
     * screen, and show creates new ones on return.
     */
    public void disposeScreen(){
        this.atlas.dispose();
        spriteBatch.dispose();
        font.dispose();
    }
    public void dragTo( int x){
        // Dragging right lowers the offset. On touchDown x equals the start, so the offset starts
        // at settledOffset.
        dragOffset=touchStartX-x/ppuX+settledOffset;
        // Keeps the offset within 0 to maxDragTiles tile widths, so tileIndex stays between 0
        // and 2.
        if(dragOffset<0){dragOffset=0;
        }
        if(dragOffset>(maxDragTiles)*(buttonWidth)*(windowHeight)/(designHeight)){dragOffset=(maxDragTiles)*(buttonWidth)*(windowHeight)/(designHeight);}
    }
    public void dragTiles(int x, int y){
        if(touchReady){
            snapping=false;
            // Drags count only in the band between the top of the button row and 87 scaled units
            // below the window's top.
            if((CAMERA_HEIGHT -  y/ppuY)>buttonTop[0]){
                if((CAMERA_HEIGHT -  y/ppuY)<shiftWindowY+windowHeight-87*(windowHeight)/(designHeight)){
                    dragTo(x);
                }
            }
        }
    }
    @Override
        public boolean touchDragged(int x, int y, int pointer) {
        // Only the first pointer scrolls. carouselSettled is false from release until the snap
        // finishes.
        if(pointer==0){
            if(carouselSettled){dragTiles(x, y);}
        }
        return true;
    }
    public boolean mouseMoved(int x, int y) {
        return false;
    }

        public boolean scrolled(float amountX, float amountY) {
        return false;
    }
    public boolean keyDown (int keycode) {return true;}
    public boolean keyTyped (char character) {
        return false;
    }
    public boolean keyUp (int keycode) {
        if(keycode==Input.Keys.BACK){
            dispose();
            // Releasing back only clears the touch and button flags; no screen change follows
            // here.
            touchReady=false;
            buttonChosen=false;
        }
        return true;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // touchReady is cleared again in touchUp and keyUp, so it must wait for the next rendered
        // frame.
        if (touchReady) {if (pointer == 0) {
            touchTiles(x, y); }
        }
        return true;
    }
    boolean touching;
    public void touchTiles(int x, int y) {
        // Read by drawTiles, which sets the pressed look and calls checkTap only while a touch is
        // down.
        touching=true;
        if(carouselSettled) {
            snapping=false;
            touchStartX=x/ppuX;
            touchStartY=CAMERA_HEIGHT -  y/ppuY;
            dragTo(x);
            // This test uses the left and right edges of the two rectangles filled by drawButtons
            // in the last frame.
            if ((CAMERA_HEIGHT - y/ppuY >= buttonBottom[0]) && (CAMERA_HEIGHT - y/ppuY <= buttonTop[0])) {
                // The left half of the button row clears backToNight, and the right half sets it.
                // drawButtons draws the matching pressed half.
                if ((x/ppuX >= buttonLeft[0]) && (x/ppuX <= buttonRight[0])) {
                    backToNight = false;
                    buttonChosen = true;
                } else if ((x/ppuX >= buttonLeft[1]) && (x/ppuX <= buttonRight[1])) {
                    backToNight = true;
                    buttonChosen = true;
                }
            }
            else {
                if ((CAMERA_HEIGHT - y/ppuY >= (shiftWindowY + windowHeight - 87 * (windowHeight) / (designHeight)))) {
                    if (((x /ppuX >= 0)&& (x/ppuX < (shiftWindowX + windowWidth / 2 - 200 * (windowHeight) / (designHeight))))||
                        (((x/ppuX >= (shiftWindowX + windowWidth / 2 - (windowHeight * 100) / (designHeight))))&&(x/ppuX < (shiftWindowX + windowWidth / 2 + (windowHeight * 100) / (designHeight))))||
                        ((x/ppuX>= shiftWindowX + windowWidth / 2 + 200 * (windowHeight) / (designHeight)))) {
                    }
                }
            }
        }
    }
    public boolean touchUp(int x, int y, int pointer, int button) {
        if (pointer == 0) {
            // The offset is kept only when released above the button row. Otherwise the next drag
            // restarts from the old settledOffset.
            if ((CAMERA_HEIGHT - y/ppuY > buttonTop[0])) {settledOffset=dragOffset;}
            snapping=true;
            // Blocks new touches until snapTiles has snapped and stopSnapping re-enables them.
            carouselSettled=false;
            touching=false;
            if ((CAMERA_HEIGHT - y/ppuY < buttonTop[0])) { tileTapped=false;}
            // A tile opens only when the release is between the top of the button row and the top
            // of the first tile, and checkTap judged the touch a tap.
            if(CAMERA_HEIGHT - y/ppuY > buttonTop[0]){if(CAMERA_HEIGHT - y/ppuY < buttonTop[2]){ if(tileTapped) {

                // The tile is chosen by the rounded scroll position in tileIndex, not by the
                // release x. With tileIndex in [0, 0.5), the first tile is the one centred.
                if((tileIndex<0.5)&&(tileIndex>=0)){
                    // The music is stopped before the app hands off to the external page.
                    if(game.music.isPlaying()){ game.music.stop();
                    }
                    // Gdx.net.openURI hands the address to the platform.
                    Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.racegadgets2");
                }else{
                    if((tileIndex<1.5)&&(tileIndex>=0.5)){
                         if(game.music.isPlaying()){ game.music.stop();
                        }
                        Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.dangerous.slingshot");
                    }else  if((tileIndex<2.5)&&(tileIndex>=1.5)) {
                        if(game.music.isPlaying()){ game.music.stop();
                        }
                        Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.zombiecops");
                    }
                  }


            }}}}
            // This branch runs on any release after a button was pressed, even if the finger moved
            // off the button.
            if (buttonChosen) {
                // The texture is released before switching. show() loads it again through loadTextures on
                // return.
                disposeScreen();
            if (backToNight) {
                // backToNight goes to levels and otherwise to mainMenu.
                game.setScreen(game.levels);
            }
            else
            {  game.setScreen(game.mainMenu);
            }
            // Flags are reset so that the next show starts with no button pressed and touches
            // blocked until a frame is drawn.
            touchReady = false;
            buttonChosen = false;
            backToNight = false;
            buttonChosen = false;
            windowButtonChosen=false;
            windowBackToNight=false;
        }
        // Clears this pair of flags when no button branch ran.
        if(windowButtonChosen){
            windowButtonChosen=false;
            windowBackToNight=false;
        }
        return true;
    }

}
