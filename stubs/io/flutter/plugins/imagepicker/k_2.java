// Stand-in for image_picker_android's ImagePickerPlugin: retrieveLostData. This stand-in's activity is never killed
// while picking, so no result is ever lost and there is nothing to retrieve.
package io.flutter.plugins.imagepicker;

public class k_2 implements n_2.f {
    public Object b() {
        return null;
    }
}
