// Stand-in for image_picker_android's ImagePickerDelegate: the pending call's options (under its lock), its image
// resizer and the picked paths it finishes with.
package io.flutter.plugins.imagepicker;

import java.util.ArrayList;
import java.util.List;

public class i_2 {
    public interface e_2 {
        void a(String path);
    }

    public static class f {
        public final n_2.g_2 a;

        public f(n_2.g_2 imageOptions) {
            a = imageOptions;
        }
    }

    public final List<String> results = new ArrayList<>();
    public final Object l = new Object();
    public f k;
    public final ImageResizer c = new ImageResizer();

    public void d(String path) {
        results.add(path);
    }
}
