package com.zenritix.gujarattourismnative.listener;

import java.util.HashMap;

/**
 * Receives the result of a background request on the main thread.
 */
public interface ResponseListener {
    /**
     * @param response parsed result
     */
    void onResponse(HashMap<String, Object> response);

    /**
     * Called when the request gave no usable result.
     */
    void onEmpty();
}
