/*
 * Holds user details read from a string map. A missing or non-numeric af_sub1 gives 0 units, and
 * exists() needs a campaign containing "hex" plus a non-empty id.
 */
package com.brinetia.common.model.models.user

class HexUser(
    val id: String?,
    val units: Int,
    val hostAppName: String?,
    val hostAppImageUrl: String?,
    private val isHexCampaign: Boolean,
) {
    constructor(map: Map<String, String>) : this(
        map["uid"],
        map["af_sub1"]?.toIntOrNull() ?: 0,
        map["af_sub2"],
        map["af_sub3"],
        map["campaign"]?.contains("hex") ?: false
    )

    fun exists(): Boolean = (isHexCampaign && id?.isNotEmpty() == true)
}
