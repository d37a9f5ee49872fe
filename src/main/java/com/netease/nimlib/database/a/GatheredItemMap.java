package com.netease.nimlib.database.a;

import java.util.HashMap;

/**
 * What a database step gathers for the items of a batch, by item.
 */
public final class GatheredItemMap extends HashMap<Object, Object> {
}
