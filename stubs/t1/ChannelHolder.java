// Stand-in for the VAP Flutter plug-in's view holder: the animation view it plays into and its play call. The player
// runs from play until the view is stopped.
package t1;

public class ChannelHolder {
    public final AnimView animView = new AnimView();
    /** The method channel the view's events go out on. */
    public io.flutter.plugin.common.MethodChannel channel;

    public void play(String path, String sourceType, int repeatCount, boolean deleteOnEnd) {
        animView.a.running = true;
        animView.a.path = path;
    }

    public static class AnimView {
        public final Player a = new Player();

        public void d() {
            a.running = false;
        }
    }

    public static class Player {
        boolean running;
        public String path;

        public boolean b() {
            return running;
        }
    }
}
