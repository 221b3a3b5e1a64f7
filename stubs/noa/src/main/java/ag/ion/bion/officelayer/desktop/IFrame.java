// Replacement for the office-access library (NOA): the frame a document is shown in.
package ag.ion.bion.officelayer.desktop;

import com.sun.star.frame.XFrame;

public interface IFrame {

	public XFrame getXFrame();
}
