package com.valtarex.lib.gui.components;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionInvalidArgument;
import com.valtarex.lib.gui.dialogs.JDialogCentered;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.net.IpAddress;
import com.valtarex.lib.util.ResourceManager;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.regex.Pattern;

/**
 * An IP address entry field.  Validates the entered data based on the style set.  Styles can
 * be combined with ored constants.  Null length is ok if not required.
 *
 * @see JTextFieldValtarex for validation interface.
 */
public class JTextFieldIPAddress extends JTextFieldValtarex 
{
    public IpAddress getIpAddress() throws ExceptionInvalidArgument
    {
        if (isDataValid())
        {
            String strAddr = getText().trim();
            if (strAddr.length() == 0)
                return null; // optional and left empty: no address
    
            try
            {
                InetAddress addr = InetAddress.getByName(strAddr);
                return new IpAddress(addr.getAddress());
            }
            catch (UnknownHostException ex)
            {
                Message.show(this, MessageFormat.format(res.getString(strings[26]), getName(), strAddr));
                requestFocusInWindow();
                throw new ExceptionInvalidArgument(ex);
            }
        }
        else
            throw new ExceptionInvalidArgument();
    }

    /**
     * Check if the data is valid, and indicate a failure with a warning dialog describing the problem.
     * @return the validation result
     */
    @Override
    public boolean isDataValid()
    {
        boolean flag = JWrappingLabel.flag;
        String strAddr = getText().trim();

        if (strAddr.length() == 0)
        {
            if (m_bRequired)
            {
                Message.show(this, MessageFormat.format(res.getString(strings[8]), getName()));
                requestFocusInWindow();
                return false; // no valid IP entered
            }
            else
                return true; // not required and no data valid
        }
        else
        {
        	int maxLength = 128;
        	if(m_bAllow256Length)
        	{
        		maxLength = 256;
        	}
        	
        	if (strAddr.length() > maxLength)
            {
                Message.show(this, MessageFormat.format(res.getString(strings[5]), getName(),
                    String.valueOf(maxLength)));
                requestFocusInWindow();
                return false; // name too long
            }
            else if (strAddr.indexOf(' ') != -1)
            {
                Message.show(this, MessageFormat.format(res.getString(strings[2]), getName()));
                requestFocusInWindow();
                return false; // invalid name
            }
            else if (!m_bDomainNameOnly)
            {
                if(strAddr.indexOf(':') >= 0)
                {
                	if(m_bAllowIPv6)
                	{
                		return isValidIPv6(strAddr);
                	}
                	else
                	{
                		Message.show(this, MessageFormat.format(res.getString(strings[9]), getName()));
        	            requestFocusInWindow();
        	            return false;
                	}
                }
                try 
                {
					IpAddress ip = new IpAddress(strAddr);
					
					if (ip.isZeroAddress() && m_bNotAllZeros)
					{
						Message.show(this, MessageFormat.format(res.getString(strings[7]), getName()));
						requestFocusInWindow();
						return false; // invalid address 0.0.0.0
					}
					else if (ip.isLoopbackAddress() && m_bNoLoopback)
					{
						Message.show(this, MessageFormat.format(res.getString(strings[11]), getName()));
						requestFocusInWindow();
						return false; // invalid address 127.x.x.x
					}
					else if (ip.getLong() == 0xFFFFFFFFL && m_bNoBroadcast)
					{
						Message.show(this, MessageFormat.format(res.getString(strings[1]), getName()));
						requestFocusInWindow();
						return false; // invalid address - broadcast
					}
					else
		            {
						return true;
		            }
				} 
                catch (ExceptionInvalidArgument e) 
                {
                	if(m_bNumericOnly)
                	{
                		Message.show(this, MessageFormat.format(res.getString(strings[9]), getName()));
                        requestFocusInWindow();
                        return false;
                	}
				}
            }
            
            if(!strAddr.matches(strings[13]+strings[12]+strings[13]+strings[3]))
            {
                String s;
                if (m_bDomainNameOnly)
                {
                    s = res.getString(strings[6]);
                    if (flag)
                        s = res.getString(strings[10]);
                }
                else
                    s = res.getString(strings[10]);
                Message.show(this, MessageFormat.format(s, getName()));
                requestFocusInWindow();
                return false; // name does not match the expected pattern
            }
            else if (m_bFullyQualifiedOnly && strAddr.indexOf('.') == -1)
            {
                Message.show(this, MessageFormat.format(res.getString(strings[6]), getName()));
                requestFocusInWindow();
                return false; // Not a fully qualified domain name
            }
            else if (!strAddr.matches(strings[4]) )
            {
                String s;
                if (m_bDomainNameOnly)
                {
                    s = res.getString(strings[6]);
                    if (flag)
                        s = res.getString(strings[9]);
                }
                else
                    s = res.getString(strings[9]);
                Message.show(this, MessageFormat.format(s, getName()));
                requestFocusInWindow();
                return false; // name does not match the expected pattern
            }
            else
                return true; // Valid IP address, or valid domain name
        }
    }
    
