package app.listeners;

import l2.c_2;
import l2.k_2;

/**
 * All three overrides are empty, so every c_2 callback is ignored.
 */
public final class AdLoadCallback extends c_2 {
    @Override // l2.c_2
    public void b() {
    }

    @Override // l2.c_2
    public void c(k_2 adError) {
    }

    @Override // l2.c_2
    public void f() {
    }
}
