package com.brinetia.hex.model.models

/**
 * The player's Hex progress as the backend sends it, read by Gson: units collected, the units a
 * milestone needs, the milestones unlocked so far and whether the sticker may be closed.
 */
class User(
    val id: Int = 0,
    private val points: Int = 0,
    private val cap: Int = 0,
    private val unlocked: Int = 0,
    private val closable: Boolean = false,
) {
    /** Units a milestone needs; a gain counts only up to it. */
    fun pointsCap(): Int = cap

    /** Milestones unlocked so far; a change opens the milestone sheet. */
    fun unlockedMilestones(): Int = unlocked

    /** Progress towards the milestone, 0..1. */
    fun progress(): Float = if (cap > 0) (points.toFloat() / cap).coerceIn(0f, 1f) else 0f

    /** Units collected. */
    fun points(): Int = points

    /** Whether the sticker shows its close button. */
    fun isClosable(): Boolean = closable

    /** The milestone being worked towards, counted from 1. */
    fun currentMilestone(): Int = unlocked + 1
}
