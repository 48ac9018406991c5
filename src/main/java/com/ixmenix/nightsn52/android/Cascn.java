/*
 * Draws a character sprite from levels.charactersTexture at a position picked by room and
 * levels.nightNumber, and plays two timed sequences. drawDan is the per-frame entry point. Until
 * saved is set (and while levels.dishMoving is true) it draws the static pose; otherwise it hands
 * each frame to drawDanDien, which runs a spin-and-crossfade, a stretching flight over a looping
 * strip overlay, and a burst of six spinning pieces, then sets room to 25. animateDeath is a
 * separate sequence, timed by levels.deathTime, that draws levels.deathTexture frames about the
 * camera centre. The helpers share and overwrite drawX/drawY, the source rectangles, scale, angle
 * and alpha, so each position is computed just before the draw that uses it.
 */
package com.ixmenix.nightsn52.android;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;

/**
 * Draws the character from levels.charactersTexture by room and levels.nightNumber, and runs the death
 * and cask animations. Positions are authored at a 480 or 533 reference height and scaled by
 * windowHeight.
 */
public class Cascn {
	/**
	 * Source of the textures, scroll offsets, lighting, mistake and sound flags; this class both
	 * reads and writes its flags.
	 */
	Levelsn levels;
	SpriteBatch spriteBatch;
	float  cameraWidth;
	float  cameraHeight;
	float windowWidth;
	float windowHeight;
	float shiftWindowX;
	float  shiftWindowY;
	/**
	 * Seconds accumulated by drawDanDien; every phase threshold there is measured against it, and
	 * only the constructor zeroes it.
	 */
	float danTime;
	boolean dead;
	/**
	 * When true and levels.dishMoving is false, drawDan runs drawDanDien instead of the static
	 * pose.
	 */
	boolean saved;
	/**
	 * fieldX and roomMoveX are refreshed from levels on every drawDan call, so all room positions
	 * follow the background scroll.
	 */
	float fieldX;
	float roomMoveX;
	/**
	 * Fade of the burst sprite; drawDan puts it back to 1, and animateBumpDan lowers it by
	 * delta/2, so the fade lasts 2 s.
	 */
	float alpha;
	float time;
	/**
	 * Outward travel of the burst pieces, growing 1.25 × cameraWidth per second; drawDan resets it
	 * to 0.
	 */
	float xMove;
	/**
	 * Rotation in radians; the draw helpers multiply by 57.29 to get degrees.
	 */
	float angle;
	/**
	 * Guards bulbulfon: set on the first flight frame past 3.2 s (only when sound is on), it keeps
	 * the sound from restarting each frame.
	 */
	public boolean bulbulfonPlayed;
	/**
	 * Reused by both sequences: drawDanDien sets 0.05 s and animateDeath sets 0.015 s on each call
	 * before reading it.
	 */
	float timeStep;
	float timeBefore;
	/**
	 * Picks the drawDan branch; 3 is the start room, and 25, set when the burst ends, matches no
	 * drawing branch.
	 */
	int room = 3;
	/**
	 * Horizontal stretch of the flying sprite, bounced between about 0.75 and 1.5 by updateScale.
	 */
	float scaleX = 1.0f;  
	float scaleY = 1.0f;  
	float scaleSpeed = 0.5f;
	float scaleFactor;
	float spinSpeed;
	float flowStep;
	/**
	 * Set by animateBumpDan once alpha reaches 0; drawDanDien then takes its final branch.
	 */
	boolean animEnded;	
	float bumpStep;
	/**
	 * Rectangle for the sequence frames; kept apart from srcStart/srcEnd, which keep the last
	 * static pose for the crossfade.
	 */
	int sourceLeft, sourceRight, sourceTop, sourceBottom;
	/**
	 * pastDrawX is stored without roomMoveX and added back at draw time, so the fading pose tracks
	 * the scroll.
	 */
	float drawX, drawY, pastDrawX, pastDrawY;
	float timeFlow;
	float timeBump;
	/**
	 * Size multiplier of the burst sprite, capped at 15.
	 */
	float scale;
	/**
	 * danTime on the last flight frame; the burst frame thresholds count from here.
	 */
	float timeOwn;
	boolean leaving = false;
	/**
	 * Pulse ceiling above 1 for updateDienScale: starts at 0.052, rises 0.025 per top bounce,
	 * capped at 0.95.
	 */
	float scaleLimit;
	float shiftX;
	float dienSpeed = 0.0f;
	float dienScale = 1.0f;
	int srcStartX, srcEndX;	
	float sizeX;
	int srcStartY, srcEndY;
	float sizeY;
	/**
	 * Crossfade weight between the static pose (danAlpha) and the turning sprite (1 - danAlpha).
	 */
	float danAlpha;
	float danScale;
	
	/**
	 * Copies the view metrics and sets the animation constants; dienSpeed, dienScale and
	 * scaleLimit start here at the values animateDeath expects.
	 */
	public Cascn(Levelsn levels, SpriteBatch spriteBatch, float cameraWidth, float cameraHeight,
			float windowWidth, float windowHeight, float shiftWindowX, float shiftWindowY) {

		this.spriteBatch = spriteBatch;
		this.levels = levels;
		this.cameraWidth = cameraWidth;
		this.cameraHeight = cameraHeight;
		this.windowWidth = windowWidth;
		this.windowHeight = windowHeight;
		this.shiftWindowX = shiftWindowX;
		this.shiftWindowY = shiftWindowY;
		danTime = 0;
		leaving = false;
		dead = false;
		saved = false;
		fieldX = levels.backgroundLeft;
		roomMoveX = levels.roomOffsetX;
		alpha = 1f;
		spinSpeed = 1.5f;
		flowStep = 0.05f;
		bumpStep = 0.065f;
		dienSpeed = 0.65f;
		dienScale = 1.0f;
		scaleLimit = 0.052f;
		angle = 0.0f;
		bulbulfonPlayed = false;
		time = 0;	
	}

