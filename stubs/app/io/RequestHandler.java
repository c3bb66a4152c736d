// Stand-in for the Google Mobile Ads SDK interface that handles an ad request.
package app.io;

public interface RequestHandler {
    void handle(AdRequestInfo request);
}
