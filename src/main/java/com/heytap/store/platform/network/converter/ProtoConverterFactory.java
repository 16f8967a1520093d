/*
 * Retrofit converter factory that serves only Wire Message classes. For those it builds a request
 * encoder or a response decoder backed by the class's ProtoAdapter. For any other type it returns
 * null, so Retrofit asks the next registered factory.
 */
package com.heytap.store.platform.network.converter;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Message;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A {@linkplain Converter.Factory converter} for Wire {@link Message} types.
 */
public class ProtoConverterFactory extends Converter.Factory {

  /**
   * Instances come only from create().
   */
  private ProtoConverterFactory() {
  }

  public static ProtoConverterFactory create() {
    return new ProtoConverterFactory();
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    // Parameterized types such as List<SomeMessage> are not Class instances, so they are declined
    // here.
    if (!(type instanceof Class<?>)) {
      return null;
    }
    Class<?> c = (Class<?>) type;
    if (!Message.class.isAssignableFrom(c)) {
      return null;
    }
    // ProtoAdapter.get looks up the adapter for the message class. The raw types let the wildcard
    // class pass into the converter's generic T.
    ProtoAdapter adapter = ProtoAdapter.get((Class) c);
    return new ProtoRequestBodyConverter(adapter);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type,
      Annotation[] annotations, Retrofit retrofit) {
    if (!(type instanceof Class<?>)) {
      return null;
    }
    Class<?> c = (Class<?>) type;
    if (!Message.class.isAssignableFrom(c)) {
      return null;
    }
    ProtoAdapter adapter = ProtoAdapter.get((Class) c);
    return new ProtoResponseBodyConverter(adapter);
  }
}
