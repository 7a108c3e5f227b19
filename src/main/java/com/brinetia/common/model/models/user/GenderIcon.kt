/*
 * Pairs a Gender with its drawable and string resources. The companion getters build a new
 * instance on every access for male, female and other, with legacy ids 0, 1 and 2. Being a data
 * class, those fresh instances still compare equal.
 */
package com.brinetia.common.model.models.user

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.brinetia.hex.R

data class GenderIcon(
    @Deprecated("Legacy field. Use gender enums instead")
    val id: Int,
    val gender: Gender,
    @DrawableRes val drawableId: Int,
    @StringRes val stringId: Int,
) {
    companion object {
        val male: GenderIcon get() = GenderIcon(0, Gender.MALE, R.drawable.common_icon_male, R.string.common_gender_picker_male)
        val female: GenderIcon get() = GenderIcon(1, Gender.FEMALE, R.drawable.common_icon_female, R.string.common_gender_picker_female)
        val other: GenderIcon get() = GenderIcon(2, Gender.OTHER, R.drawable.common_icon_transgender, R.string.common_gender_picker_other)
    }
}
