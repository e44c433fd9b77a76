/* Stand-in for Google Play services' Plus: the Google+ service is not available here.
 * It only provides the API token and scope passed to GoogleApiClient.Builder. */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public class Plus {

    public static final Api API = new Api();
    public static final Scope SCOPE_PLUS_LOGIN = new Scope();

    private Plus() {
    }
}
