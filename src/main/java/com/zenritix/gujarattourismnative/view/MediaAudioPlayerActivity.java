/*
 * Streams one audio file and shows a picture alongside it. The file name comes from the
 * "AUDIOFILE" extra and is appended to the media_url string resource; the picture URL comes from
 * "IMAGE" and is loaded with Picasso. bindViews creates the MediaPlayer and starts async
 * preparation under a loading overlay. onPrepared shows the first progress, and the shared handler
 * then drives AudioPlayerUpdateRunnable at 100 ms intervals. The play button toggles between start
 * and pause, the seek bar seeks on release, onStop releases the player and onRestart builds a new
 * one through bindViews.
 */
package com.zenritix.gujarattourismnative.view;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.common.FontUtils;
import com.zenritix.gujarattourismnative.common.ProgressOverlayDialog;
import com.zenritix.gujarattourismnative.ui.AlertUtils;
import com.zenritix.gujarattourismnative.ui.TimeFormatter;

import java.io.IOException;

public class MediaAudioPlayerActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private MediaPlayer player;

    private SeekBar seekBar;
    private TextView currentDurationLabel;
    private TextView totalDurationLabel;
    private ImageButton playButton;

    private ImageView imageView;

    private TimeFormatter timeFormatter;

    private String audioFile;
    private Uri mediaUri;

    private ProgressOverlayDialog loader;

    /**
     * Names the action the button takes next, not what is playing now: PLAY means the next tap
     * starts playback.
     */
    enum PlaybackState {
        PLAY,
        PAUSE
    }

    /**
     * Starts at PLAY because a freshly prepared player is not yet playing.
     */
    private PlaybackState state = PlaybackState.PLAY;

    /**
     * Total length in milliseconds, as returned by MediaPlayer.getDuration, refreshed on each
     * progress update.
     */
    private long duration = 0;
    /**
     * Created while the activity is constructed on the main thread, so posted updates run on the
     * main thread and may touch views.
     */
    private Handler handler = new Handler();

    private void scheduleProgress() {
        handler.postDelayed(progressUpdater, 100L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player);
        FontUtils.applyFont(this, getWindow().getDecorView(), "fonts/Neris-Light.otf");

        audioFile = getIntent().getStringExtra("AUDIOFILE");
        // The resource string and the file name are joined with no separator added.
        mediaUri = Uri.parse(getString(R.string.media_url) + audioFile);
        bindViews();
    }

    public void bindViews() {
        seekBar = (SeekBar) findViewById(R.id.seek_bar);
        playButton = (ImageButton) findViewById(R.id.activity_media_player_btn_play);
        imageView = (ImageView) findViewById(R.id.activity_media_player_img);
        loader = new ProgressOverlayDialog(this);
        // The overlay stays up until onPrepared, updateProgress or onError dismisses it.
        loader.showSafely();
        // A placeholder shows while the image loads and a fallback image if loading fails; noFade
        // skips the fade-in.
        RequestCreator builder = Picasso.with(this).load(getIntent().getStringExtra("IMAGE"));
        builder.placeholder(R.drawable.ic_loading);
        builder.error(R.drawable.ic_imagenotfound);
        builder.config(Bitmap.Config.ARGB_8888);
        builder.noFade();
        builder.into(imageView);
        playButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);


        // A new player is built on every call, including the one from onRestart, with the activity
        // as its prepared, completion and error listener.
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        try {
            player.setDataSource(this, mediaUri);
            // prepareAsync returns at once. onPrepared fires on the main thread once the stream is
            // ready. Setup exceptions are logged and handled as a player error.
            player.prepareAsync();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        } catch (SecurityException e) {
            e.printStackTrace();
            onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        } catch (IOException e) {
            e.printStackTrace();
            onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
        // These are assigned after prepareAsync, yet they are in place before onPrepared uses
        // them, because that callback reaches the main thread only after this method returns.
        currentDurationLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
        totalDurationLabel = (TextView) findViewById(R.id.songTotalDurationLabel);
        timeFormatter = new TimeFormatter();
    }

    @Override
    public void onClick(View v) {
        // The state is switched before the player call, and the icon then shows the action the
        // next tap will take.
        switch (state) {
            case PLAY:
                try {
                    state = PlaybackState.PAUSE;
                    player.start();
                    playButton.setImageResource(R.drawable.ic_pause);
                } catch (Exception e) {
                    e.printStackTrace();
                    AlertUtils.showAlert(this, "Trying to reset");
                }
                break;
            case PAUSE:
                try {
                    state = PlaybackState.PLAY;
                    player.pause();
                    playButton.setImageResource(R.drawable.ic_play);
                } catch (Exception e) {
                    e.printStackTrace();
                    AlertUtils.showAlert(this, "Trying to reset");
                }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the updates so the bar is not moved under the user's finger while dragging.
        handler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        handler.removeCallbacks(progressUpdater);
        int currentDuration = player.getDuration();
        // Converts the bar position into a playback position in milliseconds based on the total
        // length, seeks there, and resumes the updates.
        int seekPosition = timeFormatter.progressToPosition(seekBar.getProgress(), currentDuration);
        player.seekTo(seekPosition);
        scheduleProgress();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Leaves the screen when the track finishes.
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The updater is removed before release, so that no queued update runs against a
            // released player; errors from an already released player are only logged.
            handler.removeCallbacks(progressUpdater);
            player.stop();
            player.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop released the player, so a new one is made and prepared, from the start and
        // paused.
        loader.dismissSafely();
        state = PlaybackState.PLAY;
        playButton.setImageResource(R.drawable.ic_play);
        // The old overlay is dismissed first because bindViews replaces the loader field with a
        // new one that it shows.
        bindViews();
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Same teardown as onDestroy; the player is recreated in onRestart.
            handler.removeCallbacks(progressUpdater);
            player.stop();
            player.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built when the activity is constructed and posted by both scheduleProgress and
     * updateProgress.
     */
    Runnable progressUpdater = new AudioPlayerUpdateRunnable(this);

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mp.release();
        loader.dismissSafely();
        AlertUtils.showAlert(this, getString(R.string.ws_string_stop_player));
        return true;
    }

    /**
     * Preparation does not start playback: the first update shows the total length with the
     * position at zero, and playback waits for the button.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        updateProgress();
        loader.dismissSafely();
    }

    /**
     * Reads the length and position and formats both labels. It turns them into a seek bar value
     * through getProgressPercentage, then queues progressUpdater again 100 ms later.
     */
    public void updateProgress() {
        duration = player.getDuration();
        long currentDuration = player.getCurrentPosition();
        totalDurationLabel.setText("" + timeFormatter.formatDuration(duration));
        currentDurationLabel.setText("" + timeFormatter.formatDuration(currentDuration));
        int progress = timeFormatter.getProgressPercentage(currentDuration, duration);
        seekBar.setProgress(progress);
        handler.postDelayed(progressUpdater, 100L);
        loader.dismissSafely();
    }
}
