/*
 * Reads from an input through a BufferedInputStream and advances a JDialogProgress by the number
 * of bytes it consumes. The constructors set the dialog's range to the expected total size. Each
 * read and skip first asks the dialog whether cancel was pressed and throws IOException if so,
 * which ends the caller's read loop. mark, reset, available and close are passed straight to the
 * buffered stream.
 */
package com.valtarex.lib.gui.dialogs;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class InputStreamProgressMonitoring extends InputStream {

   /**
    * Progress dialog that receives the byte counts and reports cancellation.
    */
   protected JDialogProgress m_jdpProgress;
   protected BufferedInputStream m_bisStream;

   public InputStreamProgressMonitoring(File file, JDialogProgress jdpProgress)
      throws ExceptionConstructorFailed {
      super();
      try {
         m_jdpProgress = jdpProgress;
         m_jdpProgress.setRange(0, (int) file.length());
         m_bisStream =
            new BufferedInputStream(new FileInputStream(file));
      }
      catch (FileNotFoundException fnfException) {
         Trace.logError(encodedStrings[0], fnfException.getMessage(),
            fnfException);
         throw new ExceptionConstructorFailed(fnfException.getMessage());
      }
   }

   public InputStreamProgressMonitoring(
      InputStream isStream, int nAvailable, JDialogProgress jdpProgress)
      throws ExceptionConstructorFailed {
      // The caller supplies the expected total in nAvailable. A stream that is already buffered is
      // used as it is rather than wrapped again.
      super();
      m_jdpProgress = jdpProgress;
      m_jdpProgress.setRange(0, nAvailable);
      if (isStream instanceof BufferedInputStream)
         m_bisStream = (BufferedInputStream) isStream;
      else
         m_bisStream = new BufferedInputStream(isStream);
   }

   public int read() throws IOException {
      // Cancellation is checked before any bytes are consumed, and the single-byte read counts one
      // unit before reading.
      if (m_jdpProgress.checkCancelButton())
         throw new IOException(encodedStrings[1]);
      m_jdpProgress.offsetValue(1);
      return m_bisStream.read();
   }

   public int read(byte abBytes[]) throws IOException {
      if (m_jdpProgress.checkCancelButton())
         throw new IOException(encodedStrings[1]);
      int nRead = m_bisStream.read(abBytes);
      // Only positive counts move the progress; -1 at end of stream and 0 leave it unchanged.
      if (nRead > 0)
         m_jdpProgress.offsetValue(nRead);
      return nRead;
   }

   public int read(byte abBytes[], int nOffset, int nLength)
      throws IOException {
      if (m_jdpProgress.checkCancelButton())
         throw new IOException(encodedStrings[1]);
      int nRead = m_bisStream.read(abBytes, nOffset, nLength);
      if (nRead > 0)
         m_jdpProgress.offsetValue(nRead);
      return nRead;
   }

   public long skip(long lNumberOfBytes) throws IOException {
      if (m_jdpProgress.checkCancelButton())
         throw new IOException(encodedStrings[1]);
      long nRead = m_bisStream.skip(lNumberOfBytes);
      // Adds the number of bytes actually skipped, which can be less than the number requested.
      m_jdpProgress.offsetValue((int) nRead);
      return nRead;
   }

   public boolean markSupported() {
      return false;
   }

   public void reset() throws IOException {
      m_bisStream.reset();
   }

   public int available() throws IOException {
      return m_bisStream.available();
   }

   public void close() throws IOException {
      m_bisStream.close();
   }

   public void mark(int nReadLimit) {
      m_bisStream.mark(nReadLimit);
   }

   /**
    * Index 0 is the log category for a missing file; index 1 is the message of the IOException
    * thrown on cancel.
    */
   private final static String[] encodedStrings = {
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
   };

   /**
    * Only a one-character input is changed: its single character is XORed.
    */
   private static char[] toXorChars(String sIn) {
      char acArray[] = sIn.toCharArray();
      if (sIn.length() != 1)
         return acArray;
      acArray[0] ^= 2;
      return acArray;
   }

   /**
    * XORs each character in place with a key chosen by its position modulo five, then interns the
    * result.
    */
   private static String decodeString(char acArray[]) {
      for (int nI = 0; nI < acArray.length; ++nI) {
         int nKey;
         switch (nI % 5) {
            case 0:
               nKey = 8;
               break;
            case 1:
               nKey = 49;
               break;
            case 2:
               nKey = 98;
               break;
            case 3:
               nKey = 85;
               break;
            default:
               nKey = 2;
               break;
         }
         acArray[nI] = (char) (acArray[nI] ^ nKey);
      }
      return new String(acArray).intern();
   }
}
