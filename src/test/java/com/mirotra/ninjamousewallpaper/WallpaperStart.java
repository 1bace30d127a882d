/*
 * Starts one wallpaper on a 720x1280 surface that matches the configured screen. It prints the
 * camera size, the landing line read from the mouse's yTarget and the latest toast. Then, for
 * seconds 0 to 6, it prints the mouse's animation name and position and every firefly's position,
 * running the looper one second between lines. It asserts nothing, so it passes unless the
 * wallpaper throws.
 */
package com.mirotra.ninjamousewallpaper;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Android's part, played by Robolectric on a 720x1280 screen. It starts the wallpaper,
 * makes it visible, lets it run and prints what the scene shows each second. Not part of the test
 * run; the README gives its command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WallpaperStart {
	@Test
	public void start() {
		WallpaperHost host = new WallpaperHost(720, 1280);
		Camera camera = WallpaperHost.field(host.wallpaper, "mCamera");
		float weedsLine = WallpaperHost.field(host.mouse(), "yTarget");
		System.out.printf("camera %.0fx%.0f, weeds line at y %.0f, toast \"%s\"%n", camera.getWidth(), camera.getHeight(),
				weedsLine, ShadowToast.getTextOfLatestToast());
		// The line is printed before each run, so seven lines come out and the last shows the
		// state after 6 s.
		for (int second = 0; second <= 6; second++) {
			StringBuilder fireflies = new StringBuilder();
			for (Entity firefly : NinjaMouseWallpaper.mBaddies) {
				fireflies.append(String.format(" (%.0f,%.0f)", firefly.getX(), firefly.getY()));
			}
			System.out.printf("%ds: mouse %s at (%.0f,%.0f); %d fireflies%s%n", second,
					WallpaperHost.ANIMATIONS[host.animation()], host.mouse().getX(), host.mouse().getY(),
					NinjaMouseWallpaper.mBaddies.size(), fireflies);
			host.run(1000);
		}
	}
}
