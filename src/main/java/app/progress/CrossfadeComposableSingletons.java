/*
 * Builds one untracked composable lambda around the crossfade lambda singleton at class load, and
 * getContent returns that same instance.
 */
package app.progress;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CrossfadeComposableSingletons {
    public static ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(127195903, false, CrossfadeComponentLambda.INSTANCE);

    public static ComposableLambda getContent() {
        return content;
    }
}
