/*
 * Drives Swing components on the event thread through edt and checks what they show: header clicks
 * on a table wrapped by TableModelColumnSorted, typing into an editable JComboBoxValtarex, the
 * preferred height of JButtonTask and the wrapping of JWrappingLabel. clickHeader simulates a
 * click on one column header and column reads a column in view order. JTextFieldIPAddressTest
 * reuses edt.
 */
package com.valtarex.lib.gui.components;

import static org.junit.Assert.*;

import java.awt.event.*;
import java.lang.reflect.InvocationTargetException;
import java.util.*;

import javax.swing.*;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import org.junit.Test;

/** The sorted table, combo box, task button, wrapping label. */
public class ComponentsTest {

   /**
    * A body like Runnable that may throw checked exceptions, for use with edt.
    */
   interface Body { void run() throws Exception; }

   /**
    * Runs the body with invokeAndWait, so the caller waits for it to finish; assertion errors and
    * runtime exceptions come back as themselves, while a checked exception comes back wrapped in a
    * RuntimeException.
    */
   static void edt(Body body) throws Throwable {
      try {
         SwingUtilities.invokeAndWait(() -> {
            try { body.run(); } catch (Exception e) { throw new RuntimeException(e); }
         });
      } catch (InvocationTargetException e) {
         throw e.getCause();
      }
   }

