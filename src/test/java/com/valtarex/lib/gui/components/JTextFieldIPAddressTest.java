/*
 * Checks JTextFieldIPAddress against each style flag. A daemon thread started before the tests
 * counts and closes every dialog that shows, and expect compares isDataValid with the wanted
 * answer and the count with one new box per refusal. The closer runs for the whole class and is
 * interrupted and joined after it.
 */
package com.valtarex.lib.gui.components;

import static com.valtarex.lib.gui.components.JTextFieldIPAddress.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Numeric IPv4 addresses checked against the style; each refusal's box is closed here. */
public class JTextFieldIPAddressTest {
   private static final AtomicInteger boxes = new AtomicInteger();
   private static Thread closer;

   /** Closes every message box that shows up, counting them. */
   @BeforeClass
   public static void startBoxCloser() {
      // Polls every 50 ms from its own thread, apart from the event thread that shows the boxes.
      closer = new Thread(() -> {
         // The identity set counts each window once, since disposing is only queued and a box may
         // still be showing on the next pass.
         Set<Window> seen = Collections.newSetFromMap(new IdentityHashMap<>());
         while (true) {
            for (Window w : Window.getWindows())
               if (w instanceof JDialog && w.isShowing() && seen.add(w)) {
                  boxes.incrementAndGet();
                  // Disposal is queued on the event thread, where Swing components are to be
                  // changed.
                  SwingUtilities.invokeLater(w::dispose);
               }
            // An interrupt is the only way out of the loop.
            try { Thread.sleep(50); } catch (InterruptedException e) { return; }
         }
      });
      closer.setDaemon(true);
      closer.start();
   }

   /** Leaves the boxes of other test classes alone. */
   @AfterClass
   public static void stopBoxCloser() throws InterruptedException {
      // join waits for the loop to end, so no box of a later class is closed or counted.
      closer.interrupt();
      closer.join();
   }

   /** Checks the text in a field of the style: a refusal shows one box, an allowed text none. */
   private static void expect(boolean allowed, int style, String text) throws Throwable {
      // Taken before the call, so the difference is the boxes this one check showed.
      int before = boxes.get();
      boolean[] valid = new boolean[1];
      ComponentsTest.edt(() -> {
         JTextFieldIPAddress field = new JTextFieldIPAddress(style);
         field.setText(text);
         // The count is read right after this returns, so a refusal's box must already be counted
         // by then.
         valid[0] = field.isDataValid();
      });
      assertEquals(text, allowed, valid[0]);
      assertEquals(text, before + (allowed ? 0 : 1), boxes.get());
   }

   @Test(timeout = 30000)
   public void checksAddressAgainstStyle() throws Throwable {
      long[] value = new long[1];
      ComponentsTest.edt(() -> {
         JTextFieldIPAddress field = new JTextFieldIPAddress(ADDRESS_REQUIRED);
         field.setText("10.1.2.3");
         value[0] = field.getIpAddress().getLong();
      });
      assertEquals(0x0A010203L, value[0]);
      // Loopback is refused unless ALLOW_LOOPBACK is in the style.
      expect(false, ADDRESS_REQUIRED, "127.0.0.1");
      expect(true, ADDRESS_REQUIRED | ALLOW_LOOPBACK, "127.0.0.1");
      // With ADDRESS_REQUIRED an empty text is refused with a box.
      expect(false, ADDRESS_REQUIRED, "");
      // The "unset" marker tells a returned null apart from a lambda that never ran.
      Object[] none = {"unset"};
      ComponentsTest.edt(() -> none[0] = new JTextFieldIPAddress().getIpAddress());
      assertNull(none[0]); // an optional field left empty holds no address
   }

   @Test(timeout = 30000)
   public void eachStyleFlagRefusesAndAllowsWhatItNames() throws Throwable {
      // Without ADDRESS_REQUIRED an empty text is allowed and shows no box.
      expect(true, 0, "");
      // All zeros and all ones are refused unless their own flag is set.
      expect(false, 0, "0.0.0.0");
      expect(true, ALLOW_ALL_ZEROS, "0.0.0.0");
      expect(false, 0, "255.255.255.255");
      expect(true, ALLOW_BROADCAST, "255.255.255.255");
      // 300 does not fit a byte, so NUMERIC_IP refuses it.
      expect(false, NUMERIC_IP, "10.1.2.300");
   }
}
