/*
 * Builds a ViewModel by finding the initializer whose class exactly equals the requested class and
 * passing it the extras. A subclass or superclass does not match. When nothing matches,
 * requireNotNull throws IllegalArgumentException.
 */
package viewmodel.creation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactory(private vararg val initializers: ViewModelInitializer<*>) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: T? = null
        // Every matching initializer is invoked; the last one registered for the class wins
        for (viewModelInitializer in initializers) {
            if (viewModelInitializer.viewModelClass == modelClass) {
                @Suppress("UNCHECKED_CAST")
                viewModel = viewModelInitializer.initializer(extras) as? T
            }
        }

        requireNotNull(viewModel) { "No initializer set for given class ${modelClass.name}" }

        return viewModel
    }
}
