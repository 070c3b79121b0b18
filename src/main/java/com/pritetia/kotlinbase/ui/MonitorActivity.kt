/*
 * Shows a live camera stream picked through three chained spinners. Picking a water body fetches
 * its gates, picking a gate fetches its cameras, and picking a camera builds a device from its
 * address and credentials, logs it in and starts a real-time stream on surface_preview_play_1. The
 * SDK singleton SdkGuider.g_sdkGuider holds the device list and the preview handles. device1 is
 * the device being previewed, and a m_iPreviewHandle of -1 means it has no open stream. For each
 * camera pick, getDevicesData runs first, then start1 connects, sets device1, registers the
 * surface callback and starts the preview; onDestroy stops any stream still open.
 */
package com.pritetia.kotlinbase.ui

import android.graphics.PixelFormat
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.app.base.camera.DeviceGuider
import com.app.base.camera.SdkGuider
import com.pritetia.kotlinbase.parser.BaseResultParser
import com.pritetia.kotlinbase.util.CommonUtils
import app.widget.picker.SpinnerHelper
import com.pritetia.kotlinbase.app.BaseActivity
import com.pritetia.kotlinbase.bean.Device
import com.pritetia.kotlinbase.event.LakeDetail
import com.pritetia.kotlinbase.network.RxHttpScope
import com.weilan.watermap.R
import com.blankj.utilcode.util.ToastUtils
import sdk.model.SurfaceHolderPreviewParam
import kotlinx.android.synthetic.main.activity_monitor.*
import rxhttp.wrapper.param.RxHttp
import rxhttp.toParser

class MonitorActivity : BaseActivity() {
    override fun getLayout(): Int {
        return R.layout.activity_monitor
    }

   //摄像头列表
    var devicesData = mutableListOf<DeviceGuider.CameraDevice>()

    /**
     * Set only in start1 after a successful connect. The spinner callback and onDestroy check
     * isInitialized first, while start and the surface callback use it directly.
     */
    lateinit var device1: DeviceGuider.CameraDevice

    /**
     * Filled once from CommonUtils.cacheLakeRiver in initSpi and backs the first spinner.
     */
    private var lakeDetails = mutableListOf<LakeDetail>()


    /**
     * 登录
     */
    fun addDevice(device: DeviceGuider.CameraDevice): Boolean {
        // Logs in with the device's name and network info. Success or failure is shown as a toast,
        // and a failure toast includes the SDK's last error code.
        return if (SdkGuider.g_sdkGuider.m_comDMGuider
                .login_v40_jna(device.m_szDevName, device.m_struNetInfo)
        ) {
            ToastUtils.showShort(device.m_szDevName + "设备添加成功")
            true
        } else {
            ToastUtils.showShort(
                device.m_szDevName + "设备添加失败:${SdkGuider.g_sdkGuider.GetLastError_jni()}"
            )
            false
        }
    }

    /**
     * 指定索引登录
     */
    fun connectDevice(device: DeviceGuider.CameraDevice): Boolean {
        // Connects through the login at index 0 of the SDK device list. The device argument is
        // used only for its name in the toast.
        return if (SdkGuider.g_sdkGuider.m_comDMGuider.login_v40_jna_with_index(0)) {
            ToastUtils.showShort(device.m_szDevName + "设备连接成功")
            true
        } else {
            ToastUtils.showShort(
                device.m_szDevName + "设备连接失败:${SdkGuider.g_sdkGuider.GetLastError_jni()}"
            )
            false
        }
    }


    override fun initEventAndData() {
        title!!.text = "实时视频"
        // Keeps the preview surface drawn above the window, so the video is not hidden behind the
        // layout.
        surface_preview_play_1.setZOrderOnTop(true)
        initSpi()

    }

