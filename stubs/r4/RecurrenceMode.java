// Stand-in for in_app_purchase_android's Pigeon PlatformRecurrenceMode.
package r4;

public enum RecurrenceMode {
    FINITE_RECURRING,
    INFINITE_RECURRING,
    NON_RECURRING
}
