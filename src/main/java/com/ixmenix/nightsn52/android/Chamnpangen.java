package com.ixmenix.nightsn52.android;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Draws one character on the screen given by numbebtndan and runs its death and game-over
 * animations.
 */
public class Chamnpangen {
    int numbebtndan = 3;//на каком экране появляется
    int xbgn, ybgn, xend, yend;
    int inxbgn, inybgn, inxend, inyend;
    float nxbgn, nybgn, xsizen, ysizen;
    float scaleX = 1;
    float scaleY = 1;
    float scaleSpeed = 0.5f;
    float timeflown;
    float timeStep, timebefon;
    float timenown, timenBUMN, anglen, timen;
    public boolean actbulbulfon;
    float spdanglen = 1.5f;
    float andan;
    float flownstepn = 0.05f;
    float BUMNstepn = 0.065f;
    float scalen;
    float scln = 1.25f;
    float xmovend;
    float shftnxbgn;
    float an;
    float nxbgndanpastn;
    float nybgndanpastn;
    float scaleLimit = 0.052f;
    float kspdndien = 0;
    float kndien = 1;
    boolean animndiendan;
    float kn;
    float kndan;
    boolean dienDANbgn = false;
    boolean dienDAN;
    boolean savelivenDAN;
    Levelsn levels;
    SpriteBatch spriteBatch;

    float xfonbgn, xmvnroomn;

    float DANtimen;
    float CAMERA_WIDTH, CAMERA_HEIGHT;
    float windowWidth, windowHeight;
    float shiftWindowX, shiftWindowY;
    public Chamnpangen(Levelsn levelsn0, SpriteBatch spriteBatch0, float CAMERA_WIDTHn, float CAMERA_HEIGHTn, float widthWindown0, float heightWindown0, float shiftnWN0, float shiftnHN0){
        levels=levelsn0;
        spriteBatch=spriteBatch0;
        CAMERA_WIDTH=CAMERA_WIDTHn;
        CAMERA_HEIGHT=CAMERA_HEIGHTn;
        windowWidth=widthWindown0;
        windowHeight=heightWindown0;
        shiftWindowX=shiftnWN0;
        shiftWindowY=shiftnHN0;
        DANtimen = 0;
        dienDANbgn = false;
        dienDAN = false;
        savelivenDAN = false;
        xfonbgn = levels.backgroundLeft;
        xmvnroomn = levels.roomOffsetX;
        an = 1f;
        kspdndien = 0.65f;
        kndien = 1;
        scaleLimit= 0.052f;
        anglen = 0;
        actbulbulfon = false;
        timen = 0;
    }

