/*
 * Base control for one slot of the ally and weapon picker. It draws a two-tone oval pedestal at
 * the bottom of a button-sized area, an optional lock icon or focus highlight, and the chosen
 * ally's sprite with an appear or vanish effect. setAllise maps an ally id to a shared GTantra
 * sprite plus an offset and scale, then arms one of two effects. paint advances the armed effect
 * each frame, shows or hides the sprite at the effect's midpoint, and on finishing clears the flag
 * and, after a vanish, the sprite. Subclasses pick the id in init() and may override setAllise and
 * paint.
 */
package com.garlevel.miniframework.custom;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.allise.AlliseAirPlane;
import com.garlevel.frontlinesoldier.allise.AlliseBike;
import com.garlevel.frontlinesoldier.allise.AlliseBomber;
import com.garlevel.frontlinesoldier.allise.AlliseChopper;
import com.garlevel.frontlinesoldier.allise.AlliseKnief;
import com.garlevel.frontlinesoldier.allise.AlliseMachineGunner;
import com.garlevel.frontlinesoldier.allise.AllisePistol;
import com.garlevel.frontlinesoldier.allise.AlliseRocketLauncher;
import com.garlevel.frontlinesoldier.allise.AlliseTank;
import com.garlevel.frontlinesoldier.allise.AlliseTankBig;
import com.garlevel.frontlinesoldier.allise.AlliseTankBoss;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.miniframework.controls.CustomControl;

public abstract class CustomMenuAlliseAndWeaponSelection extends CustomControl {

    
    /**
     * Sprite sheet of the current ally, taken from that ally class's static getter. While it is
     * null no ally is drawn.
     */
    GTantra gtAlllise;
    
    /**
     * Both values are replaced in the constructor by the button image width and half of it.
     */
    int roundWidth = Constant.portSingleValueOnWidth(50);
    int roundHeidht= Constant.portSingleValueOnWidth(30);
    
     /**
      * Frame that is drawn and measured for the offsets. It starts at 0 and this class never
      * changes it.
      */
     int idFrame = 0;
    
    /**
     * Sprite draw position, set per ally in setAllise.
     */
    int xPadding;
    int yPadding;
    int yAdditionalPadding;
    
    /**
     * Percentage passed to DrawFrame, 100 by default. setAllise picks a value from 50 to 100 for
     * each ally.
     */
    int scalePersent = 100;
    
    /**
     * Appear and vanish effects (ids 21 and 22 of the shoot effect group). They are built in the
     * constructor and created again in setAllise if that failed.
     */
    protected Effect effectSpawn;
    protected Effect effectSpawnBack;
    
    /**
     * After setAllise at most one of these is true. paint clears each one when its effect ends.
     */
    protected boolean isSpawn = false;
    protected boolean isSpawnBack = false;
    
    /**
     * isLock wins over isFocus: a locked slot shows the lock icon and never the focus highlight.
     */
    protected boolean isFocus = false;
    protected boolean isLock = false;
    
    /**
     * A single static shared by every subclass, default 0. The setALLISE_n setters of the numbered
     * ally slots write n here.
     */
    public static byte ID_FOCUS  ;
    
    /**
     * Control size, fixed at construction from IMG_BG_BUTTON and returned as the preferred size.
     */
    int widht;
    int height;
    
