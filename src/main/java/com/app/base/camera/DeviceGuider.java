package com.app.base.camera;

import java.util.ArrayList;

import sdk.loader.NetSdkLoader;

/**
 * Keeps the camera devices and logs in to them; a logged-in device holds its user id.
 */
public class DeviceGuider {
    public ArrayList<CameraDevice> devList = new ArrayList<>();

    public class CameraDevice {
        public String m_szDevName;
        public NetInfo m_struNetInfo;
        public int m_lUserID = -1;
        public int m_iPreviewHandle = -1;
    }

    public class NetInfo {
        public String m_szIp;
        public String m_szPort;
        public String m_szUserName;
        public String m_szPassword;

        public NetInfo(String ip, String port, String userName, String password) {
            m_szIp = ip;
            m_szPort = port;
            m_szUserName = userName;
            m_szPassword = password;
        }
    }

    /**
     * Logs in to a new device and, on success, adds it to devList.
     */
    public boolean login_v40_jna(String name, NetInfo netInfo) {
        CameraDevice device = new CameraDevice();
        device.m_szDevName = name;
        device.m_struNetInfo = netInfo;
        if (!login(device)) {
            return false;
        }
        devList.add(device);
        return true;
    }

    /**
     * Logs in to the device at index in devList and keeps the user id in it.
     */
    public boolean login_v40_jna_with_index(int index) {
        return login(devList.get(index));
    }

    private boolean login(CameraDevice device) {
        NetInfo info = device.m_struNetInfo;
        device.m_lUserID = NetSdkLoader.getInstance().NET_DVR_Login_V40(
                info.m_szIp, Integer.parseInt(info.m_szPort), info.m_szUserName, info.m_szPassword);
        return device.m_lUserID >= 0;
    }
}
