// Stand-in for sqflite's Operation: a database call's arguments and its answer.
package i3;

public interface Operation {
    Object getArgument(String key);

    boolean hasNoTransactionId();

    void success(Object result);
}
