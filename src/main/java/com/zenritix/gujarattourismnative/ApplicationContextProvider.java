/*
 * Keeps app-wide state on the Application object: a private preferences file opened by name, and
 * one id that one screen sets and that is read back under another name. The id lives only in
 * memory, so it is null again after the process restarts.
 */
package com.zenritix.gujarattourismnative;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Application object. Holds the app's preferences and the category chosen last, which later
 * requests send as the current city.
 */
public class ApplicationContextProvider extends Application {
    private static final String PREFERENCES_NAME = "GujaratTourism";
    private String categoryId;

    public SharedPreferences getPreferences() {
        return getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @param categoryId id of the category chosen on the attraction categories screen
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * @return the id stored by setCategoryId, null until a category has been chosen
     */
    public String getCurrentCity() {
        return categoryId;
    }
}