   private static void clickHeader(JTable table, int column) {
      JTableHeader header = table.getTableHeader();
      // Five pixels inside the column's header rectangle, so the click lands on that column rather
      // than on its border.
      int x = header.getHeaderRect(column).x + 5;
      // A single MOUSE_CLICKED dispatched straight to the header, with no press or release, so
      // only click handlers react.
      header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, x, 5, 1, false, MouseEvent.BUTTON1));
   }

   /**
    * Reads through the table, so values come in view order as the sorted model presents them.
    */
   private static List<Object> column(JTable table, int column) {
      List<Object> values = new ArrayList<>();
      for (int row = 0; row < table.getRowCount(); row++)
         values.add(table.getValueAt(row, column));
      return values;
   }

   @Test(timeout = 20000)
   public void headerClicksSortAscendingThenDescending() throws Throwable {
      edt(() -> {
         JTable table = new JTable(new DefaultTableModel(
            new Object[][] {{"cherry"}, {"Banana"}, {"apple"}}, new Object[] {"Fruit"}));
         TableModelColumnSorted model = new TableModelColumnSorted(table);
         clickHeader(table, 0);
         // Banana falls between apple and cherry, so the sort compares without regard to case.
         assertEquals(Arrays.asList("apple", "Banana", "cherry"), column(table, 0));
         // mapIndex gives the data row behind a view row: apple was row 2 of the data.
         assertEquals(2, model.mapIndex(0));
         // A second click on the same column flips the order to descending.
         clickHeader(table, 0);
         assertEquals(Arrays.asList("cherry", "Banana", "apple"), column(table, 0));
         assertFalse(model.isAscending());
      });
   }

   @Test(timeout = 20000)
   public void newColumnStartsAscendingKeepsSelectionAndSortsNewRowsIn() throws Throwable {
      edt(() -> {
         DefaultTableModel data = new DefaultTableModel(
            new Object[][] {{"b", 1}, {"c", 3}, {"a", 2}}, new Object[] {"Name", "Number"});
         JTable table = new JTable(data);
         TableModelColumnSorted model = new TableModelColumnSorted(table);
         clickHeader(table, 0);
         clickHeader(table, 0);
         // After two clicks Name is descending, c, b, a, so view row 0 is c.
         table.setRowSelectionInterval(0, 0);
         // Moving to another column starts ascending again whatever the previous direction; by
         // Number the order is b 1, a 2, c 3.
         clickHeader(table, 1);
         assertTrue(model.isAscending());
         assertEquals(1, model.getSortColumn());
         assertEquals(Arrays.asList("b", "a", "c"), column(table, 0));
         // c moved from row 0 to row 2 and the selection followed it.
         assertTrue(table.isRowSelected(2));
         data.addRow(new Object[] {"d", 0});
         // The added row d with 0 sorts in first without another click.
         assertEquals(Arrays.asList("d", "b", "a", "c"), column(table, 0));
         data.setValueAt(5, 3, 1);
         // Editing the data re-sorts: d with 5 now goes last.
         assertEquals(Arrays.asList("b", "a", "c", "d"), column(table, 0));
      });
   }

   @Test(timeout = 20000)
   public void columnThatCannotBeSortedKeepsReadsAndEditsOnTheSameRow() throws Throwable {
      edt(() -> {
         DefaultTableModel data = new DefaultTableModel(
            new Object[][] {{"b", null}, {"a", 1}}, new Object[] {"Name", "Number"});
         JTable table = new JTable(data);
         new TableModelColumnSorted(table);
         clickHeader(table, 0);
         clickHeader(table, 1); // a null cell: this column is not sorted
         // Writes through the table at view row 0 and reads the same view row back.
         table.setValueAt("z", 0, 0);
         assertEquals("z", table.getValueAt(0, 0));
         // z, a shows the view back in data order after the refused sort: view row 0 was the
         // data's first row, b, now z.
         assertEquals(Arrays.asList("z", "a"), column(table, 0));
      });
   }

   @Test(timeout = 20000)
   public void typedItemBecomesTheSelection() throws Throwable {
      // A one-element array lets the lambda on the event thread hand the combo box back to this
      // thread.
      JComboBoxValtarex combo[] = new JComboBoxValtarex[1];
      JFrame frame = new JFrame();
      edt(() -> {
         combo[0] = new JComboBoxValtarex(new Object[] {"one", "two"});
         combo[0].setEditable(true);
         frame.add(combo[0]);
         frame.pack();
         frame.setVisible(true);
         // Focus is only requested here; the loop below waits until it has arrived.
         combo[0].getEditor().getEditorComponent().requestFocusInWindow();
      });
      try {
         JTextField field = (JTextField) combo[0].getEditor().getEditorComponent();
         while (!field.isFocusOwner()) // Enter acts only in the focused field
            Thread.sleep(20);
         edt(() -> {
            // Typed characters are KEY_TYPED events, which the field inserts; Enter is sent as
            // KEY_PRESSED, the event its key binding acts on.
            field.setText("");
            for (char c : "three".toCharArray())
               field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            // The typed text becomes the selected item though it is not one of the two given
            // items.
            assertEquals("three", combo[0].getSelectedItem());
         });
      } finally {
         // The frame is disposed on the event thread even when an assertion fails.
         edt(frame::dispose);
      }
   }

   @Test(timeout = 20000)
   public void taskButtonHeightFollowsUpToThreeLines() throws Throwable {
      edt(() -> {
         JButtonTask button = new JButtonTask();
         button.setText("one");
         int oneLine = button.getPreferredSize().height;
         button.setText("one\ntwo\nthree");
         int threeLines = button.getPreferredSize().height;
         // Three lines make the button taller than one line.
         assertTrue(threeLines > oneLine);
         button.setText("one\ntwo\nthree\nfour");
         // A fourth line is dropped, so the text keeps three lines and the height stays at the
         // three-line value.
         assertEquals(3, button.getTextLines().length);
         assertEquals(threeLines, button.getPreferredSize().height);
      });
   }

   @Test(timeout = 20000)
   public void wrappingLabelWrapsAndIsReadOnlyAndUnfocusable() throws Throwable {
      edt(() -> {
         String text = "several words that cannot fit on one narrow line";
         JWrappingLabel label = new JWrappingLabel(text);
         // A parent with null layout, so setBounds alone fixes the size; 60 pixels is too narrow
         // for the text on one line.
         new JPanel(null).add(label);
         label.setBounds(0, 0, 60, 400);
         assertFalse(label.isEditable());
         assertFalse(label.isFocusable());
         // The last character lies lower than the first, showing the text wrapped instead of
         // running off to the right.
         assertTrue(label.modelToView2D(text.length()).getY() > label.modelToView2D(0).getY());
      });
   }
}