    public void drawnDAN(float timedelta){


        // Re-read each frame because the room scroll changes.
        xfonbgn = levels.backgroundLeft;
        xmvnroomn = levels.roomOffsetX;

        // anmistaken drops by half of timedelta, so it goes from 1 to 0 in 2 s. The clamp keeps it
        // a valid alpha.
        if(levels.mistaken) {
            levels.anmistaken -= timedelta / 2;
            if (levels.anmistaken < 0) levels.anmistaken = 0;
        }

    if ((savelivenDAN) && (!levels.dishes_mov_bgn)){
        drawnDANdien(timedelta);
    } else {
        xbgn = 277;
        ybgn = 0;
        xend = 322;
        yend = 133;

        // Dark red tint when not touched and not mistaken. While mistaken, the alpha follows
        // anmistaken instead.
        if((!levels.touchn)&&(!levels.mistaken)){
            spriteBatch.setColor(0.2f,0.05f,0.05f,1f);
        } else if (levels.mistaken){
            spriteBatch.setColor(1,1,1,levels.anmistaken);
        }

        if (numbebtndan == 3) {
            kndan = 1;
            // Screen 3 scales by 533 while SIZESNdan uses 480, so this sprite comes out about 10%
            // smaller. nxbgn is not set here.
            xsizen = kndan * (xend - xbgn) * windowHeight / 533;
            ysizen = kndan * (yend - ybgn) * windowHeight / 533;
            levels.drawnPERSN(levels.persnstaticn, xfonbgn+xmvnroomn + 200 * windowHeight / 480, shiftWindowY + 39 * windowHeight / 480, xfonbgn+xmvnroomn + 200 * windowHeight / 480 + xsizen, shiftWindowY + 39 * windowHeight / 480 + ysizen, xbgn, ybgn, xend, yend);
        } else if (numbebtndan == 2) {
            xbgn = 958;
            ybgn = 87;
            xend = 1024;
            yend = 230;

            if (levels.NIGHTN!=2) {
                kndan = 1;
                SIZESNdan();
                // Offsets are in a 480-high reference and are scaled by windowHeight / 480.
                // Example: 496 at windowHeight 960 gives 992 px.
                nxbgn = xfonbgn + xmvnroomn + 496 * windowHeight / 480;
                nybgn = shiftWindowY + 74 * windowHeight / 480;
            } else {
                kndan = 0.75f;
                SIZESNdan();
                nxbgn = xfonbgn + xmvnroomn + 890 * windowHeight / 480;
                nybgn = shiftWindowY + 187 * windowHeight / 480;
            }

            levels.drawnPERSN(levels.persnstaticn, nxbgn, nybgn, nxbgn + xsizen, nybgn + ysizen, xbgn, ybgn, xend, yend);
        } else if (numbebtndan == 4) {
            xbgn = 811;
            ybgn = 0;
            xend = 849;
            yend = 116;

            if (levels.NIGHTN==1) {
                kndan = 1;
                SIZESNdan();
                nxbgn = xfonbgn + xmvnroomn + 551 * windowHeight / 480;
                nybgn = shiftWindowY + 295 * windowHeight / 480;
            } else if (levels.NIGHTN==2){
                xbgn = 767;
                ybgn = 0;
                xend = 805;
                yend = 113;

                kndan = 1;
                SIZESNdan();
                nxbgn = xfonbgn + xmvnroomn + 406 * windowHeight / 480;
                nybgn = shiftWindowY + 297 * windowHeight / 480;
            } else if (levels.NIGHTN==3){
                xbgn = 723;
                ybgn = 1;
                xend = 757;
                yend = 116;

                kndan = 1;
                SIZESNdan();
                nxbgn = xfonbgn + xmvnroomn + 623 * windowHeight / 480;
                nybgn = shiftWindowY + 298 * windowHeight / 480;
            } else if (levels.NIGHTN==4){
                xbgn = 723;
                ybgn = 1;
                xend = 757;
                yend = 116;

                kndan = 1;
                SIZESNdan();
                nxbgn = xfonbgn + xmvnroomn + 203 * windowHeight / 480;
                nybgn = shiftWindowY + 301 * windowHeight / 480;
            } else {
                kndan = 1;
                SIZESNdan();
                nxbgn = xfonbgn + xmvnroomn + 185 * windowHeight / 480;
                nybgn = shiftWindowY + 65 * windowHeight / 480;
            }
            levels.drawnPERSN(levels.persnstaticn, nxbgn, nybgn, nxbgn + xsizen, nybgn + ysizen, xbgn, ybgn, xend, yend);
        } else if (numbebtndan == 5) {
            xbgn = 560;
            ybgn = 0;
            xend = 645;
            yend = 214;

            if (levels.NIGHTN==1) {
                kndan = 0.92f;
                SIZESNdan();
                nxbgn = xfonbgn + xmvnroomn + 352 * windowHeight / 480;
                nybgn = shiftWindowY + 32 * windowHeight / 480;
            } else if (levels.NIGHTN==2){
                xbgn = 811;
                ybgn = 0;
                xend = 849;
                yend = 116;

                kndan = 0.62f;
                SIZESNdan();
                nxbgn = xfonbgn + xmvnroomn + 605 * windowHeight / 480;
                nybgn = shiftWindowY + 288 * windowHeight / 480;
            } else if (levels.NIGHTN==3){
                xbgn = 811;
                ybgn = 0;
                xend = 849;
                yend = 116;

                kndan = 0.62f;
                SIZESNdan();
                nxbgn = xfonbgn + xmvnroomn + 180 * windowHeight / 480;
                nybgn = shiftWindowY + 370 * windowHeight / 480;
            } else if (levels.NIGHTN==4){
                xbgn = 723;
                ybgn = 1;
                xend = 757;
                yend = 116;

                kndan = 0.62f;
                SIZESNdan();
                nxbgn = xfonbgn + xmvnroomn + 180 * windowHeight / 480;
                nybgn = shiftWindowY + 370 * windowHeight / 480;
            } else {
                xbgn = 723;
                ybgn = 1;
                xend = 757;
                yend = 116;

                kndan = 0.62f;
                SIZESNdan();
                nxbgn = xfonbgn + xmvnroomn + 180 * windowHeight / 480;
                nybgn = shiftWindowY + 370 * windowHeight / 480;
            }

            levels.drawnPERSN(levels.persnstaticn, nxbgn, nybgn, nxbgn + xsizen, nybgn + ysizen, xbgn, ybgn, xend, yend);
        } else if (numbebtndan == 6) {
            xbgn = 560;
            ybgn = 0;
            xend = 645;
            yend = 214;

            if (levels.NIGHTN!=1) {
                kndan = 1;
                SIZESNdan();
                nxbgn = xfonbgn + xmvnroomn + 897 * windowHeight / 480;
                nybgn = shiftWindowY + 0 * windowHeight / 480;
            } else {
                kndan = 1;
                SIZESNdan();
                nxbgn = xfonbgn + xmvnroomn + 483 * windowHeight / 480;
                nybgn = shiftWindowY + 0 * windowHeight / 480;
            }
            levels.drawnPERSN(levels.persnstaticn, nxbgn, nybgn, nxbgn + xsizen, nybgn + ysizen, xbgn, ybgn, xend, yend);
        } else if (numbebtndan == 7) {
            xbgn = 560;
            ybgn = 0;
            xend = 645;
            yend = 214;
            if (levels.NIGHTN!=2) {
                kndan = 1;
                SIZESNdan();
                nxbgn = xfonbgn + xmvnroomn + 311 * windowHeight / 480;
                nybgn = shiftWindowY + 29 * windowHeight / 480;
            } else {
                xbgn = 723;
                ybgn = 1;
                xend = 757;
                yend = 116;

                kndan = 1.15f;
                SIZESNdan();
                nxbgn = xfonbgn + xmvnroomn + 696 * windowHeight / 480;
                nybgn = shiftWindowY + 348 * windowHeight / 480;
            }

            levels.drawnPERSN(levels.persnstaticn, nxbgn, nybgn, nxbgn + xsizen, nybgn + ysizen, xbgn, ybgn, xend, yend);
        } else if (numbebtndan != 25) {
            xbgn = 560;
            ybgn = 0;
            xend = 645;
            yend = 214;

            if (levels.NIGHTN!=2) {
                kndan = 1;
                SIZESNdan();
                // The x offset is measured back from the right edge of the window.
                nxbgn = xfonbgn + xmvnroomn + windowWidth - 311 * windowHeight / 480;
                nybgn = shiftWindowY + 29 * windowHeight / 480;
            } else {
                xbgn = 723;
                ybgn = 1;
                xend = 757;
                yend = 116;

                kndan = 1.15f;
                SIZESNdan();
                nxbgn = xfonbgn + xmvnroomn + windowWidth - 675 * windowHeight / 480;
                nybgn = shiftWindowY + 348 * windowHeight / 480;
            }

            levels.drawnPERSN(levels.persnstaticn, nxbgn, nybgn, nxbgn + xsizen, nybgn + ysizen, xbgn, ybgn, xend, yend);

        }

        // Every normal frame resets the angle, fade and spread values, so a death animation always
        // starts from an upright, opaque, unspread pose.
        anglen = 0;
        an = 1f;
        xmovend = 0;
        // SpriteBatch keeps its color for every later draw, so the tint set above has to be undone
        // here.
        if((!levels.touchn)&&(!levels.mistaken)){
            spriteBatch.setColor(1,1,1,1);
        } else if(levels.mistaken){
            spriteBatch.setColor(1,1,1,1);

        }

        // The cross-fade restarts from full each normal frame. The position is stored without the
        // room scroll, and the scroll is added back later, so the fading copy follows the room.
        andan = 1f;
        nxbgndanpastn = nxbgn - xmvnroomn;
        nybgndanpastn = nybgn;
    }

    }

