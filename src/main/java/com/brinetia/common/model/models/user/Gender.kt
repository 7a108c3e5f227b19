/*
 * Three fixed constants whose ordinals follow declaration order, with MALE at 0.
 */
package com.brinetia.common.model.models.user

enum class Gender { MALE, FEMALE, OTHER }
