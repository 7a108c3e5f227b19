/*
 * Holds one composable lambda, created once when the class loads, that wraps
 * PressableButtonPreviewKt.getPressableButtonPreview(); the getter returns that same instance.
 */
package app.state;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ButtonStateLambdas {
    public static ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(1262896508, false, PressableButtonPreviewKt.getPressableButtonPreview());

    public static ComposableLambda getComposableLambda() {
        return composableLambda;
    }
}
