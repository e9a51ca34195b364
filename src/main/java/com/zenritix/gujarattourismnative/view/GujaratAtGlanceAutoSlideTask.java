package com.zenritix.gujarattourismnative.view;

/**
 * Auto-slides the Gujarat At Glance gallery view pager.
 */
class GujaratAtGlanceAutoSlideTask implements Runnable {
		
		final GujaratAtGlanceActivity activity;
		/**
		 * The page count. The pager advances one page every 5 seconds and returns to 0 after page
		 * index - 1.
		 */
		final int index;
		
		GujaratAtGlanceAutoSlideTask(GujaratAtGlanceActivity act, int i) {
			activity = act;
			index = i;
		}

		@Override
		public void run() {
			// Touching ends the cycle, since nothing is reposted until slideRunnable is posted
			// again.
			if(!activity.userTouching) {
				if(activity.viewPager.getCurrentItem() == (index - 1))
				{
					activity.viewPager.setCurrentItem(0);
				}
				else {
					activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() + 1, true);
				}
				// after that call slidehandler
				activity.handler.postDelayed(activity.slideRunnable, 5000);// run task with delay of 5 Sec
				
			}
		}
		
	}
