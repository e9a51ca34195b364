package com.zenritix.gujarattourismnative.view;

//Runnable that asks the audio player screen to refresh its progress.
class AudioPlayerUpdateRunnable implements Runnable {

	final MediaAudioPlayerActivity activity;

	/**
	 * Create a Runnable to run the update task to update UI.
	 * 
	 * @param activity
	 *            controller
	 */
	AudioPlayerUpdateRunnable(MediaAudioPlayerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		// Has no timing of its own; each run makes exactly one updateProgress call.
		activity.updateProgress();
	}
}
