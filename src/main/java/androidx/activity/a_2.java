/*
 * Groups static helpers that build strings, write logs and throw exceptions with one class whose
 * instances act as callbacks for Gson, Flutter messaging, Firebase, Tink, Media3 and messaging-SDK
 * hooks. The Flutter reply path turns a channel reply into either a success or a FlutterError2
 * failure, and hands that result to the stored callback. The Tink parsing path first registers one
 * proto serialization with the global MutableSerializationRegistry and then asks that registry to
 * parse. Only instances made with the sink constructor carry a callback for reply to call.
 */
package androidx.activity;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.view.WindowInsets;

import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.trackselection.TrackSelector;

import com.alibaba.fastjson.JSONException;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.internal.XAesGcmProtoSerialization;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.mac.HmacKeyManager;
import com.google.crypto.tink.prf.AesCmacPrfKeyManager;
import com.google.crypto.tink.prf.internal.HkdfPrfProtoSerialization;
import com.google.crypto.tink.signature.Ed25519PublicKey;
import com.google.crypto.tink.signature.PredefinedSignatureParameters;
import com.google.crypto.tink.signature.internal.Ed25519ProtoSerialization;
import com.google.crypto.tink.streamingaead.AesGcmHkdfStreamingKeyManager;
import com.google.crypto.tink.subtle.Ed25519Verify;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.gson.internal.ObjectConstructor;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.p.Callbacks;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.session.b.MessageCacheKeys;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.media3.common.KotlinResults;

import io.flutter.plugin.common.BasicMessageChannel;

import v4.FlutterError2;

/**
 * Each instance serves several single-method interfaces. Field kind picks the branch in get,
 * parseParameters and transform; the other methods ignore it.
 */
public final class a_2 implements TrackSelector.InvalidationListener, PrimitiveConstructor.PrimitiveConstructionFunction, ParametersParser.ParametersParsingFunction, TinkBugException.ThrowingSupplier, LibraryVersionComponent.VersionExtractor, ObjectConstructor, Callbacks.Transformer, BasicMessageChannel.Reply {
    // selects the branch each method runs
    public final int kind;
    // The Pigeon caller's callback, given each decoded reply as a kotlin.Result.
    private final Function1 callback;

    /**
     * This constructor always sets kind to 28, which matches no case, so get, parseParameters and
     * transform take their default branch.
     */
    public a_2(Function1 sink) {
        this.kind = 28;
        this.callback = sink;
    }

    /**
     * This is an unchecked cast. A non-ShortcutInfo argument throws ClassCastException, and null
     * passes through as null.
     */
    public static ShortcutInfo asShortcutInfo(Object obj) {
        return (ShortcutInfo) obj;
    }

    /**
     * Returns the shared platform constant, not a new instance, so every call gives the same
     * object.
     */
    public static WindowInsets consumedInsets() {
        return WindowInsets.CONSUMED;
    }

    /**
     * Appends in place and then takes a snapshot. On a builder holding "n=", appendIntAndChar(sb,
     * 42, ';') returns "n=42;", and sb keeps that text too.
     */
    public static String appendIntAndChar(StringBuilder sb, int value, char ch) {
        sb.append(value);
        sb.append(ch);
        return sb.toString();
    }

