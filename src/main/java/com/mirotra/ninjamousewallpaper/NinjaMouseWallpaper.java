/*
 * Runs an AndEngine live wallpaper in which a mouse falls onto a strip of weeds, runs to the
 * camera centre and shoots kunai at fireflies, over a sky with clouds, reeds, rising kanji and a
 * moon or logo. onLoadEngine reads the preferences and sizes a 480-wide camera to the screen's
 * aspect, onLoadResources packs the art into texture atlases, and onLoadScene builds the sprites,
 * the Actor and the touch listener from the fields those earlier steps set. Bullets and fireflies
 * come from pools. Firefly membership in mBaddies is staged in two pending lists and applied on
 * the update thread by updateBaddies. Wallpaper scrolling pans the camera and gives the mouse a
 * new run target.
 */
package com.mirotra.ninjamousewallpaper;

import android.content.SharedPreferences;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RelativeResolutionPolicy;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.util.GLHelper;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.pool.GenericPool;

public class NinjaMouseWallpaper extends TouchLiveWallpaperService {
	/**
	 * Static so the inner sprite classes can read the bounds; the width is fixed at 480 and the
	 * height is derived from the screen aspect in onLoadEngine.
	 */
	private static int CAMERA_WIDTH, CAMERA_HEIGHT;
	static Scene scene;
	private Camera mCamera;
	/**
	 * Loaded once in onLoadEngine. The clouds and kanji flags are read on every update of each
	 * Cloud and Kanji, so a new value stored here shows on the next frame; the logo/moon choice is
	 * applied only when the scene is built.
	 */
	public static SharedPreferences prefs;
	public static int prefs_logoMoon;
	public static boolean prefs_clouds;
	public static boolean prefs_kanji;
	public static final String SHARED_PREFS_NAME = "ninjamousewallpapersettings";
	/**
	 * Per-frame duration in milliseconds for every sprite-sheet animation below; 40 ms is 25
	 * frames per second.
	 */
	private static final int FRAME_MS = 40;
	
	// Scene textures
	private Texture mSkyTexture;
	private TextureRegion mSky;
	private Texture mSceneTexture;
	private TextureRegion mWeeds;
	private TextureRegion mMoon;
	private TextureRegion mLogo;
	private TextureRegion mEmpty;
	private TextureRegion mSpark;
	private Texture mCloudsTexture;
	private TextureRegion mCloud1, mCloud2, mCloud3, mCloud4, mCloud5;
	/**
	 * Filled from the five cloud regions in onLoadResources; onLoadScene creates one Cloud per
	 * entry.
	 */
	private TextureRegion[] mClouds = new TextureRegion[5];
	private TiledTextureRegion mReeds;
	
	// Ninja Mouse
	private Texture mNinjaMouseTexture1;
	private Texture mNinjaMouseTexture2;
	private Texture mNinjaMouseTexture3;
	private Texture mNinjaMouseTexture4;
	private TiledTextureRegion mNinjaMouseIdle;		// No. 1
	private TiledTextureRegion mNinjaMouseDie;		// No. 2
	private TiledTextureRegion mNinjaMouseSmoke;	// No. 3
	private TiledTextureRegion mNinjaMouseFall;		// No. 4
	private TiledTextureRegion mNinjaMouseRun;
	private TiledTextureRegion mNinjaMouseShoot;
	private TiledTextureRegion mKunai;
	private TiledTextureRegion mBaddie;
	/**
	 * Keys into the Actor's animation map; the touch listener and Actor compare against them to
	 * know which sprite is showing.
	 */
	private int NINJAMOUSE_FALL = 0, NINJAMOUSE_IDLE = 1, NINJAMOUSE_DIE = 2, NINJAMOUSE_RUN = 3, NINJAMOUSE_SMOKE = 4, NINJAMOUSE_SHOOT = 5;
	/**
	 * Downward speed in camera units per second, given to the mouse on spawn and on every respawn.
	 */
	private int FALL_VELOCITY = 450;
	/**
	 * Shared by the touch listener, by BulletSprite to find the launch point, and by
	 * offsetsChanged to set the run target.
	 */
	private Actor mNinjaMouse;
	
	private Texture mMantraTexture;
	/**
	 * Nine kanji regions; onLoadScene creates one rising Kanji per entry.
	 */
	private TextureRegion[] mMantra = new TextureRegion[9];
	private TextureRegion mMantraRin;
	private TextureRegion mMantraPei;
	private TextureRegion mMantraToh;
	private TextureRegion mMantraSha;
	private TextureRegion mMantraKai;
	private TextureRegion mMantraJin;
	private TextureRegion mMantraLetsu;
	private TextureRegion mMantraZai;
	private TextureRegion mMantraZen;
	
	public static Sprite mMoonSprite;
	public static Sprite mLogoSprite;
	
	/**
	 * Count of fireflies obtained from the pool when the scene is built.
	 */
	public static final int mMaxBaddies = 9;
	/**
	 * Walked by every bullet on each update for collisions. Pool handlers never edit it directly;
	 * they add to the two pending lists and updateBaddies applies them.
	 */
	public static ArrayList<BaddieSprite> mBaddies = new ArrayList<BaddieSprite>();
	public static ArrayList<BaddieSprite> mBaddiesToAdd = new ArrayList<BaddieSprite>();
	public static ArrayList<BaddieSprite> mBaddiesToRemove = new ArrayList<BaddieSprite>();
	
