/*
 * Function value returning the activity's defaultViewModelProviderFactory, read from the activity
 * each time it is invoked.
 */
package app.state2

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
