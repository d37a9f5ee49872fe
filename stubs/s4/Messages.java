// Stand-in for the Pigeon messages of the plug-in whose host API sends the "close action" broadcast.
package s4;

public class Messages {
    public interface CloseActionApi {
    }
}
