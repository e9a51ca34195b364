package com.zenritix.gujarattourismnative.view;

/**
 * Auto-slides the Accommodation detail gallery pager.
 */
class AccommodationAutoSlideTask implements Runnable {
		
		final AccommodationDescActivity activity;
		/**
		 * The number of pages. At the last page (index - 1) it wraps to 0, so 4 pages run 0, 1, 2,
		 * 3, 0.
		 */
		final int index;
		
		AccommodationAutoSlideTask(AccommodationDescActivity act, int i) {
			activity = act;
			index = i;
		}

		@Override
		public void run() {
			// While the user is touching, nothing is reposted, so sliding stays stopped until
			// slideRunnable is posted again.
			if(!activity.userTouching) {
				if(activity.galleryPager.getCurrentItem() == (index - 1))
				{
					activity.galleryPager.setCurrentItem(0);
				}
				else {
					activity.galleryPager.setCurrentItem(activity.galleryPager.getCurrentItem() + 1, true);
				}
				// after that call slidehandler
				activity.slideHandler.postDelayed(activity.slideRunnable, 5000);// run task with delay of 5 Sec
				
			}
		}
		
	}
