/*
 * Wraps a GoogleApiClient built with the Plus and Games APIs and scopes, and forwards its
 * connection callbacks to a listener given at construction. signIn sets a flag and connects, and
 * while that flag is set, onConnected and onConnectionFailed also report to the sign-in listener.
 * On a failure after signIn, or with auto start enabled, one resolution is attempted through
 * BaseGameUtils under request code 2000, and the host Activity must then pass its activity result
 * to reset. The context is cast to Activity for dialogs and for starting intents.
 */
package com.zalratra.yellibplayservice;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodSession;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;

public class YELLibPlayService implements GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks {

	Context mContext;

	private OnYELLibPlayServiceListener mOnYELLibPlayServiceListener;
	private OnSignInListener mOnSignInListener=null;

	/**
	 * Set while a resolution is pending; until reset clears it, further failures are neither
	 * resolved nor forwarded to the service listener.
	 */
	private boolean mResolvingConnectionFailure = false;
	/**
	 * Consumed by the first handled failure, so automatic resolution is tried at most once.
	 */
	private boolean mAutoStartSignInFlow        = false;
	/**
	 * Marks a user-started sign-in; cleared on success, on the first handled failure, by signOut
	 * and by reset.
	 */
	private boolean mSignInClicked              = false;

	private GoogleApiClient mGoogleApiClient;

	private static InputMethodSession.EventCallback ec;

	/**
	 * Request codes for startActivityForResult; reset acts only on RETURN_CODE_SIGN_IN.
	 */
	private static final int RETURN_CODE_SIGN_IN				= 2000;
	private static final int RETURN_CODE_REQUEST_ACHIEVEMENTS	= 2001;
	private static final int RETURN_CODE_REQUEST_LEADERBOARD	= 2002;

	public interface OnSignInListener{
		void onSuccessful();
		void onFailed(ConnectionResult connectionResult);
	}

	public interface OnYELLibPlayServiceListener{
		public abstract void onConnectionFailed(ConnectionResult connectionResult);
		public abstract void onConnectionSuspended(int i);
		public abstract void onConnected(Bundle bundle);
	}

