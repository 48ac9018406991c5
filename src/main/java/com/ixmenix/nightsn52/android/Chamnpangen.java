/*
 * Draws one character on whichever screen `room` selects, placed by room and `levels.nightNumber`
 * from offsets in a 480-high reference scaled by `windowHeight`. `drawDan` is the per-frame entry
 * point. While `saved` is set and `levels.dishMoving` is clear, `drawDan` hands off to
 * `drawDanDien`, a death sequence driven by `danTime`: the character turns and cross-fades, then
 * flies with a flame loop, then bursts into an explosion and six spinning fragments. When the
 * sequence ends it resets shared flags in `levels` and sets `room` to 25. `animateDeath` is a
 * separate full-screen animation driven by `levels.deathTime` that ends by setting
 * `levels.gameOver`. The private helpers share state through fields: the compute methods write
 * `drawX`/`drawY`, which the draw methods read, and tint is passed through `spriteBatch.setColor`,
 * which the methods restore to white or grey after drawing.
 */
package com.ixmenix.nightsn52.android;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Draws one character on the screen given by room and runs its death and game-over
 * animations.
 */
public class Chamnpangen {
    /**
     * Selects which placement branch of `drawDan` runs. Values 2 to 7 have their own branches, 25
     * matches no drawing branch, and any other value, 3 aside, falls to the mirrored default
     * placement.
     */
    int room = 3;//на каком экране появляется
    /**
     * Source rectangle of the standing sprite in `charactersTexture`, rewritten on every standing
     * frame. `sizeDan` reads it, and the cross-fade in `drawDanDien` reuses the values left by the
     * last standing frame.
     */
    int srcStartX, srcStartY, srcEndX, srcEndY;
    /**
     * Source rectangle for the death-sequence helpers. It is written just before each compute and
     * draw call, because those helpers read it as well as their arguments.
     */
    int sourceLeft, sourceTop, sourceRight, sourceBottom;
    /**
     * `drawX` and `drawY` are written by the placement branches and the compute helpers, then read
     * by the draw calls. `sizeX` and `sizeY` come from `sizeDan`, or from the room 3 code.
     */
    float drawX, drawY, sizeX, sizeY;
    /**
     * `scaleX` and `scaleY` are passed to `drawRotatedDan` and `drawRotatedDan2`. `updateScale`
     * wobbles `scaleX` at rate `scaleSpeed`, while `scaleY` stays 1 in this code.
     */
    float scaleX = 1;
    float scaleY = 1;
    float scaleSpeed = 0.5f;
    /**
     * Clock for the flame loop in `animateFlow`, wrapped to stay between `timeBefore` and
     * `timeBefore` + 5 × `flowStep`.
     */
    float timeFlow;
    /**
     * Both are overwritten on each `drawDanDien` call, and `animateDeath` also writes `timeStep`.
     */
    float timeStep, timeBefore;
    /**
     * `timeOwn` holds `danTime` at the last flying frame, and `timeBump` runs on from it during
     * the explosion. `angle` is in radians. `time` is advanced only by `animateBump`.
     */
    float timeOwn, timeBump, angle, time;
    /**
     * Set once the `bulbulfon` sound has been started during flight. The constructor is the only
     * place that clears it.
     */
    public boolean bulbulfonPlayed;
    /**
     * Measured in half-turns per second, since `changeAngle` multiplies by π. `drawDanDien` sets
     * it to 1.25 on every call.
     */
    float spinSpeed = 1.5f;
    /**
     * Opacity of the standing copy during the cross-fade. `drawDan` puts it back to 1 on each
     * standing frame.
     */
    float danAlpha;
    float flowStep = 0.05f;
    float bumpStep = 0.065f;
    /**
     * Size multiplier for explosion frames, read by `computeBumpPosition` and `drawBump`. It is
     * capped at 15.
     */
    float scale;
    /**
     * Extra size factor for the turning and flying sprite, so it is drawn 1.25 times the region
     * size.
     */
    float rotatedScale = 1.25f;
    /**
     * Distance the fragments have travelled. It grows by 1.25 × `CAMERA_WIDTH` per second and is
     * reset to 0 on each standing frame.
     */
    float xMove;
    float shiftX;
    /**
     * Fade of the held explosion frame. Reaching 0 sets `animEnded`, and `drawDan` resets it to 1.
     */
    float alpha;
    /**
     * Last standing position. X is stored without `roomMoveX` so that the cross-fade copy can add
     * the current scroll back.
     */
    float pastDrawX;
    float pastDrawY;
    /**
     * `updateDienScale` keeps `dienScale` in a band whose top edge is 1 + `scaleLimit`.
     */
    float scaleLimit = 0.052f;
    /**
     * Rate of `dienScale` in units per second. The constructor sets it to 0.65, replacing this
     * initial 0.
     */
    float dienSpeed = 0;
    float dienScale = 1;
    /**
     * Set when the explosion fade finishes. `drawDanDien` acts on it on the following frame.
     */
    boolean animEnded;
    float danScale;
    boolean leaving = false;
    /**
     * While `saved` is true and `levels.dishMoving` is false, `drawDan` runs the death sequence
     * instead of drawing the standing sprite.
     */
    boolean dead;
    boolean saved;
    /**
     * Shared game state that this class reads and writes: textures, sounds, flags, night number
     * and scroll offsets.
     */
    Levelsn levels;
    SpriteBatch spriteBatch;

    /**
     * Copied from `levels` on every `drawDan` call, so that placements follow the current
     * background scroll.
     */
    float fieldX, roomMoveX;

    /**
     * Seconds since the death sequence began. The phase boundaries in `drawDanDien` are measured
     * against it.
     */
    float danTime;
    float CAMERA_WIDTH, CAMERA_HEIGHT;
    float windowWidth, windowHeight;
    float shiftWindowX, shiftWindowY;
    /**
     * Stores the view metrics and reads the background offsets once. Every death-sequence timer
     * and fade starts from zero or full opacity here.
     */
    public Chamnpangen(Levelsn levels, SpriteBatch spriteBatch, float CAMERA_WIDTH, float CAMERA_HEIGHT, float windowWidth, float windowHeight, float shiftWindowX, float shiftWindowY){
        this.levels=levels;
        this.spriteBatch=spriteBatch;
        this.CAMERA_WIDTH=CAMERA_WIDTH;
        this.CAMERA_HEIGHT=CAMERA_HEIGHT;
        this.windowWidth=windowWidth;
        this.windowHeight=windowHeight;
        this.shiftWindowX=shiftWindowX;
        this.shiftWindowY=shiftWindowY;
        danTime = 0;
        leaving = false;
        dead = false;
        saved = false;
        fieldX = levels.backgroundLeft;
        roomMoveX = levels.roomOffsetX;
        alpha = 1f;
        dienSpeed = 0.65f;
        dienScale = 1;
        scaleLimit= 0.052f;
        angle = 0;
        bulbulfonPlayed = false;
        time = 0;
    }

