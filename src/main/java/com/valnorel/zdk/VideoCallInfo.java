/*
 * Describes one video stream of a call as held in native code: thread ID, codec, direction, frame
 * size and rate, start and hang-up flags, hardware acceleration and answer-with-video. The
 * constructor binds a native object through initialize, handle() returns its pointer, and finalize
 * releases it.
 */
package com.valnorel.zdk;

import com.valnorel.zdk.Types.AudioVideoCodecs;
import com.valnorel.zdk.Types.OriginType;

public class VideoCallInfo {
	private long nativePtr = 0;
	private long sharedNativePtr = 0;
	
	public VideoCallInfo(long sharedNativePtr)
	{
		this.nativePtr = initialize(sharedNativePtr);
		this.sharedNativePtr = sharedNativePtr;
	}
	
	public long handle()
	{
		return this.nativePtr;
	}
	
	@Override
	protected void finalize() {
		releaseReference();
	}
	/**
	 * threadID is a Java long, wide enough for a 64-bit identifier handed over from native code.
	 */
	public native long					threadID() ;
	public native void					threadID(long threadID);
	public native AudioVideoCodecs		codec() ;
	public native void					codec(AudioVideoCodecs codec);
	public native OriginType			dir() ;
	public native void					dir(OriginType dir) ;
	public native int					width() ;
	public native void					width(int width) ;
	public native int					height() ;
	public native void					height(int height) ;
	public native float					fps() ;
	public native void					fps(float fps) ;
	/**
	 * The three started flags have no setters in Java, so Java code can read them but never assign
	 * them directly.
	 */
	public native boolean				outStarted() ;
	public native boolean				incStarted() ;
	public native boolean				anyStarted() ;
	public native boolean				hangUpRequested() ;
	public native void					hangUpRequested(boolean hangUpRequested) ;
    public native boolean				hwdAccelerated() ;
    public native void					hwdAccelerated(boolean hwdAccelerated) ;
    public native boolean				answerWithVideo() ;
    public native void					answerWithVideo(boolean answerWithVideo) ;

	/**
	 * The direction passed here is an argument of the native call, separate from the
	 * dir(OriginType) setter above, and Java does not tie the two together.
	 */
	public native void start(OriginType dir, boolean video);
	private native long initialize(long sharedNativePtr);
	private native void releaseReference();
}
