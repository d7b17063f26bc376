/*
 * Acts as the game's activity and the single static entry point to it. It listens for
 * rewarded-video and reward-engine callbacks, routes the back button according to the canvas's
 * current screen state, grants gems for completed purchases and supplies the billing catalog and
 * the exit and rate-us dialogs. The constructor publishes the instance and registers it as the
 * video-ad listener, so callbacks only arrive after construction. Rewards flow from rewardCoins
 * into giveReward, which reads a timestamp and a counter from GlobalStorage. It then either grants
 * gems with a dialog posted through the inherited handler or, on the revive screen, resumes play
 * and revives the hero.
 */
package com.garlevel.frontlinesoldier;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.garlevel.adssdk.CustomAnalytics;
import com.garlevel.adssdk.videoads.RewardedVideoAd;
import com.garlevel.adssdk.videoads.RewardedVideoAdListener;
import com.garlevel.billing.AppOnBillingActivity;
import com.garlevel.helper.SoundManager;
import com.garlevel.localize.AllLangText;
import com.garlevel.localize.LocalizedText;
import com.garlevel.menu.MenuAlliseAndWeaponSelection;
import com.garlevel.menu.MenuAmmoPurches;
import com.garlevel.menu.MenuShop;
import com.garlevel.menu.MenuUpgradesWeapons;
import com.garlevel.rateusandexit.RateUsAndExit;
import com.garlevel.rewards.RewardCallBack;
import com.garlevel.rewards.RewardEngine;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.Util;

public class FrontlineSoldierMidlet extends GameActivity implements RewardedVideoAdListener, RewardCallBack {
    /**
     * Set by the constructor, so getInstance returns null until an instance exists, and the most
     * recently constructed instance replaces any earlier one.
     */
    private static FrontlineSoldierMidlet frontlineSoldierMidlet;

    /**
     * Indices passed to CustomAnalytics.GemsPurchased; they match the SKU indices 0 to 2 handled
     * in itemPurchaseSuccess.
     */
    public static final int VALUE_0 = 0;
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;

    /**
     * Dialog ids recognised by onCreateDialog; any other id is passed on to the superclass.
     */
    public static final int STATUS_NO_EXIT_DIALOG = 4;
    public static final int STATUS_NO_RATEUS_DIALOG = 5;
    public RewardEngine rewardEngine = new RewardEngine();

    public FrontlineSoldierMidlet() {
        frontlineSoldierMidlet = this;
        RewardedVideoAd.getInstance().setListener(this);
    }

    /**
     * Releases sound and then stores the current level id as the bytes of its decimal text under
     * the continue-level record before notifying destruction. For example, level 12 is stored as
     * the bytes of "12".
     */
    public void destroyApp(boolean unconditional) {
        SoundManager.getInstance().destroySound();
        Util.updateRecord(FrontlineSoldierCanvas.RMS_LEVEL_CONTINUE, (Constant.CURRENT_LEVEL_ID + "").getBytes());
        notifyDestroyed();
    }


    public void pauseApp() {
    }

    public void startApp() {
    }


    public static FrontlineSoldierMidlet getInstance() {
        return frontlineSoldierMidlet;
    }

    @Override
    public void currencyReceived(int worth) {
        // Passes the amount straight to Constant.setXP_AMOUNT_DIMOND; whether it is added to or
        // replaces the balance is decided there.
        Constant.setXP_AMOUNT_DIMOND(worth);
    }

    @Override
    public void adAvailable() {

    }

    @Override
    public void nothingRetured() {

    }

