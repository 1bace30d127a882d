/* Stand-in for AndEngine (GLES1): loads textures into GL; there is no GL here, so it does nothing. */
package org.anddev.andengine.opengl.texture;

public class TextureManager {
	public void loadTextures(final Texture... pTextures) {
	}
}