    /**
     * Sizes use the 480-high reference, times kndan.
     */
    private void SIZESNdan(){
        xsizen = kndan * (xend - xbgn) * windowHeight / 480;
        ysizen = kndan  * (yend - ybgn) * windowHeight / 480;
    }

    private void nxgninybgndan(int xendn, int xbgnn){
        // Same half-size centering around the window middle, then shifted by fixed offsets.
        nxbgn = shiftWindowX + windowWidth / 2 - (xendn - xbgnn) * windowHeight / 1066 + shftnxbgn + xmvnroomn - 31 * windowHeight / 533;
        nybgn = shiftWindowY + 25 * windowHeight / 533;
    }

    private void nxgninybgndan2(int xendn, int xbgnn){
        nxbgn = shiftWindowX + windowWidth / 2 - (xendn - xbgnn) * windowHeight / 1066 + shftnxbgn + xmvnroomn - 22 * windowHeight / 533;
        nybgn = shiftWindowY + 25 * windowHeight / 533;
    }

    private void nxgninybgndanflown(int xendn, int xbgnn){
        nxbgn = shiftWindowX + windowWidth / 2 - (xendn - xbgnn) * windowHeight / 1066 + shftnxbgn + xmvnroomn - 71 * windowHeight / 533;
        nybgn = shiftWindowY + 105 * windowHeight / 533;
    }

