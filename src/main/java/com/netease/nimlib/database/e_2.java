package com.netease.nimlib.database;

import java.util.HashSet;

/**
 * The items a message database step has already gathered.
 */
public final class e_2 extends HashSet<Object> {
}
