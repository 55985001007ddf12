package androidx.databinding;

/**
 * The component that data binding generates for each app; the app's layouts use no instance
 * binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
