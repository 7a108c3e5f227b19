/*
 * Adapts a ComponentActivity into a no-argument function that returns its default ViewModel
 * creation extras on each call.
 */
package app.state2

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultCreationExtrasLambda(
    private val activity: ComponentActivity,
) : (() -> CreationExtras) {
    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
