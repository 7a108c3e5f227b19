/*
 * Wraps EmptyContentKt's empty content in one untracked composable lambda with a fixed key, built
 * at class load and returned by getContent.
 */
package app.state2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class UnityComposableSingletons {
    public static ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-439777958, false, EmptyContentKt.getEmptyContent());

    public static ComposableLambda getContent() {
        return content;
    }
}
