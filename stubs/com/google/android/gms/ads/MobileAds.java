// Stand-in for the ad service's SDK (not the real one): it only lets the app's code run and
// serves no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** The stand-in connects to no ad service. */
    public static void initialize(Context context, String applicationId) {
    }
}
