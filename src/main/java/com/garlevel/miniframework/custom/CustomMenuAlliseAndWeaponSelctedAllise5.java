/*
 * Ally slot 5 draws the ally stored in a class-wide byte, which is -1 (empty) by default. init()
 * applies it via the base setAllise, and the constructor clears both effect flags afterwards, so a
 * new slot starts with no animation.
 */
package com.garlevel.miniframework.custom;

import android.graphics.Canvas;
import android.graphics.Paint;

public class CustomMenuAlliseAndWeaponSelctedAllise5 extends CustomMenuAlliseAndWeaponSelection {

    private static byte ALLISE_5 = -1;
    
    public static final byte ID_ALLISE_5 = 5;
    
    public CustomMenuAlliseAndWeaponSelctedAllise5() {
        init();
        isSpawnBack = false;
        isSpawn = false;
    }

    @Override
    public void init() {
        setAllise(ALLISE_5);
        super.init();
        
    }

    @Override
    public void paint(Canvas g, Paint paintObject) {
        super.paint(g, paintObject);
    }

    public static byte getALLISE_5() {
        return ALLISE_5;
    }

    /**
     * Also sets the shared ID_FOCUS to 5. Built slots change their ally only when init() is called
     * on them again.
     */
    public static void setALLISE_5(byte aLLISE_5) {
        ALLISE_5 = aLLISE_5;
        CustomMenuAlliseAndWeaponSelctedWeapon.ID_FOCUS = 5;
    }
    
}
