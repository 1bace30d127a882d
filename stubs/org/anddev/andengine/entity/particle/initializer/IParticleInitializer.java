/* Stand-in for AndEngine (GLES1): sets up a new particle. */
package org.anddev.andengine.entity.particle.initializer;

public interface IParticleInitializer {
}
