/* Stand-in for AndEngine (GLES1): runs a modifier again each time it finishes. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier mEntityModifier;

	public LoopEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifier = pEntityModifier;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		mEntityModifier.onUpdate(pSecondsElapsed, pEntity);
		if (mEntityModifier.isFinished()) {
			mEntityModifier.reset();
		}
	}

	@Override
	public boolean isFinished() { return false; }

	@Override
	public void reset() { mEntityModifier.reset(); }
}
