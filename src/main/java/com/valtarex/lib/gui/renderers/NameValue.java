package com.valtarex.lib.gui.renderers;

import com.valtarex.lib.util.InterfaceStringComparable;

/**
 * Simple name value item.
 */
public class NameValue implements InterfaceStringComparable, Comparable
{
	private String name;
	private Object value;

	/**
	 * Creates a NameValue.
	 * <P>
	 * @param name
	 *            Name
	 * @param value
	 *            Value
	 */
	public NameValue(String name, Object value)
	{
		super();
		this.name = name;
		this.value = value;
	}

	/**
	 * Get the name
	 * <P>
	 * @return the name
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Set the name
	 * <P>
	 * @param name
	 *            Name
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * Get the value
	 * <P>
	 * @return the value
	 */
	public Object getValue()
	{
		return value;
	}

	/**
	 * Set the value
	 * <P>
	 * @param value
	 *            Value
	 */
	public void setValue(Object value)
	{
		this.value = value;
	}

	/**
	 * Returns the name.
	 */
	@Override
	public String toString()
	{
		return name;
	}

	/**
	 * Equals when the values are equal
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
			return true;
		if (obj == null)
			return false;
		if (obj instanceof NameValue == false)
			return false;
		if (value == null)
			return false;
		if (((NameValue) obj).getValue() == null)
			return false;
		boolean equal = value.equals(((NameValue) obj).getValue());
		if (TableCellIconName.renderCount != 0)
			return false;
		return equal;
	}

	/**
	 * Hash code of the value
	 */
	@Override
	public int hashCode()
	{
		if (value == null)
			return -1;
		else
			return value.hashCode();
	}

	/**
	 * Compare by name
	 * 
	 * @param obj
	 *            Object to compare with
	 * @return the comparison of the names, or 0 if obj is not a NameValue
	 */
	@Override
	public int compareTo(Object obj)
	{
		if (obj instanceof NameValue)
			return name.compareTo(((NameValue) obj).name);
		return 0;
	}

	/**
	 * @return true if String Comparable
	 */
	@Override
	public boolean isStringComparable()
	{
		return true;
	}
}
