/* Stand-in for AndEngine (GLES1): a rectangle of a texture. */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.Texture;

public class TextureRegion {
	protected final Texture mTexture;
	protected final int mTexturePositionX;
	protected final int mTexturePositionY;
	protected final int mWidth;
	protected final int mHeight;
	private boolean mFlippedHorizontal;

	public TextureRegion(final Texture pTexture, final int pTexturePositionX, final int pTexturePositionY, final int pWidth, final int pHeight) {
		mTexture = pTexture;
		mTexturePositionX = pTexturePositionX;
		mTexturePositionY = pTexturePositionY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth() { return mWidth; }
	public int getHeight() { return mHeight; }
	public boolean isFlippedHorizontal() { return mFlippedHorizontal; }
	/**
	 * Only stores the flag; AndEngine also updates the texture coordinates to draw it mirrored.
	 */
	public void setFlippedHorizontal(final boolean pFlippedHorizontal) { mFlippedHorizontal = pFlippedHorizontal; }
}
