/*
 * Ally slot 3 keeps its ally id in a class-wide byte, which is -1 (empty) until setALLISE_3 runs.
 * init() feeds it to the base setAllise, and the constructor clears both effect flags afterwards,
 * so a newly built slot shows its ally directly.
 */
package com.garlevel.miniframework.custom;

import android.graphics.Canvas;
import android.graphics.Paint;

public class CustomMenuAlliseAndWeaponSelctedAllise3 extends CustomMenuAlliseAndWeaponSelection {

    private static byte ALLISE_3 = -1;
    
    
    public static final byte ID_ALLISE_3 = 3;
    
    public CustomMenuAlliseAndWeaponSelctedAllise3() {
        init();
        isSpawnBack = false;
        isSpawn = false;
       
    }

    @Override
    public void init() {
        setAllise(ALLISE_3);
        super.init();
        
    }

    @Override
    public void paint(Canvas g, Paint paintObject) {
        super.paint(g, paintObject);
    }

    /**
     * Also marks slot 3 in the shared ID_FOCUS. The stored id reaches an existing slot only
     * through another init() call.
     */
    public static void setALLISE_3(byte aLLISE_3) {
        ALLISE_3 = aLLISE_3;
        CustomMenuAlliseAndWeaponSelctedWeapon.ID_FOCUS = 3;
    }

    public static byte getALLISE_3() {
        return ALLISE_3;
    }

}
