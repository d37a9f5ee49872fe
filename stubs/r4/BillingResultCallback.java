// Stand-in for in_app_purchase_android's Pigeon Result<PlatformBillingResult>: the answer, or the error list, sent
// back on the message's reply.
package r4;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Collections;

import v4.PigeonErrors;

public final class BillingResultCallback implements ResultCallback<BillingResultInfo> {
    private final BasicMessageChannel.Reply<Object> reply;

    public BillingResultCallback(BasicMessageChannel.Reply<Object> reply) {
        this.reply = reply;
    }

    @Override
    public void success(BillingResultInfo result) {
        reply.reply(Collections.singletonList(result));
    }

    public void error(Throwable error) {
        reply.reply(PigeonErrors.wrapError(error));
    }
}
