package com.netease.nimlib.abtest.b;

import java.util.ArrayList;

/**
 * An A/B-test config: the experiments it holds.
 */
public final class ExperimentList extends ArrayList<Experiment> {
}
