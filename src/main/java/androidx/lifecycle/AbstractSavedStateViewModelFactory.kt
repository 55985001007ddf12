package androidx.lifecycle

import android.os.Bundle
import viewmodel.creation.CreationExtras

/**
 * This class serves as a base class for creation of [ViewModel] and provides access to
 * a saved state handle to its subclasses.
 */
@Suppress("LeakingThis", "DEPRECATION")
abstract class AbstractSavedStateViewModelFactory : ViewModelProvider.d_2, ViewModelProvider.b_2 {
    private var a: androidx.savedstate.a_2? = null
    private var b: j_2? = null
    private var c: Bundle? = null

    /**
     * Constructs this Factory.
     */
    constructor()

    /**
     * a and b must be non-null here, or the !! throws. The controller is stored on the model under
     * the tag key after e returns.
     */
    private fun <T : ViewModel> d(
        key: String,
        modelClass: Class<T>
    ): T {
        val controller = LegacySavedStateHandleController.b(
            a!!,
            b!!, key, c
        )
        val viewmodel = e(key, modelClass, controller.f())
        viewmodel.f("androidx.lifecycle.savedstate.vm.tag", controller)
        return viewmodel
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Local and anonymous classes have no canonical name, which is used as the key.
        val canonicalName = modelClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Without b this overload cannot build a handle, so callers must use the extras overload.
        if (b == null) {
            throw UnsupportedOperationException(
                "AbstractSavedStateViewModelFactory constructed with empty constructor supports only calls to " +
                        "create(modelClass: Class<T>, extras: CreationExtras)."
            )
        }
        return d(canonicalName, modelClass)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The key comes from extras rather than the class name.
        val key = extras.a(ViewModelProvider.c_2.VIEW_MODEL_KEY)
            ?: throw IllegalStateException(
                "VIEW_MODEL_KEY must always be provided by ViewModelProvider"
            )
        // When a is set, extras are used only for the key.
        return if (a != null) {
            d(key, modelClass)
        } else {
            e(key, modelClass, g0_2.b(extras))
        }
    }

    /**
     * Does nothing when a is null.
     */
    override fun c(viewModel: ViewModel) {
        if (a != null) {
            LegacySavedStateHandleController.a(
                viewModel, a!!, b!!
            )
        }
    }

    /**
     * This method is reserved for subclasses.
     *
     * Creates a new instance of the given `Class`.
     *
     * @param key          a key associated with the requested ViewModel
     * @param modelClass   a `Class` whose instance is requested
     * @param handle       a handle to saved state passed to the created view model
     * @param <T>          The type parameter for the ViewModel.
     * @return a newly created ViewModel
     */
    protected abstract fun <T : ViewModel> e(
        key: String, modelClass: Class<T>,
        handle: f0_2
    ): T

    companion object
}
