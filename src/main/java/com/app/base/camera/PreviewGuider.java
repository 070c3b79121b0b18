package com.app.base.camera;

import android.view.SurfaceHolder;

import sdk.loader.NetSdkLibrary;
import sdk.loader.NetSdkLoader;
import sdk.model.SurfaceHolderPreviewParam;

/**
 * Live preview: start, stop and surface changes of a preview handle.
 */
public class PreviewGuider {

    /** Returns the preview handle, or -1. */
    public int RealPlay_V40_jni(int lUserID, SurfaceHolderPreviewParam param, NetSdkLibrary.RealDataCallBack callBack) {
        return NetSdkLoader.getInstance().NET_DVR_RealPlay_V40(lUserID, param.lChannel, param.dwStreamType, callBack);
    }

    public boolean RealPlay_Stop_jni(int lRealHandle) {
        return NetSdkLoader.getInstance().NET_DVR_StopRealPlay(lRealHandle);
    }

    /**
     * Returns 0, or -1 on failure. A SurfaceHolder can't be handed over JNA, so the holder stays on
     * the Java side and only the handle goes to the SDK.
     */
    public int RealPlaySurfaceChanged_jni(int lRealHandle, int nRegionNum, SurfaceHolder holder) {
        return NetSdkLoader.getInstance().NET_DVR_RealPlaySurfaceChanged(lRealHandle, nRegionNum) ? 0 : -1;
    }
}
