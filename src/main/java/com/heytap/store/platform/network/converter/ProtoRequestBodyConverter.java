/*
 * Encodes a Wire message into bytes with its ProtoAdapter and sends them as an
 * application/x-protobuf request body.
 */
package com.heytap.store.platform.network.converter;

import okio.Buffer;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Message;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public final class ProtoRequestBodyConverter<T extends Message<T, ?>> implements Converter<T, RequestBody> {
  private static final MediaType MEDIA_TYPE = MediaType.get("application/x-protobuf");

  private final ProtoAdapter<T> adapter;

  ProtoRequestBodyConverter(ProtoAdapter<T> adapter) {
    this.adapter = adapter;
  }

  @Override
  public RequestBody convert(T value) throws IOException {
    Buffer buffer = new Buffer();
    adapter.encode(buffer, value);
    // readByteString drains the buffer into an immutable ByteString, so the body does not depend
    // on the buffer afterwards.
    return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
  }
}
