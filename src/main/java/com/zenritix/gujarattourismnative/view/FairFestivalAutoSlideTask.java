package com.zenritix.gujarattourismnative.view;

/**
 * Auto-slides the Fair Festival gallery pager.
 */
class FairFestivalAutoSlideTask implements Runnable {
		
		final FairFestivalSubCategoryListActivity activity;
		/**
		 * The page count. Page index - 1 wraps to 0, so 3 pages run 0, 1, 2, 0.
		 */
		final int index;
		
		FairFestivalAutoSlideTask(FairFestivalSubCategoryListActivity act, int i) {
			activity = act;
			index = i;
		}

		@Override
		public void run() {
			// A touch stops the cycle, because the next step is posted only from inside this
			// branch.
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
