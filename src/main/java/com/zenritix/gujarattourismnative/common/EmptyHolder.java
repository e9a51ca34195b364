/*
 * Package-private class with no fields and only an empty public constructor.
 */
package com.zenritix.gujarattourismnative.common;

class EmptyHolder {

    public EmptyHolder() {

    }

}
