/* Stand-in for AndEngine (GLES1): what a TimerHandler calls once its time has passed. */
package org.anddev.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
