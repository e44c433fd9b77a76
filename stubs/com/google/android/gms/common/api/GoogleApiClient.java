/* Stand-in for Google Play services' GoogleApiClient: the Play services are not available here.
 * connect() always succeeds: it posts to the main looper a step that marks the client connected
 * and calls onConnected(null) on every connection callback. Failures are never reported. */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    private final List<ConnectionCallbacks> mConnectionCallbacks;
    private boolean mConnected;
    private boolean mConnecting;

    private GoogleApiClient(List<ConnectionCallbacks> pConnectionCallbacks) {
        mConnectionCallbacks = pConnectionCallbacks;
    }

    /** Does nothing when already connected or when a connect is already pending. */
    public void connect() {
        if (mConnected || mConnecting) {
            return;
        }
        mConnecting = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A disconnect() before this step runs cancels it.
                if (!mConnecting) {
                    return;
                }
                mConnecting = false;
                mConnected = true;
                for (ConnectionCallbacks callbacks : new ArrayList<>(mConnectionCallbacks)) {
                    callbacks.onConnected(null);
                }
            }
        });
    }

    public void disconnect() {
        mConnecting = false;
        mConnected = false;
    }

    public boolean isConnected() {
        return mConnected;
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle pConnectionHint);

        void onConnectionSuspended(int pCause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult pResult);
    }

    public static class Builder {

        private final List<ConnectionCallbacks> mConnectionCallbacks = new ArrayList<>();

        public Builder(Context pContext) {
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks pCallbacks) {
            mConnectionCallbacks.add(pCallbacks);
            return this;
        }

        /** The stand-in never fails to connect, so the listener is never called. */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener pListener) {
            return this;
        }

        /** The stand-in accepts any API and does nothing with it. */
        public Builder addApi(Api pApi) {
            return this;
        }

        /** The stand-in accepts any scope and does nothing with it. */
        public Builder addScope(Scope pScope) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(new ArrayList<>(mConnectionCallbacks));
        }
    }
}
