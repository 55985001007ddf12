package app.associations;

/**
 * Implemented by the fragment component that fills AssociationsFragment dependencies.
 */
public interface FragComponent {
    void injectAssociationsFragment(AssociationsFragment fragment);
}
