/* Stand-in for AndEngine (GLES1): moves its entity by its velocity on each update. */
package org.anddev.andengine.engine.handler.physics;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;

public class PhysicsHandler implements IUpdateHandler {
	private final Entity mEntity;
	private float mVelocityX;
	private float mVelocityY;

	public PhysicsHandler(final Entity pEntity) {
		mEntity = pEntity;
	}

	public float getVelocityY() { return mVelocityY; }
	public void setVelocityX(final float pVelocityX) { mVelocityX = pVelocityX; }
	public void setVelocityY(final float pVelocityY) { mVelocityY = pVelocityY; }

	public void setVelocity(final float pVelocity) {
		setVelocity(pVelocity, pVelocity);
	}

	public void setVelocity(final float pVelocityX, final float pVelocityY) {
		mVelocityX = pVelocityX;
		mVelocityY = pVelocityY;
	}

	public void reset() {
		setVelocity(0);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		// Only velocity moves the entity here; AndEngine's PhysicsHandler also applies
		// acceleration and angular velocity.
		mEntity.setPosition(mEntity.getX() + mVelocityX * pSecondsElapsed, mEntity.getY() + mVelocityY * pSecondsElapsed);
	}
}
