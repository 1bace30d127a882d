/* Stand-in for AndEngine (GLES1): something an entity calls on each update. */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
