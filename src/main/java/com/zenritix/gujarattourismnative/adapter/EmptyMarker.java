/*
 * An empty package-private class that declares no fields or methods.
 */
package com.zenritix.gujarattourismnative.adapter;

class EmptyMarker {
}
