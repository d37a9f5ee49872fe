/*
 * Holds an EGL display, context and config, picks an 8-bit-per-channel RGBA config, reports
 * pending EGL errors, and tears the EGL state down. The fields are public and set elsewhere;
 * chooseConfig needs display to be initialized first, and release or finalize undo that setup.
 */
package app.egl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;

import androidx.activity.n_2;
import androidx.constraintlayout.core.motion.b;
import android.support.v4.media.a_2;

public final class EglManager {
    public EGLDisplay display;
    public EGLContext context;
    public EGLConfig config;

    public final EGLConfig chooseConfig(int gl) {
        // For gl 3 and up the ES3 and ES2 bits are combined, so the config must support both; for
        // gl 2 only the ES2 bit is requested.
        int renderable = gl >= 3 ? EGLExt.EGL_OPENGL_ES3_BIT_KHR | EGL14.EGL_OPENGL_ES2_BIT : EGL14.EGL_OPENGL_ES2_BIT;
        int[] attribList = new int[] {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, renderable,
                EGL14.EGL_NONE, 0,
                EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        // Asks for at most one matching config. If the call succeeds but nothing matches,
        // numConfigs is 0 and configs[0] stays null, so null comes back then too.
        if (!EGL14.eglChooseConfig(display, attribList, 0, configs, 0, 1, numConfigs, 0)) {
            return null;
        }
        return configs[0];
    }

    public static void checkError(String what) {
        // eglGetError returns and clears the calling thread's last EGL error, and only a value
        // other than EGL_SUCCESS is passed on with the label what.
        int err = EGL14.eglGetError();
        if (err != EGL14.EGL_SUCCESS) {
            n_2.throwRuntime(b.appendHex(err, a_2.builderOf(what, ": EGL error: 0x")));
        }
    }

    public final void release() {
        if (display != EGL14.EGL_NO_DISPLAY) {
            // The context is unbound from this thread before it is destroyed; only then are the
            // thread's EGL state and the display released.
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroyContext(display, context);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(display);
        }
        // Resetting the fields makes a later release or finalize skip the EGL calls instead of
        // repeating them on a terminated display.
        display = EGL14.EGL_NO_DISPLAY;
        context = EGL14.EGL_NO_CONTEXT;
        config = null;
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            // The release only runs while a display is still held, and super.finalize still runs
            // if release throws.
            if (display != EGL14.EGL_NO_DISPLAY) {
                release();
            }
        } finally {
            super.finalize();
        }
    }
}
