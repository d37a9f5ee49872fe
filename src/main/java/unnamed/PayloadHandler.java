/*
 * It has one abstract method, so a lambda can serve as the handler.
 */
package unnamed;

/**
 * The host API that takes a Payload from the Dart side.
 */
public interface PayloadHandler {
    void handle(Payload payload);
}
