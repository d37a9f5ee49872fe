package android.support.v4.media;

/** A compiled lambda class: kind picks the branch. */
public final class b {
    public final int kind;

    public b(int kind) {
        this.kind = kind;
    }
}
