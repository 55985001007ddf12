/*
 * Holds the association list as read-only state. It loads the list from the repository when
 * created and again on retry. A tapped position becomes navigation to a web destination built from
 * that association's id and link.
 */
package favorites.viewmodel

import repository.AssociationsRepository
import app.presentation.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import navigation.NavigationDestination
import ru.torlenia.models.Association

class AssociationsViewModel @Inject constructor(
    private val associationsRepository: AssociationsRepository
) : BaseViewModel() {

    private val mutableAssociations = MutableStateFlow<List<Association>>(emptyList())
    val associations = mutableAssociations.asStateFlow()

    init {
        loadAssociations()
    }

    fun openAssociation(index: Int) {
        // Positions outside the current list are ignored rather than throwing, including any tap
        // made before loading finishes.
        mutableAssociations.value.getOrNull(index)?.let { association ->
            navigate(NavigationDestination.WebDestination("association", association.id, association.link))
        }
    }

    override fun onRetryClicked() {
        loadAssociations()
    }

    private fun loadAssociations() {
        // A null result from the repository is stored as an empty list.
        launch(associationsRepository.getAssociations()) { mutableAssociations.value = it ?: emptyList() }
    }

    companion object
}
