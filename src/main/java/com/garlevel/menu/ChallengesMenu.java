/*
 * Shows the challenge selection screen through a GallaryScreen. It forwards touch input to the
 * gallery and paints a black background, then the gallery, then the soft keys. Progress lives in
 * two persisted records: the count of unlocked challenges, held in the static
 * AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES, and a string of one medal mark per
 * challenge, held in the gallery's strMedalsType. load restores both, updateChallange changes and
 * saves them after a challenge, and levelSelected uses the count to pick the next game state.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.frontlinesoldier.AbilitiesOfCharecterManagement;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.adaptor.CustomEventListener;
import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.CustomCanvas;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Util;

public class ChallengesMenu extends CustomCanvas implements CustomEventListener {

    /**
     * Record names used with Util.getRmsData and Util.updateRecord; load and updateChallange read
     * and write the same keys.
     */
    private static final String RMS_CHALLANGE = "challange";
    private static final String RMS_MEDAL_TYPE = "medaltype";
    public GallaryScreen gallaryScreen;
    /**
     * Vertical start of the box block, separate from HandleMenu.MAIN_MENU_START_Y and recomputed
     * by each constructor call.
     */
    public static int MAIN_MENU_START_Y;
    int screen_Id = 0;
    int total_Screen_Id;
    int boxHeight;

    public ChallengesMenu(Object lsk, Object rsk, String title) {
        super(lsk, rsk);
        setListener(this);
        gfont = Constant.GFONT_MAIN;
        Constant.IMG_LEVEL_BOX.loadImage();
        // The block is 4.5 box heights. With a 40 pixel box that is 160 + 20 = 180, and on a 480
        // pixel screen the block starts at 240 - 90 = 150, so it sits centred.
        boxHeight = Constant.IMG_LEVEL_BOX.getHeight()*4 + (Constant.IMG_LEVEL_BOX.getHeight() >> 1);
        MAIN_MENU_START_Y =  (Constant.HEIGHT >> 1) - (boxHeight >> 1);
        gallaryScreen = new GallaryScreen(Constant.WIDTH, Constant.HEIGHT, title);
    }
    
    public void reset(){
        gallaryScreen.reset();
    }
    
    public void updateChallange(int challangeLevel) {
        // Finishing the highest unlocked challenge unlocks the next one and saves the count as
        // decimal text; finishing 3 of 3 stores "4".
        if (challangeLevel == AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES) {
            AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES = challangeLevel + 1;
            Util.updateRecord(RMS_CHALLANGE, ("" + AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES).getBytes());
        }
        // Runs for any unlocked level. For a one-character mark, inserting at challangeLevel - 1
        // pushes the old mark to challangeLevel, where it is deleted, and then a '0' is appended.
        // So "10" for level 2 with mark 'g' becomes "1g0".
        if (challangeLevel <= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES) {
            gallaryScreen.strMedalsType.insert(challangeLevel - 1, GallaryScreen.getMedalType());
            gallaryScreen.strMedalsType.deleteCharAt(challangeLevel);
            gallaryScreen.strMedalsType.append('0');
            Util.updateRecord(RMS_MEDAL_TYPE, gallaryScreen.strMedalsType.toString().getBytes());
            // Moves the gallery selection to index challangeLevel.
            gallaryScreen.selectedIndex = challangeLevel;
        }
    }

    public void setGMenufont(GFont mfont) {
        gfont = mfont;
    }

    /**
     * Restores saved progress after gallaryScreen.load has run. A stored count that is not a
     * decimal number makes parseInt throw NumberFormatException.
     */
    public void load() {
        if (this.lskObj instanceof ImageLoadInfo) {
            ((ImageLoadInfo) this.lskObj).loadImage();
        }
        if (this.rskObj != null) {
            if (this.rskObj instanceof ImageLoadInfo) {
                ((ImageLoadInfo) this.rskObj).loadImage();
            }
        }
        gallaryScreen.load();
        byte record[] = Util.getRmsData(RMS_CHALLANGE);
        if (record != null) {
            AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES = Integer.parseInt(new String(record));
        }
        record = Util.getRmsData(RMS_MEDAL_TYPE);
        if (record != null) {
            gallaryScreen.strMedalsType = new StringBuffer(new String(record));
        } else {
            gallaryScreen.strMedalsType.append('0');
        }
    }

    public void unload() {
        gallaryScreen.unload();
    }

    @Override
    public void paint(Canvas g, Paint paint) {
        paint.setColor(0xff000000);
        GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g, paint);

        gfont.setColor(2);

        gallaryScreen.paint(g, paint);
        paintSoftKey(g, paint);
    }

    /**
     * An image soft key is drawn over a selected or unselected button background, chosen by
     * isPointerPressed alone. A text soft key gets a highlight rectangle only while pressed and
     * while lsk_1_rsk_2 names that side (1 left, 2 right).
     */
    @Override
    public void paintSoftKey(Canvas g, Paint paint) {
        paint.setColor(0xffffffff);
        gfont.setColor(2);
        if (this.visible_lsk) {
            if (this.lskObj != null) {
                if (this.lskObj instanceof ImageLoadInfo) {
                    ImageLoadInfo imgInf = (ImageLoadInfo) this.lskObj;
                    if (isPointerPressed) {
                        
                        GraphicsUtil.drawBitmap(g, Constant.IMG_BUTTON_SELECTED.getImage(), imgSpace, Constant.HEIGHT - (imgInf.getHeight() + imgSpace), 0, paint);
                    }else{
                    
                        GraphicsUtil.drawBitmap(g, Constant.IMG_BUTTON_DISELECTED.getImage(), imgSpace, Constant.HEIGHT - (imgInf.getHeight() + imgSpace), 0, paint);
                    }
                    
                    paint.setColor(0xffffd300);
                    GraphicsUtil.drawBitmap(g, imgInf.getImage(), imgSpace, Constant.HEIGHT - (imgInf.getHeight() + imgSpace), 0, paint);
                } else if (this.lskObj instanceof String) {
                    String str = (String) this.lskObj;
                    // Text sits 1.5 font heights above the bottom edge, e.g. 30 pixels for a 20
                    // pixel font.
                    gfont.drawString(g, str, 2, Constant.HEIGHT - (gfont.getFontHeight() + (gfont.getFontHeight() >> 1)), 5, paint);
                    if (isPointerPressed && lsk_1_rsk_2 == 1) {
                        paint.setColor(0xffffd300);
                        GraphicsUtil.drawRect((space >> 8), Constant.HEIGHT - ((gfont.getFontHeight() + (gfont.getFontHeight() >> 1)) + (space >> 1)), (gfont.getStringWidth(str) + (space >> 1)), gfont.getFontHeight() + space, g, paint);
                    }
                }
            }
        }

        if (this.visible_rsk) {
            if (this.rskObj != null) {
                if (this.rskObj instanceof ImageLoadInfo) {
                    // The right image key is drawn only while the game state is
                    // SCREEN_GAME_ENGINE; other screens leave it out.
                    if (FrontlineSoldierCanvas.getInstance().getGameState() == FrontlineSoldierCanvas.SCREEN_GAME_ENGINE) {
                        ImageLoadInfo imgInf = (ImageLoadInfo) this.rskObj;

                        if(isPointerPressed) {
                        
                            GraphicsUtil.drawBitmap(g, Constant.IMG_BUTTON_SELECTED.getImage(), Constant.WIDTH - (imgInf.getWidth() + imgSpace), Constant.HEIGHT - (imgInf.getHeight() + imgSpace), 0, paint);
                        }else{
                        
                            GraphicsUtil.drawBitmap(g, Constant.IMG_BUTTON_DISELECTED.getImage(), Constant.WIDTH - (imgInf.getWidth() + imgSpace), Constant.HEIGHT - (imgInf.getHeight() + imgSpace), 0, paint);
                        }
                        paint.setColor(0xffffd300);
                        GraphicsUtil.drawBitmap(g, imgInf.getImage(), Constant.WIDTH - (imgInf.getWidth() + imgSpace), Constant.HEIGHT - (imgInf.getHeight() + imgSpace), 0, paint);
                    }
                    
                } else if (this.rskObj instanceof String) {
                    String str = (String) this.rskObj;
                    gfont.drawString(g, str, Constant.WIDTH - (space >> 1), Constant.HEIGHT - (gfont.getFontHeight() + (gfont.getFontHeight() >> 1)), 6, paint);
                    if (isPointerPressed && lsk_1_rsk_2 == 2) {
                        paint.setColor(0xffffd300);
                        GraphicsUtil.drawRect(Constant.WIDTH - (gfont.getStringWidth(str) + (space >> 1)), Constant.HEIGHT - ((gfont.getFontHeight() + (gfont.getFontHeight() >> 1)) + (space >> 1)), (gfont.getStringWidth(str) + (space >> 4)), gfont.getFontHeight() + space, g, paint);
                    }
                    
                }
            }
        }
    }

    /**
     * Touches go straight to the gallery; the soft-key areas are not hit-tested here.
     */
    @Override
    protected void pointerPressed(int x, int y,int index) {
       gallaryScreen.pointerPressed(x, y);
    }

    @Override
    protected void pointerDragged(int x, int y,int index) {
        gallaryScreen.pointerDragged(x, y);
    }

    @Override
    protected void pointerReleased(int x, int y,int index) {
        gallaryScreen.pointerReleased(x, y);
    }

    /**
     * Only 0 leads back to the main menu loading state; other values are ignored.
     */
    @Override
    public void listenSoftKeys(int left1rite2) {
        if (left1rite2 == 0) {
            FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_MAIN_MENU_LOADING);
        }
    }

    @Override
    public void itemClicked(int direction) {
    }

    @Override
    public void listenMenu(int index) {
    }

    /**
     * Acts only when the selected index is below the unlocked count. The next state then depends
     * on the count alone: above 5 goes to upgrades, 3 to 5 to ally and weapon selection, 1 to 2
     * straight to game loading. With 4 unlocked, a selection opens the ally screen.
     */
    public void levelSelected() {
        if(gallaryScreen.selectedIndex<AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES){
            FrontlineSoldierEngine.getInstance().getLevelGenerator().setCurrentLevel(gallaryScreen.selectedIndex);
            if (AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES > 5){
                FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_UPGRADE);
            }
            else if(AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES >2)
            
                FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_ALLISE_AND_WEAPON_SELECTION);
            
            else
                FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_GAME_ENGINE_LOADING);
        }
    }
}
