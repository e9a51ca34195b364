/*
 * Combines the camera preview, the rotation-vector sensor and location updates into one overlay of
 * labels. Sensor events and location fixes each store their value in a field and call placeLabels,
 * which recomputes every label from the current azimuth and location; overlay layout changes do
 * the same. Subclasses only add labels through addLabel. The camera opens in onResume and is
 * released in onPause, and its preview starts only once the camera and the surface both exist.
 */
package com.zenritix.gujarattourismnative.augmentedreality.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * A full-screen camera preview under an overlay of labels. Each label carries the Location of its
 * place as its tag and is placed across the screen by the bearing of that place against the
 * compass azimuth; places outside the field of view are hidden.
 */
public class AugmentedRealityActivity extends Activity implements SurfaceHolder.Callback,
        SensorEventListener, LocationListener {

    /**
     * Read by VerticalTextView. Set once in onCreate: in portrait the screen is narrow, so labels
     * are drawn as columns reading bottom to top.
     */
    public static boolean isTextVertical = false;

    /** Horizontal field of view of the preview, in degrees. */
    public static final float FIELD_OF_VIEW = 60f;

    /**
     * Every child must carry a Location tag, because placeLabels casts the tag of each child it
     * finds here.
     */
    protected FrameLayout overlay;
    /**
     * This stays null until the first fix; while it is null, placeLabels hides every label.
     */
    protected Location currentLocation;
    /**
     * Heading of the camera in degrees, kept from 0 up to 360 by onSensorChanged; it stays 0 until
     * the first sensor event.
     */
    protected float azimuth;

    private SurfaceView surfaceView;
    /**
     * Set and cleared by the surface callbacks. startPreview checks it because onResume can open
     * the camera before the surface exists.
     */
    private boolean surfaceReady;
    private Camera camera;
    private SensorManager sensorManager;
    private LocationManager locationManager;
    private final float[] rotationMatrix = new float[9];
    private final float[] remappedMatrix = new float[9];
    private final float[] orientation = new float[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        isTextVertical = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        FrameLayout root = new FrameLayout(this);
        surfaceView = new SurfaceView(this);
        surfaceView.getHolder().addCallback(this);
        root.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the surface view, so the FrameLayout draws it over the preview.
        overlay = new FrameLayout(this);
        // Labels are measured during layout, so they are placed again once the overlay is laid out.
        overlay.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                placeLabels();
            }
        });
        root.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open returns null on a device with no back-facing camera, so the check below
            // covers that case as well as the caught exception.
            camera = Camera.open();
        } catch (RuntimeException e) {
            // No camera or it is in use: the labels are shown without a preview.
            e.printStackTrace();
            camera = null;
        }
        if (camera != null) {
            // The back camera of nearly every device is mounted in landscape, 90 degrees from portrait.
            camera.setDisplayOrientation(isLandscapeRotation() ? 0 : 90);
            startPreview();
        }

        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR),
                SensorManager.SENSOR_DELAY_UI);

        // Every enabled provider reports to onLocationChanged, asking for updates no more often
        // than every 5000 ms or 10 m of movement.
        for (String provider : locationManager.getProviders(true)) {
            locationManager.requestLocationUpdates(provider, 5000, 10, this);
        }
        // A cached GPS fix is preferred, with network as the fallback. Passing it through
        // onLocationChanged lets a subclass treat it like a live fix, so labels can appear before
        // any new fix arrives.
        Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last == null) {
            last = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (last != null) {
            onLocationChanged(last);
        }
    }

    @Override
    protected void onPause() {
        sensorManager.unregisterListener(this);
        locationManager.removeUpdates(this);
        // The camera is released on every pause so the device can give it to other apps; onResume
        // opens it again.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    private boolean isLandscapeRotation() {
        return getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_90;
    }

    private void startPreview() {
        // onResume and surfaceCreated both call this, so whichever of camera and surface comes
        // second starts the preview.
        if (camera != null && surfaceReady) {
            try {
                camera.setPreviewDisplay(surfaceView.getHolder());
                camera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The preview follows the surface; nothing to change.
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        // The camera looks out of the back of the device, so its direction is the device's -Z axis.
        if (isLandscapeRotation()) {
            // The axis pair depends on the display rotation, so the azimuth follows the camera
            // whether the screen is held upright or turned to ROTATION_90.
            SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_Z,
                    SensorManager.AXIS_MINUS_X, remappedMatrix);
        } else {
            SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X,
                    SensorManager.AXIS_Z, remappedMatrix);
        }
        SensorManager.getOrientation(remappedMatrix, orientation);
        // getOrientation gives the azimuth in radians from -pi to pi. For example, -pi/2 becomes
        // -90 degrees, then 270 after adding 360 and taking the remainder.
        azimuth = (float) ((Math.toDegrees(orientation[0]) + 360) % 360);
        placeLabels();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Accuracy changes do not move the labels.
    }

    @Override
    public void onLocationChanged(Location location) {
        currentLocation = location;
        placeLabels();
    }

    /**
     * Adds a label for the place at the given location; it is placed on the next layout or change.
     */
    protected void addLabel(View label, Location place) {
        label.setTag(place);
        overlay.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows each label whose place lies within the field of view, centred at its bearing, and hides
     * the others (all of them while the location is unknown).
     */
    protected void placeLabels() {
        int width = overlay.getWidth();
        int height = overlay.getHeight();
        for (int i = 0; i < overlay.getChildCount(); i++) {
            View label = overlay.getChildAt(i);
            if (currentLocation == null) {
                label.setVisibility(View.GONE);
                continue;
            }
            // bearingTo gives the bearing from here to the place. For example, a bearing of 100
            // and an azimuth of 80 give a relative bearing of 20, which is 20 degrees right of
            // centre.
            float relative = relativeBearing(currentLocation.bearingTo((Location) label.getTag()), azimuth);
            // With a 60 degree field of view, a place more than 30 degrees either side of the
            // camera direction is hidden.
            if (Math.abs(relative) > FIELD_OF_VIEW / 2) {
                label.setVisibility(View.GONE);
            } else {
                label.setVisibility(View.VISIBLE);
                // Half the measured width is subtracted to centre the label. Before its first
                // measure the width is 0, and the layout listener places the label again.
                label.setX(labelX(relative, FIELD_OF_VIEW, width) - label.getMeasuredWidth() / 2f);
                label.setY(labelY(i, height));
            }
        }
    }

    /**
     * The bearing of a place seen from the camera direction, normalised to -180..180 degrees
     * (negative to the left).
     */
    private static float relativeBearing(float bearing, float azimuth) {
        // Java's remainder keeps the sign of the dividend, so the result lies in -360..360 before
        // the fold. For example, bearing -170 and azimuth 170 give -340, which folds to 20.
        float relative = (bearing - azimuth) % 360;
        if (relative > 180) {
            relative -= 360;
        } else if (relative < -180) {
            relative += 360;
        }
        return relative;
    }

    /**
     * The x of a label's centre: the middle of the screen for a place straight ahead, the edges at
     * half the field of view either side.
     */
    private static float labelX(float relativeBearing, float fov, int width) {
        // With width 1080 and a field of view of 60, relative 15 gives 540 + 15/30 * 540 = 810,
        // and relative -30 gives 0, the left edge.
        return width / 2f + relativeBearing / (fov / 2) * width / 2f;
    }

    /**
     * The top of the label at the given index: three rows, so neighbouring labels do not overlap.
     */
    private static float labelY(int index, int height) {
        // With height 1920 the rows start at 192, 672 and 1152 px; index 3 returns to 192.
        return height / 10f + (index % 3) * height / 4f;
    }
}
