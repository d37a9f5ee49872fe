// Stand-in for nim_core's FLTLoginService: the login token the Flutter side gives for an account.
package com.netease.nimflutter.services;

import java.util.HashMap;
import java.util.Map;

public class FLTLoginService {
    public final Map<String, String> tokens = new HashMap<>();

    public static String c(FLTLoginService service, String accountId) {
        return service.tokens.get(accountId);
    }
}
