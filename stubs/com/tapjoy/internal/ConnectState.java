/*
 * Stand-in for the Tapjoy SDK (not served here): only what the tree's com.tapjoy.internal
 * classes use.
 */
package com.tapjoy.internal;

enum ConnectState {
    STOPPED, TRYING, RETRYING, BACKOFF, CONNECTED
}
