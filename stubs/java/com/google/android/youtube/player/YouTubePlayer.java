// Stand-in for the YouTube player API's YouTubePlayer, with its listeners (c_2 playback events, d_3
// player state) and error reason a_2.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** setPlayerStateChangeListener */
    void a(d_3 listener);

    /** setPlaybackEventListener */
    void a(c_2 listener);

    /** loadVideo */
    void a(String videoId);

    interface Provider {

        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {

        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    /** PlaybackEventListener: c paused, d playing, e stopped, a(boolean) buffering, a(int) seek to. */
    interface c_2 {

        void c();

        void d();

        void e();

        void a(boolean isBuffering);

        void a(int newPositionMillis);
    }

    /**
     * PlayerStateChangeListener: a ad started, b loading, f video ended, g video started,
     * a(String) loaded, a(a_2) error.
     */
    interface d_3 {

        void a();

        void b();

        void f();

        void g();

        void a(String videoId);

        void a(a_2 reason);
    }

    /** ErrorReason; the stand-in player reports no errors, so it has no values. */
    enum a_2 {
    }
}
