/*
 * At class load, builds untracked composable lambda wrappers with fixed keys around two lambda
 * singletons; the visibility content one is stored in content and returned by getContent.
 */
package app.progress;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class VisibilityComposableSingletons {
    public static ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-2067918126, false, VisibilityContentLambda.INSTANCE);

    static {
        ComposableLambdaKt.composableLambdaInstance(-672610746, false, TutorialContentLambda.INSTANCE);
    }

    public static ComposableLambda getContent() {
        return content;
    }
}
