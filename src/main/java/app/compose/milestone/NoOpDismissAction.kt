/*
 * Stateless do-nothing function object; SheetPreviewLambda3 passes it as onDismiss.
 */
package app.compose.milestone

object NoOpDismissAction : () -> Unit {
    override fun invoke() {
    }
}
