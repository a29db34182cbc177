// Stand-in for Play Services' Api: names a service a GoogleApiClient can be built for.
package com.google.android.gms.common.api;

public final class Api {
}
