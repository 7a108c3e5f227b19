/*
 * Suspend wrapper that hands the stored callback to the terms sheet's minimal-layout runner.
 */
package app.ui.launch

class SuspendConversionRefB(private val receiver: () -> Unit) {
    suspend operator fun invoke() = TermsBottomSheet.runMinimalLayoutCallback(receiver)
}
