/*
 * Kotlin no-argument function that builds a new ChannelRouter on each call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class HandlerFactory implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new ChannelRouter();
    }
}
