package com.ixmenix.nightsn52.android;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Gobletn{
    Levelsn levels;
    SpriteBatch spriteBatch;
    float CAMERA_WIDTH;
    float CAMERA_HEIGHT;
    float windowWidth;
    float windowHeight;
    float shiftWindowX;
    float shiftWindowY;
    public boolean actbulbulfon=false;
    float DANtimen;
    /**
     * Picks the pose and placement drawn by drawnDAN; 25 draws nothing.
     */
    int numbebtndan=3;
    float xfonbgn,xmvnroomn,an,scalen, timen,timeStep, timebefon;
    int xbgn,ybgn,xend,yend;
    int inxbgn, inybgn;
    int inxend, inyend;
    float scaleX=1, scaleY=1, anglen, xmovend;
    float nxbgn,nybgn,nxbgndanpastn,nybgndanpastn,xsizen,ysizen;
    float scaleSpeed=0.5f,spdanglen;
    float kndan,andan,flownstepn,BUMNstepn,shftnxbgn,timeflown,timenown,timenBUMN;
    boolean animndiendan,dienDANbgn=false,dienDAN, savelivenDAN;
    float scaleLimit=0.052f, kspdndien=0,kndien=1;

    public Gobletn(Levelsn levels, SpriteBatch spriteBatch,float CAMERA_WIDTH,float CAMERA_HEIGHT,float windowWidth, float windowHeight, float shiftWindowX, float shiftWindowY) {
        this.levels=levels;
        this.spriteBatch=spriteBatch;
        this.CAMERA_WIDTH=CAMERA_WIDTH;
        this.CAMERA_HEIGHT=CAMERA_HEIGHT;
        this.windowWidth=windowWidth;
        this.windowHeight=windowHeight;
        this.shiftWindowX=shiftWindowX;
        this.shiftWindowY=shiftWindowY;
        this.DANtimen = 0;
        this.dienDANbgn=false;
        this.dienDAN=false;
        this.savelivenDAN=false;
        this.spdanglen=1.5f;
        this.flownstepn=0.05f;
        this.BUMNstepn=0.065f;
        this.xfonbgn=levels.backgroundLeft;
        this.xmvnroomn=levels.roomOffsetX;
        this.an=1f;
        this.scaleLimit=0.052f;
        this.kspdndien=0.65f;
        this.kndien=1;
        this.anglen=0;
        this.actbulbulfon=false;
        this.timen=0;
    }
    public void drawnDAN(float n) {
        // Re-read every frame because the level scrolls. All x positions add these two values.
        xfonbgn=levels.backgroundLeft;
        xmvnroomn=levels.roomOffsetX;
        if (levels.mistaken){
            levels.anmistaken-=n/2;
            if (levels.anmistaken<0) levels.anmistaken=0;
        }

        // The death animation runs only while the dishes are not moving. Otherwise the standing
        // figure is drawn.
        if(savelivenDAN &&  !levels.dishes_mov_bgn){
            drawnDANdien(n);
        }
        else {
            xbgn = 372;
            ybgn = 0;
            xend = 424;
            yend = 102;
            // Dark tint when neither touched nor mistaken. The mistaken state uses anmistaken as
            // alpha, which loses n/2 per call and stops at 0.
            if (!levels.touchn && !levels.mistaken)
                spriteBatch.setColor(0.2f, 0.05f, 0.05f, 1.0f);
            else if (levels.mistaken)
                spriteBatch.setColor(1f, 1f, 1f, levels.anmistaken);

            if (numbebtndan == 3) {
                kndan = 1;
                // Unlike SIZESNdan this branch divides by 533, and it places the figure with
                // CAMERA_HEIGHT / 480.
                xsizen = kndan * (xend - xbgn) * windowHeight / 533;
                ysizen = kndan * (yend - ybgn) * windowHeight / 533;
                levels.drawnPERSN(levels.persnstaticn, xfonbgn+xmvnroomn+285* CAMERA_HEIGHT / 480, 212* CAMERA_HEIGHT / 480,xfonbgn+xmvnroomn+ 285* CAMERA_HEIGHT / 480 + xsizen , 212* CAMERA_HEIGHT / 480 + ysizen, xbgn, ybgn, xend, yend);
            } else if (numbebtndan == 2) {
                kndan = 1;
                SIZESNdan();
                nxbgn = xfonbgn+xmvnroomn+579 * windowHeight / 480;
                nybgn = shiftWindowY + 115 * windowHeight / 480;
                levels.drawnPERSN(levels.persnstaticn, nxbgn, nybgn, nxbgn + xsizen, nybgn + ysizen, xbgn, ybgn, xend, yend);
            }
            else if (numbebtndan == 4) {
                xbgn = 850;
                ybgn = 2;
                xend = 940;
                yend = 199;
                kndan=.65f;
                SIZESNdan();
                nxbgn = xfonbgn+xmvnroomn+413 * windowHeight / 480;
                nybgn = shiftWindowY+18* windowHeight / 480;
                levels.drawnPERSN(levels.persnstaticn, nxbgn, nybgn, nxbgn + xsizen, nybgn + ysizen, xbgn, ybgn, xend, yend);
            }
            else if (numbebtndan == 5) {

                kndan=1f;
                SIZESNdan();
                nxbgn = xfonbgn+xmvnroomn+350 * windowHeight / 480;
                nybgn = shiftWindowY+28* windowHeight / 480;
                levels.drawnPERSN(levels.persnstaticn, nxbgn, nybgn, nxbgn + xsizen, nybgn + ysizen, xbgn, ybgn, xend, yend);
            }
            else if (numbebtndan==6) {
                if (levels.NIGHTN==1) {
                    kndan = 1.35f;
                    SIZESNdan();
                    nxbgn = xfonbgn+xmvnroomn+482 * windowHeight / 480;
                    nybgn = shiftWindowY + 52 * windowHeight / 480;
                }
                else if (levels.NIGHTN==2) {
                    xbgn = 723;
                    ybgn = 122;
                    xend = 754;
                    yend = 171;
                    kndan = 1;
                    SIZESNdan();
                    nxbgn = xfonbgn+xmvnroomn+178 * windowHeight / 480;
                    nybgn = shiftWindowY + 250 * windowHeight / 480;
                }
                else if (levels.NIGHTN==3){
                    xbgn = 767;
                    ybgn = 120;
                    xend = 856;
                    yend = 244;
                    kndan = 1;
                    SIZESNdan();
                    nxbgn = xfonbgn+xmvnroomn+884 * windowHeight / 480;
                    nybgn = shiftWindowY + 275 * windowHeight / 480;
                }
                else if (levels.NIGHTN==4){
                    xbgn = 726;
                    ybgn = 174;
                    xend = 754;
                    yend = 225;
                    kndan = 1;
                    SIZESNdan();
                    nxbgn = xfonbgn+xmvnroomn+694 * windowHeight / 480;
                    nybgn = shiftWindowY + 246 * windowHeight / 480;
                }
                else {
                    xbgn = 726;
                    ybgn = 174;
                    xend = 754;
                    yend = 225;
                    kndan = 1;
                    SIZESNdan();
                    nxbgn = xfonbgn+xmvnroomn+694 * windowHeight / 480;
                    nybgn = shiftWindowY + 246 * windowHeight / 480;
                }
                levels.drawnPERSN(levels.persnstaticn, nxbgn, nybgn, nxbgn + xsizen, nybgn + ysizen, xbgn, ybgn, xend, yend);
            }
            else if (numbebtndan==7) {
                xbgn = 850;
                ybgn = 2;
                xend = 940;
                yend = 199;
                if (levels.NIGHTN==1) {
                    kndan = 1;
                    SIZESNdan();
                    nxbgn = xfonbgn+xmvnroomn+324 * windowHeight / 480;
                    nybgn = shiftWindowY + 29 * windowHeight / 480;
                }
                else if (levels.NIGHTN==2) {
                    xbgn = 726;
                    ybgn = 174;
                    xend = 754;
                    yend = 225;
                    kndan = 1;
                    SIZESNdan();
                    nxbgn = xfonbgn+xmvnroomn+636 * windowHeight / 480;
                    nybgn = shiftWindowY + 307 * windowHeight / 480;
                }
                else {
                    xbgn = 726;
                    ybgn = 174;
                    xend = 754;
                    yend = 225;
                    kndan = 1;
                    SIZESNdan();
                    nxbgn = xfonbgn+xmvnroomn+115 * windowHeight / 480;
                    nybgn = shiftWindowY + 69 * windowHeight / 480;
                }
                levels.drawnPERSN(levels.persnstaticn, nxbgn, nybgn, nxbgn + xsizen, nybgn + ysizen, xbgn, ybgn, xend, yend);
            }
            else if (numbebtndan != 25) {
                xbgn = 850;
                ybgn = 2;
                xend = 940;
                yend = 199;
                if (levels.NIGHTN==1) {
                    kndan = 1f;
                    SIZESNdan();
                    nxbgn = xfonbgn+xmvnroomn+windowWidth- 324 * windowHeight / 480;
                    nybgn = shiftWindowY + 29 * windowHeight / 480;
                }
                else if (levels.NIGHTN==2) {
                    xbgn = 726;
                    ybgn = 174;
                    xend = 754;
                    yend = 225;
                    kndan = 1;
                    SIZESNdan();
                    nxbgn = xfonbgn+xmvnroomn+windowWidth- 636 * windowHeight / 480;
                    nybgn = shiftWindowY + 307 * windowHeight / 480;
                }
                else {
                    xbgn = 726;
                    ybgn = 174;
                    xend = 754;
                    yend = 225;
                    kndan = 1;
                    SIZESNdan();
                    nxbgn = xfonbgn+xmvnroomn+windowWidth- 115 * windowHeight / 480;
                    nybgn = shiftWindowY + 69 * windowHeight / 480;
                }
                levels.drawnPERSN(levels.persnstaticn, nxbgn, nybgn, nxbgn + xsizen, nybgn + ysizen, xbgn, ybgn, xend, yend);
            }

            anglen = 0;
            an = 1;
            xmovend = 0;
            if (!levels.touchn && !levels.mistaken)
                spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            else if (levels.mistaken)
                spriteBatch.setColor(1f, 1f, 1f, 1f);
            andan = 1;
            // Stored without the room scroll, so drawnDANdien can add the current xmvnroomn and
            // keep the figure fixed to the room. Branch 3 never sets nxbgn, so its value comes
            // from an earlier frame.
            nxbgndanpastn = nxbgn-xmvnroomn;
            nybgndanpastn = nybgn;
        }
    }

    private void SIZESNdan() {
        // Region pixels scaled by kndan and windowHeight / 480. The 28×51 region 726..754 ×
        // 174..225 at windowHeight 480 and kndan 1 gives 28×51.
        xsizen = kndan * (xend - xbgn) * windowHeight / 480;
        ysizen = kndan * (yend - ybgn) * windowHeight / 480;
    }
//==========================================================================
    private void nxgninybgndan(int xend, int xbgn) {
        // (xend - xbgn) h/1066 is half the drawn width (drawn at h/533), so this centres the part
        // on the window middle before the offsets.
        nxbgn = shiftWindowX + windowWidth / 2 - (xend - xbgn) * windowHeight / 1066 + shftnxbgn+xmvnroomn-99* windowHeight / 533;
        nybgn = shiftWindowY+85* windowHeight / 533;
    }
    private void nxgninybgndanflown(int xend, int xbgn) {
        nxbgn = shiftWindowX + windowWidth / 2 - (xend - xbgn) * windowHeight / 1066 +xmvnroomn-120* windowHeight / 533;
        nybgn = shiftWindowY+135* windowHeight / 533;
    }
    private void nxgninybgngobletn2(int xend, int xbgn) {
        nxbgn = shiftWindowX + windowWidth / 2 - (xend - xbgn) * windowHeight / 1066 +xmvnroomn-65* windowHeight / 533;
        nybgn = shiftWindowY+85* windowHeight / 533;
    }
    // anglen is in radians, 57.29 converts it to degrees
    private void drawngbltn(float x_bgn, float y_bgn, int xbgn, int ybgn, int xend, int yend, float anglen) {
        spriteBatch.draw(levels.bathtubn, x_bgn, y_bgn,0f,
                (yend - ybgn) * windowHeight / 533,
                (xend - xbgn) * windowHeight / 533,
                (yend - ybgn) * windowHeight / 533,
                1, 1, anglen * 57.29f,
                xbgn, ybgn, (xend - xbgn), (yend - ybgn), false, false);
    }
    private void drawngbltn3(float x_bgn, float y_bgn, int xbgn, int ybgn, int xend, int yend, float anglen) {
        spriteBatch.draw(levels.toiletn, x_bgn, y_bgn,0f,
                (yend - ybgn) * windowHeight / 533,
                (xend - xbgn) * windowHeight / 533,
                (yend - ybgn) * windowHeight / 533,
                1, 1, anglen * 57.29f,
                xbgn, ybgn, (xend - xbgn), (yend - ybgn), false, false);
    }
    private void drawngbltn2(float x_bgn, float y_bgn, int xbgn, int ybgn, int xend, int yend, float anglen) {
        // Shifted left by the width of the current in* region, and scaled by scaleX, scaleY about its
        // top-centre.
        spriteBatch.draw(levels.bathtubn, x_bgn-(inxend-inxbgn)* windowHeight / 533, y_bgn,(xend-xbgn)* windowHeight / 1066,(yend-ybgn)* windowHeight / 533,
                (xend-xbgn)* windowHeight / 533,
                (yend-ybgn)* windowHeight / 533,scaleX,scaleY,anglen*57.29f,
                xbgn,ybgn,(xend - xbgn),(yend - ybgn),false,false);
    }
    private void drawngbltn22(float x_bgn, float y_bgn, int xbgn, int ybgn, int xend, int yend, float anglen) {
        spriteBatch.draw(levels.toiletn, x_bgn-(inxend-inxbgn)* windowHeight / 533, y_bgn,(xend-xbgn)* windowHeight / 1066,(yend-ybgn)* windowHeight / 533,
                (xend-xbgn)* windowHeight / 533,
                (yend-ybgn)* windowHeight / 533,scaleX,scaleY,anglen*57.29f,
                xbgn,ybgn,(xend - xbgn),(yend - ybgn),false,false);
    }

    //animations--------------------------------------------------------------------------------------------
    private void drawnDANdien(float n) {

        DANtimen += n;
        spdanglen=1.25f;
        timebefon=0.95f;
        timeStep = 0.05f;
        // Slides left 75 h/533 per unit of n, stopping at 15 h/533. Both the cup and the explosion
        // positions add this shift.
        shftnxbgn-=75*n* windowHeight / 533;

        if (shftnxbgn<15* windowHeight / 533) shftnxbgn=15* windowHeight / 533;

// The death sequence is driven by DANtimen alone, with timebefon 0.95 and timeStep 0.05. Before
// 2.2 s the cup tips and cross-fades; until 5.2 s it pours; after that the explosion runs until
// its alpha an reaches 0. The last branch then repeats every frame while savelivenDAN stays true.
if (DANtimen <timebefon+25*timeStep) {
    inxbgn = 988;
    inybgn = 391;
    inxend = 1024;
    inyend = 512;
    nxgninybgndan(inxend, inxbgn);
    scaleX = 1;
    scaleSpeed = 1.5f;
    timeflown=timebefon;
    // angl_changen clamps at π, so the tip stops at half a turn. At spdanglen 1.25 that takes 0.8
    // units of n after timebefon.
    if (DANtimen >timebefon) angl_changen(n);
    // Drawn before the alpha is set below, so it uses the colour left from the last reset: full
    // opacity.
    drawngbltn(nxbgn, nybgn, inxbgn, inybgn, inxend, inyend, anglen);
    // andan starts at 1 from drawnDAN and falls by n per call. The cup parts fade in with 1 -
    // andan while the standing figure fades out with andan.
    andan -= n;
    if (andan < 0) andan = 0;
    if (andan >= 0) spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1 - andan);
    inxbgn = 928;
    inybgn = 409;
    inxend = 981;
    inyend = 512;
    nxgninybgngobletn2(inxend, inxbgn);
    drawngbltn2(nxbgn, nybgn, inxbgn, inybgn, inxend, inyend, 0);
    drawnrotaten(nxbgn, nybgn, inxbgn, inybgn, inxend, inyend, anglen);
    scalen = 1;
    SIZESNdan();
    if (andan >= 0) spriteBatch.setColor(1.0f, 1.0f, 1.0f, andan);
    levels.drawnPERSN(levels.persnstaticn, nxbgndanpastn+xmvnroomn, nybgndanpastn,
            nxbgndanpastn+xmvnroomn + xsizen, nybgndanpastn + ysizen, xbgn, ybgn, xend, yend);
    if (andan >= 0) spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
}
else if (DANtimen <timebefon+85*timeStep) { //сливание
    scalen = 1;
    // actflowsnd guards replay while this phase lasts; the final phase clears it along with
    // bumsndnPlayed.
    if(!levels.actflowsnd){ if (Settingsn.soundOn) levels.flowsnd.play();}
    levels.actflowsnd = true;
    inxbgn = 988;
    inybgn = 391;
    inxend = 1024;
    inyend = 512;
    nxgninybgndan(inxend, inxbgn);
    // Starts 2.25 after timebefon (3.2 in total). actbulbulfon is only ever set to true here, so
    // the sound plays once per Gobletn.
    if (DANtimen >timebefon+45*timeStep) if (Settingsn.soundOn)
    {if(!actbulbulfon) levels.bulbulfon.play();
        actbulbulfon=true;
    }

    // Scale wobble starts at 3.7; before that scaleX stays at the 1 set during tipping.
    if (DANtimen >timebefon+55*timeStep){
        SCALE_K_N(n);
    }
    // Reset on every pouring frame so the explosion phase always starts with animndiendan false.
    // Only animnBUMNdan sets it true, once an has faded to 0.
    animndiendan=false;
    drawngbltn(nxbgn,nybgn, inxbgn, inybgn, inxend, inyend, anglen);
    inxbgn = 928;
    inybgn = 409;
    inxend = 981;
    inyend = 512;
    nxgninybgngobletn2(inxend, inxbgn);
    drawngbltn2(nxbgn, nybgn, inxbgn, inybgn, inxend, inyend, 0);
    animndanflown(n);
    inxbgn = 988;
    inybgn = 391;
    inxend = 1024;
    inyend = 512;
    nxgninybgndan(inxend, inxbgn);
    // Same positions as the two parts drawn above, but with the toiletn texture. The flow frame
    // drawn in between therefore sits under this layer.
    drawngbltn3(nxbgn, nybgn, inxbgn, inybgn, inxend,inyend, anglen);
    inxbgn = 928;
    inybgn = 409;
    inxend = 981;
    inyend = 512;
    nxgninybgngobletn2(inxend, inxbgn);
    drawngbltn22(nxbgn, nybgn, inxbgn, inybgn, inxend, inyend, 0);
    // These are written on every pouring frame, so the last one holds the time the pour ended.
    // animnBUMNdan starts its clock timenBUMN from this value.
    timenown=DANtimen;
    timenBUMN=timenown;
}
else if (!animndiendan) {
    animnBUMNdan(n);
    if(!levels.bumsndnPlayed){if (Settingsn.soundOn) levels.bumsndn.play();}
    levels.bumsndnPlayed=true;
}
else {
    levels.bumsndnPlayed=false;
    levels.actflowsnd=false;
    // numbebtndan 25 makes the normal branch of drawnDAN draw nothing.
    levels.btnactivn = true;
    dienDANbgn=false;
    numbebtndan=25;
}

    }
    private void animndanflown(float n){
        timeflown += n;
        // Five frames of flownstepn 0.05 make a 0.25 loop. The clock starts at timebefon because
        // the tipping phase sets timeflown to it.
        if (timeflown >= timebefon+flownstepn * 5) timeflown = timebefon;
        inybgn = 221;
        inyend = 308;
        if (timeflown < timebefon+flownstepn) {
            inxbgn = 0;
            inxend = 19;

            nxgninybgndanflown(inxend, inxbgn);
            levels.DRAWN(nxbgn, nybgn, inxbgn, inybgn, inxend, inyend);
        } else if (timeflown < timebefon+2.0f * flownstepn) {
            inxbgn = 19;
            inxend = 38;
            nxgninybgndanflown(inxend, inxbgn);
            levels.DRAWN(nxbgn, nybgn, inxbgn, inybgn, inxend, inyend);
        } else if (timeflown < timebefon+3.0f * flownstepn) {
            inxbgn = 38;
            inxend = 57;
            nxgninybgndanflown(inxend, inxbgn);
            levels.DRAWN(nxbgn, nybgn, inxbgn, inybgn, inxend, inyend);
        } else if (timeflown < timebefon+4.0f * flownstepn) {
            inxbgn = 57;
            inxend = 76;
            nxgninybgndanflown(inxend, inxbgn);
            levels.DRAWN(nxbgn, nybgn, inxbgn, inybgn, inxend, inyend);
        } else if (timeflown < timebefon+5 * flownstepn) {
            inxbgn = 76;
            inxend = 95;
            nxgninybgndanflown(inxend, inxbgn);
            levels.DRAWN(nxbgn, nybgn, inxbgn, inybgn, inxend, inyend);
        }
    }
    private void animnBUMNdan(float n){

        timenBUMN += n;

        scalen += 8.5f * n;
        if (scalen > 15.0f) scalen = 15.0f;

        // This local shadows the field timebefon, so the explosion frames are timed from timenown,
        // the moment the pouring phase ended, not from 0.95.
        float timebefon=timenown;
        if (timenBUMN < BUMNstepn +timebefon) {
            inxbgn = 856;
            inxend = 1024;
            inybgn = 632;
            inyend = 791;
            spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            nxgninybgndanBUMN(CAMERA_WIDTH/2, inxend, inxbgn, inyend, inybgn);
            DRAWNBUMN(nxbgn, nybgn, inxbgn, inybgn, inxend, inyend);
        } else if (timenBUMN< 2* BUMNstepn +timebefon) {
            inxbgn = 741;
            inxend = 975;
            inybgn = 791;
            inyend = 1024;
            spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            nxgninybgndanBUMN(CAMERA_WIDTH/2, inxend, inxbgn, inyend, inybgn);
            DRAWNBUMN(nxbgn, nybgn, inxbgn, inybgn, inxend, inyend);
        } else if (timenBUMN< 3* BUMNstepn +timebefon) {
            inxbgn = 426;
            inxend = 741;
            inybgn = 708;
            inyend = 1024;
            spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            nxgninybgndanBUMN(CAMERA_WIDTH/2, inxend, inxbgn, inyend, inybgn);
            DRAWNBUMN(nxbgn, nybgn, inxbgn, inybgn, inxend, inyend);
        } else if (timenBUMN< 4* BUMNstepn +timebefon) {
            inxbgn = 0;
            inxend = 413;
            inybgn = 603;
            inyend = 1024;
            spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            nxgninybgndanBUMN(CAMERA_WIDTH/2, inxend, inxbgn, inyend, inybgn);
            DRAWNBUMN(nxbgn, nybgn, inxbgn, inybgn, inxend, inyend);
        } else {
            inxbgn = 0;
            inxend = 413;
            inybgn = 603;
            inyend = 1024;
            // Growth of 8.5 n already ran above, so the net change here is +6.5 n per call. Once
            // the clamp pins scalen at exactly 15, this check skips the shrink, and the size holds
            // at 15 while the sprite fades.
            if (scalen != 15)
                scalen -= 2 * n;

            // an starts at 1 (set in drawnDAN) and loses n/2 per call, so the fade takes 2 time
            // units. Reaching 0 ends the explosion phase.
            an -= n / 2;
            if (an < 0) an = 0;
            spriteBatch.setColor(1.0f, 1.0f, 1.0f, an);
            nxgninybgndanBUMN(CAMERA_WIDTH/2, inxend, inxbgn, inyend, inybgn);
            DRAWNBUMN(nxbgn, nybgn, inxbgn, inybgn, inxend, inyend);
        }


        if(!levels.touchn) spriteBatch.setColor(0.5f,0.5f,0.5f,1.0f);
        else spriteBatch.setColor(1.0f,1.0f,1.0f,1.0f);
        // DANtimen keeps counting past timenown, so this is true from the first explosion frame
        // on. The spin here has no limit and runs at 3 × 1.25π, about 3.75π radians per unit of n.
        if (DANtimen >timebefon) angl_change_nolimitn(n*3);
        // Debris spread grows by 1.25 screen widths per unit of n. Each piece below uses its own
        // fraction or sign of it, to fly in a different direction.
        xmovend += 1.25f * n*CAMERA_WIDTH;

        if (an<=0) {
            animndiendan=true;
        }
        inxbgn = 444;
        inybgn = 92;
        inxend = 456;
        inyend = 136;
        nxgninybgndan(inxend, inxbgn);
        // Texture-pixel half-size turned into screen units (/1066 is half of /533). The origin
        // passed below is that same half-size in texture pixels, so each piece spins about its
        // centre. Integer division drops the odd half pixel, so a 45-wide piece gets origin 22.
        float xshfn=-(inxend-inxbgn)* windowHeight / 1066;
        float yshfn=(inyend-inybgn)* windowHeight / 1066;
        DRAWNrotaten(nxbgn-xmovend+xshfn, nybgn-1.0f * xmovend/2+yshfn,(inxend-inxbgn)/2,(inyend-inybgn)/2, inxbgn, inybgn, inxend, inyend, anglen);

        inxbgn = 372;
        inybgn = 121;
        inxend = 420;
        inyend = 135;
        nxgninybgndan(inxend, inxbgn);
        xshfn=-(inxend-inxbgn)* windowHeight / 1066;
        yshfn=(inyend-inybgn)* windowHeight / 1066;
        DRAWNrotaten(nxbgn -xmovend+xshfn, nybgn + 1.0f * xmovend/2+yshfn,(inxend-inxbgn)/2,(inyend-inybgn)/2, inxbgn, inybgn, inxend, inyend, -anglen);

        inxbgn = 424;
        inybgn = 0;
        inxend = 444;
        inyend = 44;
        nxgninybgndan(inxend, inxbgn);
        xshfn=-(inxend-inxbgn)* windowHeight / 1066;
        yshfn=(inyend-inybgn)* windowHeight / 1066;
        DRAWNrotaten(nxbgn + xmovend +xshfn, nybgn + 1.0f * xmovend/2+yshfn,(inxend-inxbgn)/2,(inyend-inybgn)/2, inxbgn, inybgn, inxend, inyend, anglen);

        inxbgn = 427;
        inybgn = 44;
        inxend = 454;
        inyend = 83;
        nxgninybgndan(inxend, inxbgn);
        xshfn=-(inxend-inxbgn)* windowHeight / 1066;
        yshfn=(inyend-inybgn)* windowHeight / 1066;
        DRAWNrotaten(nxbgn + xmovend+xshfn, nybgn - 1.0f * xmovend/2+yshfn,(inxend-inxbgn)/2,(inyend-inybgn)/2, inxbgn, inybgn, inxend, inyend, -anglen);

        inxbgn = 420;
        inybgn = 102;
        inxend = 443;
        inyend = 135;
        nxgninybgndan(inxend, inxbgn);
        xshfn=-(inxend-inxbgn)* windowHeight / 1066;
        yshfn=(inyend-inybgn)* windowHeight / 1066;
        DRAWNrotaten(nxbgn +xshfn, nybgn + 5.0f * xmovend/3+yshfn,(inxend-inxbgn)/2,(inyend-inybgn)/2, inxbgn, inybgn, inxend, inyend, anglen);

        inxbgn = 372;
        inybgn = 106;
        inxend = 417;
        inyend = 121;
        nxgninybgndan(inxend, inxbgn);
        xshfn=-(inxend-inxbgn)* windowHeight / 1066;
        yshfn=(inyend-inybgn)* windowHeight / 1066;
        DRAWNrotaten(nxbgn + 3.0f * xmovend/4+xshfn, nybgn + 5.0f * xmovend/4+yshfn,(inxend-inxbgn)/2,(inyend-inybgn)/2, inxbgn, inybgn, inxend, inyend, -anglen);

        }
    private void nxgninybgndanBUMN(float xcentnrn, int xend, int xbgn, int yend, int ybgn) {
        // Centres the frame scaled by scalen on xcentnrn and on the vertical middle, matching the
        // size DRAWNBUMN draws.
        nxbgn = xcentnrn - scalen * (xend - xbgn) * windowHeight / 1066 + shftnxbgn+xmvnroomn-153* windowHeight / 533;
        nybgn = CAMERA_HEIGHT / 2 - scalen * (yend - ybgn) * windowHeight / 1066;
    }
    private void DRAWNrotaten(float x_bgn, float y_bgn,int x_centnrn,int y_centnrn, int xbgn, int ybgn, int xend, int yend, float anglen) {
        spriteBatch.draw(levels.persnstaticn, x_bgn, y_bgn,(x_centnrn)* windowHeight / 533,(y_centnrn)* windowHeight / 533, (xend-xbgn)* windowHeight / 533,(yend-ybgn)* windowHeight / 533,1,1,anglen*57.29f, xbgn, ybgn, (xend - xbgn), (yend - ybgn), false, false);
    }
    private void drawnrotaten(float x_bgn, float y_bgn, int xbgn, int ybgn, int xend, int yend, float anglen) {
        spriteBatch.draw(levels.persnstaticn, x_bgn, y_bgn,0f,(yend-ybgn)*windowHeight / 533,(xend-xbgn)* windowHeight / 533,
                (yend-ybgn)* windowHeight / 533,scaleX, scaleY,anglen*57.29f,
                xbgn, ybgn, (xend - xbgn), (yend - ybgn), false, false);
    }
    private void angl_changen(float n) {
        anglen +=(spdanglen * n * 3.1415927f);
        if (anglen > 3.1415927f) anglen = 3.1415927f;
    }
    private void SCALE_K_N(float n) {
        // scaleX bounces inside roughly 0.75..1.5. Each bounce makes the speed 2.05 larger in
        // magnitude: 1.5 → -3.55 → 5.6 → ... until the ±25 cap.
        if (scaleX +scaleSpeed * n > 1.5f)
            scaleSpeed = -(scaleSpeed + 2.05f);
        if (scaleX +scaleSpeed * n < 0.75f)
            scaleSpeed = -(scaleSpeed -2.05f);
        if (scaleSpeed > 25.0f) scaleSpeed = 25.0f;
        if (scaleSpeed < -25.0f) scaleSpeed = -25.0f;
        scaleX += scaleSpeed * n;
        if (scaleX > 1.5f) scaleX = 1.5f;
        if (scaleX < 0.5f) scaleX = 0.5f;
    }
    private void angl_change_nolimitn(float n) {
        anglen += (spdanglen * n * 3.1415927f);
    }

