/* Stand-in for AndEngine (GLES1): how the GL view is sized; there is no GL view here, so it holds nothing. */
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RelativeResolutionPolicy {
	/**
	 * Both scales are dropped here.
	 */
	public RelativeResolutionPolicy(final float pWidthScale, final float pHeightScale) {
	}
}
