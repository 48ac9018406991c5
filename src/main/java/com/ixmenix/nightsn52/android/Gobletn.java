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
    public boolean bulbulfonPlayed=false;
    float danTime;
    /**
     * Picks the pose and placement drawn by drawDan; 25 draws nothing.
     */
    int room=3;
    float fieldX,roomMoveX,alpha,scale, time,timeStep, timeBefore;
    int srcStartX,srcStartY,srcEndX,srcEndY;
    int sourceLeft, sourceTop;
    int sourceRight, sourceBottom;
    float scaleX=1, scaleY=1, angle, xMove;
    float drawX,drawY,pastDrawX,pastDrawY,sizeX,sizeY;
    float scaleSpeed=0.5f,spinSpeed;
    float danScale,danAlpha,flowStep,bumpStep,shiftX,timeFlow,timeOwn,timeBump;
    boolean animEnded,leaving=false,dead, saved;
    float scaleLimit=0.052f, dienSpeed=0,dienScale=1;

    public Gobletn(Levelsn levels, SpriteBatch spriteBatch,float CAMERA_WIDTH,float CAMERA_HEIGHT,float windowWidth, float windowHeight, float shiftWindowX, float shiftWindowY) {
        this.levels=levels;
        this.spriteBatch=spriteBatch;
        this.CAMERA_WIDTH=CAMERA_WIDTH;
        this.CAMERA_HEIGHT=CAMERA_HEIGHT;
        this.windowWidth=windowWidth;
        this.windowHeight=windowHeight;
        this.shiftWindowX=shiftWindowX;
        this.shiftWindowY=shiftWindowY;
        this.danTime = 0;
        this.leaving=false;
        this.dead=false;
        this.saved=false;
        this.spinSpeed=1.5f;
        this.flowStep=0.05f;
        this.bumpStep=0.065f;
        this.fieldX=levels.backgroundLeft;
        this.roomMoveX=levels.roomOffsetX;
        this.alpha=1f;
        this.scaleLimit=0.052f;
        this.dienSpeed=0.65f;
        this.dienScale=1;
        this.angle=0;
        this.bulbulfonPlayed=false;
        this.time=0;
    }
    public void drawDan(float delta) {
        // Re-read every frame because the level scrolls. All x positions add these two values.
        fieldX=levels.backgroundLeft;
        roomMoveX=levels.roomOffsetX;
        if (levels.mistaken){
            levels.mistakeAlpha-=delta/2;
            if (levels.mistakeAlpha<0) levels.mistakeAlpha=0;
        }

        // The death animation runs only while the dishes are not moving. Otherwise the standing
        // figure is drawn.
        if(saved &&  !levels.dishMoving){
            drawDanDien(delta);
        }
        else {
            srcStartX = 372;
            srcStartY = 0;
            srcEndX = 424;
            srcEndY = 102;
            // Dark tint when neither touched nor mistaken. The mistaken state uses mistakeAlpha as
            // alpha, which loses delta/2 per call and stops at 0.
            if (!levels.roomLit && !levels.mistaken)
                spriteBatch.setColor(0.2f, 0.05f, 0.05f, 1.0f);
            else if (levels.mistaken)
                spriteBatch.setColor(1f, 1f, 1f, levels.mistakeAlpha);

            if (room == 3) {
                danScale = 1;
                // Unlike sizeDan this branch divides by 533, and it places the figure with
                // CAMERA_HEIGHT / 480.
                sizeX = danScale * (srcEndX - srcStartX) * windowHeight / CAMERA_HEIGHT;
                sizeY = danScale * (srcEndY - srcStartY) * windowHeight / CAMERA_HEIGHT;
                levels.drawCharacter(levels.charactersTexture, fieldX+roomMoveX+285* CAMERA_HEIGHT / 480, 212* CAMERA_HEIGHT / 480,fieldX+roomMoveX+ 285* CAMERA_HEIGHT / 480 + sizeX , 212* CAMERA_HEIGHT / 480 + sizeY, srcStartX, srcStartY, srcEndX, srcEndY);
            } else if (room == 2) {
                danScale = 1;
                sizeDan();
                drawX = fieldX+roomMoveX+579 * windowHeight / 480;
                drawY = shiftWindowY + 115 * windowHeight / 480;
                levels.drawCharacter(levels.charactersTexture, drawX, drawY, drawX + sizeX, drawY + sizeY, srcStartX, srcStartY, srcEndX, srcEndY);
            }
            else if (room == 4) {
                srcStartX = 850;
                srcStartY = 2;
                srcEndX = 940;
                srcEndY = 199;
                danScale=.65f;
                sizeDan();
                drawX = fieldX+roomMoveX+413 * windowHeight / 480;
                drawY = shiftWindowY+18* windowHeight / 480;
                levels.drawCharacter(levels.charactersTexture, drawX, drawY, drawX + sizeX, drawY + sizeY, srcStartX, srcStartY, srcEndX, srcEndY);
            }
            else if (room == 5) {

                danScale=1f;
                sizeDan();
                drawX = fieldX+roomMoveX+350 * windowHeight / 480;
                drawY = shiftWindowY+28* windowHeight / 480;
                levels.drawCharacter(levels.charactersTexture, drawX, drawY, drawX + sizeX, drawY + sizeY, srcStartX, srcStartY, srcEndX, srcEndY);
            }
            else if (room==6) {
                if (levels.nightNumber==1) {
                    danScale = 1.35f;
                    sizeDan();
                    drawX = fieldX+roomMoveX+482 * windowHeight / 480;
                    drawY = shiftWindowY + 52 * windowHeight / 480;
                }
                else if (levels.nightNumber==2) {
                    srcStartX = 723;
                    srcStartY = 122;
                    srcEndX = 754;
                    srcEndY = 171;
                    danScale = 1;
                    sizeDan();
                    drawX = fieldX+roomMoveX+178 * windowHeight / 480;
                    drawY = shiftWindowY + 250 * windowHeight / 480;
                }
                else if (levels.nightNumber==3){
                    srcStartX = 767;
                    srcStartY = 120;
                    srcEndX = 856;
                    srcEndY = 244;
                    danScale = 1;
                    sizeDan();
                    drawX = fieldX+roomMoveX+884 * windowHeight / 480;
                    drawY = shiftWindowY + 275 * windowHeight / 480;
                }
                else if (levels.nightNumber==4){
                    srcStartX = 726;
                    srcStartY = 174;
                    srcEndX = 754;
                    srcEndY = 225;
                    danScale = 1;
                    sizeDan();
                    drawX = fieldX+roomMoveX+694 * windowHeight / 480;
                    drawY = shiftWindowY + 246 * windowHeight / 480;
                }
                else {
                    srcStartX = 726;
                    srcStartY = 174;
                    srcEndX = 754;
                    srcEndY = 225;
                    danScale = 1;
                    sizeDan();
                    drawX = fieldX+roomMoveX+694 * windowHeight / 480;
                    drawY = shiftWindowY + 246 * windowHeight / 480;
                }
                levels.drawCharacter(levels.charactersTexture, drawX, drawY, drawX + sizeX, drawY + sizeY, srcStartX, srcStartY, srcEndX, srcEndY);
            }
            else if (room==7) {
                srcStartX = 850;
                srcStartY = 2;
                srcEndX = 940;
                srcEndY = 199;
                if (levels.nightNumber==1) {
                    danScale = 1;
                    sizeDan();
                    drawX = fieldX+roomMoveX+324 * windowHeight / 480;
                    drawY = shiftWindowY + 29 * windowHeight / 480;
                }
                else if (levels.nightNumber==2) {
                    srcStartX = 726;
                    srcStartY = 174;
                    srcEndX = 754;
                    srcEndY = 225;
                    danScale = 1;
                    sizeDan();
                    drawX = fieldX+roomMoveX+636 * windowHeight / 480;
                    drawY = shiftWindowY + 307 * windowHeight / 480;
                }
                else {
                    srcStartX = 726;
                    srcStartY = 174;
                    srcEndX = 754;
                    srcEndY = 225;
                    danScale = 1;
                    sizeDan();
                    drawX = fieldX+roomMoveX+115 * windowHeight / 480;
                    drawY = shiftWindowY + 69 * windowHeight / 480;
                }
                levels.drawCharacter(levels.charactersTexture, drawX, drawY, drawX + sizeX, drawY + sizeY, srcStartX, srcStartY, srcEndX, srcEndY);
            }
            else if (room != 25) {
                srcStartX = 850;
                srcStartY = 2;
                srcEndX = 940;
                srcEndY = 199;
                if (levels.nightNumber==1) {
                    danScale = 1f;
                    sizeDan();
                    drawX = fieldX+roomMoveX+windowWidth- 324 * windowHeight / 480;
                    drawY = shiftWindowY + 29 * windowHeight / 480;
                }
                else if (levels.nightNumber==2) {
                    srcStartX = 726;
                    srcStartY = 174;
                    srcEndX = 754;
                    srcEndY = 225;
                    danScale = 1;
                    sizeDan();
                    drawX = fieldX+roomMoveX+windowWidth- 636 * windowHeight / 480;
                    drawY = shiftWindowY + 307 * windowHeight / 480;
                }
                else {
                    srcStartX = 726;
                    srcStartY = 174;
                    srcEndX = 754;
                    srcEndY = 225;
                    danScale = 1;
                    sizeDan();
                    drawX = fieldX+roomMoveX+windowWidth- 115 * windowHeight / 480;
                    drawY = shiftWindowY + 69 * windowHeight / 480;
                }
                levels.drawCharacter(levels.charactersTexture, drawX, drawY, drawX + sizeX, drawY + sizeY, srcStartX, srcStartY, srcEndX, srcEndY);
            }

            angle = 0;
            alpha = 1;
            xMove = 0;
            if (!levels.roomLit && !levels.mistaken)
                spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            else if (levels.mistaken)
                spriteBatch.setColor(1f, 1f, 1f, 1f);
            danAlpha = 1;
            // Stored without the room scroll, so drawDanDien can add the current roomMoveX and
            // keep the figure fixed to the room. Branch 3 never sets drawX, so its value comes
            // from an earlier frame.
            pastDrawX = drawX-roomMoveX;
            pastDrawY = drawY;
        }
    }

    private void sizeDan() {
        // Region pixels scaled by danScale and windowHeight / 480. The 28×51 region 726..754 ×
        // 174..225 at windowHeight 480 and danScale 1 gives 28×51.
        sizeX = danScale * (srcEndX - srcStartX) * windowHeight / 480;
        sizeY = danScale * (srcEndY - srcStartY) * windowHeight / 480;
    }
