package com.netease.nimlib.abtest.b;

/**
 * An A/B-test experiment the manager holds.
 */
public final class Experiment {
}
