package com.zenritix.gujarattourismnative.view;

/**
 * Runnable that moves the photo slideshow to the next page and reschedules
 * itself every 5 seconds.
 * 
 */
class PhotoSlideshowRunnable implements Runnable {
	final PhotoSlideshowTouchListener slideshow;
	final int pageCount;

	/**
	 * Create a Runnable for slideshow sliding animation using
	 * PhotoSlideShowTouchListener.
	 * 
	 * @param touchListener
	 *            controlling listener
	 * @param pageCount
	 *            number of images in photo slideshow
	 */
	PhotoSlideshowRunnable(PhotoSlideshowTouchListener touchListener,
			int pageCount) {
		super();
		this.slideshow = touchListener;
		this.pageCount = pageCount;
	}

	@Override
	public void run() {
		// While paused it neither slides nor reposts, so the loop stays stopped until the touch
		// listener posts a runnable again.
		if (!slideshow.activity.paused) {
			// Wraps from the last page to the first; with pageCount 4, page 3 goes back to 0.
			if (slideshow.activity.viewPager.getCurrentItem() == pageCount - 1) {
				slideshow.activity.viewPager.setCurrentItem(0);
			} else {
				slideshow.activity.viewPager.setCurrentItem(
						slideshow.activity.viewPager
								.getCurrentItem() + 1,
						true);
			}
			// Reposts the activity's current slideRunnable, which may be a newer instance than
			// this one.
			slideshow.activity.handler.postDelayed(
					slideshow.activity.slideRunnable, 5000L);
		}
	}
}
