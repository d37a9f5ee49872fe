// Stand-in for Play Billing's QueryProductDetailsResult: the product details found and the products that were not.
package com.android.billingclient.api;

import java.util.List;

public final class p_2 {
    public List<ProductDetails> a;
    public List<q_2> b;
}
