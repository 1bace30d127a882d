/* Stand-in for AndEngine (GLES1): would change when a particle dies over time; no particles are made here. */
package org.anddev.andengine.entity.particle.modifier;

public class ExpireModifier implements IParticleModifier {
	public ExpireModifier(final float pMinLifeTime, final float pMaxLifeTime) {
	}
}
