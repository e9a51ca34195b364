/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.zenritix.gujarattourismnative.adapter;

class Placeholder {
}
