// Stand-in for image_picker_android's ImagePickerDelegate: the picked paths it finishes with.
package io.flutter.plugins.imagepicker;

import java.util.ArrayList;
import java.util.List;

public class i_2 {
    public interface e_2 {
        void a(String path);
    }

    public final List<String> results = new ArrayList<>();

    public void d(String path) {
        results.add(path);
    }
}
