package app.ui.launch

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.ui.sheets.FeatureConfig

@Composable
fun ColumnScope.LaunchBottomSheetContent(context: Context, onClick: () -> Unit) {
    // The config flag picks the minimal button; otherwise the full button is shown with the same
    // click handler.
    if (FeatureConfig.isMinimalOnboarding(context)) ButtonBottomUpdate.minimalButton(onClick)
    else ButtonBottomUpdate.fullButton(onClick)
}
