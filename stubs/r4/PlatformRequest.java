// Stand-in for the request the platform host API is handed.
package r4;

public final class PlatformRequest {
}
