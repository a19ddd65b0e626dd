/*
 * Runnable that holds a table model event and, when run, hands it with its model to
 * TableModelColumnSorted.forwardTableChanged, on whichever thread executes it.
 */
package com.valtarex.lib.gui.components;

import javax.swing.event.TableModelEvent;

/**
 * Forwards a table change of a TableModelColumnSorted on the event thread.
 */
class TableChangedTask implements Runnable {
   private final TableModelColumnSorted m_model;
   private final TableModelEvent m_tmeEvent;

   TableChangedTask(TableModelColumnSorted model, TableModelEvent tmeEvent) {
      m_model = model;
      m_tmeEvent = tmeEvent;
   }

   public void run() {
      TableModelColumnSorted.forwardTableChanged(m_model, m_tmeEvent);
   }
}
