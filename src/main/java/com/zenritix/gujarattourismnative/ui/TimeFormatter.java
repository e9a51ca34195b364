/*
 * Three stateless conversions for a media player: milliseconds to a time label, a position to a
 * whole percentage, and a percentage back to milliseconds.
 */
package com.zenritix.gujarattourismnative.ui;

import java.util.Locale;

/**
 * Converts between player positions in milliseconds, time labels and seek bar progress (0-100).
 */
public class TimeFormatter {

    /**
     * @param ms duration in milliseconds
     * @return "m:ss", or "h:mm:ss" from one hour on, e.g. 65000 gives "1:05"
     */
    public String formatDuration(long ms) {
        // Worked case: 3725000 ms gives hours 1, minutes 125000/60000 = 2 and seconds 5000/1000 =
        // 5, so "1:02:05"; leftover milliseconds are dropped.
        long hours = ms / 3600000;
        long minutes = (ms % 3600000) / 60000;
        long seconds = (ms % 60000) / 1000;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    /**
     * @return current as a percentage of total, e.g. 30000 of 120000 gives 25
     */
    public int getProgressPercentage(long current, long total) {
        // The cast truncates the fraction. With total 0 the double division gives NaN when current
        // is 0 (cast to 0), or Infinity otherwise (cast to Integer.MAX_VALUE).
        return (int) ((double) current / total * 100);
    }

    /**
     * @param progress      seek bar progress, 0-100
     * @param totalDuration duration in milliseconds
     * @return the position in milliseconds that progress stands for
     */
    public int progressToPosition(int progress, int totalDuration) {
        // E.g. progress 25 of 240000 gives 60000; the cast drops any fraction.
        return (int) ((double) progress / 100 * totalDuration);
    }
}
