/* Stand-in for AndEngine (GLES1): particles born on a circle's outline; no particles are made here. */
package org.anddev.andengine.entity.particle.emitter;

public class CircleOutlineParticleEmitter implements IParticleEmitter {
	public CircleOutlineParticleEmitter(final float pCenterX, final float pCenterY, final float pRadius) {
	}
}
