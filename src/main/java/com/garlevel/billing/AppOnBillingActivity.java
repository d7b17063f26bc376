package com.garlevel.billing;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Hashtable;
import java.util.Map;

/**
 * Stand-in for the store's billing and the games sign-in service, which can't be had here. The
 * catalog comes from the subclass; a purchase always answers unpaid (itemPurchaseFailed), and
 * sign-in always answers not signed in (onSignInFailed).
 */
public abstract class AppOnBillingActivity extends Activity {

	public enum Managed {
		UNMANAGED
	}

	/** A product by its SKU; with no store here, its description and kind are not kept. */
	public static class CatalogEntry {
		public final String sku;

		public CatalogEntry(String sku, String description, Managed managed) {
			this.sku = sku;
		}
	}

	private CatalogEntry[] catalog;

	public abstract CatalogEntry[] initCatalog();

	public abstract void itemPurchaseSuccess(String sku);

	public abstract void itemPurchaseFailed();

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();

	private CatalogEntry[] getCatalog() {
		if (catalog == null) {
			catalog = initCatalog();
		}
		return catalog;
	}

	/** Position of the SKU in the catalog, or -1 for an unknown one. */
	public int getSKUIndex(String sku) {
		CatalogEntry[] entries = getCatalog();
		for (int i = 0; i < entries.length; i++) {
			if (entries[i].sku.equals(sku)) {
				return i;
			}
		}
		return -1;
	}

	public String getSKUName(int index) {
		return getCatalog()[index].sku;
	}

	/** Store prices by SKU; the store can't be asked here, so there are none. */
	public Map<String, String> getSkuPrices() {
		return new Hashtable<String, String>();
	}

	/** The store answers every purchase unpaid, on the main thread. */
	public void doPurchase(int index) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				itemPurchaseFailed();
			}
		});
	}

	public boolean isSignedIn() {
		return false;
	}

	/** Sign-in answers not signed in, on the main thread. */
	public void beginUserInitiatedSignIn() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				onSignInFailed();
			}
		});
	}

	public GoogleApiClient getApiClient() {
		return null;
	}
}
