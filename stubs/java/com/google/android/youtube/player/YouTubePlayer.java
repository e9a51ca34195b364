// Stand-in for the YouTube player API's YouTubePlayer, with its listeners and error reason.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    void setPlaybackEventListener(PlaybackEventListener listener);

    void loadVideo(String videoId);

    interface Provider {

        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {

        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface PlaybackEventListener {

        void onPaused();

        void onPlaying();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    interface PlayerStateChangeListener {

        void onAdStarted();

        void onLoading();

        void onVideoEnded();

        void onVideoStarted();

        void onLoaded(String videoId);

        void onError(ErrorReason reason);
    }

    /** The stand-in player reports no errors, so it has no values. */
    enum ErrorReason {
    }
}
