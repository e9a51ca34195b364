package com.zenritix.gujarattourismnative.view;

import android.app.Activity;
import android.os.Bundle;

import com.zenritix.gujarattourismnative.R;

public class SplashActivity extends Activity {

	long startTime = 0;
	long delayMillis = 2000;
	boolean enabled = true;
	boolean finished = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		// A new timer thread is started on every onCreate, including when the activity is
		// recreated; only the newest one opens the home screen.
		new SplashTimerThread(this).start();
	}

}
