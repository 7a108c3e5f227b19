package app.lottie

import androidx.compose.runtime.Composable
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

object LottieUtils {
    /**
     * Must be called from composition; the composition is remembered per call site and resource
     * id. The value can be null until the raw resource has finished loading.
     */
    @JvmStatic
    @Composable
    fun getLottieComposition(resId: Int): LottieComposition? =
        rememberLottieComposition(LottieCompositionSpec.RawRes(resId)).value
}
