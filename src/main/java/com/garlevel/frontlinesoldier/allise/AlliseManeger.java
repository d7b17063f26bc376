/*
 * Holds the allies in play and keeps them in step with the y-sorted draw list in
 * BinaryInsertionSort. reset empties the list, adds the type-15 base and then one tower per x
 * value from AbilitiesOfCharecterManagement.allisesTowers. addAlliseOnType maps a type number to
 * an ally class and registers the new ally in both the sorted list and the holder. update advances
 * each ally and drops exited ones from both lists, and paint draws each ally in the scene and
 * again at the compressed map scale.
 */
package com.garlevel.frontlinesoldier.allise;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.frontlinesoldier.AbilitiesOfCharecterManagement;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.MapGame;
import com.garlevel.ypositionar.BinaryInsertionSort;
import com.garlevel.ypositionar.IYPositionar;

import java.util.Vector;

public class AlliseManeger {

    /**
     * Each entry is also cast to IYPositionar when added; entries leave only through update or the
     * clear calls.
     */
    Vector<Allises> alliseHolder = new Vector<Allises>();

    public AlliseManeger() {

    }

    public Vector<Allises> getAlliseHolder() {
        return alliseHolder;
    }

    public void load() {

        alliseHolder.removeAllElements();
    }

    public void unload() {
        alliseHolder.removeAllElements();
    }

    public void reset() {
        alliseHolder.removeAllElements();
        // The base is added first, so it sits at index 0 before any tower.
        addAlliseOnType(15);
      
        int[] allisesTowers = AbilitiesOfCharecterManagement.allisesTowers();
        // A null array adds no towers; each value is scaled to the screen width before becoming
        // the tower's x.
        if (allisesTowers != null) {
            for (int i = 0; i < allisesTowers.length; i++) {
                AlliseTower alliseTower = new AlliseTower(Constant.portSingleValueOnWidth(allisesTowers[i]));
                IYPositionar iyPositionar = (IYPositionar) alliseTower;
                BinaryInsertionSort.binaryInsertion(iyPositionar);
                BinaryInsertionSort.addTOSortedPosition(iyPositionar);
                // Towers added here skip setSpeedSupper, which only allies made through
                // addAlliseOnType receive.
                alliseHolder.addElement(alliseTower);
            }
        }
    }

    public void paint(Canvas canvas, Paint paint) {
        // Walks backwards from the last added ally to the first; each ally is drawn twice, once in
        // the scene and once at the map's compressed coordinates.
        for (int i = alliseHolder.size() - 1; i >= 0; i--) {
            alliseHolder.elementAt(i).paint(canvas, paint);
            alliseHolder.elementAt(i).paint(MapGame.X_COMPRES_ACTUAL,MapGame.Y_COMPRES_ACTUAL, MapGame.WIDTH_HEIGHT_CHARACTER, canvas, paint);
           
        }
    }

    public void update() {
        for (int i = 0; i < alliseHolder.size(); i++) {
            alliseHolder.elementAt(i).update();
            if (alliseHolder.elementAt(i).isExit()) {
                // Removed from the sorted draw list as well, so an exited ally is no longer drawn.
                BinaryInsertionSort.getvSortedEmoticons().removeElement(alliseHolder.elementAt(i));
                alliseHolder.removeElementAt(i);
                // Steps back so the element that shifted into slot i is not skipped.
                i--;
            }
        }
    }

    public void addAlliseOnType(int type) {
       
        Allises allise = null;
        // Types 11, 13, 14 and any other value have no case, leave allise null and add nothing.
        switch (type) {
            case 0:
                allise = new AlliseKnief();
                break;
            case 1:
                allise = new AllisePistol();
                break;
            case 2:
                allise = new AlliseBike(); 
                break;
            case 3:
                allise = new AlliseMachineGunner();
                break;
            case 4:
                allise = new AlliseTank();
                break;
            case 8:
                allise = new AlliseChopper();
                break;
            case 5:
                allise = new AlliseBomber();
                break;
            case 6:
                allise = new AlliseRocketLauncher();
                break;
            case 9:
                allise = new AlliseAirPlane();
                break;
            case 7:
                allise = new AlliseTankBig();
                break;
            case 10:
                allise = new AlliseTankBoss();
                break;
            case 15:
                allise = new AlliseBase();
                break;
            case 12:
                allise = new AlliseTowerBase();
                break;

        }
        if (allise != null) {
            allise.setSpeedSupper(true);
            // The cast throws ClassCastException for any ally class that does not implement
            // IYPositionar.
            IYPositionar iyPositionar = (IYPositionar) allise;
            BinaryInsertionSort.binaryInsertion(iyPositionar);
            BinaryInsertionSort.addTOSortedPosition(iyPositionar);

            alliseHolder.addElement(allise);
        }

    }

    /**
     * Returns 0, as do getY, getWidth and getHeight below.
     */
    public int getX() {
        return 0;
    }

    public int getY() {
        return 0;
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

}
