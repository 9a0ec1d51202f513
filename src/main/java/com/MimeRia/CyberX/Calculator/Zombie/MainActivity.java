/*
 * Sets up the ad object, its IDs and the Zombie theme before the shared main activity's onCreate
 * runs.
 */
package com.MimeRia.CyberX.Calculator.Zombie;

import android.os.Bundle;

import com.MimeRia.Core.Ads.Ads;

public class MainActivity extends com.MimeRia.Core.Views.MainActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        Ads = new Ads();
        Ads.AppId = "YOUR_ADMOB_APP_ID";
        Ads.BannerId = "YOUR_ADMOB_BANNER_ID";
        ThemeId = R.style.AppTheme_Zombie;
		super.onCreate(savedInstanceState);
	}
}
