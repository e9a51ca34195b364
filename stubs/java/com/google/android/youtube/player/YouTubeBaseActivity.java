// Stand-in for the YouTube player API's YouTubeBaseActivity: a plain Activity, since the stand-in
// player view needs no lifecycle hooks.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
