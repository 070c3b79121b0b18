/*
 * Plain stand-in for the camera vendor's native SDK library hcnetsdk (a device SDK that can't be
 * had): keeps logins and preview handles and the last error. No device is reached and no video is
 * decoded or drawn. Loaded through JNA by sdk.loader.NetSdkLoader (sdk.loader.NetSdkLibrary).
 */
#include <stddef.h>

#define NET_DVR_NOERROR 0
#define NET_DVR_PASSWORD_ERROR 1
#define NET_DVR_PARAMETER_ERROR 17
#define NET_DVR_MAX_NUM 46
#define NET_DVR_USERNOTEXIST 47
#define NET_DVR_MAX_USERNUM 52

#define MAX_USERS 128
#define MAX_PREVIEWS 256

static int g_lastError = NET_DVR_NOERROR;
static int g_users[MAX_USERS];       /* 1 = logged in */
static int g_previews[MAX_PREVIEWS]; /* 1 = open */

static int isEmpty(const char *s) {
    return s == NULL || s[0] == '\0';
}

static int fail(int error) {
    g_lastError = error;
    return -1;
}

int NET_DVR_Login_V40(const char *sDeviceAddress, int wPort, const char *sUserName, const char *sPassword) {
    int i;
    (void) wPort;
    if (isEmpty(sDeviceAddress)) {
        return fail(NET_DVR_PARAMETER_ERROR);
    }
    if (isEmpty(sUserName) || isEmpty(sPassword)) {
        return fail(NET_DVR_PASSWORD_ERROR);
    }
    for (i = 0; i < MAX_USERS; i++) {
        if (!g_users[i]) {
            g_users[i] = 1;
            g_lastError = NET_DVR_NOERROR;
            return i;
        }
    }
    return fail(NET_DVR_MAX_USERNUM);
}

int NET_DVR_RealPlay_V40(int lUserID, int lChannel, int dwStreamType, void *fRealDataCallBack) {
    int i;
    (void) lChannel;
    (void) dwStreamType;
    (void) fRealDataCallBack;
    if (lUserID < 0 || lUserID >= MAX_USERS || !g_users[lUserID]) {
        return fail(NET_DVR_USERNOTEXIST);
    }
    for (i = 0; i < MAX_PREVIEWS; i++) {
        if (!g_previews[i]) {
            g_previews[i] = 1;
            g_lastError = NET_DVR_NOERROR;
            return i;
        }
    }
    return fail(NET_DVR_MAX_NUM);
}

static int isOpen(int lRealHandle) {
    return lRealHandle >= 0 && lRealHandle < MAX_PREVIEWS && g_previews[lRealHandle];
}

int NET_DVR_StopRealPlay(int lRealHandle) {
    if (!isOpen(lRealHandle)) {
        g_lastError = NET_DVR_PARAMETER_ERROR;
        return 0;
    }
    g_previews[lRealHandle] = 0;
    g_lastError = NET_DVR_NOERROR;
    return 1;
}

int NET_DVR_RealPlaySurfaceChanged(int lRealHandle, int nRegionNum) {
    (void) nRegionNum;
    if (!isOpen(lRealHandle)) {
        g_lastError = NET_DVR_PARAMETER_ERROR;
        return 0;
    }
    g_lastError = NET_DVR_NOERROR;
    return 1;
}

int NET_DVR_GetLastError(void) {
    return g_lastError;
}