    public void drawDan(float timedelta){


        // These are refreshed before any drawing so that this frame uses the current scroll,
        // including during the death sequence.
        fieldX = levels.backgroundLeft;
        roomMoveX = levels.roomOffsetX;

        // mistakeAlpha drops by half of timedelta, so it goes from 1 to 0 in 2 s. The clamp keeps it
        // a valid alpha.
        if(levels.mistaken) {
            levels.mistakeAlpha -= timedelta / 2;
            if (levels.mistakeAlpha < 0) levels.mistakeAlpha = 0;
        }

    // The dish check delays the death sequence until the dish stops. The standing sprite keeps
    // being drawn until then.
    if ((saved) && (!levels.dishMoving)){
        drawDanDien(timedelta);
    } else {
        // Default region, used as-is by room 3. Other rooms overwrite it, and when no branch
        // matches it is left for the cross-fade copy.
        srcStartX = 277;
        srcStartY = 0;
        srcEndX = 322;
        srcEndY = 133;

        // Dark red tint when not touched and not mistaken. While mistaken, the alpha follows
        // mistakeAlpha instead.
        if((!levels.roomLit)&&(!levels.mistaken)){
            spriteBatch.setColor(0.2f,0.05f,0.05f,1f);
        } else if (levels.mistaken){
            spriteBatch.setColor(1,1,1,levels.mistakeAlpha);
        }

        if (room == 3) {
            danScale = 1;
            // Screen 3 scales by 533 while sizeDan uses 480, so this sprite comes out about 10%
            // smaller. drawX is not set here.
            sizeX = danScale * (srcEndX - srcStartX) * windowHeight / CAMERA_HEIGHT;
            sizeY = danScale * (srcEndY - srcStartY) * windowHeight / CAMERA_HEIGHT;
            levels.drawCharacter(levels.charactersTexture, fieldX+roomMoveX + 200 * windowHeight / 480, shiftWindowY + 39 * windowHeight / 480, fieldX+roomMoveX + 200 * windowHeight / 480 + sizeX, shiftWindowY + 39 * windowHeight / 480 + sizeY, srcStartX, srcStartY, srcEndX, srcEndY);
        } else if (room == 2) {
            srcStartX = 958;
            srcStartY = 87;
            srcEndX = 1024;
            srcEndY = 230;

            // On night 2 a smaller copy (`danScale` 0.75) sits farther right and higher. All other
            // nights use the full-size placement.
            if (levels.nightNumber!=2) {
                danScale = 1;
                sizeDan();
                // Offsets are in a 480-high reference and are scaled by windowHeight / 480.
                // Example: 496 at windowHeight 960 gives 992 px.
                drawX = fieldX + roomMoveX + 496 * windowHeight / 480;
                // The same reference scaling applies to y, measured from the window's bottom
                // offset `shiftWindowY`.
                drawY = shiftWindowY + 74 * windowHeight / 480;
            } else {
                danScale = 0.75f;
                sizeDan();
                drawX = fieldX + roomMoveX + 890 * windowHeight / 480;
                drawY = shiftWindowY + 187 * windowHeight / 480;
            }

            levels.drawCharacter(levels.charactersTexture, drawX, drawY, drawX + sizeX, drawY + sizeY, srcStartX, srcStartY, srcEndX, srcEndY);
        } else if (room == 4) {
            srcStartX = 811;
            srcStartY = 0;
            srcEndX = 849;
            srcEndY = 116;

            // Room 4 picks both the source region and the spot by night. Nights 3 and 4 share a
            // region but differ in x, and nights above 4 use the night 1 region at a different
            // spot.
            if (levels.nightNumber==1) {
                danScale = 1;
                sizeDan();
                drawX = fieldX + roomMoveX + 551 * windowHeight / 480;
                drawY = shiftWindowY + 295 * windowHeight / 480;
            } else if (levels.nightNumber==2){
                srcStartX = 767;
                srcStartY = 0;
                srcEndX = 805;
                srcEndY = 113;

                danScale = 1;
                sizeDan();
                drawX = fieldX + roomMoveX + 406 * windowHeight / 480;
                drawY = shiftWindowY + 297 * windowHeight / 480;
            } else if (levels.nightNumber==3){
                srcStartX = 723;
                srcStartY = 1;
                srcEndX = 757;
                srcEndY = 116;

                danScale = 1;
                sizeDan();
                drawX = fieldX + roomMoveX + 623 * windowHeight / 480;
                drawY = shiftWindowY + 298 * windowHeight / 480;
            } else if (levels.nightNumber==4){
                srcStartX = 723;
                srcStartY = 1;
                srcEndX = 757;
                srcEndY = 116;

                danScale = 1;
                sizeDan();
                drawX = fieldX + roomMoveX + 203 * windowHeight / 480;
                drawY = shiftWindowY + 301 * windowHeight / 480;
            } else {
                danScale = 1;
                sizeDan();
                drawX = fieldX + roomMoveX + 185 * windowHeight / 480;
                drawY = shiftWindowY + 65 * windowHeight / 480;
            }
            levels.drawCharacter(levels.charactersTexture, drawX, drawY, drawX + sizeX, drawY + sizeY, srcStartX, srcStartY, srcEndX, srcEndY);
        } else if (room == 5) {
            srcStartX = 560;
            srcStartY = 0;
            srcEndX = 645;
            srcEndY = 214;

            // Room 5 uses the large region only on night 1. Nights 2 and on use smaller regions at
            // `danScale` 0.62, and nights 3 and above share one spot.
            if (levels.nightNumber==1) {
                danScale = 0.92f;
                sizeDan();
                drawX = fieldX + roomMoveX + 352 * windowHeight / 480;
                drawY = shiftWindowY + 32 * windowHeight / 480;
            } else if (levels.nightNumber==2){
                srcStartX = 811;
                srcStartY = 0;
                srcEndX = 849;
                srcEndY = 116;

                // With a 38-wide region, 0.62 at `windowHeight` 480 gives a width of about 23.6
                // px.
                danScale = 0.62f;
                sizeDan();
                drawX = fieldX + roomMoveX + 605 * windowHeight / 480;
                drawY = shiftWindowY + 288 * windowHeight / 480;
            } else if (levels.nightNumber==3){
                srcStartX = 811;
                srcStartY = 0;
                srcEndX = 849;
                srcEndY = 116;

                danScale = 0.62f;
                sizeDan();
                drawX = fieldX + roomMoveX + 180 * windowHeight / 480;
                drawY = shiftWindowY + 370 * windowHeight / 480;
            } else if (levels.nightNumber==4){
                srcStartX = 723;
                srcStartY = 1;
                srcEndX = 757;
                srcEndY = 116;

                danScale = 0.62f;
                sizeDan();
                drawX = fieldX + roomMoveX + 180 * windowHeight / 480;
                drawY = shiftWindowY + 370 * windowHeight / 480;
            } else {
                srcStartX = 723;
                srcStartY = 1;
                srcEndX = 757;
                srcEndY = 116;

                danScale = 0.62f;
                sizeDan();
                drawX = fieldX + roomMoveX + 180 * windowHeight / 480;
                drawY = shiftWindowY + 370 * windowHeight / 480;
            }

            levels.drawCharacter(levels.charactersTexture, drawX, drawY, drawX + sizeX, drawY + sizeY, srcStartX, srcStartY, srcEndX, srcEndY);
        } else if (room == 6) {
            srcStartX = 560;
            srcStartY = 0;
            srcEndX = 645;
            srcEndY = 214;

            // Every night but the first moves the figure to 897. A y offset of 0 puts it flush
            // with `shiftWindowY`.
            if (levels.nightNumber!=1) {
                danScale = 1;
                sizeDan();
                drawX = fieldX + roomMoveX + 897 * windowHeight / 480;
                drawY = shiftWindowY + 0 * windowHeight / 480;
            } else {
                danScale = 1;
                sizeDan();
                drawX = fieldX + roomMoveX + 483 * windowHeight / 480;
                drawY = shiftWindowY + 0 * windowHeight / 480;
            }
            levels.drawCharacter(levels.charactersTexture, drawX, drawY, drawX + sizeX, drawY + sizeY, srcStartX, srcStartY, srcEndX, srcEndY);
        } else if (room == 7) {
            srcStartX = 560;
            srcStartY = 0;
            srcEndX = 645;
            srcEndY = 214;
            // Night 2 switches to a different region drawn 1.15 times larger, high in the room.
            if (levels.nightNumber!=2) {
                danScale = 1;
                sizeDan();
                drawX = fieldX + roomMoveX + 311 * windowHeight / 480;
                drawY = shiftWindowY + 29 * windowHeight / 480;
            } else {
                srcStartX = 723;
                srcStartY = 1;
                srcEndX = 757;
                srcEndY = 116;

                danScale = 1.15f;
                sizeDan();
                drawX = fieldX + roomMoveX + 696 * windowHeight / 480;
                drawY = shiftWindowY + 348 * windowHeight / 480;
            }

            levels.drawCharacter(levels.charactersTexture, drawX, drawY, drawX + sizeX, drawY + sizeY, srcStartX, srcStartY, srcEndX, srcEndY);
        } else if (room != 25) {
            srcStartX = 560;
            srcStartY = 0;
            srcEndX = 645;
            srcEndY = 214;

            if (levels.nightNumber!=2) {
                danScale = 1;
                sizeDan();
                drawX = fieldX + roomMoveX + windowWidth - 311 * windowHeight / 480;
                drawY = shiftWindowY + 29 * windowHeight / 480;
            } else {
                srcStartX = 723;
                srcStartY = 1;
                srcEndX = 757;
                srcEndY = 116;

                danScale = 1.15f;
                sizeDan();
                drawX = fieldX + roomMoveX + windowWidth - 675 * windowHeight / 480;
                drawY = shiftWindowY + 348 * windowHeight / 480;
            }

            levels.drawCharacter(levels.charactersTexture, drawX, drawY, drawX + sizeX, drawY + sizeY, srcStartX, srcStartY, srcEndX, srcEndY);

        }

        // Each standing frame resets the death-sequence state, so a later death starts upright,
        // fully opaque and with its fragments at the origin.
        angle = 0;
        alpha = 1f;
        xMove = 0;
        // White is restored only in the cases that changed the tint above. When the room is lit
        // and there is no mistake, the colour was never altered.
        if((!levels.roomLit)&&(!levels.mistaken)){
            spriteBatch.setColor(1,1,1,1);
        } else if(levels.mistaken){
            spriteBatch.setColor(1,1,1,1);

        }

        danAlpha = 1f;
        // This records the last placement for the cross-fade. When room is 3 or 25, `drawX` still
        // holds its value from an earlier frame.
        pastDrawX = drawX - roomMoveX;
        pastDrawY = drawY;
    }

    }

