/*
 * Runs the revive offer: paint first plays a short animation that narrows a darkened area towards
 * the hero, then draws the /menu_revive.menuex dialog together with the player's diamond count.
 * load chooses between a rewarded-video revive and a diamond-paid revive depending on whether a
 * rewarded ad is ready, and the event handler revives the hero and returns to the engine, sends
 * the player to the shop, or gives up to the level field. The single instance keeps the animation
 * counter, the video flag and the coin box position shared between load, paint and input, and
 * input reaches the container only after the animation ends.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.adssdk.AppOnAdActivity;
import com.garlevel.adssdk.CustomAnalytics;
import com.garlevel.adssdk.videoads.RewardedVideoAd;
import com.garlevel.frontlinesoldier.AbilitiesOfCharecterManagement;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.frontlinesoldier.hero.Hero;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.localize.AllLangText;
import com.garlevel.localize.LocalizedText;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;

public class MenuRevive {

    // Container
    private ScrollableContainer menuReviveContainer;

    /**
     * Counts animation frames in paint; while it is 10 or less the dialog is neither drawn nor
     * given input, and reset puts it back to 0.
     */
    private int counterWaitTime = 0;
    /**
     * Number of steps the animation is split into, and the divisor for each step's size and
     * position.
     */
    private static final byte WAIT_TIME = 10;

    /**
     * Created eagerly; getInstance builds a new one only if this field has become null.
     */
    private static MenuRevive menuRevive = new MenuRevive();
    /**
     * Top-left corner of layout control 8, copied in load and used by paint to place the coin
     * frame and the diamond count.
     */
    int xhudCoinBox, yhudCoinBox;
    /**
     * Set in load from the rewarded-ad check and read by the event handler, so the choice between
     * video and diamonds holds for the life of one loaded dialog.
     */
    boolean isVideoAvailable = false;

    private MenuRevive() {

    }

    public static MenuRevive getInstance() {
        if (menuRevive == null) {
            menuRevive = new MenuRevive();
        }
        return menuRevive;
    }

    public void reset() {
        counterWaitTime = 0;
        Util.reallignContainer(menuReviveContainer);
    }

    /**
     * Each call adds one to Constant.REVIVE_COUNT and stops all sound before the dialog appears.
     */
    public void load() {
        SoundManager.getInstance().stopSoundAndMusic();
        Constant.REVIVE_COUNT++;
        Constant.IMG_FREE_GEMS.loadImage();
        Constant.IMG_CROSS.loadImage();
        Constant.IMG_TICK.loadImage();
        Constant.IMG_VIDEO_CLICK.loadImage();

        // Resource Manage Initalization
        isVideoAvailable = false;

        // Asked once per load; the slot 6 image, the cost label and the description text all
        // follow this value.
        isVideoAvailable = RewardedVideoAd.getInstance().isRewardedVideoAdAvailable();

        ResourceManager.getInstance().setFontResource(0, Constant.GFONT_MAIN);

        ResourceManager.getInstance().setImageResource(0, Constant.IMG_POPUP_B1.getImage());
        ResourceManager.getInstance().setImageResource(1, Constant.IMG_POPUP_B2.getImage());
        ResourceManager.getInstance().setImageResource(2, Constant.IMG_POPUP_B8.getImage());
        ResourceManager.getInstance().setImageResource(3, Constant.IMG_POPUP_B9.getImage());

        ResourceManager.getInstance().setImageResource(4, Constant.IMG_BUTTON_DISELECTED.getImage());
        ResourceManager.getInstance().setImageResource(5, Constant.IMG_BUTTON_SELECTED.getImage());
        // Slot 6 holds the video icon when an ad is ready, otherwise the tick.
        if (isVideoAvailable) {
            ResourceManager.getInstance().setImageResource(6, Constant.IMG_VIDEO_CLICK.getImage());
        } else {
            ResourceManager.getInstance().setImageResource(6, Constant.IMG_TICK.getImage());
        }
        ResourceManager.getInstance().setImageResource(7, Constant.IMG_CROSS.getImage());
        // Slot 8 takes module 0 of the HUD coin sprite so the layout can show it.
        ResourceManager.getInstance().setImageResource(8, MenuGamePlayHud.getGtCoinHealthBar().getModuleImage(0));

        // Slots 0 to 3 set above form the corner box registered as PNG box slot 0.
        CornersPNGBox cornersPNGBox = new CornersPNGBox(ResourceManager.getInstance().getImageResource(0), ResourceManager.getInstance().getImageResource(1), ResourceManager.getInstance().getImageResource(2), Color.WHITE, ResourceManager.getInstance().getImageResource(3));
        ResourceManager.getInstance().setPNGBoxResource(0, cornersPNGBox);
        try {
            menuReviveContainer = Util.loadContainer(GTantra.getFileByteData("/menu_revive.menuex", FrontlineSoldierMidlet.getInstance()), Constant.MENU_MASTER_VERSION_WIDTH, Constant.MENU_MASTER_VERSION_HEIGHT, Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);

            TextControl txtCount = (TextControl) Util.findControl(menuReviveContainer, 4);
            // With a video the label is emptied; otherwise it shows the diamond cost from
            // reviveDimondInLevel followed by " ^", so a cost of 5 gives "5 ^".
            if (isVideoAvailable) {
                txtCount.setText("");
            } else {
                txtCount.setText(AbilitiesOfCharecterManagement.reviveDimondInLevel() + " ^");
            }

            txtCount.setPallate(0);

            TextControl txtTitle = (TextControl) Util.findControl(menuReviveContainer, 2);
            txtTitle.setPallate(2);

            MultilineTextControl txtDescription = (MultilineTextControl) Util.findControl(menuReviveContainer, 3);
            // Only the video case replaces the description with the localized watch-offer text;
            // otherwise the layout's own text stays.
            if (isVideoAvailable) {
                txtDescription.setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_WOULD_YOU_LIKE_TO_WATCH));
            }

            int addtionalWidth = txtDescription.getAdditionalWidth();
            // Extra width is rescaled through Constant.portSingleValueOnWidthMenu for the current
            // screen.
            txtDescription.setAdditionalWidth(Constant.portSingleValueOnWidthMenu(addtionalWidth));

            txtDescription.setPallate(6);

            Control bgCoinInfo = Util.findControl(menuReviveContainer, 8);
            xhudCoinBox = bgCoinInfo.getX();
            yhudCoinBox = bgCoinInfo.getY();

            menuReviveContainer.setEventManager(new EventManager() {
                @Override
                public void event(Event evnt) {
                    // Events with id 0 or 4 run the same switch on the source control's id; ids 6,
                    // 7 and 8 are handled and any other id is ignored.
                    if (evnt.getEventId() == 0 || evnt.getEventId() == 4) {
                        switch (evnt.getSource().getId()) {
                            case 6:
                                // Without a video, diamonds pay for the revive; when too few are
                                // held the player is sent to the shop and this dialog stays
                                // loaded.
                                if (!isVideoAvailable) {
                                    // At least the cost: with a cost of 5, a player holding exactly
                                    // 5 diamonds is revived.
                                    if (Constant.getXP_AMOUNT_DIMOND() >= AbilitiesOfCharecterManagement.reviveDimondInLevel()) {

                                        CustomAnalytics.HeroReviveUsed();

                                        if (!SoundManager.getInstance().isSoundOff()) {
                                            // Background music restarts only when sound is
                                            // enabled, while the click plays regardless.
                                            SoundManager.getInstance().playSound(SoundManager.SOUND_GAME_BG_MUSIC);
                                        }
                                        SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
                                        // Revive order: the engine call runs first, then the
                                        // hero's health is set from the negated total health and
                                        // its state from 1, the screen returns to the engine, and
                                        // only then is the negated cost passed to
                                        // setXP_AMOUNT_DIMOND before unloading.
                                        FrontlineSoldierEngine.getInstance().reviveDieEnemieRemaingTowerOnScreen();
                                        FrontlineSoldierEngine.getInstance().getHero().setHealth(-FrontlineSoldierEngine.getInstance().getHero().getTotalHealth());
                                        FrontlineSoldierEngine.getInstance().getHero().setState((byte) 1);
                                        FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_GAME_ENGINE);
                                        Constant.setXP_AMOUNT_DIMOND(-AbilitiesOfCharecterManagement.reviveDimondInLevel());

                                        unload();
                                    } else {
                                        SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
                                        FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_SHOP);
                                    }
                                } else {
                                    // With a video the ad is only started here; this handler
                                    // neither unloads the dialog nor revives the hero.
                                    CustomAnalytics.HeroReviveUsed();

                                    RewardedVideoAd.getInstance().showRewardedAd();

                                }
                                break;

                            case 7:
                                SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);

                                // Declining asks the ad layer to load ad 1, then leaves for the
                                // level field and unloads the dialog.
                                AppOnAdActivity.apponAds.loadAd(1);

                                FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_LEVEL_FIELD);
                                unload();

                                break;

                            case 8:
                                SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
                                // Opens the shop without unloading, unlike the decline path.
                                FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_SHOP);
                                break;

                        }
                    }
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Frees the tick and cross images and the container, then clears the shared ResourceManager.
     */
    public void unload() {
        Constant.IMG_TICK.clear();
        Constant.IMG_CROSS.clear();
        menuReviveContainer.cleanup();
        ResourceManager.getInstance().clear();

    }

    public void paint(Canvas canvas, Paint paint) {
        // The dialog is drawn only once the counter has passed WAIT_TIME; until then, or while no
        // container is loaded, the else branch advances the animation instead.
        if (menuReviveContainer != null && counterWaitTime > WAIT_TIME) {
            paint.setColor(0x99440000);
            GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, canvas, paint);

            paint.setColor(0xff000000);
            // A black band across the top whose height is twice the coin box y plus the coin frame
            // height, so y 10 and frame height 40 give 60, leaving equal margins above and below
            // the frame.
            GraphicsUtil.fillRect(0, 0, Constant.WIDTH, (yhudCoinBox << 1) + (MenuGamePlayHud.getGtCoinHealthBar().getFrameHeight(1)), canvas, paint);

            menuReviveContainer.paintUI(canvas, paint);

            MenuGamePlayHud.getGtCoinHealthBar().DrawFrame(canvas, 1, xhudCoinBox, yhudCoinBox, 0, paint);
            String stringXPText = Constant.getXP_AMOUNT_DIMOND() + "";

            Constant.GFONT_MAIN.setColor(2);
            // Centres the count in the area given by posHudCoinBox as x, y, width and height
            // offsets: x is box x plus offset plus half the area width minus half the text width,
            // so 20 + 10 + 60 - 25 = 65 for a 120-wide area and 50-wide text.
            Constant.GFONT_MAIN.drawString(canvas, stringXPText, xhudCoinBox + MenuGamePlayHud.posHudCoinBox[0] + (MenuGamePlayHud.posHudCoinBox[2] >> 1) - (Constant.GFONT_MAIN.getStringWidth(stringXPText) >> 1),
                    yhudCoinBox + MenuGamePlayHud.posHudCoinBox[1] + (MenuGamePlayHud.posHudCoinBox[3] >> 1) - (Constant.GFONT_MAIN.getStringHeight(stringXPText) >> 1), 0, paint);

        } else {
            counterWaitTime++;
            if (counterWaitTime == 0) {
                counterWaitTime = 1;
            }

            // Shrink the darkened area step by step towards the hero
            int width = Constant.WIDTH - ((Constant.WIDTH - Hero.getWidth()) / WAIT_TIME * (counterWaitTime));
            // Division happens before multiplication, so each step is a whole number: with a
            // screen width of 800 and a hero 80 wide, (800 - 80) / 10 = 72 per step, giving 440 at
            // step 5 and 80, the hero width, at step 10.
            int height = Constant.HEIGHT - ((Constant.HEIGHT - Hero.getHeight()) / WAIT_TIME * (counterWaitTime));

            // x and y move from 0 towards the hero position in the same steps; with hero x 355 the
            // step is 35, so step 10 reaches 350, slightly short because of the integer division.
            int x = ((Hero.getxCurrent()) / WAIT_TIME * (counterWaitTime));
            int y = ((Hero.getY()) / WAIT_TIME * (counterWaitTime));

            // The x passed in is shifted left by one hero width, and the 0x99440000 colour matches
            // the overlay drawn once the dialog shows.
            GraphicsUtil.drawReverseRectangles(canvas, x - Hero.getWidth(), y, width, height, 0x99440000, 0, 0, Constant.WIDTH, Constant.HEIGHT, paint);

        }

        // The hero is drawn last in both branches so it stays above the overlay and the dialog.
        FrontlineSoldierEngine.getInstance().getHero().paint(canvas, paint);
    }

    public void pointerPressed(int x, int y) {
        // Input is ignored during the animation, so taps cannot reach buttons that are not drawn
        // yet.
        if (menuReviveContainer != null && counterWaitTime > WAIT_TIME) {
            menuReviveContainer.pointerPressed(x, y);
        }
    }
    
    /**
     * Drag input is not passed on to the dialog.
     */
    public void pointerDragged(int x, int y) {
    	
    }

    public void pointerReleased(int x, int y) {
        if (menuReviveContainer != null && counterWaitTime > WAIT_TIME) {
            menuReviveContainer.pointerReleased(x, y);

        }
    }

    public void keyPressed(int keyCode, int action) {
        if (menuReviveContainer != null && counterWaitTime > WAIT_TIME) {
            menuReviveContainer.keyPressed(keyCode, action);
        }
    }

    public void keyReleased(int keyCode, int action) {
        if (menuReviveContainer != null && counterWaitTime > WAIT_TIME) {
            menuReviveContainer.keyReleased(keyCode, action);
        }
    }
}
