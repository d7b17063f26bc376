/*
 * Shows the chosen weapon in the picker. A class-wide WEAPON id becomes a bitmap scaled to 70%,
 * drawn above a highlighted oval, and an appear or vanish effect plays when the id changes.
 * setAllise is the entry point: it stores the id, loads the image and arms one of two effects.
 * paint then advances that effect each frame, shows or hides the image at the effect's midpoint,
 * and clears the flag when the effect ends; after a vanish it also drops the image. init() simply
 * reapplies the stored id.
 */
package com.garlevel.miniframework.custom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.util.Util;

public class CustomMenuAlliseAndWeaponSelctedWeapon extends CustomMenuAlliseAndWeaponSelection {
    
    /**
     * Scaled weapon image; while it is null only the ovals are drawn. setAllise sets it for ids
     * 1–6, and it is cleared when a vanish effect finishes.
     */
    private Bitmap imgAllise;
    
    /**
     * Weapon id shared by every instance of this class, with -1 meaning none. setAllise writes it
     * and init() reads it back.
     */
    public static byte WEAPON = -1;
    
    
    public CustomMenuAlliseAndWeaponSelctedWeapon() {
        init();
        // The flags are cleared after init(), so a weapon restored from WEAPON appears at once
        // instead of replaying the appear effect.
        isSpawnBack = false;
        isSpawn = false ;
        
        // Replaces the effects made by the base constructor with freshly reset ones. If creation
        // throws, any effect not yet replaced keeps its earlier value.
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
        // Reapplies the stored id, so a new instance shows the last chosen weapon.
        setAllise(WEAPON);
    }

    @Override
    public void paint(Canvas g, Paint paintObject) {
        // Shadow oval, shifted by HERO_SELECT_ROUND_PADDING from the top oval. Colors here are
        // packed ARGB ints.
        paintObject.setColor(-10331577);
        GraphicsUtil.fillArc(g, 0, height - roundHeidht + Constant.HERO_SELECT_ROUND_PADDING, roundWidth, roundHeidht, 0, 360, paintObject);

        
        
        // The top oval always uses the highlight color, whereas the base class uses it only for a
        // focused, unlocked slot.
        paintObject.setColor(-13312);
        GraphicsUtil.fillArc(g, 0, height - roundHeidht, roundWidth, roundHeidht, 0, 360, paintObject);
        
        
       
            // With no image held, nothing beyond the ovals is drawn and no effect advances.
            if(imgAllise != null){
                
                // Appear effect: the weapon shows only after the effect passes half its frames.
                // For example, maxFrame 10 gives 10 / 2 = 5, so the image appears from frame 6.
                // Once the effect is over the flag drops, and later frames take the plain branch.
                if(isSpawn){
                    effectSpawn.paintOnPause(g, (widht >> 1), height, false, paintObject);
                    
                    if(effectSpawn.isEffectOver()){
                        isSpawn = false;
                    }
                    if(effectSpawn.getTimeFrameId() > (effectSpawn.getMaxFrame() / 2)){
                        // -height >> 3 shifts the negated height, rounding toward negative
                        // infinity. For height 100 the image is drawn at y = -13, an eighth above
                        // the control's top.
                        g.drawBitmap(imgAllise, 0f, -height >> 3, paintObject);
                        
                        // X marker, centered horizontally and centered on the bottom edge.
                        g.drawBitmap(Constant.IMG_X.getImage(), (widht >> 1) - (Constant.IMG_X.getWidth() >> 1), height - (Constant.IMG_X.getHeight() >> 1), paintObject);
                    }
                }else if(isSpawnBack){
                    
                    // Vanish effect: the weapon stays visible only while the frame is below half
                    // of maxFrame. When the effect ends the image is dropped, leaving the slot
                    // empty.
                    effectSpawnBack.paintOnPause(g, (widht >> 1), height, false, paintObject);
                    
                    if(effectSpawnBack.isEffectOver()){
                        isSpawnBack = false;
                        imgAllise = null;
                    }
                    // imgAllise is checked again because the step above may have just cleared it.
                    if(imgAllise != null && effectSpawnBack.getTimeFrameId() < (effectSpawnBack.getMaxFrame() / 2)){
                        g.drawBitmap(imgAllise, 0f, -height >> 3, paintObject);
                        
                        g.drawBitmap(Constant.IMG_X.getImage(), (widht >> 1) - (Constant.IMG_X.getWidth() >> 1), height - (Constant.IMG_X.getHeight() >> 1), paintObject);
                    }
                }else{
                    // No effect running, so the weapon and marker are drawn directly.
                    g.drawBitmap(imgAllise, 0f, -height >> 3, paintObject);
                    g.drawBitmap(Constant.IMG_X.getImage(), (widht >> 1) - (Constant.IMG_X.getWidth() >> 1), height - (Constant.IMG_X.getHeight() >> 1), paintObject);
                }
                
            }
        
    }
    @Override
    public void setAllise(byte idWeapon) {
        
        // Stored before the switch, so even an unrecognised id is remembered and later reapplied
        // by init().
        WEAPON = idWeapon;
        // Ids 1–6 pick a weapon image and scale it to 70%. Any other id, -1 included, keeps the
        // current image.
        switch (idWeapon) {
            case 1 :
                imgAllise = Util.getResizedBitmap(Constant.IMG_GUN_AK_47, getPersentOnSize(Constant.IMG_GUN_AK_47.getWidth()), getPersentOnSize(Constant.IMG_GUN_AK_47.getHeight()));
                break;
            case 2 :
                imgAllise = Util.getResizedBitmap(Constant.IMG_GUN_SHOT, getPersentOnSize(Constant.IMG_GUN_SHOT.getWidth()), getPersentOnSize(Constant.IMG_GUN_SHOT.getHeight()));
                break;
            case 3 :
                imgAllise = Util.getResizedBitmap(Constant.IMG_GUN_GRENADE_LOUNCHER, getPersentOnSize(Constant.IMG_GUN_GRENADE_LOUNCHER.getWidth()), getPersentOnSize(Constant.IMG_GUN_GRENADE_LOUNCHER.getHeight()));
                break;
            case 4 :
                imgAllise = Util.getResizedBitmap(Constant.IMG_GUN_FIRE, getPersentOnSize(Constant.IMG_GUN_FIRE.getWidth()), getPersentOnSize(Constant.IMG_GUN_FIRE.getHeight()));
                break;
            
            case 5 :
                imgAllise = Util.getResizedBitmap(Constant.IMG_GUN_ROCKET_LOUNCHER, getPersentOnSize(Constant.IMG_GUN_ROCKET_LOUNCHER.getWidth()), getPersentOnSize(Constant.IMG_GUN_ROCKET_LOUNCHER.getHeight()));
                break;
            
            case 6 :
                imgAllise = Util.getResizedBitmap(Constant.IMG_GUN_LASER, getPersentOnSize(Constant.IMG_GUN_LASER.getWidth() ), getPersentOnSize(Constant.IMG_GUN_LASER.getHeight()));
                break;
            default:
                break;
        }
        
        // Any id other than -1 restarts the appear effect; an id outside 1–6 replays it over the
        // previous image. -1 starts the vanish effect instead, and paint clears imgAllise when
        // that effect ends.
        if(WEAPON != -1){
            isSpawn = true;
            isSpawnBack = false;
            // Creates the effect here if earlier creation failed.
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
    
    /**
     * Integer 70% of a pixel size, truncated. For example, 123 gives 123 * 70 / 100 = 86.
     */
    public int getPersentOnSize(int size){
        return ((size * 70) /100);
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
