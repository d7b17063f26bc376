/*
 * Runs a rate-the-app prompt and an exit confirmation through static state shared across calls.
 * init must supply the callback, icon and strings before either dialog is built. rateUs posts
 * DisplayRateus to the activity handler. DisplayRateus uses persisted flags and a counter to
 * decide whether to ask for dialog 5 or to call back at once. makeRateusDialogBox builds that
 * dialog and stores the answer in GlobalStorage. Exit sets isExit and asks for dialog 4, which
 * makeAndShowExitDialogBox builds.
 */
package com.garlevel.rateusandexit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;

public class RateUsAndExit {

	/**
	 * Counts DisplayRateus calls once rating is active. It is persisted under "counter" but read
	 * back only in makeRateusDialogBox.
	 */
	public static int rateCounter = 0;
	/**
	 * Set when the user picks yes, or declines while the counter is 8 or more. It is persisted
	 * under "rate" and stops further prompts.
	 */
	public static boolean rateNever = false;
	public static boolean isExit = false;
	private static boolean rateActivated = false;
	private static IRateUsAndExit objRateUsAndExit;

	private static int iconId;
	private static String wouldLikeToRateUs;
	private static String rateUs;
	private static String doYouWantToExit;
	private static String exit;
	private static String yes;
	private static String no;
	private static String maybe;

	public static void init(IRateUsAndExit rateUsAndExitCallBack, int iconId, String wouldLikeToRateUs, String rateUs, String doYouWantToExit, String exit, String yes, String no, String maybe) {

		RateUsAndExit.objRateUsAndExit = rateUsAndExitCallBack;
		RateUsAndExit.iconId = iconId;
		RateUsAndExit.wouldLikeToRateUs = wouldLikeToRateUs;
		RateUsAndExit.rateUs = rateUs;
		RateUsAndExit.doYouWantToExit = doYouWantToExit;
		RateUsAndExit.exit = exit;
		RateUsAndExit.yes = yes;
		RateUsAndExit.no = no;
		RateUsAndExit.maybe = maybe;

	}

	public static void rateUs() {

		GameActivity.getHandler().post(new Runnable() {
			public void run() {
				DisplayRateus();
			}

		});

	}

	private static void DisplayRateus() {
		// The activation flag is sticky: once stored as true it is loaded on every call. It is
		// first set when Constant.CURRENT_LEVEL_ID reaches 4.
		if (GlobalStorage.getInstance().getValue("rateactivated") != null) {
			rateActivated = (Boolean) GlobalStorage.getInstance().getValue("rateactivated");
		}

		if (Constant.CURRENT_LEVEL_ID >= 4) {
			if (!rateActivated) {
				rateActivated = true;
				GlobalStorage.getInstance().addValue("rateactivated", rateActivated);
			}
		}

		if (rateNever || !rateActivated) {

			objRateUsAndExit.onBackRateUsEvent();

		} else {

			// Even counts 0 through 8 post the dialog, increment once and return. Any other count
			// calls back and then increments below. Trace from 0: dialog (counter becomes 1),
			// callback (2), dialog (3), and so on. Past 8, each call only calls back while the
			// counter keeps growing.
			switch (rateCounter) {
				case 0:
				case 2:
				case 4:
				case 6:
				case 8:
					// call rating
					GameActivity.handler.post(new Runnable() {

						public void run() {
							FrontlineSoldierMidlet.getInstance().showDialog(5);
						}

					});
					rateCounter++;
					GlobalStorage.getInstance().addValue("counter", rateCounter);
					return;
				default:
					objRateUsAndExit.onBackRateUsEvent();

			}

		}

		// The condition is true here only after the default branch, so each call advances the
		// counter exactly once.
		if (rateActivated && !rateNever) {
			rateCounter++;
			GlobalStorage.getInstance().addValue("counter", rateCounter);
		}

	}

	public static Dialog makeRateusDialogBox() {
		if (GlobalStorage.getInstance().getValue("counter") != null) {
			rateCounter = (Integer) GlobalStorage.getInstance().getValue("counter");
		}
		if (GlobalStorage.getInstance().getValue("rate") != null) {
			rateNever = (Boolean) GlobalStorage.getInstance().getValue("rate");
		}

		// The yes button is the neutral one. It opens the store listing built from the package
		// name and marks rating as done for good.
		return new AlertDialog.Builder(FrontlineSoldierMidlet.getInstance()).setIcon(iconId).setTitle(rateUs).setMessage(wouldLikeToRateUs).setNeutralButton(RateUsAndExit.yes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				FrontlineSoldierMidlet.getInstance().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + GameActivity.getInstance().getPackageName())));

				rateNever = true;
				GlobalStorage.getInstance().addValue("rate", rateNever);
				GlobalStorage.getInstance().addValue("counter", rateCounter);
				dialog.dismiss();
				// Re-applies the canvas's current game state once the dialog is dismissed.
				FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.getInstance().getGameState());
			}
		}).setNegativeButton(RateUsAndExit.maybe, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Declining at counter 8 or above ends the prompts. Earlier declines let the
				// prompt return on a later even count.
				if (rateCounter >= 8) {
					rateNever = true;
					GlobalStorage.getInstance().addValue("rate", rateNever);
					GlobalStorage.getInstance().addValue("counter", rateCounter);
				}
				dialog.dismiss();

				objRateUsAndExit.onBackRateUsEvent();
			}
		}).setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (rateCounter >= 8) {
						rateNever = true;
						GlobalStorage.getInstance().addValue("rate", rateNever);
						GlobalStorage.getInstance().addValue("counter", rateCounter);
					}

					dialog.dismiss();
					objRateUsAndExit.onBackRateUsEvent();
				}
				// Returning false leaves the key event unconsumed.
				return false;
			}
		}).create();
	}

	public static void Exit() {

		GameActivity.getHandler().post(new Runnable() {
			public void run() {
				isExit = true;
				FrontlineSoldierMidlet.getInstance().showDialog(4);
			}
		});

	}

	public static Dialog makeAndShowExitDialogBox() {
		return new AlertDialog.Builder(FrontlineSoldierMidlet.getInstance()).setTitle(exit).setMessage(doYouWantToExit).setPositiveButton(RateUsAndExit.yes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Asks the midlet to destroy the app, then clears isExit.
				FrontlineSoldierMidlet.getInstance().destroyApp(true);
				isExit = false;
			}
		}).setNegativeButton(RateUsAndExit.no, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				/* User clicked Cancel */
			}
		}).create();
	}

}
