// Replacement for the office-access library (NOA): the properties (size, margins) of a page style.
package ag.ion.bion.officelayer.text;

import com.sun.star.beans.XPropertySet;

public interface IPageStyleProperties {

	public XPropertySet getXPropertySet();
}
