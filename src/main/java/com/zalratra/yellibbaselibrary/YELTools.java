package com.zalratra.yellibbaselibrary;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Persistent settings and small device checks. All instances share one SharedPreferences file,
 * so a value written through one instance is read at once through any other.
 */
public class YELTools {

	/** Name of the SharedPreferences file that holds every setting. */
	private static final String PREFERENCES_NAME = "YELTools";

	Context mContext;

	private SharedPreferences mPreferences;

	public YELTools(Context pContext) {
		mContext 		= pContext;
		mPreferences	= pContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Returns pDefault when nothing is stored under pKey.
	 */
	public int GetInteger(String pKey, int pDefault) {
		return mPreferences.getInt(pKey, pDefault);
	}

	public String GetString(String pKey, String pDefault) {
		return mPreferences.getString(pKey, pDefault);
	}

	public void SetSettings(String pKey, int pValue) {
		mPreferences.edit().putInt(pKey, pValue).commit();
	}

	public void SetSettings(String pKey, String pValue) {
		mPreferences.edit().putString(pKey, pValue).commit();
	}

	/**
	 * True when there is an active network and it is connected. Needs ACCESS_NETWORK_STATE.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
