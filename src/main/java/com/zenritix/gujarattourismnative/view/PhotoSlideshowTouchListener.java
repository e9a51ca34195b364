package com.zenritix.gujarattourismnative.view;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

class PhotoSlideshowTouchListener implements View.OnTouchListener {

	final MediaPhotoGalleryCategoryActivity activity;

	/**
	 * Create a listener for photo slide show animation implementation.
	 * 
	 * @param activity
	 *            controller
	 */
	PhotoSlideshowTouchListener(MediaPhotoGalleryCategoryActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Set up the slideshow (could also be called to restart it).
	 * 
	 * @param pageCount
	 *            number of photos
	 */
	public void setupSlideshow(int pageCount) {

		// Each call creates a fresh Handler and runnable. Later removeCallbacks calls only clear
		// what was posted through the handler current at that time, so the pending step is
		// cancelled before this is called again.
		activity.handler = new Handler();
		activity.slideRunnable = new PhotoSlideshowRunnable(this, pageCount);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Keep the parent (eg ListView) from intercepting the touch events
		v.getParent().requestDisallowInterceptTouchEvent(true);

		// Dragging pauses the show and cancels the pending slide once. Lifting the finger restarts
		// it after 10 s, twice the 5 s step.
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (activity.handler != null && !activity.paused) {
				activity.paused = true;
				activity.handler.removeCallbacks(activity.slideRunnable);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (activity.photos != null && activity.photos.size() != 0) {
				activity.paused = false;
				// A tap without a drag leaves a step pending, which the new one replaces.
				if (activity.handler != null) {
					activity.handler.removeCallbacks(activity.slideRunnable);
				}
				setupSlideshow(activity.photos.size());
				activity.handler.postDelayed(activity.slideRunnable, 10000L);
			}
			break;
		}

		// Returning false lets the pager still handle the touch itself.
		return false;
	}

}
