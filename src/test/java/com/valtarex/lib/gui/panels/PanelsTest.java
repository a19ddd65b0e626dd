/*
 * Checks two panel classes through their visible effect. One test clicks a button in a shown frame
 * with a Robot and counts action events with event trapping on, then off. The other paints
 * background images offscreen and reads single pixels to tell aligned, stretched and tiled drawing
 * apart. All Swing work runs on the event dispatch thread through invokeAndWait.
 */
package com.valtarex.lib.gui.panels;

import static org.junit.Assert.*;

import java.awt.*;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.*;
import javax.swing.border.Border;

import org.junit.Test;

/** The event trapping panel and background images. */
public class PanelsTest {

   /**
    * Clicks the button's centre on screen. The empty invokeAndWait after waitForIdle lets queued
    * events, including the action event, finish on the event thread before the caller asserts.
    */
   private static void click(Robot robot, JButton button) throws Exception {
      Point p = button.getLocationOnScreen();
      robot.mouseMove(p.x + button.getWidth() / 2, p.y + button.getHeight() / 2);
      robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
      robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
      robot.waitForIdle();
      SwingUtilities.invokeAndWait(() -> { });
   }

   @Test(timeout = 30000)
   public void trappingKeepsClicksFromChildren() throws Exception {
      AtomicInteger presses = new AtomicInteger();
      EventTrappingPanel panel = new EventTrappingPanel();
      JButton button = new JButton("Press");
      JFrame frame = new JFrame();
      SwingUtilities.invokeAndWait(() -> {
         button.addActionListener(e -> presses.incrementAndGet());
         panel.add(button);
         frame.getContentPane().add(panel);
         frame.setSize(200, 120);
         frame.setVisible(true);
      });
      try {
         // Adding to the panel puts the child into its content pane, not into the panel itself.
         assertSame(panel.getContentPane(), button.getParent());
         Robot robot = new Robot();
         // getLocationOnScreen throws until the button is showing, so poll for that first.
         while (!button.isShowing())
            Thread.sleep(50);
         robot.waitForIdle();
         SwingUtilities.invokeAndWait(panel::enableEventTrapping);
         click(robot, button);
         assertEquals(0, presses.get());
         SwingUtilities.invokeAndWait(panel::disableEventTrapping);
         click(robot, button);
         assertEquals(1, presses.get());
      } finally {
         SwingUtilities.invokeAndWait(frame::dispose);
      }
   }

   private static BufferedImage image(int size, Color color) {
      BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
      image.setRGB(0, 0, color.getRGB());
      return image;
   }

   private static BufferedImage paint(BackgroundImage background) {
      return paint(background, null);
   }

   /**
    * Paints a 100x100 panel that is never shown straight into an RGB buffer. The white background
    * shows wherever the image leaves pixels clear.
    */
   private static BufferedImage paint(BackgroundImage background, Border border) {
      JPanelBackgroundImages panel = new JPanelBackgroundImages();
      panel.setBorder(border);
      panel.setBackground(Color.WHITE);
      panel.addImage(background);
      panel.setSize(100, 100);
      BufferedImage out = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
      Graphics g = out.getGraphics();
      panel.paint(g);
      g.dispose();
      return out;
   }

   private static void assertPixel(Color expected, BufferedImage image, int x, int y) {
      assertEquals(expected.getRGB(), image.getRGB(x, y));
   }

   @Test(timeout = 20000)
   public void imagesDrawnAlignedStretchedOrTiled() throws Exception {
      SwingUtilities.invokeAndWait(() -> {
         // a 10x10 image, clear but for its top left pixel
         BufferedImage aligned = paint(new BackgroundImage(image(10, Color.RED), 1, SwingConstants.SOUTH_EAST, -10, 0));
         // Red at (80,90) puts the image's corner at the south east spot (90,90), shifted 10 to
         // the left by the offset.
         assertPixel(Color.RED, aligned, 80, 90);
         assertPixel(Color.WHITE, aligned, 90, 90);
         BufferedImage stretched = paint(new BackgroundImage(image(2, Color.BLUE), 2, 0, 0, 0));
         // Stretched to 100x100, each of the 2x2 source pixels covers 50x50, so (40,40) falls in
         // the blue one and (60,60) in a clear one.
         assertPixel(Color.BLUE, stretched, 40, 40);
         assertPixel(Color.WHITE, stretched, 60, 60);
         BufferedImage tiled = paint(new BackgroundImage(image(10, Color.GREEN), 3, 0, 0, 0));
         // Tiles repeat every 10 pixels, so (20,30) is a tile's corner and (25,35) lies inside a
         // tile's clear part.
         assertPixel(Color.GREEN, tiled, 20, 30);
         assertPixel(Color.WHITE, tiled, 25, 35);
         BufferedImage framed = paint(new BackgroundImage(image(10, Color.GREEN), 3, 0, 0, 0),
            BorderFactory.createLineBorder(Color.RED, 2));
         assertPixel(Color.RED, framed, 0, 50); // the tiles leave the border drawn
         // Tiles start inside the 2 pixel border's insets, at (2,2).
         assertPixel(Color.GREEN, framed, 2, 2);
      });
   }
}
