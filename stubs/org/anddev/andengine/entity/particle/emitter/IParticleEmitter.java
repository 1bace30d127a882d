/* Stand-in for AndEngine (GLES1): where particles are born. */
package org.anddev.andengine.entity.particle.emitter;

public interface IParticleEmitter {
}
