package sdk.model;

/**
 * One slot of the 33-entry disk array in DeviceStatus; sizes are in megabytes.
 */
public class HardDiskStatus {
    public int dwVolume;  //硬盘容量 单位MBytes
    public int   dwFreeSpace;//硬盘剩余空间 单位MBytes
    public int   dwHardDiskStatic;///< 硬盘状态 一字节一个硬盘 表示硬盘状态：0－正常，1－磁盘错误，2－文件系统不匹配，3－IO错误，4－休眠
}
