/*
 * Ally slot 4 reads its ally from a class-wide byte that starts at -1 for empty. init() hands it
 * to the base setAllise, and the constructor then resets both effect flags, so construction never
 * leaves an appear or vanish effect running.
 */
package com.garlevel.miniframework.custom;

import android.graphics.Canvas;
import android.graphics.Paint;

public class CustomMenuAlliseAndWeaponSelctedAllise4 extends CustomMenuAlliseAndWeaponSelection {

    private static byte ALLISE_4 = -1;
    
    public static final byte ID_ALLISE_4 = 4;
    
    public CustomMenuAlliseAndWeaponSelctedAllise4() {
        init();
        isSpawnBack = false;
        isSpawn = false ;
    }

    @Override
    public void init() {
        setAllise(ALLISE_4);
        super.init();
        
    }

    @Override
    public void paint(Canvas g, Paint paintObject) {
        super.paint(g, paintObject);
    }

    public static byte getALLISE_4() {
        return ALLISE_4;
    }

    /**
     * Also writes 4 into the shared ID_FOCUS. A slot that already exists reflects the new ally
     * only after its init() runs again.
     */
    public static void setALLISE_4(byte aLLISE_4) {
        ALLISE_4 = aLLISE_4;
        CustomMenuAlliseAndWeaponSelctedWeapon.ID_FOCUS = 4;
    }
    
}
