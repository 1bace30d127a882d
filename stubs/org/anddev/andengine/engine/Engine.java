/* Stand-in for AndEngine (GLES1): runs the scene's updates on the main looper and hands it touches. Draws nothing. */
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {
	/**
	 * Updates come from the main looper every 16 ms, so tests advance them with idleFor; AndEngine
	 * runs its updates on its own thread as fast as it can.
	 */
	private static final long UPDATE_INTERVAL_MILLISECONDS = 16;

	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mUpdate = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			onUpdate((now - mLastUpdateMilliseconds) / 1000f);
			mLastUpdateMilliseconds = now;
			mHandler.postDelayed(this, UPDATE_INTERVAL_MILLISECONDS);
		}
	};
	private Scene mScene;
	private boolean mRunning;
	private long mLastUpdateMilliseconds;
	private int mSurfaceWidth = 1;
	private int mSurfaceHeight = 1;

	public Engine(final EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public TextureManager getTextureManager() { return mTextureManager; }
	public void setScene(final Scene pScene) { mScene = pScene; }

	public void setSurfaceSize(final int pSurfaceWidth, final int pSurfaceHeight) {
		mSurfaceWidth = pSurfaceWidth;
		mSurfaceHeight = pSurfaceHeight;
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastUpdateMilliseconds = SystemClock.uptimeMillis();
			mHandler.postDelayed(mUpdate, UPDATE_INTERVAL_MILLISECONDS);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mUpdate);
	}

	/** Runs pRunnable before the next update. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		mUpdateThreadRunnables.add(pRunnable);
	}

	protected void onUpdate(final float pSecondsElapsed) {
		final ArrayList<Runnable> runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
		mUpdateThreadRunnables.clear();
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
	}

	/** A touch in surface pixels reaches the scene in scene coordinates, through the camera. */
	public boolean onTouch(final View pView, final MotionEvent pSurfaceMotionEvent) {
		if (mScene == null) {
			return false;
		}
		final float x = mCamera.getMinX() + pSurfaceMotionEvent.getX() * mCamera.getWidth() / mSurfaceWidth;
		final float y = mCamera.getMinY() + pSurfaceMotionEvent.getY() * mCamera.getHeight() / mSurfaceHeight;
		return mScene.onSceneTouchEvent(new TouchEvent(x, y));
	}
}
