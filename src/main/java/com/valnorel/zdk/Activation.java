package com.valnorel.zdk;

import com.valnorel.zdk.Types.AudioVideoCodecs;
import com.valnorel.zdk.Types.PermissionType;

/**
 * Class that provide methods for Activating the SDK
 */
public class Activation {
    /**
     * Holds the result of initialize(), not the pointer passed in. handle() returns this value.
     */
    private long nativePtr = 0;
    /**
     * Written once by the constructor and not read anywhere in this class.
     */
    private long sharedNativePtr = 0;

    /**
     * Wrap over native object. DO NOT USE!! Used internally to wrap already allocated SDK objects.
     */
    public Activation(long nativePtr) {
        // The pointer is handed to initialize() first, and the returned value is what later calls
        // use.
        this.nativePtr = initialize(nativePtr);
        sharedNativePtr = nativePtr;
    }

    /**
     * SDK's internal handle.
     */
    public long handle(){
        return nativePtr;
    }

    /**
     * Release depends on the garbage collector. It happens at most once, possibly late or never,
     * and on the finalizer thread rather than the caller's.
     */
    @Override
    protected void finalize(){
        // The only call site of releaseReference(). An exception thrown here is ignored by the
        // finalizer.
        releaseReference();
    }


    /**
     * Whether an activation file is currently in place.
     *
     * - Returns:
     *    	True if an activation file is currently in place.
     *    	False if there is no activation file currently in place.
     */
     public native boolean activated();

    /**
     * Begins the automatic activation of the product with the given activation key.
     *
     * Parameters:
     *   email: The email address of the licensee of the product.
     *   password: The password for the Valnorel.com account of the licensee.
     *   activationKey: The key that should be used for activation.
     *   macAddress: A MAC address belonging to one of the network cards in the device.
     *   udid: A string that identifies uniquely the machine we're activating on.
     *   customerURL: The url of the activation server.
     *   hddSerial: The serial number of one of the volumes of the device.
     */
     public native Result start(String email, String password, int activationKey, String macAddress, String udid, String customerURL, String hddSerial);

    /**
     * Begins the automatic activation of the product with the given activation key.
     *
     * Parameters:
     *   sdkKey: the activation key for SDK.
     *   advUserId: advertising identifier belonging to the user of the app using the SDK.
     *   vendor: vendor identifier such as "Valnorel"
     */
     public native Result startSDK(String sdkKey, String advUserId, String vendor);

    /**
     * Stops the activation process. This method should only be called after the
     * SDKActivationComplete event is received.
     */
     public native Result stop();

    /**
     * Checks whether the activation file has permission for the specified action.
     *
     * Parameters:
     *   permType: The type of permission to be checked.
     *
     * - Returns:
     *     	True if the activation file includes the permission.
     *     	False if the activation file does not include the permission
     */
     public native boolean checkPermission(PermissionType permType);

    /**
     * Checks whether the activation file has permission to use the specific codec.
     *
     * Parameters:
     * 	codec: Check if this codec is available.
     */
     public native boolean checkCodecPermission(AudioVideoCodecs codec);

    /**
     * Checks whether the activation file has permissions to use the host name.
     *
     * Parameters:
     *   hostname: The host name to be checked.
     */
     public native boolean checkHostname(String hostname);

    /**
     * Fetch offline activation file for manual activation. This method can
     * only be used if we're not connected to the Internet.
     */
     public native Result createOfflineActivationFile(String email, String password, String activationKey, String macAddress, String udid, String customerURL, String hddSerial);

    /**
     * Fetch offline activation file for manual activation. This method can
     * only be used if we're not connected to the Internet.
     *
     * Parameters:
     *   sdkKey: the activation key for SDK.
     *   advUserId: advertising identifier belonging to the user of the app using the SDK.
     *	 vendor: vendor identifier such as "Valnorel".
     */
     public native Result createOfflineActivationFileSDK(String sdkKey, String advUserId, String vendor);


    /**
     * initialize() is called exactly once per object, from the constructor. releaseReference() is
     * called only from finalize().
     */
    private native long initialize(long nativePtr);
    private native void releaseReference();
}
