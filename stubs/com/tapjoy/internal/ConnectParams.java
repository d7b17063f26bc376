/*
 * Stand-in for the Tapjoy SDK (not served here): only what the tree's com.tapjoy.internal
 * classes use.
 */
package com.tapjoy.internal;

import android.content.Context;

import java.util.Hashtable;

final class ConnectParams {
    final Context context;
    final String sdkKey;
    final Hashtable params;

    ConnectParams(TapjoyConnectAutoRetry owner, Context context, String sdkKey, Hashtable params) {
        this.context = context;
        this.sdkKey = sdkKey;
        this.params = params;
    }
}
