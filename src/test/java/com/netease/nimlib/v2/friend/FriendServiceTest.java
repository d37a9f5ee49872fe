/*
 * Exercises the friend service through its callback API, with each test signed in as a fresh
 * random account so friends and applications from one test never show up in another. Every call
 * stores either its result or its error in the one-slot answer array, and ok() asserts the slot
 * holds no error and casts it to the expected type. The tests read the slot right after each call,
 * so they rely on the callbacks having run by the time the call returns. The as() helper signs in
 * as another account for one step to act as a second user, then switches back.
 */
package com.netease.nimlib.v2.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriend;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendAddApplication;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendListener;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendService;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationStatus;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationType;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddMode;
import com.netease.nimlib.sdk.v2.friend.option.V2NIMFriendAddApplicationQueryOption;
import com.netease.nimlib.sdk.v2.friend.param.V2NIMFriendAddParams;
import com.netease.nimlib.sdk.v2.friend.param.V2NIMFriendSetParams;
import com.netease.nimlib.sdk.v2.friend.result.V2NIMFriendAddApplicationResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class FriendServiceTest {
    private final V2NIMFriendService service = NIMClient.getService(V2NIMFriendService.class);
    /**
     * One shared slot for the latest callback value; each call overwrites it, so a check only ever
     * sees the outcome of the call just made.
     */
    private final Object[] answer = new Object[1];
    private String me;

    @Before
    public void signIn() {
        NimCore.init(RuntimeEnvironment.getApplication(), "key");
        // The random suffix makes every derived account, such as "a" + me or "x" + me, unique to
        // this test run.
        me = "me" + UUID.randomUUID();
        NimCore.setAccount(me);
    }

    private <T> T ok(Class<T> type) {
        // The message carries the error for diagnosis; a null slot also passes here, since null is
        // never an instance of anything, and cast then returns null.
        assertFalse("failed: " + answer[0], answer[0] instanceof V2NIMError);
        // Class.cast throws ClassCastException when the slot holds another type, for example a
        // List where ok(String.class) expects the "ok" marker.
        return type.cast(answer[0]);
    }

    private void add(String account, V2NIMFriendAddMode mode) {
        // Success stores the marker "ok" because the add result itself is not checked; "hi" is the
        // message sent with the request.
        service.addFriend(account, new V2NIMFriendAddParams(mode, "hi"), d -> answer[0] = "ok", e -> answer[0] = e);
        ok(String.class);
    }

    private void as(String account, Runnable step) {
        // The step runs under the other account, and the last line restores me so later calls in
        // the test act as the test's own user again.
        NimCore.setAccount(account);
        step.run();
        NimCore.setAccount(me);
    }

    @Test
    public void addedFriendsShowInListsInTheOrderAskedAndChangeAndGo() {
        // Events are recorded in arrival order so the final assertion checks both which callbacks
        // fired and their sequence.
        List<String> events = new ArrayList<>();
        V2NIMFriendListener listener = new V2NIMFriendListener() {
            public void onFriendAdded(V2NIMFriend friend) {
                events.add("added " + friend.getAccountId());
            }

            public void onFriendDeleted(String accountId) {
                events.add("deleted " + accountId);
            }

            public void onFriendInfoChanged(V2NIMFriend friend) {
                events.add("changed " + friend.getAlias());
            }

            // Applications are not expected here, so this callback records nothing.
            public void onFriendAddApplication(V2NIMFriendAddApplication application) {
            }
        };
        service.addFriendListener(listener);
        String a = "a" + me;
        String b = "b" + me;
        // ADD mode makes the friendship at once, with no application, which is why both accounts
        // come back from the queries right after.
        add(a, V2NIMFriendAddMode.V2NIM_FRIEND_MODE_TYPE_ADD);
        add(b, V2NIMFriendAddMode.V2NIM_FRIEND_MODE_TYPE_ADD);

        // Asks for b, an unknown account, then a: the result keeps the requested order (b before
        // a) and leaves out the unknown one, so only two entries return.
        service.getFriendByIds(Arrays.asList(b, "nobody", a), d -> answer[0] = d, e -> answer[0] = e);
        List<?> friends = ok(List.class);
        assertEquals(Arrays.asList(b, a), Arrays.asList(((V2NIMFriend) friends.get(0)).getAccountId(), ((V2NIMFriend) friends.get(1)).getAccountId()));
        // Each friend carries a user profile for the same account.
        assertEquals(b, ((V2NIMFriend) friends.get(0)).getUserProfile().getAccountId());
        service.getFriendList(d -> answer[0] = d, e -> answer[0] = e);
        // The list holds only the two friends just added, since the random account starts with
        // none.
        assertEquals(2, ok(List.class).size());

        // Sets alias "Ann" with extension "{}"; the change is read back below and also raises the
        // "changed Ann" event.
        service.setFriendInfo(a, new V2NIMFriendSetParams("Ann", "{}"), d -> answer[0] = "ok", e -> answer[0] = e);
        ok(String.class);
        service.getFriendByIds(Collections.singletonList(a), d -> answer[0] = d, e -> answer[0] = e);
        assertEquals("Ann", ((V2NIMFriend) ok(List.class).get(0)).getAlias());

        // Delete is called with null params, which the service accepts here.
        service.deleteFriend(a, null, d -> answer[0] = "ok", e -> answer[0] = e);
        ok(String.class);
        // The map answers per account whether it is still a friend: a is false after the delete, b
        // stays true.
        service.checkFriend(Arrays.asList(a, b), d -> answer[0] = d, e -> answer[0] = e);
        Map<?, ?> check = ok(Map.class);
        assertEquals(false, check.get(a));
        assertEquals(true, check.get(b));
        // Exactly four events in this order: the two adds, the alias change and the delete; the
        // queries raise none.
        assertEquals(Arrays.asList("added " + a, "added " + b, "changed Ann", "deleted " + a), events);
        // Removing the listener keeps it from recording service events after this test ends.
        service.removeFriendListener(listener);
    }

    @Test
    public void applicationsAreAcceptedOrRejectedAndPaged() {
        String[] applicants = {"x" + me, "y" + me, "z" + me};
        for (String applicant : applicants) {
            // Each applicant sends an APPLY-mode request to me, giving three received applications
            // in the order x, y, z.
            as(applicant, () -> add(me, V2NIMFriendAddMode.V2NIM_FRIEND_MODE_TYPE_APPLY));
        }
        // Received applications only, no status filter (null), starting at offset 0 with a limit
        // of 2.
        V2NIMFriendAddApplicationQueryOption firstPage = new V2NIMFriendAddApplicationQueryOption(
                V2NIMFriendAddApplicationType.V2NIM_FRIEND_ADD_APPLICATION_TYPE_RECEIVED, null, 0, 2);
        service.getAddApplicationList(firstPage, d -> answer[0] = d, e -> answer[0] = e);
        V2NIMFriendAddApplicationResult page = ok(V2NIMFriendAddApplicationResult.class);
        assertEquals(2, page.getInfos().size());
        assertFalse(page.isFinished());
        // The returned offset is where the next page starts: 0 + 2 = 2.
        assertEquals(2, page.getOffset());
        // Newest first: z, the last applicant, leads the first page, so page one holds z and y and
        // page two holds only x.
        assertEquals(applicants[2], page.getInfos().get(0).getApplicantAccountId());
        V2NIMFriendAddApplication newest = page.getInfos().get(0);
        V2NIMFriendAddApplication middle = page.getInfos().get(1);
        service.getAddApplicationList(new V2NIMFriendAddApplicationQueryOption(
                V2NIMFriendAddApplicationType.V2NIM_FRIEND_ADD_APPLICATION_TYPE_RECEIVED, null, 2, 2), d -> answer[0] = d, e -> answer[0] = e);
        page = ok(V2NIMFriendAddApplicationResult.class);
        assertEquals(1, page.getInfos().size());
        assertTrue(page.isFinished());
        // Once the list is finished the reported offset is 0 instead of 2 + 1.
        assertEquals(0, page.getOffset());

        // Accepting z's application makes z a friend; rejecting y's with the reason "no" leaves y
        // out, as the check below shows.
        service.acceptAddApplication(newest, d -> answer[0] = "ok", e -> answer[0] = e);
        ok(String.class);
        service.rejectAddApplication(middle, "no", d -> answer[0] = "ok", e -> answer[0] = e);
        ok(String.class);
        service.checkFriend(Arrays.asList(applicants[2], applicants[1]), d -> answer[0] = d, e -> answer[0] = e);
        Map<?, ?> check = ok(Map.class);
        assertEquals(true, check.get(applicants[2]));
        assertEquals(false, check.get(applicants[1]));
        // Type ALL filtered to REJECTED status returns only y's application, out of the three.
        service.getAddApplicationList(new V2NIMFriendAddApplicationQueryOption(V2NIMFriendAddApplicationType.V2NIM_FRIEND_ADD_APPLICATION_TYPE_ALL,
                Collections.singletonList(V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_REJECTED), 0, 10), d -> answer[0] = d, e -> answer[0] = e);
        page = ok(V2NIMFriendAddApplicationResult.class);
        assertEquals(applicants[1], page.getInfos().get(0).getApplicantAccountId());
        assertEquals(1, page.getInfos().size());
    }

    @Test
    public void badParametersAnswerTheirErrorWithoutARequest() {
        // Cases in order: empty account, adding oneself, null add params, set params with every
        // field null, null application and an empty id list.
        Runnable[] calls = {
                () -> service.addFriend("", new V2NIMFriendAddParams(V2NIMFriendAddMode.V2NIM_FRIEND_MODE_TYPE_ADD, null), d -> answer[0] = "ok", e -> answer[0] = e),
                () -> service.addFriend(me, new V2NIMFriendAddParams(V2NIMFriendAddMode.V2NIM_FRIEND_MODE_TYPE_ADD, null), d -> answer[0] = "ok", e -> answer[0] = e),
                () -> service.addFriend("c" + me, null, d -> answer[0] = "ok", e -> answer[0] = e),
                () -> service.setFriendInfo("c" + me, new V2NIMFriendSetParams(null, null), d -> answer[0] = "ok", e -> answer[0] = e),
                () -> service.acceptAddApplication(null, d -> answer[0] = "ok", e -> answer[0] = e),
                () -> service.getFriendByIds(Collections.emptyList(), d -> answer[0] = d, e -> answer[0] = e),
        };
        for (Runnable call : calls) {
            // Clearing the slot stops a previous case's error from satisfying this one; if no
            // callback runs, the cast of null below throws and the test fails.
            answer[0] = null;
            call.run();
            // Each bad call answers through the error callback with the invalid-parameter code.
            assertEquals(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), ((V2NIMError) answer[0]).getCode());
        }
        // The rejected add of "c" + me left no friendship behind.
        service.checkFriend(Collections.singletonList("c" + me), d -> answer[0] = d, e -> answer[0] = e);
        assertEquals(false, ok(Map.class).get("c" + me));
    }

    @Test
    public void callsBeforeSignInAreRefused() {
        // A null account stands for not being signed in.
        NimCore.setAccount(null);
        service.getFriendList(d -> answer[0] = d, e -> answer[0] = e);
        // The call is refused with the illegal-state code instead of returning a list.
        assertEquals(V2NIMErrorCode.V2NIM_ERROR_CODE_ILLEGAL_STATE.getCode(), ((V2NIMError) answer[0]).getCode());
        // The refusal does not set any account.
        assertNull(NimCore.getAccount());
    }
}
