/*
 * Presents the rows of a wrapped TableModel in an order sorted by one column, without changing the
 * wrapped model's data. Sorting builds m_anSortedRowIndex, which maps each displayed row to a peer
 * row, and getValueAt, setValueAt, isCellEditable and mapIndex translate row numbers through it.
 * Header clicks and sort() reach sortByColumn, which switches between ascending and descending
 * order. Peer change events arrive in tableChanged and cause either a resort or a plain
 * data-changed notice. Events this model fires are delivered on the event dispatch thread, either
 * at once or through invokeLater.
 */
package com.valtarex.lib.gui.components;

import com.valtarex.lib.debug.Assert;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.util.InterfaceStringComparable;
import com.valtarex.lib.util.ReverseComparator;

import java.awt.Component;
import java.text.Collator;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class TableModelColumnSorted
   extends AbstractTableModel
   implements InterfaceTableModelWrapper, InterfaceSortableTableModel {

   /**
    * Sort states; NONE means rows are shown in the peer's own order.
    */
   public final static int NONE = 1;
   public final static int ASCENDING = 2;
   public final static int DESCENDING = 3;

   /**
    * Stays -1 until a column has been sorted.
    */
   protected int m_nCurrentlySortedColumn = -1;
   protected int m_nCurrentSortingMethod = NONE;
   protected JTable m_jtTable;
   protected TableModel m_tmPeer;
   /**
    * Entry i is the peer row shown at view row i; null means view rows and peer rows are the same.
    */
   protected int[] m_anSortedRowIndex;
   /**
    * The constructors set PRIMARY strength and canonical decomposition, so strings that differ
    * only in case or accents usually compare as equal.
    */
   protected Collator m_collator = Collator.getInstance();

   /**
    * Shared by all instances; the descending comparator is the ascending one reversed.
    */
   private static final Comparator m_compAscending
      = new SortComparator();
   private static final Comparator m_compDescending
      = new ReverseComparator(m_compAscending);

   /**
    * The peer is an empty DefaultTableModel, and no table or peer listener is attached until
    * setTable is called.
    */
   public TableModelColumnSorted() {
      super();
      m_tmPeer = new DefaultTableModel();
      m_collator.setStrength(Collator.PRIMARY);
      m_collator.setDecomposition(Collator.CANONICAL_DECOMPOSITION);
   }

   public TableModelColumnSorted(JTable jtTable) {
      this(jtTable.getModel(), jtTable);
   }

   public TableModelColumnSorted(TableModel tmPeer, JTable jtTable) {
      super();
      m_tmPeer = tmPeer;
      // setTable installs this model on the JTable, so from then on the table reads its rows
      // through the sorted mapping.
      setTable(jtTable);
      // Without this listener, peer changes would never reach tableChanged and the mapping would
      // go stale.
      m_tmPeer.addTableModelListener(this);
      m_collator.setStrength(Collator.PRIMARY);
      m_collator.setDecomposition(Collator.CANONICAL_DECOMPOSITION);
   }

   /**
    * Also adds a header mouse listener that sorts this model when a column header is clicked.
    */
   public synchronized void setTable(JTable jtTable) {
      m_jtTable = jtTable;
      HeaderClickListener hclListener
         = new HeaderClickListener(this);
      m_jtTable.getTableHeader().addMouseListener(hclListener);
      m_jtTable.setModel(this);
   }

   /**
    * Re-applies the current column and direction without toggling; with no column sorted yet (-1),
    * this only fires a data-changed event.
    */
   public void resort() {
      sortByColumn(m_nCurrentlySortedColumn, false);
   }

   /**
    * Picks the direction first. A new column resets the state to NONE and starts ascending. On the
    * same column without toggling, the current direction is kept, and that may be NONE. With
    * bToggle, ASCENDING becomes DESCENDING and every other state becomes ASCENDING.
    */
   public synchronized void sortByColumn(int nColumn, boolean bToggle) {
      int nSortMethod;
      if (m_nCurrentlySortedColumn != nColumn) {
         m_nCurrentSortingMethod = NONE;
         nSortMethod = ASCENDING;
      }
      else
         nSortMethod = m_nCurrentSortingMethod;
      m_nCurrentlySortedColumn = nColumn;

      if (bToggle) {
         switch (m_nCurrentSortingMethod) {
            case NONE:
            case DESCENDING:
            default:
               nSortMethod = ASCENDING;
               break;
            case ASCENDING:
               nSortMethod = DESCENDING;
               break;
         }
      }

      // NONE is reached only on the same column without toggling while no sort is in effect, so
      // the table just refreshes.
      if (nSortMethod == NONE) {
         // nothing to sort, just tell the table that the data changed
         Runnable runnable
            = new DataChangedTask(this);
         if (SwingUtilities.isEventDispatchThread())
            runnable.run();
         else
            SwingUtilities.invokeLater(runnable);
         m_nCurrentSortingMethod = nSortMethod;
      }
      else {
         // One SortableRow is built for each displayed row, holding the sort key, its peer row and
         // whether that row is selected.
         SortableRow asrRows[]
            = new SortableRow[getRowCount()];
         for (int nI = 0; nI < getRowCount(); ++nI) {
            // The old mapping is reused only if its length still matches the row count. Then the
            // value read and the selection flag taken at view row nI both belong to the same
            // displayed row; otherwise the peer order is used.
            int nSorted
               = ((m_anSortedRowIndex != null)
               && (getRowCount() == m_anSortedRowIndex.length))
               ? m_anSortedRowIndex[nI]
               : nI;

            Object oValue
               = m_tmPeer.getValueAt(nSorted, m_nCurrentlySortedColumn);
            // A null cell cancels the sort. The old order is kept, unless the state was NONE, for
            // example after switching to a new column; then the mapping is dropped and the table
            // falls back to peer order.
            if (oValue == null) {
               Trace.logError(encodedStrings[1],
                  encodedStrings[3]);
               if (m_nCurrentSortingMethod == NONE) {
                  m_anSortedRowIndex = null;
                  fireTableDataChanged();
               }
               return;
            }

            // Strings, and string-comparable values that ask for it, are replaced by collation
            // keys, so they are ordered by m_collator; other Comparables compare directly.
            if ((oValue instanceof Comparable)
               || (oValue instanceof InterfaceStringComparable)) {
               if ((oValue instanceof String)
                  || ((oValue instanceof InterfaceStringComparable) &&
                  ((InterfaceStringComparable) oValue).isStringComparable()))
                  oValue = m_collator.getCollationKey(oValue.toString());
            }
            else {
               // A value that cannot be compared cancels the sort in the same way as a null cell.
               String message = encodedStrings[0] +
                  oValue.getClass().getName() + encodedStrings[2];
               Trace.logError(encodedStrings[1],
                  message);
               if (m_nCurrentSortingMethod == NONE) {
                  m_anSortedRowIndex = null;
                  fireTableDataChanged();
               }
               return;
            }

            boolean bSelected = m_jtTable.isRowSelected(nI);
            asrRows[nI]
            = new SortableRow(this, (Comparable) oValue, nSorted,bSelected);
         }

         if (nSortMethod == DESCENDING)
            Arrays.sort(asrRows, m_compDescending);
         else
            Arrays.sort(asrRows, m_compAscending);

         // The sorted peer indices become the new mapping, and the selection flags are reordered
         // to match before they are handed to SortedRowsUpdater.
         m_anSortedRowIndex = new int[asrRows.length];
         boolean bSelected[] = new boolean[asrRows.length];
         for (int nI = 0; nI < m_anSortedRowIndex.length; ++nI) {
            m_anSortedRowIndex[nI] = asrRows[nI].getRowIndex();
            bSelected[nI] = asrRows[nI].isSelected();
         }

         // post a runnable task to update the appearance of the table
         Runnable runnable
            = new SortedRowsUpdater(this, bSelected);

         if (SwingUtilities.isEventDispatchThread()) {
            // already on the event thread, run it directly
            runnable.run();
         }
         else
            SwingUtilities.invokeLater(runnable);
         // The direction is stored only after a successful sort, because getValueAt uses it to
         // decide whether to read through the mapping.
         m_nCurrentSortingMethod = nSortMethod;
      }
   }

   public int getSortedRowIndexAt(int nIndex) {
      return mapIndex(nIndex);
   }

   // this method is a hook to allow derived models to detect
   // changes in their underlying structre
   protected synchronized void checkTable() {
      // Resorts when the peer's row count no longer matches the mapping. For example, a peer that
      // grew from 10 to 11 rows would otherwise go past the end of the 10-entry array.
      if ((m_anSortedRowIndex != null) &&
         (m_anSortedRowIndex.length != m_tmPeer.getRowCount()))
         resort();
   }

   /**
    * Every event fired by this model passes through here. Calls from other threads are posted to
    * the event thread through TableChangedTask.
    */
   public void fireTableChanged(TableModelEvent tmeEvent) {
      // check whether the changed table update code is running on the event
      // thread, and if not forward to the event thread to make this update
      if (!SwingUtilities.isEventDispatchThread())
         SwingUtilities.invokeLater(new TableChangedTask(this, tmeEvent));
      else
         fireTableChangedNow(tmeEvent);
   }

   private void fireTableChangedNow(TableModelEvent tmeEvent) {
      Assert.isEventDispatchThread();
      super.fireTableChanged(tmeEvent);
   }

   /**
    * Sets the column's preferred width to the widest preferred width among the header and all
    * displayed cells, plus nExpandBy on each side. For example, a 60-pixel header, a widest cell
    * of 85 and nExpandBy 4 give 93. The table's column model must be a DefaultTableColumnModel.
    */
   public void packColumn(int nColumn, int nExpandBy) {
      DefaultTableColumnModel dtcmColumns
         = (DefaultTableColumnModel) m_jtTable.getColumnModel();
      TableColumn tcColumn
         = dtcmColumns.getColumn(nColumn);

      int nColumnSize = 0;
      TableCellRenderer tcrRenderer
         = tcColumn.getHeaderRenderer();
      if (tcrRenderer == null)
         tcrRenderer
            = m_jtTable.getTableHeader().getDefaultRenderer();

      Object oHeaderValue = tcColumn.getHeaderValue();
      Component cComponent
         = tcrRenderer.getTableCellRendererComponent(m_jtTable,
         oHeaderValue, false, false, 0, 0);
      nColumnSize = Math.max(nColumnSize, cComponent.getPreferredSize().width);

      for (int nI = 0; nI < m_jtTable.getRowCount(); ++nI) {
         tcrRenderer = m_jtTable.getCellRenderer(nI, nColumn);
         cComponent =
            tcrRenderer.getTableCellRendererComponent(m_jtTable,
               m_jtTable.getValueAt(nI, nColumn), false, false, nI, nColumn);
         nColumnSize
            = Math.max(nColumnSize, cComponent.getPreferredSize().width);
      }

      tcColumn.setPreferredWidth(nColumnSize + 2 * nExpandBy);
   }

   public void packAllColumns(int nExpandBy) {
      for (int nI = 0; nI < getColumnCount(); ++nI) {
         packColumn(nI, nExpandBy);
      }
   }

   /**
    * Row counts and column metadata do not depend on row order, so they are passed straight to the
    * peer.
    */
   public int getRowCount() {
      return m_tmPeer.getRowCount();
   }

   public int getColumnCount() {
      return m_tmPeer.getColumnCount();
   }

   public String getColumnName(int nColumn) {
      return m_tmPeer.getColumnName(nColumn);
   }

   public Class getColumnClass(int nColumn) {
      return m_tmPeer.getColumnClass(nColumn);
   }

   public boolean isCellEditable(int nRow, int nColumn) {
      // Converts the view row to a peer row before asking the peer.
      nRow = mapIndex(nRow);
      return m_tmPeer.isCellEditable(nRow, nColumn);
   }

   public Object getValueAt(int nRow, int nColumn) {
      // Runs before the lookup so that a peer whose row count changed is resorted first.
      checkTable();
      // In the NONE state the mapping is ignored, even if one is still stored.
      if (m_nCurrentSortingMethod == NONE)
         return m_tmPeer.getValueAt(nRow, nColumn);
      else
         return m_tmPeer.getValueAt(m_anSortedRowIndex[nRow], nColumn);
   }

   public void setValueAt(Object oValue, int nRow, int nColumn) {
      checkTable();
      nRow = mapIndex(nRow);
      m_tmPeer.setValueAt(oValue, nRow, nColumn);
   }

   public TableModel getNestedModel() {
      return m_tmPeer;
   }

   /**
    * Uses the mapping whenever one exists, whatever the current sort state.
    */
   public int mapIndex(int nIndex) {
      if (m_anSortedRowIndex != null)
         return m_anSortedRowIndex[nIndex];
      else
         return nIndex;
   }

   public void sort(int nColumn) {
      // Clicking the sorted column again toggles its direction; any other column starts ascending.
      sortByColumn(nColumn, getSortColumn() == nColumn);
   }

   public int getSortColumn() {
      return m_nCurrentlySortedColumn;
   }

   public boolean isAscending() {
      return m_nCurrentSortingMethod == ASCENDING;
   }

   /**
    * Checks run in order: a whole-table change, then a change to the sorted column, then a changed
    * row count; anything else is treated as a cell update.
    */
   public void tableChanged(TableModelEvent tmeEvent) {
      int nColumn = tmeEvent.getColumn();

      // if the changes are all to the entire table (have a column index
      // of -1), we should just resort the whole works, as the structure
      // (not just the cell contents) must have changed
      if (nColumn == TableModelEvent.ALL_COLUMNS) {
         resort();
         return;
      }

      // if the currently sorted upon column is changed, we should resort
      if (nColumn == m_nCurrentlySortedColumn) {
         sortByColumn(nColumn, false);
         return;
      }

      // if the row count has changed through the addition of the row outside of
      // the sorted table's context, than we need to resort to get it in the
      // correct order
      if ((m_anSortedRowIndex != null)
         && (getRowCount() != m_anSortedRowIndex.length)) {
         resort();
         return;
      }
      // otherwise, just look at this as a cell update from another layer
      fireTableDataChanged();
   }

   /**
    * Gives TableChangedTask access to the private direct-firing path once it is running on the
    * event thread.
    */
   static void forwardTableChanged(
      TableModelColumnSorted tmcsTable, TableModelEvent tmeEvent) {
      // for use by TableChangedTask
      tmcsTable.fireTableChangedNow(tmeEvent);
   }

   /**
    * Built at class load. Index 1 is the log category; index 3 is the null-value message; indices
    * 0 and 2 go around the class name in the non-comparable message.
    */
   private final static String[] encodedStrings = {
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
   };

   /**
    * Only a one-character input is changed: its single character is XORed. Any other input is
    * returned as its characters unchanged.
    */
   private static char[] toXorChars(String sIn) {
      char acArray[] = sIn.toCharArray();
      if (sIn.length() != 1)
         return acArray;
      acArray[0] ^= 0x1a;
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
               nKey = 27;
               break;
            case 1:
               nKey = 40;
               break;
            case 2:
               nKey = 22;
               break;
            case 3:
               nKey = 125;
               break;
            default:
               nKey = 26;
               break;
         }
         acArray[nI] = (char) (acArray[nI] ^ nKey);
      }
      return new String(acArray).intern();
   }
}
