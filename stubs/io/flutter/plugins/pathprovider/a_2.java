// Stand-in for path_provider_android's Pigeon messages: its host API and wrapError.
package io.flutter.plugins.pathprovider;

import java.util.ArrayList;

import v4.PigeonErrors;

public class a_2 {
    public interface b {
    }

    public static ArrayList<Object> a(Throwable exception) {
        return new ArrayList<>(PigeonErrors.wrapError(exception));
    }
}
