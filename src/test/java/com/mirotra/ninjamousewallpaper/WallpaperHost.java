/*
 * Each host builds a new service and engine, and tests use one host each. The animation keys pick
 * sprites out of the mouse's mAnimations map, and ANIMATIONS names them in the same order for
 * printing. State is read by reflection under fixed field names, so renaming a field in the
 * wallpaper breaks the lookup at run time, not at compile time.
 */
package com.mirotra.ninjamousewallpaper;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.robolectric.Robolectric;

/**
 * Plays Android's part for the wallpaper under Robolectric: creates the service, asks it for its
 * wallpaper engine, gives that a surface and shows it; then runs the main looper and hands on
 * touches and swipes. It also reads the wallpaper's private state for the start and the tests.
 */
final class WallpaperHost {
	/**
	 * animation() tries these keys from FALL to SHOOT, so they must stay consecutive, with
	 * ANIMATIONS in the same order.
	 */
	static final int FALL = 0, IDLE = 1, DIE = 2, RUN = 3, SMOKE = 4, SHOOT = 5;
	static final String[] ANIMATIONS = {"fall", "idle", "die", "run", "smoke", "shoot"};

	final NinjaMouseWallpaper wallpaper;
	final WallpaperService.Engine engine;

	WallpaperHost(int surfaceWidth, int surfaceHeight) {
		wallpaper = Robolectric.setupService(NinjaMouseWallpaper.class);
		engine = wallpaper.onCreateEngine();
		// There is no real surface under Robolectric, so null stands for the SurfaceHolder; only
		// the size given next is passed on.
		engine.onCreate(null);
		engine.onSurfaceChanged(null, 0, surfaceWidth, surfaceHeight);
		engine.onVisibilityChanged(true);
	}

	void run(long milliseconds) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
	}

	void tap(float x, float y) {
		// Only a down event is sent, never an up; its down and event times are both 0.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	void swipe(float xOffset) {
		// A step of 0.25 means four home screens; the pixel offsets stay 0.
		engine.onOffsetsChanged(xOffset, 0, 0.25f, 0, 0, 0);
	}

	NinjaMouseWallpaper.Actor mouse() {
		return field(wallpaper, "mNinjaMouse");
	}

	AnimatedSprite sprite(int animation) {
		Map<Integer, AnimatedSprite> animations = field(mouse(), "mAnimations");
		return animations.get(animation);
	}

	/** The key of the mouse's showing animation. */
	int animation() {
		Object current = field(mouse(), "mCurrentAnimation");
		for (int animation = FALL; animation <= SHOOT; animation++) {
			if (sprite(animation) == current) {
				return animation;
			}
		}
		return -1;
	}

	/** A field of an object, or a static field of a class, whatever its access. */
	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) {
		// A Class owner means a static field, read with no instance. Otherwise the search starts
		// at the object's class and climbs the superclasses, so fields declared in a parent class
		// are found too.
		Object instance = owner instanceof Class ? null : owner;
		for (Class<?> type = instance == null ? (Class<?>) owner : owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(instance);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				// Not expected after setAccessible(true); it is turned into a test failure.
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}
}
