/* Stand-in for AndEngine (GLES1): a sprite one tile in size that steps through tiles by their durations. */
package org.anddev.andengine.entity.sprite;

import java.util.Arrays;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {
	private static final int LOOP_CONTINUOUS = -1;

	private long[] mFrameDurations;
	private int[] mFrames;
	private int mLoopCount;
	private IAnimationListener mAnimationListener;
	private boolean mAnimationRunning;
	private int mFrameIndex;
	private float mFrameMilliseconds;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
	}

	public TiledTextureRegion getTextureRegion() {
		return (TiledTextureRegion) mTextureRegion;
	}

	/** Loops through all tiles, each shown for the same time. */
	public AnimatedSprite animate(final long pFrameDurationEach) {
		final long[] durations = new long[getTextureRegion().getTileCount()];
		Arrays.fill(durations, pFrameDurationEach);
		return animate(durations, 0, durations.length - 1, true);
	}

	public AnimatedSprite animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		final int[] frames = new int[pLastTileIndex - pFirstTileIndex + 1];
		for (int i = 0; i < frames.length; i++) {
			frames[i] = pFirstTileIndex + i;
		}
		return animate(pFrameDurations, frames, pLoop ? LOOP_CONTINUOUS : 0, null);
	}

	/** Shows each frame for its duration in ms, repeats pLoopCount times (0: runs once), then calls the listener. */
	public AnimatedSprite animate(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount, final IAnimationListener pAnimationListener) {
		// Unlike AndEngine, which throws IllegalArgumentException when durations and frames differ
		// in length, nothing is checked here, so a shorter durations array makes onManagedUpdate
		// read past its end.
		mFrameDurations = pFrameDurations;
		mFrames = pFrames;
		mLoopCount = pLoopCount;
		mAnimationListener = pAnimationListener;
		mFrameIndex = 0;
		mFrameMilliseconds = 0;
		mAnimationRunning = true;
		getTextureRegion().setCurrentTileIndex(pFrames[0]);
		return this;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!mAnimationRunning) {
			return;
		}
		mFrameMilliseconds += pSecondsElapsed * 1000;
		while (mAnimationRunning && mFrameMilliseconds >= mFrameDurations[mFrameIndex]) {
			mFrameMilliseconds -= mFrameDurations[mFrameIndex];
			if (mFrameIndex + 1 < mFrames.length) {
				mFrameIndex++;
			} else if (mLoopCount != 0) {
				if (mLoopCount > 0) {
					mLoopCount--;
				}
				mFrameIndex = 0;
			} else {
				mAnimationRunning = false;
				if (mAnimationListener != null) {
					mAnimationListener.onAnimationEnd(this);
				}
				return;
			}
			getTextureRegion().setCurrentTileIndex(mFrames[mFrameIndex]);
		}
	}

	public interface IAnimationListener {
		void onAnimationEnd(AnimatedSprite pAnimatedSprite);
	}
}
