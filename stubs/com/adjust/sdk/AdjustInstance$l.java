// Stand-in for the Adjust SDK's AdjustInstance$l: the listener an attribution read answers.
package com.adjust.sdk;

public class AdjustInstance$l {
    public final OnAttributionReadListener val$b;

    public AdjustInstance$l(OnAttributionReadListener listener) {
        val$b = listener;
    }
}
