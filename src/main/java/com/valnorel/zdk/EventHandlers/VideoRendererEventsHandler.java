/*
 * Single-method callback that receives each raw frame buffer with its width, height and stride.
 */
package com.valnorel.zdk.EventHandlers;

public interface VideoRendererEventsHandler {
    void onVideoFrameReceived(byte[] buffer, int width, int height, int stride);
}
