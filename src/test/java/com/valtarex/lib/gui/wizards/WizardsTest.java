/*
 * Builds an interior wizard page without any dialog and checks that the header icon passed to
 * setComponentPanel is the very instance its header label shows.
 */
package com.valtarex.lib.gui.wizards;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** The interior wizard page, which stands without a wizard dialog. */
public class WizardsTest {

   @Test(timeout = 20000)
   public void interiorPageShowsTheHeaderIconItIsGiven() throws Exception {
      SwingUtilities.invokeAndWait(() -> {
         // The Runnable cannot throw checked exceptions, so any are rethrown wrapped.
         try {
            JPanelInterior page = new JPanelInterior();
            ImageIcon icon = new ImageIcon(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB));
            page.setComponentPanel("title", "message", icon, new JPanelInterior());
            assertSame(icon, page.jLabelHeaderIcon.getIcon());
         } catch (Exception e) {
            throw new RuntimeException(e);
         }
      });
   }
}
