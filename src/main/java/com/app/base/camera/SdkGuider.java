package com.app.base.camera;

import sdk.loader.NetSdkLoader;

/**
 * Entry to the camera SDK: the device guider (logins) and the preview guider (live video).
 */
public class SdkGuider {
    public static final SdkGuider g_sdkGuider = new SdkGuider();

    public DeviceGuider m_comDMGuider = new DeviceGuider();
    public PreviewGuider m_comPreviewGuider = new PreviewGuider();

    public int GetLastError_jni() {
        return NetSdkLoader.getInstance().NET_DVR_GetLastError();
    }
}
