/*
 * Result of a client antispam check: which operation applies and the replaced text.
 */
package com.netease.nimlib.sdk.v2.message.result;

import com.netease.nimlib.sdk.v2.message.enums.V2NIMClientAntispamOperateType;

public interface V2NIMClientAntispamResult {
    V2NIMClientAntispamOperateType getOperateType();
    String getReplacedText();
}
