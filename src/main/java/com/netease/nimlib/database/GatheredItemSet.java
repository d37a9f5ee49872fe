package com.netease.nimlib.database;

import java.util.HashSet;

/**
 * The items a message database step has already gathered.
 */
public final class GatheredItemSet extends HashSet<Object> {
}
