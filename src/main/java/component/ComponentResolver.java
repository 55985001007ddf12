/*
 * Gets a typed component from a ComponentHolder, or unwraps ComponentProviders recursively until
 * one is found.
 */
package component;

import javax.annotation.Nonnull;

import injection.ComponentHolder;
import injection.ComponentProvider;

public final class ComponentResolver {

    /**
     * Class.cast throws ClassCastException for a holder of another type; null fails both checks,
     * so building the message throws NullPointerException.
     */
    @Nonnull
    public static <T> T resolve(Object componentHolder, Class<T> componentType) {
        if (componentHolder instanceof ComponentHolder) {
            return componentType.cast(componentHolder);
        }

        if (componentHolder instanceof ComponentProvider) {
            Object component = ((ComponentProvider) componentHolder).getComponent();
            return resolve(component, componentType);
        }

        throw new IllegalStateException(String.format(
                "Given component holder %s does not implement %s or %s",
                componentHolder.getClass(),
                ComponentHolder.class,
                ComponentProvider.class)
        );
    }
}
