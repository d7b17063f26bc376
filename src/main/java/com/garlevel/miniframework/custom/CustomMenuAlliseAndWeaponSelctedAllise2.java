/*
 * Ally slot 2 draws the ally held in a class-wide byte, which starts at -1 for empty. init()
 * applies it through the base setAllise, and the constructor then clears both effect flags, so a
 * fresh slot starts without an appear or vanish effect.
 */
package com.garlevel.miniframework.custom;

import android.graphics.Canvas;
import android.graphics.Paint;

public class CustomMenuAlliseAndWeaponSelctedAllise2 extends CustomMenuAlliseAndWeaponSelection{

    private static byte ALLISE_2 = -1;
    
    public static final byte ID_ALLISE_2 = 2;
    
    public CustomMenuAlliseAndWeaponSelctedAllise2() {
        init();
        isSpawnBack = false;
        isSpawn = false;
        
    }

    @Override
    public void init() {
        setAllise(ALLISE_2);
        super.init();
    }

    @Override
    public void paint(Canvas g, Paint paintObject) {
        super.paint(g, paintObject);
    }
    
    /**
     * Also sets the shared ID_FOCUS to 2. Existing slots pick up the new ally only after init() is
     * called on them again.
     */
    public static void setALLISE_2(byte aLLISE_2) {
        ALLISE_2 = aLLISE_2;
        CustomMenuAlliseAndWeaponSelctedWeapon.ID_FOCUS = 2;
    }

    public static byte getALLISE_2() {
        return ALLISE_2;
    }
}
