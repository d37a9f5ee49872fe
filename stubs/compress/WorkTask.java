// Stand-in for flutter_image_compress's call handlers (CompressFileHandler, CompressListHandler): the method call
// they work on and the result they answer through reply.
package compress;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class WorkTask {
    public final MethodCall call;
    private final MethodChannel.Result result;

    public WorkTask(MethodCall call, MethodChannel.Result result) {
        this.call = call;
        this.result = result;
    }

    public void reply(Object value) {
        result.success(value);
    }
}