    /**
     * Sizes use the 480-high reference, times danScale.
     */
    private void sizeDan(){
        // Example: region 958–1024 is 66 wide, so `danScale` 0.75 at `windowHeight` 960 gives 0.75
        // × 66 × 2 = 99 px.
        sizeX = danScale * (srcEndX - srcStartX) * windowHeight / 480;
        sizeY = danScale  * (srcEndY - srcStartY) * windowHeight / 480;
    }

    /**
     * Centers on the window by subtracting `(endX - startX) * windowHeight / 1066`, then nudges
     * left by 31 units scaled by `windowHeight / CAMERA_HEIGHT`. Example: a 45-wide region at
     * `windowHeight` 1066 moves 45 px left.
     */
    private void computeDanPosition(int endX, int startX){
        drawX = shiftWindowX + windowWidth / 2 - (endX - startX) * windowHeight / 1066 + shiftX + roomMoveX - 31 * windowHeight / CAMERA_HEIGHT;
        drawY = shiftWindowY + 25 * windowHeight / CAMERA_HEIGHT;
    }

    /**
     * Same as `computeDanPosition` but nudged left by 22 instead of 31. It is used only in the
     * turning phase.
     */
    private void computeDanPosition2(int endX, int startX){
        drawX = shiftWindowX + windowWidth / 2 - (endX - startX) * windowHeight / 1066 + shiftX + roomMoveX - 22 * windowHeight / CAMERA_HEIGHT;
        drawY = shiftWindowY + 25 * windowHeight / CAMERA_HEIGHT;
    }

