/*
 * Creates one of three objects from a dependency container, picked by the kind number fixed at
 * construction; the three shared constants use kinds 0, 1 and 2.
 */
package app.component;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import components.DependencyContainer;
import components.InstanceFactory;

public final class RegistrarFactory implements InstanceFactory {
    public static final RegistrarFactory FACTORY_ABT = new RegistrarFactory(0);
    public static final RegistrarFactory FACTORY_SCHEDULER = new RegistrarFactory(1);
    public static final RegistrarFactory FACTORY_BLOCKING = new RegistrarFactory(2);
    public final int kind;

    public RegistrarFactory(int type) {
        this.kind = type;
    }

    @Override
    public final Object create(DependencyContainer container) {
        switch (kind) {
            case 0:
                return AbtRegistrar.a(container);
            case 1:
                return ExecutorsRegistrar.a.get();
            // Every kind other than 0 or 1 lands here, so an instance built with kind 5 behaves
            // exactly like FACTORY_BLOCKING.
            default:
                return ExecutorsRegistrar.b.get();
        }
    }
}