public void anim_caskn(float n){

    // cryn stays true after this call, so the cry plays only on the first frame.
    if (!levels.cryn) if (Settingsn.soundOn){ levels.CryigobletnN.play();}
    levels.cryn=true;

    timeStep = 0.015f;
if (levels.timen<timeStep){
    drawCask(levels.deathTexture,0,0,183,251);
}
else if (levels.timen<2*timeStep){
    drawCask(levels.deathTexture,183,0,382,274);
}
else if (levels.timen<3*timeStep){
    drawCask(levels.deathTexture,382,0,599,302);
}
else if (levels.timen<4*timeStep){
    drawCask(levels.deathTexture,599,0,840,334);
}
else if (levels.timen<5*timeStep){
    drawCask(levels.deathTexture,0,274,273,645);
}
else if (levels.timen<6*timeStep){
    drawCask(levels.deathTexture,273,302,592,720);
}
else if (levels.timen<110*timeStep){
    if (levels.timen>53*timeStep) {
        SCALE_K_N2(n);
    }
    drawCask(levels.deathTexture,599,334,989,821);
}
else if (levels.timen<111*timeStep){
    drawCask(levels.deathTexture,273,302,592,720);
}
else if (levels.timen<112*timeStep){
    drawCask(levels.deathTexture,0,274,273,645);
}
else if (levels.timen<113*timeStep){
    drawCask(levels.deathTexture,599,0,840,334);
}
else if (levels.timen<114*timeStep){
    drawCask(levels.deathTexture,382,0,599,302);
}
else if (levels.timen<115*timeStep){
    drawCask(levels.deathTexture,183,0,382,274);
}
else {
    // Undoes the growth SCALE_K_N2 left behind, so the replayed opening frames start from size 1.
    if (scaleLimit>0.052f) {
        kndien = 1;
        scaleLimit = 0.052f;
    }
    if (levels.timen<116*timeStep){
        drawCask(levels.deathTexture,0,0,183,251);
    }
    else if (levels.timen<117*timeStep){
        drawCask(levels.deathTexture,183,0,382,274);
    }
    else if (levels.timen<118*timeStep){
        drawCask(levels.deathTexture,382,0,599,302);
    }
    else if (levels.timen<119*timeStep){
        drawCask(levels.deathTexture,599,0,840,334);
    }
    else if (levels.timen<120*timeStep){
        drawCask(levels.deathTexture,0,274,273,645);
    }
    else if (levels.timen<121*timeStep){
        drawCask(levels.deathTexture,273,302,592,720);
    }
else { if (!levels.GAMEOVENRN){
    kndien += 25.2f * n;
    if (kndien > 5) kndien = 5;
    drawCask(levels.deathTexture,599,334,989,821);
    // Exact comparison works because the clamp above assigns exactly 5. Setting GAMEOVENRN also
    // stops this branch, so the sound plays once. From kndien 1 this takes 4 / 25.2 ≈ 0.16 units
    // of n.
    if(kndien==5) {
        levels.GAMEOVENRN=true;
        if (Settingsn.soundOn) levels.bumsndn.play();
    }
}
}
    }

}
    private void SCALE_K_N2(float n) {
        // kndien swings inside the band [scaleLimit+0.95, scaleLimit+1]. Each bounce off the
        // top raises the band by 0.025, so the pulse creeps upward, though kndien itself is
        // clamped to 1.5 below.
        if (kndien +kspdndien * n > scaleLimit+1f){
            kspdndien = -kspdndien;
            scaleLimit+=0.025f;
        }
        else if (kndien +kspdndien * n < scaleLimit+1f-0.05f)
            kspdndien = -kspdndien;
        if (scaleLimit>0.95f){
            scaleLimit=0.95f;
        }
        kndien += kspdndien * n;
        if (kndien > 1.5f) kndien = 1.5f;
        if (kndien < 0.5f) kndien = 0.5f;

    }
    private void drawCask(Texture n, int xbgn, int ybgn, int xend, int yend) {
        // Drawn centred on the screen at kndien × region × CAMERA_HEIGHT / 533. A 183×251 frame at
        // CAMERA_HEIGHT 533 and kndien 1 covers 183×251.
        spriteBatch.draw(n, CAMERA_WIDTH/2 - (kndien*(xend - xbgn)) * CAMERA_HEIGHT / 1066, CAMERA_HEIGHT/2 - (kndien*(yend - ybgn)) * CAMERA_HEIGHT / 1066, (kndien*(xend - xbgn)) * CAMERA_HEIGHT / 533,(kndien*(yend - ybgn)) * CAMERA_HEIGHT / 533, xbgn, ybgn, (xend - xbgn), (yend - ybgn), false, false);
    }
    /**
     * The same four explosion frames and fade as animnBUMNdan, timed by the field timen and
     * without the flying pieces.
     */
    private void animnBUMN(float n){

        timen += n;

        scalen += 8.5f * n;
        if (scalen > 15.0f) scalen = 15.0f;

        float timebefon=timenown;
        if (timen < BUMNstepn +timebefon) {
            inxbgn = 856;
            inxend = 1024;
            inybgn = 632;
            inyend = 791;
            spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            nxgninybgndanBUMN(CAMERA_WIDTH/2, inxend, inxbgn, inyend, inybgn);
            DRAWNBUMN(nxbgn, nybgn, inxbgn, inybgn, inxend, inyend);
        } else if (timen< BUMNstepn*2 +timebefon) {
            inxbgn = 741;
            inxend = 975;
            inybgn = 791;
            inyend = 1024;
            spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            nxgninybgndanBUMN(CAMERA_WIDTH/2, inxend, inxbgn, inyend, inybgn);
            DRAWNBUMN(nxbgn, nybgn, inxbgn, inybgn, inxend, inyend);
        } else if (timen< 3* BUMNstepn +timebefon) {
            inxbgn = 426;
            inxend = 741;
            inybgn = 708;
            inyend = 1024;
            spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            nxgninybgndanBUMN(CAMERA_WIDTH/2, inxend, inxbgn, inyend, inybgn);
            DRAWNBUMN(nxbgn, nybgn, inxbgn, inybgn, inxend, inyend);
        } else if (timen< 4* BUMNstepn +timebefon) {
            inxbgn = 0;
            inxend = 413;
            inybgn = 603;
            inyend = 1024;
            spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            nxgninybgndanBUMN(CAMERA_WIDTH/2, inxend, inxbgn, inyend, inybgn);
            DRAWNBUMN(nxbgn, nybgn, inxbgn, inybgn, inxend, inyend);
        } else {
            inxbgn = 0;
            inxend = 413;
            inybgn = 603;
            inyend = 1024;
            // Same net effect as in animnBUMNdan: scalen grows by 6.5 per unit of n until it
            // clamps at exactly 15, then the equality check stops the shrink.
            if (scalen != 15)
                scalen -= 2 * n;

            an -= n / 2;
            if (an < 0) an = 0;
            spriteBatch.setColor(1.0f, 1.0f, 1.0f, an);
            nxgninybgndanBUMN(CAMERA_WIDTH/2, inxend, inxbgn, inyend, inybgn);
            DRAWNBUMN(nxbgn, nybgn, inxbgn, inybgn, inxend, inyend);
        }
    }
    public void DRAWNBUMN(float x_bgn, float y_bgn, int xbgn, int ybgn, int xend, int yend) {
        spriteBatch.draw(levels.persnstaticn, x_bgn, y_bgn,scalen*(xend-xbgn)* windowHeight / 533,scalen*(yend-ybgn)* windowHeight / 533, xbgn, ybgn, (xend-xbgn), (yend-ybgn), false, false);
    }

}