	/**
	 * Draws either the static pose for the current room or one frame of the saved sequence, and
	 * records the pose for that sequence to fade from.
	 */
	public void drawDan(float deltaTime) {
		
		fieldX = levels.backgroundLeft;
		roomMoveX = levels.roomOffsetX;

		// mistakeAlpha falls 0.5 per second, so it goes from 1 to 0 in 2 s; the clamp keeps it a
		// valid colour alpha.
		if (levels.mistaken) {
			levels.mistakeAlpha -= deltaTime / 2;
			if (levels.mistakeAlpha < 0) levels.mistakeAlpha = 0f;
		}
		
		if (saved && !levels.dishMoving) {
			drawDanDien(deltaTime);
		} else {
			// Default rectangle 153×221 at the texture origin; rooms 7, 25 and the catch-all
			// branch draw with it unchanged.
			srcStartX = 0;
			srcStartY = 0;
			srcEndX = 153;
			srcEndY = 221;
			
			shiftX = 75 * windowHeight / cameraHeight;
			// Room 3 and room 25 do not set drawX/drawY, so this centred position is what
			// pastDrawX/pastDrawY record for them.
			computeDanPosition(srcEndX, srcStartX);
			
			// With roomLit set and mistaken clear, the batch colour is left as it was.
			if (!levels.roomLit && !levels.mistaken) spriteBatch.setColor(0.2f, 0.05f, 0.05f, levels.mistakeAlpha);
			else if (levels.mistaken) spriteBatch.setColor(1.0f, 1.0f, 1.0f, levels.mistakeAlpha);
			
			if (room == 3) {	

				// Room 3 scales by windowHeight / cameraHeight, not by sizeDan's /480.
				danScale = 1.0f;
				sizeX = danScale * (srcEndX - srcStartX) * windowHeight / cameraHeight;
				sizeY = danScale * (srcEndY - srcStartY) * windowHeight / cameraHeight;
				
				// With windowHeight 960, the left edge is fieldX + roomMoveX + 1514 and the bottom
				// is shiftWindowY + 104.
				levels.drawCharacter(levels.charactersTexture, fieldX + roomMoveX + 757 * windowHeight / 480f,
						shiftWindowY + 52 * windowHeight / 480f,
						fieldX + roomMoveX + 757 * windowHeight / 480f + sizeX,
						shiftWindowY + 52 * windowHeight / 480f + sizeY,
						srcStartX, srcStartY, srcEndX, srcEndY);

			} else if (room == 2) {				
				// Room 2 uses a 65×85 frame; only night 3 swaps in the 104×140 frame, and night 1
				// shares its position with the default case.
				srcStartX = 948;
				srcStartY = 0;
				srcEndX = 1013;
				srcEndY = 85;
								
				// Example: with windowHeight 960, night 1 draws at x offset 593 × 2 = 1186 with
				// width 65 × 2 = 130.
				if (levels.nightNumber == 1) {
					danScale = 1.0f;
					sizeDan();
					drawX = fieldX + roomMoveX + 593 * windowHeight / 480f; 
					drawY = shiftWindowY + 219 * windowHeight / 480f;
				} else if (levels.nightNumber == 3) {
					srcStartX = 456;
					srcStartY = 0;
					srcEndX = 560;
					srcEndY = 140;
					
					danScale = 1.0f;
					sizeDan();
					drawX = fieldX + roomMoveX + 920 * windowHeight / 480f; 
					drawY = shiftWindowY + 4 * windowHeight / 480f;
				} else if (levels.nightNumber == 2) {
					danScale = 1.0f;
					sizeDan();
					drawX = fieldX + roomMoveX + 158 * windowHeight / 480f; 
					drawY = shiftWindowY + 198 * windowHeight / 480f;
				} else {
					danScale = 1.0f;
					sizeDan();
					drawX = fieldX + roomMoveX + 593 * windowHeight / 480f; 
					drawY = shiftWindowY + 219 * windowHeight / 480f;
				}
				
				levels.drawCharacter(levels.charactersTexture, drawX, drawY, drawX + sizeX, drawY + sizeY,
						srcStartX, srcStartY, srcEndX, srcEndY); 
			} else if (room == 4) {
				
				srcStartX = 0;
				srcStartY = 0;
				srcEndX = 153;
				srcEndY = 221;
				
				// Night 2 swaps in the 104×140 frame at a different spot; other nights keep the
				// 153×221 frame reset just above.
				if (levels.nightNumber != 2) {
					danScale = 1.0f;
					sizeDan();
					drawX = fieldX + roomMoveX + 382 * windowHeight / 480f;
					drawY = shiftWindowY + 26 * windowHeight / 480f;
				} else {
					srcStartX = 456;
					srcStartY = 0;
					srcEndX = 560;
					srcEndY = 140;
					
					danScale = 1.0f;
					sizeDan();
					drawX = fieldX + roomMoveX + 590 * windowHeight / 480f; 
					drawY = shiftWindowY + 116 * windowHeight / 480f;
				}
				
				levels.drawCharacter(levels.charactersTexture, drawX, drawY, drawX + sizeX, drawY + sizeY,
						srcStartX, srcStartY, srcEndX, srcEndY); 
			} else if (room == 5) {
				if (levels.nightNumber != 2) {
					danScale = 1.0f;
					sizeDan();
					drawX = fieldX + roomMoveX + 389 * windowHeight / 480f; 
					drawY = shiftWindowY + 28 * windowHeight / 480f;
				} else {
					srcStartX = 456;
					srcStartY = 0;
					srcEndX = 560;
					srcEndY = 140;
				
					// Night 2 enlarges the 104×140 frame by 1.5; at windowHeight 480 it is drawn
					// 156×210.
					danScale = 1.5f;
					sizeDan();
					drawX = fieldX + roomMoveX + 512 * windowHeight / 480f; 
					drawY = shiftWindowY + 55 * windowHeight / 480f;
				}
				
				levels.drawCharacter(levels.charactersTexture, drawX, drawY, drawX + sizeX, drawY + sizeY,
						srcStartX, srcStartY, srcEndX, srcEndY);
			} else if (room == 6) {
				srcStartX = 456;
				srcStartY = 0;
				srcEndX = 560;
				srcEndY = 140;
				
				// Always the 104×140 frame at 1.4 scale, drawn on the bottom edge (y offset 0).
				danScale = 1.4f;
				sizeDan();
				drawX = fieldX + roomMoveX + 864 * windowHeight / 480f; 
				drawY = shiftWindowY + 0 * windowHeight / 480f;
				
				levels.drawCharacter(levels.charactersTexture, drawX, drawY, drawX + sizeX, drawY + sizeY,
						srcStartX, srcStartY, srcEndX, srcEndY);
			} else if (room == 7) {
				if (levels.nightNumber == 1) {
					danScale = 1.0f;
					sizeDan();
					drawX = fieldX + roomMoveX + 595 * windowHeight / 480f; 
					drawY = shiftWindowY + 237 * windowHeight / 480f;
				} else {
					danScale = 1.0f;
					sizeDan();
					drawX = fieldX + roomMoveX + 172 * windowHeight / 480f; 
					drawY = shiftWindowY + 76 * windowHeight / 480f;
				}
				
				levels.drawCharacter(levels.charactersTexture, drawX, drawY, drawX + sizeX, drawY + sizeY,
						srcStartX, srcStartY, srcEndX, srcEndY); 
			} else if (room != 25) {				
				if (levels.nightNumber == 1) {
					danScale = 0.85f;
					sizeDan();
					drawX = fieldX + roomMoveX + windowWidth - 653 * windowHeight / 480f; 
					drawY = shiftWindowY + 237 * windowHeight / 480f;
				} else {
					danScale = 0.85f;
					sizeDan();
					drawX = fieldX + roomMoveX + windowWidth - 195 * windowHeight / 480f; 
					drawY = shiftWindowY + 76 * windowHeight / 480f;
				}
				
				levels.drawCharacter(levels.charactersTexture, drawX, drawY, drawX + sizeX, drawY + sizeY,
						srcStartX, srcStartY, srcEndX, srcEndY); 
			}

			// Resets the sequence state every static frame, so drawDanDien always starts from
			// angle 0, full alpha, no spread and the static pose fully opaque.
			angle = 0.0f;
			alpha = 1.0f;
			xMove = 0.0f;
			// Restores white only if a tint was set above; a lit, unmistaken room leaves the
			// colour alone.
			if (!levels.roomLit && !levels.mistaken) spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			else if (levels.mistaken) spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			danAlpha = 1.0f;
					
			pastDrawX = drawX - roomMoveX;
			pastDrawY = drawY;
		}
	}
	
