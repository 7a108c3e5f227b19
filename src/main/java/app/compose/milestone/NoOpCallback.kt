/*
 * Shared do-nothing function object; SheetPreviewLambda2 passes it as onDismiss.
 */
package app.compose.milestone

object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
}
