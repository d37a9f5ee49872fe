// Stand-in for image_picker_android's Pigeon messages: the host API the plug-in serves and the image selection
// options (max width, max height, quality).
package io.flutter.plugins.imagepicker;

public class n_2 {
    public interface f {
    }

    public static class g_2 {
        public Double a;
        public Double b;
        public Long c;

        public g_2(Double maxWidth, Double maxHeight, Long quality) {
            a = maxWidth;
            b = maxHeight;
            c = quality;
        }
    }
}
