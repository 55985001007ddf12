/*
 * Shows a list of associations in a RecyclerView and sends item clicks to the view model. Once the
 * view exists, it sets up the list and adapter. It then collects the view model's associations
 * flow and pushes each emitted list into the adapter.
 */
package app.associations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import favorites.viewmodel.AssociationsViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.torlenia.R
import ui.adapters.AssociationsAdapter

class AssociationsFragment : HiltFragment<AssociationsViewModel>() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: AssociationsAdapter

    @Inject
    override lateinit var viewModel: AssociationsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_associations, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTitle(R.string.title_associations)

        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // A click on a row passes that row's value to viewModel.openAssociation.
        adapter = AssociationsAdapter { viewModel.openAssociation(it) }
        recyclerView.adapter = adapter

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again when it returns,
            // so the adapter only receives lists while the view is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.associations.collect {
                    adapter.setItems(it)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun create() = AssociationsFragment()

        private val TAG = AssociationsFragment::class.java.simpleName
    }
}
