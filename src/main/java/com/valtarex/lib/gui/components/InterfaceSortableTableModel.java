package com.valtarex.lib.gui.components;

/**
 * A table model that can be sorted by a column.
 */
public interface InterfaceSortableTableModel {

   /** Sorts by the column (again: in the other direction). */
   void sort(int nColumn);

   /** @return the sorted column, -1 when none */
   int getSortColumn();

   /** @return true when sorted ascending */
   boolean isAscending();
}
