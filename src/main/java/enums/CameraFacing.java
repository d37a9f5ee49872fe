/*
 * Camera facing for the renderer; RenderKit uses its ordinal as the camera id.
 */
package enums;

public enum CameraFacing {
    CAMERA_FRONT
}
