/*
 * Reaches the private AtomicReference field "registry" inside the global
 * MutableSerializationRegistry through reflection. It swaps in a freshly built empty
 * SerializationRegistry with getAndSet and restores the saved one in a finally block. Because of
 * that block, a call that throws still leaves the earlier registry in place, and its exception
 * still reaches the caller.
 */
package app;

import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.SerializationRegistry;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/** Runs a call on an empty global Tink serialization registry, as in a process where nothing registered yet, then puts the old one back. */
public final class TinkRegistry {
  @SuppressWarnings("unchecked")
  public static <T> T onBlank(Callable<T> call) throws Exception {
    Field field = MutableSerializationRegistry.class.getDeclaredField("registry");
    field.setAccessible(true);
    AtomicReference<SerializationRegistry> registry = (AtomicReference<SerializationRegistry>) field.get(MutableSerializationRegistry.globalInstance());
    SerializationRegistry saved = registry.getAndSet(new SerializationRegistry.Builder().build());
    try {
      return call.call();
    } finally {
      registry.set(saved);
    }
  }
}
