/*
 * Ally slot 1 shows the ally held in a class-wide byte, which is -1 (empty) until setALLISE_1
 * runs. init() passes that byte to the base setAllise, and the constructor then clears both effect
 * flags, so a new slot draws its ally with no animation.
 */
package com.garlevel.miniframework.custom;

import android.graphics.Canvas;
import android.graphics.Paint;

public class CustomMenuAlliseAndWeaponSelctedAllise1 extends CustomMenuAlliseAndWeaponSelection {

    private static byte ALLISE_1 = -1;
    
    public static final byte ID_ALLISE_1 = 1;
    
    public CustomMenuAlliseAndWeaponSelctedAllise1() {
        init();
        isSpawnBack = false;
        isSpawn = false; 
    }

    @Override
    public void init() {
        setAllise(ALLISE_1);
        super.init();
        
    }

    @Override
    public void paint(Canvas g, Paint paintObject) {
        super.paint(g, paintObject);
    }
    
    
    public static byte getALLISE_1() {
        return ALLISE_1;
    }

    /**
     * Also writes 1 into the shared ID_FOCUS. Slots already built show the new ally only when
     * their init() runs again.
     */
    public static void setALLISE_1(byte aLLISE_1) {
        ALLISE_1 = aLLISE_1;
        CustomMenuAlliseAndWeaponSelctedWeapon.ID_FOCUS = 1;
    }
}
