/*
 * Declares a single callback that receives x and y offsets, offset steps and pixel offsets
 * together.
 */
package com.mirotra.ninjamousewallpaper;

public interface IOffsetsChanged {
    void offsetsChanged(float xOffset, float yOffset,
                        float xOffsetStep, float yOffsetStep,
                        int xPixelOffset, int yPixelOffset);
}
