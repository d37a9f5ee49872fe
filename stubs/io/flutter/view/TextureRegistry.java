// Stand-in for the Flutter engine's TextureRegistry: the surface producer a platform view or player renders into.
package io.flutter.view;

public interface TextureRegistry {
    interface SurfaceProducer {
        boolean handlesCropAndRotation();

        void release();

        interface Callback {
        }
    }
}