    fun initSpi(){
        lakeDetails.addAll(CommonUtils.cacheLakeRiver)
        // 选择河湖后加载闸门列表，选择闸门后加载摄像头列表，选择摄像头后开始预览
        SpinnerHelper.setSpi(spi_hehu,lakeDetails) { oldIndex, newItem ->
            RxHttpScope().launch {
                // Each selection launches a new request and rebuilds the next spinner. Changing
                // the water body therefore replaces the gate list and its camera handler.
                RxHttp.get("phone/map/water/body/getAll") .add("type","gate") .add("id",newItem.id) .toParser(object : BaseResultParser<List<LakeDetail>>() {}).await().also { gateData->
                    SpinnerHelper.setSpi(spi_gate,gateData.toMutableList()) { oldIndex, newItem ->
                        RxHttpScope().launch {
                            RxHttp.get("phone/map/camera/getAllCameraUrl") .add("waterBodyId",newItem.id) .toParser(object : BaseResultParser<List<Device>>() {}).await().also {
                                SpinnerHelper.setSpi(spi_jiekou,it.toMutableList()) { oldIndex, newItem ->
                                    if (this@MonitorActivity::device1.isInitialized) {
                                        stopPreview(device1)
                                    }
                                    // servicePort is passed as text. getDevicesData rejects any
                                    // null or empty value before a login is tried.
                                    getDevicesData(newItem.cameraName,newItem.ip,newItem.servicePort.toString(),newItem.account,newItem.password)
                                    start1()
                                }
                            }
                        }
                    }
                }
            }
        }

    }



    // The callback of the last initSurface1, replaced by the next so only one starts previews
    private var surfaceCallback: SurfaceHolder.Callback? = null

    fun initSurface1() {
        surface_preview_play_1.setZOrderOnTop(true)
        // Removing the earlier callback first means only the newest registration reacts to surface
        // events. On the first run surfaceCallback is still null.
        surface_preview_play_1 .holder.removeCallback(surfaceCallback)
        surface_preview_play_1 .holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                surface_preview_play_1 .holder.setFormat(PixelFormat.TRANSLUCENT)
                // When the surface is created or re-created, the stream is restarted on it. The
                // SDK is told about the new holder only if that start did not return -1.
                startPreview(device1, surface_preview_play_1)
                if (-1 == device1.m_iPreviewHandle) {
                    return
                }
                if (holder.surface.isValid) {
                    if (-1 == SdkGuider.g_sdkGuider.m_comPreviewGuider.RealPlaySurfaceChanged_jni(
                            this@MonitorActivity.device1.m_iPreviewHandle,
                            0,
                            holder
                        )
                    ) {
                        ToastUtils.showShort(
                            "NET_DVR_PlayBackSurfaceChanged "
                                    + SdkGuider.g_sdkGuider.GetLastError_jni()
                        )
                    }
                }
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                if (-1 == device1.m_iPreviewHandle) {
                    return
                }
                if (holder.surface.isValid) {
                    // Passing null detaches the stream from the surface being destroyed but keeps
                    // the preview handle.
                    if (-1 == SdkGuider.g_sdkGuider.m_comPreviewGuider.RealPlaySurfaceChanged_jni(
                            device1.m_iPreviewHandle,
                            0,
                            null
                        )
                    ) {
                        ToastUtils.showShort(
                            "NET_DVR_RealPlaySurfaceChanged "
                                    + SdkGuider.g_sdkGuider.GetLastError_jni()
                        )
                    }
                }
            }

