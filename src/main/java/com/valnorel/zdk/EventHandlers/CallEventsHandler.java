/*
 * Callback interface for per-call events, all with empty default bodies so implementers override
 * only what they use. Every method takes the Call first, and the rest cover status, errors,
 * network statistics and quality, media security, DTMF, transfer progress, ZRTP negotiation, SIP
 * header fields and the video lifecycle.
 */
package com.valnorel.zdk.EventHandlers;

import com.valnorel.zdk.Call;
import com.valnorel.zdk.CallStatus;
import com.valnorel.zdk.ExtendedError;
import com.valnorel.zdk.HeaderField;
import com.valnorel.zdk.NetworkStatistics;
import com.valnorel.zdk.Result;
import com.valnorel.zdk.Types.CallMediaChannel;
import com.valnorel.zdk.Types.CallSecurityLevel;
import com.valnorel.zdk.Types.DTMFCodes;
import com.valnorel.zdk.Types.OriginType;
import com.valnorel.zdk.Types.Zrtp.ZRTPAuthTag;
import com.valnorel.zdk.Types.Zrtp.ZRTPCipherAlgorithm;
import com.valnorel.zdk.Types.Zrtp.ZRTPHashAlgorithm;
import com.valnorel.zdk.Types.Zrtp.ZRTPKeyAgreement;
import com.valnorel.zdk.Types.Zrtp.ZRTPSASEncoding;

import java.util.List;

public interface CallEventsHandler {
    default void onCallStatusChanged(Call call, CallStatus newStatus) {}
    default void onCallExtendedError(Call call, ExtendedError error) {}
    default void onCallNetworkStatistics(Call call, NetworkStatistics stats) {}
    /**
     * radio and audio arrive as two separate int values rather than one combined score.
     */
    default void onCallNetworkQualityLevel(Call call, int radio, int audio) {}
    default void onCallSecurityLevelChanged(Call call, CallMediaChannel channel, CallSecurityLevel securityLevel) {}
    default void onCallDTMFResult(Call call, Result result) {}
    default void onCallDTMFReceived(Call call, DTMFCodes code) {}
    default void onCallTransferSucceeded(Call call) {}
    default void onCallTransferFailure(Call call, ExtendedError error) {}
    default void onCallTransferStarted(Call call, String uri, String callId, String from) {}
    default void onCallZrtpFailed(Call call, ExtendedError error) {}
    /**
     * Delivers all ZRTP details in one call: remote URI and port, flags, SAS length and encoding,
     * client name, and the hash, cipher, auth tag and key agreement types.
     */
    default void onCallZrtpSuccess(Call call, String remoteUri, int remotePort, int flags, int sasLen, ZRTPSASEncoding sasEncoding, String clientName, ZRTPHashAlgorithm hashAlgorithm, ZRTPCipherAlgorithm cipherAlgorithm, ZRTPAuthTag authTag, ZRTPKeyAgreement keyAgreement) {}
    default void onCallZrtpSecondaryError(Call call, int rc, ExtendedError error) {}
    default void onCallSipHeaderFields(Call call, List<HeaderField> headerFields) {}
    default void onVideoOffered(Call call) {}
    /**
     * Video start, stop and format events pass an OriginType along with the call.
     */
    default void onVideoStarted(Call call, OriginType originType) {}
    default void onVideoStopped(Call call, OriginType originType) {}
    default void onVideoCameraChanged(Call call) {}
    default void onVideoFormatSelected(Call call, OriginType originType, int width, int height, float framesPerSecond) {}
}
