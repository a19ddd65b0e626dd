/*
 * Mouse listener for a table header: maps the click point to a view column, converts it to the
 * model's column index, and asks the model to sort by it.
 */
package com.valtarex.lib.gui.components;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;

/**
 * Sorts a TableModelColumnSorted by the column whose header is clicked.
 */
class HeaderClickListener extends MouseAdapter {
   private final TableModelColumnSorted m_model;

   HeaderClickListener(TableModelColumnSorted model) {
      m_model = model;
   }

   public void mouseClicked(MouseEvent meEvent) {
      JTableHeader jthHeader = (JTableHeader) meEvent.getSource();
      int nColumn = jthHeader.columnAtPoint(meEvent.getPoint());
      // A click outside every column gives -1 and is ignored.
      if (nColumn == -1)
         return;
      m_model.sort(jthHeader.getTable().convertColumnIndexToModel(nColumn));
   }
}
