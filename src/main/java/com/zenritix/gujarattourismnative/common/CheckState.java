/*
 * Two-state value for the AroundMeDialog checkbox, saved by its name.
 */
package com.zenritix.gujarattourismnative.common;

public enum CheckState {
    CHECK,
    UNCHECK
}
