/*
 * Runnable run after a sort: it first fires a data-changed event, which clears the table's
 * selection, then adds back each row whose flag in the array is true, one single-row interval at a
 * time. The order matters, since selecting before the event would be lost.
 */
package com.valtarex.lib.gui.components;

import javax.swing.JTable;

/**
 * Shows the newly sorted rows of a TableModelColumnSorted and selects the
 * rows that were selected before the sort.
 */
class SortedRowsUpdater implements Runnable {
   private final TableModelColumnSorted m_model;
   private final boolean[] m_abSelected;

   SortedRowsUpdater(TableModelColumnSorted model, boolean[] abSelected) {
      m_model = model;
      m_abSelected = abSelected;
   }

   public void run() {
      m_model.fireTableDataChanged();
      JTable jtTable = m_model.m_jtTable;
      for (int nI = 0; nI < m_abSelected.length; ++nI) {
         if (m_abSelected[nI])
            jtTable.addRowSelectionInterval(nI, nI);
      }
   }
}
