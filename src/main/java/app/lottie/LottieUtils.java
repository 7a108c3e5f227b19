package app.lottie;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.compose.LottieCompositionSpec$RawRes;
import com.airbnb.lottie.compose.RememberLottieCompositionKt;

public abstract class LottieUtils {
    /**
     * Must be called from composition; the composition is remembered per call site and resource
     * id.
     */
    public static final LottieComposition getLottieComposition(int resId, Composer composer) {
        // Start and end of the replaceable group must stay paired on every path, or the composer's
        // slot table is corrupted.
        composer.startReplaceableGroup(-1960474270);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1960474270, 64, -1, "com.brinetia.ui.image.LottieUtils.getLottieComposition (LottieUtils.kt:10)");
        }
        // The value can be null until the raw resource has finished loading.
        LottieComposition value = RememberLottieCompositionKt.rememberLottieComposition(LottieCompositionSpec$RawRes.box_impl(LottieCompositionSpec$RawRes.constructor_impl(resId)), null, null, null, null, null, composer, 0, 62).getValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return value;
    }
}
