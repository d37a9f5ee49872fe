// Stand-in for flutter_image_compress's compression error; no stand-in format handler throws it.
package error;

public class RenderException extends Exception {
}
