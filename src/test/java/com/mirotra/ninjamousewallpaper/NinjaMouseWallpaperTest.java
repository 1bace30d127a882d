/*
 * Drives NinjaMouseWallpaper through WallpaperHost. Each test first commits the three preferences,
 * then builds a fresh host, advances the main looper by given milliseconds and checks the mouse's
 * animation and position, the fireflies, clouds, kanji, camera and settings screen. Firefly lists
 * live in static fields of NinjaMouseWallpaper, so they are cleared before every test. Scene
 * contents are found by type with sceneChildren, and private fields are read through
 * WallpaperHost.field.
 */
package com.mirotra.ninjamousewallpaper;

import static com.mirotra.ninjamousewallpaper.WallpaperHost.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The wallpaper's jobs, driven as Android drives it. Robolectric's default screen is 320x470, so
 * the camera is 480x705 and the weeds line at y 529; the surface is given the camera's size, so a
 * touch's pixels are its scene coordinates.
 */
@RunWith(RobolectricTestRunner.class)
public class NinjaMouseWallpaperTest {
	private static final float WEEDS_LINE = 529;
	private WallpaperHost host;

	/**
	 * The three lists are static; without clearing them a test would also see fireflies of every
	 * wallpaper started before it, and mBaddies would hold more than nine.
	 */
	@Before
	public void forgetFirefliesOfEarlierWallpapers() {
		NinjaMouseWallpaper.mBaddies.clear();
		NinjaMouseWallpaper.mBaddiesToAdd.clear();
		NinjaMouseWallpaper.mBaddiesToRemove.clear();
	}

