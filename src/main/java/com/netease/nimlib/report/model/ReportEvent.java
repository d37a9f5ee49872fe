package com.netease.nimlib.report.model;

/**
 * A report event.
 */
public class ReportEvent {
}
