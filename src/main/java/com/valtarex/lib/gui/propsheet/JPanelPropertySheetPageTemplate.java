package com.valtarex.lib.gui.propsheet;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.util.ResourceManager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * This class is a template for pages for the property sheet dialog.
 * Each page wraps the contents of each property sheet tab. This base
 * can be expanded to user-specific sheets.
 */
public class JPanelPropertySheetPageTemplate
	extends JPanel
	implements InterfacePropertySheetPanel
{
	public static final String CNAME;

	static ResourceManager res;
	
    JPanel      panelComponents = new JPanel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();

    GridBagLayout gridBagLayout2 = new GridBagLayout();

    /* A JPanelPropertySheetPage has a handle to its parent dialog */
    protected JDialogPropertySheet m_jdps;
    
    private boolean m_bDatabaseModified   = false;    
    private boolean m_bChangesPending = false;
    private boolean m_bInitialized    = false;

    private static final String[] STRINGS;

    static
    {
        String[] strings = new String[3];
        CNAME = decode(prepare(""));
        strings[0] = decode(prepare(""));
        strings[1] = decode(prepare(""));
        strings[2] = decode(prepare(""));
        STRINGS = strings;
        res = ResourceManager.getManager(decode(prepare("")));
    }
    

    /**
     * The constructor for the property page. This contructor always takes
     * as an argument a link to the container dialog.
     */
    public JPanelPropertySheetPageTemplate (JDialogPropertySheet jdps) throws ExceptionConstructorFailed
    {
        if (jdps == null) {
            Trace.logError(CNAME, STRINGS[1]);
            throw new ExceptionConstructorFailed();
        }

        try {
            buildLayout ();
        }
        catch (Exception e) {
             Trace.logError(CNAME, STRINGS[2]);
             throw new ExceptionConstructorFailed();
        }
        
        m_jdps = jdps;
    }


    /**
     * This method builds the property panel layout.
     */
    void buildLayout()  throws Exception
    {
        panelComponents.setLayout(gridBagLayout1);
        this.setLayout(gridBagLayout2);
        this.add(panelComponents,
            new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                                ,GridBagConstraints.CENTER
                                                ,GridBagConstraints.BOTH
                                                ,new Insets(0, 0, 0, 0)
                                                ,0, 0));
    }


    /**
     * This method is called when the container dialog initializes its
     * pages. Nothing is done here at this point.
     */
    @Override
    public boolean onInit()
    {
        return true;
    }

    /**
     * This method is called when a property page is made active.
     */
    @Override
    public void onSetActive()
    {
        // this method provides an opportunity for the dialog page to initiate active state operations
    }

    /**
     * This routine is called when the parent dialog is about to finish. Any
     * parent dialog will first ask all tabs to validate themselves before
     * carrying out the command.
     */
    @Override
    public boolean onOk()
    {
        return acceptChanges();
    }

    private boolean acceptChanges()
    {
        // the default implementation does nothing
        return true;
    }

    /**
     * This method is called when the parent dialog is about to go away.
     */
    @Override
    public void onDestroy()
    {
        // this method provides an opportunity for the dialog page to clean up after itself if necessary
    }

    /**
     * This routine is called when APPLY is pressed on the parent dialog. Any
     * parent dialog will first ask all tabs to validate themselves before
     * carrying out the command.
     */
    @Override
    public boolean onApply()
    {
        return acceptChanges();
    }

    /**
     * This routine is called when help is requested for the page.
     * Nothing is done here at this point.
     */
    @Override
    public void onHelp()
    {
    }

    /**
     * This routine reports whether the page holds valid data.
     */
    @Override
    public boolean isPageValid()
    {
        return true;
    }

    @Override
    public String getTitle()
    {
        return res.getString(STRINGS[0]);
    }
    
    @Override
    public String getTooltip()
    {
        return res.getString(STRINGS[0]);
    }
    
    @Override
    public ImageIcon getIcon()
    {
        return null;
    }

    // Decoding of the masked string constants
    private static char[] prepare(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x57;
        }
        return chars;
    }

    private static String decode(char[] chars)
    {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 67;
                break;
            case 1:
                key = 125;
                break;
            case 2:
                key = 14;
                break;
            case 3:
                key = 116;
                break;
            default:
                key = 87;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
