/*
 * Carries one level-up reward as a Serializable value. Each of the three constructors sets type to
 * GAME, PLAYER or AVATAR and fills only the fields that kind uses, leaving the rest at 0 or an
 * empty string.
 */
package com.brinetia.common.model.models.game

import java.io.Serializable

class LevelUpBundle : Serializable {
    var type: Int
    var name: String
    var economyVersion: Int = 0
    var level: Int = 0
    var units: Int = 0
    var pxp: Int = 0
    var gxpRateBonus: Int = 0
    var description: String
    var url: String


    constructor(economyVersion: Int, level: Int, units: Int, pxp: Int, name: String) {
        type = GAME
        description = ""
        url = ""
        this.economyVersion = economyVersion
        this.level = level
        this.units = units
        this.pxp = pxp
        this.name = name
    }

    /**
     * PLAYER variant: name is blank and pxp stays 0, while gxpRateBonus is set.
     */
    constructor(
        economyVersion: Int,
        level: Int,
        units: Int,
        gxpRateBonus: Int,
    ) {
        type = PLAYER
        name = ""
        description = ""
        url = ""
        this.economyVersion = economyVersion
        this.level = level
        this.units = units
        this.gxpRateBonus = gxpRateBonus
    }

    /**
     * AVATAR variant leaves every numeric field at 0.
     */
    constructor(name: String, description: String, url: String) {
        type = AVATAR
        this.name = name
        this.description = description
        this.url = url
    }

    companion object {
        const val GAME = 0
        const val PLAYER = 1
        const val AVATAR = 2
    }
}
