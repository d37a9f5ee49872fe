// Stand-in for google_sign_in_android's Pigeon messages: the void result a pending call answers through.
package io.flutter.plugins.googlesignin;

public class d {
    public interface h_2 {
        void b();

        void a(Throwable error);
    }
}
