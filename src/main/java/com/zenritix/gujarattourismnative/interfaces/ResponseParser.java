/*
 * A single-method contract: callers tell success from failure by which of the two keys is set.
 */
package com.zenritix.gujarattourismnative.interfaces;

import java.util.HashMap;

/**
 * Turns a web service reply into a map. A usable result is stored under "response", a failure
 * text under "msg".
 */
public interface ResponseParser {
    HashMap<String, Object> parse(String response);
}
