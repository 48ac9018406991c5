/*
 * Draws one sprite each frame from the level's characters texture. Its position depends on the
 * room and night number, in coordinates scaled from a 480-high window and offset by the level's
 * scroll. Once saved is set and the level's dish is still, drawDan hands every frame to a sequence
 * timed by danTime: a crossfade and tip-over, a looping flow animation with a horizontal wobble
 * and sounds, then a growing, fading explosion with six spinning fragments. After that room
 * becomes 25 and the level's buttons are reactivated. Values left by the last static frame
 * (pastDrawX, angle, alpha, xMove, danAlpha, the source rectangle) seed that sequence. Separately,
 * animateDeath steps through frames of the level's death texture by the level's deathTime, pulses
 * the held frame, then grows it to five times its size and sets gameOver.
 */
package com.ixmenix.nightsn52.android;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Vondkan {

	SpriteBatch spriteBatch;
	
	/**
	 * Camera and window sizes and the window shift are fixed at construction; every position and
	 * size below is scaled by windowHeight over 480, CAMERA_HEIGHT or 1066.
	 */
	float CAMERA_WIDTH;
	float CAMERA_HEIGHT;
	float windowWidth, windowHeight;
	float shiftWindowX, shiftWindowY;
	float danTime;
	
	/**
	 * Selects the static placement in drawDan: 2 to 7 have their own spots, 25 draws nothing, and
	 * any other value uses the mirrored layout from the right edge.
	 */
	int room=3;
	float sizeX, sizeY, scaleX=1, scaleY=1, scale, scaleSpeed=0.5f;
	float drawX, drawY;
	int srcStartX, srcStartY, srcEndX, srcEndY;
	int sourceLeft, sourceTop, sourceRight, sourceBottom;
	/**
	 * Each of the four opening explosion frames lasts bumpStep seconds, 0.26 s for all four before
	 * the fade frame.
	 */
	float bumpStep=0.065f, angle;
	float spinSpeed=1.5f;
	float danScale;
	float fieldX, roomMoveX;
	float alpha, pastDrawX, pastDrawY;	
	float time, timeStep, timeBefore, timeFlow;
	float xMove, danAlpha;
	float shiftX;
	float flowStep=0.05f, timeBump, timeOwn;
	
	/**
	 * Set once the second flow-phase sound has started; in this class only the constructor clears
	 * it, while the sequence end clears the level's own sound flags.
	 */
	public boolean bulbulfonPlayed;
	
	Levelsn levels;
	boolean leaving=false;
	boolean dead, saved;
	
	/**
	 * Cleared on every flow-phase frame and set when the explosion alpha reaches 0; it decides
	 * between drawing the explosion and finishing the sequence.
	 */
	boolean animEnded;
	
	float scaleLimit=0.052f;
	
	/**
	 * fieldX and roomMoveX read here are read again on every drawDan call, so only the sequence
	 * fields reset here matter for the first frame.
	 */
	public Vondkan(Levelsn levels, SpriteBatch spriteBatch, float CAMERA_WIDTH, float CAMERA_HEIGHT, float windowWidth, float windowHeight, float shiftWindowX, float shiftWindowY){
		this.levels=levels;
		this.spriteBatch=spriteBatch;
		this.CAMERA_WIDTH=CAMERA_WIDTH;this.CAMERA_HEIGHT=CAMERA_HEIGHT;
		this.windowWidth=windowWidth; this.windowHeight=windowHeight;
		this.shiftWindowX=shiftWindowX;this.shiftWindowY=shiftWindowY;		
		danTime=0;
		leaving=false;
		dead=false; saved=false;
		fieldX=levels.backgroundLeft;
		roomMoveX = levels.roomOffsetX;
		alpha=1;
		// dienSpeed 0.65 and dienScale 1 are the starting values for the pulse in updateDienScale.
		dienSpeed=0.65f; dienScale=1;scaleLimit = 0.052f;
		angle=0;
		bulbulfonPlayed=false; 
		time=0;
	}
	/**
	 * Per-frame entry: reads the current scroll, fades the mistake tint, then either advances the
	 * saved sequence or draws the static sprite for the current room and night.
	 */
	public void drawDan(float dt){		
		fieldX=levels.backgroundLeft;
		roomMoveX = levels.roomOffsetX;
		// The mistake tint fades its alpha mistakeAlpha at 0.5 per second and is clamped at 0.
		if(levels.mistaken){levels.mistakeAlpha-=dt/2;if(levels.mistakeAlpha<0){levels.mistakeAlpha=0;}}
		// While this branch runs, the static branch no longer updates pastDrawX, angle, alpha,
		// xMove or danAlpha, so the sequence keeps the values from the last static frame.
		if(saved&&!levels.dishMoving){
			drawDanDien(dt);
		}else{
		// Default 45 by 117 texel source; room 3, room 4 and room 6 after night 1 keep it, the
		// other cases replace it.
		srcStartX=325;srcStartY=0;srcEndX=370; srcEndY=117;
				// Unlit rooms tint the sprite dark red unless a mistake is shown, in which case
				// the mistake alpha is used; both tints are put back to opaque white after
				// drawing.
				if(!levels.roomLit&&(!levels.mistaken)){spriteBatch.setColor(0.20f,0.05f,0.05f,1);} 
				else
				if(levels.mistaken){spriteBatch.setColor(1,1,1,levels.mistakeAlpha);};
		
		if(room==3){
			danScale=1;
			// Room 3 divides by CAMERA_HEIGHT where sizeDan divides by 480, so its size matches
			// the other rooms only when CAMERA_HEIGHT is 480.
			sizeX=danScale*(srcEndX-srcStartX)*windowHeight/CAMERA_HEIGHT;
			sizeY=danScale*(srcEndY-srcStartY)*windowHeight/CAMERA_HEIGHT;
			// Spots are given for a 480-high window: x 421 on a 960-high window becomes 842 to the
			// right of the scrolled background edge fieldX plus roomMoveX.
			drawX=fieldX+roomMoveX+421*windowHeight/480;
			drawY = shiftWindowY + 132*windowHeight/480;
			levels.drawCharacter(levels.charactersTexture, drawX, drawY, drawX+sizeX, drawY+sizeY, srcStartX, srcStartY, srcEndX, srcEndY);
		}else
			if(room==2){
				srcStartX=653;srcStartY=0;srcEndX=715; srcEndY=175;
				danScale=1;
				// With this 62 by 175 texel source and a 960-high window, sizeDan gives 124 by
				// 350.
				sizeDan();
				drawX = fieldX+roomMoveX+756*windowHeight/480;
				drawY = shiftWindowY + 74*windowHeight/480;
				levels.drawCharacter(levels.charactersTexture, drawX, drawY, drawX+sizeX, drawY+sizeY, srcStartX, srcStartY, srcEndX, srcEndY);
			}
		else
			if(room==4){
				if(levels.nightNumber==1){
					danScale=0.85f;
					sizeDan();
					drawX=fieldX+roomMoveX+203*windowHeight/480;
					drawY = shiftWindowY + 302*windowHeight/480;
				}else{
					danScale=1f;
					sizeDan();
					drawX=fieldX+roomMoveX+472*windowHeight/480;
					drawY = shiftWindowY + 26*windowHeight/480;				
				}
				levels.drawCharacter(levels.charactersTexture, drawX, drawY, drawX+sizeX, drawY+sizeY, srcStartX, srcStartY, srcEndX, srcEndY);
			}else
				if(room==5){
					// Night 1 uses the 62-wide source; nights 2 to 5 switch to the 34 by 109
					// source, each with its own scale and spot.
					srcStartX=653;srcStartY=0;srcEndX=715; srcEndY=175;
					if(levels.nightNumber==1){
						danScale=0.65f;
						sizeDan();
						drawX=fieldX+roomMoveX+542*windowHeight/480;
						drawY = shiftWindowY + 80*windowHeight/480;
					}else

							if(levels.nightNumber==2){
							srcStartX=468;srcStartY=140;srcEndX=502; srcEndY=249;
							danScale=1;
							sizeDan();
							drawX=fieldX+roomMoveX+450*windowHeight/480;
							drawY=shiftWindowY + 50*windowHeight/480;
							}else
								if(levels.nightNumber==3){
									srcStartX=468;srcStartY=140;srcEndX=502; srcEndY=249;
									danScale=0.55f;
									sizeDan();
									drawX=fieldX+roomMoveX+635*windowHeight/480;
									drawY = shiftWindowY + 288*windowHeight/480;
									}else
								if(levels.nightNumber==4){
									srcStartX=468;srcStartY=140;srcEndX=502; srcEndY=249;
										// At 0.45 on a 960-high window this source becomes 30.6 by
										// 98.1.
										danScale=0.45f;
										sizeDan();
										drawX=fieldX+roomMoveX+189*windowHeight/480;
										drawY = shiftWindowY + 370*windowHeight/480;
									}else
										if(levels.nightNumber==5){
											srcStartX=468;srcStartY=140;srcEndX=502; srcEndY=249;
												danScale=0.45f;
												sizeDan();
												drawX=fieldX+roomMoveX+166*windowHeight/480;
												drawY = shiftWindowY + 180*windowHeight/480;
											}
												
					levels.drawCharacter(levels.charactersTexture, drawX, drawY, drawX+sizeX, drawY+sizeY, srcStartX, srcStartY, srcEndX, srcEndY);
			}
			else
				if(room==6){
					if(levels.nightNumber==1){
						srcStartX=653;srcStartY=0;srcEndX=715; srcEndY=175;
					danScale=1;		

				sizeDan();
				drawX=fieldX+roomMoveX+897*windowHeight/480;
				drawY = shiftWindowY + 271*windowHeight/480;

					}else{
						// Nights after the first keep the default 45 by 117 source from above,
						// enlarged 1.28 times.
						danScale=1.28f;
						sizeDan();
						drawX=fieldX+roomMoveX+563*windowHeight/480;
						drawY = shiftWindowY + 82*windowHeight/480;
					}
					levels.drawCharacter(levels.charactersTexture, drawX, drawY, drawX+sizeX, drawY+sizeY, srcStartX, srcStartY, srcEndX, srcEndY);
			}else
				if(room==7){
					srcStartX=653;srcStartY=0;srcEndX=715; srcEndY=175;
					if(levels.nightNumber==1){
						danScale=1;
						sizeDan();
						drawX=fieldX+roomMoveX+595*windowHeight/480;
						drawY = shiftWindowY + 168*windowHeight/480;
					}else{
							srcStartX=468;srcStartY=140;srcEndX=502; srcEndY=249;
							danScale=1.12f;
							sizeDan();
							drawX=fieldX+roomMoveX+31*windowHeight/480;
							drawY = shiftWindowY + 45*windowHeight/480;
						}
					levels.drawCharacter(levels.charactersTexture, drawX, drawY, drawX+sizeX, drawY+sizeY, srcStartX, srcStartY, srcEndX, srcEndY);			
				}else
			if(room!=25){
				srcStartX=653;srcStartY=0;srcEndX=715; srcEndY=175;
				if(levels.nightNumber==1){
					danScale=1;
					sizeDan();
					drawX = fieldX+roomMoveX+windowWidth-595*windowHeight/480;
					drawY = shiftWindowY + 168*windowHeight/480;
				}else{
					srcStartX=468;srcStartY=140;srcEndX=502; srcEndY=249;
					danScale=1.12f;
					sizeDan();
					drawX=fieldX+roomMoveX+windowWidth-31*windowHeight/480;
					drawY = shiftWindowY + 45*windowHeight/480;
				}
				levels.drawCharacter(levels.charactersTexture, drawX, drawY, drawX+sizeX, drawY+sizeY, srcStartX, srcStartY, srcEndX, srcEndY);
			}
		// Resetting these on every static frame means the sequence starts its tip-over from angle
		// 0, its explosion alpha from 1 and its fragments at the explosion point.
		angle=0;alpha=1;xMove=0;
		if(!levels.roomLit&&(!levels.mistaken)){spriteBatch.setColor(1,1,1,1);}
		else
		if(levels.mistaken){spriteBatch.setColor(1,1,1,1);}
		danAlpha=1;
	// This is stored without the room offset. drawDanDien adds the current roomMoveX back, so the
	// fading copy follows any later scrolling.
	pastDrawX=drawX-roomMoveX;
	pastDrawY=drawY;
	}

	}
	/**
	 * Sets sizeX and sizeY from danScale and the current srcStart and srcEnd fields, so callers
	 * set both first.
	 */
	private void sizeDan(){
		// Sizes follow the window height divided by 480, and danScale scales the character for each
		// position.
		sizeX=danScale*(srcEndX-srcStartX)*windowHeight/480;
		sizeY=danScale*(srcEndY-srcStartY)*windowHeight/480;
	}
	
	/**
	 * Centres the sequence sprite on the window rather than the room spot: fieldX is not used, so
	 * only roomMoveX moves it with scrolling. The parameters shadow the source fields of the same
	 * names.
	 */
	private void computeDanPosition(int srcEndX, int srcStartX){
		drawX = shiftWindowX + windowWidth/2 - (srcEndX-srcStartX)*windowHeight/1066 + shiftX + roomMoveX - 65*windowHeight/CAMERA_HEIGHT;
		drawY = shiftWindowY+62*windowHeight/CAMERA_HEIGHT;		
	}
	
	/**
	 * Same centring as computeDanPosition with a larger left shift of 109 units and y at 95, used
	 * for the 19-texel flow frames.
	 */
	private void computeFlowPosition(int srcEndX, int srcStartX){
		drawX = shiftWindowX + windowWidth/2 - (srcEndX-srcStartX)*windowHeight/1066 + shiftX + roomMoveX - 109*windowHeight/CAMERA_HEIGHT;
		drawY = shiftWindowY+95*windowHeight/CAMERA_HEIGHT;		
	}
	
	/**
	 * The death sequence runs on danTime. With timeBefore 0.95 and step 0.05, the first phase
	 * (crossfade and tip-over) ends at 0.95+25*0.05 = 2.2 s and the flow phase ends at
	 * 0.95+85*0.05 = 5.2 s. The explosion then runs until its fade alpha reaches 0.
	 */
	private void drawDanDien(float dt){
		// This class sets danTime to 0 only in the constructor, so the phase limits below are
		// measured from that start.
		danTime += dt;
		// These are set on every call because animateDeath writes its own 0.015 into the shared
		// timeStep.
		spinSpeed=1.25f;timeBefore=0.95f;timeStep=0.05f;
		shiftX=52*windowHeight/CAMERA_HEIGHT;
		if(danTime<(timeBefore+25*timeStep)){
		sourceLeft=325; sourceTop=0; sourceRight=370; sourceBottom=117;
		computeDanPosition(sourceRight, sourceLeft);
		// Holding timeFlow at timeBefore through this phase makes the flow loop begin on its first
		// frame. scaleX 1 and scaleSpeed 1.5 are the starting values of the wobble in updateScale.
		scaleX=1;scaleSpeed=1.5f; timeFlow=timeBefore;
		if(danTime>timeBefore){
			// changeAngle turns at 1.25π rad/s and stops at π, so the tip-over finishes 0.8 s
			// after it starts at 0.95 s.
			changeAngle(dt);
		}
		// danAlpha is reset to 1 on every drawDan call and drops by 1 per second. Over one second
		// this crossfades the rotating sprite (alpha 1-danAlpha) in over the static one (alpha
		// danAlpha).
		danAlpha-=dt;if(danAlpha<0){danAlpha=0;}
		if(danAlpha>=0){spriteBatch.setColor(1,1,1,1-danAlpha);}
		drawRotatedDan(drawX,drawY, sourceLeft, sourceTop, sourceRight, sourceBottom, angle);
		scale=1;
		sizeDan();
		if(danAlpha>=0){spriteBatch.setColor(1,1,1,danAlpha);}
		// The fading copy reuses the source rectangle and danScale left by the last static frame,
		// so it matches the sprite that was on screen.
		levels.drawCharacter(levels.charactersTexture, pastDrawX+roomMoveX, pastDrawY, pastDrawX+roomMoveX+sizeX, pastDrawY+sizeY, srcStartX, srcStartY, srcEndX, srcEndY);
		if(danAlpha>=0){spriteBatch.setColor(1,1,1,1);}
		}else
		if(danTime<(timeBefore+85*timeStep)){
			// scale is held at 1 through the flow phase so the explosion in animateBumpDan grows
			// from 1.
			scale=1;
		animateFlow(dt);
	   // The level flag is set even with sound off, so the flow sound starts at most once, and
	   // turning sound on mid-phase does not start it.
	   if(!levels.flowsndPlayed&&Settingsn.soundOn){levels.flowsnd.play();} levels.flowsndPlayed=true;
		sourceLeft=325; sourceTop=0; sourceRight=370; sourceBottom=117;
		computeDanPosition(sourceRight, sourceLeft);
			// After 3.2 s the second sound starts once; unlike the flow sound, its flag is set
			// only while sound is on.
			if((danTime>(timeBefore+45*timeStep))&&Settingsn.soundOn){
				if(!bulbulfonPlayed){ levels.bulbulfon.play();} bulbulfonPlayed = true;
			}
		// The wobble starts at 3.7 s, leaving it 1.5 s before the flow phase ends at 5.2 s.
		if(danTime>(timeBefore+55*timeStep)){
		  updateScale(dt);		
		}
	animEnded=false;
		// angle stays at π from the tip-over, so this draws the sprite upside down with the
		// wobbling scaleX.
		drawRotatedDan2(drawX,drawY, sourceLeft, sourceTop, sourceRight, sourceBottom, angle);
		// timeOwn and timeBump follow danTime on every flow frame, so the explosion frames
		// count from the last flow-phase time.
		timeOwn=danTime;
		timeBump=timeOwn;
		
		
		}else
			if(!animEnded){
			
				// Runs until animateBumpDan sets animEnded when its fade alpha reaches 0.
				animateBumpDan(dt);
				if(!levels.bumsndnPlayed&&Settingsn.soundOn){levels.bumsndn.play();} levels.bumsndnPlayed=true;
				}else{
					// While saved stays set, this branch runs again on every later frame and
					// repeats these assignments without drawing anything.
					levels.bumsndnPlayed=false;
					levels.flowsndPlayed=false;
					levels.buttonsActive=true;
					leaving=false;
					// drawDan skips the value 25, so nothing static is drawn after this. The
					// sound flags are cleared so a later run can play them again.
					room=25;
				}
	}
	/**
	 * Draws one frame of a five-frame loop for the flow phase, chosen by timeFlow.
	 */
	private void animateFlow(float dt) {
		timeFlow+=dt; 
		// Five frames, each 19 texels wide and shown for 0.05 s, loop every 0.25 s. timeFlow
		// restarts from timeBefore.
		if(timeFlow>=(timeBefore+flowStep*5)){timeFlow=timeBefore;}
	// All five frames share rows 221 to 308 and are 19 texels wide, so computeFlowPosition gives
	// the same spot for each.
	sourceTop=221;sourceBottom=sourceTop + 87;
		if(timeFlow<(timeBefore+flowStep)){sourceLeft=0;sourceRight=19;
		computeFlowPosition(sourceRight, sourceLeft);
		levels.drawCharacterRegion(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom);}else
			if(timeFlow<(timeBefore+2.f*flowStep)){sourceLeft=19;sourceRight=38;
			computeFlowPosition(sourceRight, sourceLeft);
			levels.drawCharacterRegion(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom);}else
				if(timeFlow<(timeBefore+3.f*flowStep)){sourceLeft=38;sourceRight=57;
				computeFlowPosition(sourceRight, sourceLeft);
			levels.drawCharacterRegion(drawX,drawY, sourceLeft, sourceTop, sourceRight, sourceBottom);}else
					if(timeFlow<(timeBefore+4.f*flowStep)){sourceLeft=57;sourceRight=76;
					computeFlowPosition(sourceRight, sourceLeft);
			levels.drawCharacterRegion(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom);}else
						if(timeFlow<(timeBefore+5*flowStep)){sourceLeft=76;sourceRight=95;
						computeFlowPosition(sourceRight, sourceLeft);
			levels.drawCharacterRegion(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom);}
	}
	/**
	 * Draws one explosion frame, then the six fragments; timeBump counts up from timeOwn, which
	 * stays at the last flow-phase time.
	 */
	private void animateBumpDan(float dt){
		timeBump+=dt;
		// From 1, the four opening frames (0.26 s) leave scale near 3.2. In the fade frame it
		// gains a net 6.5 per second and reaches 15 about 1.8 s later, shortly before the 2 s fade
		// ends.
		scale+=8.5f*dt; 
		if(scale>15){scale=15;}

		if(timeBump<(timeOwn+bumpStep)){
		sourceLeft=856;sourceRight=1024;sourceTop=632;sourceBottom=791;
		spriteBatch.setColor(1,1,1,1);
		computeBumpPosition(CAMERA_WIDTH/2, sourceRight, sourceLeft, sourceBottom, sourceTop);
		drawBump(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom);}else
				if(timeBump<(timeOwn+2*bumpStep)){sourceLeft=741;sourceRight=975;
				sourceTop=791;sourceBottom=1024;
				spriteBatch.setColor(1,1,1,1);
				computeBumpPosition(CAMERA_WIDTH/2, sourceRight, sourceLeft, sourceBottom, sourceTop);
		drawBump(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom);}else
	if(timeBump<(timeOwn+3*bumpStep)){sourceLeft=426;sourceRight=741;
					sourceTop=708;sourceBottom=1024;
					spriteBatch.setColor(1,1,1,1);
					computeBumpPosition(CAMERA_WIDTH/2, sourceRight, sourceLeft, sourceBottom, sourceTop);
		drawBump(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom);}else
		if(timeBump<(timeOwn+4*bumpStep)){sourceLeft=0;sourceRight=413;
						sourceTop=603;sourceBottom=1024;
						spriteBatch.setColor(1,1,1,1);
						computeBumpPosition(CAMERA_WIDTH/2, sourceRight, sourceLeft, sourceBottom, sourceTop);
		drawBump(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom);}else
		{sourceLeft=0;sourceRight=413;
							sourceTop=603;sourceBottom=1024;
		
		// Once the clamp above sets scale to exactly 15, this no longer pulls it back, so it stays
		// at 15.
		if(scale!=15){scale-=2*dt;}
							// alpha drops by 0.5 per second, so the last frame fades over 2 s. When
							// alpha reaches 0, animEnded ends the sequence.
							alpha-=dt/2; if(alpha<0){alpha=0;};
							spriteBatch.setColor(1,1,1,alpha);
			computeBumpPosition(CAMERA_WIDTH/2, sourceRight, sourceLeft, sourceBottom, sourceTop);
							drawBump(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom);
		}
		// This tint applies to the fragments drawn below: grey in an unlit room, white otherwise.
		if(!levels.roomLit){spriteBatch.setColor(0.5f,0.5f,0.5f,1);}
		else
		{spriteBatch.setColor(1,1,1,1);}
		// danTime keeps rising while timeOwn stays frozen, so the fragments spin at 3.75π rad/s
		// from the first explosion frame on.
		if(danTime>timeOwn){
			changeAngleNoLimit(3*dt);
			}
		// Fragments travel 1.25 camera widths per second. drawDan's static branch resets xMove
		// to 0.
		xMove+=1.25f*dt*CAMERA_WIDTH;
		if(alpha<=0){animEnded=true;}
		// fragments fly apart from the explosion point
		sourceLeft=326; sourceTop=119; sourceRight=371; sourceBottom=144;
			computeDanPosition(sourceRight, sourceLeft);
			// Each piece subtracts its scaled width from x and adds its scaled height to y before
			// its own movement is applied.
			float pieceShiftX = -(sourceRight - sourceLeft)*windowHeight/1066;
			float pieceShiftY = (sourceBottom - sourceTop)*windowHeight/1066;
		// Each piece moves in its own direction scaled by xMove; this one by -xMove in x and
		// -xMove/2 in y. Alternate pieces spin the other way through -angle.
		drawRotated(drawX-xMove+pieceShiftX, drawY-1*xMove/2+pieceShiftY, (sourceRight-sourceLeft)/2, (sourceBottom-sourceTop)/2, sourceLeft, sourceTop, sourceRight, sourceBottom, angle);
		sourceLeft=347; sourceTop=149; sourceRight=368; sourceBottom=184;
		computeDanPosition(sourceRight, sourceLeft);
		pieceShiftX = -(sourceRight - sourceLeft)*windowHeight/1066;
		pieceShiftY = (sourceBottom - sourceTop)*windowHeight/1066;
		drawRotated(drawX-xMove+pieceShiftX, drawY+1*xMove/2+pieceShiftY, (sourceRight-sourceLeft)/2, (sourceBottom-sourceTop)/2, sourceLeft, sourceTop, sourceRight, sourceBottom, -angle);
		sourceLeft=325; sourceTop=143; sourceRight=344; sourceBottom=207;
		computeDanPosition(sourceRight, sourceLeft);
		pieceShiftX = -(sourceRight - sourceLeft)*windowHeight/1066;
		pieceShiftY = (sourceBottom - sourceTop)*windowHeight/1066;
		drawRotated(drawX+xMove+pieceShiftX, drawY+1*xMove/2+pieceShiftY, (sourceRight-sourceLeft)/2, (sourceBottom-sourceTop)/2, sourceLeft, sourceTop, sourceRight, sourceBottom, angle);
		sourceLeft=375; sourceTop=138; sourceRight=396; sourceBottom=196;
		computeDanPosition(sourceRight, sourceLeft);
		pieceShiftX = -(sourceRight - sourceLeft)*windowHeight/1066;
		pieceShiftY = (sourceBottom - sourceTop)*windowHeight/1066;
		drawRotated(drawX+xMove+pieceShiftX, drawY-1*xMove/2+pieceShiftY, (sourceRight-sourceLeft)/2, (sourceBottom-sourceTop)/2, sourceLeft, sourceTop, sourceRight, sourceBottom, -angle);
		sourceLeft=396; sourceTop=138; sourceRight=421; sourceBottom=178;
		computeDanPosition(sourceRight, sourceLeft);
		pieceShiftX = -(sourceRight - sourceLeft)*windowHeight/1066;
		pieceShiftY = (sourceBottom - sourceTop)*windowHeight/1066;
		// This piece moves only along y, at 5/3 of xMove.
		drawRotated(drawX+pieceShiftX, drawY+5*xMove/3+pieceShiftY, (sourceRight-sourceLeft)/2, (sourceBottom-sourceTop)/2, sourceLeft, sourceTop, sourceRight, sourceBottom, angle);
		sourceLeft=424; sourceTop=136; sourceRight=446; sourceBottom=169;
		computeDanPosition(sourceRight, sourceLeft);
		pieceShiftX = -(sourceRight - sourceLeft)*windowHeight/1066;
		pieceShiftY = (sourceBottom - sourceTop)*windowHeight/1066;
		drawRotated(drawX+3*xMove/4+pieceShiftX, drawY+5*xMove/4+pieceShiftY, (sourceRight-sourceLeft)/2, (sourceBottom-sourceTop)/2, sourceLeft, sourceTop, sourceRight, sourceBottom, -angle);

	}
	
	/**
	 * middleX is half the camera width, not the window width that computeDanPosition uses, and the
	 * offset subtracted grows with scale.
	 */
	private void computeBumpPosition(float middleX, int srcEndX, int srcStartX, int srcEndY, int srcStartY) {
		drawX = middleX - scale*(srcEndX-srcStartX)*windowHeight/1066 + shiftX + roomMoveX - 153*windowHeight/CAMERA_HEIGHT;
		// The scaled explosion is centred vertically on the camera, and horizontally around
		// middleX with the same shifts as the character.
		drawY = CAMERA_HEIGHT/2 - scale*(srcEndY-srcStartY)*windowHeight/1066;
		
	}
	
	/**
	 * The origin is given in texels and scaled like the size; callers pass half the piece size, so
	 * each piece spins about its centre. 57.29 turns radians into degrees for SpriteBatch.
	 */
	private void drawRotated(float xBegin, float yBegin,int originX, int originY, int srcStartX, int srcStartY, int srcEndX, int srcEndY, float angle){
	 
		spriteBatch.draw(levels.charactersTexture, xBegin, yBegin, originX*windowHeight/CAMERA_HEIGHT, originY*windowHeight/CAMERA_HEIGHT, (srcEndX-srcStartX)*windowHeight/CAMERA_HEIGHT, (srcEndY-srcStartY)*windowHeight/CAMERA_HEIGHT, 1, 1, angle*57.29f, srcStartX, srcStartY, srcEndX-srcStartX, srcEndY-srcStartY, false, false);
		
	}
	private void drawRotatedDan(float xBegin, float yBegin,int srcStartX, int srcStartY, int srcEndX, int srcEndY, float angle){		
		// The origin is the top-left corner (x 0, y full height), so the sprite tips over around
		// that corner. scaleX stretches it horizontally.
		spriteBatch.draw(levels.charactersTexture, xBegin, yBegin,  0, (srcEndY-srcStartY)*windowHeight/CAMERA_HEIGHT, (srcEndX-srcStartX)*windowHeight/CAMERA_HEIGHT, (srcEndY-srcStartY)*windowHeight/CAMERA_HEIGHT, scaleX, scaleY, angle*57.29f, srcStartX, srcStartY, srcEndX-srcStartX, srcEndY-srcStartY, false, false);
	}
	/**
	 * Moves x left by the scaled width taken from the sourceLeft and sourceRight fields rather
	 * than the parameters; the caller passes the same values. The origin x is scaled by
	 * windowHeight/1066, the origin y by windowHeight/CAMERA_HEIGHT.
	 */
	private void drawRotatedDan2(float xBegin, float yBegin,int srcStartX, int srcStartY, int srcEndX, int srcEndY, float angle){		
		spriteBatch.draw(levels.charactersTexture, xBegin-(sourceRight - sourceLeft)*windowHeight/CAMERA_HEIGHT, yBegin,  (srcEndX-srcStartX)*windowHeight/1066, (srcEndY-srcStartY)*windowHeight/CAMERA_HEIGHT, (srcEndX-srcStartX)*windowHeight/CAMERA_HEIGHT, (srcEndY-srcStartY)*windowHeight/CAMERA_HEIGHT, scaleX, scaleY, angle*57.29f, srcStartX, srcStartY, srcEndX-srcStartX, srcEndY-srcStartY, false, false);
	}
	/**
	 * Same as drawRotatedDan with the scale fixed at 1, turning around the top-left corner.
	 */
	private void drawRotatedDan3(float xBegin, float yBegin,int srcStartX, int srcStartY, int srcEndX, int srcEndY, float angle){
		 
		spriteBatch.draw(levels.charactersTexture, xBegin, yBegin,  0,(srcEndY-srcStartY)*windowHeight/CAMERA_HEIGHT, (srcEndX-srcStartX)*windowHeight/CAMERA_HEIGHT, (srcEndY-srcStartY)*windowHeight/CAMERA_HEIGHT, 1, 1, angle*57.29f, srcStartX, srcStartY, srcEndX-srcStartX, srcEndY-srcStartY, false, false);
		
	}

	/**
	 * Draws a region of the level's toilet texture only while the explosion sound flag is clear.
	 */
	private void drawButton3(float xBegin, float yBegin,float xEnd, float yEnd,int srcStartX, int srcStartY, int srcWidth, int srcHeight){	
		if(!levels.bumsndnPlayed){
		spriteBatch.draw(levels.toiletTexture, xBegin, yBegin, xEnd-xBegin, yEnd-yBegin, srcStartX, srcStartY, srcWidth, srcHeight, false, false);}
	}
	/**
	 * The clamp holds angle at exactly π, so the flow phase draws from an upside-down angle.
	 */
	private void changeAngle(float dt){
		angle+= spinSpeed*dt * (float)Math.PI;
		if(angle>(float) Math.PI){angle=(float) Math.PI;}
	}
	/**
	 * Starting from scaleSpeed 1.5, an upper turn gives -(1.5+2.05) = -3.55 and the next lower
	 * turn -(-3.55-2.05) = 5.6. Each turn adds 2.05 to the speed until the ±25 cap.
	 */
	private void updateScale(float dt){
		// horizontal scale oscillates between the limits, speed flips sign at each limit
			if((scaleX+scaleSpeed*dt)>1.5f){scaleSpeed=-(scaleSpeed+2.05f);
			}
			if((scaleX+scaleSpeed*dt)<0.75f){scaleSpeed=-(scaleSpeed-2.05f);
			}
			if(scaleSpeed>25){scaleSpeed=25;}if(scaleSpeed<-25){scaleSpeed=-25;};
			scaleX+=scaleSpeed*dt;
			// Turns happen near 0.75 and 1.5; the lower clamp at 0.5 only catches steps that
			// overshoot.
			if(scaleX>1.5f){scaleX=1.5f;}if(scaleX<0.5f){scaleX=0.5f;}
	}																							
	/**
	 * Unlike changeAngle this keeps growing, so the fragments spin on without stopping.
	 */
	private void changeAngleNoLimit(float dt){
		angle+= spinSpeed*dt * (float)Math.PI;
	}
	
	/**
	 * Reads levels.deathTime and does not advance it. At 0.015 s steps the six opening frames end
	 * at 0.09 s, the held frame lasts to 1.65 s, five frames reverse to 1.725 s, the opening six
	 * replay to 1.815 s, and then the held frame grows until gameOver.
	 */
	public void animateDeath(float dt){
		// The level flag is set even with sound off, so the cry plays at most once.
		if(!levels.cryPlayed&&Settingsn.soundOn){ levels.crySound.play();}
		levels.cryPlayed=true;
		// timeStep is shared with drawDanDien, which sets its own 0.05 on each call.
		timeStep = 0.015f;
			if(levels.deathTime<timeStep){drawCask(levels.deathTexture, 0, 0, 183, 251);
			}else
		if(levels.deathTime<(2*timeStep)){drawCask(levels.deathTexture, 183, 0, 382, 274);
		}else
		if(levels.deathTime<(3*timeStep)){drawCask(levels.deathTexture, 382, 0, 599, 302);
		}else
		if(levels.deathTime<(4*timeStep)){drawCask(levels.deathTexture, 599, 0, 840, 334);
		}else
		if(levels.deathTime<(5*timeStep)){drawCask(levels.deathTexture, 0, 274, 273, 645);
		}else
		if(levels.deathTime<(6*timeStep)){drawCask(levels.deathTexture, 273, 302, 592, 720);
		}else
		if(levels.deathTime<(110*timeStep)){
			// The pulse starts at 0.795 s, so it runs for about 0.855 s on the held frame.
			if(levels.deathTime>53*timeStep){
				updateDienScale(dt);
			}
			drawCask(levels.deathTexture, 599, 334, 989, 821);
		}else
		if(levels.deathTime<(111*timeStep)){drawCask(levels.deathTexture, 273, 302, 592, 720);
		}else
		if(levels.deathTime<(112*timeStep)){drawCask(levels.deathTexture, 0, 274, 273, 645);
		}else
		if(levels.deathTime<(113*timeStep)){drawCask(levels.deathTexture, 599, 0, 840, 334);
		}else
		if(levels.deathTime<(114*timeStep)){drawCask(levels.deathTexture, 382, 0, 599, 302);
		}else
		if(levels.deathTime<(115*timeStep)){drawCask(levels.deathTexture, 183, 0, 382, 274);
		}else
		{
			// A scaleLimit above its start means the pulse turned upward at least once; both are
			// put back so the final growth starts from 1. Without such a turn, dienScale keeps its
			// pulsed value.
			if(scaleLimit>0.052f){
						dienScale=1;
						scaleLimit = 0.052f;
					 }
			if(levels.deathTime<(116*timeStep)){drawCask(levels.deathTexture, 0, 0, 183, 251);
			}else
				if(levels.deathTime<(117*timeStep)){drawCask(levels.deathTexture, 183, 0, 382, 274);
				}else
				if(levels.deathTime<(118*timeStep)){drawCask(levels.deathTexture, 382, 0, 599, 302);
				}else
				if(levels.deathTime<(119*timeStep)){drawCask(levels.deathTexture, 599, 0, 840, 334);
				}else
				if(levels.deathTime<(120*timeStep)){drawCask(levels.deathTexture, 0, 274, 273, 645);
				}else
				if(levels.deathTime<(121*timeStep)){drawCask(levels.deathTexture, 273, 302, 592, 720);
				}else{
					if(!levels.gameOver){
					 // dienScale grows by 25.2 per second and is clamped to exactly 5, about 0.16 s
					 // from 1. Reaching 5 sets gameOver, which stops this branch, so the sound
					 // plays only once.
					 dienScale+=25.2f*dt;
					 if(dienScale>5){dienScale=5;}
					drawCask(levels.deathTexture, 599, 334, 989, 821);
					if(dienScale==5){levels.gameOver=true;if(Settingsn.soundOn){levels.bumsndn.play();}}
					}
					}
		}
	}
	/**
	 * Pulse speed and draw scale for animateDeath; the constructor sets both, and animateDeath
	 * resets dienScale before the final growth.
	 */
	float dienSpeed;float dienScale=1;
	
	/**
	 * Example: at the first upper turn near 1.052 the speed flips to -0.65 and the limit becomes
	 * 0.077. The next lower turn is then near 1.027 and the next upper turn near 1.077.
	 */
	private void updateDienScale(float dt){
		// Each upper bounce raises the limit by 0.025, up to 0.95. This widens the band upward
		// from its starting range of 1.002 to 1.052, while dienScale itself stays within 0.5 to 1.5.
		if((dienScale+dienSpeed*dt)>(scaleLimit+1)){dienSpeed=-dienSpeed;
		scaleLimit+=0.025f;
		}
		else
		if((dienScale+dienSpeed*dt)<(scaleLimit+1-0.05f)){dienSpeed=-dienSpeed;
		}
		// The cap stops the band rising once its upper edge reaches 1.95.
		if(scaleLimit>0.95f){scaleLimit = 0.95f;}
		dienScale+=dienSpeed*dt;
		if(dienScale>1.5f){dienScale=1.5f;}if(dienScale<0.5f){dienScale=0.5f;}

	}
	
	/**
	 * CAMERA_HEIGHT cancels in the size, so the frame is drawn at dienScale times its texel size;
	 * the 183 by 251 frame at scale 1 covers 183 by 251 units. The offset subtracts
	 * dienScale*size*CAMERA_HEIGHT/1066 from the camera centre.
	 */
	private void drawCask(Texture img,int srcStartX, int srcStartY, int srcEndX, int srcEndY){
		spriteBatch.draw(img, CAMERA_WIDTH/2-dienScale*(srcEndX-srcStartX)*CAMERA_HEIGHT/1066,
				CAMERA_HEIGHT/2-dienScale*(srcEndY-srcStartY)*CAMERA_HEIGHT/1066, dienScale*(srcEndX-srcStartX)*CAMERA_HEIGHT/CAMERA_HEIGHT, dienScale*(srcEndY-srcStartY)*CAMERA_HEIGHT/CAMERA_HEIGHT,
				srcStartX, srcStartY, srcEndX-srcStartX, srcEndY-srcStartY, false, false);
	}
	/**
	 * Same explosion frames and scaling as animateBumpDan without the fragments, timed by the time
	 * field against timeOwn instead of timeBump.
	 */
	private void animateBump(float dt){
		time+=dt;
		scale+=8.5f*dt; 
		if(scale>15){scale=15;}
		if(time<(timeOwn+bumpStep)){
		sourceLeft=856;sourceRight=1024;sourceTop=632;sourceBottom=791;
		spriteBatch.setColor(1,1,1,1);
		computeBumpPosition(CAMERA_WIDTH/2, sourceRight, sourceLeft, sourceBottom, sourceTop);
		drawBump(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom);}else
		if(time<(timeOwn+2*bumpStep)){sourceLeft=741;sourceRight=975;sourceTop=791;sourceBottom=1024;
		spriteBatch.setColor(1,1,1,1);
		computeBumpPosition(CAMERA_WIDTH/2, sourceRight, sourceLeft, sourceBottom, sourceTop);
		drawBump(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom);}else
		if(time<(timeOwn+3*bumpStep)){sourceLeft=426;sourceRight=741;sourceTop=708;sourceBottom=1024;
		spriteBatch.setColor(1,1,1,1);
		computeBumpPosition(CAMERA_WIDTH/2, sourceRight, sourceLeft, sourceBottom, sourceTop);
		drawBump(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom);}else
		if(time<(timeOwn+4*bumpStep)){sourceLeft=0;sourceRight=413;sourceTop=603;sourceBottom=1024;
		spriteBatch.setColor(1,1,1,1);
		computeBumpPosition(CAMERA_WIDTH/2, sourceRight, sourceLeft, sourceBottom, sourceTop);
		drawBump(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom);}else
		{sourceLeft=0;sourceRight=413;sourceTop=603;sourceBottom=1024;
		if(scale!=15){scale-=2*dt;}
			alpha-=dt/2; if(alpha<0){alpha=0;};
			spriteBatch.setColor(1,1,1,alpha);
		computeBumpPosition(CAMERA_WIDTH/2, sourceRight, sourceLeft, sourceBottom, sourceTop);
		drawBump(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom);}
		
	}
	/**
	 * Draws without rotation at scale times the texel size, times windowHeight over CAMERA_HEIGHT;
	 * the 413 by 421 frame at scale 15 is 6195 by 6315 before that ratio.
	 */
	public void drawBump(float xBegin, float yBegin,int srcStartX, int srcStartY, int srcEndX, int srcEndY){
		spriteBatch.draw(levels.charactersTexture, xBegin, yBegin,  scale*(srcEndX-srcStartX)*windowHeight/CAMERA_HEIGHT, scale*(srcEndY-srcStartY)*windowHeight/CAMERA_HEIGHT, srcStartX, srcStartY, srcEndX-srcStartX, srcEndY-srcStartY, false, false);
		
	}
}
