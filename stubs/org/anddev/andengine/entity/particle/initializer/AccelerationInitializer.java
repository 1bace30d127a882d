/* Stand-in for AndEngine (GLES1): would set a particle's acceleration; no particles are made here. */
package org.anddev.andengine.entity.particle.initializer;

public class AccelerationInitializer implements IParticleInitializer {
	public AccelerationInitializer(final float pAccelerationX, final float pAccelerationY) {
	}
}
