// Stand-in for the ad service's SDK (not the real one): a plain grey banner of the ad's size that
// loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    private String _adUnitId;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (adSize.getWidth() * density));
        setMinimumHeight((int) (adSize.getHeight() * density));
    }

    public void setAdUnitId(String adUnitId) {
        _adUnitId = adUnitId;
    }

    /** The stand-in asks no ad service, so the banner stays empty. */
    public void loadAd(AdRequest request) {
    }
}
