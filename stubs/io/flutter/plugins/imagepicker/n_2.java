// Stand-in for image_picker_android's Pigeon messages: the host API the plug-in serves.
package io.flutter.plugins.imagepicker;

public class n_2 {
    public interface f {
    }
}
