/* Stand-in for AndEngine (GLES1): a rectangle, scaled about its centre. Draws nothing. */
package org.anddev.andengine.entity.shape;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.Entity;

public class RectangularShape extends Entity implements IShape {
	protected final float mWidth;
	protected final float mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public float getWidthScaled() { return mWidth * getScaleX(); }

	@Override
	protected float getScaleCenterX() { return mWidth / 2; }

	@Override
	protected float getScaleCenterY() { return mHeight / 2; }

	/** The renderer is not rebuilt: nothing to set up. */
	protected void onInitDraw(final GL10 pGL) {
	}

	/** True when the two rectangles overlap in scene coordinates; rotation is not taken into account. */
	@Override
	public boolean collidesWith(final IShape pOtherShape) {
		// A non-RectangularShape makes this cast throw ClassCastException; AndEngine checks the
		// type first and gives false for kinds it cannot handle.
		final RectangularShape other = (RectangularShape) pOtherShape;
		final float[] a = convertLocalToSceneCoordinates(0, 0);
		final float[] b = convertLocalToSceneCoordinates(mWidth, mHeight);
		final float[] c = other.convertLocalToSceneCoordinates(0, 0);
		final float[] d = other.convertLocalToSceneCoordinates(other.mWidth, other.mHeight);
		return a[0] < d[0] && c[0] < b[0] && a[1] < d[1] && c[1] < b[1];
	}
}
