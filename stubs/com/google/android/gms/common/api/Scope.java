/* Stand-in for Google Play services' Scope: the Play services are not available here.
 * It is only a token passed to GoogleApiClient.Builder.addScope. */
package com.google.android.gms.common.api;

public class Scope {
}
