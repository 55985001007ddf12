/*
 * Base binding type holding an avatar image view and a name text view as final fields, both set
 * once by the constructor along with the state passed to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class UserAvatarBinding extends ViewDataBinding {

    public final ImageView avatar;

    public final TextView name;

    protected UserAvatarBinding(Object bindingComponent, View root, int localFieldCount, ImageView avatar,
            TextView name) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.name = name;
    }
}
