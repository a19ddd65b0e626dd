/*
 * Builds one demo window of the library's components on the Swing event thread. A column-sorted
 * table with check box, icon-and-name and plain cell renderers fills the top. Below it sits a
 * panel with a tiled background holding an event trapping panel, with a combo box, an IP address
 * field and a button that reports the address. A check box under it toggles the trapping and a
 * button opens a save dialog. Everything in front of the background is made non-opaque so the
 * tiles show through.
 */
import com.valtarex.lib.gui.components.*;
import com.valtarex.lib.gui.dialogs.*;
import com.valtarex.lib.gui.panels.*;
import com.valtarex.lib.gui.renderers.*;
import com.valtarex.lib.exceptions.*;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Properties;
import javax.swing.*;
import javax.swing.table.DefaultTableModel;

/** The library's example: one window made of its components. Run on the built classes. */
public class Example {
    public static void main(String[] args) {
        // Swing components are meant to be created and changed on the event dispatch thread, so
        // main only queues build there.
        SwingUtilities.invokeLater(Example::build);
    }

    static void build() {
        String icon = "/example/file.png"; // no such resource here: the cells show the names alone
        DefaultTableModel data = new DefaultTableModel(new Object[][] {
            { new CheckableItem("Backup", true), new TableCellIconName("report.txt", icon), "Monday" },
            { new CheckableItem("Archive", false), new TableCellIconName("notes.txt", icon), "Friday" },
            { new CheckableItem("Clean", true), new TableCellIconName("about.txt", icon), "Sunday" },
        }, new Object[] { "Task", "File", "Day" });
        JTable table = new JTable();
        // The new object is not stored; only what its constructor does to data and table remains.
        new TableModelColumnSorted(data, table);
        // Columns are looked up by view index; before any column is dragged, 0, 1 and 2 match the
        // model's Task, File and Day.
        table.getColumnModel().getColumn(0).setCellRenderer(new TableCellRendererCheckBox());
        table.getColumnModel().getColumn(1).setCellRenderer(new DefaultTableCellRendererIconName());
        table.getColumnModel().getColumn(2).setCellRenderer(new TableCellRendererValtarex());

        JComboBoxValtarex combo = new JComboBoxValtarex(new Object[] {
            new NameValue("Small", 1), new NameValue("Medium", 2), new NameValue("Large", 3) });
        combo.setRenderer(new ListCellRendererNameValue());

        JTextFieldIPAddress address = new JTextFieldIPAddress(JTextFieldIPAddress.ADDRESS_REQUIRED);
        address.setColumns(12);
        JButtonTask check = new JButtonTask();
        check.setText("Check\nthe address");
        check.setMinimumSize(check.getPreferredSize()); // else the panel keeps 50 pixels and covers the row below
        check.addActionListener(e -> {
            try {
                // When ExceptionInvalidArgument is thrown, no message box appears at all.
                Message.show(check, "Address " + address.getText() + ": " + address.getIpAddress().getLong());
            } catch (ExceptionInvalidArgument refused) {
                // the field has shown its refusal
            }
        });

        EventTrappingPanel trapping = new EventTrappingPanel();
        trapping.setLayout(new FlowLayout());
        trapping.add(combo);
        trapping.add(address);
        trapping.add(check);
        // Non-opaque, with its content pane, so the tiles painted by the parent show behind the
        // three controls.
        trapping.setOpaque(false);
        ((JComponent) trapping.getContentPane()).setOpaque(false);
        JCheckBox trap = new JCheckBox("Trap events");
        trap.setOpaque(false);
        trap.addActionListener(e -> {
            // Each click follows the box's new state: checked enables trapping, unchecked disables
            // it.
            if (trap.isSelected()) trapping.enableEventTrapping(); else trapping.disableEventTrapping();
        });

        // A 24 by 24 tile: pale fill with a 16-pixel circle inset 4 pixels on each side, since 4 +
        // 16 + 4 = 24, so the circle sits centered.
        BufferedImage tile = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = tile.createGraphics();
        g.setColor(new Color(225, 235, 250));
        g.fillRect(0, 0, 24, 24);
        g.setColor(new Color(190, 210, 240));
        g.fillOval(4, 4, 16, 16);
        g.dispose();
        JPanelBackgroundImages background = new JPanelBackgroundImages();
        background.setLayout(new BorderLayout());
        // Style 3 tiles the image over the panel; position and offsets matter only for style 1.
        background.addImage(new BackgroundImage(tile, 3, SwingConstants.CENTER, 0, 0));
        background.add(trapping, BorderLayout.CENTER);

        JButton save = new JButton("Save as...");
        save.setOpaque(false);
        save.addActionListener(e -> {
            Properties filters = new Properties();
            filters.setProperty(".txt", "Text files");
            try {
                JFileChooserDialog chooser = new JFileChooserDialog(save, filters, ".txt", "Save", "Save", false);
                // Only an approved choice shows the file; cancelling or closing the chooser shows
                // nothing.
                if (chooser.showDialog(save, "Save") == JFileChooser.APPROVE_OPTION)
                    Message.show(save, "Chosen: " + chooser.getSelectedFile());
            } catch (Exception failed) {
                // An exception from building or showing the chooser becomes a message instead of
                // leaving the listener.
                Message.show(save, "No file chooser: " + failed);
            }
        });
        JPanel south = new JPanel(new FlowLayout());
        south.setOpaque(false);
        south.add(trap);
        south.add(save);
        background.add(south, BorderLayout.SOUTH);

        JFrame frame = new JFrame("Example");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // BorderLayout gives the scrolling table the spare height and the background its preferred
        // height; pack then sizes the frame to both.
        frame.getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        frame.getContentPane().add(background, BorderLayout.SOUTH);
        frame.pack();
        frame.setVisible(true);
    }
}
