/*
 * Starts an external browser on a path or URL, choosing the command in up to three stages.
 * launchDefaultBrowser first tries a command named by a system property. Next, on an OS whose name
 * starts with strings[9], it asks Win32Library for the default browser. Last, launchForOs picks a
 * per-OS command list. Each stage ends in startBrowserThread, which hands the commands, path and
 * failure message to a CommandRunner on a new thread and returns without waiting. All strings, the
 * resource manager and the command arrays are set once in the static initializer, and every lookup
 * depends on them.
 */
package com.valtarex.lib.gui;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionFileNotFound;
import com.valtarex.lib.exceptions.ExceptionFileNotReadable;
import com.valtarex.lib.exceptions.ExceptionNotAFile;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;
import com.valtarex.lib.util.ResourceManager;
import com.valtarex.lib.win32.Win32Library;

import java.io.File;

public class LaunchBrowser {
   public static final String CNAME = decodeXor(toXorChars(""));
   public static final String BROWSER_SYSTEM_PROPERTY = decodeXor(toXorChars(""));
   /**
    * Filled by the static initializer and read by index throughout the class, so changing an index
    * changes which message or OS prefix is used.
    */
   private static final String[] strings = new String[14];
   static ResourceManager manager;
   /**
    * Read once from a system property at class load; the startsWith checks in launchDefaultBrowser
    * and launchForOs assume it is non-null.
    */
   private static String osName;
   private static final String[] windowsCommands;
   private static final String[] unixCommands;
   private static final String[] macCommands;
   private static final String[] fallbackCommands;

   /**
    * The message is the resource text for strings[13], then the path, then the resource text for
    * strings[12]; manager must already be set.
    */
   private static String buildFailureMessage(String path) {
      String firstPart = manager.getString(strings[13]);
      String suffix = manager.getString(strings[12]);
      return firstPart + path + suffix;
   }

   public static void launchDefaultBrowser(String path) throws ExceptionRequestFailed, ExceptionFileNotFound, ExceptionNotAFile, ExceptionFileNotReadable {
      launchDefaultBrowser(path, buildFailureMessage(path));
   }

   public static void launchDefaultBrowser(String path, String failureMessage) throws ExceptionRequestFailed, ExceptionFileNotFound, ExceptionNotAFile, ExceptionFileNotReadable {
      // Read once; a non-zero value makes every launch path fall through to the next one
      int bypass = ShowDuplicateApp.bypassFlag;
      // Null or empty paths are rejected before any command is chosen.
      if (path == null || path.length() == 0) {
         throw new ExceptionRequestFailed(strings[10]);
      } else {
         String defaultBrowserSysProp = System.getProperty(BROWSER_SYSTEM_PROPERTY);
         if (defaultBrowserSysProp != null && defaultBrowserSysProp.length() > 0) {
            // Exceptions from this call propagate, so the later stages are not tried when it
            // throws.
            launchBrowser(path, defaultBrowserSysProp);
            if (bypass == 0) {
               return;
            }
         }

         // Only OS names starting with strings[9] try the default-browser lookup through
         // Win32Library.
         if (osName.startsWith(strings[9])) {
            launchWindowsDefault(path, failureMessage);
            if (bypass == 0) {
               return;
            }
         }

         launchForOs(path, failureMessage);
      }
   }

   private static void launchWindowsDefault(String path, String failureMessage) throws ExceptionRequestFailed, ExceptionFileNotFound, ExceptionNotAFile, ExceptionFileNotReadable {
      // Starts empty so that a failed lookup leaves length zero and selects the strings[7] command
      // below.
      String defaultBrowser = "";

      try {
         defaultBrowser = (new Win32Library()).getDefaultBrowser();
      } catch (ExceptionRequestFailed failed) {
         // A failed lookup is only logged; the method still launches, using the strings[7]
         // command.
         Trace.logError(strings[5], strings[4] + failed.getMessage());
      }

      String browserCommandLine = "";
      if (defaultBrowser.length() != 0) {
         // Quote the path so it survives spaces on the command line
         if (path.charAt(0) != '"') {
            path = '"' + path + '"';
         }

         browserCommandLine = defaultBrowser;
         // This reads the shared flag directly rather than the copy taken by the caller, and a
         // non-zero value swaps in the same command as the not-found branch.
         if (ShowDuplicateApp.bypassFlag != 0) {
            browserCommandLine = strings[7];
         }
      } else {
         browserCommandLine = strings[7];
      }

      Trace.logInfo(strings[5], strings[8] + browserCommandLine + strings[6] + path + "");
      // The path is quoted only when a browser was found; in the other branch it is passed as
      // given.
      launchBrowser(path, browserCommandLine, failureMessage);
   }

