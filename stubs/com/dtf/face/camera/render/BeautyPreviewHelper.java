// Stand-in for the face-verify SDK's BeautyPreviewHelper: told when switching to the beauty preview failed.
package com.dtf.face.camera.render;

public class BeautyPreviewHelper {
    public interface OnPreviewSwitchFailedListener {
        void onPreviewSwitchFailed();
    }
}