	/**
	 * Size at the 480 reference: danScale × source size × windowHeight/480. Example: a 104×140
	 * frame at 1.4 with windowHeight 720 gives 218.4×294.
	 */
	private void sizeDan() {
		sizeX = danScale * (srcEndX - srcStartX) * windowHeight / 480f;
		sizeY = danScale * (srcEndY - srcStartY) * windowHeight / 480f;
	}
	
	/**
	 * Centres horizontally by subtracting width × windowHeight/1066 (half the width at the 533
	 * reference), then adds shiftX and the room scroll. y sits 5 units above the window bottom.
	 */
	private void computeDanPosition(int srcEndX, int srcStartX) {
		drawX = shiftWindowX + windowWidth / 2 - 
				(srcEndX - srcStartX) * windowHeight / 1066f + shiftX + roomMoveX;
		drawY = shiftWindowY + 5 * windowHeight / cameraHeight;
	}
	
	/**
	 * Same centring as computeDanPosition, moved 153 units left and 155 up, where the flow strip
	 * is drawn.
	 */
	private void computeFlowPosition(int srcEndX, int srcStartX) {
		drawX = shiftWindowX + windowWidth / 2 - 
				(srcEndX - srcStartX) * windowHeight / 1066f + shiftX + roomMoveX -
						153 * windowHeight / cameraHeight;
		drawY = shiftWindowY + 155 * windowHeight / cameraHeight;
	}
	
