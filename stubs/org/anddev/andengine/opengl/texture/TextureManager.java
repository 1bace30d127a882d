/* Stand-in for AndEngine (GLES1): keeps the textures to load; nothing is sent to GL. */
package org.anddev.andengine.opengl.texture;

import java.util.Arrays;
import java.util.HashSet;

public class TextureManager {
	private final HashSet<Texture> mTexturesLoaded = new HashSet<Texture>();

	public void loadTextures(final Texture... pTextures) {
		mTexturesLoaded.addAll(Arrays.asList(pTextures));
	}
}
