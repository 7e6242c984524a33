// Stand-in for a Google Analytics tracker (com.google.android.gms.analytics.Tracker); the
// analytics service is not rebuilt: it records and sends nothing.
package com.google.android.gms.analytics;

public final class Tracker {

    Tracker() {
    }
}
