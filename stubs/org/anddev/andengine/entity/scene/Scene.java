/* Stand-in for AndEngine (GLES1): the root entity, with a background and a touch listener. */
package org.anddev.andengine.entity.scene;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private IOnSceneTouchListener mOnSceneTouchListener;

	/** Layers are a drawing matter: the children stand in one list. */
	public Scene(final int pLayerCount) {
	}

	/** Nothing is drawn, so the background is not kept. */
	public void setBackground(final SpriteBackground pBackground) {
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		// AndEngine tries child scene and touch areas first; here only the listener answers, false
		// if unset.
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}
}