    /**
     * Places the flame frames 71 units left and 105 units up in the same reference, so the flame
     * sits beside the flying sprite.
     */
    private void computeFlowPosition(int endX, int startX){
        drawX = shiftWindowX + windowWidth / 2 - (endX - startX) * windowHeight / 1066 + shiftX + roomMoveX - 71 * windowHeight / CAMERA_HEIGHT;
        drawY = shiftWindowY + 105 * windowHeight / CAMERA_HEIGHT;
    }

    /**
     * Runs one frame of the death sequence. It must be called each frame with the elapsed time,
     * because every phase, fade and sound trigger depends on `danTime` accumulating here.
     */
    private void drawDanDien(float timedelta){
        // danTime only grows here and is reset only in the constructor.
        danTime += timedelta;

        spinSpeed = 1.25f;

        timeBefore = 0.95f;

        timeStep = 0.05f;

        // Horizontal nudge shared by all death-phase compute helpers: 5 units at `windowHeight /
        // CAMERA_HEIGHT`.
        shiftX = 5 * windowHeight / CAMERA_HEIGHT;

        // Death timeline with timeBefore 0.95 and timeStep 0.05: until 2.2 s the character turns
        // and cross-fades, until 5.2 s (0.95 + 85 * 0.05) it flies, after that the explosion runs
        // until alpha reaches 0.
        if (danTime < timeBefore + 25 * timeStep){

            sourceLeft = 277;
            sourceTop = 0;
            sourceRight = 322;
            sourceBottom = 133;
            // The position must be computed before `drawRotatedDan`, which reads `drawX` and
            // `drawY` through its arguments.
            computeDanPosition2(sourceRight,sourceLeft);

            scaleX = 1;
            // These are reset on every turning frame, so the flight wobble in `updateScale` always
            // starts from width 1 and speed 1.5.
            scaleSpeed = 1.5f;
            // Pinning timeFlow to timeBefore makes the flying loop start at its first frame when
            // the next phase begins.
            timeFlow = timeBefore;

            // Turning starts after timeBefore. At spinSpeed 1.25 the angle reaches the π cap 0.8 s
            // later.
            if (danTime > timeBefore) {
                changeAngle(timedelta);
             }

            // danAlpha goes from 1 to 0 in 1 s. The turned sprite fades in with alpha 1 - danAlpha while
            // the standing copy fades out with danAlpha.
            danAlpha = danAlpha - timedelta;
            if (danAlpha<0) danAlpha = 0;

            if (danAlpha<0) {

            } else {
                spriteBatch.setColor(1,1,1,1f-danAlpha);
            }
            drawRotatedDan(drawX,drawY,sourceLeft,sourceTop,sourceRight,sourceBottom,angle);

            scale = 1;
            // `sizeDan` reuses `danScale` and the region from the last standing frame, so the
            // fading copy matches the sprite that was on screen.
            sizeDan();
            if (danAlpha<0) {

            } else {
                spriteBatch.setColor(1,1,1,danAlpha);
            }
            // Adding the current `roomMoveX` back to `pastDrawX` keeps the fading copy in place
            // relative to the scrolled background.
            levels.drawCharacter(levels.charactersTexture,pastDrawX+roomMoveX, pastDrawY, pastDrawX+roomMoveX + sizeX, pastDrawY + sizeY,srcStartX,srcStartY,srcEndX,srcEndY);

            if (danAlpha<0) {

            } else {
                spriteBatch.setColor(1,1,1,1);
            }

        } else if (danTime < timeBefore + 85 * timeStep){

            scale = 1;
            // The flame frames are drawn before the flying sprite, so the sprite is layered on top
            // of them.
            animateFlow(timedelta);

            // The flowsndPlayed flag lets the sound start only once per death.
            if ((!levels.flowsndPlayed)&&(Settingsn.soundOn)) levels.flowsnd.play();
            levels.flowsndPlayed = true;

            sourceLeft = 277;
            sourceTop = 0;
            sourceRight = 322;
            sourceBottom = 133;
            // This overwrites the `drawX`/`drawY` that `animateFlow` left behind, placing the
            // sprite itself.
            computeDanPosition(sourceRight,sourceLeft);

            // The sound starts once `danTime` passes 0.95 + 45 × 0.05 = 3.2 s. The flag is set
            // only when sound is on, so turning sound on mid-flight can still start it.
            if ((danTime > timeBefore + 45 * timeStep)&&(Settingsn.soundOn)) {
                if (!bulbulfonPlayed) levels.bulbulfon.play();
                bulbulfonPlayed = true;
            }

            // After 0.95 + 55 × 0.05 = 3.7 s the width begins to wobble through `updateScale`.
            if (danTime > timeBefore + 55 * timeStep){

                updateScale(timedelta);
            }

            // This keeps `animEnded` false throughout flight, so the explosion branch cannot skip
            // straight to the reset.
            animEnded = false;
            drawRotatedDan2(drawX,drawY,sourceLeft,sourceTop,sourceRight,sourceBottom,angle);

            // timeOwn and timeBump freeze at the last flying frame. The explosion frames are
            // timed from that moment.
            timeOwn = danTime;

            timeBump = timeOwn;

        } else {

            // animEnded is set inside animateBumpDan when alpha reaches 0 and is acted on in the
            // next frame.
            if (!animEnded){

                // The explosion starts with `scale` at 1, left by the flying phase. `timeBump`
                // starts from the frozen `timeOwn`.
                animateBumpDan(timedelta);

                if ((!levels.bumsndnPlayed)&&(Settingsn.soundOn)) levels.bumsndn.play();
                levels.bumsndnPlayed = true;

            } else {
                // Clearing the sound flags lets a later death play them again, and `buttonsActive`
                // hands control back. Room 25 then matches no standing placement in `drawDan`.
                levels.bumsndnPlayed = false;

                levels.flowsndPlayed = false;
                levels.buttonsActive = true;

                leaving = false;
                room = 25;
            }
        }
    }

