/*
 * Wraps one page of collection query results: the constructor stores a total count and the list as
 * given, and the getters hand them back unchanged.
 */
package com.netease.nimlib.v2.message.impl;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.v2.message.V2NIMCollection;
import com.netease.nimlib.sdk.v2.message.result.V2NIMCollectionListResult;

import java.util.List;

/**
 * 收藏列表查询结果实现类。
 *
 * @see V2NIMCollectionListResult
 */
public class CollectionListResultImpl implements V2NIMCollectionListResult {

    /**
     * 构造函数。
     *
     * @param totalCount   总数
     * @param collectionList 收藏列表
     */
    public CollectionListResultImpl(long totalCount, List<V2NIMCollection> collectionList) {
        this.totalCount = totalCount;
        // The list reference is kept without copying, so later edits the caller makes to it show
        // through getCollectionList.
        this.collectionList = collectionList;
    }

    private final long totalCount;
    private final List<V2NIMCollection> collectionList;

    @Override
    public List<V2NIMCollection> getCollectionList() {
        return collectionList;
    }

    @Override
    public int getTotalCount() {
        // Narrows the stored long to int. A total above Integer.MAX_VALUE wraps, so 2147483648
        // becomes -2147483648.
        return (int) totalCount;
    }

    @NonNull
    @Override
    public String toString() {
        return "V2NIMCollectionListResultImpl{" +
                "totalCount=" + totalCount +
                ", collectionList=" + collectionList +
                '}';
    }
}
