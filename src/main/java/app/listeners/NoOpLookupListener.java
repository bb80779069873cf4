/*
 * A single shared VehicleClickListener instance that declares no methods of its own.
 */
package app.listeners;

import app.adapters.VehicleAdapter;

public final class NoOpLookupListener implements VehicleAdapter.VehicleClickListener {
    public static final NoOpLookupListener INSTANCE = new NoOpLookupListener();

    private NoOpLookupListener() {}
}
