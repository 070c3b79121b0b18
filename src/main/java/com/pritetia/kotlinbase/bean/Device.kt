package com.pritetia.kotlinbase.bean

import java.io.Serializable

/**
 * 摄像机
 */
data class Device(
    var id: Int = 0,//id
    var waterBodyId: Int = 0,//摄像机所属水体的id
    var cameraName: String? = "",//摄像机名称
    var cameraNumber: String? = "",//摄像头软终端序列号
    var checkCode: String? = "",//验证序列号
    var position:String? = "",//摄像机安装位置
    var ip:String? = "",//摄像机的IP
    var httpPort: Int? = 0,
    var rstpPort: Int? = 0,
    var servicePort: Int? = 0,
    var createTime: String? = "",//创建时间
    var updateTime: String? = "",//修改时间
    var runningState: String? = "",//运行状态
    var account: String? = "",//账号
    var password: String? = "",//密码
    var isDel: Boolean? = false,//是否删除
    var waterBodyName: String? = "",//摄像机所属水体名称
    var url: String? = ""//视频地址
) : Serializable {
    /**
     * Only a null cameraName falls back to the id. An empty name prints as an empty string, since
     * ?: does not treat "" as missing.
     */
    override fun toString(): String {
        return cameraName ?: "$id"
    }
}
