// Stand-in for Play services' GoogleApiClient under its real name; the shortened d_2 does the work.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.Collection;

public class GoogleApiClient extends d_2 {

    GoogleApiClient(Context context, Collection<b_2> callbacks) {
        super(context, callbacks);
    }

    public interface ConnectionCallbacks {

        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {

        void onConnectionFailed(ConnectionResult result);
    }

    /** A callback added twice is told once. */
    public static class Builder {

        private final Context context;
        private final ArrayList<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();

        public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
            this.context = context;
            addConnectionCallbacks(callbacks);
        }

        public Builder addApi(Api api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
            return this;
        }

        /** Connecting here cannot fail, so the listener is never called. */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener failedListener) {
            return this;
        }

        public GoogleApiClient build() {
            ArrayList<b_2> forwards = new ArrayList<b_2>();
            for (final ConnectionCallbacks callback : callbacks) {
                forwards.add(new b_2() {
                    @Override
                    public void a(Bundle connectionHint) {
                        callback.onConnected(connectionHint);
                    }

                    @Override
                    public void a(int cause) {
                        callback.onConnectionSuspended(cause);
                    }
                });
            }
            return new GoogleApiClient(context, forwards);
        }

        /** build */
        public GoogleApiClient a() {
            return build();
        }
    }
}
