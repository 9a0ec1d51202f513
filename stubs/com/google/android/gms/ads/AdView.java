// Stand-in for the ad service's SDK (not the real one): a plain grey banner of the ad's size that
// loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    private int _width;
    private int _height;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        _width = (int) (adSize.getWidth() * density);
        _height = (int) (adSize.getHeight() * density);
        requestLayout();
    }

    /** The stand-in keeps no ad unit: it asks no ad service. */
    public void setAdUnitId(String adUnitId) {
    }

    /** The stand-in asks no ad service, so the banner stays empty. */
    public void loadAd(AdRequest request) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(_width, widthMeasureSpec), resolveSize(_height, heightMeasureSpec));
    }
}