//==========================================================================
    private void computeDanPosition(int srcEndX, int srcStartX) {
        // (srcEndX - srcStartX) h/1066 is half the drawn width (drawn at h/533), so this centres the part
        // on the window middle before the offsets.
        drawX = shiftWindowX + windowWidth / 2 - (srcEndX - srcStartX) * windowHeight / 1066 + shiftX+roomMoveX-99* windowHeight / CAMERA_HEIGHT;
        drawY = shiftWindowY+85* windowHeight / CAMERA_HEIGHT;
    }
    private void computeFlowPosition(int srcEndX, int srcStartX) {
        drawX = shiftWindowX + windowWidth / 2 - (srcEndX - srcStartX) * windowHeight / 1066 +roomMoveX-120* windowHeight / CAMERA_HEIGHT;
        drawY = shiftWindowY+135* windowHeight / CAMERA_HEIGHT;
    }
    private void computeGobletPosition2(int srcEndX, int srcStartX) {
        drawX = shiftWindowX + windowWidth / 2 - (srcEndX - srcStartX) * windowHeight / 1066 +roomMoveX-65* windowHeight / CAMERA_HEIGHT;
        drawY = shiftWindowY+85* windowHeight / CAMERA_HEIGHT;
    }
    // angle is in radians, 57.29 converts it to degrees
    private void drawGoblet(float xBegin, float yBegin, int srcStartX, int srcStartY, int srcEndX, int srcEndY, float angle) {
        spriteBatch.draw(levels.bathtubTexture, xBegin, yBegin,0f,
                (srcEndY - srcStartY) * windowHeight / CAMERA_HEIGHT,
                (srcEndX - srcStartX) * windowHeight / CAMERA_HEIGHT,
                (srcEndY - srcStartY) * windowHeight / CAMERA_HEIGHT,
                1, 1, angle * 57.29f,
                srcStartX, srcStartY, (srcEndX - srcStartX), (srcEndY - srcStartY), false, false);
    }
    private void drawGoblet3(float xBegin, float yBegin, int srcStartX, int srcStartY, int srcEndX, int srcEndY, float angle) {
        spriteBatch.draw(levels.toiletTexture, xBegin, yBegin,0f,
                (srcEndY - srcStartY) * windowHeight / CAMERA_HEIGHT,
                (srcEndX - srcStartX) * windowHeight / CAMERA_HEIGHT,
                (srcEndY - srcStartY) * windowHeight / CAMERA_HEIGHT,
                1, 1, angle * 57.29f,
                srcStartX, srcStartY, (srcEndX - srcStartX), (srcEndY - srcStartY), false, false);
    }
    private void drawGoblet2(float xBegin, float yBegin, int srcStartX, int srcStartY, int srcEndX, int srcEndY, float angle) {
        // Shifted left by the width of the current in* region, and scaled by scaleX, scaleY about its
        // top-centre.
        spriteBatch.draw(levels.bathtubTexture, xBegin-(sourceRight-sourceLeft)* windowHeight / CAMERA_HEIGHT, yBegin,(srcEndX-srcStartX)* windowHeight / 1066,(srcEndY-srcStartY)* windowHeight / CAMERA_HEIGHT,
                (srcEndX-srcStartX)* windowHeight / CAMERA_HEIGHT,
                (srcEndY-srcStartY)* windowHeight / CAMERA_HEIGHT,scaleX,scaleY,angle*57.29f,
                srcStartX,srcStartY,(srcEndX - srcStartX),(srcEndY - srcStartY),false,false);
    }
    private void drawGoblet22(float xBegin, float yBegin, int srcStartX, int srcStartY, int srcEndX, int srcEndY, float angle) {
        spriteBatch.draw(levels.toiletTexture, xBegin-(sourceRight-sourceLeft)* windowHeight / CAMERA_HEIGHT, yBegin,(srcEndX-srcStartX)* windowHeight / 1066,(srcEndY-srcStartY)* windowHeight / CAMERA_HEIGHT,
                (srcEndX-srcStartX)* windowHeight / CAMERA_HEIGHT,
                (srcEndY-srcStartY)* windowHeight / CAMERA_HEIGHT,scaleX,scaleY,angle*57.29f,
                srcStartX,srcStartY,(srcEndX - srcStartX),(srcEndY - srcStartY),false,false);
    }

    //animations--------------------------------------------------------------------------------------------
    private void drawDanDien(float delta) {

        danTime += delta;
        spinSpeed=1.25f;
        timeBefore=0.95f;
        timeStep = 0.05f;
        // Slides left 75 h/533 per unit of delta, stopping at 15 h/533. Both the cup and the explosion
        // positions add this shift.
        shiftX-=75*delta* windowHeight / CAMERA_HEIGHT;

        if (shiftX<15* windowHeight / CAMERA_HEIGHT) shiftX=15* windowHeight / CAMERA_HEIGHT;

// The death sequence is driven by danTime alone, with timeBefore 0.95 and timeStep 0.05. Before
// 2.2 s the cup tips and cross-fades; until 5.2 s it pours; after that the explosion runs until
// its alpha reaches 0. The last branch then repeats every frame while saved stays true.
if (danTime <timeBefore+25*timeStep) {
    sourceLeft = 988;
    sourceTop = 391;
    sourceRight = 1024;
    sourceBottom = 512;
    computeDanPosition(sourceRight, sourceLeft);
    scaleX = 1;
    scaleSpeed = 1.5f;
    timeFlow=timeBefore;
    // changeAngle clamps at π, so the tip stops at half a turn. At spinSpeed 1.25 that takes 0.8
    // units of delta after timeBefore.
    if (danTime >timeBefore) changeAngle(delta);
    // Drawn before the alpha is set below, so it uses the colour left from the last reset: full
    // opacity.
    drawGoblet(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom, angle);
    // danAlpha starts at 1 from drawDan and falls by delta per call. The cup parts fade in with 1 -
    // danAlpha while the standing figure fades out with danAlpha.
    danAlpha -= delta;
    if (danAlpha < 0) danAlpha = 0;
    if (danAlpha >= 0) spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1 - danAlpha);
    sourceLeft = 928;
    sourceTop = 409;
    sourceRight = 981;
    sourceBottom = 512;
    computeGobletPosition2(sourceRight, sourceLeft);
    drawGoblet2(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom, 0);
    drawRotatedDan(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom, angle);
    scale = 1;
    sizeDan();
    if (danAlpha >= 0) spriteBatch.setColor(1.0f, 1.0f, 1.0f, danAlpha);
    levels.drawCharacter(levels.charactersTexture, pastDrawX+roomMoveX, pastDrawY,
            pastDrawX+roomMoveX + sizeX, pastDrawY + sizeY, srcStartX, srcStartY, srcEndX, srcEndY);
    if (danAlpha >= 0) spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
}
else if (danTime <timeBefore+85*timeStep) { //сливание
    scale = 1;
    // flowsndPlayed guards replay while this phase lasts; the final phase clears it along with
    // bumsndnPlayed.
    if(!levels.flowsndPlayed){ if (Settingsn.soundOn) levels.flowsnd.play();}
    levels.flowsndPlayed = true;
    sourceLeft = 988;
    sourceTop = 391;
    sourceRight = 1024;
    sourceBottom = 512;
    computeDanPosition(sourceRight, sourceLeft);
    // Starts 2.25 after timeBefore (3.2 in total). bulbulfonPlayed is only ever set to true here, so
    // the sound plays once per Gobletn.
    if (danTime >timeBefore+45*timeStep) if (Settingsn.soundOn)
    {if(!bulbulfonPlayed) levels.bulbulfon.play();
        bulbulfonPlayed=true;
    }

    // Scale wobble starts at 3.7; before that scaleX stays at the 1 set during tipping.
    if (danTime >timeBefore+55*timeStep){
        updateScale(delta);
    }
    // Reset on every pouring frame so the explosion phase always starts with animEnded false.
    // Only animateBumpDan sets it true, once alpha has faded to 0.
    animEnded=false;
    drawGoblet(drawX,drawY, sourceLeft, sourceTop, sourceRight, sourceBottom, angle);
    sourceLeft = 928;
    sourceTop = 409;
    sourceRight = 981;
    sourceBottom = 512;
    computeGobletPosition2(sourceRight, sourceLeft);
    drawGoblet2(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom, 0);
    animateFlow(delta);
    sourceLeft = 988;
    sourceTop = 391;
    sourceRight = 1024;
    sourceBottom = 512;
    computeDanPosition(sourceRight, sourceLeft);
    // Same positions as the two parts drawn above, but drawn from toiletTexture. The flow frame
    // drawn in between therefore sits under this layer.
    drawGoblet3(drawX, drawY, sourceLeft, sourceTop, sourceRight,sourceBottom, angle);
    sourceLeft = 928;
    sourceTop = 409;
    sourceRight = 981;
    sourceBottom = 512;
    computeGobletPosition2(sourceRight, sourceLeft);
    drawGoblet22(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom, 0);
    // These are written on every pouring frame, so the last one holds the time the pour ended.
    // animateBumpDan starts its clock timeBump from this value.
    timeOwn=danTime;
    timeBump=timeOwn;
}
else if (!animEnded) {
    animateBumpDan(delta);
    if(!levels.bumsndnPlayed){if (Settingsn.soundOn) levels.bumsndn.play();}
    levels.bumsndnPlayed=true;
}
else {
    levels.bumsndnPlayed=false;
    levels.flowsndPlayed=false;
    // room 25 makes the normal branch of drawDan draw nothing.
    levels.buttonsActive = true;
    leaving=false;
    room=25;
}

    }
    private void animateFlow(float delta){
        timeFlow += delta;
        // Five frames of flowStep 0.05 make a 0.25 loop. The clock starts at timeBefore because
        // the tipping phase sets timeFlow to it.
        if (timeFlow >= timeBefore+flowStep * 5) timeFlow = timeBefore;
        sourceTop = 221;
        sourceBottom = 308;
        if (timeFlow < timeBefore+flowStep) {
            sourceLeft = 0;
            sourceRight = 19;

            computeFlowPosition(sourceRight, sourceLeft);
            levels.drawCharacterRegion(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom);
        } else if (timeFlow < timeBefore+2.0f * flowStep) {
            sourceLeft = 19;
            sourceRight = 38;
            computeFlowPosition(sourceRight, sourceLeft);
            levels.drawCharacterRegion(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom);
        } else if (timeFlow < timeBefore+3.0f * flowStep) {
            sourceLeft = 38;
            sourceRight = 57;
            computeFlowPosition(sourceRight, sourceLeft);
            levels.drawCharacterRegion(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom);
        } else if (timeFlow < timeBefore+4.0f * flowStep) {
            sourceLeft = 57;
            sourceRight = 76;
            computeFlowPosition(sourceRight, sourceLeft);
            levels.drawCharacterRegion(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom);
        } else if (timeFlow < timeBefore+5 * flowStep) {
            sourceLeft = 76;
            sourceRight = 95;
            computeFlowPosition(sourceRight, sourceLeft);
            levels.drawCharacterRegion(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom);
        }
    }
    private void animateBumpDan(float delta){

        timeBump += delta;

        scale += 8.5f * delta;
        if (scale > 15.0f) scale = 15.0f;

        // This local shadows the field timeBefore, so the explosion frames are timed from timeOwn,
        // the moment the pouring phase ended, not from 0.95.
        float timeBefore=timeOwn;
        if (timeBump < bumpStep +timeBefore) {
            sourceLeft = 856;
            sourceRight = 1024;
            sourceTop = 632;
            sourceBottom = 791;
            spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            computeBumpPosition(CAMERA_WIDTH/2, sourceRight, sourceLeft, sourceBottom, sourceTop);
            drawBump(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom);
        } else if (timeBump< 2* bumpStep +timeBefore) {
            sourceLeft = 741;
            sourceRight = 975;
            sourceTop = 791;
            sourceBottom = 1024;
            spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            computeBumpPosition(CAMERA_WIDTH/2, sourceRight, sourceLeft, sourceBottom, sourceTop);
            drawBump(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom);
        } else if (timeBump< 3* bumpStep +timeBefore) {
            sourceLeft = 426;
            sourceRight = 741;
            sourceTop = 708;
            sourceBottom = 1024;
            spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            computeBumpPosition(CAMERA_WIDTH/2, sourceRight, sourceLeft, sourceBottom, sourceTop);
            drawBump(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom);
        } else if (timeBump< 4* bumpStep +timeBefore) {
            sourceLeft = 0;
            sourceRight = 413;
            sourceTop = 603;
            sourceBottom = 1024;
            spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            computeBumpPosition(CAMERA_WIDTH/2, sourceRight, sourceLeft, sourceBottom, sourceTop);
            drawBump(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom);
        } else {
            sourceLeft = 0;
            sourceRight = 413;
            sourceTop = 603;
            sourceBottom = 1024;
            // Growth of 8.5 delta already ran above, so the net change here is +6.5 delta per call. Once
            // the clamp pins scale at exactly 15, this check skips the shrink, and the size holds
            // at 15 while the sprite fades.
            if (scale != 15)
                scale -= 2 * delta;

            // alpha starts at 1 (set in drawDan) and loses delta/2 per call, so the fade takes 2 time
            // units. Reaching 0 ends the explosion phase.
            alpha -= delta / 2;
            if (alpha < 0) alpha = 0;
            spriteBatch.setColor(1.0f, 1.0f, 1.0f, alpha);
            computeBumpPosition(CAMERA_WIDTH/2, sourceRight, sourceLeft, sourceBottom, sourceTop);
            drawBump(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom);
        }


        if(!levels.roomLit) spriteBatch.setColor(0.5f,0.5f,0.5f,1.0f);
        else spriteBatch.setColor(1.0f,1.0f,1.0f,1.0f);
        // danTime keeps counting past timeOwn, so this is true from the first explosion frame
        // on. The spin here has no limit and runs at 3 × 1.25π, about 3.75π radians per unit of delta.
        if (danTime >timeBefore) changeAngleNoLimit(delta*3);
        // Debris spread grows by 1.25 screen widths per unit of delta. Each piece below uses its own
        // fraction or sign of it, to fly in a different direction.
        xMove += 1.25f * delta*CAMERA_WIDTH;

        if (alpha<=0) {
            animEnded=true;
        }
        sourceLeft = 444;
        sourceTop = 92;
        sourceRight = 456;
        sourceBottom = 136;
        computeDanPosition(sourceRight, sourceLeft);
        // Texture-pixel half-size turned into screen units (/1066 is half of /533). The origin
        // passed below is that same half-size in texture pixels, so each piece spins about its
        // centre. Integer division drops the odd half pixel, so a 45-wide piece gets origin 22.
        float pieceShiftX=-(sourceRight-sourceLeft)* windowHeight / 1066;
        float pieceShiftY=(sourceBottom-sourceTop)* windowHeight / 1066;
        drawRotated(drawX-xMove+pieceShiftX, drawY-1.0f * xMove/2+pieceShiftY,(sourceRight-sourceLeft)/2,(sourceBottom-sourceTop)/2, sourceLeft, sourceTop, sourceRight, sourceBottom, angle);

        sourceLeft = 372;
        sourceTop = 121;
        sourceRight = 420;
        sourceBottom = 135;
        computeDanPosition(sourceRight, sourceLeft);
        pieceShiftX=-(sourceRight-sourceLeft)* windowHeight / 1066;
        pieceShiftY=(sourceBottom-sourceTop)* windowHeight / 1066;
        drawRotated(drawX -xMove+pieceShiftX, drawY + 1.0f * xMove/2+pieceShiftY,(sourceRight-sourceLeft)/2,(sourceBottom-sourceTop)/2, sourceLeft, sourceTop, sourceRight, sourceBottom, -angle);

        sourceLeft = 424;
        sourceTop = 0;
        sourceRight = 444;
        sourceBottom = 44;
        computeDanPosition(sourceRight, sourceLeft);
        pieceShiftX=-(sourceRight-sourceLeft)* windowHeight / 1066;
        pieceShiftY=(sourceBottom-sourceTop)* windowHeight / 1066;
        drawRotated(drawX + xMove +pieceShiftX, drawY + 1.0f * xMove/2+pieceShiftY,(sourceRight-sourceLeft)/2,(sourceBottom-sourceTop)/2, sourceLeft, sourceTop, sourceRight, sourceBottom, angle);

        sourceLeft = 427;
        sourceTop = 44;
        sourceRight = 454;
        sourceBottom = 83;
        computeDanPosition(sourceRight, sourceLeft);
        pieceShiftX=-(sourceRight-sourceLeft)* windowHeight / 1066;
        pieceShiftY=(sourceBottom-sourceTop)* windowHeight / 1066;
        drawRotated(drawX + xMove+pieceShiftX, drawY - 1.0f * xMove/2+pieceShiftY,(sourceRight-sourceLeft)/2,(sourceBottom-sourceTop)/2, sourceLeft, sourceTop, sourceRight, sourceBottom, -angle);

        sourceLeft = 420;
        sourceTop = 102;
        sourceRight = 443;
        sourceBottom = 135;
        computeDanPosition(sourceRight, sourceLeft);
        pieceShiftX=-(sourceRight-sourceLeft)* windowHeight / 1066;
        pieceShiftY=(sourceBottom-sourceTop)* windowHeight / 1066;
        drawRotated(drawX +pieceShiftX, drawY + 5.0f * xMove/3+pieceShiftY,(sourceRight-sourceLeft)/2,(sourceBottom-sourceTop)/2, sourceLeft, sourceTop, sourceRight, sourceBottom, angle);

        sourceLeft = 372;
        sourceTop = 106;
        sourceRight = 417;
        sourceBottom = 121;
        computeDanPosition(sourceRight, sourceLeft);
        pieceShiftX=-(sourceRight-sourceLeft)* windowHeight / 1066;
        pieceShiftY=(sourceBottom-sourceTop)* windowHeight / 1066;
        drawRotated(drawX + 3.0f * xMove/4+pieceShiftX, drawY + 5.0f * xMove/4+pieceShiftY,(sourceRight-sourceLeft)/2,(sourceBottom-sourceTop)/2, sourceLeft, sourceTop, sourceRight, sourceBottom, -angle);

        }
    private void computeBumpPosition(float middleX, int srcEndX, int srcStartX, int srcEndY, int srcStartY) {
        // Centres the frame scaled by scale on middleX and on the vertical middle, matching the
        // size drawBump draws.
        drawX = middleX - scale * (srcEndX - srcStartX) * windowHeight / 1066 + shiftX+roomMoveX-153* windowHeight / CAMERA_HEIGHT;
        drawY = CAMERA_HEIGHT / 2 - scale * (srcEndY - srcStartY) * windowHeight / 1066;
    }
    private void drawRotated(float xBegin, float yBegin,int originX,int originY, int srcStartX, int srcStartY, int srcEndX, int srcEndY, float angle) {
        spriteBatch.draw(levels.charactersTexture, xBegin, yBegin,(originX)* windowHeight / CAMERA_HEIGHT,(originY)* windowHeight / CAMERA_HEIGHT, (srcEndX-srcStartX)* windowHeight / CAMERA_HEIGHT,(srcEndY-srcStartY)* windowHeight / CAMERA_HEIGHT,1,1,angle*57.29f, srcStartX, srcStartY, (srcEndX - srcStartX), (srcEndY - srcStartY), false, false);
    }
    private void drawRotatedDan(float xBegin, float yBegin, int srcStartX, int srcStartY, int srcEndX, int srcEndY, float angle) {
        spriteBatch.draw(levels.charactersTexture, xBegin, yBegin,0f,(srcEndY-srcStartY)*windowHeight / CAMERA_HEIGHT,(srcEndX-srcStartX)* windowHeight / CAMERA_HEIGHT,
                (srcEndY-srcStartY)* windowHeight / CAMERA_HEIGHT,scaleX, scaleY,angle*57.29f,
                srcStartX, srcStartY, (srcEndX - srcStartX), (srcEndY - srcStartY), false, false);
    }
    private void changeAngle(float delta) {
        angle +=(spinSpeed * delta * 3.1415927f);
        if (angle > 3.1415927f) angle = 3.1415927f;
    }
    private void updateScale(float delta) {
        // scaleX bounces inside roughly 0.75..1.5. Each bounce makes the speed 2.05 larger in
        // magnitude: 1.5 → -3.55 → 5.6 → ... until the ±25 cap.
        if (scaleX +scaleSpeed * delta > 1.5f)
            scaleSpeed = -(scaleSpeed + 2.05f);
        if (scaleX +scaleSpeed * delta < 0.75f)
            scaleSpeed = -(scaleSpeed -2.05f);
        if (scaleSpeed > 25.0f) scaleSpeed = 25.0f;
        if (scaleSpeed < -25.0f) scaleSpeed = -25.0f;
        scaleX += scaleSpeed * delta;
        if (scaleX > 1.5f) scaleX = 1.5f;
        if (scaleX < 0.5f) scaleX = 0.5f;
    }
    private void changeAngleNoLimit(float delta) {
        angle += (spinSpeed * delta * 3.1415927f);
    }

