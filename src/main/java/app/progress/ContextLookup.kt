package app.progress

import android.content.Context
import app.ui.sheets.isMoneyEnabled as isMoneyFlagEnabled

/** Reads [app.ui.sheets.isMoneyEnabled] for this context. */
internal fun Context.isMoneyEnabled(): Boolean = isMoneyFlagEnabled()
