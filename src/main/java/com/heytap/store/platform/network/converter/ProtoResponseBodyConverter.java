/*
 * Decodes a protobuf response body into a Wire message, then lets the LoginAdapter held by
 * RetrofitManager inspect it before Retrofit returns it.
 */
package com.heytap.store.platform.network.converter;

import com.heytap.store.platform.network.BaseMessageException;
import com.heytap.store.platform.network.LoginAdapter;
import com.heytap.store.platform.network.RetrofitManager;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Message;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class ProtoResponseBodyConverter<T extends Message<T, ?>> implements Converter<ResponseBody, T> {
  private final ProtoAdapter<T> adapter;

  ProtoResponseBodyConverter(ProtoAdapter<T> adapter) {
    this.adapter = adapter;
  }

  @SuppressWarnings("unchecked")
  @Override
  public T convert(ResponseBody value) throws IOException {
    // Reads the whole body into memory. Because this call sits outside the try, an IOException
    // from it is thrown unchanged.
    byte[] bytes = value.bytes();
    Message msg;
    try {
      msg = adapter.decode(bytes);
      LoginAdapter loginAdapter = RetrofitManager.INSTANCE.getLoginAdapter();
      if (null != loginAdapter) {
        // 登录拦截
        loginAdapter.checkLogin(msg);
      }
    } catch (Exception e) {
      // Decode failures and exceptions from checkLogin both become the same BaseMessageException
      // with code 500. The finally block closes the body in either case.
      throw new BaseMessageException("service error(pb convert java bean)", 500);
    } finally {
      value.close();
    }
    return (T) msg;
  }
}
