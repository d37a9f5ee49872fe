// Stand-in for firebase-components' Deferred: a component that may arrive later, and the handler told when it does.
package com.google.firebase.inject;

public interface Deferred<T> {
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
