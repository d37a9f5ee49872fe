// Stand-in for firebase-components' Provider: a component's value, got on demand.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
