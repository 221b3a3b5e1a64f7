// Replacement for the office-access library (NOA): the character attributes at a cursor.
package ag.ion.bion.officelayer.text;

import com.sun.star.beans.XPropertySet;

public interface ICharacterProperties {

	public XPropertySet getXPropertySet();
}
