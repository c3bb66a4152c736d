// Stand-in for a renamed copy of the Google Mobile Ads SDK class AdListener (obfuscated c_2): b()
// closed, c(error) failed to load, f() loaded.
package l2;

public abstract class c_2 {
    public void b() {
    }

    public void c(k_2 adError) {
    }

    public void f() {
    }
}
