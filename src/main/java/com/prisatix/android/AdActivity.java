/*
 * Builds every screen as a vertical layout that holds a content area and an ad. onCreate gives
 * subclasses two hooks to fill the content, initializeContentView and initializeContent. onResume
 * runs each time the screen returns and reapplies the saved background colour, text colour and
 * brightness, so values saved on another screen show without rebuilding this one. The two static
 * setters must be called before an instance is created, because only initializeContentView reads
 * them.
 */
package com.prisatix.android;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.ads.AdView;

/**
 * Every screen: the content in the saved settings, and an ad.
 */
public class AdActivity extends Activity {
    /**
     * Read only while a layout is built, so a change affects only screens created afterwards.
     */
    public static void setAdAboveButtons(boolean adAboveButtons) {
        s_adAboveButtons = adAboveButtons;
    }

    public static void setAdMobPublisherId(String adMobPublisherId) {
        s_adMobPublisherId = adMobPublisherId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keep this order: subclasses' initializeContent reads _assetManager and the views that
        // initializeContentView created.
        initializeClasses();
        initializeContentView();
        initializeContent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so colours saved when the settings screen finishes apply to the
        // screen below it.
        _linearLayoutContent.setBackgroundColor(SettingsActivity.getColorSetting(SettingsActivity.BACKGROUND_COLOR));
        setTextColor(SettingsActivity.getColorSetting(SettingsActivity.TEXT_COLOR));
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // With none saved, -1: the system's brightness.
        attributes.screenBrightness = Program.getIntPreference(SettingsActivity.KEY + SettingsActivity.BRIGHTNESS, -100) / 100f;
        getWindow().setAttributes(attributes);
    }

    public void initializeClasses() {
        _assetManager = getAssets();
        _maxDisplayDimension = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
    }

    protected void initializeContentView() {
        _adView = new AdView(this, s_adMobPublisherId);
        _adView.loadAd();
        _linearLayoutContent = new LinearLayout(this);
        _linearLayoutContent.setOrientation(LinearLayout.VERTICAL);

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // The content takes the height that the ad leaves.
        linearLayout.addView(_linearLayoutContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        // Index 0 puts the ad before the content and index 1 after it.
        linearLayout.addView(_adView, s_adAboveButtons ? 0 : 1);
        setContentView(linearLayout);
    }

    protected void initializeContent() {
    }

    public void setTextColor(int textColor) {
    }

    /**
     * Each call requests a new ad on the same view.
     */
    public void updateAds() {
        _adView.loadAd();
    }

    protected static boolean s_adAboveButtons = false;
    protected static String s_adMobPublisherId = "";

    protected AssetManager _assetManager = null;
    protected int _maxDisplayDimension = 0;
    protected LinearLayout _linearLayoutContent = null;
    protected AdView _adView = null;
}
