// Stand-in for path_provider_android's Pigeon messages: its host API and wrapError.
package io.flutter.plugins.pathprovider;

import android.os.Environment;

import java.util.ArrayList;

import v4.PigeonErrors;

public class a_2 {
    public interface b {
    }

    /** The shared storage directories Dart may ask for, with the Environment type each stands for (none for root). */
    public enum d {
        ROOT(null),
        MUSIC(Environment.DIRECTORY_MUSIC),
        PODCASTS(Environment.DIRECTORY_PODCASTS),
        RINGTONES(Environment.DIRECTORY_RINGTONES),
        ALARMS(Environment.DIRECTORY_ALARMS),
        NOTIFICATIONS(Environment.DIRECTORY_NOTIFICATIONS),
        PICTURES(Environment.DIRECTORY_PICTURES),
        MOVIES(Environment.DIRECTORY_MOVIES),
        DOWNLOADS(Environment.DIRECTORY_DOWNLOADS),
        DCIM(Environment.DIRECTORY_DCIM),
        DOCUMENTS(Environment.DIRECTORY_DOCUMENTS);

        public final String type;

        d(String type) {
            this.type = type;
        }
    }

    public static ArrayList<Object> a(Throwable exception) {
        return new ArrayList<>(PigeonErrors.wrapError(exception));
    }
}