public void animateDeath(float delta){

    // cryPlayed stays true after this call, so the cry plays only on the first frame.
    if (!levels.cryPlayed) if (Settingsn.soundOn){ levels.gobletCrySound.play();}
    levels.cryPlayed=true;

    timeStep = 0.015f;
if (levels.deathTime<timeStep){
    drawCask(levels.deathTexture,0,0,183,251);
}
else if (levels.deathTime<2*timeStep){
    drawCask(levels.deathTexture,183,0,382,274);
}
else if (levels.deathTime<3*timeStep){
    drawCask(levels.deathTexture,382,0,599,302);
}
else if (levels.deathTime<4*timeStep){
    drawCask(levels.deathTexture,599,0,840,334);
}
else if (levels.deathTime<5*timeStep){
    drawCask(levels.deathTexture,0,274,273,645);
}
else if (levels.deathTime<6*timeStep){
    drawCask(levels.deathTexture,273,302,592,720);
}
else if (levels.deathTime<110*timeStep){
    if (levels.deathTime>53*timeStep) {
        updateDienScale(delta);
    }
    drawCask(levels.deathTexture,599,334,989,821);
}
else if (levels.deathTime<111*timeStep){
    drawCask(levels.deathTexture,273,302,592,720);
}
else if (levels.deathTime<112*timeStep){
    drawCask(levels.deathTexture,0,274,273,645);
}
else if (levels.deathTime<113*timeStep){
    drawCask(levels.deathTexture,599,0,840,334);
}
else if (levels.deathTime<114*timeStep){
    drawCask(levels.deathTexture,382,0,599,302);
}
else if (levels.deathTime<115*timeStep){
    drawCask(levels.deathTexture,183,0,382,274);
}
else {
    // Undoes the growth updateDienScale left behind, so the replayed opening frames start from size 1.
    if (scaleLimit>0.052f) {
        dienScale = 1;
        scaleLimit = 0.052f;
    }
    if (levels.deathTime<116*timeStep){
        drawCask(levels.deathTexture,0,0,183,251);
    }
    else if (levels.deathTime<117*timeStep){
        drawCask(levels.deathTexture,183,0,382,274);
    }
    else if (levels.deathTime<118*timeStep){
        drawCask(levels.deathTexture,382,0,599,302);
    }
    else if (levels.deathTime<119*timeStep){
        drawCask(levels.deathTexture,599,0,840,334);
    }
    else if (levels.deathTime<120*timeStep){
        drawCask(levels.deathTexture,0,274,273,645);
    }
    else if (levels.deathTime<121*timeStep){
        drawCask(levels.deathTexture,273,302,592,720);
    }
else { if (!levels.gameOver){
    dienScale += 25.2f * delta;
    if (dienScale > 5) dienScale = 5;
    drawCask(levels.deathTexture,599,334,989,821);
    // Exact comparison works because the clamp above assigns exactly 5. Setting gameOver also
    // stops this branch, so the sound plays once. From dienScale 1 this takes 4 / 25.2 ≈ 0.16 units
    // of delta.
    if(dienScale==5) {
        levels.gameOver=true;
        if (Settingsn.soundOn) levels.bumsndn.play();
    }
}
}
    }

}
    private void updateDienScale(float delta) {
        // dienScale swings inside the band [scaleLimit+0.95, scaleLimit+1]. Each bounce off the
        // top raises the band by 0.025, so the pulse creeps upward, though dienScale itself is
        // clamped to 1.5 below.
        if (dienScale +dienSpeed * delta > scaleLimit+1f){
            dienSpeed = -dienSpeed;
            scaleLimit+=0.025f;
        }
        else if (dienScale +dienSpeed * delta < scaleLimit+1f-0.05f)
            dienSpeed = -dienSpeed;
        if (scaleLimit>0.95f){
            scaleLimit=0.95f;
        }
        dienScale += dienSpeed * delta;
        if (dienScale > 1.5f) dienScale = 1.5f;
        if (dienScale < 0.5f) dienScale = 0.5f;

    }
    private void drawCask(Texture texture, int srcStartX, int srcStartY, int srcEndX, int srcEndY) {
        // Drawn centred on the screen at dienScale × region × CAMERA_HEIGHT / 533. A 183×251 frame at
        // CAMERA_HEIGHT 533 and dienScale 1 covers 183×251.
        spriteBatch.draw(texture, CAMERA_WIDTH/2 - (dienScale*(srcEndX - srcStartX)) * CAMERA_HEIGHT / 1066, CAMERA_HEIGHT/2 - (dienScale*(srcEndY - srcStartY)) * CAMERA_HEIGHT / 1066, (dienScale*(srcEndX - srcStartX)) * CAMERA_HEIGHT / CAMERA_HEIGHT,(dienScale*(srcEndY - srcStartY)) * CAMERA_HEIGHT / CAMERA_HEIGHT, srcStartX, srcStartY, (srcEndX - srcStartX), (srcEndY - srcStartY), false, false);
    }
    /**
     * The same four explosion frames and fade as animateBumpDan, timed by the field time and
     * without the flying pieces.
     */
    private void animateBump(float delta){

        time += delta;

        scale += 8.5f * delta;
        if (scale > 15.0f) scale = 15.0f;

        float timeBefore=timeOwn;
        if (time < bumpStep +timeBefore) {
            sourceLeft = 856;
            sourceRight = 1024;
            sourceTop = 632;
            sourceBottom = 791;
            spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            computeBumpPosition(CAMERA_WIDTH/2, sourceRight, sourceLeft, sourceBottom, sourceTop);
            drawBump(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom);
        } else if (time< bumpStep*2 +timeBefore) {
            sourceLeft = 741;
            sourceRight = 975;
            sourceTop = 791;
            sourceBottom = 1024;
            spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            computeBumpPosition(CAMERA_WIDTH/2, sourceRight, sourceLeft, sourceBottom, sourceTop);
            drawBump(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom);
        } else if (time< 3* bumpStep +timeBefore) {
            sourceLeft = 426;
            sourceRight = 741;
            sourceTop = 708;
            sourceBottom = 1024;
            spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            computeBumpPosition(CAMERA_WIDTH/2, sourceRight, sourceLeft, sourceBottom, sourceTop);
            drawBump(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom);
        } else if (time< 4* bumpStep +timeBefore) {
            sourceLeft = 0;
            sourceRight = 413;
            sourceTop = 603;
            sourceBottom = 1024;
            spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            computeBumpPosition(CAMERA_WIDTH/2, sourceRight, sourceLeft, sourceBottom, sourceTop);
            drawBump(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom);
        } else {
            sourceLeft = 0;
            sourceRight = 413;
            sourceTop = 603;
            sourceBottom = 1024;
            // Same net effect as in animateBumpDan: scale grows by 6.5 per unit of delta until it
            // clamps at exactly 15, then the equality check stops the shrink.
            if (scale != 15)
                scale -= 2 * delta;

            alpha -= delta / 2;
            if (alpha < 0) alpha = 0;
            spriteBatch.setColor(1.0f, 1.0f, 1.0f, alpha);
            computeBumpPosition(CAMERA_WIDTH/2, sourceRight, sourceLeft, sourceBottom, sourceTop);
            drawBump(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom);
        }
    }
    public void drawBump(float xBegin, float yBegin, int srcStartX, int srcStartY, int srcEndX, int srcEndY) {
        spriteBatch.draw(levels.charactersTexture, xBegin, yBegin,scale*(srcEndX-srcStartX)* windowHeight / CAMERA_HEIGHT,scale*(srcEndY-srcStartY)* windowHeight / CAMERA_HEIGHT, srcStartX, srcStartY, (srcEndX-srcStartX), (srcEndY-srcStartY), false, false);
    }

}
