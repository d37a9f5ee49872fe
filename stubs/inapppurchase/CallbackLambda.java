// Stand-in for in_app_purchase_android's empty completion of a call to Dart: the result is not looked at.
package inapppurchase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackLambda implements Function1<Object, Unit> {
    public CallbackLambda(int kind) {
    }

    @Override
    public Unit invoke(Object result) {
        return Unit.INSTANCE;
    }
}
