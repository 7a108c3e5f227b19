/*
 * Defines the time-window contract that every offer's data must meet, and makes that data
 * Serializable.
 */
package com.brinetia.common.model.models.bonus

import java.io.Serializable

interface SpecialOfferData: Serializable {
    fun isValid(): Boolean
    fun timeRemaining(): Long
    fun duration(): Long
}
