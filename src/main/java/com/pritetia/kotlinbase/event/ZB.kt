package com.pritetia.kotlinbase.event

/**
 * value is a plain constructor parameter, not a property. The lowercase keys cannot be read back
 * from an entry; only name and ordinal are available.
 */
enum class ZB(value: String) {
    WATERTEMPERATURE("waterTemperature"),//水温
    PH("ph"),//PH
    WATER_DO("water_do"),//溶解氧
    PERMANGANATE("permanganate"),//高锰酸
    COD("cod"),//化学需氧量
    BOD5("bod5"),//五日生化需氧
    NH3_N("nh3_n"),//氨氮
    TP("tp"),//总磷
    TN("tn"),//总氮
    CU("cu"),//铜
    ZN("zn"),//锌
    F("f"),//氟化物
    SE("se"),//硒
    WATER_AS("water_as"),//砷
    HG("hg"),//汞
    CD("cd"),//镉
    CR6("cr6"),
    PB("pb"),//铅
    CN("cn"),//氰化物
    VP("vp"),//挥发酚
    PETROLEUM("petroleum"),//石油类
    LAS("las"),//阴离子表面活性剂
    SULFIDE("sulfide"),//硫化物
    FCB("fcb"),
}
