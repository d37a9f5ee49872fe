/*
 * Table-driven checks of isValid() on the QChat mute and paging parameters, the AI model call
 * content, message and parameter types, and the AI stream stop parameters. A final test covers
 * NIMAppServiceRegion.fromValue. Each row pairs a parameter object with the expected result. check
 * calls isValid through each concrete type and names the failing row by its index.
 */
package com.netease.nimlib.sdk;

import static org.junit.Assert.assertEquals;

import com.netease.nimlib.sdk.msg.enums.NIMMessageAIStreamStopOpType;
import com.netease.nimlib.sdk.msg.params.NIMMessageAIStreamStopParams;
import com.netease.nimlib.sdk.qchat.enums.QChatMuteOperateType;
import com.netease.nimlib.sdk.qchat.param.QChatChannelMuteParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelMuteMemberByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetServerMuteMemberByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetUncategorizedChannelsByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatServerMuteParam;
import com.netease.nimlib.sdk.v2.ai.enums.V2NIMAIModelRoleType;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMAIModelCallContent;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMAIModelCallMessage;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMProxyAIModelCallParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ParamsValidityTest {
    private static final QChatMuteOperateType ADD = QChatMuteOperateType.ADD;
    /**
     * A one-element list, the smallest account list that these rows treat as valid.
     */
    private static final List<String> ACCOUNTS = Arrays.asList("a");

    private static void check(Object[][] rows) {
        for (int i = 0; i < rows.length; i++) {
            Object param = rows[i][0];
            boolean valid;
            if (param instanceof QChatServerMuteParam) {
                valid = ((QChatServerMuteParam) param).isValid();
            } else if (param instanceof QChatChannelMuteParam) {
                valid = ((QChatChannelMuteParam) param).isValid();
            } else if (param instanceof QChatGetChannelMuteMemberByPageParam) {
                valid = ((QChatGetChannelMuteMemberByPageParam) param).isValid();
            } else if (param instanceof QChatGetServerMuteMemberByPageParam) {
                valid = ((QChatGetServerMuteMemberByPageParam) param).isValid();
            } else if (param instanceof QChatGetUncategorizedChannelsByPageParam) {
                valid = ((QChatGetUncategorizedChannelsByPageParam) param).isValid();
            } else if (param instanceof V2NIMAIModelCallContent) {
                valid = ((V2NIMAIModelCallContent) param).isValid();
            } else if (param instanceof V2NIMAIModelCallMessage) {
                valid = ((V2NIMAIModelCallMessage) param).isValid();
            } else if (param instanceof V2NIMProxyAIModelCallParams) {
                valid = ((V2NIMProxyAIModelCallParams) param).isValid();
            } else {
                valid = ((NIMMessageAIStreamStopParams) param).isValid();
            }
            // The expected value is a Boolean and valid is autoboxed, so the two are compared with
            // equals.
            assertEquals("row " + i, rows[i][1], valid);
        }
    }

    @Test
    public void qchatMuteAndPageParams() {
        // Each invalid row changes one argument of the valid row before it: a zero id, a null
        // operate type, an empty or null account list, a zero last argument, or -1 for the
        // uncategorized-channel page.
        check(new Object[][]{
                {new QChatServerMuteParam(1, ADD, ACCOUNTS, 60), true},
                {new QChatServerMuteParam(0, ADD, ACCOUNTS, 60), false},
                {new QChatServerMuteParam(1, null, ACCOUNTS, 60), false},
                {new QChatServerMuteParam(1, ADD, Collections.<String>emptyList(), 60), false},
                {new QChatServerMuteParam(1, ADD, ACCOUNTS, 0), false},
                {new QChatChannelMuteParam(1, 2, ADD, ACCOUNTS, 60), true},
                {new QChatChannelMuteParam(1, 0, ADD, ACCOUNTS, 60), false},
                {new QChatChannelMuteParam(1, 2, ADD, null, 60), false},
                {new QChatGetChannelMuteMemberByPageParam(1, 2), true},
                {new QChatGetChannelMuteMemberByPageParam(1, 0), false},
                {new QChatGetServerMuteMemberByPageParam(1), true},
                {new QChatGetServerMuteMemberByPageParam(0), false},
                {new QChatGetUncategorizedChannelsByPageParam(1), true},
                {new QChatGetUncategorizedChannelsByPageParam(-1), false},
        });
    }

    @Test
    public void aiCallContentMessagesAndParams() {
        // This content is valid and is reused in the params below, so only the field each row
        // changes can make the row invalid.
        V2NIMAIModelCallContent content = new V2NIMAIModelCallContent("hi", 0);
        V2NIMAIModelCallMessage message = new V2NIMAIModelCallMessage(
                V2NIMAIModelRoleType.V2NIM_AI_MODEL_ROLE_TYPE_USER, "", 0);
        V2NIMProxyAIModelCallParams badMessages = new V2NIMProxyAIModelCallParams("acc", "req", content);
        // One message with a null role makes the whole params invalid, even though the first
        // message is valid.
        badMessages.setMessages(Arrays.asList(message, new V2NIMAIModelCallMessage(null, "m", 0)));
        V2NIMProxyAIModelCallParams badVariables = new V2NIMProxyAIModelCallParams("acc", "req", content);
        // Prompt variables must parse as JSON: "not json" fails, while the object set on
        // goodVariables passes.
        badVariables.setPromptVariables("not json");
        V2NIMProxyAIModelCallParams goodVariables = new V2NIMProxyAIModelCallParams("acc", "req", content);
        goodVariables.setMessages(Arrays.asList(message));
        goodVariables.setPromptVariables("{\"k\":\"v\"}");
        check(new Object[][]{
                {content, true},
                {new V2NIMAIModelCallContent("", 0), false},
                {new V2NIMAIModelCallContent("hi", null), false},
                {message, true},
                {new V2NIMAIModelCallMessage(V2NIMAIModelRoleType.V2NIM_AI_MODEL_ROLE_TYPE_USER, "m", null), false},
                {new V2NIMProxyAIModelCallParams("acc", "req", content), true},
                {new V2NIMProxyAIModelCallParams("", "req", content), false},
                {new V2NIMProxyAIModelCallParams("acc", null, content), false},
                {new V2NIMProxyAIModelCallParams("acc", "req", new V2NIMAIModelCallContent("", 0)), false},
                {badMessages, false},
                {badVariables, false},
                {goodVariables, true},
        });
    }

    @Test
    public void aiStreamStopNeedsContentOnlyToUpdate() {
        // A null operation type fails, UPDATE needs non-empty content, and REVOKE is valid with no
        // content at all.
        check(new Object[][]{
                {new NIMMessageAIStreamStopParams(null), false},
                {new NIMMessageAIStreamStopParams(NIMMessageAIStreamStopOpType.NIM_MESSAGE_AI_STREAM_STOP_OP_UPDATE, ""), false},
                {new NIMMessageAIStreamStopParams(NIMMessageAIStreamStopOpType.NIM_MESSAGE_AI_STREAM_STOP_OP_UPDATE, "x"), true},
                {new NIMMessageAIStreamStopParams(NIMMessageAIStreamStopOpType.NIM_MESSAGE_AI_STREAM_STOP_OP_REVOKE), true},
        });
    }

    @Test
    public void appServiceRegionFromValueAndServerRegion() {
        assertEquals(NIMAppServiceRegion.NIMAppServiceRegionCN, NIMAppServiceRegion.fromValue(1));
        // An unknown value such as 9 maps to DEFAULT rather than throwing or returning null.
        assertEquals(NIMAppServiceRegion.DEFAULT, NIMAppServiceRegion.fromValue(9));
    }
}