	@Override
	public org.anddev.andengine.engine.Engine onLoadEngine() {
		
		// Load Preferences
		prefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
		// Stored as a string preference, so a value that is not an integer makes parseInt throw
		// here.
		prefs_logoMoon = Integer.parseInt(prefs.getString("livewallpaper_logoMoon", "1"));
		prefs_clouds = prefs.getBoolean("livewallpaper_clouds", true);
		prefs_kanji = prefs.getBoolean("livewallpaper_kanji", true);
		
		CAMERA_WIDTH = 480;
		
		// Force View aspect
		Display display = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay(); 
		int SCREEN_WIDTH = display.getWidth();
		int SCREEN_HEIGHT = display.getHeight();
		// Scales the screen to a 480-wide camera with the same aspect. For a 720x1280 screen the
		// factor is 0.6667 and CAMERA_HEIGHT becomes 853.
		float factor = (float) CAMERA_WIDTH / SCREEN_WIDTH;
		CAMERA_HEIGHT = (int) (SCREEN_HEIGHT * factor);
		
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		RelativeResolutionPolicy resolutionPolicy = new RelativeResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT);
		// Fullscreen, portrait, with the relative policy stretching the camera over the whole
		// surface.
		return new org.anddev.andengine.engine.Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, resolutionPolicy, mCamera));
	}

	@Override
	public void onLoadResources() {
		
		// Each atlas is 1024 square; regions are placed at fixed pixel offsets, so a larger image
		// must not overlap its neighbour's offset.
		mSkyTexture = new Texture(1024, 1024);
		mSky = TextureRegionFactory.createFromAsset(mSkyTexture, this, "gfx/sky.png", 0, 0);
		
		mSceneTexture = new Texture(1024, 1024);
		mWeeds = TextureRegionFactory.createFromAsset(mSceneTexture, this, "gfx/weeds.png", 0, 0);
		mMoon = TextureRegionFactory.createFromAsset(mSceneTexture, this, "gfx/moon.png", 0, 280);
		mLogo = TextureRegionFactory.createFromAsset(mSceneTexture, this, "gfx/logo.png", 256, 280);
		mEmpty = TextureRegionFactory.createFromAsset(mSceneTexture, this, "gfx/mt.png", 512, 280);
		mSpark = TextureRegionFactory.createFromAsset(mSceneTexture, this, "gfx/particle_pixel.png", 544, 280);
		
		mCloudsTexture = new Texture(1024, 1024);
		mCloud1 = TextureRegionFactory.createFromAsset(mCloudsTexture, this, "gfx/cloud_1.png", 0, 0);
		mCloud2 = TextureRegionFactory.createFromAsset(mCloudsTexture, this, "gfx/cloud_2.png", 250, 0);
		mCloud3 = TextureRegionFactory.createFromAsset(mCloudsTexture, this, "gfx/cloud_3.png", 450, 0);
		mCloud4 = TextureRegionFactory.createFromAsset(mCloudsTexture, this, "gfx/cloud_4.png", 0, 150);
		mCloud5 = TextureRegionFactory.createFromAsset(mCloudsTexture, this, "gfx/cloud_5.png", 200, 150);
		mClouds[0] = mCloud1;
		mClouds[1] = mCloud2;
		mClouds[2] = mCloud3;
		mClouds[3] = mCloud4;
		mClouds[4] = mCloud5;
		
		// The reeds sheet shares the clouds atlas, cut into 4 columns by 4 rows of tiles.
		mReeds = TextureRegionFactory.createTiledFromAsset(mCloudsTexture, this, "gfx/reeds.png", 400, 150, 4, 4);
		
		// No. 1 Idle
		mNinjaMouseTexture1 = new Texture(1024, 1024);
		mNinjaMouseIdle = TextureRegionFactory.createTiledFromAsset(mNinjaMouseTexture1, this, "gfx/idle.png", 0, 0, 7, 6);
		// No. 2 Die
		mNinjaMouseTexture2 = new Texture(1024, 1024);
		mNinjaMouseDie = TextureRegionFactory.createTiledFromAsset(mNinjaMouseTexture2, this, "gfx/die.png", 0, 0, 7, 6);
		// No. 3 Smoke
		mNinjaMouseTexture3 = new Texture(1024, 1024);
		mNinjaMouseSmoke = TextureRegionFactory.createTiledFromAsset(mNinjaMouseTexture3, this, "gfx/smoke.png", 0, 0, 7, 6);
		// No. 4 Fall
		mNinjaMouseTexture4 = new Texture(1024, 1024);
		// The fall, run, shoot, kunai and firefly sheets all share this fourth atlas at separate
		// offsets.
		mNinjaMouseFall = TextureRegionFactory.createTiledFromAsset(mNinjaMouseTexture4, this, "gfx/fall.png", 0, 0, 5, 4);
		
		mNinjaMouseRun = TextureRegionFactory.createTiledFromAsset(mNinjaMouseTexture4, this, "gfx/run.png", 500, 0, 4, 3);
		mNinjaMouseShoot = TextureRegionFactory.createTiledFromAsset(mNinjaMouseTexture4, this, "gfx/shoot.png", 0, 400, 2, 2);
		mKunai = TextureRegionFactory.createTiledFromAsset(mNinjaMouseTexture4, this, "gfx/kunai.png", 200, 400, 1, 1);
		mBaddie = TextureRegionFactory.createTiledFromAsset(mNinjaMouseTexture4, this, "gfx/firefly.png", 310, 400, 1, 1);
		
		// Mantra (kanji)
		mMantraTexture = new Texture(512, 512);
		mMantraRin = TextureRegionFactory.createFromAsset(mMantraTexture, this, "gfx/1_rin.png", 0, 0);
		mMantraPei = TextureRegionFactory.createFromAsset(mMantraTexture, this, "gfx/2_pei.png", 128, 0);
		mMantraToh = TextureRegionFactory.createFromAsset(mMantraTexture, this, "gfx/3_toh.png", 256, 0);
		mMantraSha = TextureRegionFactory.createFromAsset(mMantraTexture, this, "gfx/4_sha.png", 384, 0);
		mMantraKai = TextureRegionFactory.createFromAsset(mMantraTexture, this, "gfx/5_kai.png", 0, 150);
		mMantraJin = TextureRegionFactory.createFromAsset(mMantraTexture, this, "gfx/6_jin.png", 128, 150);
		mMantraLetsu = TextureRegionFactory.createFromAsset(mMantraTexture, this, "gfx/7_letsu.png", 256, 150);
		mMantraZai = TextureRegionFactory.createFromAsset(mMantraTexture, this, "gfx/8_zai.png", 384, 150);
		mMantraZen = TextureRegionFactory.createFromAsset(mMantraTexture, this, "gfx/9_zen.png", 0, 300);
		
		mMantra[0] = mMantraRin;
		mMantra[1] = mMantraPei;
		mMantra[2] = mMantraToh;
		mMantra[3] = mMantraSha;
		mMantra[4] = mMantraKai;
		mMantra[5] = mMantraJin;
		mMantra[6] = mMantraLetsu;
		mMantra[7] = mMantraZai;
		mMantra[8] = mMantraZen;
		
		// Only atlases listed here are uploaded; a region on an atlas left out of this call would
		// not draw.
		mEngine.getTextureManager().loadTextures(mNinjaMouseTexture1, mNinjaMouseTexture2, mNinjaMouseTexture3, mNinjaMouseTexture4, mSkyTexture, mSceneTexture, mCloudsTexture, mMantraTexture);
	}

	@Override
	public Scene onLoadScene() {
		
		// The pools are built here because they need the loaded regions, and both the firefly loop
		// and the touch listener below use them.
		BULLET_POOL = new BulletPool(mKunai);
		BADDIE_POOL = new BaddiePool(mBaddie);
		
		scene = new Scene(1);
		// Centres the sky image on the camera whatever the derived camera height is.
		Sprite BG = new Sprite(CAMERA_WIDTH / 2 - mSky.getWidth() / 2, CAMERA_HEIGHT / 2 - mSky.getHeight() / 2, mSky.getWidth(), mSky.getHeight(), mSky) {
			// Turns on texturing, texture coordinates and dithering before the background sprite
			// draws.
			protected void onInitDraw(final GL10 pGL) {
				super.onInitDraw(pGL);
				GLHelper.enableTextures(pGL);
				GLHelper.enableTexCoordArray(pGL);
				GLHelper.enableDither(pGL);
			}
		};
		scene.setBackground(new SpriteBackground(BG));
		
		// Moon and logo are both attached hidden; the preference below decides which one shows.
		mMoonSprite = new Sprite(CAMERA_WIDTH / 2 - mMoon.getWidth() / 2, 50, mMoon.getWidth(), mMoon.getHeight(), mMoon);
		mMoonSprite.setVisible(false);
		scene.attachChild(mMoonSprite);
		
		mLogoSprite = new Sprite(CAMERA_WIDTH / 2 - mLogo.getWidth() / 2, 50, mLogo);
		mLogoSprite.setVisible(false);
		scene.attachChild(mLogoSprite);
		
		// A value of 1 shows the logo; any other value shows the moon.
		if (prefs_logoMoon == 1) {
			mLogoSprite.setVisible(true);
		} else {
			mMoonSprite.setVisible(true);
		}
		
		// Load Kanji from atlas
		for (int i = 0; i < mMantra.length; i++) {
			// The 0,0 position is overwritten at once, since the Kanji constructor places it below
			// the bottom edge.
			Kanji kanji = new Kanji(0, 0, mMantra[i]);
			scene.attachChild(kanji);
		}
		
		// Weeds
		Sprite weeds = new Sprite(CAMERA_WIDTH / 2 - mWeeds.getWidth() / 2, CAMERA_HEIGHT - CAMERA_HEIGHT / 4, mWeeds);
		scene.attachChild(weeds);
		// With the default z of 0 on the other children, z 1 makes the weeds draw over them once
		// sortChildren runs; bullets get z 2.
		weeds.setZIndex(1);
		
		// Ninja Mouse
		
		// No. 4
		AnimatedSprite ninjaMouseFall = new AnimatedSprite(0, -500, mNinjaMouseFall.clone());
		long[] ninjaMouseFallFrameDuration = {FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,
											  FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS};
		// 19 durations drive tiles 0 to 18 of the 20-tile fall sheet, looping.
		ninjaMouseFall.animate(ninjaMouseFallFrameDuration, 0, 18, true);
		scene.attachChild(ninjaMouseFall);
		
		// No. 1
		AnimatedSprite ninjaMouseIdle = new AnimatedSprite(0, -500, mNinjaMouseIdle.clone());
		long[] ninjaMouseIdleFrameDuration = {FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,
											  FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,
											  FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,
											  FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS};
		// 39 durations drive tiles 0 to 38 of the 42-tile idle sheet, looping.
		ninjaMouseIdle.animate(ninjaMouseIdleFrameDuration, 0, 38, true);
		scene.attachChild(ninjaMouseIdle);
		
		// No. 2
		AnimatedSprite ninjaMouseDie = new AnimatedSprite(0, -500, mNinjaMouseDie.clone());
		// Not animated here; the touch listener starts it with the die frame tables.
		scene.attachChild(ninjaMouseDie);
		
		// Run
		AnimatedSprite ninjaMouseRun = new AnimatedSprite(0, -500, mNinjaMouseRun.clone()).animate(FRAME_MS);
		scene.attachChild(ninjaMouseRun);
		
		// No. 3
		AnimatedSprite ninjaMouseSmoke = new AnimatedSprite(0, -500, mNinjaMouseSmoke.clone());
		// Drawn at 2.5 times size.
		ninjaMouseSmoke.setScale(2.5f);
		scene.attachChild(ninjaMouseSmoke);
		
		// Shoot
		AnimatedSprite ninjaMouseShoot = new AnimatedSprite(0, -500, mNinjaMouseShoot.clone());
		scene.attachChild(ninjaMouseShoot);
		
		// Initial position for Ninja Mouse
		HashMap<Integer, AnimatedSprite> ninjaMouseAnimations = new HashMap<Integer, AnimatedSprite>();
		ninjaMouseAnimations.put(NINJAMOUSE_FALL, ninjaMouseFall);
		ninjaMouseAnimations.put(NINJAMOUSE_IDLE, ninjaMouseIdle);
		ninjaMouseAnimations.put(NINJAMOUSE_DIE, ninjaMouseDie);
		ninjaMouseAnimations.put(NINJAMOUSE_RUN, ninjaMouseRun);
		ninjaMouseAnimations.put(NINJAMOUSE_SMOKE, ninjaMouseSmoke);
		ninjaMouseAnimations.put(NINJAMOUSE_SHOOT, ninjaMouseShoot);
		// The Actor's x,y is the centre of whichever sprite is showing. It starts centred
		// horizontally at y -1000 and lands when it reaches the top of the weeds.
		mNinjaMouse = new Actor(ninjaMouseAnimations, CAMERA_WIDTH / 2, -1000, NINJAMOUSE_FALL, weeds.getY());
		// At 450 per second, with an 853-high camera the weeds top is 640, so the 1640 units of
		// fall take about 3.6 seconds.
		mNinjaMouse.mPhysicsHandler.setVelocityY(FALL_VELOCITY);
		scene.attachChild(mNinjaMouse);
		
		// Reeds in weeds
		Reeds reeds1 = new Reeds(-CAMERA_WIDTH / 2, weeds.getY() - 50, mReeds.clone(), 100);
		scene.attachChild(reeds1);
		Reeds reeds2 = new Reeds(0, weeds.getY() - 50, mReeds.clone(), 110);
		scene.attachChild(reeds2);
		Reeds reeds3 = new Reeds(400, weeds.getY() - 50, mReeds.clone(), 90);
		scene.attachChild(reeds3);
		
		// Clouds
		for (int i = 0; i < mClouds.length; i++) {
			// Clouds start scattered between x -240 and 480 and y 0 to 200; after that the Cloud
			// resets them off the left edge.
			Cloud cloud = new Cloud(MathUtils.random(-(CAMERA_WIDTH / 2), CAMERA_WIDTH), MathUtils.random(0, 200), mClouds[i]);
			scene.attachChild(cloud);
		}
		
		// Each obtain queues the firefly for mBaddies. Only freshly allocated ones are attached to
		// the scene.
		for (int i = 0; i < mMaxBaddies; i++) {
			BaddieSprite baddie = BADDIE_POOL.obtainPoolItem();
			if (baddie.isNew) {
				scene.attachChild(baddie);
			}
		}
		
		// Applies the z indices set above.
		scene.sortChildren();
		scene.setOnSceneTouchListener(new Scene.IOnSceneTouchListener() {
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {				
				
				// Touching the idle mouse inside its sprite's bounds kills it: die sheet, then
				// smoke, then a respawn falling from the top.
				if (mNinjaMouse.currentAnimation(NINJAMOUSE_IDLE) && mNinjaMouse.touched(pSceneTouchEvent) ) {
					mNinjaMouse.setAnimation(NINJAMOUSE_DIE);
					mNinjaMouse.mCurrentAnimation.animate(mNinjaMouseDieFrameDuration, mNinjaMouseDieFrames, 0, new AnimatedSprite.IAnimationListener() {					
						@Override
						public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
							// Shifts the smoke up by half its height so its bottom edge sits at
							// the mouse's y, and turns off per-frame recentring so that offset
							// stays.
							mNinjaMouse.setAnimation(NINJAMOUSE_SMOKE, false, true);
							mNinjaMouse.mCurrentAnimation.animate(mNinjaMouseSmokeFrameDuration, mNinjaMouseSmokeFrames, 0, new AnimatedSprite.IAnimationListener() {
								@Override
								public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
									// Respawns at a random x, 150 units above the top, falling
									// again.
									mNinjaMouse.setPosition(MathUtils.random(0, CAMERA_WIDTH), -150);
									mNinjaMouse.setAnimation(NINJAMOUSE_FALL);
									mNinjaMouse.mPhysicsHandler.setVelocityY(FALL_VELOCITY);
								}
							});
						}
					});
				} else if (mNinjaMouse.currentAnimation(NINJAMOUSE_IDLE) && pSceneTouchEvent.getY() < mNinjaMouse.getY()) {
					BulletSprite bSprite = BULLET_POOL.obtainPoolItem();
					// Recycled bullets stay attached but hidden, so only a newly allocated one
					// needs attaching.
					if (bSprite.isNew) {
						scene.attachChild(bSprite);
					}
					bSprite.setScale(0.5f);
					bSprite.setStartPosition((int) (pSceneTouchEvent.getX()), (int) (pSceneTouchEvent.getY()));
					bSprite.setZIndex(2);
					scene.sortChildren();
					
					float tX = pSceneTouchEvent.getX();
					float tY = pSceneTouchEvent.getY();
					// Angle in degrees from the mouse to the touch. Screen y grows downward, so a
					// touch above gives a value between -180 and 0: straight up is -90 and up-left
					// is -135.
					float targetRotation = (float) (Math.atan2(tY - mNinjaMouse.getY(), tX - mNinjaMouse.getX()) / Math.PI * 180.0f);
					
					// Faces left when the touch is up and to the left.
					if (targetRotation < -90 && targetRotation > -180) {
						mNinjaMouse.flipped = true;
					} else {
						mNinjaMouse.flipped = false;
					}
					
					mNinjaMouse.setAnimation(NINJAMOUSE_SHOOT);
					
					int frame = 0;
					boolean mirror = false;
					
					// Sort the upward angle into one of four 22.5-degree bands, one per shoot
					// tile. Angles left of straight up are moved by +90 first and mirrored
					// afterwards. For example, -30 falls in band 1 (frame 1), and -150 becomes
					// -60, band 2, mirrored to frame 1. Each band takes its lower edge, so -45 is
					// band 1 and straight up (-90) band 3, the steepest tile.
					for (int i = 0; i < 4; i++) {
						float tempR = targetRotation;
						if (tempR < -90) {
							tempR += 90;
							mirror = true;
						}
						if (tempR < i * -22.5 && tempR >= (i + 1) * -22.5) {
							frame = i;
							break;
						}
					}
					
					if (mirror) {
						// Mirroring swaps the tiles end for end: 0 and 3 trade places, as do 1 and
						// 2.
						frame = Math.abs(frame - 3);
					}
					
					// Shows the chosen tile for 200 ms with no loop, then returns to idle, which
					// also reapplies the facing set above.
					mNinjaMouse.mCurrentAnimation.animate(new long[] {200}, new int[] {frame}, 0, new AnimatedSprite.IAnimationListener() {
						@Override
						public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
							mNinjaMouse.setAnimation(NINJAMOUSE_IDLE);
						}
					});
					
					return true;
				}
				
				// Every touch is reported as handled, whether or not it did anything.
				return true;
			}
		});
		
		return scene;
	}

	@Override
	public void onLoadComplete() {	
	}

	@Override
	public void onResume() {
		// Shows a short notice each time the wallpaper resumes.
		Toast.makeText(this, "Loading Textures", Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onPause() {
	}
	
	//===========================================
	// Ninja Mouse Class
	//===========================================
	
	public class Actor extends Entity {
		// Positioning
		private float xTarget;					// Target x location
		/**
		 * The y where a falling mouse stops, set to the top of the weeds.
		 */
		private float yTarget = 0;			// Target y location
		/**
		 * While true, each update recentres the current sprite on the Actor. The three-argument
		 * setAnimation clears it to keep an offset, and the one-argument form sets it again.
		 */
		private boolean mManagePosition = true;
		/**
		 * Horizontal facing, applied to every sprite that setAnimation switches in.
		 */
		private boolean flipped = false;
		// Animations
		private HashMap<Integer, AnimatedSprite> mAnimations;
		// Physics
		final PhysicsHandler mPhysicsHandler;
		/**
		 * The only sprite shown for the mouse. Sprites that have never been current stay parked at
		 * y -500; ones switched away from are hidden.
		 */
		private AnimatedSprite mCurrentAnimation;
		
		/**
		 * pStartAnimation must be a key of pAnimations. A missing key leaves mCurrentAnimation
		 * null, and setAnimation then fails on it.
		 */
		public Actor(HashMap<Integer, AnimatedSprite> pAnimations, float pX, float pY, int pStartAnimation, float pYTarget) {
			super(pX, pY);
			
			mAnimations = pAnimations;
			// Velocity moves the Actor's own position; the displayed sprite follows it in
			// onManagedUpdate.
			mPhysicsHandler = new PhysicsHandler(this);
			registerUpdateHandler(mPhysicsHandler);
			// Set before setAnimation because setAnimation hides the previous current sprite
			// first.
			mCurrentAnimation = pAnimations.get(pStartAnimation);
			setAnimation(pStartAnimation);
			yTarget = pYTarget;
		}
		
		@Override
		protected void onManagedUpdate(float pSecondsElapsed) {
			
			// Reset to fall position if ninja mouse goes off screen
			if (getX() < -(CAMERA_WIDTH / 2) || getX() > CAMERA_WIDTH + (CAMERA_WIDTH / 2)) {
				setAnimation(NINJAMOUSE_FALL);
				setPosition(0, -150);
				mPhysicsHandler.setVelocityX(0);
				mPhysicsHandler.setVelocityY(FALL_VELOCITY);
			}
			
			// Land on weeds
			if (mPhysicsHandler.getVelocityY() > 0 && getY() >= yTarget) {
				mPhysicsHandler.setVelocity(0);
				setPosition(getX(), yTarget);
				setAnimation(NINJAMOUSE_IDLE);		
				xTarget = mCamera.getCenterX() + 1;	// Run towards the camera center
			}
			
			// Run towards the target, turning a running mouse when a swipe moves it behind
			if (xTarget > 0 && (currentAnimation(NINJAMOUSE_IDLE) || currentAnimation(NINJAMOUSE_RUN)) && (getX() < xTarget || getX() > xTarget) ) {
				// Walk / Run
				float dir = xTarget - getX();
				int vel = 125;
				if (dir < 0) { vel *= -1; }
				
				mPhysicsHandler.setVelocityX(vel);
				setAnimation(NINJAMOUSE_RUN);

				if (dir < 0) {
					flipped = true;
					mCurrentAnimation.getTextureRegion().setFlippedHorizontal(true);
				} else {
					flipped = false;
					mCurrentAnimation.getTextureRegion().setFlippedHorizontal(false);
				}
			}
			
			// Stops within 5 units either side. At 125 per second a 40 ms update moves 5 units, so
			// that 10-unit window is not skipped at that rate. Example: target 241 stops anywhere
			// from 236 to 246.
			if (currentAnimation(NINJAMOUSE_RUN) && (getX() >= xTarget - 5 && getX() <= xTarget + 5) ) {
				xTarget = 0;
				mPhysicsHandler.setVelocity(0);
				setAnimation(NINJAMOUSE_IDLE);
				// Keeps the idle sprite facing the last run direction.
				mCurrentAnimation.getTextureRegion().setFlippedHorizontal(flipped);
			}

			if (mManagePosition) {
				// Centres the sprite on the Actor's point using its unscaled size.
				mCurrentAnimation.setPosition(getX() - (mCurrentAnimation.getWidth() / 2), getY() - (mCurrentAnimation.getHeight() / 2));
			}
			super.onManagedUpdate(pSecondsElapsed);
		}
		
		/**
		 * Hides the old sprite, shows the new one centred on the Actor with the current facing,
		 * and turns per-frame recentring back on.
		 */
		private void setAnimation(int pAnimation) {
			mManagePosition = true;
			mCurrentAnimation.setVisible(false);
			mCurrentAnimation = mAnimations.get(pAnimation);
			mCurrentAnimation.setPosition(getX() - (mCurrentAnimation.getWidth() / 2), getY() - (mCurrentAnimation.getHeight() / 2));
			mCurrentAnimation.setVisible(true);
			mCurrentAnimation.getTextureRegion().setFlippedHorizontal(flipped);
		}
		
		/**
		 * Like the one-argument form, but can push the sprite a further half width left and/or
		 * half height up. With the height flag, a sprite of height h has its top at y - h, so its
		 * bottom edge meets the Actor's y. Either flag stops per-frame recentring.
		 */
		private void setAnimation(int pAnimation, boolean pSubtractWidth, boolean pSubtractHeight) {
			if (pSubtractWidth || pSubtractHeight) {
				mManagePosition = false;
			}
			mCurrentAnimation.setVisible(false);
			mCurrentAnimation = mAnimations.get(pAnimation);
			
			float putX = getX() - (mCurrentAnimation.getWidth() / 2);
			float putY = getY() - (mCurrentAnimation.getHeight() / 2);
			if (pSubtractWidth) {
				putX -= (mCurrentAnimation.getWidth() / 2);
			}
			if (pSubtractHeight) {
				putY -= (mCurrentAnimation.getHeight() / 2);
			}
			mCurrentAnimation.setPosition(putX, putY);
			mCurrentAnimation.setVisible(true);
			mCurrentAnimation.getTextureRegion().setFlippedHorizontal(flipped);
		}
		
		/**
		 * True only when the map entry under pAnimation is the same object as the current sprite;
		 * it scans the entries of the map to find it.
		 */
		private boolean currentAnimation(int pAnimation) {
			boolean found = false;
			for (Map.Entry<Integer, AnimatedSprite> item : mAnimations.entrySet()) {
				if (item.getValue() == mCurrentAnimation && item.getKey() == pAnimation) {
					found = true;
					break;
				}
			}
			return found;
		}
		
		/**
		 * Tests the touch against the current sprite's unscaled rectangle. The comparisons are
		 * strict, so a touch exactly on an edge does not count.
		 */
		private boolean touched(TouchEvent pEvent) {
			float tx = pEvent.getX();
			float ty = pEvent.getY();
			float cx = mCurrentAnimation.getX();
			float cy = mCurrentAnimation.getY();
			float cw = mCurrentAnimation.getWidth();
			float ch = mCurrentAnimation.getHeight();
			
			if (tx > cx && tx < cx + cw && ty > cy && ty < cy + ch) {
				return true;
			}
			return false;
		}
	}
	
	// No. 2 Die
	private int[] mNinjaMouseDieFrames = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 37, 36, 35, 34, 35, 36, 37, 38};
	private long[] mNinjaMouseDieFrameDuration = {FRAME_MS, FRAME_MS, FRAME_MS, FRAME_MS, FRAME_MS, FRAME_MS, FRAME_MS, FRAME_MS,
												  FRAME_MS, FRAME_MS, FRAME_MS, FRAME_MS, FRAME_MS, FRAME_MS, FRAME_MS, FRAME_MS,
												  FRAME_MS, FRAME_MS, FRAME_MS, FRAME_MS, FRAME_MS, FRAME_MS, FRAME_MS, FRAME_MS,
												  FRAME_MS, FRAME_MS, FRAME_MS, FRAME_MS, FRAME_MS, FRAME_MS, FRAME_MS, FRAME_MS,
												  FRAME_MS, FRAME_MS, FRAME_MS, FRAME_MS, 120, FRAME_MS, FRAME_MS, FRAME_MS,
												  FRAME_MS, FRAME_MS, FRAME_MS, FRAME_MS, FRAME_MS, FRAME_MS, 1000};
	// No. 3 Smoke
	private int[] mNinjaMouseSmokeFrames = {4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38};
	private long[] mNinjaMouseSmokeFrameDuration = {FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,
													FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,FRAME_MS,
													FRAME_MS,FRAME_MS,FRAME_MS};
	
	//===========================================
	// Clouds
	//===========================================
	
	public class Cloud extends Sprite {
		final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);

		public Cloud(float pX, float pY, TextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);
			registerUpdateHandler(mPhysicsHandler);
			resetPosition();
			setPosition(pX, pY);	// Start where the caller scattered it; resetPosition gave the drift.
		}

		@Override
		protected void onManagedUpdate(float pSecondsElapsed) {
			
			// Only hidden when the preference is off; a hidden cloud keeps drifting.
			setVisible(prefs_clouds);
			
			// Past x 720 on a 480-wide camera, the cloud restarts fully off the left edge at -240
			// minus its scaled width, at a random y from 0 to 200, drifting right at 10 to 50 per
			// second.
			if (getX() > CAMERA_WIDTH + (CAMERA_WIDTH / 2)) {
				resetPosition();
			}
			super.onManagedUpdate(pSecondsElapsed);
		}
		
		private void resetPosition() {
			setPosition(-(CAMERA_WIDTH / 2) - getWidthScaled(), MathUtils.random(0, 200));
			mPhysicsHandler.setVelocityX(MathUtils.random(10, 50));
		}
	}
	
	//===========================================
	// Mantra (Kanji)
	//===========================================
	
	public class Kanji extends Sprite {
		final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);

		public Kanji(float pX, float pY, TextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);
			registerUpdateHandler(mPhysicsHandler);
			resetPosition();
		}

		@Override
		protected void onManagedUpdate(float pSecondsElapsed) {
			
			// Hidden when the preference is off, but the kanji still rises and recycles.
			setVisible(prefs_kanji);
			
			// Resets once the kanji is wholly above the top edge, by its scaled height.
			if (getY() < 0 - (getHeight() * getScaleY())) {
				resetPosition();
			}
			super.onManagedUpdate(pSecondsElapsed);
		}
		
		private void resetPosition() {
			// Rises at 15 to 100 units per second and takes a random scale from 0.5 to 1. The
			// scale is set before the position, so the start y below the bottom edge uses the new
			// scaled height.
			mPhysicsHandler.setVelocityY(MathUtils.random(-100, -15));
			setScale(MathUtils.random(0.5f, 1));
			setPosition(MathUtils.random(-(getWidth() / 2), CAMERA_WIDTH + (getWidth() / 2)), CAMERA_HEIGHT + (getHeight() * getScaleY()));
		}
	}
	
	//===========================================
	// Reeds
	//===========================================
	
	public class Reeds extends AnimatedSprite {
		public Reeds(float pX, float pY, TiledTextureRegion pTiledTextureRegion, int pFrameDuration) {
			super(pX, pY, pTiledTextureRegion);
			animate(pFrameDuration);
		}
		
		@Override
		protected void onManagedUpdate(float pSecondsElapsed) {
			super.onManagedUpdate(pSecondsElapsed);
		}
	}
	
	//===========================================
	// Bullets
	//===========================================
	
	public class BulletPool extends GenericPool<BulletSprite> {
		private TiledTextureRegion mTiledTextureRegion;
		
		public BulletPool(final TiledTextureRegion pTiledTextureRegion) {
			// Rejects a null region up front, before any bullet is built.
			if(pTiledTextureRegion == null) {
				throw new IllegalArgumentException("The texture region must not be NULL");
			}
			mTiledTextureRegion = pTiledTextureRegion;
		}
		
		@Override
		protected BulletSprite onAllocatePoolItem() {
			// Each new bullet gets its own region clone and starts with isNew true until its first
			// recycle.
			return new BulletSprite(0.0f, 0.0f, mTiledTextureRegion.clone());
		}
		
		@Override
		protected void onHandleRecycleItem(final BulletSprite pBullet) {
			// The bullet stays attached to the scene but stops updating, hides and loses its
			// velocity. Clearing isNew stops the touch listener from attaching it a second time.
			pBullet.setIgnoreUpdate(true);
			pBullet.setVisible(false);
			pBullet.mPhysicsHandler.reset();
			pBullet.mTouchY = 0;
			pBullet.mTouchX = 0;
			pBullet.isNew = false;
		}
		
		@Override
		protected void onHandleObtainItem(final BulletSprite pBullet) {
			// After this reset, the touch listener sets scale, start position and z index.
			pBullet.reset();
		}
	}
	public static BulletPool BULLET_POOL;
	
	public class BulletSprite extends AnimatedSprite {
		float mTouchX;
		float mTouchY;
		/**
		 * Speed along the longer axis of travel, in units per second.
		 */
		float mSpeed = 350.0f;
		boolean isNew = true;
		
		final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);
		
		public BulletSprite(float pX, float pY, TiledTextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);
				registerUpdateHandler(mPhysicsHandler);
				float rectSize = getHeight() * 0.5f;
				// A square hit area half the sprite's height, centred, with the mEmpty region.
				// onManagedUpdate reads it as child 0, so it must stay the first child.
				Sprite hitArea = new Sprite(getWidth() / 2.0f - rectSize / 2.0f, getHeight() / 2.0f - rectSize / 2.0f, rectSize, rectSize, mEmpty);
				attachChild(hitArea);
		}
		
		public void setStartPosition(int pX, int pY) {
			
			mTouchX = pX;
			mTouchY = pY;
			// Writes the position fields directly to centre the kunai on the mouse's point.
			mX = mNinjaMouse.getX() - (getWidth() / 2.0f);
			mY = mNinjaMouse.getY() - (getHeight() / 2.0f);
			
			float targetRotation = (float) (Math.atan2(mTouchY - mNinjaMouse.getY(), mTouchX - mNinjaMouse.getX()) / Math.PI * 180.0f);
			// Points the kunai along the line from the mouse to the touch.
			mRotation = targetRotation;
			
			// Calculate velocities to use for x and y movement
			float actualX = mTouchX - mNinjaMouse.getX();
			float actualY = mTouchY - mNinjaMouse.getY();
			float distanceX = Math.abs(actualX);
			float distanceY = Math.abs(actualY);
			float scale = mSpeed / distanceX;
			float vX = mSpeed;
			if (actualX < 0) { vX *= -1; }
			float vY = actualY * scale; 

			if (distanceY > distanceX) {
				scale = mSpeed / distanceY;
				vY = mSpeed;
				if (actualY < 0) { vY *= -1; }
				vX = actualX * scale;
			}
			mPhysicsHandler.setVelocity(vX, vY);
	    }
		
		@Override
		protected void onManagedUpdate(float pSecondsElapsed) {
			
			// Check if off screen and recycle
			boolean recycle = false;
			// Recycled once x leaves -480 to 960, or once its y plus its width falls below 0.
			if (mX < -CAMERA_WIDTH || mX > CAMERA_WIDTH + CAMERA_WIDTH || mY + getWidth() < 0) {
				recycle = true;
			}
			
			// Check for collisions and recycle
			for (BaddieSprite baddie : mBaddies) {
				// Compares the two hit areas, each the first child, not the full sprites.
				if (((RectangularShape) getChild(0)).collidesWith((IShape) baddie.getChild(0))) {
					recycle = true;
					ParticleSysSpark.makeSpark(baddie.getX(), baddie.getY(), 1, 125, mSpark);
					// The firefly is not recycled; it jumps back to an edge. The break limits each
					// bullet to one firefly per update.
					baddie.resetPosition();
					break;
				}
			}
			
			if (recycle) {
				// Recycling hides the bullet and stops its later updates, but the superclass
				// update below still runs this frame.
				BULLET_POOL.recyclePoolItem(this);
			}
			super.onManagedUpdate(pSecondsElapsed);
		}
	}
	
	//===========================================
	// Baddies
	//===========================================
	
	public class BaddiePool extends GenericPool<BaddieSprite> {
		private TiledTextureRegion mTiledTextureRegion;
		
		public BaddiePool(final TiledTextureRegion pTiledTextureRegion) {
			if(pTiledTextureRegion == null) {
				throw new IllegalArgumentException("The texture region must not be NULL");
			}
			mTiledTextureRegion = pTiledTextureRegion;
		}
		
		@Override
		protected BaddieSprite onAllocatePoolItem() {
			// The random position only decides the start side, since the constructor's
			// resetPosition moves it to an edge at once.
			return new BaddieSprite(MathUtils.random(0, CAMERA_WIDTH), MathUtils.random(100, 400), mTiledTextureRegion.clone());
		}
		
		@Override
		protected void onHandleRecycleItem(final BaddieSprite pBaddie) {
			// Queues removal, hides the firefly and stops its motion; updateBaddies applies the
			// removal later.
			mBaddiesToRemove.add(pBaddie);
			pBaddie.setIgnoreUpdate(true);
			pBaddie.setVisible(false);
			pBaddie.mPhysicsHandler.reset();
			updateBaddies();
		}
		
		@Override
		protected void onHandleObtainItem(final BaddieSprite pBaddie) {
			// Queues the firefly for addition on the update thread.
			mBaddiesToAdd.add(pBaddie);
			pBaddie.reset();
			updateBaddies();
		}
	}
	public static BaddiePool BADDIE_POOL;
	
	/*
	 * Applies the pending baddie additions and removals to mBaddies on the update thread.
	 */
	public void updateBaddies() {
		// Each call posts its own task. When the scene is built, the nine obtains post nine tasks;
		// the first applies every pending entry and the rest find both lists empty.
		getEngine().runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				// Removals are applied before additions, so a firefly that is in both lists ends
				// up in mBaddies.
				mBaddies.removeAll(mBaddiesToRemove);
				mBaddiesToRemove.clear();
				mBaddies.addAll(mBaddiesToAdd);
				mBaddiesToAdd.clear();
			}
		});
	}
	
	public class BaddieSprite extends AnimatedSprite {
		/**
		 * Baseline y that the sine offset is added to.
		 */
		private float mInitialY;
		/**
		 * mCurrentStep indexes mSineArray, from 0 to 359; mStep is how far it advances each
		 * update, 1 to 3.
		 */
		private int mCurrentStep;
		private int mStep;
		private boolean isNew = true;
		/**
		 * One value per degree of 50 * sin, so the firefly bobs 50 units above and below its
		 * baseline.
		 */
		private float[] mSineArray = new float[360];
		private int SINE_HEIGHT = 50;
		
		private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);
		
		public BaddieSprite(float pX, float pY, TiledTextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);
			registerUpdateHandler(mPhysicsHandler);
			
			// Shrinks from full size to 0.75 over 0.15 s, then jumps back to full size and
			// repeats.
			registerEntityModifier(new LoopEntityModifier(new ScaleModifier(0.15f, 1.0f, 0.75f)));
			
			for (int i = 0; i < 360; i++) {
				mSineArray[i] = (float) Math.sin(degToRad(i)) * SINE_HEIGHT;
			}
			
			// Uses the position the pool passed in. Any x above 0 starts the firefly off the right
			// edge moving left; only x 0 starts it off the left edge moving right.
			resetPosition();
			
			// Add hit area
			float rectSize = getHeight() * 0.5f;
			Sprite hitArea = new Sprite(getWidth() / 2.0f - (rectSize / 2.0f), getHeight() / 2.0f - (rectSize / 2.0f), rectSize, rectSize, mEmpty);
			attachChild(hitArea);
		}
		
		@Override
		protected void onManagedUpdate(float pSecondsElapsed) {
			
			// Resets once it is more than 100 units past the left edge (x below -340 minus its
			// width) or past x 820, both with a 480-wide camera.
			if (getX() < -CAMERA_WIDTH / 2 - getWidth() - 100 || getX() > CAMERA_WIDTH  + (CAMERA_WIDTH / 2) + 100) {
				resetPosition();
			} else {
				// Y is the baseline plus the table value. Step 90 gives baseline + 50, which is
				// lower on screen because y grows downward.
				setPosition(getX(), mInitialY + mSineArray[mCurrentStep]);
				mCurrentStep += mStep;
				// Wraps to 0 instead of taking the remainder, so from 358 with a step of 3 the
				// next index is 0.
				if (mCurrentStep > 359) { mCurrentStep = 0; }
			}
			super.onManagedUpdate(pSecondsElapsed);
		}
		
		private void resetPosition() {
			// Speed is 25 to 150 per second. A firefly whose x is above 0 restarts off the right
			// edge moving left; otherwise it restarts off the left edge moving right. Bullets
			// reset it wherever it is hit, so a hit at x 300 sends it to 720 plus its width.
			float vel = MathUtils.random(25, 150);
			if (getX() > 0) { vel = vel * -1; }
			mPhysicsHandler.setVelocityX(vel);
			
			float startX = -CAMERA_WIDTH / 2 - getWidth();
			if (getX() > 0) { startX = CAMERA_WIDTH + CAMERA_WIDTH / 2 + getWidth(); }
			
			// New baseline anywhere from 100 to 500, with a fresh random phase and step below.
			mInitialY = MathUtils.random(100, 500);
			setPosition(startX, mInitialY);
			
			mCurrentStep = MathUtils.random(0, 359);
			mStep = MathUtils.random(1, 3);
		}
		
		private float degToRad(int pDegrees) {
			return (float) (pDegrees * Math.PI) / 180.0f;
		}
	}
	
	@Override
	public void offsetsChanged(float xOffset, float yOffset, float xStep, float yStep, int xPixels, int yPixels) {
		// xOffset runs 0 to 1, so the camera centre pans from 0 to 480. For example, 0.5 gives
		// 240, and the mouse runs to follow it. The +1, as on landing, keeps a centre of 0 a
		// valid target.
		mCamera.setCenter(CAMERA_WIDTH * xOffset, mCamera.getCenterY());
		// The target is set whatever the mouse is doing, but it only moves while idle or running;
		// a target set during a fall is replaced on landing with the same centre + 1.
		mNinjaMouse.xTarget = mCamera.getCenterX() + 1;
	}
}
