// Stand-in for google_sign_in_android's Pigeon messages: the void result a pending call answers through, the host API,
// its init parameters and wrapError.
package io.flutter.plugins.googlesignin;

import java.util.ArrayList;

import v4.PigeonErrors;

public class d {
    public interface h_2 {
        void b();

        void a(Throwable error);
    }

    public interface b {
    }

    /** A Pigeon call's result with a value. */
    public interface e_2<T> {
        void success(T result);

        void error(Throwable error);
    }

    public static class c_2 {
    }

    public static ArrayList<Object> a(Throwable exception) {
        return new ArrayList<>(PigeonErrors.wrapError(exception));
    }
}