    private void drawnDANdien(float timedelta){
        // DANtimen only grows here and is reset only in the constructor.
        DANtimen += timedelta;

        spdanglen = 1.25f;

        timebefon = 0.95f;

        timeStep = 0.05f;

        shftnxbgn = 5 * windowHeight / 533;

        // Death timeline with timebefon 0.95 and timeStep 0.05: until 2.2 s the character turns
        // and cross-fades, until 5.2 s (0.95 + 85 * 0.05) it flies, after that the explosion runs
        // until an reaches 0.
        if (DANtimen < timebefon + 25 * timeStep){

            inxbgn = 277;
            inybgn = 0;
            inxend = 322;
            inyend = 133;
            nxgninybgndan2(inxend,inxbgn);

            scaleX = 1;
            scaleSpeed = 1.5f;
            // Pinning timeflown to timebefon makes the flying loop start at its first frame when
            // the next phase begins.
            timeflown = timebefon;

            // Turning starts after timebefon. At spdanglen 1.25 the angle reaches the π cap 0.8 s
            // later.
            if (DANtimen > timebefon) {
                angl_changen(timedelta);
             }

            // andan goes from 1 to 0 in 1 s. The turned sprite fades in with alpha 1 - andan while
            // the standing copy fades out with andan.
            andan = andan - timedelta;
            if (andan<0) andan = 0;

            if (andan<0) {

            } else {
                spriteBatch.setColor(1,1,1,1f-andan);
            }
            drawnrotaten(nxbgn,nybgn,inxbgn,inybgn,inxend,inyend,anglen);

            scalen = 1;
            SIZESNdan();
            if (andan<0) {

            } else {
                spriteBatch.setColor(1,1,1,andan);
            }
            levels.drawnPERSN(levels.persnstaticn,nxbgndanpastn+xmvnroomn, nybgndanpastn, nxbgndanpastn+xmvnroomn + xsizen, nybgndanpastn + ysizen,xbgn,ybgn,xend,yend);

            if (andan<0) {

            } else {
                spriteBatch.setColor(1,1,1,1);
            }

        } else if (DANtimen < timebefon + 85 * timeStep){

            scalen = 1;
            animndanflown(timedelta);

            // The actflowsnd flag lets the sound start only once per death.
            if ((!levels.actflowsnd)&&(Settingsn.soundOn)) levels.flowsnd.play();
            levels.actflowsnd = true;

            inxbgn = 277;
            inybgn = 0;
            inxend = 322;
            inyend = 133;
            nxgninybgndan(inxend,inxbgn);

            // 3.2 s into the timeline.
            if ((DANtimen > timebefon + 45 * timeStep)&&(Settingsn.soundOn)) {
                if (!actbulbulfon) levels.bulbulfon.play();
                actbulbulfon = true;
            }

            // The horizontal wobble starts at 3.7 s.
            if (DANtimen > timebefon + 55 * timeStep){

                SCALE_K_N(timedelta);
            }

            animndiendan = false;
            drawnrotaten2(nxbgn,nybgn,inxbgn,inybgn,inxend,inyend,anglen);

            // timenown and timenBUMN freeze at the last flying frame. The explosion frames are
            // timed from that moment.
            timenown = DANtimen;

            timenBUMN = timenown;

        } else {

            // animndiendan is set inside animnBUMNdan when an reaches 0 and is acted on in the
            // next frame.
            if (!animndiendan){

                animnBUMNdan(timedelta);

                if ((!levels.bumsndnPlayed)&&(Settingsn.soundOn)) levels.bumsndn.play();
                levels.bumsndnPlayed = true;

            } else {
                // Clearing the sound flags lets the sounds play on a later death. Setting 25 stops
                // the static sprite from being drawn.
                levels.bumsndnPlayed = false;

                levels.actflowsnd = false;
                levels.btnactivn = true;

                dienDANbgn = false;
                numbebtndan = 25;
            }
        }
    }

    /**
     * Five frames of 0.05 s, each 19 px wide, looping every 0.25 s. The wrap runs first, so
     * timeflown always falls into one of the five ranges.
     */
    private void animndanflown(float timedelta){
        timeflown += timedelta;
        if (timeflown >= timebefon + flownstepn * 5){
            timeflown = timebefon;
        }

        inybgn = 221;
        inyend = 308;

        if (timeflown < timebefon + flownstepn){
            inxbgn = 0;
            inxend = 19;
            nxgninybgndanflown(inxend,inxbgn);
            levels.DRAWN(nxbgn, nybgn,inxbgn,inybgn,inxend,inyend);
        } else if (timeflown < timebefon + flownstepn * 2){
            inxbgn = 19;
            inxend = 38;
            nxgninybgndanflown(inxend,inxbgn);
            levels.DRAWN(nxbgn, nybgn,inxbgn,inybgn,inxend,inyend);
        } else if (timeflown < timebefon + flownstepn * 3){
            inxbgn = 38;
            inxend = 57;
            nxgninybgndanflown(inxend,inxbgn);
            levels.DRAWN(nxbgn, nybgn,inxbgn,inybgn,inxend,inyend);
        } else if (timeflown < timebefon + flownstepn * 4){
            inxbgn = 57;
            inxend = 76;
            nxgninybgndanflown(inxend,inxbgn);
            levels.DRAWN(nxbgn, nybgn,inxbgn,inybgn,inxend,inyend);
        } else if (timeflown < timebefon + flownstepn * 5){
            inxbgn = 76;
            inxend = 95;
            nxgninybgndanflown(inxend,inxbgn);
            levels.DRAWN(nxbgn, nybgn,inxbgn,inybgn,inxend,inyend);
        }
    }

