/*
 * Fills a bottom sheet column with terms content, passing the same click callback to either
 * variant.
 */
package app.ui.launch

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.ui.sheets.isMinimalOnboarding

@Composable
fun ColumnScope.LaunchBottomSheetContent(context: Context, onClick: () -> Unit) {
    // The context's minimal-onboarding flag picks the shorter variant.
    if (context.isMinimalOnboarding()) TermsBottomSheet.minimalContent(onClick)
    else TermsBottomSheet.fullContent(onClick)
}
