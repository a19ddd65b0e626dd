/*
 * Extends the Swing file chooser with extension filters built from a Properties map of extension
 * to description, plus a showDialog loop that shows the chooser again until the user picks a
 * usable file or cancels. Each constructor stores the filters, title, button text and open or save
 * mode, then initFilters registers one filter entry per property, preselects the entry for the
 * given extension and attaches a property listener and an action handler. Package-level static
 * accessors let other classes in the package set the selected file and the no-file, all-files and
 * filter-changed flags that showDialog reads after each pass to decide whether to warn, retry or
 * append an extension.
 */
package com.valtarex.lib.gui.dialogs;

import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.util.ResourceManager;

import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.plaf.FileChooserUI;
import javax.swing.plaf.basic.BasicFileChooserUI;
import javax.swing.plaf.metal.MetalFileChooserUI;

public class JFileChooserDialog extends JFileChooser
{
/*****************************************************************************
  CLASS NAME
*****************************************************************************/
public static final String CNAME;
/*****************************************************************************
  RESOURCE MANAGER
*****************************************************************************/
static ResourceManager res = null;

/**
 * Shared by every instance and passed to the superclass by the short constructors as the starting
 * directory.
 */
private static String m_szInitDirectory = "";

private static final String[] STRINGS;

static {
	// Fills the string table used as resource keys and as the constructor failure message, then
	// loads the resource manager that the instance field initializers below read from.
	String[] strings = new String[5];
	CNAME = decode(toChars(""));
	strings[0] = decode(toChars(""));
	strings[1] = decode(toChars(""));
	strings[2] = decode(toChars(""));
	strings[3] = decode(toChars(""));
	strings[4] = decode(toChars(""));
	STRINGS = strings;
	res = ResourceManager.getManager(decode(toChars("")));
	m_szInitDirectory = "";
}

//set default messages
private String m_szFileExistsWarn = res.getString(STRINGS[2]);
private String m_szInvalidFileName = res.getString(STRINGS[3]);
/**
 * These defaults come from the resource manager; the seven-argument constructor overwrites the
 * title and button text with its own arguments.
 */
private String m_szTitle = res.getString(STRINGS[0]);
private String m_szButton = res.getString(STRINGS[1]);

/**
 * Key in the filter map that stands for all files: its presence turns on the accept-all filter,
 * and initFilters keeps it out of the choosable list.
 */
private String m_szAllFilesExt = ""; //extension that means all files selected
private String m_szEmptyFile = "";
private String m_szDotExt = "";
/**
 * Marker selection set when the user declines to overwrite; showDialog detects it by comparing
 * file names with m_szEmptyFile.
 */
private File m_fEmptyFile = new File(m_szEmptyFile);
/**
 * The two short constructors leave this null, but they also leave the filter map empty, so
 * initFilters never compares against it.
 */
private String m_szSelectedFileExt = null;
private File m_fSelectedFile = null;
private String m_szSelectedFile = null;
private boolean m_bIsNoFileSelected = true;
private Component m_parent = null;
private Properties m_propFilters = new Properties();
private Hashtable m_hashFilters = new Hashtable();
private boolean m_bIsAllFilesFilter = false;
private boolean m_bIsSelectedAllFilesFilter = false;
private boolean m_bIsFilterChanged = false;
private boolean m_bIsOpenMode = false;

public JFileChooserDialog(boolean bIsOpenMode) {
    this(null,bIsOpenMode);
}

/**
 * Always offers the accept-all filter; the filter map stays empty, so initFilters only sets the
 * title and attaches the listeners.
 */
public JFileChooserDialog(Component parent, boolean bIsOpenMode) {
    super(m_szInitDirectory);
    m_bIsOpenMode = bIsOpenMode;
    m_parent = parent;
    m_bIsAllFilesFilter = true;
    setAcceptAllFileFilterUsed(true);
    initFilters();
}

public JFileChooserDialog(Component parent, Properties propFilters, String strSelectedFileExt,
                    String strTitle, String strButton, boolean bIsOpenMode)
                    throws ExceptionConstructorFailed
{
	this(parent, propFilters, strSelectedFileExt, strTitle, strButton, bIsOpenMode, m_szInitDirectory);
}

public JFileChooserDialog(Component parent, Properties propFilters, String strSelectedFileExt,
                    String strTitle, String strButton, boolean bIsOpenMode, String strInitDirectory)
                    throws ExceptionConstructorFailed
{
	super(strInitDirectory);
	m_parent = parent;
	m_propFilters = propFilters;
	// A null map or one containing the all-files key keeps the accept-all filter; any other map
	// removes it.
	if ( m_propFilters == null || m_propFilters.containsKey(m_szAllFilesExt) ) {
	    m_bIsAllFilesFilter = true;
	    setAcceptAllFileFilterUsed(true);
	}
	else {
	    m_bIsAllFilesFilter = false;
	    setAcceptAllFileFilterUsed(false);
	}
	// Checked before initFilters because initFilters calls equals on this extension for every
	// filter key.
	if ( strSelectedFileExt == null )
		throw new ExceptionConstructorFailed(STRINGS[4]);
    m_szSelectedFileExt = strSelectedFileExt;
    m_szTitle = strTitle;
    m_szButton = strButton;
    m_bIsOpenMode = bIsOpenMode;
    initFilters();
}

/**
 * Schedules a BasicUiFileNameUpdater on the event thread with the file name text the UI holds at
 * this moment; for any other UI class nothing happens.
 */
private void updateChooserUi(JFileChooser chooser) {
    FileChooserUI ui = chooser.getUI();
    if (ui instanceof BasicFileChooserUI) {
        BasicFileChooserUI bui =
            (BasicFileChooserUI) chooser.getUI();
        SwingUtilities.invokeLater(new BasicUiFileNameUpdater(bui,bui.getFileName()));
        return;
    }
    if (ui instanceof MetalFileChooserUI) {
        MetalFileChooserUI meui =
            (MetalFileChooserUI) chooser.getUI();
        SwingUtilities.invokeLater(new BasicUiFileNameUpdater(meui,meui.getFileName()));
    }

}

/**
 * The title is set first, then every property becomes a FileFilterEntry stored in m_hashFilters by
 * extension. For example, a map with "txt" and the all-files key yields two entries in the table
 * but only the "txt" entry in the chooser list. The entry whose key equals m_szSelectedFileExt
 * becomes the active filter.
 */
private void initFilters() {
	String strDescription = "", szExtension = "";
	int index = 0;
	FileFilterEntry filter = null;
	FileFilterEntry selectedFilter = null;
	setDialogTitle(m_szTitle);
	if ( m_propFilters != null )
	for ( Enumeration enumerator = m_propFilters.propertyNames(); enumerator.hasMoreElements(); index++ ) {
		szExtension = (String) enumerator.nextElement();
		strDescription = m_propFilters.getProperty(szExtension);
		filter = new FileFilterEntry(this,szExtension,strDescription);
		m_hashFilters.put(szExtension,filter);
        if ( !szExtension.equals(m_szAllFilesExt) ) {//not include the extension that means of all files in the list
		    addChoosableFileFilter(filter);
        }
        if ( m_szSelectedFileExt.equals(szExtension) && filter != null ) {
            //save the filter for later setting
            selectedFilter = filter;
        }
	}
    //set the filter for the file extension provided to this dialog
    if(selectedFilter != null)
        setFileFilter(selectedFilter);
    // Listeners are attached once here because each constructor calls initFilters exactly once.
    addPropertyChangeListener(new FileChooserPropertyListener(this));
    addActionListener(new ActionHandler(this));
}

@Override
public int showDialog(Component parent, String strApproveButtonText) {
    int nResult = ERROR_OPTION;
    boolean bShowWarning=false;
    while ( true ) {
        // Cleared before every showing so that only events from this pass can mark the selection
        // as empty.
        m_bIsNoFileSelected = false;
        bShowWarning = false;

        nResult = super.showDialog(parent, strApproveButtonText);

        if (nResult == CANCEL_OPTION) {
          return nResult;
        }
        if (nResult != APPROVE_OPTION) {
          return ERROR_OPTION;
        }

        // Approving with no file, unless the filter was just changed, shows a warning and reopens
        // the chooser.
        if ( m_bIsNoFileSelected && !m_bIsFilterChanged ) {
            Message.show(parent, m_szInvalidFileName);
            continue;
        }
        // With the all-files filter the name is used as typed, and only its existence decides the
        // overwrite warning.
        if ( m_bIsSelectedAllFilesFilter ) {
            if ( m_fSelectedFile.exists() ){
                //warn dialog will be shown
                bShowWarning = true;
            }
        }
        else {
			String szExt = getSelectedFilterExt();
			if ( szExt != null ) {//to make sure file was added to filter
				String strFileName = m_fSelectedFile.getAbsolutePath();
				// For example, with extension "txt" and typed path /tmp/report, the selection
				// becomes /tmp/report followed by m_szDotExt and "txt", which is then checked for
				// existence.
				if( !strFileName.endsWith(szExt) ) { //it was not previously added
					m_fSelectedFile = new File(strFileName+m_szDotExt+szExt);
					setSelectedFile(m_fSelectedFile);
				}
			    if ( m_fSelectedFile.exists() ){
			        //warn dialog will be shown
			        bShowWarning = true;
			    }
			}
        }

        // The overwrite prompt appears only in save mode for an existing file; answering anything
        // other than Yes stores the empty marker and loops back to the chooser.
        if ( !m_fSelectedFile.getName().equals(m_szEmptyFile) && !m_bIsOpenMode && bShowWarning ) {
            if ( JOptionPaneFixedSize.showConfirmDialog(parent,m_szFileExistsWarn,
                m_szTitle,JOptionPaneFixedSize.YES_NO_OPTION,JOptionPaneFixedSize.WARNING_MESSAGE) !=
                 JOptionPaneFixedSize.YES_OPTION )
            {
                m_bIsNoFileSelected = true;
                setSelectedFile(m_fEmptyFile);
                continue;
            }
        }
        break;
    }
    // The empty marker left after a declined overwrite, or set by another class, ends the dialog
    // as an error.
    if ( m_fSelectedFile.getName().equals(m_szEmptyFile) ) {
        return ERROR_OPTION;
    }
    else if ( m_bIsSelectedAllFilesFilter || getSelectedFilterExt() != null ) {
    // If all files selected (myfile) or user typed the extension explicitly (String, myfile.str) or
    // added it via filter (String, myfile)
        return nResult;
    }
    else {
    // Non-all files selected but user did not typed the extension - need to add filter's one.
        m_fSelectedFile = new File(m_fSelectedFile.getAbsolutePath()+m_szDotExt+m_szSelectedFileExt);
	    setSelectedFile(m_fSelectedFile);
	    return nResult;
	}
}

/**
 * When the all-files filter is not active this returns the current filter extension. Otherwise it
 * scans the filter keys for one that the file name ends with, preceded by m_szDotExt. Hashtable
 * key order is unspecified, so if several keys match, which one is returned is not fixed.
 */
private String getSelectedFilterExt() {
	Enumeration enumerator;
	String szExtension = null;
	if ( !m_bIsSelectedAllFilesFilter )
		return m_szSelectedFileExt;
    enumerator = m_hashFilters.keys();
	while ( enumerator.hasMoreElements() ) {
		szExtension = (String) enumerator.nextElement();
		if ( m_fSelectedFile.getName().endsWith(m_szDotExt+szExtension) ) {
			return szExtension;
		}
	}
	return null;
}

@Override
public void setSelectedFile(File file){
  // Directories are ignored so that browsing into a folder does not replace the stored file; null
  // is stored and passed on.
  if( (file == null) || !file.isDirectory() ) {
	  m_fSelectedFile = file;
	  super.setSelectedFile(m_fSelectedFile);
  }
}

@Override
public File getSelectedFile() {
    // Returns this class's own field, which can differ from the selection held by the superclass.
    return m_fSelectedFile;
}


public Properties getPropFilters() {
	return m_propFilters;
}

@Override
public Dimension getPreferredSize() {
	return getLayout().preferredLayoutSize(this);
}

/**
 * Package-level hooks that let other classes in the package change the state showDialog reads;
 * each setter returns the value it stored.
 */
static boolean setAllFilesSelected(JFileChooserDialog dialog, boolean bIsSelected) {
    dialog.m_bIsSelectedAllFilesFilter = bIsSelected;
    return bIsSelected;
}

static String setSelectedFileExt(JFileChooserDialog dialog, String szExtension) {
    dialog.m_szSelectedFileExt = szExtension;
    return szExtension;
}

static boolean setFilterChanged(JFileChooserDialog dialog, boolean bIsChanged) {
    dialog.m_bIsFilterChanged = bIsChanged;
    return bIsChanged;
}

static void updateChooser(JFileChooserDialog dialog, JFileChooser chooser) {
    dialog.updateChooserUi(chooser);
}

static File setSelectedFileOf(JFileChooserDialog dialog, File file) {
    dialog.m_fSelectedFile = file;
    return file;
}

static File getSelectedFileOf(JFileChooserDialog dialog) {
    return dialog.m_fSelectedFile;
}

static boolean setNoFileSelected(JFileChooserDialog dialog, boolean bIsNoFileSelected) {
    dialog.m_bIsNoFileSelected = bIsNoFileSelected;
    return bIsNoFileSelected;
}

/**
 * A one-character string is XORed with a fixed constant before decode; longer strings are passed
 * through unchanged.
 */
private static char[] toChars(String s) {
    char[] cs = s.toCharArray();
    if (cs.length == 1) {
        cs[0] ^= 0x23;
    }
    return cs;
}

// XOR-decodes the stored string data with a five-value repeating key
private static String decode(char[] cs) {
    for (int i = 0; i < cs.length; i++) {
        int key;
        switch (i % 5) {
            case 0:
                key = 31;
                break;
            case 1:
                key = 75;
                break;
            case 2:
                key = 106;
                break;
            case 3:
                key = 85;
                break;
            default:
                key = 35;
                break;
        }
        cs[i] = (char) (cs[i] ^ key);
    }
    // Interning makes equal decoded strings share one instance.
    return new String(cs).intern();
}

}
