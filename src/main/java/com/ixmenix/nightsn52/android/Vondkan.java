package com.ixmenix.nightsn52.android;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Vondkan {

	SpriteBatch spriteBatch;
	
	float CAMERA_WIDTH;
	float CAMERA_HEIGHT;
	float windowWidth, windowHeight;
	float shiftWindowX, shiftWindowY;
	float DANtimen;
	
	int numbebtndan=3;
	float xsizen, ysizen, scaleX=1, scaleY=1, scalen, scaleSpeed=0.5f;
	float nxbgn, nybgn;
	int xbgn, ybgn, xend, yend;
	int inxbgn, inybgn, inxend, inyend;
	float BUMNstepn=0.065f, anglen;
	float spdanglen=1.5f;
	float kn, kndan;
	float xfonbgn, xmvnroomn;
	float an, nxbgndanpastn, nybgndanpastn;	
	float timen, timeStep, timebefon, timeflown;
	float xmovend, andan;
	float shftnxbgn;
	float flownstepn=0.05f, timenBUMN, timenown;
	
	public boolean actbulbulfon;
	
	Levelsn levels;
	boolean dienDANbgn=false;
	boolean dienDAN, savelivenDAN;
	
	boolean animndiendan;
	
	float scaleLimit=0.052f;
	
	public Vondkan(Levelsn levels, SpriteBatch sb, float wcn, float hcn, float wWN, float hWN, float shiftWN, float shiftHN){
		this.levels=levels;
		spriteBatch=sb;
		CAMERA_WIDTH=wcn;CAMERA_HEIGHT=hcn;
		windowWidth=wWN; windowHeight=hWN;
		shiftWindowX=shiftWN;shiftWindowY=shiftHN;		
		DANtimen=0;
		dienDANbgn=false;
		dienDAN=false; savelivenDAN=false;
		xfonbgn=levels.backgroundLeft;
		xmvnroomn = levels.roomOffsetX;
		an=1;
		// kspdndien 0.65 and kndien 1 are the starting values for the pulse in SCALE_K_N2.
		kspdndien=0.65f; kndien=1;scaleLimit = 0.052f;
		anglen=0;
		actbulbulfon=false; 
		timen=0;
	}
	public void drawnDAN(float dt){		
		xfonbgn=levels.backgroundLeft;
		xmvnroomn = levels.roomOffsetX;
		// The mistake tint fades its alpha anmistaken at 0.5 per second and is clamped at 0.
		if(levels.mistaken){levels.anmistaken-=dt/2;if(levels.anmistaken<0){levels.anmistaken=0;}}
		if(savelivenDAN&&!levels.dishes_mov_bgn){
			drawnDANdien(dt);
		}else{
		xbgn=325;ybgn=0;xend=370; yend=117;
				// When untouched the sprite gets a dark red tint; after a mistake it is drawn
				// white with the fading alpha. The colour is set back to white after drawing, so
				// later draws are not tinted.
				if(!levels.touchn&&(!levels.mistaken)){spriteBatch.setColor(0.20f,0.05f,0.05f,1);} 
				else
				if(levels.mistaken){spriteBatch.setColor(1,1,1,levels.anmistaken);};
		
		if(numbebtndan==3){
			kndan=1;
			xsizen=kndan*(xend-xbgn)*windowHeight/533;
			ysizen=kndan*(yend-ybgn)*windowHeight/533;
			nxbgn=xfonbgn+xmvnroomn+421*windowHeight/480;
			nybgn = shiftWindowY + 132*windowHeight/480;
			levels.drawnPERSN(levels.persnstaticn, nxbgn, nybgn, nxbgn+xsizen, nybgn+ysizen, xbgn, ybgn, xend, yend);
		}else
			if(numbebtndan==2){
				xbgn=653;ybgn=0;xend=715; yend=175;
				kndan=1;
				SIZESNdan();
				nxbgn = xfonbgn+xmvnroomn+756*windowHeight/480;
				nybgn = shiftWindowY + 74*windowHeight/480;
				levels.drawnPERSN(levels.persnstaticn, nxbgn, nybgn, nxbgn+xsizen, nybgn+ysizen, xbgn, ybgn, xend, yend);
			}
		else
			if(numbebtndan==4){
				if(levels.NIGHTN==1){
					kndan=0.85f;
					SIZESNdan();
					nxbgn=xfonbgn+xmvnroomn+203*windowHeight/480;
					nybgn = shiftWindowY + 302*windowHeight/480;
				}else{
					kndan=1f;
					SIZESNdan();
					nxbgn=xfonbgn+xmvnroomn+472*windowHeight/480;
					nybgn = shiftWindowY + 26*windowHeight/480;				
				}
				// Both cases keep the source rectangle set at the top of this branch.
				levels.drawnPERSN(levels.persnstaticn, nxbgn, nybgn, nxbgn+xsizen, nybgn+ysizen, xbgn, ybgn, xend, yend);
			}else
				if(numbebtndan==5){
					xbgn=653;ybgn=0;xend=715; yend=175;
					if(levels.NIGHTN==1){
						kndan=0.65f;
						SIZESNdan();
						nxbgn=xfonbgn+xmvnroomn+542*windowHeight/480;
						nybgn = shiftWindowY + 80*windowHeight/480;
					}else

							if(levels.NIGHTN==2){
							xbgn=468;ybgn=140;xend=502; yend=249;
							kndan=1;
							SIZESNdan();
							nxbgn=xfonbgn+xmvnroomn+450*windowHeight/480;
							nybgn=shiftWindowY + 50*windowHeight/480;
							}else
								if(levels.NIGHTN==3){
									xbgn=468;ybgn=140;xend=502; yend=249;
									kndan=0.55f;
									SIZESNdan();
									nxbgn=xfonbgn+xmvnroomn+635*windowHeight/480;
									nybgn = shiftWindowY + 288*windowHeight/480;
									}else
								if(levels.NIGHTN==4){
									xbgn=468;ybgn=140;xend=502; yend=249;
										kndan=0.45f;
										SIZESNdan();
										nxbgn=xfonbgn+xmvnroomn+189*windowHeight/480;
										nybgn = shiftWindowY + 370*windowHeight/480;
									}else
										if(levels.NIGHTN==5){
											xbgn=468;ybgn=140;xend=502; yend=249;
												kndan=0.45f;
												SIZESNdan();
												nxbgn=xfonbgn+xmvnroomn+166*windowHeight/480;
												nybgn = shiftWindowY + 180*windowHeight/480;
											}
												
					levels.drawnPERSN(levels.persnstaticn, nxbgn, nybgn, nxbgn+xsizen, nybgn+ysizen, xbgn, ybgn, xend, yend);
			}
			else
				if(numbebtndan==6){
					if(levels.NIGHTN==1){
						xbgn=653;ybgn=0;xend=715; yend=175;
					kndan=1;		

				SIZESNdan();
				nxbgn=xfonbgn+xmvnroomn+897*windowHeight/480;
				nybgn = shiftWindowY + 271*windowHeight/480;

					}else{
						kndan=1.28f;
						SIZESNdan();
						nxbgn=xfonbgn+xmvnroomn+563*windowHeight/480;
						nybgn = shiftWindowY + 82*windowHeight/480;
					}
					levels.drawnPERSN(levels.persnstaticn, nxbgn, nybgn, nxbgn+xsizen, nybgn+ysizen, xbgn, ybgn, xend, yend);
			}else
				if(numbebtndan==7){
					xbgn=653;ybgn=0;xend=715; yend=175;
					if(levels.NIGHTN==1){
						kndan=1;
						SIZESNdan();
						nxbgn=xfonbgn+xmvnroomn+595*windowHeight/480;
						nybgn = shiftWindowY + 168*windowHeight/480;
					}else{
							xbgn=468;ybgn=140;xend=502; yend=249;
							kndan=1.12f;
							SIZESNdan();
							nxbgn=xfonbgn+xmvnroomn+31*windowHeight/480;
							nybgn = shiftWindowY + 45*windowHeight/480;
						}
					levels.drawnPERSN(levels.persnstaticn, nxbgn, nybgn, nxbgn+xsizen, nybgn+ysizen, xbgn, ybgn, xend, yend);			
				}else
			if(numbebtndan!=25){
				xbgn=653;ybgn=0;xend=715; yend=175;
				if(levels.NIGHTN==1){
					kndan=1;
					SIZESNdan();
					nxbgn = xfonbgn+xmvnroomn+windowWidth-595*windowHeight/480;
					nybgn = shiftWindowY + 168*windowHeight/480;
				}else{
					xbgn=468;ybgn=140;xend=502; yend=249;
					kndan=1.12f;
					SIZESNdan();
					nxbgn=xfonbgn+xmvnroomn+windowWidth-31*windowHeight/480;
					nybgn = shiftWindowY + 45*windowHeight/480;
				}
				levels.drawnPERSN(levels.persnstaticn, nxbgn, nybgn, nxbgn+xsizen, nybgn+ysizen, xbgn, ybgn, xend, yend);
			}
		anglen=0;an=1;xmovend=0;
		if(!levels.touchn&&(!levels.mistaken)){spriteBatch.setColor(1,1,1,1);}
		else
		if(levels.mistaken){spriteBatch.setColor(1,1,1,1);}
		andan=1;
	// This is stored without the room offset. drawnDANdien adds the current xmvnroomn back, so the
	// fading copy follows any later scrolling.
	nxbgndanpastn=nxbgn-xmvnroomn;
	nybgndanpastn=nybgn;
	}

	}
	private void SIZESNdan(){
		// Sizes follow the window height divided by 480, and kndan scales the character for each
		// position.
		xsizen=kndan*(xend-xbgn)*windowHeight/480;
		ysizen=kndan*(yend-ybgn)*windowHeight/480;
	}
	
	private void nxgninybgndan(int xend, int xbgn){
		nxbgn = shiftWindowX + windowWidth/2 - (xend-xbgn)*windowHeight/1066 + shftnxbgn + xmvnroomn - 65*windowHeight/533;
		nybgn = shiftWindowY+62*windowHeight/533;		
	}
	
	private void nxgninybgndanflown(int xend, int xbgn){
		nxbgn = shiftWindowX + windowWidth/2 - (xend-xbgn)*windowHeight/1066 + shftnxbgn + xmvnroomn - 109*windowHeight/533;
		nybgn = shiftWindowY+95*windowHeight/533;		
	}
	
	/**
	 * The death sequence runs on DANtimen. With timebefon 0.95 and step 0.05, the first phase
	 * (crossfade and tip-over) ends at 0.95+25*0.05 = 2.2 s and the flow phase ends at
	 * 0.95+85*0.05 = 5.2 s. The explosion then runs until its fade alpha an reaches 0.
	 */
	private void drawnDANdien(float dt){
		DANtimen += dt;
		spdanglen=1.25f;timebefon=0.95f;timeStep=0.05f;
		shftnxbgn=52*windowHeight/533;
		if(DANtimen<(timebefon+25*timeStep)){
		inxbgn=325; inybgn=0; inxend=370; inyend=117;
		nxgninybgndan(inxend, inxbgn);
		scaleX=1;scaleSpeed=1.5f; timeflown=timebefon;
		if(DANtimen>timebefon){
			// angl_changen turns at 1.25π rad/s and stops at π, so the tip-over finishes 0.8 s
			// after it starts at 0.95 s.
			angl_changen(dt);
		}
		// andan is reset to 1 on every drawnDAN call and drops by 1 per second. Over one second
		// this crossfades the rotating sprite (alpha 1-andan) in over the static one (alpha
		// andan).
		andan-=dt;if(andan<0){andan=0;}
		if(andan>=0){spriteBatch.setColor(1,1,1,1-andan);}
		drawnrotaten(nxbgn,nybgn, inxbgn, inybgn, inxend, inyend, anglen);
		scalen=1;
		SIZESNdan();
		if(andan>=0){spriteBatch.setColor(1,1,1,andan);}
		levels.drawnPERSN(levels.persnstaticn, nxbgndanpastn+xmvnroomn, nybgndanpastn, nxbgndanpastn+xmvnroomn+xsizen, nybgndanpastn+ysizen, xbgn, ybgn, xend, yend);
		if(andan>=0){spriteBatch.setColor(1,1,1,1);}
		}else
		if(DANtimen<(timebefon+85*timeStep)){
			scalen=1;
		animndanflown(dt);
	   // The flag is set even with sound off, so the flow sound plays at most once per run and
	   // never starts late if sound is switched on mid-phase.
	   if(!levels.actflowsnd&&Settingsn.soundOn){levels.flowsnd.play();} levels.actflowsnd=true;
		inxbgn=325; inybgn=0; inxend=370; inyend=117;
		nxgninybgndan(inxend, inxbgn);
			// Bubbling starts after 0.95+45*0.05 = 3.2 s, and the horizontal wobble after
			// 0.95+55*0.05 = 3.7 s.
			if((DANtimen>(timebefon+45*timeStep))&&Settingsn.soundOn){
				if(!actbulbulfon){ levels.bulbulfon.play();} actbulbulfon = true;
			}
		if(DANtimen>(timebefon+55*timeStep)){
		  SCALE_K_N(dt);		
		}
	animndiendan=false;
		drawnrotaten2(nxbgn,nybgn, inxbgn, inybgn, inxend, inyend, anglen);
		// timenown and timenBUMN follow DANtimen on every flow frame, so the explosion frames
		// count from the last flow-phase time.
		timenown=DANtimen;
		timenBUMN=timenown;
		
		
		}else
			if(!animndiendan){
			
				animnBUMNdan(dt);
				if(!levels.bumsndnPlayed&&Settingsn.soundOn){levels.bumsndn.play();} levels.bumsndnPlayed=true;
				}else{
					levels.bumsndnPlayed=false;
					levels.actflowsnd=false;
					levels.btnactivn=true;
					dienDANbgn=false;
					// drawnDAN skips the value 25, so nothing static is drawn after this. The
					// sound flags are cleared so a later run can play them again.
					numbebtndan=25;
				}
	}
	private void animndanflown(float dt) {
		timeflown+=dt; 
		// Five frames, each 19 texels wide and shown for 0.05 s, loop every 0.25 s. timeflown
		// restarts from timebefon.
		if(timeflown>=(timebefon+flownstepn*5)){timeflown=timebefon;}
	inybgn=221;inyend=inybgn + 87;
		if(timeflown<(timebefon+flownstepn)){inxbgn=0;inxend=19;
		nxgninybgndanflown(inxend, inxbgn);
		levels.DRAWN(nxbgn, nybgn, inxbgn, inybgn, inxend, inyend);}else
			if(timeflown<(timebefon+2.f*flownstepn)){inxbgn=19;inxend=38;
			nxgninybgndanflown(inxend, inxbgn);
			levels.DRAWN(nxbgn, nybgn, inxbgn, inybgn, inxend, inyend);}else
				if(timeflown<(timebefon+3.f*flownstepn)){inxbgn=38;inxend=57;
				nxgninybgndanflown(inxend, inxbgn);
			levels.DRAWN(nxbgn,nybgn, inxbgn, inybgn, inxend, inyend);}else
					if(timeflown<(timebefon+4.f*flownstepn)){inxbgn=57;inxend=76;
					nxgninybgndanflown(inxend, inxbgn);
			levels.DRAWN(nxbgn, nybgn, inxbgn, inybgn, inxend, inyend);}else
						if(timeflown<(timebefon+5*flownstepn)){inxbgn=76;inxend=95;
						nxgninybgndanflown(inxend, inxbgn);
			levels.DRAWN(nxbgn, nybgn, inxbgn, inybgn, inxend, inyend);}
	}
	private void animnBUMNdan(float dt){
		timenBUMN+=dt;
		// The explosion grows by 8.5 per second up to a cap of 15. Frames change every 0.065 s, so
		// the four frames take 0.26 s before the fade begins.
		scalen+=8.5f*dt; 
		if(scalen>15){scalen=15;}

		if(timenBUMN<(timenown+BUMNstepn)){
		inxbgn=856;inxend=1024;inybgn=632;inyend=791;
		spriteBatch.setColor(1,1,1,1);
		nxgninybgndanBUMN(CAMERA_WIDTH/2, inxend, inxbgn, inyend, inybgn);
		DRAWNBUMN(nxbgn, nybgn, inxbgn, inybgn, inxend, inyend);}else
				if(timenBUMN<(timenown+2*BUMNstepn)){inxbgn=741;inxend=975;
				inybgn=791;inyend=1024;
				spriteBatch.setColor(1,1,1,1);
				nxgninybgndanBUMN(CAMERA_WIDTH/2, inxend, inxbgn, inyend, inybgn);
		DRAWNBUMN(nxbgn, nybgn, inxbgn, inybgn, inxend, inyend);}else
	if(timenBUMN<(timenown+3*BUMNstepn)){inxbgn=426;inxend=741;
					inybgn=708;inyend=1024;
					spriteBatch.setColor(1,1,1,1);
					nxgninybgndanBUMN(CAMERA_WIDTH/2, inxend, inxbgn, inyend, inybgn);
		DRAWNBUMN(nxbgn, nybgn, inxbgn, inybgn, inxend, inyend);}else
		if(timenBUMN<(timenown+4*BUMNstepn)){inxbgn=0;inxend=413;
						inybgn=603;inyend=1024;
						spriteBatch.setColor(1,1,1,1);
						nxgninybgndanBUMN(CAMERA_WIDTH/2, inxend, inxbgn, inyend, inybgn);
		DRAWNBUMN(nxbgn, nybgn, inxbgn, inybgn, inxend, inyend);}else
		{inxbgn=0;inxend=413;
							inybgn=603;inyend=1024;
		
		if(scalen!=15){scalen-=2*dt;}
							// an drops by 0.5 per second, so the last frame fades over 2 s. When
							// an reaches 0, animndiendan ends the sequence.
							an-=dt/2; if(an<0){an=0;};
							spriteBatch.setColor(1,1,1,an);
			nxgninybgndanBUMN(CAMERA_WIDTH/2, inxend, inxbgn, inyend, inybgn);
							DRAWNBUMN(nxbgn, nybgn, inxbgn, inybgn, inxend, inyend);
		}
		if(!levels.touchn){spriteBatch.setColor(0.5f,0.5f,0.5f,1);}
		else
		{spriteBatch.setColor(1,1,1,1);}
		// DANtimen keeps rising while timenown stays frozen, so the fragments spin at 3.75π rad/s
		// from the first explosion frame on.
		if(DANtimen>timenown){
			angl_change_nolimitn(3*dt);
			}
		// Fragments travel 1.25 camera widths per second. drawnDAN's static branch resets xmovend
		// to 0.
		xmovend+=1.25f*dt*CAMERA_WIDTH;
		if(an<=0){animndiendan=true;}
		// fragments fly apart from the explosion point
		inxbgn=326; inybgn=119; inxend=371; inyend=144;
			nxgninybgndan(inxend, inxbgn);
			// The piece is offset by half its size (1066 is twice 533) so it sits centred on the
			// anchor.
			float xshfn = -(inxend - inxbgn)*windowHeight/1066;
			float yshfn = (inyend - inybgn)*windowHeight/1066;
		DRAWNrotaten(nxbgn-xmovend+xshfn, nybgn-1*xmovend/2+yshfn, (inxend-inxbgn)/2, (inyend-inybgn)/2, inxbgn, inybgn, inxend, inyend, anglen);
		inxbgn=347; inybgn=149; inxend=368; inyend=184;
		nxgninybgndan(inxend, inxbgn);
		xshfn = -(inxend - inxbgn)*windowHeight/1066;
		yshfn = (inyend - inybgn)*windowHeight/1066;
		// Neighbouring fragments take opposite angle signs, so they spin in opposite directions.
		DRAWNrotaten(nxbgn-xmovend+xshfn, nybgn+1*xmovend/2+yshfn, (inxend-inxbgn)/2, (inyend-inybgn)/2, inxbgn, inybgn, inxend, inyend, -anglen);
		inxbgn=325; inybgn=143; inxend=344; inyend=207;
		nxgninybgndan(inxend, inxbgn);
		xshfn = -(inxend - inxbgn)*windowHeight/1066;
		yshfn = (inyend - inybgn)*windowHeight/1066;
		DRAWNrotaten(nxbgn+xmovend+xshfn, nybgn+1*xmovend/2+yshfn, (inxend-inxbgn)/2, (inyend-inybgn)/2, inxbgn, inybgn, inxend, inyend, anglen);
		inxbgn=375; inybgn=138; inxend=396; inyend=196;
		nxgninybgndan(inxend, inxbgn);
		xshfn = -(inxend - inxbgn)*windowHeight/1066;
		yshfn = (inyend - inybgn)*windowHeight/1066;
		DRAWNrotaten(nxbgn+xmovend+xshfn, nybgn-1*xmovend/2+yshfn, (inxend-inxbgn)/2, (inyend-inybgn)/2, inxbgn, inybgn, inxend, inyend, -anglen);
		inxbgn=396; inybgn=138; inxend=421; inyend=178;
		nxgninybgndan(inxend, inxbgn);
		xshfn = -(inxend - inxbgn)*windowHeight/1066;
		yshfn = (inyend - inybgn)*windowHeight/1066;
		DRAWNrotaten(nxbgn+xshfn, nybgn+5*xmovend/3+yshfn, (inxend-inxbgn)/2, (inyend-inybgn)/2, inxbgn, inybgn, inxend, inyend, anglen);
		inxbgn=424; inybgn=136; inxend=446; inyend=169;
		nxgninybgndan(inxend, inxbgn);
		xshfn = -(inxend - inxbgn)*windowHeight/1066;
		yshfn = (inyend - inybgn)*windowHeight/1066;
		DRAWNrotaten(nxbgn+3*xmovend/4+xshfn, nybgn+5*xmovend/4+yshfn, (inxend-inxbgn)/2, (inyend-inybgn)/2, inxbgn, inybgn, inxend, inyend, -anglen);

	}
	
	private void nxgninybgndanBUMN(float xcentnrn, int xend, int xbgn, int yend, int ybgn) {
		nxbgn = xcentnrn - scalen*(xend-xbgn)*windowHeight/1066 + shftnxbgn + xmvnroomn - 153*windowHeight/533;
		// The scaled explosion is centred vertically on the camera, and horizontally around
		// xcentnrn with the same shifts as the character.
		nybgn = CAMERA_HEIGHT/2 - scalen*(yend-ybgn)*windowHeight/1066;
		
	}
	
	private void DRAWNrotaten(float x_bgn, float y_bgn,int x_centnrn, int y_centnrn, int xbgn, int ybgn, int xend, int yend, float anglen){
	 
		// 57.29 converts radians to the degrees SpriteBatch.draw expects. The origin is the piece
		// centre, so each fragment spins in place.
		spriteBatch.draw(levels.persnstaticn, x_bgn, y_bgn, x_centnrn*windowHeight/533, y_centnrn*windowHeight/533, (xend-xbgn)*windowHeight/533, (yend-ybgn)*windowHeight/533, 1, 1, anglen*57.29f, xbgn, ybgn, xend-xbgn, yend-ybgn, false, false);
		
	}
	private void drawnrotaten(float x_bgn, float y_bgn,int xbgn, int ybgn, int xend, int yend, float anglen){		
		// The origin is the top-left corner (x 0, y full height), so the sprite tips over around
		// that corner. scaleX stretches it horizontally.
		spriteBatch.draw(levels.persnstaticn, x_bgn, y_bgn,  0, (yend-ybgn)*windowHeight/533, (xend-xbgn)*windowHeight/533, (yend-ybgn)*windowHeight/533, scaleX, scaleY, anglen*57.29f, xbgn, ybgn, xend-xbgn, yend-ybgn, false, false);
	}
	private void drawnrotaten2(float x_bgn, float y_bgn,int xbgn, int ybgn, int xend, int yend, float anglen){		
		// The sprite is shifted left by its full width and its origin is at top centre, so the
		// wobble scales about that point.
		spriteBatch.draw(levels.persnstaticn, x_bgn-(inxend - inxbgn)*windowHeight/533, y_bgn,  (xend-xbgn)*windowHeight/1066, (yend-ybgn)*windowHeight/533, (xend-xbgn)*windowHeight/533, (yend-ybgn)*windowHeight/533, scaleX, scaleY, anglen*57.29f, xbgn, ybgn, xend-xbgn, yend-ybgn, false, false);
	}
	private void drawnrotaten3(float x_bgn, float y_bgn,int xbgn, int ybgn, int xend, int yend, float anglen){
		 
		spriteBatch.draw(levels.persnstaticn, x_bgn, y_bgn,  0,(yend-ybgn)*windowHeight/533, (xend-xbgn)*windowHeight/533, (yend-ybgn)*windowHeight/533, 1, 1, anglen*57.29f, xbgn, ybgn, xend-xbgn, yend-ybgn, false, false);
		
	}

	private void drawnBTN3(float x_bgn, float y_bgn,float x_end, float y_end,int xbgn, int ybgn, int xsizen, int ysizen){	
		if(!levels.bumsndnPlayed){
		spriteBatch.draw(levels.toiletn, x_bgn, y_bgn, x_end-x_bgn, y_end-y_bgn, xbgn, ybgn, xsizen, ysizen, false, false);}
	}
	private void angl_changen(float dt){
		anglen+= spdanglen*dt * (float)Math.PI;
		if(anglen>(float) Math.PI){anglen=(float) Math.PI;}
	}
	private void SCALE_K_N(float dt){
		// horizontal scale oscillates between the limits, speed flips sign at each limit
			if((scaleX+scaleSpeed*dt)>1.5f){scaleSpeed=-(scaleSpeed+2.05f);
			}
			if((scaleX+scaleSpeed*dt)<0.75f){scaleSpeed=-(scaleSpeed-2.05f);
			}
			if(scaleSpeed>25){scaleSpeed=25;}if(scaleSpeed<-25){scaleSpeed=-25;};
			scaleX+=scaleSpeed*dt;
			if(scaleX>1.5f){scaleX=1.5f;}if(scaleX<0.5f){scaleX=0.5f;}
	}																							
	private void angl_change_nolimitn(float dt){
		anglen+= spdanglen*dt * (float)Math.PI;
	}
	
	public void anim_caskn(float dt){
		if(!levels.cryn&&Settingsn.soundOn){ levels.CryinN.play();}
		levels.cryn=true;
		timeStep = 0.015f;
			// With 0.015 s steps, the six opening frames end at 0.09 s. The open frame holds until
			// 1.65 s and pulses after 0.795 s. The frames then run backward and forward again
			// until 1.815 s.
			if(levels.timen<timeStep){drawCask(levels.deathTexture, 0, 0, 183, 251);
			}else
		if(levels.timen<(2*timeStep)){drawCask(levels.deathTexture, 183, 0, 382, 274);
		}else
		if(levels.timen<(3*timeStep)){drawCask(levels.deathTexture, 382, 0, 599, 302);
		}else
		if(levels.timen<(4*timeStep)){drawCask(levels.deathTexture, 599, 0, 840, 334);
		}else
		if(levels.timen<(5*timeStep)){drawCask(levels.deathTexture, 0, 274, 273, 645);
		}else
		if(levels.timen<(6*timeStep)){drawCask(levels.deathTexture, 273, 302, 592, 720);
		}else
		if(levels.timen<(110*timeStep)){
			if(levels.timen>53*timeStep){
				SCALE_K_N2(dt);
			}
			drawCask(levels.deathTexture, 599, 334, 989, 821);
		}else
		if(levels.timen<(111*timeStep)){drawCask(levels.deathTexture, 273, 302, 592, 720);
		}else
		if(levels.timen<(112*timeStep)){drawCask(levels.deathTexture, 0, 274, 273, 645);
		}else
		if(levels.timen<(113*timeStep)){drawCask(levels.deathTexture, 599, 0, 840, 334);
		}else
		if(levels.timen<(114*timeStep)){drawCask(levels.deathTexture, 382, 0, 599, 302);
		}else
		if(levels.timen<(115*timeStep)){drawCask(levels.deathTexture, 183, 0, 382, 274);
		}else
		{
			// This undoes the pulse growth so the final zoom starts from scale 1.
			if(scaleLimit>0.052f){
						kndien=1;
						scaleLimit = 0.052f;
					 }
			if(levels.timen<(116*timeStep)){drawCask(levels.deathTexture, 0, 0, 183, 251);
			}else
				if(levels.timen<(117*timeStep)){drawCask(levels.deathTexture, 183, 0, 382, 274);
				}else
				if(levels.timen<(118*timeStep)){drawCask(levels.deathTexture, 382, 0, 599, 302);
				}else
				if(levels.timen<(119*timeStep)){drawCask(levels.deathTexture, 599, 0, 840, 334);
				}else
				if(levels.timen<(120*timeStep)){drawCask(levels.deathTexture, 0, 274, 273, 645);
				}else
				if(levels.timen<(121*timeStep)){drawCask(levels.deathTexture, 273, 302, 592, 720);
				}else{
					if(!levels.GAMEOVENRN){
					 // kndien grows by 25.2 per second and is clamped to exactly 5, about 0.16 s
					 // from 1. Reaching 5 sets GAMEOVENRN, which stops this branch, so the sound
					 // plays only once.
					 kndien+=25.2f*dt;
					 if(kndien>5){kndien=5;}
					drawCask(levels.deathTexture, 599, 334, 989, 821);
					if(kndien==5){levels.GAMEOVENRN=true;if(Settingsn.soundOn){levels.bumsndn.play();}}
					}
					}
		}
	}
	float kspdndien;float kndien=1;
	
	private void SCALE_K_N2(float dt){
		// Each upper bounce raises the limit by 0.025, up to 0.95. This widens the band upward
		// from its starting range of 1.002 to 1.052, while kndien itself stays within 0.5 to 1.5.
		if((kndien+kspdndien*dt)>(scaleLimit+1)){kspdndien=-kspdndien;
		scaleLimit+=0.025f;
		}
		else
		if((kndien+kspdndien*dt)<(scaleLimit+1-0.05f)){kspdndien=-kspdndien;
		}
		if(scaleLimit>0.95f){scaleLimit = 0.95f;}
		kndien+=kspdndien*dt;
		if(kndien>1.5f){kndien=1.5f;}if(kndien<0.5f){kndien=0.5f;}

	}
	
	private void drawCask(Texture img,int xbgn, int ybgn, int xend, int yend){
		// The frame is centred on the camera in CAMERA_HEIGHT units: half its size (/1066) is
		// subtracted from the centre and the full size (/533) is drawn.
		spriteBatch.draw(img, CAMERA_WIDTH/2-kndien*(xend-xbgn)*CAMERA_HEIGHT/1066,
				CAMERA_HEIGHT/2-kndien*(yend-ybgn)*CAMERA_HEIGHT/1066, kndien*(xend-xbgn)*CAMERA_HEIGHT/533, kndien*(yend-ybgn)*CAMERA_HEIGHT/533,
				xbgn, ybgn, xend-xbgn, yend-ybgn, false, false);
	}
	private void animnBUMN(float dt){
		timen+=dt;
		scalen+=8.5f*dt; 
		if(scalen>15){scalen=15;}
		if(timen<(timenown+BUMNstepn)){
		inxbgn=856;inxend=1024;inybgn=632;inyend=791;
		spriteBatch.setColor(1,1,1,1);
		nxgninybgndanBUMN(CAMERA_WIDTH/2, inxend, inxbgn, inyend, inybgn);
		DRAWNBUMN(nxbgn, nybgn, inxbgn, inybgn, inxend, inyend);}else
		if(timen<(timenown+2*BUMNstepn)){inxbgn=741;inxend=975;inybgn=791;inyend=1024;
		spriteBatch.setColor(1,1,1,1);
		nxgninybgndanBUMN(CAMERA_WIDTH/2, inxend, inxbgn, inyend, inybgn);
		DRAWNBUMN(nxbgn, nybgn, inxbgn, inybgn, inxend, inyend);}else
		if(timen<(timenown+3*BUMNstepn)){inxbgn=426;inxend=741;inybgn=708;inyend=1024;
		spriteBatch.setColor(1,1,1,1);
		nxgninybgndanBUMN(CAMERA_WIDTH/2, inxend, inxbgn, inyend, inybgn);
		DRAWNBUMN(nxbgn, nybgn, inxbgn, inybgn, inxend, inyend);}else
		if(timen<(timenown+4*BUMNstepn)){inxbgn=0;inxend=413;inybgn=603;inyend=1024;
		spriteBatch.setColor(1,1,1,1);
		nxgninybgndanBUMN(CAMERA_WIDTH/2, inxend, inxbgn, inyend, inybgn);
		DRAWNBUMN(nxbgn, nybgn, inxbgn, inybgn, inxend, inyend);}else
		{inxbgn=0;inxend=413;inybgn=603;inyend=1024;
		if(scalen!=15){scalen-=2*dt;}
			an-=dt/2; if(an<0){an=0;};
			spriteBatch.setColor(1,1,1,an);
		nxgninybgndanBUMN(CAMERA_WIDTH/2, inxend, inxbgn, inyend, inybgn);
		DRAWNBUMN(nxbgn, nybgn, inxbgn, inybgn, inxend, inyend);}
		
	}
	public void DRAWNBUMN(float x_bgn, float y_bgn,int xbgn, int ybgn, int xend, int yend){
		spriteBatch.draw(levels.persnstaticn, x_bgn, y_bgn,  scalen*(xend-xbgn)*windowHeight/533, scalen*(yend-ybgn)*windowHeight/533, xbgn, ybgn, xend-xbgn, yend-ybgn, false, false);
		
	}
}
