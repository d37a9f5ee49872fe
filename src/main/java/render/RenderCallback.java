/*
 * Base class for render callbacks: subclasses supply onError, and the renderer is fixed when the
 * callback is built.
 */
package render;

/** A render request's callback: the renderer it is for, and where its errors are reported. */
public abstract class RenderCallback {
    public final BeautyRenderer renderer;

    protected RenderCallback(BeautyRenderer renderer) {
        this.renderer = renderer;
    }

    public abstract void onError(int code, String message);
}
