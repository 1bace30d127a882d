/* Stand-in for AndEngine (GLES1): scales an entity from one value to another over its duration. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class ScaleModifier implements IEntityModifier {
	private final float mDuration;
	private final float mFromScale;
	private final float mToScale;
	private float mSecondsElapsed;

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
		mDuration = pDuration;
		mFromScale = pFromScale;
		mToScale = pToScale;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		mSecondsElapsed = Math.min(mDuration, mSecondsElapsed + pSecondsElapsed);
		pEntity.setScale(mFromScale + (mToScale - mFromScale) * mSecondsElapsed / mDuration);
	}

	@Override
	public boolean isFinished() { return mSecondsElapsed >= mDuration; }

	@Override
	public void reset() { mSecondsElapsed = 0; }
}
