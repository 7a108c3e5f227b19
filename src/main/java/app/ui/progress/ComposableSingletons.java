/*
 * Creates one untracked composable lambda around the progress bar preview lambda from
 * ProgressBarPreviewLambdaKt at class load; getContent returns that shared instance.
 */
package app.ui.progress;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-1795468546, false, ProgressBarPreviewLambdaKt.getProgressBarPreviewLambda());

    public static ComposableLambda getContent() {
        return content;
    }
}
