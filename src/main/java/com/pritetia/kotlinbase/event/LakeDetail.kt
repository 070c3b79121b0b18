package com.pritetia.kotlinbase.event

import java.io.Serializable

data class LakeDetail(
    var id: Int,
    var name: String,
    var position: String,
    var enclosure: String,//割湖限位
    var boundary: String,//界址
    var acreage: String,//面积
    var liabilitySubject: String,//责任主体
    var personChargeName: String,//负责人姓名
    var personChargePhone: String,//负责人电话
    var personChargeEmail: String,//负责人邮箱
    var type: String,//类型
    var createPerson: String,//创建人
    var createTime: String,//创建时间
    var updateTime: String,//更新时间
    var deleteState: Boolean,//是否删除
    var centralPoint: String,//中心点坐标
    var grade: Int//等级
): Serializable{

    /**
     * Returns only the name instead of the generated field dump, so this object appears as just
     * the lake name wherever it becomes text.
     */
    override fun toString(): String =name

}