	/**
	 * Timeline with timeBefore 0.95 and timeStep 0.05: the spin and crossfade run to 2.2 s, the
	 * flight runs to 5.2 s (bulbulfon from 3.2 s, stretching from 3.7 s), then the burst lasts
	 * until alpha hits 0, and then the sequence is closed.
	 */
	private void drawDanDien(float delta) {
		
		danTime += delta;
		
		spinSpeed = 1.25f;
		timeBefore = 0.95f;
		timeStep = 0.05f;
		// Set here because drawDan's branch that also sets shiftX does not run while this sequence
		// does.
		shiftX = 75 * windowHeight / cameraHeight;
		
		if (danTime < timeBefore + timeStep * 25) {
			sourceLeft = 0;
			sourceTop = 0;
			sourceRight = 153;
			sourceBottom = 221;
			
			computeDanPosition(sourceRight, sourceLeft);
			
			// Flight state is reset on every spin frame, so the flight starts at scaleX 1, speed
			// 1.5 and the first flow frame.
			scaleX = 1.0f;
			scaleSpeed = 1.5f;
			timeFlow = timeBefore;
			
			// At 1.25π rad/s the half-turn finishes 0.8 s after timeBefore, at 1.75 s, before the
			// spin phase ends.
			if (danTime > timeBefore) changeAngle(delta);
			
			// Crossfade over 1 s: the turning sprite is drawn at 1 - danAlpha and the last static
			// pose at danAlpha. drawDan resets danAlpha to 1, so each run starts fully on the
			// static pose.
			danAlpha -= delta;
			if (danAlpha < 0) danAlpha = 0;
			if (danAlpha >= 0) spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f - danAlpha);
			drawRotatedDan(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom, angle);
			
			scale = 1.0f;
			// Uses the srcStart/srcEnd rectangle left by the last drawDan frame, so the fading
			// sprite keeps the pose it had.
			sizeDan();
			if (danAlpha >= 0) spriteBatch.setColor(1.0f, 1.0f, 1.0f, danAlpha);
			levels.drawCharacter(levels.charactersTexture, 
					pastDrawX + roomMoveX,
					pastDrawY,  
					pastDrawX + roomMoveX + sizeX, 
					pastDrawY + sizeY, 
					srcStartX, srcStartY, srcEndX, srcEndY);				
			if (danAlpha >= 0) spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		} else if (danTime < timeBefore + timeStep * 85) {

			scale = 1.0f;
			// The flow strip is drawn before the sprite, so the sprite is painted over it.
			animateFlow(delta);
			

			// flowsndPlayed is set even with sound off, so turning sound on mid-flight does not
			// start it late.
			if (!levels.flowsndPlayed) { if (Settingsn.soundOn) levels.flowsnd.play(); }
			levels.flowsndPlayed = true;
			
			if (danTime > timeBefore + timeStep * 45 && Settingsn.soundOn) {
				if (!bulbulfonPlayed) {
					levels.bulbulfon.play();
				}
				bulbulfonPlayed = true;
			}
			
			sourceLeft = 0;
			sourceTop = 0;
			sourceRight = 153;
			sourceBottom = 221;
			
			computeDanPosition(sourceRight, sourceLeft);
			
			// Stretching starts 2.75 s into the timeline, 1.5 s into the flight.
			if (danTime > timeBefore + timeStep * 55) {
				updateScale(delta);
			}
			
			animEnded = false;

			drawRotatedDan2(drawX, drawY,
					sourceLeft, sourceTop, sourceRight, sourceBottom, angle);
			
			// Updated on every flight frame, so the burst timing starts from the last one.
			timeOwn = danTime;
			timeBump = timeOwn;
		} else if (!animEnded) {
			// bumsndnPlayed is set whether or not the sound played, so it is attempted only on the
			// first burst frame.
			animateBumpDan(delta);
			if (!levels.bumsndnPlayed) {
				if (Settingsn.soundOn)

				levels.bumsndn.play();
			}
			levels.bumsndnPlayed = true;
		} else { 
			// Final state, reached once animEnded is set. room 25 matches no drawing branch
			// in drawDan, and clearing the sound flags lets a later run play them again.
			levels.bumsndnPlayed = false;
			levels.flowsndPlayed = false;
			levels.buttonsActive = true; 
			leaving = false; 
			room = 25; 
		}
	}
	
	/**
	 * Loops five 19-pixel-wide strips from row 221–308, each held 0.05 s, in a 0.25 s cycle.
	 * Example: 0.12 s past timeBefore selects the third strip, 38..57.
	 */
	private void animateFlow(float delta) {

		timeFlow += delta;
		
		// The wrap resets to the cycle start instead of subtracting, so any overshoot past 0.25 s
		// is dropped.
		if (timeFlow >= timeBefore + flowStep * 5) { 
			timeFlow = timeBefore; 
		} 
		
		sourceTop = 221;
		sourceBottom = 308;
						
		if (timeFlow < timeBefore + flowStep ) {
			sourceLeft = 0;
			sourceRight = 19;
			computeFlowPosition(sourceRight, sourceLeft);
			levels.drawCharacterRegion(drawX, drawY, sourceLeft, sourceTop,
					sourceRight, sourceBottom);
		} else if (timeFlow < timeBefore + flowStep * 2) {
			sourceLeft = 19;
			sourceRight = 38;
			computeFlowPosition(sourceRight, sourceLeft);
			levels.drawCharacterRegion(drawX, drawY, sourceLeft, sourceTop,
				sourceRight, sourceBottom);
		}
		else if (timeFlow < timeBefore + flowStep * 3) {
			sourceLeft = 38;
			sourceRight = 57;
						
			computeFlowPosition(sourceRight, sourceLeft);
			levels.drawCharacterRegion(drawX, drawY, sourceLeft, sourceTop,
					sourceRight, sourceBottom);
		}
		else if (timeFlow < timeBefore + flowStep * 4) {
			sourceLeft = 57;
			sourceRight = 76;
						
			computeFlowPosition(sourceRight, sourceLeft);
			levels.drawCharacterRegion(drawX, drawY, sourceLeft, sourceTop,
					sourceRight, sourceBottom);
		}
		else if (timeFlow < timeBefore + flowStep * 5) {
			sourceLeft = 76;
			sourceRight = 95;
					
			computeFlowPosition(sourceRight, sourceLeft);
			levels.drawCharacterRegion(drawX, drawY, sourceLeft, sourceTop,
					sourceRight, sourceBottom);
		}
	}
	
	/**
	 * Four burst frames of 0.065 s each, then a held last frame that fades, while six pieces fly
	 * apart and spin. scale grows 8.5/s; in the fade branch it loses 2/s, a net 6.5/s, until it is
	 * clamped at exactly 15, after which the scale != 15 check stops the shrink.
	 */
	private void animateBumpDan(float delta) {
		timeBump += delta;
		
		scale = scale + 8.5f * delta;
		if (scale > 15) scale = 15f;
		
		if (timeBump < timeOwn + bumpStep) {
			sourceLeft = 856;
			sourceRight = 1024;
			sourceTop = 632;
			sourceBottom = 791;
			
			spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			computeBumpPosition(cameraWidth / 2, sourceRight, sourceLeft, 
						sourceBottom, sourceTop);
			drawBump(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom);
		} else if (timeBump < timeOwn + bumpStep * 2) {
			sourceLeft = 741;
			sourceRight = 975;
			sourceTop = 791;
			sourceBottom = 1024;
			
			spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			computeBumpPosition(cameraWidth / 2, sourceRight, sourceLeft, 
						sourceBottom, sourceTop);
			drawBump(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom);
		} else if (timeBump < timeOwn + bumpStep * 3) {
			sourceLeft = 426;
			sourceRight = 741;
			sourceTop = 708;
			sourceBottom = 1024;
			
			spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			computeBumpPosition(cameraWidth / 2, sourceRight, sourceLeft, 
						sourceBottom, sourceTop);
			drawBump(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom);
		} else if (timeBump < timeOwn + bumpStep * 4) {
			sourceLeft = 0;
			sourceRight = 413;
			sourceTop = 603;
			sourceBottom = 1024;
			
			spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			computeBumpPosition(cameraWidth / 2, sourceRight, sourceLeft, 
						sourceBottom, sourceTop);
			drawBump(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom);
		} else {
			sourceLeft = 0;
			sourceRight = 413;
			sourceTop = 603;
			sourceBottom = 1024;
			
			if (scale != 15) scale = scale - 2.0f * delta;
			alpha -= delta / 2;
			if (alpha < 0) alpha = 0;
			
			spriteBatch.setColor(1.0f, 1.0f, 1.0f, alpha);
			computeBumpPosition(cameraWidth / 2, sourceRight, sourceLeft, 
						sourceBottom, sourceTop);
			drawBump(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom);
		}
		// Sets the colour for the flying pieces: grey at half brightness in an unlit room, white
		// otherwise.
		if (!levels.roomLit) spriteBatch.setColor(0.5f, 0.5f, 0.5f, 1.0f);
		else spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		
		// Unbounded spin of 3 × 1.25π = 3.75π rad/s; changeAngle would stop at π.
		if (danTime > timeOwn) changeAngleNoLimit(3.0f * delta);
		xMove += delta * 1.25f * cameraWidth;
		
		if (alpha <= 0) { 
			animEnded = true;
		}

		// Each piece is centred like the sprite, offset by minus its half-width and plus its
		// half-height, then moved along its own direction by xMove. Pieces 1–4 go diagonally in
		// the four directions, piece 5 goes straight up, and piece 6 goes up and right.
		// Alternating angle signs make neighbours spin opposite ways.
		sourceLeft = 98;
		sourceTop = 243;
		sourceRight = 219;
		sourceBottom = 311;
		computeDanPosition(sourceRight, sourceLeft);
		float x = -(sourceRight - sourceLeft) * windowHeight / 1066f;
		float y = (sourceBottom - sourceTop) * windowHeight/ 1066f;
		
		drawRotated(drawX - xMove + x,
				drawY - 1 * xMove / 2 + y,
				(sourceRight - sourceLeft) / 2, 
				(sourceBottom - sourceTop) / 2, 
				sourceLeft, sourceTop, sourceRight, sourceBottom, angle);

		// 2
		sourceLeft = 160;
		sourceTop = 188;
		sourceRight = 246;
		sourceBottom = 232;
		computeDanPosition(sourceRight, sourceLeft);
		x = -(sourceRight - sourceLeft) * windowHeight / 1066f;
		y = (sourceBottom - sourceTop) * windowHeight/ 1066f;
		
		drawRotated(drawX - xMove + x,
				drawY + 1 * xMove / 2 + y,
				(sourceRight - sourceLeft) / 2, 
				(sourceBottom - sourceTop) / 2, 
				sourceLeft, sourceTop, sourceRight, sourceBottom, -angle);
		
		// 3
		sourceLeft = 199;
		sourceTop = 128;
		sourceRight = 244;
		sourceBottom = 184;
		computeDanPosition(sourceRight, sourceLeft);
		x = -(sourceRight - sourceLeft) * windowHeight / 1066f;
		y = (sourceBottom - sourceTop) * windowHeight/ 1066f;
				
		drawRotated(drawX + xMove + x,
				drawY + 1 * xMove / 2 + y,
				(sourceRight - sourceLeft) / 2, 
				(sourceBottom - sourceTop) / 2, 
				sourceLeft, sourceTop, sourceRight, sourceBottom, angle);		
		
		// 4
		sourceLeft = 157;
		sourceTop = 106;
		sourceRight = 199;
		sourceBottom = 169;
		computeDanPosition(sourceRight, sourceLeft);
		x = -(sourceRight - sourceLeft) * windowHeight / 1066f;
		y = (sourceBottom - sourceTop) * windowHeight/ 1066f;
		
		drawRotated(drawX + xMove + x,
				drawY - 1 * xMove / 2 + y,
				(sourceRight - sourceLeft) / 2, 
				(sourceBottom - sourceTop) / 2, 
				sourceLeft, sourceTop, sourceRight, sourceBottom, -angle);		
		
		// 5
		sourceLeft = 233;
		sourceTop = 3;
		sourceRight = 274;
		sourceBottom = 127;
		computeDanPosition(sourceRight, sourceLeft);
		x = -(sourceRight - sourceLeft) * windowHeight / 1066f;
		y = (sourceBottom - sourceTop) * windowHeight/ 1066f;
		
		drawRotated(drawX + x,
				drawY + 5 * xMove / 3 + y,
				(sourceRight - sourceLeft) / 2, 
				(sourceBottom - sourceTop) / 2, 
				sourceLeft, sourceTop, sourceRight, sourceBottom, angle);		
		
		// 6
		sourceLeft = 154;
		sourceTop = 3;
		sourceRight = 227;
		sourceBottom = 85;
		computeDanPosition(sourceRight, sourceLeft);
		x = -(sourceRight - sourceLeft) * windowHeight / 1066f;
		y = (sourceBottom - sourceTop) * windowHeight/ 1066f;
		
		drawRotated(drawX + 3 * xMove / 4 + x,
				drawY + 5 * xMove / 4 + y,
				(sourceRight - sourceLeft) / 2, 
				(sourceBottom - sourceTop) / 2, 
				sourceLeft, sourceTop, sourceRight, sourceBottom, -angle);
	}

	/**
	 * The cameraWidth parameter hides the field; callers pass cameraWidth / 2. y is centred on the
	 * field cameraHeight, offset by the scaled half-height at the 533 reference.
	 */
	private void computeBumpPosition(float cameraWidth, int srcEndX, int srcStartX, 
			int srcEndY, int srcStartY) {
		drawX = cameraWidth - scale * (srcEndX - srcStartX) * windowHeight / 1066f 
				+ shiftX + roomMoveX - 153 * windowHeight / cameraHeight;
		drawY = cameraHeight / 2 - scale * (srcEndY - srcStartY) * 
				windowHeight / 1066f;
	}
	
	/**
	 * originX and originY are the rotation origin in texture pixels, scaled by /533. Callers
	 * pass half the piece size (integer division, 121 / 2 = 60), so each piece spins about its
	 * centre. 57.29 turns radians into the degrees SpriteBatch.draw takes.
	 */
	private void drawRotated(float xBegin, float yBegin, int originX, int originY,
			int srcStartX, int srcStartY, int srcEndX, int srcEndY, float angle) {
		spriteBatch.draw(levels.charactersTexture, xBegin, yBegin, 
				originX * windowHeight / cameraHeight,
				originY * windowHeight / cameraHeight,
				(srcEndX - srcStartX) * windowHeight / cameraHeight, 
				(srcEndY - srcStartY) * windowHeight / cameraHeight,
				1.0f, 1.0f, angle * 57.29f, 
				srcStartX, srcStartY, srcEndX - srcStartX, srcEndY - srcStartY,
				false, false);
	}
	
	/**
	 * Pivot (0, height) is the top-left corner in the batch's y-up space, so the half-turn swings
	 * the sprite about that corner. scaleX/scaleY also stretch from it.
	 */
	private void drawRotatedDan(float xBegin, float yBegin, 
			int srcStartX, int srcStartY, int srcEndX, int srcEndY, float angle) {

		spriteBatch.draw(levels.charactersTexture, xBegin, yBegin, 
				0 * windowHeight / cameraHeight,
				(srcEndY - srcStartY) * windowHeight / cameraHeight,
				(srcEndX - srcStartX) * windowHeight / cameraHeight, 
				(srcEndY - srcStartY) * windowHeight / cameraHeight,
				scaleX, scaleY, angle * 57.29f, 
				srcStartX, srcStartY, srcEndX - srcStartX, srcEndY - srcStartY,
				false, false);
	}
	
	/**
	 * The draw is moved left by a full source width; the pivot is at the top, width ×
	 * windowHeight/1066 across, and rotation plus scaleX apply about it.
	 */
	private void drawRotatedDan2(float xBegin, float yBegin, 
			int srcStartX, int srcStartY, int srcEndX, int srcEndY, float angle) {

		spriteBatch.draw(levels.charactersTexture, 
				xBegin - (sourceRight - sourceLeft) * windowHeight / cameraHeight, 
				yBegin, 
				(srcEndX - srcStartX) * windowHeight / 1066f,
				(srcEndY - srcStartY) * windowHeight / cameraHeight,
				(srcEndX - srcStartX) * windowHeight / cameraHeight, 
				(srcEndY - srcStartY) * windowHeight / cameraHeight,
				scaleX, scaleY, angle * 57.29f, 
				srcStartX, srcStartY, srcEndX - srcStartX, srcEndY - srcStartY,
				false, false);
	}
	
	private void drawRotatedDan3(float xBegin, float yBegin, 
			int srcStartX, int srcStartY, int srcEndX, int srcEndY, float angle) {

		spriteBatch.draw(levels.charactersTexture, xBegin, yBegin, 
				0 * windowHeight / cameraHeight,
				(srcEndY - srcStartY) * windowHeight / cameraHeight,
				(srcEndX - srcStartX) * windowHeight / cameraHeight, 
				(srcEndY - srcStartY) * windowHeight / cameraHeight,
				1.0f, 1.0f, angle * 57.29f, 
				srcStartX, srcStartY, srcEndX - srcStartX, srcEndY - srcStartY,
				false, false);
	}
	
	private void drawButton3(float startX, float startY, float endX, float endY, int sourceX, int sourceY,
			int sizeX, int sizeY) {
		
		// Draws only while bumsndnPlayed is clear.
		if (!levels.bumsndnPlayed) {
			
			spriteBatch.draw(levels.toiletTexture,
					startX, startY,
					endX - startX, endY - startY,
					sourceX, sourceY,
					sizeX, sizeY, false, false);
		}
	}
	
	/**
	 * Stops at π, so the spin phase ends on a half-turn, not a full spin.
	 */
	private void changeAngle(float delta) {
		angle += spinSpeed * delta * MathUtils.PI;
		if (angle > MathUtils.PI) angle = MathUtils.PI;
	}

	/**
	 * Bounces scaleX. Going past 1.5 flips the speed negative and adds 2.05 to its size; going
	 * under 0.75 flips it positive the same way, so each bounce is faster. Example: 1.5 → -3.55 →
	 * 5.6 → -7.65, capped at ±25.
	 */
	private void updateScale(float delta) {
				
		if (scaleX + scaleSpeed * delta > 1.5f) scaleSpeed = -(scaleSpeed + 2.05f);
		if (scaleX + scaleSpeed * delta < 0.75f) scaleSpeed = -(scaleSpeed - 2.05f);
		if (scaleSpeed > 25) scaleSpeed = 25.0f;
		if (scaleSpeed < -25) scaleSpeed = -25.0f;
		
		// Сжатие и растяжение в полёте
		scaleX += scaleSpeed * delta; 
		
		// The clamps keep scaleX in 0.5..1.5 when a large delta jumps past a bounce point.
		if (scaleX > 1.5f) scaleX = 1.5f;
		if (scaleX < 0.5f) scaleX = 0.5f;
	}
	
	private void changeAngleNoLimit(float delta) {
		angle += spinSpeed * delta * MathUtils.PI;
	}
	
	/**
	 * Frames advance every 0.015 s on levels.deathTime: six opening frames to 0.09 s, a held frame to
	 * 1.65 s that pulses after 0.795 s, the opening frames in reverse to 1.725 s, then again
	 * forward to 1.815 s, then a final growth.
	 */
	public void animateDeath(float deltaTime) {
		// cryPlayed makes the crying sound start once until it is cleared.
		if (!levels.cryPlayed) {
			if (Settingsn.soundOn) levels.crySound.play();
		}
		levels.cryPlayed = true;
		
		// Overwrites the 0.05 drawDanDien uses; each sequence sets its own value before reading
		// it.
		timeStep = 0.015f;
		if (levels.deathTime < timeStep) {
			drawCask(levels.deathTexture, 0, 0, 183, 251);
		} else if (levels.deathTime < timeStep * 2) {
			drawCask(levels.deathTexture, 183, 0, 382, 274);
		} else if (levels.deathTime < timeStep * 3) {
			drawCask(levels.deathTexture, 382, 0, 599, 302);
		} else if (levels.deathTime < timeStep * 4) {
			drawCask(levels.deathTexture, 599, 0, 840, 334);
		} else if (levels.deathTime < timeStep * 5) {
			drawCask(levels.deathTexture, 0, 274, 273, 645);
		} else if (levels.deathTime < timeStep * 6) {
			drawCask(levels.deathTexture, 273, 302, 592, 720);
		}else if (levels.deathTime < timeStep * 110) {
			// The pulse starts at 53 steps (0.795 s) and runs for the rest of the held frame.
			if (levels.deathTime > timeStep * 53) updateDienScale(deltaTime);
			drawCask(levels.deathTexture, 599, 334, 989, 821);
		} else if (levels.deathTime < timeStep * 111) {
			drawCask(levels.deathTexture, 273, 302, 592, 720);
		} else if (levels.deathTime < timeStep * 112) {
			drawCask(levels.deathTexture, 0, 274, 273, 645);
		} else if (levels.deathTime < timeStep * 113) {
			drawCask(levels.deathTexture, 599, 0, 840, 334);
		} else if (levels.deathTime < timeStep * 114) {
			drawCask(levels.deathTexture, 382, 0, 599, 302);
		} else if (levels.deathTime < timeStep * 115) {
			drawCask(levels.deathTexture, 183, 0, 382, 274);
		} else {
			// scaleLimit above its start value means the pulse ran, so the scale goes back to 1
			// and the closing frames start at normal size.
			if (scaleLimit > 0.052f) {
				dienScale = 1.0f;
				scaleLimit = 0.052f;
			}
			if (levels.deathTime < timeStep * 116) {
				drawCask(levels.deathTexture, 0, 0, 183, 251);
			} else if (levels.deathTime < timeStep * 117) {
				drawCask(levels.deathTexture, 183, 0, 382, 274);
			} else if (levels.deathTime < timeStep * 118) {
				drawCask(levels.deathTexture, 382, 0, 599, 302);
			} else if (levels.deathTime < timeStep * 119) {
				drawCask(levels.deathTexture, 599, 0, 840, 334);
			} else if (levels.deathTime < timeStep * 120) {
				drawCask(levels.deathTexture, 0, 274, 273, 645);
			} else if (levels.deathTime < timeStep * 121) {
				drawCask(levels.deathTexture, 273, 302, 592, 720);
			} else {
				if (!levels.gameOver) {
					// At 25.2 per second, dienScale grows from 1 to the cap of 5 in about 0.16 s.
					dienScale += deltaTime * 25.2f;
					if (dienScale > 5) dienScale = 5.0f;
					drawCask(levels.deathTexture, 599, 334, 989, 821);
					// The equality holds because the clamp assigns exactly 5.0f. Setting
					// gameOver then skips this branch, so the sound plays once and drawing
					// stops.
					if (dienScale == 5) {
						levels.gameOver = true;
						if (Settingsn.soundOn) levels.bumsndn.play();
					}
				}
 			}
		}
	}

	/**
	 * Swings dienScale at 0.65/s in a 0.05-wide band with top scaleLimit + 1. Each top bounce
	 * lifts the band by 0.025. Example: from limit 0.052 the band is 1.002..1.052, then
	 * 1.027..1.077 after the first bounce.
	 */
	private void updateDienScale(float deltaTime) {
		if (dienScale + dienSpeed * deltaTime > scaleLimit + 1.0f) {
			dienSpeed = -dienSpeed;
			scaleLimit += 0.025f;
		} else if (dienScale + dienSpeed * deltaTime < scaleLimit + 1.0f - 0.05f) {
			dienSpeed = -dienSpeed;
		}
		
		if (scaleLimit > 0.95f) scaleLimit = 0.95f;

		dienScale += dienSpeed * deltaTime; 
		// The clamps hold dienScale in 0.5..1.5 however high the band rises.
		if (dienScale > 1.5f) dienScale = 1.5f;
		if (dienScale < 0.5f) dienScale = 0.5f;
	}
		
	/**
	 * Places the frame at the camera centre minus dienScale × size × cameraHeight/1066, which is
	 * half the drawn size when cameraHeight is 533. The drawn size is dienScale × source pixels,
	 * since cameraHeight/cameraHeight is 1. Example: the 390-wide held frame at scale 1 with
	 * cameraHeight 533 starts 195 left of centre.
	 */
	private void drawCask(Texture texture, int startX, int startY, int endX,
			int endY) {
			
		spriteBatch.draw(texture,
				cameraWidth / 2 - dienScale * (endX - startX) * cameraHeight / 1066f,
				cameraHeight / 2 - dienScale * (endY - startY) * cameraHeight / 1066f, 
				dienScale * (endX - startX) * cameraHeight / cameraHeight, 
				dienScale * (endY - startY) * cameraHeight / cameraHeight, 
				startX, startY, endX - startX, endY - startY, 
				false, false);
	}

	private void animateBump(float delta) {
		
		time += delta;
		
		scale = scale + 8.5f * delta;
		if (scale > 15) scale = 15f;
		
		if (time < timeOwn + bumpStep) {
			sourceLeft = 856;
			sourceRight = 1024;
			sourceTop = 632;
			sourceBottom = 791;
			
			spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			computeBumpPosition(cameraWidth / 2, sourceRight, sourceLeft, 
					sourceBottom, sourceTop);
			drawBump(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom);
		} else if (time < timeOwn + bumpStep * 2) {
			sourceLeft = 741;
			sourceRight = 975;
			sourceTop = 791;
			sourceBottom = 1024;
			
			spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			computeBumpPosition(cameraWidth / 2, sourceRight, sourceLeft, 
						sourceBottom, sourceTop);
			drawBump(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom);
		} else if (time < timeOwn + bumpStep * 3) {
			sourceLeft = 426;
			sourceRight = 741;
			sourceTop = 708;
			sourceBottom = 1024;
			
			spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			computeBumpPosition(cameraWidth / 2, sourceRight, sourceLeft, 
						sourceBottom, sourceTop);
			drawBump(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom);
		} else if (time < timeOwn + bumpStep * 4) {
			sourceLeft = 0;
			sourceRight = 413;
			sourceTop = 603;
			sourceBottom = 1024;
			
			spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			computeBumpPosition(cameraWidth / 2, sourceRight, sourceLeft, 
						sourceBottom, sourceTop);
			drawBump(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom);
		} else {
			sourceLeft = 0;
			sourceRight = 413;
			sourceTop = 603;
			sourceBottom = 1024;
			
			if (scale != 15) scale = scale - 2.0f * delta;
			alpha -= delta / 2;
			if (alpha < 0) alpha = 0;
			
			spriteBatch.setColor(1.0f, 1.0f, 1.0f, alpha);
			computeBumpPosition(cameraWidth / 2, sourceRight, 
					sourceLeft, sourceBottom, sourceTop);
			drawBump(drawX, drawY, sourceLeft, sourceTop, sourceRight, sourceBottom);
		}
	}
		
	/**
	 * Draws the rectangle at scale × source size × windowHeight/cameraHeight, anchored at its
	 * lower-left corner with no rotation.
	 */
	public void drawBump(float xBegin, float yBegin, int srcStartX, int srcStartY,
			int srcEndX, int srcEndY) {
		spriteBatch.draw(levels.charactersTexture, xBegin, 
				yBegin, 
				scale * (srcEndX - srcStartX) * windowHeight / cameraHeight, 
				scale * (srcEndY - srcStartY) * windowHeight / cameraHeight, 
				srcStartX , srcStartY, srcEndX - srcStartX, srcEndY - srcStartY, 
				false, false);
	}
}
