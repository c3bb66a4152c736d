// Stand-in for the Google Mobile Ads SDK's flag registry: no flag is served remotely, so each reads
// its default value.
package app.io;

public final class FlagRegistry {
    public static final FlagRegistry INSTANCE = new FlagRegistry();
    public final Values values = new Values();

    public static final class Values {
        public <T> T get(AdFlags<T> flag) {
            return flag.defaultValue;
        }
    }
}
