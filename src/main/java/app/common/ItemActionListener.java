/*
 * Contract through which a touch helper reports item moves and swipes by adapter position.
 */
package app.common;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemActionListener {

    boolean onItemMove(int source, int target, RecyclerView recyclerView);

    void onItemSwiped(int position, RecyclerView recyclerView);
}
