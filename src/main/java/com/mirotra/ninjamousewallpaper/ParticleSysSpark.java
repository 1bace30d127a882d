/*
 * Builds one-shot spark bursts as an additive-blended particle system. The constructor sets each
 * particle's color ramp, fade, downward pull and lifetime. makeSpark places a burst in the shared
 * scene, where two timers stop emission at 0.1 s and detach the system at 1.5 s.
 */
package com.mirotra.ninjamousewallpaper;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.anddev.andengine.entity.particle.emitter.IParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.AccelerationInitializer;
import org.anddev.andengine.entity.particle.initializer.AlphaInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ColorModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class ParticleSysSpark extends ParticleSystem {

    public ParticleSysSpark(final IParticleEmitter pParticleEmitter, 
            final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum, 
            final TextureRegion pTextureRegion)
    {
        super(pParticleEmitter, pRateMinimum, pRateMaximum, pParticlesMaximum, pTextureRegion);
        // Opaque from birth, so the color shifts below show; the AlphaModifier fades it out over 1–1.5 s.
        this.addParticleInitializer(new AlphaInitializer(1));
        // Additive blending makes overlapping sparks brighten rather than cover each other.
        this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
        // Acceleration of 100 units/s² acts on y only.
        this.addParticleInitializer(new AccelerationInitializer(0, 100));
        // Over 0–0.5 s, red drops to 0.2, green to 0.5 and blue to 0.9; the next ramp starts from
        // exactly these values and runs over 0.5–1 s.
        this.addParticleModifier(new ColorModifier(1, 0.2f, 1, 0.5f, 1, 0.9f, 0, 0.5f));
        this.addParticleModifier(new ColorModifier(0.2f, 0.9f, 0.5f, 0.6f, 0.9f, 1, 0.5f, 1));
        this.addParticleModifier(new AlphaModifier(1, 0, 1, 1.5f));
        this.addParticleModifier(new ExpireModifier(1, 1.5f));
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
    }

    public static void makeSpark(float x, float y, int emitterSize, 
                                    int vel, TextureRegion pSpark) {
        // The ring's centre is shifted by emitterSize on both axes: x=200, y=300 and size 10 give
        // radius 10 centred at (190, 290).
        final ParticleSystem spark = new ParticleSysSpark(
            new CircleOutlineParticleEmitter(x - emitterSize, y - emitterSize, emitterSize),
            1000, 1000, 50, pSpark);
        // Each velocity component is drawn from [-vel, vel].
        spark.addParticleInitializer(new VelocityInitializer(-vel, vel, -vel, vel));
        NinjaMouseWallpaper.scene.attachChild(spark);
        // At 1000 particles/s, the 50-particle cap fills well before this 0.1 s cutoff; the
        // handler unregisters itself once it fires.
        NinjaMouseWallpaper.scene.registerUpdateHandler(new TimerHandler(0.1f,
            new ITimerCallback() {
                @Override
                public void onTimePassed(TimerHandler pTimerHandler) {
                    spark.setParticlesSpawnEnabled(false);
                    NinjaMouseWallpaper.scene.unregisterUpdateHandler(pTimerHandler);
                }
            }
        ));
        // 1.5 s matches the ExpireModifier's longest lifetime, so the last spark has expired
        // before detaching.
        NinjaMouseWallpaper.scene.registerUpdateHandler(new TimerHandler(1.5f,
            new ITimerCallback() {
                @Override
                public void onTimePassed(TimerHandler pTimerHandler) {
                    NinjaMouseWallpaper.scene.detachChild(spark);
                    NinjaMouseWallpaper.scene.unregisterUpdateHandler(pTimerHandler);
                }
            }
        ));
    }
}
