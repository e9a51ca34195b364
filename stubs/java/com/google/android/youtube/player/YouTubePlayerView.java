// Stand-in for the YouTube player API's YouTubePlayerView: a plain View that hands a player to the
// listener; nothing plays here, the player records the video it is asked to load.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class YouTubePlayerView extends View implements YouTubePlayer.Provider {

    private String videoId;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // Succeeds at once and ignores the key; the YouTube API reports back later, after reaching
        // the YouTube app, and can fail.
        listener.onInitializationSuccess(this, new Player(), false);
    }

    /** The video the player was last asked to load, or null. */
    public String getVideoId() {
        return videoId;
    }

    private class Player implements YouTubePlayer {

        /** Nothing plays here, so this listener hears no events. */
        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        }

        /** Nothing plays here, so this listener hears no events. */
        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
        }

        /** Records the video. */
        @Override
        public void loadVideo(String videoId) {
            YouTubePlayerView.this.videoId = videoId;
        }
    }
}