    /**
     * Five frames of 0.05 s, each 19 px wide, looping every 0.25 s. The wrap runs first, so
     * timeFlow always falls into one of the five ranges.
     */
    private void animateFlow(float timedelta){
        // Example: at `timeFlow` 1.07 with `timeBefore` 0.95, the test 1.07 < 0.95 + 0.15 selects
        // the third frame, 38–57.
        timeFlow += timedelta;
        if (timeFlow >= timeBefore + flowStep * 5){
            timeFlow = timeBefore;
        }

        // All five frames share rows 221–308 and are 19 px wide, so `computeFlowPosition` shifts
        // each one by the same amount.
        sourceTop = 221;
        sourceBottom = 308;

        if (timeFlow < timeBefore + flowStep){
            sourceLeft = 0;
            sourceRight = 19;
            computeFlowPosition(sourceRight,sourceLeft);
            levels.drawCharacterRegion(drawX, drawY,sourceLeft,sourceTop,sourceRight,sourceBottom);
        } else if (timeFlow < timeBefore + flowStep * 2){
            sourceLeft = 19;
            sourceRight = 38;
            computeFlowPosition(sourceRight,sourceLeft);
            levels.drawCharacterRegion(drawX, drawY,sourceLeft,sourceTop,sourceRight,sourceBottom);
        } else if (timeFlow < timeBefore + flowStep * 3){
            sourceLeft = 38;
            sourceRight = 57;
            computeFlowPosition(sourceRight,sourceLeft);
            levels.drawCharacterRegion(drawX, drawY,sourceLeft,sourceTop,sourceRight,sourceBottom);
        } else if (timeFlow < timeBefore + flowStep * 4){
            sourceLeft = 57;
            sourceRight = 76;
            computeFlowPosition(sourceRight,sourceLeft);
            levels.drawCharacterRegion(drawX, drawY,sourceLeft,sourceTop,sourceRight,sourceBottom);
        } else if (timeFlow < timeBefore + flowStep * 5){
            sourceLeft = 76;
            sourceRight = 95;
            computeFlowPosition(sourceRight,sourceLeft);
            levels.drawCharacterRegion(drawX, drawY,sourceLeft,sourceTop,sourceRight,sourceBottom);
        }
    }

    /**
     * Four frames of 0.065 s (0.26 s in all). The last frame is then held while alpha fades from 1 to
     * 0 over 2 s.
     */
    private void animateBumpDan(float timedelta) {
        timeBump += timedelta;
        // `scale` grows at 8.5 per second up to 15. Starting from 1, it is about 3.2 by the end of
        // the four 0.065 s frames.
        scale = scale + timedelta * 8.5f;
        if (scale > 15) scale = 15f;
        if (timeBump < bumpStep + timeOwn){
            sourceLeft = 856;
            sourceRight = 1024;
            sourceTop = 632;
            sourceBottom = 791;
            spriteBatch.setColor(1,1,1,1);
            computeBumpPosition(CAMERA_WIDTH/2,sourceRight,sourceLeft,sourceBottom,sourceTop);
            drawBump(drawX, drawY,sourceLeft,sourceTop,sourceRight,sourceBottom);
        } else if (timeBump < bumpStep * 2 + timeOwn){
            sourceLeft = 741;
            sourceRight = 975;
            sourceTop = 791;
            sourceBottom = 1024;
            spriteBatch.setColor(1,1,1,1);
            computeBumpPosition(CAMERA_WIDTH/2,sourceRight,sourceLeft,sourceBottom,sourceTop);
            drawBump(drawX, drawY,sourceLeft,sourceTop,sourceRight,sourceBottom);
        } else if (timeBump < bumpStep * 3 + timeOwn){
            sourceLeft = 426;
            sourceRight = 741;
            sourceTop = 708;
            sourceBottom = 1024;
            spriteBatch.setColor(1,1,1,1);
            computeBumpPosition(CAMERA_WIDTH/2,sourceRight,sourceLeft,sourceBottom,sourceTop);
            drawBump(drawX, drawY,sourceLeft,sourceTop,sourceRight,sourceBottom);
        } else if (timeBump < bumpStep * 4 + timeOwn){
            sourceLeft = 0;
            sourceRight = 413;
            sourceTop = 603;
            sourceBottom = 1024;
            spriteBatch.setColor(1,1,1,1);
            computeBumpPosition(CAMERA_WIDTH/2,sourceRight,sourceLeft,sourceBottom,sourceTop);
            drawBump(drawX, drawY,sourceLeft,sourceTop,sourceRight,sourceBottom);

        }else {
            sourceLeft = 0;
            sourceRight = 413;
            sourceTop = 603;
            sourceBottom = 1024;
            // Once scale sits exactly at the cap of 15 it is no longer shrunk and stays at 15.
            // Below the cap it grows by a net 6.5 per second.
            if (scale != 15)
                scale = scale - 2 * timedelta;
            // At half of `timedelta` per frame, alpha falls from 1 to 0 over 2 s of the held
            // frame.
            alpha = alpha - (timedelta / 2);
            if (alpha<0) alpha = 0;
            spriteBatch.setColor(1,1,1,alpha);
            computeBumpPosition(CAMERA_WIDTH/2,sourceRight,sourceLeft,sourceBottom,sourceTop);
            drawBump(drawX, drawY,sourceLeft,sourceTop,sourceRight,sourceBottom);

        }

        // After the explosion the batch is tinted grey in an unlit room and white otherwise, and
        // this tint applies to the fragments drawn below.
        if(!levels.roomLit){
            spriteBatch.setColor(0.5f,0.5f,0.5f,1f);
        } else {
            spriteBatch.setColor(1,1,1,1f);
        }

        // `timeOwn` is frozen at the last flying `danTime`, so spinning starts one frame into the
        // explosion. With `spinSpeed` 1.25 the angle grows by 3.75π rad per second, without a cap,
        // from wherever turning left it.
        if (danTime > timeOwn) changeAngleNoLimit(3f * timedelta);

        // Example: with `CAMERA_WIDTH` 800, fragments move 1000 units per second away from their
        // start.
        xMove += timedelta * 1.25f * CAMERA_WIDTH;

        if (alpha<=0) animEnded = true;

        // Six fragments are cut from the sprite sheet. Each is placed by `computeDanPosition` and
        // then pushed along its own direction by a multiple of `xMove`. This one moves by −`xMove`
        // in x and −`xMove`/2 in y.
        sourceLeft = 249;
        sourceTop = 138;
        sourceRight = 266;
        sourceBottom = 191;
        computeDanPosition(sourceRight,sourceLeft);
        // These shifts are applied to every fragment: left by its own width and up by its own
        // height, both at `windowHeight` / 1066.
        float pieceShiftX = -(sourceRight - sourceLeft) * windowHeight / 1066f;
        float pieceShiftY = (sourceBottom - sourceTop) * windowHeight / 1066f;
        drawRotated(drawX - xMove + pieceShiftX, drawY - xMove * 1 / 2 + pieceShiftY,(sourceRight - sourceLeft)/2,(sourceBottom - sourceTop)/2, sourceLeft, sourceTop,sourceRight, sourceBottom,angle);

        sourceLeft = 264;
        sourceTop = 138;
        sourceRight = 287;
        sourceBottom = 177;
        computeDanPosition(sourceRight,sourceLeft);
        pieceShiftX = -(sourceRight - sourceLeft) * windowHeight / 1066f;
        pieceShiftY = (sourceBottom - sourceTop) * windowHeight / 1066f;
        // The angle sign alternates between fragments, so neighbouring pieces spin in opposite
        // directions.
        drawRotated(drawX - xMove + pieceShiftX, drawY + xMove * 1 / 2 + pieceShiftY,(sourceRight - sourceLeft)/2,(sourceBottom - sourceTop)/2, sourceLeft, sourceTop,sourceRight, sourceBottom,-angle);

        sourceLeft = 291;
        sourceTop = 134;
        sourceRight = 312;
        sourceBottom = 193;
        computeDanPosition(sourceRight,sourceLeft);
        pieceShiftX = -(sourceRight - sourceLeft) * windowHeight / 1066f;
        pieceShiftY = (sourceBottom - sourceTop) * windowHeight / 1066f;
        drawRotated(drawX + xMove + pieceShiftX, drawY + xMove * 1 / 2 + pieceShiftY,(sourceRight - sourceLeft)/2,(sourceBottom - sourceTop)/2, sourceLeft, sourceTop,sourceRight, sourceBottom,angle);

        sourceLeft = 249;
        sourceTop = 196;
        sourceRight = 320;
        sourceBottom = 222;
        computeDanPosition(sourceRight,sourceLeft);
        pieceShiftX = -(sourceRight - sourceLeft) * windowHeight / 1066f;
        pieceShiftY = (sourceBottom - sourceTop) * windowHeight / 1066f;
        drawRotated(drawX + xMove + pieceShiftX, drawY - xMove * 1 / 2 + pieceShiftY,(sourceRight - sourceLeft)/2,(sourceBottom - sourceTop)/2, sourceLeft, sourceTop,sourceRight, sourceBottom,-angle);

        sourceLeft = 249;
        sourceTop = 224;
        sourceRight = 275;
        sourceBottom = 264;
        computeDanPosition(sourceRight,sourceLeft);
        pieceShiftX = -(sourceRight - sourceLeft) * windowHeight / 1066f;
        pieceShiftY = (sourceBottom - sourceTop) * windowHeight / 1066f;
        // This fragment moves only in y, by 5/3 of `xMove`, which makes it the fastest-moving
        // piece.
        drawRotated(drawX + pieceShiftX, drawY + xMove * 5 / 3 + pieceShiftY,(sourceRight - sourceLeft)/2,(sourceBottom - sourceTop)/2, sourceLeft, sourceTop,sourceRight, sourceBottom,angle);

        sourceLeft = 277;
        sourceTop = 225;
        sourceRight = 296;
        sourceBottom = 263;
        computeDanPosition(sourceRight,sourceLeft);
        pieceShiftX = -(sourceRight - sourceLeft) * windowHeight / 1066f;
        pieceShiftY = (sourceBottom - sourceTop) * windowHeight / 1066f;
        // The last fragment moves 3/4 of `xMove` in x and 5/4 in y, so it drifts at a steeper
        // slant than the others.
        drawRotated(drawX + xMove * 3 / 4 + pieceShiftX, drawY + xMove * 5 / 4 + pieceShiftY,(sourceRight - sourceLeft)/2,(sourceBottom - sourceTop)/2, sourceLeft, sourceTop,sourceRight, sourceBottom,-angle);

    }

