// Stand-in for the platform host API that r4's handler serves.
package r4;

public interface PlatformApi {
}