    /**
     * Four frames of 0.065 s (0.26 s in all). The last frame is then held while an fades from 1 to
     * 0 over 2 s.
     */
    private void animnBUMNdan(float timedelta) {
        timenBUMN += timedelta;
        scalen = scalen + timedelta * 8.5f;
        if (scalen > 15) scalen = 15f;
        if (timenBUMN < BUMNstepn + timenown){
            inxbgn = 856;
            inxend = 1024;
            inybgn = 632;
            inyend = 791;
            spriteBatch.setColor(1,1,1,1);
            nxgninybgndanBUMN(CAMERA_WIDTH/2,inxend,inxbgn,inyend,inybgn);
            DRAWNBUMN(nxbgn, nybgn,inxbgn,inybgn,inxend,inyend);
        } else if (timenBUMN < BUMNstepn * 2 + timenown){
            inxbgn = 741;
            inxend = 975;
            inybgn = 791;
            inyend = 1024;
            spriteBatch.setColor(1,1,1,1);
            nxgninybgndanBUMN(CAMERA_WIDTH/2,inxend,inxbgn,inyend,inybgn);
            DRAWNBUMN(nxbgn, nybgn,inxbgn,inybgn,inxend,inyend);
        } else if (timenBUMN < BUMNstepn * 3 + timenown){
            inxbgn = 426;
            inxend = 741;
            inybgn = 708;
            inyend = 1024;
            spriteBatch.setColor(1,1,1,1);
            nxgninybgndanBUMN(CAMERA_WIDTH/2,inxend,inxbgn,inyend,inybgn);
            DRAWNBUMN(nxbgn, nybgn,inxbgn,inybgn,inxend,inyend);
        } else if (timenBUMN < BUMNstepn * 4 + timenown){
            inxbgn = 0;
            inxend = 413;
            inybgn = 603;
            inyend = 1024;
            spriteBatch.setColor(1,1,1,1);
            nxgninybgndanBUMN(CAMERA_WIDTH/2,inxend,inxbgn,inyend,inybgn);
            DRAWNBUMN(nxbgn, nybgn,inxbgn,inybgn,inxend,inyend);

        }else {
            inxbgn = 0;
            inxend = 413;
            inybgn = 603;
            inyend = 1024;
            // Once scalen sits exactly at the cap of 15 it is no longer shrunk and stays at 15.
            // Below the cap it grows by a net 6.5 per second.
            if (scalen != 15)
                scalen = scalen - 2 * timedelta;
            an = an - (timedelta / 2);
            if (an<0) an = 0;
            spriteBatch.setColor(1,1,1,an);
            nxgninybgndanBUMN(CAMERA_WIDTH/2,inxend,inxbgn,inyend,inybgn);
            DRAWNBUMN(nxbgn, nybgn,inxbgn,inybgn,inxend,inyend);

        }

        // This tint carries over to the pieces drawn below.
        if(!levels.touchn){
            spriteBatch.setColor(0.5f,0.5f,0.5f,1f);
        } else {
            spriteBatch.setColor(1,1,1,1f);
        }

        // Spins by 3.75π rad per second with no cap, starting from the second explosion frame.
        if (DANtimen > timenown) angl_change_nolimitn(3f * timedelta);

        // The spread grows by 1.25 camera widths per second. Each piece scales it by its own
        // factors, so the pieces fly apart in different directions.
        xmovend += timedelta * 1.25f * CAMERA_WIDTH;

        if (an<=0) animndiendan = true;

        inxbgn = 249;
        inybgn = 138;
        inxend = 266;
        inyend = 191;
        nxgninybgndan(inxend,inxbgn);
        float xshfn = -(inxend - inxbgn) * windowHeight / 1066f;
        float yshfn = (inyend - inybgn) * windowHeight / 1066f;
        DRAWNrotaten(nxbgn - xmovend + xshfn, nybgn - xmovend * 1 / 2 + yshfn,(inxend - inxbgn)/2,(inyend - inybgn)/2, inxbgn, inybgn,inxend, inyend,anglen);

        inxbgn = 264;
        inybgn = 138;
        inxend = 287;
        inyend = 177;
        nxgninybgndan(inxend,inxbgn);
        xshfn = -(inxend - inxbgn) * windowHeight / 1066f;
        yshfn = (inyend - inybgn) * windowHeight / 1066f;
        // The negated angle makes neighbouring pieces spin the opposite way.
        DRAWNrotaten(nxbgn - xmovend + xshfn, nybgn + xmovend * 1 / 2 + yshfn,(inxend - inxbgn)/2,(inyend - inybgn)/2, inxbgn, inybgn,inxend, inyend,-anglen);

        inxbgn = 291;
        inybgn = 134;
        inxend = 312;
        inyend = 193;
        nxgninybgndan(inxend,inxbgn);
        xshfn = -(inxend - inxbgn) * windowHeight / 1066f;
        yshfn = (inyend - inybgn) * windowHeight / 1066f;
        DRAWNrotaten(nxbgn + xmovend + xshfn, nybgn + xmovend * 1 / 2 + yshfn,(inxend - inxbgn)/2,(inyend - inybgn)/2, inxbgn, inybgn,inxend, inyend,anglen);

        inxbgn = 249;
        inybgn = 196;
        inxend = 320;
        inyend = 222;
        nxgninybgndan(inxend,inxbgn);
        xshfn = -(inxend - inxbgn) * windowHeight / 1066f;
        yshfn = (inyend - inybgn) * windowHeight / 1066f;
        DRAWNrotaten(nxbgn + xmovend + xshfn, nybgn - xmovend * 1 / 2 + yshfn,(inxend - inxbgn)/2,(inyend - inybgn)/2, inxbgn, inybgn,inxend, inyend,-anglen);

        inxbgn = 249;
        inybgn = 224;
        inxend = 275;
        inyend = 264;
        nxgninybgndan(inxend,inxbgn);
        xshfn = -(inxend - inxbgn) * windowHeight / 1066f;
        yshfn = (inyend - inybgn) * windowHeight / 1066f;
        DRAWNrotaten(nxbgn + xshfn, nybgn + xmovend * 5 / 3 + yshfn,(inxend - inxbgn)/2,(inyend - inybgn)/2, inxbgn, inybgn,inxend, inyend,anglen);

        inxbgn = 277;
        inybgn = 225;
        inxend = 296;
        inyend = 263;
        nxgninybgndan(inxend,inxbgn);
        xshfn = -(inxend - inxbgn) * windowHeight / 1066f;
        yshfn = (inyend - inybgn) * windowHeight / 1066f;
        DRAWNrotaten(nxbgn + xmovend * 3 / 4 + xshfn, nybgn + xmovend * 5 / 4 + yshfn,(inxend - inxbgn)/2,(inyend - inybgn)/2, inxbgn, inybgn,inxend, inyend,-anglen);

    }