    /**
     * 1066 is twice the 533 that drawBump scales by, so subtracting this half size centers the
     * scaled region on middleX.
     */
    private void computeBumpPosition(float middleX, int endX, int startX, int endY, int startY){
        // Example: at `scale` 1 with a 168-wide region and `windowHeight` 1066, x becomes
        // `middleX` − 168 + `shiftX` + `roomMoveX` − 153 units. Y is centered on `CAMERA_HEIGHT` /
        // 2 without `shiftWindowY`.
        drawX = middleX - scale * (endX - startX) * windowHeight / 1066 + shiftX + roomMoveX - 153 * windowHeight / CAMERA_HEIGHT;
        drawY = CAMERA_HEIGHT / 2 - scale * (endY - startY) * windowHeight / 1066;
    }

    /**
     * Draws a region at `windowHeight` / `CAMERA_HEIGHT` size, rotated by `angle` about an origin
     * given relative to its corner. The scale is fixed at 1.
     */
    private void drawRotated(float xBegin, float yBegin,int originX,int originY, int srcStartX, int srcStartY, int srcEndX, int srcEndY, float angle){
        // 57.29 turns radians into the degrees SpriteBatch.draw expects. The origin arrives as
        // ints, so callers passing (sourceRight - sourceLeft)/2 lose the half: a width of 17 gives 8.
        spriteBatch.draw(levels.charactersTexture,xBegin, yBegin, originX * windowHeight / CAMERA_HEIGHT, originY * windowHeight / CAMERA_HEIGHT,(srcEndX - srcStartX) * windowHeight / CAMERA_HEIGHT, (srcEndY - srcStartY) * windowHeight / CAMERA_HEIGHT, 1 , 1, angle * 57.29f , srcStartX, srcStartY,srcEndX-srcStartX, srcEndY-srcStartY, false, false);
    }

    /**
     * The drawn size is 1.25 times the region scaled by `windowHeight` / `CAMERA_HEIGHT`. As
     * `angle` reaches π, the sprite swings upside down about that corner.
     */
    private void drawRotatedDan(float xBegin, float yBegin, int srcStartX, int srcStartY, int srcEndX, int srcEndY, float angle){
        // The origin is the top-left corner, so rotation and the scaleX/scaleY scale pivot there.
        spriteBatch.draw(levels.charactersTexture,xBegin, yBegin, 0, rotatedScale * (srcEndY - srcStartY) * windowHeight / CAMERA_HEIGHT, rotatedScale * (srcEndX - srcStartX) * windowHeight / CAMERA_HEIGHT, rotatedScale * (srcEndY - srcStartY) * windowHeight / CAMERA_HEIGHT, scaleX , scaleY, angle * 57.29f , srcStartX, srcStartY,srcEndX-srcStartX, srcEndY-srcStartY, false, false);
    }

