/*
 * Loads the preference screen from R.xml.settings into the wallpaper's own shared-preferences file
 * and listens for changes while the activity lives. Each change copies all three values into
 * static fields of NinjaMouseWallpaper. The visible logo or moon sprite is also switched at once,
 * without waiting for the wallpaper to reload.
 */
package com.mirotra.ninjamousewallpaper;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen: logo or moon, clouds, kanji. A change goes straight to the running wallpaper.
 */
public class NinjaMouseWallpaperSettings extends PreferenceActivity
		implements SharedPreferences.OnSharedPreferenceChangeListener {

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Must come before addPreferencesFromResource, so the screen's preferences read and write
		// the file the wallpaper reads, not the default one.
		getPreferenceManager().setSharedPreferencesName(NinjaMouseWallpaper.SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.settings);
		// Registered only after the preferences exist, and dropped in onDestroy, so a closed
		// screen stops writing the static fields.
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onDestroy() {
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// All three keys are reread whatever key changed; the list keeps its value as a string, so
		// "2" is parsed to 2.
		NinjaMouseWallpaper.prefs_logoMoon = Integer.parseInt(sharedPreferences.getString("livewallpaper_logoMoon", "1"));
		NinjaMouseWallpaper.prefs_clouds = sharedPreferences.getBoolean("livewallpaper_clouds", true);
		NinjaMouseWallpaper.prefs_kanji = sharedPreferences.getBoolean("livewallpaper_kanji", true);
		// Same rule as onLoadScene: "1" shows the logo, any other value the moon. The sprites exist
		// only once the wallpaper has built its scene.
		if (NinjaMouseWallpaper.mLogoSprite != null) {
			NinjaMouseWallpaper.mLogoSprite.setVisible(NinjaMouseWallpaper.prefs_logoMoon == 1);
			NinjaMouseWallpaper.mMoonSprite.setVisible(NinjaMouseWallpaper.prefs_logoMoon != 1);
		}
	}
}
