// Stand-in for Firebase Installations. There is no installations server here: the installation id is made on this
// device, once, the way the SDK makes a fresh one before it registers it.
package com.google.firebase.installations;

import java.util.UUID;

public final class FirebaseInstallations {
    public String id;

    /** The SDK's posted registration: gives the installation its id if it has none yet. */
    public static void d(FirebaseInstallations installations) {
        if (installations.id == null) {
            // A random UUID string, unlike the SDK's installation ids, which are 22-character
            // base64 strings.
            installations.id = UUID.randomUUID().toString();
        }
    }
}