    /**
     * X is moved left by one full region width, and the rotation origin sits a quarter of the
     * drawn width across.
     */
    private void drawRotatedDan2(float xBegin, float yBegin, int srcStartX, int srcStartY, int srcEndX, int srcEndY, float angle){
        // The origin is the top center, so the scaleX wobble stretches both sides evenly.
        spriteBatch.draw(levels.charactersTexture,xBegin - (sourceRight-sourceLeft)* windowHeight/ CAMERA_HEIGHT, yBegin, rotatedScale * (srcEndX - srcStartX) * windowHeight / 1066, rotatedScale * (srcEndY - srcStartY) * windowHeight / CAMERA_HEIGHT, rotatedScale * (srcEndX - srcStartX) * windowHeight / CAMERA_HEIGHT, rotatedScale * (srcEndY - srcStartY) * windowHeight / CAMERA_HEIGHT, scaleX , scaleY, angle * 57.29f , srcStartX, srcStartY,srcEndX-srcStartX, srcEndY-srcStartY, false, false);
    }

    private void changeAngle(float timedelta){
        // Example: at `spinSpeed` 1.25 and a 0.016 s frame, the angle grows by about 0.063 rad.
        // The cap at π leaves the sprite upside down.
        angle = angle + spinSpeed * timedelta * 3.1415927f;
        if (angle > 3.1415927f) angle = 3.1415927f;
    }

    private void updateScale(float timedelta){
        // Each reversal also adds 2.05 to the speed's size: 1.5 becomes −3.55, then 5.6, then
        // −7.65. The wobble speeds up until the clamp at ±25.
        if (scaleX + scaleSpeed * timedelta > 1.5f) scaleSpeed = -(scaleSpeed + 2.05f);
        if (scaleX + scaleSpeed * timedelta < 0.75f) scaleSpeed = -(scaleSpeed - 2.05f);
        if (scaleSpeed > 25) scaleSpeed = 25f;
        if (scaleSpeed < -25) scaleSpeed = -25f;
        scaleX = scaleX + scaleSpeed * timedelta;
        // The reversal checks use 1.5 and 0.75, but the clamps allow 0.5 to 1.5. This keeps
        // `scaleX` in range even when a large step overshoots.
        if (scaleX > 1.5f) scaleX = 1.5f;
        if (scaleX < 0.5f) scaleX = 0.5f;
    }

    private void changeAngleNoLimit(float timedelta){
        // This has no cap, so the angle grows for as long as the explosion keeps calling it.
        angle = angle + spinSpeed * timedelta * 3.1415927f;
    }

    /**
     * animateDeath timeline with steps of 0.015 s: opening frames until 0.09 s, a held frame until
     * 1.65 s that pulses after 0.795 s, reverse frames until 1.725 s, forward frames again until
     * 1.815 s, then growth until game over. levels.deathTime drives it.
     */
    public void animateDeath(float timedelta){
        // The cry plays once per death because `cryPlayed` is set right after. Nothing here
        // advances `levels.deathTime`, so it must be advanced before each call.
        if ((!levels.cryPlayed)&&(Settingsn.soundOn)) levels.crySound.play();
        levels.cryPlayed = true;
        // drawDanDien also writes timeStep. Both methods set it before reading it.
        timeStep = 0.015f;
        if (levels.deathTime < timeStep){
            drawCask(levels.deathTexture,0,0,183,251);
        } else if (levels.deathTime < 2 * timeStep){
            drawCask(levels.deathTexture,183,0,382,274);
        } else if (levels.deathTime < 3 * timeStep){
            drawCask(levels.deathTexture,382,0,599,302);
        } else if (levels.deathTime < 4 * timeStep){
            drawCask(levels.deathTexture,599,0,840,334);
        } else if (levels.deathTime < 5 * timeStep){
            drawCask(levels.deathTexture,0,274,273,645);
        } else if (levels.deathTime < 6 * timeStep){
            drawCask(levels.deathTexture,273,302,592,720);
        } else if (levels.deathTime < 110 * timeStep){
            // The pulse starts at 53 × 0.015 = 0.795 s and acts on the held frame only.
            if (levels.deathTime > 53 * timeStep){
                updateDienScale(timedelta);
            }
            drawCask(levels.deathTexture,599,334,989,821);
        } else if (levels.deathTime < 111 * timeStep){
            drawCask(levels.deathTexture,273,302,592,720);
        } else if (levels.deathTime < 112 * timeStep){
            drawCask(levels.deathTexture,0,274,273,645);
        } else if (levels.deathTime < 113 * timeStep){
            drawCask(levels.deathTexture,599,0,840,334);
        } else if (levels.deathTime < 114 * timeStep){
            drawCask(levels.deathTexture,382,0,599,302);
        } else if (levels.deathTime < 115 * timeStep){
            drawCask(levels.deathTexture,183,0,382,274);
        } else {
            // If the pulse raised `scaleLimit`, both values are put back so the final growth
            // starts from size 1.
            if(scaleLimit>0.052f) {
                dienScale = 1;
                scaleLimit = 0.052f;
            }
            if (levels.deathTime < 116 * timeStep){
                drawCask(levels.deathTexture,0,0,183,251);
            } else if (levels.deathTime < 117 * timeStep){
                drawCask(levels.deathTexture,183,0,382,274);
            } else if (levels.deathTime < 118 * timeStep){
                drawCask(levels.deathTexture,382,0,599,302);
            } else if (levels.deathTime < 119 * timeStep){
                drawCask(levels.deathTexture,599,0,840,334);
            } else if (levels.deathTime < 120 * timeStep){
                drawCask(levels.deathTexture,0,274,273,645);
            } else if (levels.deathTime < 121 * timeStep){
                drawCask(levels.deathTexture,273,302,592,720);
            } else {
                if (!levels.gameOver) {
                    // At 25.2 per second, growth from 1 hits the cap of 5 after about 4 / 25.2 ≈
                    // 0.16 s. The clamp assigns exactly 5, so the equality test below succeeds.
                    dienScale += 25.2f * timedelta;
                    if (dienScale > 5) dienScale = 5;

                    drawCask(levels.deathTexture, 599, 334, 989, 821);

                    // After gameOver is set this branch is skipped, so the sound plays once.
                    if (dienScale == 5){
                        levels.gameOver = true;
                        if (Settingsn.soundOn) levels.bumsndn.play();
                    }
                }
            }
        }

    }

