/*
 * Holds an optional Lottie composition. When invoked during composition, it plays the composition
 * on an endless loop, filling the available space.
 */
package app.ui.progress

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.layout.fillMaxSize
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieConstants

internal class LottieAnimationLambda(
    private val composition: LottieComposition?,
) {
    @Composable
    operator fun invoke() {
        // A null composition emits nothing, so the caller's fill colour or gradient stays visible.
        composition?.let {
            // FillHeight scales to the fill's height, so on a wide bar the animation may not span
            // the width.
            LottieAnimation(
                composition = it,
                modifier = Modifier.fillMaxSize(),
                iterations = LottieConstants.IterateForever,
                contentScale = ContentScale.FillHeight,
            )
        }
    }
}
