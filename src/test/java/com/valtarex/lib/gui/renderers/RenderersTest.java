/*
 * Checks that the check box and icon-name renderers for lists and tables copy an item's text and
 * checked state into the component they return, and that a null item yields empty text. Also
 * checks how NameValue compares.
 */
package com.valtarex.lib.gui.renderers;

import static org.junit.Assert.*;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** The renderers show their item's text and check state. */
public class RenderersTest {

   @Test(timeout = 20000)
   public void renderersShowTextAndCheckState() throws Exception {
      SwingUtilities.invokeAndWait(() -> {
         // The renderer returns a JCheckBox, so its text and selection can be read back.
         JCheckBox box = (JCheckBox) new TableCellRendererCheckBox().getTableCellRendererComponent(
            new JTable(1, 1), new CheckableItem("Alpha", true), false, false, 0, 0);
         assertEquals("Alpha", box.getText());
         assertTrue(box.isSelected());
         JList list = new JList();
         box = (JCheckBox) new ListCellRendererCheckBox().getListCellRendererComponent(
            list, new CheckableItem("Beta", false), 0, false, false);
         assertEquals("Beta", box.getText());
         assertFalse(box.isSelected());
         // The icon path names no resource and only the text is checked, so a missing icon must
         // not stop rendering.
         JLabel label = (JLabel) new ListCellRendererIconName().getListCellRendererComponent(
            list, new IconNameValue("Gamma", "/no-such-icon.png", 3), 0, false, false);
         assertEquals("Gamma", label.getText());
      });
   }

   @Test(timeout = 20000)
   public void checkBoxRenderersDrawANullItemEmpty() throws Exception {
      SwingUtilities.invokeAndWait(() -> {
         JCheckBox box = (JCheckBox) new TableCellRendererCheckBox().getTableCellRendererComponent(
            new JTable(1, 1), null, false, false, 0, 0);
         assertEquals("", box.getText());
         box = (JCheckBox) new ListCellRendererCheckBox().getListCellRendererComponent(
            new JList(), null, 0, false, false);
         assertEquals("", box.getText());
      });
   }

   @Test
   public void nameValueEqualsByValueAndOrdersByName() {
      // These are equal despite different names and classes, because equality looks only at the
      // value.
      assertEquals(new NameValue("a", 1), new IconNameValue("b", "/x.png", 1));
      assertNotEquals(new NameValue("a", 1), new NameValue("a", 2));
      // Ordering follows the name: "a" sorts before "b" even though its value, 2, is larger.
      assertTrue(new NameValue("a", 2).compareTo(new NameValue("b", 1)) < 0);
   }
}