    /**
     * dienScale bounces inside a band 0.05 wide just under scaleLimit + 1. Each hit on the top edge
     * raises the band by 0.025, so the pulse drifts larger. The clamps below still keep dienScale
     * within 0.5..1.5.
     */
    private void updateDienScale(float timedelta){
        // Example: starting at 1 with `dienSpeed` 0.65 and `scaleLimit` 0.052, the top edge 1.052
        // is hit after about 0.08 s. The limit then becomes 0.077, and the lower edge becomes
        // 1.027.
        if (dienScale + dienSpeed * timedelta > scaleLimit + 1) {
            dienSpeed = -dienSpeed;
            scaleLimit += 0.025f;
        } else if (dienScale + dienSpeed * timedelta < scaleLimit + 1 - 0.05f) {
            dienSpeed = -dienSpeed;
        }
        // The cap of 0.95 stops the band from climbing beyond a top edge of 1.95.
        if (scaleLimit > 0.95f) scaleLimit = 0.95f;
        dienScale = dienScale + dienSpeed * timedelta;
        if (dienScale > 1.5f) dienScale = 1.5f;
        if (dienScale < 0.5f) dienScale = 0.5f;
    }

    /**
     * Positions are in camera units and ignore `shiftWindowX`, `shiftWindowY` and `roomMoveX`, so
     * the frame stays centered whatever the room scroll.
     */
    private void drawCask(Texture texture,int srcStartX, int srcStartY, int srcEndX, int srcEndY){
        // Centered on the camera and scaled by CAMERA_HEIGHT / 533. Example: a 183×251 frame at
        // CAMERA_HEIGHT 533 and dienScale 1 draws 183×251, offset by half of that from the center.
        spriteBatch.draw(texture, CAMERA_WIDTH/2 - dienScale * (srcEndX - srcStartX) * CAMERA_HEIGHT / 1066, CAMERA_HEIGHT/2 - dienScale * (srcEndY - srcStartY) * CAMERA_HEIGHT / 1066, dienScale * (srcEndX - srcStartX) * CAMERA_HEIGHT / CAMERA_HEIGHT, dienScale * (srcEndY - srcStartY) * CAMERA_HEIGHT / CAMERA_HEIGHT, srcStartX, srcStartY, srcEndX-srcStartX, srcEndY-srcStartY, false,false);
    }


    /**
     * Same explosion frames as animateBumpDan, but timed by time against timeOwn.
     */
    private void animateBump(float timedelta) {
        // `time` only grows here and is compared against `timeOwn`. Unlike `timeBump`, it is not
        // restarted from `timeOwn`.
        time += timedelta;

        scale = scale + timedelta * 8.5f;
        if (scale > 15) scale = 15f;
        if (time < bumpStep + timeOwn){
            sourceLeft = 856;
            sourceRight = 1024;
            sourceTop = 632;
            sourceBottom = 791;
            spriteBatch.setColor(1,1,1,1);
            computeBumpPosition(CAMERA_WIDTH/2,sourceRight,sourceLeft,sourceBottom,sourceTop);
            drawBump(drawX, drawY,sourceLeft,sourceTop,sourceRight,sourceBottom);
        } else if (time < bumpStep * 2 + timeOwn){
            sourceLeft = 741;
            sourceRight = 975;
            sourceTop = 791;
            sourceBottom = 1024;
            spriteBatch.setColor(1,1,1,1);
            computeBumpPosition(CAMERA_WIDTH/2,sourceRight,sourceLeft,sourceBottom,sourceTop);
            drawBump(drawX, drawY,sourceLeft,sourceTop,sourceRight,sourceBottom);
        } else if (time < bumpStep * 3 + timeOwn){
            sourceLeft = 426;
            sourceRight = 741;
            sourceTop = 708;
            sourceBottom = 1024;
            spriteBatch.setColor(1,1,1,1);
            computeBumpPosition(CAMERA_WIDTH/2,sourceRight,sourceLeft,sourceBottom,sourceTop);
            drawBump(drawX, drawY,sourceLeft,sourceTop,sourceRight,sourceBottom);
        } else if (time < bumpStep * 4 + timeOwn){
            sourceLeft = 0;
            sourceRight = 413;
            sourceTop = 603;
            sourceBottom = 1024;
            spriteBatch.setColor(1,1,1,1);
            computeBumpPosition(CAMERA_WIDTH/2,sourceRight,sourceLeft,sourceBottom,sourceTop);
            drawBump(drawX, drawY,sourceLeft,sourceTop,sourceRight,sourceBottom);
        }else {
            sourceLeft = 0;
            sourceRight = 413;
            sourceTop = 603;
            sourceBottom = 1024;
            // As in `animateBumpDan`, `scale` shrinks only below the cap, so an exact 15 stays
            // fixed while the frame fades.
            if (scale != 15)
                scale = scale - 2 * timedelta;
            alpha = alpha - (timedelta / 2);
            if (alpha<0) alpha = 0;
            spriteBatch.setColor(1,1,1,alpha);
            computeBumpPosition(CAMERA_WIDTH/2,sourceRight,sourceLeft,sourceBottom,sourceTop);
            drawBump(drawX, drawY,sourceLeft,sourceTop,sourceRight,sourceBottom);
        }

    }

    /**
     * The region is scaled by scale against a 533-high reference.
     */
    public void drawBump(float xBegin, float yBegin, int srcStartX, int srcStartY, int srcEndX, int srcEndY){
        // Example: at `scale` 3 with a 168-wide region and `windowHeight` / `CAMERA_HEIGHT` of 2,
        // the frame is drawn 1008 px wide.
        spriteBatch.draw(levels.charactersTexture,xBegin, yBegin, scale * (srcEndX-srcStartX)* windowHeight / CAMERA_HEIGHT, scale * (srcEndY-srcStartY)* windowHeight / CAMERA_HEIGHT, srcStartX, srcStartY, srcEndX-srcStartX, srcEndY-srcStartY, false,false);
    }


}
