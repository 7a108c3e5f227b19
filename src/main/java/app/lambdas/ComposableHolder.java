/*
 * Holds one shared composable lambda, created once when the class loads, that wraps
 * EmptyBottomSheetContent.INSTANCE; the getter returns that same instance each time.
 */
package app.lambdas;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableHolder {
    public static ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(-1299893403, false, EmptyBottomSheetContent.INSTANCE);

    public static ComposableLambda getComposableLambda() {
        return composableLambda;
    }
}
