/*
 * Holds one badge's fields and builds them from an Android Bundle laid out in either of two ways.
 */
package com.brinetia.common.model.models.badge

import android.os.Bundle
import java.io.Serializable
import kotlin.jvm.JvmField

data class BadgeBundle(
        @JvmField var uid: String,
        @JvmField var pid: String,
        @JvmField var pbgid: String,
        @JvmField var name: String,
        @JvmField var imgUrl: String,
        @JvmField var units: Int,
        @JvmField var completedUrl: String,
        @JvmField var hasNext: Boolean
): Serializable{
    /**
     * Missing keys become empty strings, and units arrives as a string, so "12" gives 12 while a
     * missing or non-numeric value gives 0. hasNext starts false.
     */
    constructor(data: Bundle): this(
        uid = data.getString("uid") ?: "",
        pid = data.getString("pid") ?: "",
        pbgid = data.getString("pbgid") ?: "",
        name =  data.getString("name") ?: "",
        imgUrl = data.getString("imgUrl") ?: "",
        units = (data.getString("units") ?: "").toIntOrNull() ?: 0,
        completedUrl = data.getString("completedUrl") ?: "",
        hasNext = false
    )
    /**
     * In this layout pid comes from the caller and the image from "iconURL", while pbgid, units
     * and completedUrl are left blank or zero.
     */
    constructor(data: Bundle, pid: String): this(
        uid = data.getString("uid") ?: "",
        pid = pid,
        name =  data.getString("name") ?: "",
        pbgid =  "",
        imgUrl = data.getString("iconURL") ?: "",
        units = 0,
        completedUrl = "",
        hasNext = false
    )
}
