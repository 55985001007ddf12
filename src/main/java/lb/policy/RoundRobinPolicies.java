/*
 * Static entry points that pass the given channel factory, and optionally a LoadBalancerConfig,
 * straight to LoadBalancerFactory and return the handle it builds.
 */
package lb.policy;

import org.jetbrains.annotations.NotNull;

public final class RoundRobinPolicies extends LoadBalancerPolicies {

    @NotNull
    public static LoadBalancerHandle createLoadBalancer(@NotNull hc.a_2 channelFactory) {
        return LoadBalancerFactory.create(channelFactory);
    }

    @NotNull
    public static LoadBalancerHandle createLoadBalancerWithConfig(@NotNull LoadBalancerConfig config, @NotNull hc.a_2 channelFactory) {
        return LoadBalancerFactory.createWithConfig(config, channelFactory);
    }
}