	/**
	 * Builds the client without connecting; connect or signIn must be called before any game call
	 * has effect.
	 */
	public YELLibPlayService( Context pContext, boolean pAutoStartSignInFlow , OnYELLibPlayServiceListener pOnYELLibPlayServiceListener ){
		mContext 					= pContext;
		mOnYELLibPlayServiceListener= pOnYELLibPlayServiceListener;
		mAutoStartSignInFlow		= pAutoStartSignInFlow;

		mGoogleApiClient = new GoogleApiClient.Builder(mContext)
        			.addConnectionCallbacks(this)
        			.addOnConnectionFailedListener(this)
        			.addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN)
        			.addApi(Games.API).addScope(Games.SCOPE_GAMES)
        			.build();
	}

	public GoogleApiClient getGoogleApiClient() {
		return mGoogleApiClient;
	}

	/**
	 * Replaces any earlier sign-in listener; it hears back only while mSignInClicked stays true.
	 */
	public void signIn(OnSignInListener pOnSignInListener){
		mSignInClicked=true;
		// start the asynchronous sign in flow
		mOnSignInListener=pOnSignInListener;
		mGoogleApiClient.connect();
	}

	public void signOut() {
		mSignInClicked = false;
		if (mGoogleApiClient.isConnected()) {
			// Runs before disconnect because it needs a connected client.
			Games.signOut(mGoogleApiClient);
			mGoogleApiClient.disconnect();
		}
	}

	public void connect(){
		mGoogleApiClient.connect();
	}

	public void disconnect(){
		if (mGoogleApiClient.isConnected()) {
			mGoogleApiClient.disconnect();
		}
	}

	/**
	 * Meant to receive the Activity's result; other request codes are ignored. Both flags are
	 * cleared, so a later failure forwards again but is not resolved again unless signIn is
	 * called.
	 */
	public void reset(int requestCode, int resultCode) {
		switch (requestCode)
		{
		case RETURN_CODE_SIGN_IN:
			mSignInClicked = false;
			mResolvingConnectionFailure = false;
			if (resultCode == Activity.RESULT_OK) {
				mGoogleApiClient.connect();
			} else {
				// Bring up an error dialog to alert the user that sign-in failed.
				BaseGameUtils.showActivityResultError((Activity)mContext, requestCode, resultCode, R.string.signin_other_error);
			}
			break;
		}
	}

	public boolean isConnected() {
		return mGoogleApiClient.isConnected();
	}

	public void makeSimpleDialog(String pTitle, String pDescription) {
		BaseGameUtils.makeSimpleDialog((Activity)this.mContext, pTitle, pDescription).show();
	}

	/**
	 * Does nothing when disconnected; the increment is not queued.
	 */
	public void incrementEvent(String pTag, int pIncrement) {
		if (mGoogleApiClient.isConnected()) Games.Events.increment(mGoogleApiClient, pTag, pIncrement);
	}

	public void unlockAchievements(String AchievmentID) {
		if (isConnected()) Games.Achievements.unlock(mGoogleApiClient, AchievmentID);
	}

	public void incrementsAchievements(String IncrementalAchievmentID, int pSteps) {
		if (isConnected()) Games.Achievements.increment(mGoogleApiClient, IncrementalAchievmentID, pSteps);
	}

	public void showAchievements() {
		if (isConnected()) {
			((Activity)this.mContext).startActivityForResult(Games.Achievements.getAchievementsIntent(mGoogleApiClient),RETURN_CODE_REQUEST_ACHIEVEMENTS);
		} else makeSimpleDialog("Not Signed In", "Please sign in to show Achievements.");
	}

	public void submitLeaderBoardScore(String LeaderBoardID, int pScore) {
		if (isConnected()) Games.Leaderboards.submitScore(mGoogleApiClient, LeaderBoardID, pScore);
	}

	public void showLeaderBoard(String LeaderBoardID) {
		if (isConnected()) ((Activity)this.mContext).startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient, LeaderBoardID),RETURN_CODE_REQUEST_LEADERBOARD);
		else makeSimpleDialog("Not Signed In", "Please sign in to show Leaderboard.");
	}

	/**
	 * Notifies the listener first, then asks the client to reconnect at once.
	 */
	@Override
	public void onConnectionSuspended(int i) {
		mOnYELLibPlayServiceListener.onConnectionSuspended(i);
		mGoogleApiClient.connect();
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		// Called whenever the Google API client lost connection or could not connect
		if (mOnSignInListener!=null&mSignInClicked){
			mOnSignInListener.onFailed(connectionResult);
		}
		// Example: after signIn, a failure whose resolution starts sets the flag to true; a second
		// failure before reset skips both resolution and the listener call.
		if (!mResolvingConnectionFailure){
			if (mSignInClicked||mAutoStartSignInFlow){
				mAutoStartSignInFlow 		= false;
				mSignInClicked 				= false;
				mResolvingConnectionFailure = true;
				// Attempt to resolve the connection failure using BaseGameUtils.
				if (!BaseGameUtils.resolveConnectionFailure((Activity) mContext,
						mGoogleApiClient, connectionResult,RETURN_CODE_SIGN_IN, "There was an issue with sign in.  Please try again later.")) {
					// No resolution was started, so the flag is cleared; with both trigger flags
					// already false, later failures are only forwarded.
					mResolvingConnectionFailure = false;
				}
			}
		mOnYELLibPlayServiceListener.onConnectionFailed(connectionResult);
		}
	}

	@Override
	public void onConnected(Bundle bundle) {
		// Clearing the flag makes onSuccessful fire once per signIn call.
		if (mOnSignInListener!=null&&mSignInClicked){
			mOnSignInListener.onSuccessful();
			mSignInClicked=false;
		}
		mOnYELLibPlayServiceListener.onConnected(bundle);
	}
}
