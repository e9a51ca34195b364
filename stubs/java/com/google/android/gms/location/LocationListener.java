// Stand-in for Play services' LocationListener under its real name; the same listener as the
// shortened d_2.
package com.google.android.gms.location;

public interface LocationListener extends d_2 {
}
