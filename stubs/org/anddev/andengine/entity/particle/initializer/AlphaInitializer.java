/* Stand-in for AndEngine (GLES1): would set a particle's alpha; no particles are made here. */
package org.anddev.andengine.entity.particle.initializer;

public class AlphaInitializer implements IParticleInitializer {
	public AlphaInitializer(final float pAlpha) {
	}
}
