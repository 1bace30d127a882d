/*
 * Turns touch delivery on for each wallpaper engine, then sends touches to AndEngine's engine and
 * home-screen swipes to the subclass's offsetsChanged.
 */
package com.mirotra.ninjamousewallpaper;

import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.anddev.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;

/**
 * A live wallpaper whose scene gets the home screen's touches and whose offsetsChanged gets its
 * swipes.
 */
public abstract class TouchLiveWallpaperService extends BaseLiveWallpaperService implements IOffsetsChanged {

	@Override
	public Engine onCreateEngine() {
		return new TouchWallpaperEngine();
	}

	protected class TouchWallpaperEngine extends BaseWallpaperGLEngine {
		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			// Without this Android sends the engine no touches, and onTouchEvent never runs.
			setTouchEventsEnabled(true);
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			// A wallpaper has no view, so null stands for onTouch's view argument.
			mEngine.onTouch(null, event);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xStep, float yStep, int xPixels, int yPixels) {
			offsetsChanged(xOffset, yOffset, xStep, yStep, xPixels, yPixels);
		}
	}
}
