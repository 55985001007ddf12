/*
 * Pairs a ViewModel class with the function that builds it from extras.
 */
package viewmodel.creation

import androidx.lifecycle.ViewModel

internal class ViewModelInitializer<T : ViewModel>(
    val viewModelClass: Class<T>,
    val initializer: (extras: CreationExtras) -> T
)
