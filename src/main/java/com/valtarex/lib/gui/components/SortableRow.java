/*
 * Immutable holder of one row's sort value, its row in the nested model and whether it was
 * selected, read back through package-private getters once the rows are ordered.
 */
package com.valtarex.lib.gui.components;

/**
 * One row of a TableModelColumnSorted while it is sorted: its value in the
 * sorted column, its row in the nested model and its selection.
 */
class SortableRow {
   private final Comparable m_value;
   private final int m_nRowIndex;
   private final boolean m_bSelected;

   SortableRow(TableModelColumnSorted model, Comparable value, int nRowIndex,
      boolean bSelected) {
      m_value = value;
      m_nRowIndex = nRowIndex;
      m_bSelected = bSelected;
   }

   int getRowIndex() {
      return m_nRowIndex;
   }

   boolean isSelected() {
      return m_bSelected;
   }

   Comparable getValue() {
      return m_value;
   }
}
