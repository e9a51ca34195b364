/*
 * Maps a tapped home menu position to a screen and starts it, but only when AppUtils reports a
 * network connection; otherwise it shows the no-connection message. Positions 0 to 11 each pick
 * one activity. Position 0 also depends on the home activity's location state and sends the user
 * to the system location settings when location is off. The listener keeps its HomeActivity and
 * uses its application context both for the intents and for the network check.
 */
package com.zenritix.gujarattourismnative.view;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.augmentedreality.activity.Demo;
import com.zenritix.gujarattourismnative.util.AppUtils;

/**
 * Listener for Menu Item Click event of HomeActivity.
 * 
 */
class HomeMenuItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * The home screen that owns the menu, supplying context, location state and startActivity.
	 */
	final HomeActivity activity;

	HomeMenuItemClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Gates the whole menu on connectivity: with no network nothing is started and only the
		// no-connection toast appears.
		if (AppUtils.isNetworkAvailable(activity.getApplicationContext())) {
			Intent intent = null;
			// Position is the menu index, so the order of these cases must match the order of the
			// menu entries; for example, tapping the third entry gives position 2 and opens
			// TourPackageActivity.
			switch (position) {
			case 0:
				if (AppUtils.isNetworkAvailable(activity.getApplicationContext())) {
					// Around Me needs location: when it is on, the Demo screen opens; when it is
					// off, a toast explains why and the intent opens the system location source
					// settings instead.
					if (activity.isLocationEnabled()) {
						intent = new Intent(activity.getApplicationContext(),
								Demo.class);
					} else {
						Toast.makeText(activity,
								"Please enable location to access Around Me",
								Toast.LENGTH_LONG).show();
						intent = new Intent(
								Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					}
				}

				break;
			case 1:
				if (AppUtils.isNetworkAvailable(activity.getApplicationContext())) {
					intent = new Intent(activity.getApplicationContext(),
							AttractionCategoryListActivity.class);
				}
				break;
			case 2:
				if (AppUtils.isNetworkAvailable(activity.getApplicationContext())) {
					intent = new Intent(activity.getApplicationContext(),
							TourPackageActivity.class);
				}
				break;
			case 3:
				if (AppUtils.isNetworkAvailable(activity.getApplicationContext())) {
					intent = new Intent(activity.getApplicationContext(),
							AccommodationListActivity.class);
				}
				break;
			case 4:
				if (AppUtils.isNetworkAvailable(activity.getApplicationContext())) {
					intent = new Intent(activity.getApplicationContext(),
							RentCarActivity.class);
				}
				break;
			case 5:
				if (AppUtils.isNetworkAvailable(activity.getApplicationContext())) {
					intent = new Intent(activity.getApplicationContext(),
							GujaratAtGlanceActivity.class);
				}
				break;
			case 6:
				if (AppUtils.isNetworkAvailable(activity.getApplicationContext())) {
					intent = new Intent(activity.getApplicationContext(),
							MediaGalleryActivity.class);
				}
				break;
			case 7:
				if (AppUtils.isNetworkAvailable(activity.getApplicationContext())) {
					intent = new Intent(activity.getApplicationContext(),
							EventActivity.class);
				}
				break;
			case 8:
				if (AppUtils.isNetworkAvailable(activity.getApplicationContext())) {
					intent = new Intent(activity.getApplicationContext(),
							NewsUpdateActivity.class);
				}
				break;
			case 9:
				if (AppUtils.isNetworkAvailable(activity.getApplicationContext())) {
					intent = new Intent(activity.getApplicationContext(),
							MoneyConverterActivity.class);
				}
				break;
			case 10:
				if (AppUtils.isNetworkAvailable(activity.getApplicationContext())) {
					intent = new Intent(activity.getApplicationContext(),
							TouristGuideActivity.class);
				}
				break;
			case 11:
				if (AppUtils.isNetworkAvailable(activity.getApplicationContext())) {
					intent = new Intent(activity.getApplicationContext(),
							FairFestivalActivity.class);
				}
				break;

			default:
				break;
			}
			// Starts whichever intent the chosen case built.
			activity.startActivity(intent);
		} else {
			AppUtils.showToast(activity.getApplicationContext(),
					activity
							.getString(R.string.msg_no_connection));
		}
	}

}
