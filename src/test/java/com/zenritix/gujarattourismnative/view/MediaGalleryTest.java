/*
 * Tests the three Media Gallery branches, with the test server started before each test. Every
 * branch opens from a menu button through openFromMenu. follow asserts and builds each next
 * screen, and grid waits for the gallery entries. The audio test registers a fake 65-second stream
 * with ShadowMediaPlayer and drives play, seek, pause, completion, a stop-restart cycle and an
 * error. The photo test swipes the pager, draws frames so the page change completes, and times the
 * slideshow. The video test checks the standalone player Intent and the player screen's video id.
 */
package com.zenritix.gujarattourismnative.view;

import static com.zenritix.gujarattourismnative.AppTestSupport.tapTwice;
import static com.zenritix.gujarattourismnative.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayerView;
import com.zenritix.gujarattourismnative.AppTestSupport;
import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.common.CirclePageIndicator;
import com.zenritix.gujarattourismnative.common.ProgressOverlayDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MediaGalleryTest {

    @Before
    public void serve() throws Exception {
        AppTestSupport.startServer();
    }

    /** Clicks a Media Gallery button and builds the screen it starts. */
    private static <T extends Activity> T openFromMenu(int button, Class<T> screen) {
        MediaGalleryActivity menu = Robolectric.buildActivity(MediaGalleryActivity.class).setup().get();
        menu.findViewById(button).performClick();
        // The button must start the screen given; that Intent builds it.
        return follow(menu, screen);
    }

    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // Robolectric only records started Intents, so the target class is asserted before the
        // screen is built. If nothing was started, the Intent is null and the call on it fails the
        // test.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Waits for the grid of a gallery screen to show count entries and returns it. */
    private static GridView grid(Activity screen, int count) {
        GridView grid = screen.findViewById(R.id.activity_mediagallery_photo);
        // It waits for the exact count, not just an adapter, so the check holds only once the
        // entries have loaded.
        waitUntil(count + " gallery entries", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == count);
        return grid;
    }

    private static String title(GridView grid, int position) {
        // A row built by the adapter is used, so positions that are not laid out can be read too.
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.row_photogallery_txt_name))
                .getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int iconOf(ImageButton button) {
        // The resource id the button's drawable came from, for comparison with R.drawable ids.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void audioAlbumTrackPlaysSeeksPausesAndLeavesOnCompletionOrAlertsOnError() {
        MediaAudioGalleryActivity albums = openFromMenu(R.id.activity_mediagallery_btn_audio, MediaAudioGalleryActivity.class);
        GridView albumGrid = grid(albums, 2);
        assertEquals("Temple Aartis", title(albumGrid, 0));
        albumGrid.performItemClick(null, 0, 0);
        MediaAudioGalleryCategoryActivity tracks = follow(albums, MediaAudioGalleryCategoryActivity.class);
        GridView trackGrid = grid(tracks, 2);
        assertEquals("Dwarka mangala aarti", title(trackGrid, 1));
        trackGrid.performItemClick(null, 1, 1);
        Intent play = shadowOf(tracks).getNextStartedActivity();
        assertEquals(MediaAudioPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("temple-bell.wav", play.getStringExtra("AUDIOFILE"));

        // The media info must be keyed by the exact URI the player opens: media_url plus the
        // AUDIOFILE extra.
        DataSource stream = DataSource.toDataSource(tracks, Uri.parse(tracks.getString(R.string.media_url) + "temple-bell.wav"));
        // ShadowMediaPlayer.MediaInfo takes the duration and the preparation delay: here 65000 ms
        // and 500 ms.
        ShadowMediaPlayer.addMediaInfo(stream, new ShadowMediaPlayer.MediaInfo(65000, 500));
        Activity player = Robolectric.buildActivity(MediaAudioPlayerActivity.class, play).setup().get();
        ImageButton button = player.findViewById(R.id.activity_media_player_btn_play);
        SeekBar seekBar = player.findViewById(R.id.seek_bar);
        // Idling 600 ms passes the 500 ms preparation. The labels then show the total of 65000 ms
        // as "1:05" and a position of "0:00".
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals("1:05", text(player, R.id.songTotalDurationLabel));
        assertEquals("0:00", text(player, R.id.songCurrentDurationLabel));

        button.performClick();
        assertEquals(R.drawable.ic_pause, iconOf(button));
        // After 13.5 s of playing, the label reads "0:13". A progress of 20 is consistent with a
        // 0–100 bar: 13500 × 100 / 65000 = 20.7, truncated.
        ShadowLooper.idleMainLooper(13500, TimeUnit.MILLISECONDS);
        assertEquals("0:13", text(player, R.id.songCurrentDurationLabel));
        assertEquals(20, seekBar.getProgress());

        SeekBar.OnSeekBarChangeListener seek = shadowOf(seekBar).getOnSeekBarChangeListener();
        seek.onStartTrackingTouch(seekBar);
        // Setting the bar to 50 between the start and stop of tracking seeks to half of 65000 ms,
        // which is 32500 ms, shown as "0:32".
        seekBar.setProgress(50);
        seek.onStopTrackingTouch(seekBar);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals("0:32", text(player, R.id.songCurrentDurationLabel));

        // Pausing swaps the icon to play, and five idle seconds leave the position unchanged.
        button.performClick();
        assertEquals(R.drawable.ic_play, iconOf(button));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("0:32", text(player, R.id.songCurrentDurationLabel));
        button.performClick();
        // Playing resumes at about 32.7 s. After 31 more seconds it is near 63.7 s, still short of
        // 65 s. Two more seconds pass the end, and completion finishes the screen.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertFalse(player.isFinishing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(player.isFinishing());

        // Back on the screen after leaving it while playing: the track is ready from the start.
        ActivityController<MediaAudioPlayerActivity> again = Robolectric.buildActivity(MediaAudioPlayerActivity.class, play).setup();
        ImageButton againButton = again.get().findViewById(R.id.activity_media_player_btn_play);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        againButton.performClick();
        // Clicking play and then running a full stop-restart cycle must leave the player ready
        // from the start, with the play icon showing.
        again.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(R.drawable.ic_play, iconOf(againButton));
        againButton.performClick();
        // Playing from the start for 2.1 s shows the pause icon and "0:02".
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertEquals(R.drawable.ic_pause, iconOf(againButton));
        assertEquals("0:02", text(again.get(), R.id.songCurrentDurationLabel));

        // A stream that cannot be prepared reports an error: the loader closes, the stop-player
        // alert shows, the screen stays.
        ShadowMediaPlayer.addMediaInfo(stream, new ShadowMediaPlayer.MediaInfo(65000, -1));
        MediaPlayer[] created = new MediaPlayer[1];
        // Captures the MediaPlayer the screen creates, so its error listener can be fired
        // directly.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> created[0] = mediaPlayer);
        Activity failing = Robolectric.buildActivity(MediaAudioPlayerActivity.class, play).setup().get();
        shadowOf(created[0]).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        ShadowLooper.idleMainLooper();
        // The error must show the ws_string_stop_player alert and close the loading overlay, while
        // the screen stays open.
        assertEquals(failing.getString(R.string.ws_string_stop_player),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof ProgressOverlayDialog && shown.isShowing());
        }
        assertFalse(failing.isFinishing());
    }

    /** Drags the pager from right to left and lets go. */
    private static void swipe(ViewPager pager) {
        // All four events share one down time and are 20 ms apart, so the pager sees one drag from
        // 90% to 10% of its width, at half its height.
        long down = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        float[] xs = {pager.getWidth() * 0.9f, pager.getWidth() * 0.7f, pager.getWidth() * 0.4f, pager.getWidth() * 0.1f};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            // The final 0 is the meta state.
            MotionEvent event = MotionEvent.obtain(down, down + 20 * i, actions[i], xs[i], y, 0);
            pager.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Renders the screen for a second of frames, as the display would (Robolectric draws nothing). */
    private static void render(Activity screen) {
        // Sixty frames of 16 ms each take about a second. Drawing each frame lets the pager's
        // scroll animation run, since Robolectric does not draw by itself.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            screen.getWindow().getDecorView().draw(canvas);
        }
    }

    /** The indicator's dots as drawn: true for a filled one. */
    private static String dots(CirclePageIndicator indicator) {
        // One character per recorded circle: '*' for the FILL style and 'o' for any other.
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888));
        indicator.draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < shadow.getCirclePaintHistoryCount(); i++) {
            dots.append(shadow.getDrawnCircle(i).paint.getStyle() == Paint.Style.FILL ? '*' : 'o');
        }
        return dots.toString();
    }

    @Test
    public void photoAlbumPagesWithCaptionsAndSlidesOnWrappingAfterRelease() {
        MediaPhotoGalleryActivity albums = openFromMenu(R.id.activity_mediagallery_btn_photo, MediaPhotoGalleryActivity.class);
        GridView albumGrid = grid(albums, 3);
        assertEquals("Festivals", title(albumGrid, 2));
        albumGrid.performItemClick(null, 2, 2);
        ActivityController<MediaPhotoGalleryCategoryActivity> controller =
                Robolectric.buildActivity(MediaPhotoGalleryCategoryActivity.class, shadowOf(albums).getNextStartedActivity()).setup();
        MediaPhotoGalleryCategoryActivity photos = controller.get();
        ViewPager pager = photos.findViewById(R.id.view_pager);
        CirclePageIndicator indicator = photos.findViewById(R.id.indicator);
        waitUntil("the album's photos", () -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Navratri", text(photos, R.id.activity_imagegallery_txt_title));
        assertEquals("Garba circles on the eighth night.", text(photos, R.id.activity_imagegallery_txt_detail));
        // Two photos; the first dot is filled.
        assertEquals("*o", dots(indicator));

        swipe(pager);
        // The swipe only starts the page change; the drawn frames let it settle on page 1, and the
        // caption and dots follow it.
        render(photos);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Uttarayan", text(photos, R.id.activity_imagegallery_txt_title));
        assertEquals("Kites over the old city rooftops.", text(photos, R.id.activity_imagegallery_txt_detail));
        assertEquals("o*", dots(indicator));

        // Ten seconds after the release the show moves on, from the last page back to the first.
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        // The swipe and the rendering already used about a second, so 8 more seconds stay short of
        // ten. The following 2 seconds pass ten, and the show wraps from the last page back to
        // page 0.
        assertEquals(1, pager.getCurrentItem());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("*o", dots(indicator));
        // Later steps come every 5 seconds, here from 0 back to 1.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        render(photos);
        assertEquals(1, pager.getCurrentItem());

        // Two taps a second apart: one show, ten seconds after the second; leaving ends it.
        tapTwice(pager);
        // After the double tap, 9 seconds pass without a move. The step at the tenth second shows
        // that the wait restarted at the second tap and that only one show runs.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertEquals(1, pager.getCurrentItem());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, pager.getCurrentItem());
        controller.pause().stop().destroy();
        // After destroy, five more seconds produce no step.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void videoAlbumVideoStartsTheStandalonePlayerAndThePlayerScreenPlaysItsVideo() {
        MediaVideoGalleryActivity albums = openFromMenu(R.id.activity_mediagallery_btn_video, MediaVideoGalleryActivity.class);
        GridView albumGrid = grid(albums, 2);
        assertEquals("Destinations", title(albumGrid, 0));
        albumGrid.performItemClick(null, 0, 0);
        MediaVideoGalleryCategoryActivity videos = follow(albums, MediaVideoGalleryCategoryActivity.class);
        GridView videoGrid = grid(videos, 2);
        assertEquals("Lions of Gir", title(videoGrid, 1));
        videoGrid.performItemClick(null, 1, 1);
        Intent standalone = shadowOf(videos).getNextStartedActivity();
        // Choosing a video starts the YouTube standalone player with the entry's video id.
        assertEquals("com.google.android.youtube.api.StandalonePlayerActivity.START", standalone.getAction());
        assertEquals("gujvid00gir", standalone.getStringExtra("video_id"));

        // The player screen must take the video id from the path of a youtu.be link.
        Intent watch = new Intent().putExtra("VIDEOURL", "https://youtu.be/gujvid0rann");
        Activity player = Robolectric.buildActivity(MediaVideoGalleryVideoPlayerActivity.class, watch).setup().get();
        YouTubePlayerView view = player.findViewById(R.id.activity_media_gallery_video_player);
        assertEquals("gujvid0rann", view.getVideoId());
    }
}