    private boolean isValidIPv6(String addr)
    {
    	boolean flag = JWrappingLabel.flag;
    	boolean valid = true;
    	InetAddress ipv6Address;
    	InetAddress ipv6ZeroAddress;
    	
		try
		{
			String testValue;
			if(m_bAllowIPv6Prefix)
			{
				testValue = addr.substring(0, addr.indexOf('/'));
				if (flag)
				{
					testValue = addr;
				}
			}
			else
			{
				testValue = addr;
			}
			
			if (!matchesIPv6(testValue))
			{
            	Trace.logInfo(CNAME, strings[24]+addr+strings[25]);
                Message.show(this, MessageFormat.format(res.getString(strings[23]), getName()));
                requestFocusInWindow();
                return false;
			}
			
			if(m_bAllowIPv6Prefix)
			{
				int maskInt = Integer.parseInt(addr.substring(addr.indexOf('/')+1, addr.length()));
				if(maskInt < 0 || maskInt > 128)
				{
					Trace.logInfo(CNAME, strings[24]+addr+strings[14]);
	                Message.show(this, MessageFormat.format(res.getString(strings[17]), getName()));
	                requestFocusInWindow();
	                return false;
				}
			}
			ipv6Address = InetAddress.getByName(testValue);
			ipv6ZeroAddress = null;
		}
		catch(IndexOutOfBoundsException e)
		{
			Trace.logInfo(CNAME, strings[24]+addr+strings[14]);
            Message.show(this, MessageFormat.format(res.getString(strings[17]), getName()));
            requestFocusInWindow();
            return false;
		}
		catch(NumberFormatException e)
		{
			Trace.logInfo(CNAME, strings[24]+addr+strings[14]);
            Message.show(this, MessageFormat.format(res.getString(strings[17]), getName()));
            requestFocusInWindow();
            return false;
		}
		catch(UnknownHostException e)
		{
			Trace.logInfo(CNAME, strings[24]+addr+strings[25]);
            Message.show(this, MessageFormat.format(res.getString(strings[23]), getName()));
            requestFocusInWindow();
            return false;
		}
		
		try
		{
			ipv6ZeroAddress = InetAddress.getByName(strings[16]);
		}
		catch(UnknownHostException e)
		{
			Trace.logError(CNAME, strings[22]+e);
		}
		
        if(ipv6Address != null)
        {
        	if(ipv6Address.isMulticastAddress())
        	{
        		Trace.logInfo(CNAME, strings[24]+addr+strings[19]);
                Message.show(this, MessageFormat.format(res.getString(strings[20]), getName()));
                requestFocusInWindow();
                valid = false;
                if (!flag)
                	return valid;
        	}

        	if(ipv6Address.isLoopbackAddress() && m_bNoLoopback)
        	{
        		Trace.logInfo(CNAME, strings[24]+addr+strings[18]);
                Message.show(this, MessageFormat.format(res.getString(strings[11]), getName()));
                requestFocusInWindow();
                valid = false;
                if (!flag)
                	return valid;
        	}
        	
        	if(ipv6Address.equals(ipv6ZeroAddress) & m_bNotAllZeros)
        	{
        		Trace.logInfo(CNAME, strings[24]+addr+strings[21]);
                Message.show(this, MessageFormat.format(res.getString(strings[15]), getName()));
                requestFocusInWindow();
                valid = false;
        	}
        }          
    	return valid;	
    }
    
