/*
 * Exercises the dialogs package from a plain test thread. A blocking dialog call runs on its own
 * thread via start, waitDialog polls until a dialog holding the wanted component shows, hasText
 * searches its labels and text components, and press clicks a button found by the look and feel's
 * localized text; the thread is then joined to read the result. The JDialogProgress and
 * JDialogElapsedTime models are driven directly, the progress stream wrappers copy a file, and
 * JFileChooserDialog is answered through its UI's approve action.
 */
package com.valtarex.lib.gui.dialogs;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.*;
import javax.swing.plaf.basic.BasicFileChooserUI;
import javax.swing.text.JTextComponent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.valtarex.lib.exceptions.ExceptionConstructorFailed;

/** The message boxes, progress and elapsed time dialogs and the file chooser, with the rules they rest on. */
public class DialogsTest
{
    /**
     * A fresh temporary folder for each test, removed after it.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * invokeAndWait, so the change has taken effect when this returns; it must not be called from
     * the event thread itself.
     */
    static void onEdt(Runnable r) throws Exception { SwingUtilities.invokeAndWait(r); }

    /**
     * Depth first over the whole component tree, appending matches to out and returning it, so
     * callers can pass a fresh list inline.
     */
    static <T> List<T> all(Container c, Class<T> type, List<T> out)
    {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k)) out.add(type.cast(k));
            if (k instanceof Container) all((Container) k, type, out);
        }
        return out;
    }

    /** Waits for a showing dialog holding a component of the given type. */
    static JDialog waitDialog(Class<?> holding) throws Exception
    {
        // No limit of its own: the test's timeout ends a wait for a dialog that never shows.
        while (true) {
            // The component type picks the wanted dialog when several windows exist; disposed
            // windows fail isShowing.
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && !all((JDialog) w, holding, new ArrayList<>()).isEmpty())
                    return (JDialog) w;
            Thread.sleep(50);
        }
    }

    static boolean hasText(Container c, String text)
    {
        for (JLabel l : all(c, JLabel.class, new ArrayList<>())) if (text.equals(l.getText())) return true;
        for (JTextComponent t : all(c, JTextComponent.class, new ArrayList<>())) if (text.equals(t.getText())) return true;
        return false;
    }

    static void press(JDialog d, String uiKey) throws Exception
    {
        // Button texts come from UIManager in the dialog's locale, so the search works whatever
        // the language.
        String text = UIManager.getString(uiKey, d.getLocale());
        // Only the first button with that text is clicked, on the event thread.
        for (JButton b : all(d, JButton.class, new ArrayList<>()))
            if (text.equals(b.getText())) { onEdt(b::doClick); return; }
        fail("no button " + text);
    }

    /**
     * Runs a blocking dialog call off the test thread so the test can find and answer the dialog.
     */
    static Thread start(Runnable r) { Thread t = new Thread(r); t.start(); return t; }

    @Test(timeout = 20000)
    public void showAndInvokeLaterShowTheText() throws Exception
    {
        Thread t = start(() -> Message.show(null, "hello"));
        JDialog d = waitDialog(JOptionPane.class);
        assertTrue(hasText(d, "hello"));
        // Still alive because Message.show blocks until the box is closed.
        assertTrue(t.isAlive());
        press(d, "OptionPane.okButtonText");
        t.join(5000);
        assertFalse(t.isAlive());
        // Called directly, as invokeLater returns at once and the box shows afterwards.
        Message.invokeLater(null, "later");
        d = waitDialog(JOptionPane.class);
        assertTrue(hasText(d, "later"));
        press(d, "OptionPane.okButtonText");
    }

    @Test(timeout = 20000)
    public void reasonMessageReturnsTheButtonPressed() throws Exception
    {
        // 99 is no option's value, so a result never written would fail the check.
        int[] r = {99};
        Thread t = start(() -> r[0] = Message.showReasonMessage(null, "text", "reason",
                JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, true));
        JDialog d = waitDialog(JOptionPane.class);
        assertTrue(hasText(d, "text") && hasText(d, "reason"));
        // The box holds a scroll pane besides the two texts.
        assertFalse(all(d, JScrollPane.class, new ArrayList<>()).isEmpty());
        press(d, "OptionPane.noButtonText");
        t.join(5000);
        assertEquals(JOptionPane.NO_OPTION, r[0]);
    }

    @Test(timeout = 20000)
    public void inputDialogReturnsTheTypedText() throws Exception
    {
        String[] r = {null};
        Thread t = start(() -> r[0] = JOptionPaneFixedSize.showInputDialog("name?"));
        JDialog d = waitDialog(JOptionPane.class);
        // Boxes of JOptionPaneFixedSize are not resizable.
        assertFalse(d.isResizable());
        onEdt(() -> all(d, JTextField.class, new ArrayList<>()).get(0).setText("typed"));
        press(d, "OptionPane.okButtonText");
        t.join(5000);
        assertEquals("typed", r[0]);
    }

    @Test(timeout = 40000)
    public void mainsShowTheirWindowAndBox() throws Exception
    {
        // The frame Message.main shows is found as the showing JFrame with exactly two buttons.
        Message.main(new String[0]);
        JFrame f = null;
        while (f == null) {
            for (Frame w : Frame.getFrames())
                if (w instanceof JFrame && w.isShowing() && all(w, JButton.class, new ArrayList<>()).size() == 2)
                    f = (JFrame) w;
            Thread.sleep(50);
        }
        onEdt(f::dispose);
        JOptionPaneFixedSize.main(new String[0]); // sleeps 10 s, then shows the failure box
        JDialog d = waitDialog(JOptionPane.class);
        assertFalse(d.isResizable());
        // Closed through the window-closing event rather than a button.
        onEdt(() -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING)));
        assertFalse(d.isDisplayable()); // disposed by its window listener
    }

    @Test(timeout = 20000)
    public void monitoredCopyAdvancesAndCancelStopsIt() throws Exception
    {
        byte[] data = new byte[1000];
        // The byte cast wraps i, so the 1000 bytes cycle through all 256 values.
        for (int i = 0; i < data.length; i++) data[i] = (byte) i;
        File in = tmp.newFile(), out = tmp.newFile();
        Files.write(in.toPath(), data);
        JDialogProgress pr = new JDialogProgress(), pw = new JDialogProgress();
        InputStreamProgressMonitoring is = new InputStreamProgressMonitoring(in, pr);
        // The output wrapper is told the total of 1000 bytes to measure its progress against.
        OutputStreamProgressMonitoring os = new OutputStreamProgressMonitoring(out, data.length, pw);
        byte[] buf = new byte[64];
        // Copies in 64-byte chunks until read returns no more: 1000 bytes take 16 reads.
        for (int n; (n = is.read(buf)) > 0; ) os.write(buf, 0, n);
        is.close();
        os.close();
        assertArrayEquals(data, Files.readAllBytes(out.toPath()));
        // Both dialogs reach 100 percent once all 1000 bytes have passed.
        assertEquals(100, pr.getPercentValue());
        assertEquals(100, pw.getPercentValue());

        is = new InputStreamProgressMonitoring(new FileInputStream(in), data.length, pr);
        // The wrapped stream is given its length; this first read succeeds before any cancel.
        is.read(buf);
        // A click on Cancel makes the next read fail with IOException.
        onEdt(pr.jButtonCancel::doClick);
        try { is.read(buf); fail(); } catch (IOException expected) { }
        is.close();
    }

    @Test(timeout = 20000)
    public void progressModel() throws Exception
    {
        JDialogProgress p = new JDialogProgress();
        p.setRange(10, 60);
        p.setValue(35);
        // In the range 10 to 60, 35 lies halfway: (35 - 10) / 50 is 50 percent.
        assertEquals(50, p.getPercentValue());
        p.setValue(99);
        // A value above the upper limit is held at 60, giving 100 percent.
        assertEquals(100, p.getPercentValue());
        p.offsetValue(-10); // from the clamped 60
        // 60 - 10 is 50, and (50 - 10) / 50 is 80 percent.
        assertEquals(80, p.getPercentValue());
        p.setValue(0);
        // 0 is held at the lower limit 10, giving 0 percent, as the step below confirms.
        assertEquals(0, p.getPercentValue());
        p.setStep(5);
        p.stepIt();
        // From 10 one step of 5 gives 15, and (15 - 10) / 50 is 10 percent.
        assertEquals(10, p.getPercentValue());
        List<ActionEvent> got = new ArrayList<>();
        p.addListener(got::add);
        onEdt(p.jButtonCancel::doClick);
        // The click reaches the added listener exactly once.
        assertEquals(1, got.size());
        assertTrue(p.checkCancelButton());
        // checkCancelButton reports a cancel once and then clears it.
        assertFalse(p.checkCancelButton());
    }

    @Test(timeout = 20000) // the rules of progress monitoring
    public void progressRulesAndErrorPaths() throws Exception
    {
        JDialogProgress p = new JDialogProgress();
        p.setRange(5, 5); // refused
        // Equal limits are refused and the default range 0 to 100 stays.
        assertEquals(0, p.getLowerLimit());
        assertEquals(100, p.getUpperLimit());
        List<ActionEvent> got = new ArrayList<>();
        ActionListener l = got::add;
        p.addListener(l);
        // Removed at once, so the listener must get nothing from the click below.
        p.removeListener(l);
        OutputStreamProgressMonitoring os = new OutputStreamProgressMonitoring(
                new FileOutputStream(tmp.newFile()), 10, p);
        // 4 of the 10 bytes.
        os.write(new byte[4]);
        onEdt(p.jButtonCancel::doClick);
        assertTrue(got.isEmpty());
        // The first write after the cancel fails.
        try { os.write(new byte[4]); fail(); } catch (IOException expected) { }
        os.write(new byte[4]); // the cancel was taken by the failed write
        // 8 of 10 bytes written, 80 percent: the refused write counted nothing.
        assertEquals(80, p.getPercentValue());
        os.close();
        try {
            // A missing file makes the constructor throw ExceptionConstructorFailed.
            new InputStreamProgressMonitoring(new File(tmp.getRoot(), "missing"), p);
            fail();
        } catch (ExceptionConstructorFailed expected) { }
    }

    @Test(timeout = 20000)
    public void elapsedTimeModel() throws Exception
    {
        JDialogElapsedTime d = new JDialogElapsedTime(null, "t");
        d.addMessage("k", "msg");
        d.showMessageForKey("k");
        // Showing a keyed message hides the default message panel, and setMessage brings it back.
        assertFalse(d.m_defaultMessagePanel.isVisible());
        d.setMessage("status");
        assertTrue(d.m_defaultMessagePanel.isVisible());
        assertEquals("status", d.jLabelStatus.getText());
        List<ActionEvent> got = new ArrayList<>();
        d.addListener(got::add);
        onEdt(d.jButtonCancel::doClick);
        assertEquals(1, got.size());
        assertTrue(d.checkCancelButton());
        assertFalse(d.checkCancelButton());
        // Showing the dialog starts the elapsed time thread; hiding it clears the field and lets
        // that thread end.
        onEdt(() -> { d.setSize(200, 100); d.setVisible(true); });
        ElapsedTimeTimer timer = d.m_threadTimeElapsed;
        assertTrue(timer.isAlive());
        onEdt(() -> d.setVisible(false));
        assertNull(d.m_threadTimeElapsed);
        // A bounded join, so a thread that never ends fails the assertion below rather than
        // hanging.
        timer.join(3000);
        assertFalse(timer.isAlive());
        onEdt(d::dispose);
    }

    static JFileChooserDialog chooser(File dir) throws Exception
    {
        // One filter, .txt, described as Text; the same extension is passed again as the third
        // argument.
        Properties filters = new Properties();
        filters.setProperty(".txt", "Text");
        return new JFileChooserDialog(null, filters, ".txt", "Save", "Save", false, dir.getPath());
    }

    static void approve(JFileChooserDialog c, String name) throws Exception
    {
        // Waits until the chooser's dialog is showing, so the approve acts on a live dialog.
        waitDialog(JFileChooser.class);
        onEdt(() -> {
            // Sets the name and fires approve through the basic UI, as typing the name and
            // pressing Save would.
            BasicFileChooserUI ui = (BasicFileChooserUI) c.getUI();
            ui.setFileName(name);
            ui.getApproveSelectionAction().actionPerformed(new ActionEvent(c, 0, null));
        });
    }

    @Test(timeout = 20000)
    public void savedNameGetsTheFilterExtension() throws Exception
    {
        File dir = tmp.newFolder();
        JFileChooserDialog c = chooser(dir);
        int[] r = {99};
        Thread t = start(() -> r[0] = c.showDialog(null, "Save"));
        approve(c, "report");
        t.join(5000);
        assertEquals(JFileChooser.APPROVE_OPTION, r[0]);
        // The name report, typed without extension, is saved as report.txt.
        assertEquals(new File(dir, "report.txt"), c.getSelectedFile());
    }

    @Test(timeout = 30000) // the branches of the chooser: no filter list, no file, an existing file refused
    public void chooserAsksAgainWithoutFileOrOverwrite() throws Exception
    {
        // Without a filter list the all-files filter stays in use.
        assertTrue(new JFileChooserDialog(null, null, ".txt", "Open", "Open", true).isAcceptAllFileFilterUsed());
        File dir = tmp.newFolder();
        // An existing report.txt makes saving that name ask about overwriting.
        new File(dir, "report.txt").createNewFile();
        JFileChooserDialog c = chooser(dir);
        int[] r = {99};
        Thread t = start(() -> r[0] = c.showDialog(null, "Save"));
        waitDialog(JFileChooser.class);
        // Approving with no file shows the invalid name box and keeps the chooser open.
        onEdt(() -> { c.setSelectedFile(null); c.approveSelection(); });
        press(waitDialog(JOptionPane.class), "OptionPane.okButtonText"); // invalid name box
        approve(c, "report");
        press(waitDialog(JOptionPane.class), "OptionPane.noButtonText"); // do not overwrite
        // Refusing the overwrite goes back to the chooser instead of closing it.
        waitDialog(JFileChooser.class);
        onEdt(c::cancelSelection);
        t.join(5000);
        // Only the final cancel ends the dialog, and showDialog reports it as CANCEL_OPTION.
        assertEquals(JFileChooser.CANCEL_OPTION, r[0]);
    }
}
