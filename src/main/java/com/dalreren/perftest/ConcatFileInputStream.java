/*
 * Reads a sequence of files as one continuous byte stream. The constructor opens the first file.
 * Each read drains the current file, then calls advanceToNextFile, which closes that file and
 * opens the next one from the enumeration. A null current stream means every file has been used,
 * so all reads then return -1.
 */
package com.dalreren.perftest;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

public final class ConcatFileInputStream extends InputStream {
   @Nullable
   private InputStream current;
   private final Enumeration<File> fileEnumeration;

   public ConcatFileInputStream(Enumeration<File> fileEnumeration) throws IOException {
      this.fileEnumeration = fileEnumeration;
      this.advanceToNextFile();
   }

   /**
    * Closes the open stream before replacing it, so at most one file handle is held at a time;
    * current is left null once the enumeration runs out.
    */
   final void advanceToNextFile() throws IOException {
      InputStream inputStream = this.current;
      if (inputStream != null) {
         inputStream.close();
      }

      InputStream next;
      if (this.fileEnumeration.hasMoreElements()) {
         next = new FileInputStream(this.fileEnumeration.nextElement());
      } else {
         next = null;
      }

      this.current = next;
   }

   public final void close() throws IOException {
      super.close();
      InputStream stream = this.current;
      if (stream != null) {
         stream.close();
         this.current = null;
      }

   }

   public final int read() throws IOException {
      while(true) {
         InputStream stream = this.current;
         if (stream == null) {
            return -1;
         }

         int singleByte = stream.read();
         if (singleByte != -1) {
            return singleByte;
         }

         // At the end of this file the loop moves on and retries, so an empty file is skipped
         // instead of ending the whole stream.
         this.advanceToNextFile();
      }
   }

   public final int read(byte[] buffer, int offset, int length) throws IOException {
      if (this.current == null) {
         return -1;
      } else {
         // Throws NullPointerException for a null buffer before the bounds are checked.
         buffer.getClass();
         if (offset >= 0 && length >= 0 && length <= buffer.length - offset) {
            if (length == 0) {
               return 0;
            } else {
               do {
                  int bytesRead = this.current.read(buffer, offset, length);
                  // Anything not positive moves to the next file, so for example files of 0, 0 and
                  // 5 bytes read with length 10 give -1, -1, then 5 returned on this first call.
                  if (bytesRead > 0) {
                     return bytesRead;
                  }

                  this.advanceToNextFile();
               } while (this.current != null);

               return -1;
            }
         } else {
            throw new IndexOutOfBoundsException();
         }
      }
   }
}