    /**
     * 1066 is twice the 533 that DRAWNBUMN scales by, so subtracting this half size centers the
     * scaled region on xcentnrn.
     */
    private void nxgninybgndanBUMN(float xcentnrn, int xendn, int xbgnn, int yendn, int ybgnn){
        nxbgn = xcentnrn - scalen * (xendn - xbgnn) * windowHeight / 1066 + shftnxbgn + xmvnroomn - 153 * windowHeight / 533;
        nybgn = CAMERA_HEIGHT / 2 - scalen * (yendn - ybgnn) * windowHeight / 1066;
    }

    private void DRAWNrotaten(float x_bgn, float y_bgn,int x_centnrn,int y_centnrn, int xbgn, int ybgn, int xend, int yend, float anglen){
        // 57.29 turns radians into the degrees SpriteBatch.draw expects. The origin arrives as
        // ints, so callers passing (inxend - inxbgn)/2 lose the half: a width of 17 gives 8.
        spriteBatch.draw(levels.persnstaticn,x_bgn, y_bgn, x_centnrn * windowHeight / 533, y_centnrn * windowHeight / 533,(xend - xbgn) * windowHeight / 533, (yend - ybgn) * windowHeight / 533, 1 , 1, anglen * 57.29f , xbgn, ybgn,xend-xbgn, yend-ybgn, false, false);
    }

    private void drawnrotaten(float x_bgn, float y_bgn, int xbgn, int ybgn, int xend, int yend, float anglen){
        // The origin is the top-left corner, so rotation and the scaleX/scaleY scale pivot there.
        spriteBatch.draw(levels.persnstaticn,x_bgn, y_bgn, 0, scln * (yend - ybgn) * windowHeight / 533, scln * (xend - xbgn) * windowHeight / 533, scln * (yend - ybgn) * windowHeight / 533, scaleX , scaleY, anglen * 57.29f , xbgn, ybgn,xend-xbgn, yend-ybgn, false, false);
    }

    private void drawnrotaten2(float x_bgn, float y_bgn, int xbgn, int ybgn, int xend, int yend, float anglen){
        // The origin is the top center, so the scaleX wobble stretches both sides evenly.
        spriteBatch.draw(levels.persnstaticn,x_bgn - (inxend-inxbgn)* windowHeight/ 533, y_bgn, scln * (xend - xbgn) * windowHeight / 1066, scln * (yend - ybgn) * windowHeight / 533, scln * (xend - xbgn) * windowHeight / 533, scln * (yend - ybgn) * windowHeight / 533, scaleX , scaleY, anglen * 57.29f , xbgn, ybgn,xend-xbgn, yend-ybgn, false, false);
    }

