/*
 * Pairs a ServiceFactory owner with an int id; it only holds both values and has no behaviour of
 * its own.
 */
package app.di;

import e5.ProviderFactory;

public final class ScopedProvider implements ProviderFactory {
    public final int id;
    public final ServiceFactory owner;

    public ScopedProvider(ServiceFactory owner, int id) {
        this.id = id;
        this.owner = owner;
    }
}
