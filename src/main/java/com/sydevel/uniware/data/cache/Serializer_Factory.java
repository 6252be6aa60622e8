/*
 * Supplies Serializer objects for injection. create always returns the one shared INSTANCE of the
 * factory, but get, provideInstance and newSerializer each construct a new Serializer.
 */
package com.sydevel.uniware.data.cache;

import dagger.internal.Factory;

public final class Serializer_Factory implements Factory<Serializer> {
  private static final Serializer_Factory INSTANCE = new Serializer_Factory();

  @Override
  public Serializer get() {
    return provideInstance();
  }

  public static Serializer provideInstance() {
    return new Serializer();
  }

  public static Serializer_Factory create() {
    return INSTANCE;
  }

  public static Serializer newSerializer() {
    return new Serializer();
  }
}
