// Stand-in for the shortened name of Play services' GoogleApiClient (with Builder a_2,
// ConnectionCallbacks b_2, OnConnectionFailedListener c_2).
// Nothing serves Play services here: connect() connects at once and tells the callbacks.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.Collection;

public class d_2 {

    private final Context context;
    private final ArrayList<b_2> callbacks;
    private boolean connected;

    d_2(Context context, Collection<b_2> callbacks) {
        this.context = context;
        this.callbacks = new ArrayList<b_2>(callbacks);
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
        for (b_2 callback : callbacks) {
            callback.a((Bundle) null);
        }
    }

    /** disconnect: location updates requested through this client stop reaching their listeners. */
    public void a() {
        connected = false;
    }

    /** ConnectionCallbacks: a(Bundle) connected, a(int) suspended. */
    public interface b_2 {

        void a(Bundle connectionHint);

        void a(int cause);
    }

    /** OnConnectionFailedListener */
    public interface c_2 {

        void a(ConnectionResult result);
    }

    /** Builder; a callback added twice is told once. */
    public static class a_2 {

        private final Context context;
        private final ArrayList<b_2> callbacks = new ArrayList<b_2>();

        public a_2(Context context, b_2 callbacks, c_2 failedListener) {
            this.context = context;
            a(callbacks);
        }

        /** addApi */
        public a_2 a(Api api) {
            return this;
        }

        /** addConnectionCallbacks */
        public a_2 a(b_2 callback) {
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
            return this;
        }

        /** addOnConnectionFailedListener: connecting here cannot fail, so it is never called. */
        public a_2 a(c_2 failedListener) {
            return this;
        }

        /** build */
        public d_2 a() {
            return new d_2(context, callbacks);
        }
    }
}
