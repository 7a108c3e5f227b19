/*
 * Creates composable lambda wrappers once, when the class loads, each untracked, with a fixed
 * integer key, around a singleton lambda; getContent returns the one held in content.
 */
package app.compose.milestone;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MilestoneComposableSingletons {
    public static ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(865097534, false, SheetPreviewLambda1.INSTANCE);

    static {
        ComposableLambdaKt.composableLambdaInstance(-368674200, false, SheetPreviewLambda2.INSTANCE);
        ComposableLambdaKt.composableLambdaInstance(303759764, false, SheetPreviewLambda3.INSTANCE);
    }

    public static ComposableLambda getContent() {
        return content;
    }
}
