// Stand-in for Play services' GoogleApiClient. Nothing serves Play services here: connect()
// connects at once and tells the callbacks.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.Collection;

public class GoogleApiClient {

    private final Context context;
    private final ArrayList<ConnectionCallbacks> callbacks;
    private boolean connected;

    GoogleApiClient(Context context, Collection<ConnectionCallbacks> callbacks) {
        this.context = context;
        this.callbacks = new ArrayList<ConnectionCallbacks>(callbacks);
    }

    public Context getContext() {
        return context;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Connects at once; a client already connected stays so and tells no one again. */
    public void connect() {
        if (connected) {
            return;
        }
        connected = true;
        for (ConnectionCallbacks callback : callbacks) {
            // The callbacks run inside connect(), with a null hint, before it returns; Play
            // services connects in the background and calls onConnected afterwards.
            callback.onConnected(null);
        }
    }

    /** Location updates requested through this client stop reaching their listeners. */
    public void disconnect() {
        connected = false;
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
            // The API is ignored, unlike Play services, whose builder records each API added for
            // the client to connect.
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
            return new GoogleApiClient(context, callbacks);
        }
    }
}
