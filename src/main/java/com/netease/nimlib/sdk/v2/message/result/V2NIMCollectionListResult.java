/*
 * Read-only result that pairs a list of collections with a separate total count.
 */
package com.netease.nimlib.sdk.v2.message.result;

import com.netease.nimlib.sdk.v2.message.V2NIMCollection;
import java.util.List;

public interface V2NIMCollectionListResult {
    List<V2NIMCollection> getCollectionList();
    int getTotalCount();
}
