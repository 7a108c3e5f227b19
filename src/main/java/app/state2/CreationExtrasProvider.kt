/*
 * Returns the activity's default view model creation extras, read afresh on each invocation.
 */
package app.state2

import androidx.activity.ComponentActivity

internal class CreationExtrasProvider(private val activity: ComponentActivity) : () -> androidx.lifecycle.viewmodel.CreationExtras {
    override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras = activity.defaultViewModelCreationExtras
}
