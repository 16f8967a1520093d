/*
 * Streams bytes from a region of a file descriptor that starts at a fixed offset and is optionally
 * bounded by a fixed length. open claims the descriptor in a process-wide set, seeks to the
 * requested position and computes how many bytes remain. read draws from a stream over the
 * descriptor and counts down that budget, and close drops the claim and the stream. Transfer
 * callbacks bracket this: initializing and started in open, bytes reported on each read, and ended
 * in close only after a successful open.
 */
package com.dalreren.perftest;

import android.net.Uri;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.datasource.DataSourceException;

import com.google.common.base.Preconditions;
import com.google.common.collect.Sets;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Set;

@Internal
public class FileDescriptorDataSource extends DataSourceBase {

  private final FileDescriptor fileDescriptor;
  private final long startOffset;
  private final long length;

  // Descriptors currently open in any instance; a descriptor may only be in use once at a time.
  private static final Set<FileDescriptor> OPEN_DESCRIPTORS = Sets.newConcurrentHashSet();

  @Nullable private FileInputStream inputStream;
  @Nullable private Uri uri;
  private long bytesRemaining;
  private boolean opened;

  public FileDescriptorDataSource(FileDescriptor fileDescriptor, long startOffset, long length) {
    super(false);
    this.fileDescriptor = Preconditions.checkNotNull(fileDescriptor);
    this.startOffset = startOffset;
    this.length = length;
  }

  @Override
  public long open(DataRequestSpec dataSpec) throws DataSourceException {
    try {
      uri = dataSpec.uri;
      transferInitializing(dataSpec);

      // A second open of the same descriptor, from this or any other instance, fails here with
      // code -2 until close removes it.
      if (!OPEN_DESCRIPTORS.add(fileDescriptor)) {
        throw new DataSourceException(
            new IllegalStateException(
                "Attempted to re-use an already in-use file descriptor"),
            -2);
      }

      // With a known length of 1000, position 1200 fails with code 2008, while position 1000
      // passes and leaves zero bytes.
      if (this.length != C.LENGTH_UNSET
          && dataSpec.position > this.length) {
        throw new DataSourceException(2008);
      }
      // Positions are relative to startOffset, so offset 500 with position 200 seeks to absolute
      // byte 700.
      seekDescriptor(fileDescriptor, startOffset + dataSpec.position);

      inputStream = new FileInputStream(fileDescriptor);
      // Without a known length, the budget is the channel size minus the position just seeked to.
      // A size of 0 leaves the budget unknown, so reads continue until the stream ends.
      if (this.length == C.LENGTH_UNSET) {
        FileChannel channel = inputStream.getChannel();
        long channelSize = channel.size();
        if (channelSize == 0) {
          bytesRemaining = C.LENGTH_UNSET;
        } else {
          bytesRemaining = channelSize - channel.position();
          if (bytesRemaining < 0) {
            throw new DataSourceException(2008);
          }
        }
      } else {
        // A known length of 1000 at position 200 leaves 800 bytes.
        bytesRemaining = this.length - dataSpec.position;
        if (bytesRemaining < 0) {
          throw new DataSourceException(2008);
        }
      }
    } catch (DataSourceException e) {
      throw e;
    } catch (IOException e) {
      // File-not-found failures get code 2005, and other I/O errors get code 2000.
      throw new DataSourceException(e, e instanceof FileNotFoundException ? 2005 : 2000);
    }

    // A requested length caps the budget, so 800 remaining with a request of 300 becomes 300. An
    // unknown budget takes the request as it is.
    if (dataSpec.length != C.LENGTH_UNSET) {
      bytesRemaining =
          bytesRemaining == C.LENGTH_UNSET
              ? dataSpec.length
              : Math.min(bytesRemaining, dataSpec.length);
    }

    opened = true;
    transferStarted(dataSpec);
    return dataSpec.length != C.LENGTH_UNSET ? dataSpec.length : bytesRemaining;
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws DataSourceException {
    // A zero-length read returns 0 even at the end; a zero budget reports end of input without
    // touching the stream.
    if (readLength == 0) {
      return 0;
    } else if (bytesRemaining == 0) {
      return C.RESULT_END_OF_INPUT;
    }

    // The cast stays in int range because the minimum never exceeds readLength.
    int bytesToRead = bytesRemaining == C.LENGTH_UNSET ? readLength : (int) Math.min(bytesRemaining, readLength);
    int bytesRead;
    try {
      bytesRead = ClassLoaders.castNonNull(inputStream).read(buffer, offset, bytesToRead);
    } catch (IOException e) {
      throw new DataSourceException(e, 2000);
    }

    // End of stream is reported before the budget or the transfer count changes.
    if (bytesRead == -1) {
      return C.RESULT_END_OF_INPUT;
    }

    if (bytesRemaining != C.LENGTH_UNSET) {
      bytesRemaining -= bytesRead;
    }
    bytesTransferred(bytesRead);
    return bytesRead;
  }

  @Override
  @Nullable
  public Uri getUri() {
    return uri;
  }

  @Override
  public void close() throws DataSourceException {
    uri = null;
    // The claim is dropped first, so the descriptor can be opened again even if closing the stream
    // throws.
    OPEN_DESCRIPTORS.remove(fileDescriptor);
    try {
      if (inputStream != null) {
        inputStream.close();
      }
    } catch (IOException e) {
      throw new DataSourceException(e, 2000);
    } finally {
      inputStream = null;
      // transferEnded runs only after a successful open, matching the single transferStarted call.
      if (opened) {
        opened = false;
        transferEnded();
      }
    }
  }

  private static void seekDescriptor(FileDescriptor fileDescriptor, long position)
      throws DataSourceException {
    try {
      Os.lseek(fileDescriptor, position, OsConstants.SEEK_SET);
    } catch (ErrnoException e) {
      throw new DataSourceException(e, 2000);
    }
  }
}
