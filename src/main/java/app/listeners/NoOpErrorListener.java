package app.listeners;

import c.c.b.p;
import c.c.b.t;

/**
 * Stateless, so one shared INSTANCE serves every caller. Any error passed to it is dropped without
 * logging.
 */
public final class NoOpErrorListener implements p.a {
    public static final NoOpErrorListener INSTANCE = new NoOpErrorListener();

    private NoOpErrorListener() {}

    @Override
    public final void a(t error) {}
}
