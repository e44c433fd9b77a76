/* Stand-in for Google Play services' Scope: the Play services are not available here.
 * It only holds the scope URI passed to GoogleApiClient.Builder.addScope. */
package com.google.android.gms.common.api;

public class Scope {

    private final String mScopeUri;

    public Scope(String pScopeUri) {
        mScopeUri = pScopeUri;
    }
}
