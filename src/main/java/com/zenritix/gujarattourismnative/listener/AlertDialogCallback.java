/*
 * Two no-argument callbacks, one for each of the dialog's two buttons.
 */
package com.zenritix.gujarattourismnative.listener;

/**
 * Button clicks of the alert dialog shown by BaseActivity.
 */
public interface AlertDialogCallback {
    void onLeftButtonClick();

    void onRightButtonClick();
}
