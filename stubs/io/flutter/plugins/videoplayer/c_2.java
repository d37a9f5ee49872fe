// Stand-in for the video_player_android plug-in's Pigeon messages (obfuscated c_2): its host API and wrapError.
package io.flutter.plugins.videoplayer;

import java.util.ArrayList;

public class c_2 {
    public interface a_2 {
    }

    public static ArrayList<Object> a(Throwable exception) {
        return new ArrayList<>(v4.PigeonErrors.wrapError(exception));
    }
}
