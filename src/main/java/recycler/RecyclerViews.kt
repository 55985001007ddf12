/*
 * Top-level and extension forms of one RecyclerView setup call, both delegating to
 * RecyclerSetup.setup.
 */
package recycler

import androidx.recyclerview.widget.RecyclerView

fun setup(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>, layoutManager: RecyclerView.LayoutManager) =
    RecyclerSetup.setup(recyclerView, adapter, layoutManager)

/**
 * Both functions compile to static methods with the same JVM parameters, so this one needs another
 * JVM name.
 */
@JvmName("setupRecycler")
fun RecyclerView.setup(adapter: RecyclerView.Adapter<*>, layoutManager: RecyclerView.LayoutManager) =
    RecyclerSetup.setup(this, adapter, layoutManager)