   private static void launchForOs(String path, String failureMessage) throws ExceptionRequestFailed, ExceptionFileNotFound, ExceptionNotAFile, ExceptionFileNotReadable {
      // OS prefixes are checked in the order strings[2], strings[3], strings[1]; any other name
      // uses the one-entry fallback list.
      String[] coms = null;
      if (osName.startsWith(strings[2])) {
         coms = macCommands;
      } else if (osName.startsWith(strings[3])) {
         coms = windowsCommands;
      } else if (osName.startsWith(strings[1])) {
         coms = unixCommands;
      } else {
         coms = fallbackCommands;
      }

      Trace.logInfo(CNAME, path);
      // replaceAll treats " " as a regex, which matches each literal space; each one is replaced
      // with strings[0].
      String fixedPath = path.replaceAll(" ", strings[0]);
      Trace.logInfo(CNAME, fixedPath);
      startBrowserThread(fixedPath, coms, failureMessage);
   }

   /**
    * Builds the failure message from the path; launchDefaultBrowser uses this overload for the
    * system-property browser.
    */
   public static void launchBrowser(String path, String browserCom) throws ExceptionRequestFailed, ExceptionFileNotFound, ExceptionNotAFile, ExceptionFileNotReadable {
      String[] browserCommand = new String[]{browserCom};
      String failureMessage = buildFailureMessage(path);
      startBrowserThread(path, browserCommand, failureMessage);
   }

   public static void launchBrowser(String path, String browserCom, String failureMessage) throws ExceptionRequestFailed, ExceptionFileNotFound, ExceptionNotAFile, ExceptionFileNotReadable {
      String[] browserCommand = new String[]{browserCom};
      startBrowserThread(path, browserCommand, failureMessage);
   }

   /**
    * The launch runs on a new thread named CNAME, so errors inside CommandRunner cannot propagate
    * as exceptions to the caller of this method.
    */
   private static void startBrowserThread(String path, String[] coms, String failureMessage) throws ExceptionRequestFailed, ExceptionFileNotFound, ExceptionNotAFile, ExceptionFileNotReadable {
      int numCmds = 0;
      if (coms != null) {
         numCmds = coms.length;
      }

      if (numCmds <= 0) {
         // A null or empty command array throws before any thread starts.
         throw new ExceptionFileNotFound(strings[11], new File(""));
      } else {
         CommandRunner launcher = new CommandRunner(coms, path, failureMessage);
         Thread browserThread = new Thread(launcher, CNAME);
         browserThread.start();
      }
   }

   // First stage of the string decoding: single-character input gets an extra XOR
   private static char[] toXorChars(String s) {
      char[] arr = s.toCharArray();
      // Example: a one-character input is XORed with 76 here and then with 17 in decodeXor,
      // because it sits at index 0.
      if (arr.length == 1) {
         arr[0] = (char)(arr[0] ^ 76);
      }

      return arr;
   }

   // Second stage: XOR each character with a five-entry repeating key
   private static String decodeXor(char[] s) {
      int k = 0;

      for(int n = s.length; k < n; ++k) {
         int key;
         // The key repeats every five characters: index 0 uses 17, and index 6 uses 90, because 6
         // % 5 = 1.
         switch(k % 5) {
         case 0:
            key = 17;
            break;
         case 1:
            key = 90;
            break;
         case 2:
            key = 77;
            break;
         case 3:
            key = 37;
            break;
         default:
            key = 76;
         }

         s[k] ^= key;
      }

      // Interning lets equal decoded strings share one instance.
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
      manager = ResourceManager.getManager(decodeXor(toXorChars("")));
      osName = System.getProperty(decodeXor(toXorChars("")));
      windowsCommands = new String[]{decodeXor(toXorChars("")), decodeXor(toXorChars(""))};
      unixCommands = new String[]{decodeXor(toXorChars("")), decodeXor(toXorChars("")), decodeXor(toXorChars("")), decodeXor(toXorChars(""))};
      macCommands = new String[]{decodeXor(toXorChars("")), decodeXor(toXorChars(""))};
      fallbackCommands = new String[]{decodeXor(toXorChars(""))};
   }
}
