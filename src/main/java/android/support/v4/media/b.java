/*
 * Completes a pending ResponseHolder with an error and delivers it at once. The error comes either
 * from a V2NIMErrorCode plus a description from the caller, or from a failed Response.
 */
package android.support.v4.media;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.invocation.ResponseHolder;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;

/** A compiled lambda class: kind picks the branch. */
public final class b {
    public final int kind;

    public b(int kind) {
        this.kind = kind;
    }

    /**
     * Answers the call with the error code and its description.
     */
    public static void replyError(V2NIMErrorCode code, ResponseHolder holder, String desc) {
        holder.error(code.getCode(), desc).deliver();
    }

    /**
     * Answers the call with the failed response's code.
     */
    public static void replyFailure(Response response, ResponseHolder holder) {
        // The same result code is used both as the error code and in the message, so a response
        // code of 408 yields error 408 with "request failed: 408".
        holder.error(response.getResCode(), "request failed: " + response.getResCode()).deliver();
    }
}
