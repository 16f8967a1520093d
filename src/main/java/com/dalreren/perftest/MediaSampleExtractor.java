/*
 * Wraps a MediaExtractor behind the SampleSource interface, passing each track and sample call
 * straight to it. The constructor opens the video URI in both the extractor and a
 * MediaMetadataRetriever. It reads the rotation metadata into the public rotation field and
 * releases the retriever before returning.
 */
package com.dalreren.perftest;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.IOException;
import java.nio.ByteBuffer;

public class MediaSampleExtractor implements SampleSource {
   public MediaExtractor extractor = null;
   public int rotation = 0;

   public MediaSampleExtractor(final Context context, final Uri videoUri) {
      super();
      this.extractor = new MediaExtractor();
      final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
      try {
         this.extractor.setDataSource(context, videoUri, null);
         retriever.setDataSource(context, videoUri);
      } catch (final IOException e) {
         this.releaseRetriever(retriever);
         return;
      }
      String rotationValue = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
      if (rotationValue != null) {
         // The rotation metadata is in degrees; a value that is not a number throws
         // NumberFormatException out of the constructor.
         this.rotation = Integer.parseInt(rotationValue);
      }
      String dur = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
      if (dur != null) {
         Long.parseLong(dur);
      }
      this.releaseRetriever(retriever);
   }

   @Override
   public int readSampleData(final ByteBuffer buffer, final int offset) {
      return this.extractor.readSampleData(buffer, offset);
   }

   public final void releaseRetriever(final MediaMetadataRetriever retriever) {
      try {
         retriever.release();
      } catch (final IOException ignore) {
      }
   }

   @Override
   public int getTrackCount() {
      return this.extractor.getTrackCount();
   }

   @Override
   public int getSampleFlags() {
      return this.extractor.getSampleFlags();
   }

   @Override
   public long getSampleTime() {
      return this.extractor.getSampleTime();
   }

   /**
    * The owner must call this when done, because no other method in this class releases the
    * extractor.
    */
   @Override
   public void releaseExtractor() {
      this.extractor.release();
   }

   @Override
   public MediaFormat getTrackFormat(int index) {
      return this.extractor.getTrackFormat(index);
   }

   @Override
   public int getSampleTrackIndex() {
      return this.extractor.getSampleTrackIndex();
   }

   @Override
   public void advance() {
      this.extractor.advance();
   }

   @Override
   public void selectTrack(final int index) {
      this.extractor.selectTrack(index);
   }
}
