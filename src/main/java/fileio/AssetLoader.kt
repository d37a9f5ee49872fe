package fileio

import android.content.Context
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

/**
 * Load bundles from either the APK assets or the file system.
 */
object AssetLoader {

    /**
     * Load a bundle into a byte array from the APK assets, falling back to the file system.
     *
     * @param context Context used to resolve asset paths.
     * @param bundlePath Asset-relative path or file path.
     * @return The raw bundle bytes, or `null` if the resource cannot be opened or read.
     */
    @JvmStatic
    fun loadBytes(context: Context, bundlePath: String): ByteArray? {
        var inputFile: InputStream? = null
        // Blank paths skip both opens and fall through to the failure log and a null return.
        if (!bundlePath.isBlank()) {
            try {
                inputFile = context.assets.open(bundlePath)
            } catch (e: IOException) {
                // Any asset-open failure, not only a missing asset, retries the same path as a
                // plain file.
                try {
                    inputFile = FileInputStream(bundlePath)
                } catch (e1: IOException) {
                    inputFile = null
                }
            }
        }
        if (inputFile != null) {
            try {
                return inputFile.readBytes()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Close runs on success too; close errors are printed, not thrown, so the bytes
                // still return.
                try {
                    inputFile.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        Logger.error("KIT_FileUtils","loadBundleFromLocal failed path:" + bundlePath)
        return null
    }
}
