/*
 * Stand-in for play-services' API client type (not served here); the games stand-in takes it.
 */
package com.google.android.gms.common.api;

public class GoogleApiClient {
}
