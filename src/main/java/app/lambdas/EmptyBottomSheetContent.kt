/*
 * Stands in as sheet content by implementing Function3 directly; invoking it composes nothing.
 */
package app.lambdas

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer

/**
 * Bottom-sheet content that shows nothing.
 */
object EmptyBottomSheetContent : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * Ignores all three arguments.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = Unit
}
