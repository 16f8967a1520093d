/*
 * Adapts a FileOutputStream to the SeekableChannel contract: position, size, truncation and writes
 * go through the stream's FileChannel, while closing goes through the stream.
 */
package com.dalreren.perftest;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

@Stable
public final class FileOutputStreamChannel implements SeekableChannel {
  private final FileOutputStream stream;
  private final FileChannel channel;

  public FileOutputStreamChannel(FileOutputStream stream) {
    this.stream = stream;
    // The channel shares the stream's file position, so writes through either one move the same
    // offset.
    this.channel = stream.getChannel();
  }

  @Override
  public void close() throws IOException {
    // Closing the stream also closes its channel, after which isOpen reports false.
    stream.close();
  }

  @Override
  public long getPosition() throws IOException {
    return channel.position();
  }

  @Override
  public long getSize() throws IOException {
    return channel.size();
  }

  @Override
  public boolean isOpen() {
    return channel.isOpen();
  }

  @Override
  public void setPosition(long newPosition) throws IOException {
    channel.position(newPosition);
  }

  @Override
  public void truncate(long size) throws IOException {
    channel.truncate(size);
  }

  @Override
  public int write(ByteBuffer src) throws IOException {
    return channel.write(src);
  }
}
