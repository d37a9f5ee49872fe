/*
 * One shared instance holding the V2 login status string, which starts at the logout value.
 */
package com.netease.nimlib.v2;

/**
 * The V2 API's login status.
 */
public class V2Manager {
    private static final V2Manager instance = new V2Manager();
    /**
     * Volatile, so a status written on one thread is seen by getStatus on another.
     */
    private volatile String status = "V2NIM_LOGIN_STATUS_LOGOUT";

    public static V2Manager getInstance() {
        return instance;
    }

    public String getStatus() {
        return status;
    }
}
