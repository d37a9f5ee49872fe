/*
 * Turns a reply on a Flutter message channel into a kotlin Result and hands it to the stored
 * callback. A reply that is not a List becomes a "channel-error" failure. A list of at most one
 * element counts as success with Unit. A longer list is read as an error made of code, message and
 * details.
 */
package app.secure;

import android.hardware.biometrics.BiometricPrompt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.media3.common.KotlinResults;
import io.flutter.plugin.common.BasicMessageChannel.Reply;
import v4.FlutterError2;

public final class PigeonMessageHandler implements Reply {
    // The Pigeon caller's callback, given each decoded reply as a kotlin.Result.
    private final Function1 callback;

    public PigeonMessageHandler(Function1 callback) {
        this.callback = callback;
    }

    /**
     * An unchecked cast: any other non-null type throws ClassCastException.
     */
    public static BiometricPrompt.AuthenticationResult asAuthenticationResult(Object o) {
        return (BiometricPrompt.AuthenticationResult) o;
    }

    @Override
    public void reply(Object reply) {
        // A null reply also fails this instanceof test, so it is reported as a channel error.
        if (!(reply instanceof List)) {
            callback.invoke(KotlinResults.failure(new FlutterError2("channel-error", "Unable to establish connection on channel: '" + "dev.flutter.pigeon.webview_flutter_android.WebSettings.pigeon_newInstance" + "'.", "")));
            return;
        }
        final List listReply = (List) reply;
        // For example, an empty list or a one-element list both mean success, whatever the element
        // is.
        if (listReply.size() <= 1) {
            callback.invoke(KotlinResults.success(Unit.INSTANCE));
            return;
        }
        // With two or more entries, the first three are cast to String and treated as the error
        // code, message and details.
        String code = (String) listReply.get(0);
        String message = (String) listReply.get(1);
        String details = (String) listReply.get(2);
        callback.invoke(KotlinResults.failure(new FlutterError2(code, message, details)));
    }
}
