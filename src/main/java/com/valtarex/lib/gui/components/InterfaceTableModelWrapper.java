package com.valtarex.lib.gui.components;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * A table model that shows the rows of a nested model.
 */
public interface InterfaceTableModelWrapper extends TableModelListener {

   /** @return the nested model */
   TableModel getNestedModel();

   /** @return the nested model's row shown at the given row */
   int mapIndex(int nIndex);
}
