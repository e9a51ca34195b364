/*
 * Shows the media gallery menu, whose three buttons open the audio, photo or video gallery
 * screens. onButtonClicked picks the target screen by the clicked view's id.
 */
package com.zenritix.gujarattourismnative.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.common.FontUtils;

public class MediaGalleryActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media);

        FontUtils.applyFont(this, getWindow().getDecorView(), "fonts/Neris-Light.otf");
    }

    /**
     * Chooses the screen from the view id; any other id returns without starting anything, so the
     * intent is never used unset.
     */
    public void onButtonClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.activity_mediagallery_btn_audio:
                intent = new Intent(this, MediaAudioGalleryActivity.class);
                break;
            case R.id.activity_mediagallery_btn_photo:
                intent = new Intent(this, MediaPhotoGalleryActivity.class);
                break;
            case R.id.activity_mediagallery_btn_video:
                intent = new Intent(this, MediaVideoGalleryActivity.class);
                break;
            default:
                return;
        }

        startActivity(intent);
    }
}
