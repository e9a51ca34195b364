// Stand-in for Play services' Api token (the location API a client is built with); the stand-in
// client serves location whatever it names.
package com.google.android.gms.common.api;

public final class Api {
}
