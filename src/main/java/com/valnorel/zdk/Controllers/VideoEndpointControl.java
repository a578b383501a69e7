/*
 * Wraps a native video endpoint with the same handle pattern as the audio control, where
 * initialize turns the given pointer into the stored handle and finalize releases it. Format,
 * bitrate, capture and camera actions each return a Result, and getCameraLocation returns a
 * CameraSensorLocation.
 */
package com.valnorel.zdk.Controllers;

import com.valnorel.zdk.Result;
import com.valnorel.zdk.Types.CameraSensorLocation;

public class VideoEndpointControl {

    private long nativePtr = 0;
    private long sharedNativePtr = 0;


    public VideoEndpointControl(long nativePtr) {
        this.nativePtr = initialize(nativePtr);
        sharedNativePtr = nativePtr;
    }

    public long handle() { return this.nativePtr; }
    @Override
    protected void finalize() { releaseReference(); }

    private native long initialize(long nativePtr);
    private native void releaseReference();
    public native Result setFormat(int width,int height,float framesPerSecond);
    public native Result setBitrate(int bitrate);
    public native Result startCapture(boolean isSimulation);
    public native Result stopCapture();
    public native Result toggleCamera();
    public native Result restartCamera();
    public native CameraSensorLocation getCameraLocation();
}
