/*
 * Contract for one image format's compressor. handleBytes works from bytes in memory; handleFile
 * works from a path and adds numberOfRetries. Both write to out and may throw any Exception.
 */
package session;

import android.content.Context;

import java.io.OutputStream;

/**
 * One image format of the compress plug-in, kept in SessionRegistry under its format index: it writes the
 * compressed image of the given bytes or file into the stream.
 */
public interface Session {
    void handleBytes(Context context, byte[] bytes, OutputStream out, int minWidth, int minHeight, int quality,
            int rotate, boolean keepExif, int inSampleSize) throws Exception;

    void handleFile(Context context, String path, OutputStream out, int minWidth, int minHeight, int quality,
            int rotate, boolean keepExif, int inSampleSize, int numberOfRetries) throws Exception;
}
