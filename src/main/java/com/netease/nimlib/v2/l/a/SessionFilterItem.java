package com.netease.nimlib.v2.l.a;

/**
 * An item a session filter step is given.
 */
public class SessionFilterItem {
}
