/*
 * Stores a context, an initially empty map from string keys to A/B testing clients and a provider
 * of the analytics bridge, all set once when the registry is built.
 */
package app.component;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import abtesting.AbTestingClient;
import analytics.AnalyticsBridge;
import inject.InstanceProvider;

public class ComponentRegistry {
    public final Context context;
    public final Map<String, AbTestingClient> providers = new HashMap<>();
    public final InstanceProvider<AnalyticsBridge> eventBus;

    public ComponentRegistry(
            Context context,
            InstanceProvider<AnalyticsBridge> eventBus) {
        this.context = context;
        this.eventBus = eventBus;
    }

}
