/*
 * Base binding type for an instructions screen that keeps the coordinator, the list, the shadow
 * preloader, the title and the toolbar as final fields. The constructor stores each view it is
 * given and passes the component and localFieldCount to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.torlenia.views.ShadowPreloader;

public abstract class InstructionsBinding extends ViewDataBinding {

    public final CoordinatorLayout coordinator;

    public final RecyclerView instructionsList;

    public final ShadowPreloader shadowPreloader;

    public final TextView title;

    public final Toolbar toolbar;

    protected InstructionsBinding(Object bindingComponent, View root, int localFieldCount,
            CoordinatorLayout coordinator, RecyclerView instructionsList, ShadowPreloader shadowPreloader,
            TextView title, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.coordinator = coordinator;
        this.instructionsList = instructionsList;
        this.shadowPreloader = shadowPreloader;
        this.title = title;
        this.toolbar = toolbar;
    }
}
