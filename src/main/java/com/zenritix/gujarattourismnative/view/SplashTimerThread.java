package com.zenritix.gujarattourismnative.view;

import android.content.Intent;

/**
 * Background thread for the timer delay in splash screen.
 * 
 */
class SplashTimerThread extends Thread {

	final SplashActivity activity;

	SplashTimerThread(SplashActivity activity) {
		this.activity = activity;
	}

	// Enters the loop to buffer the delay time before redirecting to main
	// activity.
	@Override
	public void run() {
		try {
			// Counts up in 100 ms steps while finished is unset, so 3000 ms takes 30 such steps.
			while (activity.enabled
					&& activity.startTime < activity.delayMillis) {
				if (!activity.finished) {
					activity.startTime += 100L;
				}
				sleep(100L);
			}
		} catch (Exception e) {
		} finally {
			// Kept in finally so the home screen opens even if enabled ends the loop early or an
			// exception occurs. A splash destroyed to be recreated leaves that to the timer of
			// the new one.
			if (!activity.isChangingConfigurations()) {
				Intent intent = new Intent(activity, HomeActivity.class);
				activity.startActivity(intent);
				activity.finish();
			}
		}
	}
}
