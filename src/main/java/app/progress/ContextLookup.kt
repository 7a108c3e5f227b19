package app.progress

import android.content.Context
import app.ui.sheets.FeatureConfig

/** Reads [FeatureConfig.isMoneyEnabled] for this context. */
internal fun Context.isMoneyEnabled(): Boolean = FeatureConfig.isMoneyEnabled(this)
