package com.zenritix.gujarattourismnative.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeFormatterTest {

    @Test
    public void convertsBetweenPositionsLabelsAndProgress() {
        TimeFormatter formatter = new TimeFormatter();
        assertEquals("0:00", formatter.formatDuration(999));
        assertEquals("1:05", formatter.formatDuration(65000));
        assertEquals("59:59", formatter.formatDuration(3599999));
        assertEquals("1:00:09", formatter.formatDuration(3609000));
        assertEquals(25, formatter.getProgressPercentage(30000, 120000));
        assertEquals(100, formatter.getProgressPercentage(65000, 65000));
        assertEquals(32500, formatter.progressToPosition(50, 65000));
        assertEquals(65000, formatter.progressToPosition(100, 65000));
    }
}
