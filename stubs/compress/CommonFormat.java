// Stand-in for flutter_image_compress's common format handler (JPEG, PNG, WEBP), as registered in SessionRegistry:
// decodes with Android's BitmapFactory, scales down to the minimum size, rotates and writes the format at quality.
package compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import session.Session;

public final class CommonFormat implements Session {
    private final Bitmap.CompressFormat format;

    public CommonFormat(Bitmap.CompressFormat format) {
        this.format = format;
    }

    @Override
    public void handleBytes(Context context, byte[] bytes, OutputStream out, int minWidth, int minHeight, int quality,
            int rotate, boolean keepExif, int inSampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize;
        write(BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options), out, minWidth, minHeight, quality, rotate);
    }

    @Override
    public void handleFile(Context context, String path, OutputStream out, int minWidth, int minHeight, int quality,
            int rotate, boolean keepExif, int inSampleSize, int numberOfRetries) throws IOException {
        handleBytes(context, Files.readAllBytes(new File(path).toPath()), out, minWidth, minHeight, quality, rotate,
                keepExif, inSampleSize);
    }

    private void write(Bitmap bitmap, OutputStream out, int minWidth, int minHeight, int quality, int rotate) {
        float scale = Math.max(1f, Math.min(bitmap.getWidth() / (float) minWidth, bitmap.getHeight() / (float) minHeight));
        Matrix matrix = new Matrix();
        matrix.postScale(1 / scale, 1 / scale);
        matrix.postRotate(rotate);
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true).compress(format, quality, out);
    }
}
