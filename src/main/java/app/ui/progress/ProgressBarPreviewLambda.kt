package app.ui.progress

import androidx.compose.runtime.Composable
import app.theme.style.AppColors

/**
 * Preview of a half-filled HorizontalProgressBar.
 */
val ProgressBarPreviewLambda: @Composable () -> Unit = {
    HorizontalProgressBar(progress = 0.5f, fillColor = AppColors.primaryVariant)
}
