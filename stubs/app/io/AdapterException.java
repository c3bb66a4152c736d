// Stand-in for the Google Mobile Ads SDK's wrapper of a mediation adapter's failure.
package app.io;

public final class AdapterException extends Exception {
    public AdapterException(Throwable cause) {
        super(cause);
    }
}
