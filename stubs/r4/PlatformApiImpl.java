// Stand-in for the platform host API's implementation. No platform service stands behind it here, so every request is
// refused, and the handler answers the refusal as an error triple.
package r4;

public class PlatformApiImpl implements PlatformApi {
    public Object handle(PlatformRequest request) {
        throw new UnsupportedOperationException("no platform service for " + request);
    }
}
