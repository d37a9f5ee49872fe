// Stand-in for Play Billing's UserChoiceDetails: the external transaction (its original JSON) and the products chosen.
package com.android.billingclient.api;

import java.util.ArrayList;

import org.json.JSONObject;

public final class r_2 {
    public final JSONObject a;
    public final ArrayList<a_2> b;

    public r_2(JSONObject json, ArrayList<a_2> products) {
        a = json;
        b = products;
    }

    // A chosen product: its id, type and offer token.
    public static final class a_2 {
        public final String a;
        public final String b;
        public final String c;

        public a_2(String productId, String type, String offerToken) {
            a = productId;
            b = type;
            c = offerToken;
        }
    }
}
