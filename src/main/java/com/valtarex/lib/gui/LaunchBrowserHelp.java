/*
 * Turns a help-page file path into a URL string and opens it through LaunchBrowser. pageToURLStr
 * checks that the file exists and may retry once with the locale language in the path replaced by
 * strings[9]. When the path is empty or no file is found, it shows a Message dialog and returns
 * null. showPage calls it and, if the launch throws, shows a message with the resource's absolute
 * path.
 */
package com.valtarex.lib.gui;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.gui.dialogs.JDialogCentered;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.util.ResourceManager;

import java.io.File;
import java.util.Locale;

public class LaunchBrowserHelp {
   public static final String CNAME = decodeXor(toXorChars(""));
   private static final String[] strings = new String[17];
   static ResourceManager manager;

   public static String pageToURLStr(String s) {
      // The copy is written back, incremented, only on the non-slash branch when
      // JDialogCentered.defaultWidth is non-zero.
      int bypass = ShowDuplicateApp.bypassFlag;
      if (s != null && s.length() != 0) {
         Trace.logInfo(strings[7], strings[13] + s);
         File f = new File(s);
         if (!f.exists()) {
            String loc = Locale.getDefault().getLanguage();
            // When the default language equals strings[8], no retry is made and the missing file
            // is reported at once.
            if (loc.equals(strings[8])) {
               Trace.logInfo(strings[7], strings[10] + f);
               showFileNotFound(f);
               return null;
            }

            // Retry with the language part of the path replaced
            Trace.logInfo(strings[7], strings[10] + f + strings[6]);
            File original = f;
            // Example: with language code "de", every "de" anywhere in the path, not only the
            // directory name, is replaced by strings[9], because replaceAll matches substrings.
            f = new File(s.replaceAll("" + loc + "", strings[9]));
            if (!f.exists()) {
               Trace.logInfo(strings[7], strings[10] + f);
               // The message shows the original path, not the retried one.
               showFileNotFound(original);
               return null;
            }
         }

         String fs = f.getAbsolutePath();
         // Separators become '/' on every platform; a path then starting with '/' gets the
         // strings[11] prefix, and others, such as drive-letter paths, get strings[5].
         fs = fs.replace(File.separatorChar, '/');
         if (fs.charAt(0) == '/') {
            return strings[11] + fs;
         } else {
            String urlStr = strings[5] + fs + "";
            if (JDialogCentered.defaultWidth != 0) {
               bypass++;
               ShowDuplicateApp.bypassFlag = bypass;
            }

            return urlStr;
         }
      } else {
         Trace.logInfo(strings[7], strings[15] + s);
         // A null or empty input is logged, reported with two resource strings, and yields null.
         String prefix = manager.getString(strings[12]);
         String middle = manager.getString(strings[14]);
         Message.show(null, prefix + middle);
         return null;
      }
   }

   /**
    * Shows the absolute path between the resource texts for strings[4] and strings[16].
    */
   private static void showFileNotFound(File f) {
      Trace.logInfo(strings[7], strings[10] + f);
      String prefix = manager.getString(strings[4]);
      String middle = manager.getString(strings[16]);
      Message.show(null, prefix + f.getAbsolutePath() + middle);
   }

   public static void showPage(String resource) {
      String urlStr = pageToURLStr(resource);
      // A null result means pageToURLStr has already shown a message, so nothing more is done.
      if (urlStr != null) {
         Trace.logInfo(strings[1], strings[2] + urlStr);

         try {
            LaunchBrowser.launchDefaultBrowser(urlStr);
         } catch (Exception e) {
            Trace.logInfo(strings[1], strings[0] + urlStr + " " + e.getMessage());
            String prefix = manager.getString(strings[4]);
            String middle = manager.getString(strings[3]);
            Message.show(null, prefix + (new File(resource)).getAbsolutePath() + middle);
         }
      }

   }

   // First stage of the string decoding: single-character input gets an extra XOR
   private static char[] toXorChars(String s) {
      char[] arr = s.toCharArray();
      if (arr.length == 1) {
         // A one-character input is XORed with 121 here and then with 39 at index 0 in decodeXor.
         arr[0] = (char)(arr[0] ^ 121);
      }

      return arr;
   }

   // Second stage: XOR each character with a five-entry repeating key
   private static String decodeXor(char[] s) {
      int k = 0;

      for(int n = s.length; k < n; ++k) {
         int key;
         // The key repeats every five characters: index 7 uses 69, because 7 % 5 = 2.
         switch(k % 5) {
         case 0:
            key = 39;
            break;
         case 1:
            key = 69;
            break;
         case 2:
            key = 69;
            break;
         case 3:
            key = 15;
            break;
         default:
            key = 121;
         }

         s[k] ^= key;
      }

      return (new String(s)).intern();
   }

   static {
      strings[0] = decodeXor(toXorChars(""));
      strings[1] = decodeXor(toXorChars(""));
      strings[2] = decodeXor(toXorChars(""));
      strings[3] = decodeXor(toXorChars(""));
      strings[4] = decodeXor(toXorChars(""));
      strings[5] = decodeXor(toXorChars(""));
      strings[6] = decodeXor(toXorChars(""));
      strings[7] = decodeXor(toXorChars(""));
      strings[8] = decodeXor(toXorChars(""));
      strings[9] = decodeXor(toXorChars(""));
      strings[10] = decodeXor(toXorChars(""));
      strings[11] = decodeXor(toXorChars(""));
      strings[12] = decodeXor(toXorChars(""));
      strings[13] = decodeXor(toXorChars(""));
      strings[14] = decodeXor(toXorChars(""));
      strings[15] = decodeXor(toXorChars(""));
      strings[16] = decodeXor(toXorChars(""));
      manager = ResourceManager.getManager(decodeXor(toXorChars("")));
   }
}
