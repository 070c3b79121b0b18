/*
 * Loads the native hcnetsdk library through JNA on the first getInstance call and keeps the
 * binding in a volatile static field for reuse.
 */
package sdk.loader;

import com.sun.jna.Native;

public enum NetSdkLoader {
    CLASS;

    public static volatile NetSdkLibrary netSdk = null;

    public static NetSdkLibrary getInstance() {
        if (netSdk == null) {
            synchronized (NetSdkLibrary.class) {
                // The second null check, made under the lock, stops two threads that both passed
                // the first check from loading the library twice.
                if (netSdk == null) netSdk = Native.loadLibrary("hcnetsdk", NetSdkLibrary.class);
            }
        }
        return netSdk;
    }
}
