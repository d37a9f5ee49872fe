// Stand-in for the video_player_android plug-in's VideoPlayerPlugin (obfuscated k_2): its players by id and the
// options they share.
package io.flutter.plugins.videoplayer;

import android.util.LongSparseArray;

public class k_2 implements c_2.a_2 {
    public final LongSparseArray<g_2> a = new LongSparseArray<>();
    public final j_2 c = new j_2();

    public g_2 c(Long textureId) {
        g_2 player = a.get(textureId);
        if (player == null) {
            throw new IllegalStateException("No player found with textureId <" + textureId + ">");
        }
        return player;
    }
}
