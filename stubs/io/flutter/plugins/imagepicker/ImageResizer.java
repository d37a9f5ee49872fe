// Stand-in for image_picker_android's ImageResizer: scales a picked image down to the given bounds and quality into a
// new file beside it; an image that needs no change keeps its path.
package io.flutter.plugins.imagepicker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageResizer {
    public String a(String imagePath, Double maxWidth, Double maxHeight, int imageQuality) {
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            return imagePath;
        }
        double width = bitmap.getWidth();
        double height = bitmap.getHeight();
        double scale = 1;
        if (maxWidth != null && maxWidth < width) {
            scale = maxWidth / width;
        }
        if (maxHeight != null && maxHeight < height * scale) {
            scale = maxHeight / height;
        }
        if (scale == 1 && imageQuality >= 100) {
            return imagePath;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (width * scale)),
                Math.max(1, (int) (height * scale)), false);
        File source = new File(imagePath);
        File out = new File(source.getParentFile(), "scaled_" + source.getName());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // Output is always JPEG here and no EXIF data is copied, while the plug-in saves
            // images with alpha as PNG and copies EXIF to the new file.
            scaled.compress(Bitmap.CompressFormat.JPEG, imageQuality, stream);
        } catch (IOException e) {
            return imagePath;
        }
        return out.getPath();
    }
}
