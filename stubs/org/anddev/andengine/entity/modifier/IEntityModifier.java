/* Stand-in for AndEngine (GLES1): a change to an entity over time. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public interface IEntityModifier {
	void onUpdate(float pSecondsElapsed, Entity pEntity);

	boolean isFinished();

	void reset();
}
