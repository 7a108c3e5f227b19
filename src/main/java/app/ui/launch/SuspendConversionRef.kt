/*
 * Suspend wrapper that hands the stored callback to the terms sheet's layout-callback runner.
 */
package app.ui.launch

class SuspendConversionRef(private val receiver: () -> Unit) {
    suspend operator fun invoke() = TermsBottomSheet.runLayoutCallback(receiver)
}