    public CustomMenuAlliseAndWeaponSelection() {
        // The oval spans the full button width and is half as tall. For example, a 120-pixel-wide
        // button gives a 120 x 60 oval resting on the bottom edge.
        widht = roundWidth =  Constant.IMG_BG_BUTTON.getWidth();
        roundHeidht = widht >> 1;
        height = Constant.IMG_BG_BUTTON.getHeight();
        // effect init
        
        isSpawnBack = false;
        isSpawn = false;
        
        // A creation failure is only logged, leaving any effect not yet made null.
        try {
            effectSpawn = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(21);
            effectSpawn.reset();
            effectSpawnBack = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(22);
            effectSpawnBack.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    

    @Override
    public void init() {
        
        
    }

    @Override
    public void paint(Canvas g, Paint paintObject) {
        paintObject.setColor(-10331577);
        // Shadow oval, shifted by HERO_SELECT_ROUND_PADDING from the top oval. Colors are packed
        // ARGB ints.
        GraphicsUtil.fillArc(g, 0, height - roundHeidht + Constant.HERO_SELECT_ROUND_PADDING, roundWidth, roundHeidht, 0, 360, paintObject);

        
        // Top oval in the neutral color.
        paintObject.setColor(-6581631);
        GraphicsUtil.fillArc(g, 0, height - roundHeidht, roundWidth, roundHeidht, 0, 360, paintObject);
        
        if (isLock) {
            // Lock icon, centered horizontally with its bottom on the control's bottom edge.
            g.drawBitmap(Constant.IMG_LEVEL_LOCKED.getImage(), (widht >> 1) - (Constant.IMG_LEVEL_LOCKED.getWidth() >> 1), height -Constant.IMG_LEVEL_LOCKED.getHeight(), paintObject);
        } else {
            if(isFocus){
                // Focus repaints the top oval in the highlight color over the neutral one.
                paintObject.setColor(-13312);
                GraphicsUtil.fillArc(g, 0, height - roundHeidht, roundWidth, roundHeidht, 0, 360, paintObject);
            }
        }
        
        // Effects advance only while a sprite is set; with gtAlllise null a pending effect does
        // not move.
        if(gtAlllise != null){
            
            // Appear: the sprite and X marker show once the frame passes maxFrame / 2. For
            // example, with maxFrame 10 (half is 5) they show from frame 6.
            if(isSpawn){
                effectSpawn.paintOnPause(g, (widht >> 1), height, false, paintObject);
                if(effectSpawn.isEffectOver()){
                    isSpawn = false;
                }
                if(effectSpawn.getTimeFrameId() > (effectSpawn.getMaxFrame() / 2)){
                    gtAlllise.DrawFrame(g, idFrame, xPadding, yPadding,  0, true, scalePersent, paintObject);
                    
                    g.drawBitmap(Constant.IMG_X.getImage(), (widht >> 1) - (Constant.IMG_X.getWidth() >> 1), height - (Constant.IMG_X.getHeight() >> 1), paintObject);
                }
            }else if(isSpawnBack){
                
                // Vanish: the sprite shows only while the frame is below maxFrame / 2. When the
                // effect ends the sprite is released, so later paints draw just the pedestal.
                effectSpawnBack.paintOnPause(g, (widht >> 1), height, false, paintObject);
                
                if(effectSpawnBack.isEffectOver()){
                    isSpawnBack = false;
                    gtAlllise = null;
                }
                // gtAlllise is checked again because the step above may have just cleared it.
                if(gtAlllise != null && effectSpawnBack.getTimeFrameId() < (effectSpawnBack.getMaxFrame() / 2)){
                    gtAlllise.DrawFrame(g, idFrame, xPadding, yPadding, 0, true, scalePersent, paintObject);
                    
                    g.drawBitmap(Constant.IMG_X.getImage(), (widht >> 1) - (Constant.IMG_X.getWidth() >> 1), height - (Constant.IMG_X.getHeight() >> 1), paintObject);
                }
            }else{
                
                // No effect running, so the sprite and marker are drawn directly.
                gtAlllise.DrawFrame(g, idFrame, xPadding, yPadding,   0, true, scalePersent, paintObject);
                g.drawBitmap(Constant.IMG_X.getImage(), (widht >> 1) - (Constant.IMG_X.getWidth() >> 1), height - (Constant.IMG_X.getHeight() >> 1), paintObject);
            }
            
        }
        
        
    }

    @Override
    public int getPreferredHeight() {
        
        return height;
    }

    @Override
    public int getPreferredWidth() {
        return  widht;
    }
    
    /**
     * Ids 0–10 pick the ally sprite and derive its offsets from the size of frame idFrame using
     * shifts: >>1 is a half, >>2 a quarter, >>3 an eighth. Any other id keeps the previous sprite,
     * offsets and scale.
     */
    public void setAllise(byte idAllise){
        switch (idAllise) {
            case 0:
                
                gtAlllise = AlliseKnief.getGtAlliseKnief();
                // Half plus an eighth of the width; for example, a 64-wide frame gives 32 + 8 =
                // 40.
                xPadding = (gtAlllise.getFrameWidth(idFrame) >> 1) + (gtAlllise.getFrameWidth(idFrame) >> 3);
                yPadding = gtAlllise.getFrameHeight(idFrame) ;
                scalePersent =100;
                break;
                
            case 1:
                
                gtAlllise = AllisePistol.getGtAllisePistol();
                xPadding = (gtAlllise.getFrameWidth(idFrame) >> 1) + (gtAlllise.getFrameWidth(idFrame) >> 3);
                yPadding = (gtAlllise.getFrameHeight(idFrame) >> 1) + (gtAlllise.getFrameHeight(idFrame) >> 2);
                scalePersent =100;
                break;
                
            case 2:
                
                gtAlllise = AlliseBike.getGtAlliseBike();
                // Half minus a quarter; for example, an 80-wide frame gives 40 - 20 = 20.
                xPadding = (gtAlllise.getFrameWidth(idFrame) >> 1) - (gtAlllise.getFrameWidth(idFrame) >> 2);
                yPadding = (gtAlllise.getFrameHeight(idFrame) >> 1) + (gtAlllise.getFrameHeight(idFrame) >> 3);
                scalePersent =70;
                break;
                
            case 3:
                
                gtAlllise = AlliseMachineGunner.getGtAlliseMachineGunner();
                xPadding = (gtAlllise.getFrameWidth(idFrame) >> 1);
                yPadding = (gtAlllise.getFrameHeight(idFrame) >> 1) + (gtAlllise.getFrameHeight(idFrame) >> 2);
                scalePersent =90;
                break;
                
            case 4:
                
                gtAlllise = AlliseTank.getGtAlliseTank();
                xPadding = (gtAlllise.getFrameWidth(idFrame) >> 1) - (gtAlllise.getFrameWidth(idFrame) >> 3);
                yPadding = (gtAlllise.getFrameHeight(idFrame) >> 1) + (gtAlllise.getFrameHeight(idFrame) >> 2);
                scalePersent =80;
                break;
                
            case 5:
                
                gtAlllise = AlliseBomber.getGtAlliseBomber();
                // Half plus a quarter plus an eighth, seven eighths of the width; for example, 80
                // gives 40 + 20 + 10 = 70.
                xPadding = (gtAlllise.getFrameWidth(idFrame) >> 1) + (gtAlllise.getFrameWidth(idFrame) >> 2)+ (gtAlllise.getFrameWidth(idFrame) >> 3);
                yPadding = (gtAlllise.getFrameHeight(idFrame) >> 1) + (gtAlllise.getFrameHeight(idFrame) >> 2);
                scalePersent =100;
                break;
                
            case 6:
                
                gtAlllise = AlliseRocketLauncher.getGtAlliseRocketLauncher();
                xPadding = (gtAlllise.getFrameWidth(idFrame) >> 1) - (gtAlllise.getFrameWidth(idFrame) >> 3);
                yPadding = (gtAlllise.getFrameHeight(idFrame) >> 1) + (gtAlllise.getFrameHeight(idFrame) >> 2);
                scalePersent =100;
                break;
                
            case 7:
                
                gtAlllise = AlliseTankBig.getGtAlliseTankBig();
                xPadding = (gtAlllise.getFrameWidth(idFrame) >> 1) - (gtAlllise.getFrameWidth(idFrame) >> 2);
                yPadding = (gtAlllise.getFrameHeight(idFrame) >> 1) ;
                scalePersent =70;
                break;
                
            case 8:
                
                gtAlllise = AlliseChopper.getGtAlliseChopper();
                xPadding = (gtAlllise.getFrameWidth(idFrame) >> 1) - (gtAlllise.getFrameWidth(idFrame) >> 2);
                yPadding = (gtAlllise.getFrameHeight(idFrame) >> 1) +(gtAlllise.getFrameHeight(idFrame) >> 3);
                scalePersent =70;
                break;
                
            case 9:
                
                gtAlllise = AlliseAirPlane.getGtAlliseAirPlane();
                xPadding = (gtAlllise.getFrameWidth(idFrame) >> 1) - (gtAlllise.getFrameWidth(idFrame) >> 3);
                yPadding = (gtAlllise.getFrameHeight(idFrame) >> 1) ;
                scalePersent =70;
                break;
                
            case 10:
                gtAlllise = AlliseTankBoss.getGtAlliseTankBoss();
                xPadding = (gtAlllise.getFrameWidth(idFrame) >> 1) ;
                yPadding = (gtAlllise.getFrameHeight(idFrame) >> 1) ;
                scalePersent =50;
                break;
                
            // Unrecognised ids, -1 included, change nothing in this switch; -1 is handled below.
            default:
                break;
        }
        // Any id except -1 arms the appear effect, so an unrecognised one replays it over the
        // previous sprite. -1 arms the vanish effect instead, and its end in paint sets gtAlllise
        // to null.
        if(idAllise != -1){
            isSpawn = true;
            isSpawnBack = false;
            // Create the effect again if the constructor failed to make it.
            if(effectSpawn == null)
            {
                try {
                    effectSpawn = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(21);
                    effectSpawn.reset();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            effectSpawn.reset();
        }else{
            isSpawnBack = true;
            isSpawn = false;
            if(effectSpawnBack == null)
            {
                try {
                    effectSpawnBack = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(22);
                    effectSpawnBack.reset();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            effectSpawnBack.reset();
        }
        
        
    }
    
    
   public boolean isFocus() {
        return isFocus;
    }

    /**
     * Focus and lock only change what paint draws; setting them starts no effect.
     */
    public void setFocus(boolean isFocus) {
        this.isFocus = isFocus;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean isLock) {
        this.isLock = isLock;
    }
    

    @Override
    public void setZoomOnSelection(boolean isZoomOnSelection) {
        // Stores the inherited zoom flag; paint here does not read it.
        this.isZoomOnSelection = isZoomOnSelection;
    }
    
    @Override
    public int getClassCode() {
        return 0;   
    }
}
