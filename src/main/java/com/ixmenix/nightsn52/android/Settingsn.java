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
import com.badlogic.gdx.math.Rectangle;

import java.util.HashMap;
import java.util.Map;

public class Settingsn implements Screen, InputProcessor {
   boolean choosen,imgbtn;
   boolean Backn;
   public static boolean activ_musicn=true;
   public static boolean activ_sound=true;
   public static boolean activ_inclination=false;
   public OrthographicCamera cam;
   BitmapFont multiPageFont;
   private SpriteBatch spriteBatch;
   BitmapFont font;
   boolean downBtn;
   float CAMERA_WIDTH = 800;
   float CAMERA_HEIGHT = 533;
   Rectangle bucketn;
   public Map<String , TextureRegion> textureRegions = new HashMap<String , TextureRegion>();
   double nrationWHN;
    private Texture FON;
    public float ppuX,ppuY;
    float beginwbtn[],beginhbtn[],wbtnendn[],hbtnendn[];
    boolean choosen_windown,Backn_windown;
    float widthWindown,heightWindown,shiftnWN,shiftnHN;
    float wbtn,hbtn,stgn_pstnXN,end_positionXN,stgn_pstnXN2,numbe_stagen,scale_fontn,stagen_speedn;
    float Ytouchmoven,Xtouchn,Ytouchn,Xtouchmoven,pastXtouchmoven ;
    int htn=533;
    int definition_XN=1024;
    int definition_YN=512;
     float scalen=55555;
    float scalen2=533;
    int move_x_limitn=2;
    boolean move_leftn;
    boolean avalable_moven;
    boolean new_stgn=true;
    public Settingsn(MyGdxGame game, MainMenun mainMenu){
        this.game=game;
        this.mainMenu=mainMenu;
    }
    MyGdxGame game;
    MainMenun mainMenu;
    @Override
        public void show() {
        // Clears touch and tap state left from an earlier visit, so it can't trigger a link on
        // entry.
        tchn=false;
        imgbtn=false;
        ScreenFonXY();
        ppuX = Gdx.graphics.getWidth()/CAMERA_WIDTH;
        ppuY = Gdx.graphics.getHeight()/ CAMERA_HEIGHT;
        downBtn=false;
        choosen = false;
        spriteBatch = new SpriteBatch();
        font = new BitmapFont(Gdx.files.internal("data/verdana39.fnt"), false);
        font.setColor(1f, 1f, 1f, 1f);
        font.getData().setScale(1.35f);
        cam=new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);
        Zagn();
        Gdx.input.setInputProcessor(this);
        // Makes Back reach keyUp here instead of leaving the app.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setCatchMenuKey(true);
    }
    public void ScreenFonXY(){
                        //  вписываем в экран окно 3:2
        beginwbtn=new float[15];
        beginhbtn=new float[15];
        wbtnendn=new float[15];
        hbtnendn=new float[15];
        // CAMERA_WIDTH is rewritten here to match the screen's aspect, so show() must call this
        // before computing ppuX. For example, at 1280×720 it becomes 533·1280/720 ≈ 947.6, and the
        // ratio is 1.78.
        CAMERA_WIDTH=CAMERA_HEIGHT*Gdx.graphics.getWidth()/Gdx.graphics.getHeight();
        nrationWHN=(double)CAMERA_WIDTH/CAMERA_HEIGHT;
        // Wider than 3:2 gives side bars. At 1280×720 the window is 799.5 wide, shifted right by
        // (947.6 − 799.5)/2 ≈ 74.
        if(nrationWHN>3/2.0){
            widthWindown=CAMERA_HEIGHT*3/2.0f;
            heightWindown=CAMERA_HEIGHT;
            shiftnWN=(CAMERA_WIDTH-widthWindown)/2.0f;
            shiftnHN=0;
        }
        else
        if(nrationWHN<3/2.0){
            widthWindown=CAMERA_WIDTH;
            heightWindown=(CAMERA_WIDTH*2)/3.0f;
            shiftnWN=0;
            shiftnHN=(CAMERA_HEIGHT-heightWindown)/2.0f;

        }
        else{
            widthWindown=CAMERA_WIDTH;
            heightWindown=CAMERA_HEIGHT;
            shiftnWN=0;
            shiftnHN=0;

        }

    }
    public void SetCamera(float x, float y) {
        cam.position.set(x, y, 0);
        cam.update();
    }
    private void Zagn(){
        if(MainMenun.Engleachn){
            FON = new Texture(Gdx.files.internal("images/gamesen.png"));
        }
        else FON = new Texture(Gdx.files.internal("images/gamesn.png"));
    }
    public void moven_stagen(){
        // A horizontal move under 25 design units, scaled by heightWindown/533, counts as a tap
        // rather than a drag. At full height that is 25.
        if((Xtouchmoven-pastXtouchmoven<200/8.0f*(heightWindown)/(533))&&(Xtouchmoven-pastXtouchmoven>=0)||
                (Xtouchmoven-pastXtouchmoven>-200/8.0f*(heightWindown)/(533))&&(Xtouchmoven-pastXtouchmoven<=0))
        { scalen=7462;
        scalen2=444;
        imgbtn=true;
        }
        else{
            imgbtn=false;
        }
    }
    public void move_stagen_drawn(){
        // Resets before each tile so only the tile whose half-open index range holds numbe_stagen
        // gets the pressed size.
        scalen=55555;
        scalen2=533;
        if((tchn)&&(numbe_stagen<0.5)&&(numbe_stagen>=0)){
            moven_stagen();}
        else{scalen=(55555);
            scalen2=(533);}
        // UVs are pixel coordinates in a 1024×512 texture divided by its size. v is 1 − y/512
        // because the rows are counted from the top.
        spriteBatch.draw(FON, stgn_pstnXN-wbtn*(heightWindown)/scalen, beginhbtn[2]-wbtn*(heightWindown)/scalen, wbtn*(heightWindown)/(scalen2), hbtn*(heightWindown)/(scalen2),0+424.0f/definition_XN,1-137.0f/definition_YN,0+724.0f/definition_XN,1-324.5f/definition_YN);
        if((tchn)&&(numbe_stagen<1.5)&&(numbe_stagen>=0.5)){
            moven_stagen();}
        else{scalen=(55555);
            scalen2=(533);}
        spriteBatch.draw(FON, stgn_pstnXN2-wbtn*(heightWindown)/scalen, beginhbtn[2]-wbtn*(heightWindown)/scalen, wbtn*(heightWindown)/(scalen2), hbtn*(heightWindown)/(scalen2),0+724.0f/definition_XN,1-324.5f/definition_YN,0+1024.0f/definition_XN,1-512.0f/definition_YN);
        if((tchn)&&(numbe_stagen<2.5)&&(numbe_stagen>=1.5)){
            moven_stagen();}
        else{scalen=(55555);
            scalen2=(533);}
        spriteBatch.draw(FON, stgn_pstnXN2+(wbtn)*(heightWindown)/533-wbtn*(heightWindown)/scalen, beginhbtn[2]-wbtn*(heightWindown)/scalen, wbtn*(heightWindown)/(scalen2), hbtn*(heightWindown)/(scalen2),0+424.0f/definition_XN,1-324.5f/definition_YN,0+724.0f/definition_XN,1-512.0f/definition_YN);
        if((tchn)&&(numbe_stagen<3.5)&&(numbe_stagen>=2.5)){
            moven_stagen();}
        else{scalen=(55555);
            scalen2=(533);}
        spriteBatch.draw(FON, stgn_pstnXN2+2*(wbtn)*(heightWindown)/533-wbtn*(heightWindown)/scalen, beginhbtn[2]-wbtn*(heightWindown)/scalen, wbtn*(heightWindown)/(scalen2), hbtn*(heightWindown)/(scalen2),0+724.0f/definition_XN,1-137.0f/definition_YN,0+1024.0f/definition_XN,1-324.5f/definition_YN);
    }
    public void move_stagen(){
        if(move_leftn){
            if(beginwbtn[2]-pastXtouchmoven>end_positionXN){
                // Scrolls 3·wbtn design units per second (900 with wbtn 300), independent of frame
                // rate.
                stagen_speedn=wbtn*3*Gdx.graphics.getDeltaTime();
                pastXtouchmoven+=stagen_speedn;
                stgn_pstnXN=beginwbtn[2]-pastXtouchmoven;
                stgn_pstnXN2=beginwbtn[3]-pastXtouchmoven;
            }
            else{
                stagen_speedn=0;
                // Clamps exactly onto the snap target so an overshoot from the last step is
                // removed.
                pastXtouchmoven=beginwbtn[2]-end_positionXN;
                stgn_pstnXN=beginwbtn[2]-pastXtouchmoven;
                stgn_pstnXN2=beginwbtn[3]-pastXtouchmoven;
                stonpn();
            }
        }else{
            if(beginwbtn[2]-pastXtouchmoven<end_positionXN){
                stagen_speedn=wbtn*3*Gdx.graphics.getDeltaTime();
                pastXtouchmoven-=stagen_speedn;
                stgn_pstnXN=beginwbtn[2]-pastXtouchmoven;
                stgn_pstnXN2=beginwbtn[3]-pastXtouchmoven;
            }
            else{
                stagen_speedn=0;
                pastXtouchmoven=beginwbtn[2]-end_positionXN;
                stgn_pstnXN=beginwbtn[2]-pastXtouchmoven;
                stgn_pstnXN2=beginwbtn[3]-pastXtouchmoven;
                stonpn();
            }
        }
        move_stagen_drawn();
    }
    public void stonpn(){
        // Syncs the live offset with the settled one and accepts new touches via new_stgn.
        Xtouchmoven=pastXtouchmoven;
        avalable_moven=false;
        new_stgn=true;
    }
    public void show_stagesn(){
        wbtn=450/1.5f;
        hbtn=187.5f;
    { beginwbtn[2] = widthWindown / 2 - wbtn / 2 * (heightWindown) / (533) + shiftnWN;
      beginhbtn[2] = hbtnendn[1];
      wbtnendn[2] = beginwbtn[2] + (wbtn) * (heightWindown) / (533);
      hbtnendn[2] = beginhbtn[2] + hbtn * (heightWindown) / (533);
    }{// второй эскиз
      beginwbtn[3] = wbtnendn[2];
      beginhbtn[3] = beginhbtn[2];
      wbtnendn[3] = beginwbtn[3] + (wbtn) * (heightWindown) / (533);
      hbtnendn[3] = beginhbtn[3] + hbtn * (heightWindown) / (533);
    }
      if(!avalable_moven){
          // The tile index as a fraction: drag offset over one scaled tile width.
          numbe_stagen=Xtouchmoven/((wbtn)*(heightWindown)/(htn));
          stgn_pstnXN=beginwbtn[2]-Xtouchmoven; //Текстура  первого эскиза
          stgn_pstnXN2=beginwbtn[3]-Xtouchmoven; //Текстура второго эскиза
          // Snaps to the nearest whole tile: (int)((n·2+1)/2) is n rounded half up. n = 1.4 gives
          // 1 and n = 1.6 gives 2.
          end_positionXN=beginwbtn[2]-(int)((numbe_stagen*2+1)/2)*((wbtn)*(heightWindown)/(htn));
          move_stagen_drawn();
          // The direction is fixed once here. move_stagen then slides toward end_positionXN until
          // it passes and clamps.
          if(stgn_pstnXN<end_positionXN){move_leftn=false;}
          else {move_leftn=true;}
      }
      else{
          move_stagen();
      }

    }
    public void show_btn(){
        wbtn=200;
        hbtn=125;
        beginwbtn[0]=shiftnWN+widthWindown/2-200*(heightWindown)/(533);
        beginhbtn[0]=shiftnHN+hbtn*(heightWindown)/(533);
        wbtnendn[0]=beginwbtn[0]+(wbtn)*(heightWindown)/(533);
        hbtnendn[0]=beginhbtn[0]+hbtn*(heightWindown)/(533);
          beginwbtn[1]=wbtnendn[0];
          beginhbtn[1]=beginhbtn[0];
          wbtnendn[1]=beginwbtn[1]+(wbtn)*(heightWindown)/(533);
          hbtnendn[1]=beginhbtn[1]+hbtn*(heightWindown)/(533);
    spriteBatch.draw(FON, beginwbtn[0], beginhbtn[0], 2*wbtn*(heightWindown)/(533), hbtn*(heightWindown)/(533),0,1-387.0f/definition_YN,400.0f/definition_XN+0,1-512.0f/definition_YN);
          if(choosen){
                wbtn=200;
                hbtn=125;
                if(Backn){
                    spriteBatch.draw(FON, beginwbtn[1], beginhbtn[1], wbtn*(heightWindown)/(533), hbtn*(heightWindown)/(533),0+200.0f/definition_XN,1-262.0f/definition_YN,400.0f/definition_XN+0,1-387.0f/definition_YN);
                }else{
                    spriteBatch.draw(FON, beginwbtn[0], beginhbtn[0], wbtn*(heightWindown)/(533), hbtn*(heightWindown)/(533),0,1-262.0f/definition_YN,200.0f/definition_XN+0,1-387.0f/definition_YN);
                }
        }
    }
    @Override
        public void hide() {
        // Detaches this screen so it gets no input after another screen takes over.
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

                // Centering on half the viewport puts the world origin at the bottom-left corner.
                SetCamera(CAMERA_WIDTH/2, CAMERA_HEIGHT/2);

        spriteBatch.setProjectionMatrix(cam.combined);
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        spriteBatch.begin();
        // Must run before show_stagesn, which places the tiles on hbtnendn[1], set here.
        show_btn();
        show_stagesn();
        // Touches are ignored until this first frame has filled the layout arrays they are tested
        // against.
        downBtn=true;
        spriteBatch.end();

    }
    @Override
        public void resume() {
    }

    @Override
        public void dispose() {
                      }
    public void disposen(){
        this.FON.dispose();
        spriteBatch.dispose();
        font.dispose();
    }
    public void XtouchmovenN( int x){
        // Dragging right lowers the offset. On touchDown x equals the start, so the offset starts
        // at pastXtouchmoven.
        Xtouchmoven=Xtouchn-x/ppuX+pastXtouchmoven;
        // Keeps the offset within 0 to move_x_limitn tile widths, so numbe_stagen stays between 0
        // and 2.
        if(Xtouchmoven<0){Xtouchmoven=0;
        }
        if(Xtouchmoven>(move_x_limitn)*(wbtn)*(heightWindown)/(htn)){Xtouchmoven=(move_x_limitn)*(wbtn)*(heightWindown)/(htn);}
    }
    public void MoveStagen(int x, int y){
        if(downBtn){
            avalable_moven=false;
            // Only drags between the button row and 87 scaled units below the window top move the
            // tiles.
            if((CAMERA_HEIGHT -  y/ppuY)>hbtnendn[0]){
                if((CAMERA_HEIGHT -  y/ppuY)<shiftnHN+heightWindown-87*(heightWindown)/(533)){
                    XtouchmovenN(x);
                }
            }
        }
    }
    @Override
        public boolean touchDragged(int x, int y, int pointer) {
        if(pointer==0){
            if(new_stgn){MoveStagen(x, y);}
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
            downBtn=false;
            choosen=false;
        }
        return true;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        if (downBtn) {if (pointer == 0) {
            TouchStagen(x, y); }
        }
        return true;
    }
    boolean tchn;
    public void TouchStagen(int x, int y) {
        tchn=true;
        if(new_stgn) {
            avalable_moven=false;
            Xtouchn=x/ppuX;
            // Screen y runs downward and the camera's upward, hence the flip.
            Ytouchn=CAMERA_HEIGHT -  y/ppuY;
            XtouchmovenN(x);
            if ((CAMERA_HEIGHT - y/ppuY >= beginhbtn[0]) && (CAMERA_HEIGHT - y/ppuY <= hbtnendn[0])) {
                // The left half of the button row clears Backn, and the right half sets it.
                // show_btn draws the matching pressed half.
                if ((x/ppuX >= beginwbtn[0]) && (x/ppuX <= wbtnendn[0])) {
                    Backn = false;
                    choosen = true;
                } else if ((x/ppuX >= beginwbtn[1]) && (x/ppuX <= wbtnendn[1])) {
                    Backn = true;
                    choosen = true;
                }
            }
            else {
                if ((CAMERA_HEIGHT - y/ppuY >= (shiftnHN + heightWindown - 87 * (heightWindown) / (533)))) {
                    if (((x /ppuX >= 0)&& (x/ppuX < (shiftnWN + widthWindown / 2 - 200 * (heightWindown) / (533))))||
                        (((x/ppuX >= (shiftnWN + widthWindown / 2 - (heightWindown * 100) / (533))))&&(x/ppuX < (shiftnWN + widthWindown / 2 + (heightWindown * 100) / (533))))||
                        ((x/ppuX>= shiftnWN + widthWindown / 2 + 200 * (heightWindown) / (533)))) {
                    }
                }
            }
        }
    }
    public boolean touchUp(int x, int y, int pointer, int button) {
        if (pointer == 0) {
            // The offset is kept only when released above the button row. Otherwise the next drag
            // restarts from the old pastXtouchmoven.
            if ((CAMERA_HEIGHT - y/ppuY > hbtnendn[0])) {pastXtouchmoven=Xtouchmoven;}
            avalable_moven=true;
            // Blocks new touches until move_stagen has snapped and stonpn re-enables them.
            new_stgn=false;
            tchn=false;
            if ((CAMERA_HEIGHT - y/ppuY < hbtnendn[0])) { imgbtn=false;}
            // An external page opens only if the release is inside the tile row and the touch
            // stayed a tap.
            if(CAMERA_HEIGHT - y/ppuY > hbtnendn[0]){if(CAMERA_HEIGHT - y/ppuY < hbtnendn[2]){ if(imgbtn) {

                if((numbe_stagen<0.5)&&(numbe_stagen>=0)){
                    // The music is stopped before the app hands off to the external page.
                    if(game.music.isPlaying()){ game.music.stop();
                    }
                    Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.racegadgets2");
                }else{
                    if((numbe_stagen<1.5)&&(numbe_stagen>=0.5)){
                         if(game.music.isPlaying()){ game.music.stop();
                        }
                        Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.dangerous.slingshot");
                    }else  if((numbe_stagen<2.5)&&(numbe_stagen>=1.5)) {
                        if(game.music.isPlaying()){ game.music.stop();
                        }
                        Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.zombiecops");
                    }
                  }


            }}}}
            if (choosen) {
                // The texture is released before switching. show() loads it again through Zagn on
                // return.
                disposen();
            if (Backn) {
                // Backn goes to levels and otherwise to mainMenu.
                game.setScreen(game.levels);
            }
            else
            {  game.setScreen(game.mainMenu);
            }
            downBtn = false;
            choosen = false;
            Backn = false;
            choosen = false;
            choosen_windown=false;
            Backn_windown=false;
        }
        if(choosen_windown){
            choosen_windown=false;
            Backn_windown=false;
        }
        return true;
    }

}