    private static boolean matchesIPv6(String inetAddress)
    {
        if (inetAddress == null) return false;
        String s = stripChars(inetAddress, " "); 
        
        if ((s.length() == 0) || (s == null)) return false; 
        
        if (s.length() < 2) return false; 
       
        if (!PAT_IPV6.matcher(s).matches() && 
            !PAT_IPV6Comp.matcher(s).matches() &&
            !PAT_IPV6HexDec.matcher(s).matches() &&
            !PAT_IPV6HexDecComp.matcher(s).matches())
        return false; 

        return true;
    }
    
    public static String stripChars(String s, String charsToStrip)
    {
        boolean flag = JWrappingLabel.flag;
        if ((s == null) || (charsToStrip == null)) return null;
        
        StringBuffer buf = new StringBuffer();

        for (int i=0; i<s.length(); i++)
        {
            char c = s.charAt(i);
            if (charsToStrip.indexOf(c) != -1)
            {
               // character is stripped
            }
            else buf.append(c);
            if (flag)
                break;
        }

        return buf.toString();
    }

    /**
     * Set the style of the IP address constraints.  Valid styles are:
     * <ul>
     * <li>ADDRESS_REQUIRED.  An IP address must be entered.  Null values invalid</li>
     * <li>NUMERIC_IP.  Only numeric IP addresses allowed</li>
     * <li>ALLOW_BROADCAST.  Allow 255.255.255.255</li>
     * <li>ALLOW_LOOPBACK.   Allow 127.x.x.x addresses</li>
     * <li>ALLOW_ALL_ZEROS.  Allow 0.0.0.0</li>
     * <li>DOMAIN_NAME_ONLY.  No pure IP addresses are valid</li>
     * <li>FULLY_QUALIFIED_ONLY.  Domain names must be fully qualified.</li>
     * <li>ALLOW_256_LENGTH.  Increase the allowed length of the text field to 256</li>
     * <li>ALLOW_IPV6.  IPv6 addresses are accepted.</li>
     * <li>ALLOW_IPV6_PREFIX.  IPv6 addresses must be followed by a slash and a prefix length.</li>
     * </ul>
     * If no argument or zero is used, then the field is optional.
     *
     * @param nStyle the ored style constants
     */
    public final void setStyle(int nStyle)
    {
       boolean flag = JWrappingLabel.flag;
       m_bRequired = (nStyle & ADDRESS_REQUIRED) != 0;
       m_bNumericOnly = (nStyle & NUMERIC_IP) != 0;
       m_bNoLoopback = (nStyle & ALLOW_LOOPBACK) == 0;
       m_bNoBroadcast = (nStyle & ALLOW_BROADCAST) == 0;
       m_bNotAllZeros = (nStyle & ALLOW_ALL_ZEROS) == 0;
       m_bDomainNameOnly = (nStyle & DOMAIN_NAME_ONLY) != 0;
       m_bFullyQualifiedOnly = (nStyle & FULLY_QUALIFIED_ONLY) != 0;
       m_bAllow256Length = (nStyle & ALLOW_256_LENGTH) != 0;
       m_bAllowIPv6 = ((nStyle & ALLOW_IPV6) != 0);
       m_bAllowIPv6Prefix = ((nStyle & ALLOW_IPV6_PREFIX) != 0);
       if (flag)
       {
           JDialogCentered.counter++;
       }
    }

    /**
     * A name field specified by the CNAME.
     */
    public final static String CNAME = xorToString(xorToChars(""));