            override fun surfaceChanged(
                holder: SurfaceHolder?,
                format: Int,
                width: Int,
                height: Int
            ) {

            }
        }.also { surfaceCallback = it })
    }


    override fun onDestroy() {
        // Stops the open stream and marks the handle as closed before the activity is torn down.
        if (this::device1.isInitialized) {
            if (device1.m_iPreviewHandle != -1) {
                SdkGuider.g_sdkGuider.m_comPreviewGuider.RealPlay_Stop_jni(device1.m_iPreviewHandle)
                device1.m_iPreviewHandle = -1
            }
        }
        super.onDestroy()
    }

    fun start() {
        startPreview(device1, surface_preview_play_1)
    }

    fun start1() {
        // Returns at once when getDevicesData rejected the chosen camera's parameters.
        if (devicesData.isEmpty()) {
            return
        }
        if (connectDevice(devicesData[0])) {
            // device1 becomes the last device-list entry whose port string equals the one just
            // configured. If no entry matches, device1 keeps its previous value or stays unset.
            for (deviceItem in SdkGuider.g_sdkGuider.m_comDMGuider.devList) {
                if (deviceItem.m_struNetInfo.m_szPort == this.devicesData[0].m_struNetInfo.m_szPort) {
                    this.device1 = deviceItem
                }
            }
            initSurface1()
            startPreview(device1, surface_preview_play_1)
        } else {
            ToastUtils.showShort("摄像头连接失败")
        }
    }

    fun startPreview(deviceItem: DeviceGuider.CameraDevice, surface: SurfaceView) {
        val iPreviewHandle: Int = deviceItem.m_iPreviewHandle
        // The old handle is stopped here but not reset. The new handle below overwrites it.
        if (iPreviewHandle != -1) {
            // 如果已经在预览，就停止预览
            SdkGuider.g_sdkGuider.m_comPreviewGuider
                .RealPlay_Stop_jni(iPreviewHandle)
        }
        // Requests channel 1 with stream type 0 in blocking mode and renders into the given
        // surface's holder.
        val v = SurfaceHolderPreviewParam()
        v.lChannel = 1
        v.dwStreamType = 0
        v.bBlocked = 1
         v.hHwnd = surface.holder
        deviceItem.m_iPreviewHandle = SdkGuider.g_sdkGuider.m_comPreviewGuider.RealPlay_V40_jni(
            deviceItem.m_lUserID,
            v,
            null
        )

        // Any negative handle is stored as it is. Later checks compare only with -1, so another
        // negative code would be treated as an open stream.
        if (deviceItem.m_iPreviewHandle < 0) {
            ToastUtils.showShort("NET_DVR_RealPlay_V40 fail, Err:" + SdkGuider.g_sdkGuider.GetLastError_jni())
        } else {
            ToastUtils.showShort("NET_DVR_RealPlay_V40 Succ ")
        }
    }


    fun stopPreview(deviceItem: DeviceGuider.CameraDevice) {
        // On failure the handle is left unchanged, so onDestroy will try to stop it again.
        if (!SdkGuider.g_sdkGuider.m_comPreviewGuider
                .RealPlay_Stop_jni(deviceItem.m_iPreviewHandle)
        ) {
            ToastUtils.showShort(
                ("NET_DVR_StopRealPlay m_iPreviewHandle："
                        + deviceItem.m_iPreviewHandle) + "  error:" + SdkGuider.g_sdkGuider.GetLastError_jni()
            )
        } else {
            deviceItem.m_iPreviewHandle = -1
            ToastUtils.showShort("NET_DVR_StopRealPlay Succ")
        }
    }

    fun getDevicesData(cameraName: String?,ip:String?, port:String?, account:String?, password:String?) {
        devicesData.clear()
        // All five fields must be non-empty. Otherwise devicesData stays empty, so start1 tries no
        // login.
        if (cameraName.isNullOrEmpty() || ip.isNullOrEmpty() || port.isNullOrEmpty() || account.isNullOrEmpty() || password.isNullOrEmpty()){
            ToastUtils.showShort("设备参数异常,无法预览")
            return
        }
        // A new device is built on every call. The login result from addDevice is not checked, so
        // the device is listed even when login fails. devList is then replaced by a copy that
        // holds only this device.
        val device: DeviceGuider.CameraDevice =
            SdkGuider.g_sdkGuider.m_comDMGuider.CameraDevice()
        device.m_szDevName =cameraName
        device.m_struNetInfo = SdkGuider.g_sdkGuider.m_comDMGuider
            .NetInfo(ip, port, account, password)
        addDevice(device)
        devicesData.add(device)
        SdkGuider.g_sdkGuider.m_comDMGuider
            .devList = ArrayList(devicesData)
    }

}
