// Stand-in for the Google Mobile Ads SDK's app settings fetcher; DispatchTask only carries it,
// so it holds nothing.
package app.io;

public final class SettingsFetcher {
}
