// Stand-in for webview_flutter_android's callbacks that take a Flutter API call's result and do nothing with it.
package v4;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class m_2 implements Function1<Object, Unit> {
    public m_2(int kind) {
    }

    @Override
    public Unit invoke(Object result) {
        return Unit.INSTANCE;
    }
}