	private void start(String logoMoon, boolean clouds, boolean kanji, int surfaceWidth, int surfaceHeight) {
		// commit writes at once, so the values are stored before the next line creates the
		// wallpaper that reads them.
		RuntimeEnvironment.getApplication().getSharedPreferences(NinjaMouseWallpaper.SHARED_PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putString("livewallpaper_logoMoon", logoMoon).putBoolean("livewallpaper_clouds", clouds)
				.putBoolean("livewallpaper_kanji", kanji).commit();
		host = new WallpaperHost(surfaceWidth, surfaceHeight);
	}

	/** Started with the defaults, and run until the mouse stands idle at the centre. */
	private void startIdle() {
		start("1", true, true, 480, 705);
		// 4000 ms covers the whole fall; mouseFallsAndLands shows it still falling after 2000 ms.
		host.run(4000);
		assertEquals(IDLE, host.animation());
	}

	/** Holds every firefly still, out of the kunai's way. */
	private static void moveFirefliesAway() {
		for (NinjaMouseWallpaper.BaddieSprite firefly : NinjaMouseWallpaper.mBaddies) {
			// Ignoring updates stops the firefly's own bobbing and re-entry, so it stays at
			// (-1000,-1000), where no kunai meets it.
			firefly.setIgnoreUpdate(true);
			firefly.setPosition(-1000, -1000);
		}
	}

	private static <T> List<T> sceneChildren(Class<T> type) {
		List<T> found = new ArrayList<T>();
		// Only the scene's direct children are searched, not their children.
		for (int i = 0; i < NinjaMouseWallpaper.scene.getChildCount(); i++) {
			if (type.isInstance(NinjaMouseWallpaper.scene.getChild(i))) {
				found.add(type.cast(NinjaMouseWallpaper.scene.getChild(i)));
			}
		}
		return found;
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void startReadsPreferencesSizesCameraLoadsTexturesAndToasts() {
		// "2" chooses the moon. The screen is 720x1280 pixels, so a camera 480 wide that keeps the
		// screen's shape is about 853 high.
		start("2", false, true, 720, 1280);

		Camera camera = field(host.wallpaper, "mCamera");
		assertEquals(480, camera.getWidth(), 0);
		assertEquals(853, camera.getHeight(), 0);
		assertTrue(NinjaMouseWallpaper.mMoonSprite.isVisible());
		assertFalse(NinjaMouseWallpaper.mLogoSprite.isVisible());
		assertFalse(NinjaMouseWallpaper.prefs_clouds);
		assertTrue(NinjaMouseWallpaper.prefs_kanji);
		TiledTextureRegion fall = field(host.wallpaper, "mNinjaMouseFall");
		assertEquals(100, fall.getTileWidth());
		for (TextureRegion kanji : WallpaperHost.<TextureRegion[]>field(host.wallpaper, "mMantra")) {
			assertEquals(140, kanji.getHeight());
		}
		assertEquals(36, NinjaMouseWallpaper.scene.getChildCount());
		assertEquals("Loading Textures", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void mouseFallsAndLandsOnTheWeedsLineAtTheCentre() {
		start("1", true, true, 480, 705);
		assertEquals(FALL, host.animation());
		host.run(2000);
		assertTrue(host.mouse().getY() < WEEDS_LINE);
		assertEquals(FALL, host.animation());

		// After 4000 ms in all the mouse has landed at x 240, half the camera's 480 width.
		host.run(2000);
		assertEquals(IDLE, host.animation());
		assertEquals(WEEDS_LINE, host.mouse().getY(), 0);
		assertEquals(240, host.mouse().getX(), 0);
	}

	@Test
	public void tapOnIdleMouseDiesSmokesFallsFromElsewhereAndRunsBackToTheCentre() {
		startIdle();
		// The tap hits the idle mouse itself, so it dies. The later runs, 3000 and then 1500 ms,
		// step it through smoke to a new fall that starts above the screen, at y below 0.
		host.tap(240, WEEDS_LINE);
		assertEquals(DIE, host.animation());
		host.run(3000);
		assertEquals(SMOKE, host.animation());
		host.run(1500);
		assertEquals(FALL, host.animation());
		assertTrue(host.mouse().getY() < 0);

		host.run(4500);
		assertEquals(IDLE, host.animation());
		assertEquals(WEEDS_LINE, host.mouse().getY(), 0);
		// It falls away from the centre and runs back, so its end x is only checked to within 5 of
		// 240.
		assertEquals(241, host.mouse().getX(), 5);
	}

	@Test
	public void tapAboveIdleMouseThrowsAReusedKunaiAndAims() {
		start("1", true, true, 480, 705);
		// Tapped right after start, while the mouse is still falling; the run then lets it land.
		host.tap(240, 100);
		host.run(4000);
		moveFirefliesAway();
		host.tap(240, 600);
		assertEquals("a tap while falling or below does nothing", IDLE, host.animation());
		assertTrue(sceneChildren(NinjaMouseWallpaper.BulletSprite.class).isEmpty());

		// (40,329) is 200 left of and 200 above the mouse at (240,529), so the kunai flies up and
		// left at 45 degrees and the mouse faces left.
		host.tap(40, 329);
		NinjaMouseWallpaper.BulletSprite kunai = sceneChildren(NinjaMouseWallpaper.BulletSprite.class).get(0);
		float x = kunai.getX(), y = kunai.getY();
		assertEquals(SHOOT, host.animation());
		assertTrue("faces left", host.sprite(SHOOT).getTextureRegion().isFlippedHorizontal());
		// One 16 ms update moves the kunai; both coordinates shrink, which is up and to the left.
		host.run(16);
		assertTrue(kunai.getX() < x && kunai.getY() < y);
		host.run(300);
		assertEquals(IDLE, host.animation());

		// After 3 s the kunai has left the screen and is hidden, not detached. The next throw
		// shows that same sprite again, and the scene still holds one BulletSprite.
		host.run(3000);
		assertFalse("left the screen and went back to its pool", kunai.isVisible());
		host.tap(40, 329);
		assertEquals(1, sceneChildren(NinjaMouseWallpaper.BulletSprite.class).size());
		assertTrue(kunai.isVisible());
	}

	@Test
	public void aimTileFollowsTheTapAngleOnEveryBand() {
		startIdle();
		// Each row holds the tap's x and y, the expected tile and 1 if mirrored, with the mouse at
		// (240,529). (340,429) is 100 right and 100 up, -45 degrees. 173.2 left and 100 up is -150
		// degrees, as 100/173.2 is tan 30.
		float[][] tapsAndTiles = {
				{240, 300, 3, 0},			// straight up: the steepest tile
				{340, 429, 1, 0},			// -45, on a band edge
				{240 - 173.2f, 429, 1, 1},	// -150: band 2 of the left side, mirrored
		};
		for (float[] tap : tapsAndTiles) {
			host.tap(tap[0], tap[1]);
			assertEquals(SHOOT, host.animation());
			assertEquals((int) tap[2], host.sprite(SHOOT).getTextureRegion().getCurrentTileIndex());
			assertEquals(tap[3] == 1, host.sprite(SHOOT).getTextureRegion().isFlippedHorizontal());
			// 300 ms lets each shot end and the mouse return to idle before the next tap.
			host.run(300);
		}
	}

	@Test
	public void kunaiMeetingAFireflySparksAndTheFireflyReenters() {
		startIdle();
		moveFirefliesAway();
		NinjaMouseWallpaper.BaddieSprite target = NinjaMouseWallpaper.mBaddies.get(0);
		// Centres the firefly on (240,300), straight above the mouse, on the kunai's path.
		target.setPosition(240 - target.getWidth() / 2, 300 - target.getHeight() / 2);
		host.tap(240, 300);
		NinjaMouseWallpaper.BulletSprite kunai = sceneChildren(NinjaMouseWallpaper.BulletSprite.class).get(0);

		// Within 700 ms the kunai reaches the firefly. Its spark system then stops spawning within
		// 200 ms more and is gone from the scene 1500 ms after that.
		host.run(700);
		List<ParticleSysSpark> sparks = sceneChildren(ParticleSysSpark.class);
		assertEquals(1, sparks.size());
		assertTrue(sparks.get(0).isParticlesSpawnEnabled());
		assertTrue("re-enters from the right", target.getX() > 720);
		assertFalse(kunai.isVisible());
		host.run(200);
		assertFalse(sparks.get(0).isParticlesSpawnEnabled());
		host.run(1500);
		assertTrue(sceneChildren(ParticleSystem.class).isEmpty());
	}

	@Test
	public void nineFirefliesBobAndReenterPastEitherEdge() {
		start("1", true, true, 480, 705);
		// One 16 ms update runs first, and only then are the nine fireflies checked as scene
		// children.
		host.run(16);
		List<NinjaMouseWallpaper.BaddieSprite> fireflies = sceneChildren(NinjaMouseWallpaper.BaddieSprite.class);
		assertEquals(9, NinjaMouseWallpaper.mBaddies.size());
		assertTrue(fireflies.containsAll(NinjaMouseWallpaper.mBaddies));

		NinjaMouseWallpaper.BaddieSprite firefly = fireflies.get(0);
		// mInitialY is the y the firefly was built at, the line it bobs about.
		float line = field(firefly, "mInitialY");
		float low = line, high = line;
		// 120 updates of 16 ms, 1920 ms, must move it more than 10 in all while it stays within 50
		// of that line.
		for (int step = 0; step < 120; step++) {
			host.run(16);
			low = Math.min(low, firefly.getY());
			high = Math.max(high, firefly.getY());
		}
		assertTrue(high - low > 10 && low >= line - 50 && high <= line + 50);

		// From far past either edge, one update brings it back to a fixed x just outside that
		// side, from where it heads inward.
		firefly.setPosition(2000, 200);
		host.run(16);
		float x = firefly.getX();
		assertEquals(720 + 32, x, 3);
		host.run(100);
		assertTrue("heads left", firefly.getX() < x);

		firefly.setPosition(-1000, 200);
		host.run(16);
		x = firefly.getX();
		assertEquals(-240 - 32, x, 3);
		host.run(100);
		assertTrue("heads right", firefly.getX() > x);
	}

	@Test
	public void cloudsDriftRightKanjiRiseBothWrapAndHideWithTheirPreference() {
		// Clouds on and kanji off, so the kanji exists but starts hidden.
		start("1", true, false, 480, 705);
		host.run(16);
		NinjaMouseWallpaper.Cloud cloud = sceneChildren(NinjaMouseWallpaper.Cloud.class).get(0);
		NinjaMouseWallpaper.Kanji kanji = sceneChildren(NinjaMouseWallpaper.Kanji.class).get(0);
		assertTrue(cloud.isVisible());
		assertFalse(kanji.isVisible());

		float cloudX = cloud.getX(), kanjiY = kanji.getY();
		host.run(500);
		assertTrue(cloud.getX() > cloudX && kanji.getY() < kanjiY);

		// A cloud past the right edge wraps to left of -240, and a kanji above the top wraps below
		// 705, the camera's height.
		cloud.setPosition(800, 0);
		kanji.setPosition(0, -500);
		host.run(16);
		assertTrue(cloud.getX() < -240);
		assertTrue(kanji.getY() > 705);
	}

	@Test
	public void swipePansTheCameraAndTheIdleMouseFollowsEvenToTheFirstScreen() {
		startIdle();
		Camera camera = field(host.wallpaper, "mCamera");
		// Offset 0.75 with step 0.25 is the last of four home screens; the camera centre moves to
		// 360 at once, and the idle mouse needs time to run after it.
		host.swipe(0.75f);
		assertEquals(360, camera.getCenterX(), 0);
		host.run(2000);
		assertEquals(IDLE, host.animation());
		assertEquals(361, host.mouse().getX(), 5);

		// Offset 0 is the first screen; the mouse runs all the way to about x 1, with 4000 ms for
		// the longer way.
		host.swipe(0);
		assertEquals(0, camera.getCenterX(), 0);
		host.run(4000);
		assertEquals(IDLE, host.animation());
		assertEquals(1, host.mouse().getX(), 5);
	}

	@Test
	public void settingsReachTheRunningWallpaper() {
		startIdle();
		assertTrue(NinjaMouseWallpaper.mLogoSprite.isVisible());
		// setup runs onCreate, which registers the listener; each setter then saves its value, and
		// that saving calls onSharedPreferenceChanged.
		NinjaMouseWallpaperSettings settings = Robolectric.buildActivity(NinjaMouseWallpaperSettings.class).setup().get();
		((ListPreference) settings.findPreference("livewallpaper_logoMoon")).setValue("2");
		((CheckBoxPreference) settings.findPreference("livewallpaper_clouds")).setChecked(false);
		// The settings screen switches only the logo and moon; the clouds are hidden by the
		// wallpaper itself, so one update has to run first.
		host.run(16);

		assertTrue(NinjaMouseWallpaper.mMoonSprite.isVisible());
		assertFalse(NinjaMouseWallpaper.mLogoSprite.isVisible());
		for (NinjaMouseWallpaper.Cloud cloud : sceneChildren(NinjaMouseWallpaper.Cloud.class)) {
			assertFalse(cloud.isVisible());
		}
	}
}
