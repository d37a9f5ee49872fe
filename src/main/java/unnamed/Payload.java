package unnamed;

/**
 * The message PayloadHandler is handed.
 */
public final class Payload {
}
