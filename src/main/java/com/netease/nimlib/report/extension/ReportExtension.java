package com.netease.nimlib.report.extension;

/**
 * An extension a report event is sent with.
 */
public interface ReportExtension {
}