    private static final String[] strings = {
	xorToString(xorToChars("")),
	xorToString(xorToChars("")),
	xorToString(xorToChars("")),
	xorToString(xorToChars("")),
	xorToString(xorToChars("")),
	xorToString(xorToChars("")),
	xorToString(xorToChars("")),
	xorToString(xorToChars("")),
	xorToString(xorToChars("")),
	xorToString(xorToChars("")),
	xorToString(xorToChars("")),
	xorToString(xorToChars("")),
	xorToString(xorToChars("")),
	xorToString(xorToChars("")),
	xorToString(xorToChars("")),
	xorToString(xorToChars("")),
	xorToString(xorToChars("")),
	xorToString(xorToChars("")),
	xorToString(xorToChars("")),
	xorToString(xorToChars("")),
	xorToString(xorToChars("")),
	xorToString(xorToChars("")),
	xorToString(xorToChars("")),
	xorToString(xorToChars("")),
	xorToString(xorToChars("")),
	xorToString(xorToChars("")),
	xorToString(xorToChars("")),
	};
    
    /**
     * IP address is required
     */
    public static final int ADDRESS_REQUIRED = 0x0001;
    /**
     * Numeric IP address only
     */
    public static final int NUMERIC_IP = 0x0002;
    /**
     * Broadcast address is allowed
     */
    public static final int ALLOW_BROADCAST = 0x0004;
    /**
     * Loopback address is allowed
     */
    public static final int ALLOW_LOOPBACK = 0x0008;
    /**
     * All zeros is allowed
     */
    public static final int ALLOW_ALL_ZEROS = 0x0010;
    /**
     * Domain names only, not IP addresses
     */
    public static final int DOMAIN_NAME_ONLY = 0x0020;
    /**
     * Must Be Fully Qualified
     */
    public static final int FULLY_QUALIFIED_ONLY = 0x0040;
    /**
     * Allow the length of the text field to increase to 256
     */
    public static final int ALLOW_256_LENGTH = 0x0080;
    /**
     * Allow IPv6 addresses.
     */
    public static final int ALLOW_IPV6 = 0x0100;
    /**
     * Require IPv6 addresses to carry a prefix length after a slash
     */
    public static final int ALLOW_IPV6_PREFIX = 0x0200;
    
    
    public static final Pattern PAT_IPV6Comp  = Pattern.compile(
            xorToString(xorToChars(""))
            );
    
    public static final Pattern PAT_IPV6HexDec  = Pattern.compile(
            xorToString(xorToChars(""))
            );
    
    public static final Pattern PAT_IPV6HexDecComp  = Pattern.compile(
            xorToString(xorToChars(""))
            );

    public static final Pattern PAT_IPV6  = Pattern.compile(
            xorToString(xorToChars(""))
            );
    
    static ResourceManager res = ResourceManager.getManager(xorToString(xorToChars("")));
	private boolean m_bRequired;
	private boolean m_bNumericOnly;
	private boolean m_bNoLoopback;
	private boolean m_bNoBroadcast;
	private boolean m_bNotAllZeros;
	private boolean m_bDomainNameOnly;
	private boolean m_bFullyQualifiedOnly;
	private boolean m_bAllow256Length;
	private boolean m_bAllowIPv6;
	private boolean m_bAllowIPv6Prefix;

	/**
     * Instantiate an IP address entry field with no special constraints.
     */
    public JTextFieldIPAddress()
    {
        this(0);
    }

    /**
     * Instantiate an IP address entry field with given style contraints.
     *
     * @param nStyle the constraints style
     */
    public JTextFieldIPAddress(int nStyle)
    {
        super();
        setStyle(nStyle);
        setName(res.getString(strings[0]));
    }

	// Decodes the stored strings with a repeating XOR key
	private static char[] xorToChars(String s) {

		char[] cArray = s.toCharArray();
		if (cArray.length == 1)
			cArray[0] ^= 0x56;

		return cArray;
	}

	private static String xorToString(char[] ca) {

		int n = ca.length;

		for (int i = 0; i < n; ++i) {
			int key = 0x56;
			switch (i % 5) {
			case 0:
				key = 0x56;
				break;
			case 1:
				key = 0x25;
				break;
			case 2:
				key = 0x7A;
				break;
			case 3:
				key = 0x60;
				break;
			}
			ca[i] ^= key;
		}

		return (new String(ca)).intern();
	}
}
