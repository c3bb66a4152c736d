// Stand-in for the Google Mobile Ads SDK's feature flags: each flag has a default value, read
// through FlagRegistry.
package app.io;

public final class AdFlags<T> {
    public static final AdFlags<String> CONTENT_TAG_KEY = new AdFlags<>("ad_content_tag");
    public static final AdFlags<String> ATTRIBUTION_DESCRIPTION = new AdFlags<>("Ad");
    public static final AdFlags<Boolean> CUSTOM_SCALE_TYPE_ENABLED = new AdFlags<>(false);

    public final T defaultValue;

    public AdFlags(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
