package sdk.loader;

import com.sun.jna.Callback;
import com.sun.jna.Library;
import com.sun.jna.Pointer;

/**
 * JNA binding of the camera vendor's native library hcnetsdk, with only the calls the camera
 * guiders make. BOOL results map to Java boolean; -1 from the int calls means failure, and
 * NET_DVR_GetLastError then gives the reason.
 */
public interface NetSdkLibrary extends Library {

    /** Stream data callback of a preview; the surface is drawn by the SDK itself. */
    interface RealDataCallBack extends Callback {
        void invoke(int lRealHandle, int dwDataType, Pointer pBuffer, int dwBufSize, Pointer pUser);
    }

    /** Returns the user id (>= 0) of the login, or -1. */
    int NET_DVR_Login_V40(String sDeviceAddress, int wPort, String sUserName, String sPassword);

    /** Returns the preview handle (>= 0), or -1. */
    int NET_DVR_RealPlay_V40(int lUserID, int lChannel, int dwStreamType, RealDataCallBack fRealDataCallBack);

    boolean NET_DVR_StopRealPlay(int lRealHandle);

    boolean NET_DVR_RealPlaySurfaceChanged(int lRealHandle, int nRegionNum);

    int NET_DVR_GetLastError();
}
