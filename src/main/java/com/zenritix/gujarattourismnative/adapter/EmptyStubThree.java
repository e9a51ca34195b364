/*
 * Declares an empty package-private class that has no fields or methods.
 */
package com.zenritix.gujarattourismnative.adapter;

class EmptyStubThree {
}
