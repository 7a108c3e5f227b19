/*
 * Tracks a countdown starting at 2 for a pid and oid pair, restamping time on each decrement.
 */
package com.brinetia.common.model.models.game

class ClickFail(var pid: String, var oid: String) {
    var time: Long = System.currentTimeMillis()
    var count: Int = 2
    fun reduceCount() {
        count--
        time = System.currentTimeMillis()
    }
}
