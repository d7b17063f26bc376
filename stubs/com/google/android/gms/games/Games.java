/*
 * Stand-in for Google Play Games (play-services-games, not served here): only the leaderboard
 * screen intent the menus ask for once signed in.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class Games {
	public static class Leaderboards {
		/** The intent that opens the all-leaderboards screen of the games app. */
		public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
		}
	}
}
