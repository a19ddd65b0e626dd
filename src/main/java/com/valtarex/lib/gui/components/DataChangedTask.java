/*
 * Runnable that makes a TableModelColumnSorted fire a full data-changed event when run.
 */
package com.valtarex.lib.gui.components;

/**
 * Tells the table of a TableModelColumnSorted that its data changed.
 */
class DataChangedTask implements Runnable {
   private final TableModelColumnSorted m_model;

   DataChangedTask(TableModelColumnSorted model) {
      m_model = model;
   }

   public void run() {
      m_model.fireTableDataChanged();
   }
}
