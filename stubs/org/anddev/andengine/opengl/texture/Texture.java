/* Stand-in for AndEngine (GLES1): a texture atlas; nothing is sent to GL, so it holds nothing. */
package org.anddev.andengine.opengl.texture;

public class Texture {
	public Texture(final int pWidth, final int pHeight) {
	}
}