    /**
     * The angle stops at π, leaving the sprite upside down.
     */
    private void angl_changen(float timedelta){
        anglen = anglen + spdanglen * timedelta * 3.1415927f;
        if (anglen > 3.1415927f) anglen = 3.1415927f;
    }

    private void SCALE_K_N(float timedelta){
        // The direction flips before the step would cross 1.5 or 0.75, and each flip adds 2.05 to
        // the speed. Example: 1.5 becomes -3.55, then 5.6. The speed is capped at ±25, so the
        // wobble speeds up until it hits that cap.
        if (scaleX + scaleSpeed * timedelta > 1.5f) scaleSpeed = -(scaleSpeed + 2.05f);
        if (scaleX + scaleSpeed * timedelta < 0.75f) scaleSpeed = -(scaleSpeed - 2.05f);
        if (scaleSpeed > 25) scaleSpeed = 25f;
        if (scaleSpeed < -25) scaleSpeed = -25f;
        scaleX = scaleX + scaleSpeed * timedelta;
        if (scaleX > 1.5f) scaleX = 1.5f;
        if (scaleX < 0.5f) scaleX = 0.5f;
    }

    private void angl_change_nolimitn(float timedelta){
        anglen = anglen + spdanglen * timedelta * 3.1415927f;
    }

    /**
     * anim_caskn timeline with steps of 0.015 s: opening frames until 0.09 s, a held frame until
     * 1.65 s that pulses after 0.795 s, reverse frames until 1.725 s, forward frames again until
     * 1.815 s, then growth until game over. levels.timen drives it.
     */
    public void anim_caskn(float timedelta){
        if ((!levels.cryn)&&(Settingsn.soundOn)) levels.CryinN.play();
        levels.cryn = true;
        // drawnDANdien also writes timeStep. Both methods set it before reading it.
        timeStep = 0.015f;
        if (levels.timen < timeStep){
            drawCask(levels.deathTexture,0,0,183,251);
        } else if (levels.timen < 2 * timeStep){
            drawCask(levels.deathTexture,183,0,382,274);
        } else if (levels.timen < 3 * timeStep){
            drawCask(levels.deathTexture,382,0,599,302);
        } else if (levels.timen < 4 * timeStep){
            drawCask(levels.deathTexture,599,0,840,334);
        } else if (levels.timen < 5 * timeStep){
            drawCask(levels.deathTexture,0,274,273,645);
        } else if (levels.timen < 6 * timeStep){
            drawCask(levels.deathTexture,273,302,592,720);
        } else if (levels.timen < 110 * timeStep){
            if (levels.timen > 53 * timeStep){
                SCALE_K_N2(timedelta);
            }
            drawCask(levels.deathTexture,599,334,989,821);
        } else if (levels.timen < 111 * timeStep){
            drawCask(levels.deathTexture,273,302,592,720);
        } else if (levels.timen < 112 * timeStep){
            drawCask(levels.deathTexture,0,274,273,645);
        } else if (levels.timen < 113 * timeStep){
            drawCask(levels.deathTexture,599,0,840,334);
        } else if (levels.timen < 114 * timeStep){
            drawCask(levels.deathTexture,382,0,599,302);
        } else if (levels.timen < 115 * timeStep){
            drawCask(levels.deathTexture,183,0,382,274);
        } else {
            // Undoes the growth left by the pulse so the replayed frames start at normal size.
            if(scaleLimit>0.052f) {
                kndien = 1;
                scaleLimit = 0.052f;
            }
            if (levels.timen < 116 * timeStep){
                drawCask(levels.deathTexture,0,0,183,251);
            } else if (levels.timen < 117 * timeStep){
                drawCask(levels.deathTexture,183,0,382,274);
            } else if (levels.timen < 118 * timeStep){
                drawCask(levels.deathTexture,382,0,599,302);
            } else if (levels.timen < 119 * timeStep){
                drawCask(levels.deathTexture,599,0,840,334);
            } else if (levels.timen < 120 * timeStep){
                drawCask(levels.deathTexture,0,274,273,645);
            } else if (levels.timen < 121 * timeStep){
                drawCask(levels.deathTexture,273,302,592,720);
            } else {
                if (!levels.GAMEOVENRN) {
                    // Grows by 25.2 per second, from 1 to 5 in about 0.16 s. The clamp makes the
                    // exact test against 5 reachable.
                    kndien += 25.2f * timedelta;
                    if (kndien > 5) kndien = 5;

                    drawCask(levels.deathTexture, 599, 334, 989, 821);

                    // After GAMEOVENRN is set this branch is skipped, so the sound plays once.
                    if (kndien == 5){
                        levels.GAMEOVENRN = true;
                        if (Settingsn.soundOn) levels.bumsndn.play();
                    }
                }
            }
        }

    }

