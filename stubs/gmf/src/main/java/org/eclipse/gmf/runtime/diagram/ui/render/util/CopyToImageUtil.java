// Replacement for GMF's diagram image export (GMF diagram UI is not served by Maven Central): a plain drawing of the
// diagram's nodes (boxes at their notation bounds, with the names of their elements) and edges (lines between boxes).
package org.eclipse.gmf.runtime.diagram.ui.render.util;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.image.ImageFileFormat;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.LayoutConstraint;
import org.eclipse.gmf.runtime.notation.Location;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

public class CopyToImageUtil {

	private static final int MARGIN = 20;
	private static final int PADDING = 6;
	private static final int DEFAULT_GAP = 40;

	private final Font titleFont = new Font(Font.SANS_SERIF, Font.BOLD, 12);
	private final Font memberFont = new Font(Font.SANS_SERIF, Font.PLAIN, 11);

	public void copyToImage(DiagramEditPart diagramEP, IPath destination, ImageFileFormat format,
			IProgressMonitor monitor) throws CoreException {
		// The monitor argument is never used here, whereas GMF's CopyToImageUtil reports its
		// progress to it. The picture is also drawn by render from the notation views and their
		// bounds, not from the figures of the diagram edit part as in GMF.
		BufferedImage image = render(diagramEP.getDiagramView());
		try {
			ImageIO.write(image, format.name().toLowerCase(), destination.toFile());
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.gmf.runtime.diagram.ui.render",
					e.getMessage(), e));
		}
	}

	private BufferedImage render(Diagram diagram) {
		BufferedImage scratch = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
		Graphics2D sg = scratch.createGraphics();
		Map<Node, Rectangle> boxes = layoutBoxes(diagram, sg);
		sg.dispose();

		Rectangle extent = new Rectangle(0, 0, 100, 50);
		for (Rectangle r : boxes.values()) {
			extent = extent.union(r);
		}
		BufferedImage image = new BufferedImage(extent.width + 2 * MARGIN, extent.height + 2 * MARGIN,
				BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		g.translate(MARGIN - extent.x, MARGIN - extent.y);

		// edges between the same two boxes are drawn side by side
		Map<String, Integer> edgesPerPair = new HashMap<String, Integer>();
		for (Object o : diagram.getEdges()) {
			Edge edge = (Edge) o;
			String pair = System.identityHashCode(getTopNode(edge.getSource())) + "-"
					+ System.identityHashCode(getTopNode(edge.getTarget()));
			Integer index = edgesPerPair.get(pair);
			index = index == null ? 0 : index + 1;
			edgesPerPair.put(pair, index);
			drawEdge(g, edge, boxes, index);
		}
		for (Map.Entry<Node, Rectangle> entry : boxes.entrySet()) {
			drawNode(g, entry.getKey(), entry.getValue());
		}
		g.dispose();
		return image;
	}

	/**
	 * Boxes of the diagram's top nodes: the notation bounds where given, else sized to the text and placed in a row.
	 */
	private Map<Node, Rectangle> layoutBoxes(Diagram diagram, Graphics2D g) {
		Map<Node, Rectangle> boxes = new LinkedHashMap<Node, Rectangle>();
		int nextX = 0;
		for (Object o : diagram.getChildren()) {
			if (!(o instanceof Node)) {
				continue;
			}
			Node node = (Node) o;
			Rectangle r = new Rectangle(nextX, 0, -1, -1);
			LayoutConstraint lc = node.getLayoutConstraint();
			if (lc instanceof Location) {
				r.x = ((Location) lc).getX();
				r.y = ((Location) lc).getY();
			}
			if (lc instanceof Bounds) {
				r.width = ((Bounds) lc).getWidth();
				r.height = ((Bounds) lc).getHeight();
			}
			int textWidth = g.getFontMetrics(titleFont).stringWidth(getLabel(node.isSetElement() ? node.getElement() : null));
			List<String> members = getMemberLabels(node);
			for (String member : members) {
				textWidth = Math.max(textWidth, g.getFontMetrics(memberFont).stringWidth(member));
			}
			if (r.width <= 0) {
				r.width = textWidth + 2 * PADDING;
			}
			if (r.height <= 0) {
				r.height = g.getFontMetrics(titleFont).getHeight() + members.size()
						* g.getFontMetrics(memberFont).getHeight() + 3 * PADDING;
			}
			boxes.put(node, r);
			nextX = Math.max(nextX, r.x + r.width + DEFAULT_GAP);
		}
		return boxes;
	}

	private void drawNode(Graphics2D g, Node node, Rectangle r) {
		g.setColor(new Color(250, 250, 210));
		g.fillRect(r.x, r.y, r.width, r.height);
		g.setColor(Color.BLACK);
		g.drawRect(r.x, r.y, r.width, r.height);

		g.setFont(titleFont);
		FontMetrics fm = g.getFontMetrics();
		int y = r.y + PADDING + fm.getAscent();
		g.drawString(getLabel(node.isSetElement() ? node.getElement() : null), r.x + PADDING, y);
		y += fm.getDescent() + PADDING / 2;
		List<String> members = getMemberLabels(node);
		if (!members.isEmpty()) {
			g.drawLine(r.x, y, r.x + r.width, y);
		}
		g.setFont(memberFont);
		fm = g.getFontMetrics();
		for (String member : members) {
			y += fm.getHeight();
			g.drawString(member, r.x + PADDING, y);
		}
	}

	private void drawEdge(Graphics2D g, Edge edge, Map<Node, Rectangle> boxes, int index) {
		Rectangle source = boxes.get(getTopNode(edge.getSource()));
		Rectangle target = boxes.get(getTopNode(edge.getTarget()));
		if (source == null || target == null) {
			return;
		}
		double x1 = source.getCenterX();
		double y1 = source.getCenterY();
		double x2 = target.getCenterX();
		double y2 = target.getCenterY();
		double length = Math.max(1, Math.hypot(x2 - x1, y2 - y1));
		double shift = (index % 2 == 0 ? 1 : -1) * ((index + 1) / 2) * 16;
		double normalX = (y1 - y2) / length;
		double normalY = (x2 - x1) / length;
		x1 += shift * normalX;
		x2 += shift * normalX;
		y1 += shift * normalY;
		y2 += shift * normalY;
		g.setColor(Color.BLACK);
		g.setStroke(new BasicStroke(1.5f));
		g.drawLine((int) x1, (int) y1, (int) x2, (int) y2);

		// arrow head where the line enters the target box
		double t = entryParameter(x1, y1, x2, y2, target);
		double ax = x1 + t * (x2 - x1);
		double ay = y1 + t * (y2 - y1);
		double angle = Math.atan2(y2 - y1, x2 - x1);
		int[] xs = { (int) ax, (int) (ax - 10 * Math.cos(angle - 0.4)), (int) (ax - 10 * Math.cos(angle + 0.4)) };
		int[] ys = { (int) ay, (int) (ay - 10 * Math.sin(angle - 0.4)), (int) (ay - 10 * Math.sin(angle + 0.4)) };
		g.drawPolygon(xs, ys, 3);

		String label = edge.isSetElement() ? getLabel(edge.getElement()) : "";
		if (!label.isEmpty()) {
			g.setFont(memberFont);
			g.drawString(label, (int) ((x1 + ax) / 2) + 4, (int) ((y1 + ay) / 2) - 4);
		}
	}

	/**
	 * The share of the way from (x1,y1) to the centre (x2,y2) of the box at which the line meets the box border.
	 */
	private double entryParameter(double x1, double y1, double x2, double y2, Rectangle box) {
		double dx = Math.abs(x2 - x1);
		double dy = Math.abs(y2 - y1);
		double tx = dx == 0 ? Double.MAX_VALUE : (box.width / 2.0) / dx;
		double ty = dy == 0 ? Double.MAX_VALUE : (box.height / 2.0) / dy;
		double inside = Math.min(tx, ty);
		return inside >= 1 ? 0 : 1 - inside;
	}

	private Node getTopNode(View view) {
		EObject current = view;
		while (current != null && !(current.eContainer() instanceof Diagram)) {
			current = current.eContainer();
		}
		return current instanceof Node ? (Node) current : null;
	}

	/**
	 * Labels of the nested views that show model elements (e.g. attributes and operations of a class).
	 */
	private List<String> getMemberLabels(View view) {
		List<String> labels = new LinkedList<String>();
		for (Object o : view.getChildren()) {
			View child = (View) o;
			EObject element = child.isSetElement() ? child.getElement() : null;
			if (element != null) {
				String label = getLabel(element);
				EObject type = getReference(element, "eType");
				if (type != null) {
					label = label + " : " + getLabel(type);
				}
				labels.add(label);
			} else {
				labels.addAll(getMemberLabels(child));
			}
		}
		return labels;
	}

	private String getLabel(EObject element) {
		if (element == null) {
			return "";
		}
		EStructuralFeature nameFeature = element.eClass().getEStructuralFeature("name");
		Object name = nameFeature == null ? null : element.eGet(nameFeature);
		return name == null ? "" : name.toString();
	}

	private EObject getReference(EObject element, String featureName) {
		EStructuralFeature feature = element.eClass().getEStructuralFeature(featureName);
		if (feature == null) {
			return null;
		}
		Object value = element.eGet(feature);
		return value instanceof EObject ? (EObject) value : null;
	}
}
