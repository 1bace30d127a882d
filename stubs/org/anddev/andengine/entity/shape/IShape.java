/* Stand-in for AndEngine (GLES1): a shape that can meet another. */
package org.anddev.andengine.entity.shape;

public interface IShape {
	boolean collidesWith(IShape pOtherShape);
}
