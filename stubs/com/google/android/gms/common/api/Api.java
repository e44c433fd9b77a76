/* Stand-in for Google Play services' Api: the Play services are not available here.
 * It is only a token passed to GoogleApiClient.Builder.addApi. */
package com.google.android.gms.common.api;

public class Api {
}
