/*
 * An empty package-private class with no members of its own.
 */
package com.zenritix.gujarattourismnative.adapter;

class Sentinel {
}