    @Override
    public void onBackPressed() {
        // Behaviour depends on the canvas's current game state; states not listed reach the empty
        // default and the back press does nothing.
        switch (FrontlineSoldierCanvas.getInstance().getGameState()) {
            case FrontlineSoldierCanvas.SCREEN_CREDITS:
            case 7:
            case FrontlineSoldierCanvas.SCREEN_CHALLENGES:
            case FrontlineSoldierCanvas.SCREEN_SPLASH:
                // Sets the flag that suppresses ads before returning to main-menu loading. A
                // failure of the click sound is caught, so the state change still happens.
                FrontlineSoldierCanvas.isAdsDontShow = true;
                try {
                    SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_MAIN_MENU_LOADING);
                break;
            case FrontlineSoldierCanvas.SCREEN_SHOP:
                SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
                MenuShop.getInstance().pointerPressedAndReleasedBackButton();
                break;
            case FrontlineSoldierCanvas.SCREEN_AMMO_PURCHASE:
                SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
                // Switches back to gameplay first and only then unloads the ammo menu.
                FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_GAME_ENGINE);
                MenuAmmoPurches.getInstance().unload();
                break;
            case FrontlineSoldierCanvas.SCREEN_MENU_INGAME:
            case FrontlineSoldierCanvas.SCREEN_LEVEL_INGAME_BREAK:
                SoundManager.getInstance().playSound(SoundManager.SOUND_GAME_BG_MUSIC);
                FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_GAME_ENGINE);
                break;
            // Back on the exit screen returns to the main menu, and back on the main menu opens
            // the exit screen, so repeated presses alternate between the two.
            case FrontlineSoldierCanvas.SCREEN_EXIT:
                FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_MENU_MAIN);
                break;
            case FrontlineSoldierCanvas.SCREEN_GAME_ENGINE:
                // During play, back opens the level break screen in level mode and the in-game
                // menu otherwise.
                if (FrontlineSoldierEngine.getInstance().levelGenerator.isInLevelMode()) {
                    FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_LEVEL_INGAME_BREAK);
                } else {
                    FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_MENU_INGAME);
                }
                SoundManager.getInstance().playSound(SoundManager.SOUND_POPUP_CLOSE_AND_PICKUP);
                break;
            case FrontlineSoldierCanvas.SCREEN_MENU_MAIN:
                SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
                FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_EXIT);
                break;
            case FrontlineSoldierCanvas.SCREEN_ALLISE_AND_WEAPON_SELECTION:
                FrontlineSoldierCanvas.isAdsDontShow = true;
                MenuAlliseAndWeaponSelection.getInstance().pointerPressedAndReleasedBackButton();
                break;
            // Back closes the innermost layer first: the not-enough-gems notice, then the
            // confirm-upgrade popup and its arrow, and only then the upgrade menu itself.
            case FrontlineSoldierCanvas.SCREEN_UPGRADE: {
                if (MenuUpgradesWeapons.IS_MENU_CONFIRM_UPGRADE) {
                    if (MenuUpgradesWeapons.getInstance().getMenuConfirmUpgrade().isNotEnoughGems) {
                        MenuUpgradesWeapons.getInstance().getMenuConfirmUpgrade().isNotEnoughGems = false;
                    } else {
                        MenuUpgradesWeapons.getInstance().getMenuConfirmUpgrade().setArrowVisible(false);
                        MenuUpgradesWeapons.IS_MENU_CONFIRM_UPGRADE = false;
                    }
                } else {
                    MenuUpgradesWeapons.getInstance().pointerPressedAndReleasedBackButton();
                }
            }
            break;
            default:

        }
    }

    @Override
    public void onSignInSucceeded() {

    }

    @Override
    public void onSignInFailed() {
    }

    @Override
    public void itemPurchaseSuccess(String sku) {
        // SKU indices 0, 1 and 2 grant 1000, 3500 and 7500 gems, log analytics, refresh the shop
        // and show a thanks toast. Any other index falls through every branch, so nothing is
        // granted and no toast appears.
        if(getSKUIndex(sku) ==0) {
        	CustomAnalytics.GemsPurchased(VALUE_0);
            currencyReceived(1000);
            MenuShop.getInstance().prepareDisplay();
            showToast((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_THANKS_FOR_THE_PURCHASE));
        }else if(getSKUIndex(sku) ==1) {
        	CustomAnalytics.GemsPurchased(VALUE_1);
            currencyReceived(3500);
            MenuShop.getInstance().prepareDisplay();
            showToast((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_THANKS_FOR_THE_PURCHASE));
        }else if(getSKUIndex(sku) ==2) {
        	CustomAnalytics.GemsPurchased(VALUE_2);
            currencyReceived(7500);
            MenuShop.getInstance().prepareDisplay();
            showToast((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_THANKS_FOR_THE_PURCHASE));
        }
    }


    @Override
    public void itemPurchaseFailed() {
        showToast((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TXT_PURCHASE_FAILED));
    }

    @Override
    public AppOnBillingActivity.CatalogEntry[] initCatalog() {
        // Three unmanaged entries whose descriptions state the same 1000, 3500 and 7500 gem
        // amounts that itemPurchaseSuccess grants.
        return new AppOnBillingActivity.CatalogEntry[] { new AppOnBillingActivity.CatalogEntry("com.garlevel.frontlinepack1", "Earn 1000 Gems for .99$ only.", AppOnBillingActivity.Managed.UNMANAGED),
        		new AppOnBillingActivity.CatalogEntry("com.garlevel.frontlinepack2", "Earn 3500 Gems for 2.99$ only.", AppOnBillingActivity.Managed.UNMANAGED),
                new AppOnBillingActivity.CatalogEntry("com.garlevel.frontlinepack3", "Earn 7500 Gems for 5.99$ only.", AppOnBillingActivity.Managed.UNMANAGED)
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
	public Dialog onCreateDialog(int id) {
    	
    	// The exit and rate-us dialogs are built by RateUsAndExit; unknown ids get the superclass
    	// result.
    	if(id == STATUS_NO_EXIT_DIALOG)
    	{
    		return RateUsAndExit.makeAndShowExitDialogBox();
    	}else if(id == STATUS_NO_RATEUS_DIALOG)
    	{
    		return RateUsAndExit.makeRateusDialogBox();
    	}
    	return super.onCreateDialog(id);
	}
    
    @Override
    public boolean isSignedIn() {
    	return super.isSignedIn();
    }
    
    
//=====================================video ads implementation methods=====================================
    
    boolean timeInit = false;
    boolean dayStartedAgain = true;
    int currency = 0;
    int rewardVideoCOunter = 1;
    private void giveReward() {
        // The timestamp check runs only once per instance; after timeInit is set, later calls
        // reuse the stored dayStartedAgain value.
        if (!timeInit) {
            Object obj = GlobalStorage.getInstance().getValue("lastrewardtime");
            if (obj != null) {
                // The cast requires the stored value to be a Long, which holds because addValue is
                // given System.currentTimeMillis, a long that autoboxes to Long.
                long lastrewardtime = (Long) obj;
                // a new reward period starts every 4 hours
                if ((System.currentTimeMillis() - lastrewardtime) > (4 * 60 * 60 * 1000)) {
                    dayStartedAgain = true;
                    GlobalStorage.getInstance().addValue("lastrewardtime", System.currentTimeMillis());
                } else {
                    dayStartedAgain = false;
                }
                timeInit = true;
            }else{
                // With no stored timestamp, the first call is treated as a new period and the
                // current time is saved.
                dayStartedAgain = true;
                timeInit = true;
                GlobalStorage.getInstance().addValue("lastrewardtime", System.currentTimeMillis());
            }
        }
        // In a new period, the counter is loaded from storage, or initialised to 1 both in storage
        // and in memory when absent.
        if (dayStartedAgain) {
            Object rewardvideoCounter = GlobalStorage.getInstance().getValue("rewardVideoCounter");
            System.out.println("rewardVideoCounter========= "+rewardvideoCounter);
            if (rewardvideoCounter != null) {
                rewardVideoCOunter = (Integer) rewardvideoCounter;
            } else {
                GlobalStorage.getInstance().addValue("rewardVideoCounter", 1);
                rewardVideoCOunter = 1;
            }
        }
        // Outside the revive screen a reward is 10 gems, and the in-memory counter is incremented.
        if(FrontlineSoldierCanvas.getInstance().getGameState()!= FrontlineSoldierCanvas.SCREEN_REVIVE) {
	        currency = 10;
	        rewardVideoCOunter++;
	        currencyReceived(currency);
	        System.out.println("Currency recived===================" + currency);
	        // The dialog is built inside handler.post, so it runs through the handler inherited
	        // from GameActivity rather than on the caller's thread. It reads currency when it
	        // runs, so it shows the value held at that moment.
	        handler.post(new Runnable() {
	            @Override
	            public void run() {
	                new AlertDialog.Builder(GameActivity.getInstance()).setTitle("Congratulations!").setMessage("You got " + currency + " Gems.").setNegativeButton("Ok", new DialogInterface.OnClickListener() {
	                    @Override
	                    public void onClick(DialogInterface dialog, int which) {
	                    }
	                }).create().show();
	            }
	        });
        }else {
        	// revive the hero with full health
        	FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_GAME_ENGINE);
        	// After gameplay resumes, on-screen enemies and towers are handled by the engine, then
        	// setHealth receives the negated total health and the hero's state is set to 1. With a
        	// total health of 100, the argument is -100.
        	FrontlineSoldierEngine.getInstance().reviveDieEnemieRemaingTowerOnScreen();
            FrontlineSoldierEngine.getInstance().getHero().setHealth(-1* FrontlineSoldierEngine.getInstance().getHero().getTotalHealth());
            FrontlineSoldierEngine.getInstance().getHero().setState((byte) 1);
        }
    }
    
    @Override
	public void showReward(int day) {
		// Stores the day in a static field on the canvas, which reads it from there.
		FrontlineSoldierCanvas.rewardDay = day;
	}
    
    @Override
	public void rewardCoins() {
    	// All reward handling, including the revive case, is delegated to giveReward.
    	giveReward();
	}

}
