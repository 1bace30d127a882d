/* Stand-in for AndEngine (GLES1): a sprite drawn behind the scene; nothing is drawn here. */
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.entity.sprite.Sprite;

public class SpriteBackground {
	public SpriteBackground(final Sprite pSprite) {
	}
}