    /**
     * kndien bounces inside a band 0.05 wide just under scaleLimit + 1. Each hit on the top edge
     * raises the band by 0.025, so the pulse drifts larger. The clamps below still keep kndien
     * within 0.5..1.5.
     */
    private void SCALE_K_N2(float timedelta){
        if (kndien + kspdndien * timedelta > scaleLimit + 1) {
            kspdndien = -kspdndien;
            scaleLimit += 0.025f;
        } else if (kndien + kspdndien * timedelta < scaleLimit + 1 - 0.05f) {
            kspdndien = -kspdndien;
        }
        if (scaleLimit > 0.95f) scaleLimit = 0.95f;
        kndien = kndien + kspdndien * timedelta;
        if (kndien > 1.5f) kndien = 1.5f;
        if (kndien < 0.5f) kndien = 0.5f;
    }

    private void drawCask(Texture persnstaticn,int xbgn, int ybgn, int xend, int yend){
        // Centered on the camera and scaled by CAMERA_HEIGHT / 533. Example: a 183×251 frame at
        // CAMERA_HEIGHT 533 and kndien 1 draws 183×251, offset by half of that from the center.
        spriteBatch.draw(persnstaticn, CAMERA_WIDTH/2 - kndien * (xend - xbgn) * CAMERA_HEIGHT / 1066, CAMERA_HEIGHT/2 - kndien * (yend - ybgn) * CAMERA_HEIGHT / 1066, kndien * (xend - xbgn) * CAMERA_HEIGHT / 533, kndien * (yend - ybgn) * CAMERA_HEIGHT / 533, xbgn, ybgn, xend-xbgn, yend-ybgn, false,false);
    }


    /**
     * Same explosion frames as animnBUMNdan, but timed by timen against timenown.
     */
    private void animnBUMN(float timedelta) {
        timen += timedelta;

        scalen = scalen + timedelta * 8.5f;
        if (scalen > 15) scalen = 15f;
        if (timen < BUMNstepn + timenown){
            inxbgn = 856;
            inxend = 1024;
            inybgn = 632;
            inyend = 791;
            spriteBatch.setColor(1,1,1,1);
            nxgninybgndanBUMN(CAMERA_WIDTH/2,inxend,inxbgn,inyend,inybgn);
            DRAWNBUMN(nxbgn, nybgn,inxbgn,inybgn,inxend,inyend);
        } else if (timen < BUMNstepn * 2 + timenown){
            inxbgn = 741;
            inxend = 975;
            inybgn = 791;
            inyend = 1024;
            spriteBatch.setColor(1,1,1,1);
            nxgninybgndanBUMN(CAMERA_WIDTH/2,inxend,inxbgn,inyend,inybgn);
            DRAWNBUMN(nxbgn, nybgn,inxbgn,inybgn,inxend,inyend);
        } else if (timen < BUMNstepn * 3 + timenown){
            inxbgn = 426;
            inxend = 741;
            inybgn = 708;
            inyend = 1024;
            spriteBatch.setColor(1,1,1,1);
            nxgninybgndanBUMN(CAMERA_WIDTH/2,inxend,inxbgn,inyend,inybgn);
            DRAWNBUMN(nxbgn, nybgn,inxbgn,inybgn,inxend,inyend);
        } else if (timen < BUMNstepn * 4 + timenown){
            inxbgn = 0;
            inxend = 413;
            inybgn = 603;
            inyend = 1024;
            spriteBatch.setColor(1,1,1,1);
            nxgninybgndanBUMN(CAMERA_WIDTH/2,inxend,inxbgn,inyend,inybgn);
            DRAWNBUMN(nxbgn, nybgn,inxbgn,inybgn,inxend,inyend);
        }else {
            inxbgn = 0;
            inxend = 413;
            inybgn = 603;
            inyend = 1024;
            if (scalen != 15)
                scalen = scalen - 2 * timedelta;
            an = an - (timedelta / 2);
            if (an<0) an = 0;
            spriteBatch.setColor(1,1,1,an);
            nxgninybgndanBUMN(CAMERA_WIDTH/2,inxend,inxbgn,inyend,inybgn);
            DRAWNBUMN(nxbgn, nybgn,inxbgn,inybgn,inxend,inyend);
        }

    }

    /**
     * The region is scaled by scalen against a 533-high reference.
     */
    public void DRAWNBUMN(float x_bgn, float y_bgn, int xbgn, int ybgn, int xend, int yend){
        spriteBatch.draw(levels.persnstaticn,x_bgn, y_bgn, scalen * (xend-xbgn)* windowHeight / 533, scalen * (yend-ybgn)* windowHeight / 533, xbgn, ybgn, xend-xbgn, yend-ybgn, false,false);
    }


}