    /**
     * Changes the caller's builder as well as returning its full contents, so a builder reused
     * across calls keeps growing.
     */
    public static String appendThree(StringBuilder sb, String first, String second, String third) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb.toString();
    }

    /**
     * A null str appends the text "null", as StringBuilder.append(String) does.
     */
    public static StringBuilder builderOf(String str) {
        return new StringBuilder().append(str);
    }

    /**
     * Passes the packet header's sid and cid with text built as str, a space, value, a space, then
     * list. For example, "recv", 3 and [a, b] give "recv 3 [a, b]". The message is logged
     * separately through info.
     */
    public static void logPacket(com.netease.nimlib.push.packet.Packet packet, int value, String str, ArrayList list, String message) {
        NimApiLogger.log(packet.getHeader().getSid(), packet.getHeader().getCid(), str + " " + value + " " + list);
        NimApiLogger.info(message);
    }

    /**
     * The prefix comes first, then the four objects in argument order. throwIllegalState("x",
     * "E:", 1, 2, 3) throws with the message "E:x123".
     */
    public static void throwIllegalState(Object first, String prefix, Object second, Object third, Object fourth) {
        String message = new StringBuilder(prefix).append(first).append(second).append(third).append(fourth).toString();
        throw new IllegalStateException(message);
    }

    /**
     * Declared as throwing IOException, so callers get a checked failure point. It never returns
     * normally.
     */
    public static void throwIOException(String str) throws IOException {
        throw new IOException(str);
    }

    /**
     * JSONException is unchecked here, since no throws clause is needed. Its message is str
     * followed by obj's text, so "bad key: " and 7 give "bad key: 7".
     */
    public static void throwJsonException(String str, Object obj) {
        throw new JSONException(new StringBuilder(str).append(obj).toString());
    }

    /**
     * String.format runs before the throw. A pattern that does not fit args makes format throw an
     * IllegalFormatException, which is itself an IllegalArgumentException, before this line's
     * exception is created.
     */
    public static void throwFormatted(String pattern, Object[] args) {
        String message = String.format(pattern, args);
        throw new IllegalArgumentException(message);
    }

    /**
     * The value is appended to the caller's builder before logging, so sb still holds it
     * afterwards. The tag goes to NimApiLogger.log as its first argument.
     */
    public static void appendLongAndLog(StringBuilder sb, long value, String tag) {
        sb.append(value);
        NimApiLogger.log(tag, sb.toString());
    }

    /**
     * Throws an Error, not an Exception, so catch (Exception) blocks do not stop it.
     */
    public static void throwAssertion(String str, Object obj) {
        throw new AssertionError(new StringBuilder(str).append(obj).toString());
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        // A fresh empty ArrayList on every call means no two collections built by Gson share
        // storage.
        return new ArrayList<>();
    }

    @Override // io.flutter.plugin.common.BasicMessageChannel.Reply
    public void reply(Object response) {
        // A reply that is not a List is reported as a channel-error failure with empty details.
        boolean isList = response instanceof List;
        if (!isList) {
            callback.invoke(KotlinResults.failure(new FlutterError2("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.GeolocationPermissionsCallback.pigeon_newInstance'.", "")));
            return;
        }
        List list = (List) response;
        // Lists of size 0 or 1 report success with Unit as the value.
        if (list.size() <= 1) {
            callback.invoke(KotlinResults.success(Unit.INSTANCE));
            return;
        }
        // Otherwise the elements at 0, 1 and 2 become the error's code, message and details, each
        // cast to String.
        Object code = list.get(0);
        Object message = list.get(1);
        callback.invoke(KotlinResults.failure(new FlutterError2((String) code, (String) message, (String) list.get(2))));
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public String extract(Object context) {
        // Casts the object to Context and passes it to FirebaseCommonRegistrar.d.
        return FirebaseCommonRegistrar.d((Context) context);
    }

    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public Object constructPrimitive(Key key) throws GeneralSecurityException {
        // Ignores kind; key must be an Ed25519PublicKey or the cast throws ClassCastException.
        return Ed25519Verify.create((Ed25519PublicKey) key);
    }

    @Override // com.google.crypto.tink.internal.TinkBugException.ThrowingSupplier
    public Object get() {
        // Kind 28 from the sink constructor, and any value other than 14, 15 or 17, returns the
        // AES-GCM-HKDF 4KB streaming template.
        switch (this.kind) {
            case 14:
                return HmacKeyManager.hmacSha256Template();
            case 15:
                return AesCmacPrfKeyManager.aes256CmacTemplate();
            case 17:
                return PredefinedSignatureParameters.ECDSA_P384_IEEE_P1363;
            default:
                return AesGcmHkdfStreamingKeyManager.aes256GcmHkdf4KBTemplate();
        }
    }

    @Override // androidx.media3.exoplayer.trackselection.TrackSelector.InvalidationListener
    public void onTrackSelectionsInvalidated() {
        // DownloadHelper's own invalidation listener does nothing: it reselects only when asked.
    }

    @Override // com.google.crypto.tink.internal.ParametersParser.ParametersParsingFunction
    public Parameters parseParameters(Serialization serialization) throws GeneralSecurityException {
        // Each branch registers its serialization before parsing. Kind 13 uses X-AES-GCM, 16 uses
        // HKDF PRF, and any other kind, 28 included, uses Ed25519.
        switch (this.kind) {
            case 13:
                XAesGcmProtoSerialization.register();
                return MutableSerializationRegistry.globalInstance().parseParameters((ProtoParametersSerialization) serialization);
            case 16:
                HkdfPrfProtoSerialization.register();
                return MutableSerializationRegistry.globalInstance().parseParameters((ProtoParametersSerialization) serialization);
            default:
                Ed25519ProtoSerialization.register();
                return MutableSerializationRegistry.globalInstance().parseParameters((ProtoParametersSerialization) serialization);
        }
    }

    @Override // com.netease.nimlib.p.Callbacks.Transformer
    public Object transform(Object item) {
        // Both branches cast item to IMMessage. Kind 24 maps it through
        // MessageCacheKeys.keyedPair, and every other kind goes to V2Messages.searchEntryOf.
        switch (this.kind) {
            case 24:
                return MessageCacheKeys.keyedPair((IMMessage) item);
            default:
                return com.netease.nimlib.v2.l.V2Messages.searchEntryOf((IMMessage) item);
        }
    }

    /**
     * Leaves callback null. Of this class's methods, only reply reads callback.
     */
    public a_2(int kind) {
        this.kind = kind;
        this.callback = null;
    }
}
