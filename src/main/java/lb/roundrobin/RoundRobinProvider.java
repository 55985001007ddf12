/*
 * Registers a gRPC load-balancer provider under the policy name round_robin. It builds a
 * RoundRobinBalancer around each supplied helper, always reports itself available and returns
 * priority 5 from getPriority.
 */
package lb.roundrobin;

import io.grpc.LoadBalancer;
import io.grpc.LoadBalancerProvider;
import io.grpc.NameResolver;

import java.util.Map;

public final class RoundRobinProvider extends LoadBalancerProvider {

    public static final int PRIORITY = 0;

    @Override
    public LoadBalancer newLoadBalancer(LoadBalancer.Helper helper) {
        return new RoundRobinBalancer(helper);
    }

    @Override
    public String getPolicyName() {
        return "round_robin";
    }

    @Override
    public NameResolver.ConfigOrError parseLoadBalancingPolicyConfig(Map<String, ?> rawLoadBalancingPolicyName) {
        // The raw policy map is ignored, so every call yields the same config wrapping a fixed
        // string.
        return NameResolver.ConfigOrError.fromConfig("no service config");
    }

    @Override
    public int getPriority() {
        return 5;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
