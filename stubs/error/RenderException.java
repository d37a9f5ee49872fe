// Stand-in for flutter_image_compress's compression error: a format handler that cannot write the image throws it.
package error;

public class RenderException extends Exception {
    public RenderException(String message) {
        super(message);
    }
}
