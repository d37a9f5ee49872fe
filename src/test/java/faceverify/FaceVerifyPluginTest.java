/*
 * Drives the face_verification method channel of a real MainActivity through Reply.call and checks
 * what Dart would receive. Prepare answers ZIMFacade's meta info. Verify turns a ZIMResponse into
 * a result map or an error code, and only one verify may be pending at a time.
 * ZIMFacade.answerNextVerify sets what the next verify answers, and that answer arrives through
 * the main looper, so the tests idle the looper before reading the reply. Cancel and activity
 * teardown each end a pending verify with their own error code.
 */
package faceverify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.MainActivity;
import app.Reply;

import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMResponse;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FaceVerifyPluginTest {
  /**
   * JUnit makes a new instance for each test, so every test gets a freshly set-up activity and
   * plugin.
   */
  private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
  private final MainActivity activity = controller.get();

  private Reply call(String method, Object arguments) {
    return Reply.call(activity, "face_verification", method, arguments);
  }

  private Reply verify() {
    return call("verify", Map.of("certifyId", "cid-1", "textConfig", "{\"title\":\"Face\"}", "language", "en"));
  }

  /**
   * The response's originRet is "native-" plus ret, which shows which reply key reads which
   * response field.
   */
  private static ZIMResponse response(String ret, String code) {
    ZIMResponse response = new ZIMResponse();
    response.ret = ret;
    response.token = "tok";
    response.tokenType = "face";
    response.originRet = "native-" + ret;
    response.resultStatus.registerTokenCode = code;
    return response;
  }

  @Test
  public void prepareAnswersTheMetaInfo() throws Exception {
    Object meta = call("prepare", null).value;
    assertEquals(activity.getPackageName(), new JSONObject((String) meta).getString("appName"));
  }

  @Test
  public void verifyAnswersAPassAndARefusal() {
    call("prepare", null);
    ZIMFacade.answerNextVerify(response("success", "1000"));
    Reply pass = verify();
    ShadowLooper.idleMainLooper();
    // A pass turns ret "success" into "1" and copies the token and its type. It also copies
    // originRet as nativeCode and the register-token code as code.
    assertEquals(Map.of("ret", "1", "token", "tok", "token_type", "face", "nativeCode", "native-success",
        "code", "1000"), pass.value);

    ZIMFacade.answerNextVerify(response("Z5120", "2006"));
    Reply refusal = verify();
    ShadowLooper.idleMainLooper();
    // A refusal reports ret "-1" and uses originRet as both message and nativeCode. It puts the
    // register-token code under ext.state.
    assertEquals(Map.of("ret", "-1", "message", "native-Z5120", "nativeCode", "native-Z5120",
        "ext", Map.of("state", "2006")), refusal.value);

    // Unset, the stand-in answers a failure.
    Reply failed = verify();
    ShadowLooper.idleMainLooper();
    // A failed ret becomes the SDK_ERROR error code rather than a result map.
    assertEquals("SDK_ERROR", failed.errorCode);
  }

  @Test
  public void cancelFailsThePendingVerifyAndASecondVerifyIsBusy() {
    call("prepare", null);
    Reply pending = verify();
    // A second verify while one is pending is refused at once with SDK_BUSY. The first verify
    // stays unanswered.
    assertEquals("SDK_BUSY", verify().errorCode);
    assertEquals(0, pending.answers);

    Reply cancel = call("cancel", null);
    // Cancel answers its own call at once with null, and it fails the pending verify with
    // SDK_CANCELLED.
    assertEquals(1, cancel.answers);
    assertNull(cancel.value);
    assertEquals("SDK_CANCELLED", pending.errorCode);
    ShadowLooper.idleMainLooper();
    // The verify response still queued on the looper must not reach the call that has already
    // failed, so the count stays at 1.
    assertEquals(1, pending.answers);
  }

  @Test
  public void detachFailsThePendingCallAndNoActivityIsRefused() {
    call("prepare", null);
    Reply pending = verify();
    activity.finish();
    // A finishing activity is not used for a new prepare, which fails with NO_ACTIVITY.
    assertEquals("NO_ACTIVITY", call("prepare", null).errorCode);
    controller.pause().stop().destroy();
    // Tearing the activity down fails the verify that was still pending with ACTIVITY_DETACHED.
    assertEquals("ACTIVITY_DETACHED", pending.errorCode);
  }

  @Test
  public void verifyBeforePrepareIsAnSdkError() {
    // A verify with no earlier prepare fails with SDK_ERROR, and an unknown method is reported as
    // not implemented.
    assertEquals("SDK_ERROR", verify().errorCode);
    assertTrue(call("unknown", null).notImplemented);
  }
}
