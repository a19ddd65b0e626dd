/*
 * Orders SortableRows by calling compareTo on their stored values, so those values must be
 * comparable with each other.
 */
package com.valtarex.lib.gui.components;

import java.util.Comparator;

/**
 * Orders SortableRows by their values.
 */
class SortComparator implements Comparator {

   public int compare(Object o1, Object o2) {
      return ((SortableRow) o1).getValue().compareTo(((SortableRow) o2).getValue());
   }
}
