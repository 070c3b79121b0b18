package com.pritetia.kotlinbase.bean

/**
 * Enum name() and ordinal() change if constants are renamed or reordered.
 */
enum class MakerType {
    LAKE,//湖泊
    STATION,//站点
    NORMAL,//普通点
    HANDS//手工绘制点
}
