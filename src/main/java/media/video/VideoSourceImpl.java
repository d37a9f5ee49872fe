package media.video;

/** The source a VideoSourceWrapper hands its calls to. */
public interface VideoSourceImpl extends VideoSource {
}
