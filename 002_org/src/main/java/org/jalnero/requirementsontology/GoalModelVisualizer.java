/*
 * Lays out the goal model graph of a requirements ontology model with the JUNG library and shows
 * the result in a window, returns it as an in-memory image, or writes it to an image file. Every
 * public method goes through getVisualizationComponent, which picks a tree layout or a
 * Kamada-Kawai layout and sets up how vertices and edges are drawn. The image paths then paint
 * that viewer off-screen through the private getImage, while createJFrame adds mouse handling and
 * shows it. The only state is the model passed to the constructor, and its graph is fetched again
 * on each call.
 */
package org.jalnero.requirementsontology;

import edu.uci.ics.jung.algorithms.layout.KKLayout;
import edu.uci.ics.jung.algorithms.layout.Layout;
import edu.uci.ics.jung.algorithms.layout.TreeLayout;
import edu.uci.ics.jung.algorithms.layout.util.RandomLocationTransformer;
import edu.uci.ics.jung.graph.DirectedOrderedSparseMultigraph;
import edu.uci.ics.jung.graph.OrderedSparseMultigraph;
import edu.uci.ics.jung.visualization.VisualizationViewer;
import edu.uci.ics.jung.visualization.control.DefaultModalGraphMouse;
import edu.uci.ics.jung.visualization.decorators.AbstractEdgeShapeTransformer;
import edu.uci.ics.jung.visualization.renderers.Renderer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class GoalModelVisualizer {

	/**
	 * Source of the graph to draw; when a tree layout is requested, it must also be a
	 * DirectedROModel.
	 */
	private AbstractROModel roModel;

	public GoalModelVisualizer(AbstractROModel roModel) {
		this.roModel = roModel;
	}

	/**
	 * Renders the graph at graphicSize and writes it to fileName in the given format. The graph is
	 * rendered before the format is checked, so an unknown format still pays the layout cost
	 * before failing.
	 */
	public void createImage(String fileName, String graphicFormat, Dimension graphicSize,
			VisualizationLayoutType layoutType) {
		VisualizationViewer<IndividualVertex, ObjectPropertyEdge> visualizationComponent = getVisualizationComponent(
				graphicSize, layoutType);
		BufferedImage image = getImage(visualizationComponent);
		try {
			boolean graphicFormatAvailable = false;
			// The match against the installed ImageIO writer names is exact and case-sensitive, so
			// "png" can pass where "PNG" is looked up separately. An unknown name throws
			// IllegalArgumentException, which the catch below does not touch; only an IOException
			// from the write is rethrown as UncheckedIOException.
			for (String formatName : ImageIO.getWriterFormatNames()) {
				if (formatName.equals(graphicFormat))
					graphicFormatAvailable = true;
			}
			if (graphicFormatAvailable)
				ImageIO.write(image, graphicFormat, new File(fileName));
			else
				throw new IllegalArgumentException("graphic format not available");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Same rendering as createImage, but the image is returned instead of being written to a file.
	 */
	public BufferedImage getImage(Dimension graphicSize, VisualizationLayoutType layoutType) {
		VisualizationViewer<IndividualVertex, ObjectPropertyEdge> visualizationComponent = getVisualizationComponent(
				graphicSize, layoutType);
		return getImage(visualizationComponent);
	}

	/**
	 * Shows the graph in an interactive window. DefaultModalGraphMouse supplies JUNG's mouse
	 * modes, and closing the window ends the whole JVM.
	 */
	public void createJFrame(Dimension frameSize, VisualizationLayoutType layoutType) {
		VisualizationViewer<IndividualVertex, ObjectPropertyEdge> visualizationComponent = getVisualizationComponent(
				frameSize, layoutType);
		visualizationComponent.setGraphMouse(new DefaultModalGraphMouse());
		JFrame frame = new JFrame("Requirements Ontology Goal Model Graph");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(visualizationComponent);
		frame.pack();
		frame.setVisible(true);
	}

	private BufferedImage getImage(VisualizationViewer<IndividualVertex, ObjectPropertyEdge> visualizationComponent) {
		// The preferred size was set to the requested size in getVisualizationComponent, so a
		// 1200x900 request gives a 1200x900 RGB image with no alpha channel.
		int width = visualizationComponent.getPreferredSize().width;
		int height = visualizationComponent.getPreferredSize().height;
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphic = image.createGraphics();
		// Painting through a throwaway JPanel as the parent lets the viewer be drawn into the
		// image without ever being shown in a window.
		SwingUtilities.paintComponent(graphic, visualizationComponent, new JPanel(), 0, 0, width, height);
		return image;
	}

	private VisualizationViewer<IndividualVertex, ObjectPropertyEdge> getVisualizationComponent(
			Dimension componentSize, VisualizationLayoutType layoutType) {
		// The layout is chosen from the graph's runtime class and the requested type: TREE on an
		// OrderedSparseMultigraph fails, TREE on a DirectedOrderedSparseMultigraph builds a
		// TreeLayout, and every other case uses KKLayout.
		Layout<IndividualVertex, ObjectPropertyEdge> layout = null;
		Dimension layoutSize = new Dimension(componentSize.width, componentSize.height);
		if (roModel.getGoalModelGraph() instanceof OrderedSparseMultigraph
				&& layoutType.equals(VisualizationLayoutType.TREE)) {
			throw new IllegalArgumentException("requirements ontology model does not support tree layout visualization");
		} else {
			if (roModel.getGoalModelGraph() instanceof DirectedOrderedSparseMultigraph
					&& layoutType.equals(VisualizationLayoutType.TREE)) {
				try {
					// The tree is built from the model's goal model forest with 200 and 150 as the
					// horizontal and vertical spacing. Any exception, including the cast failing
					// because roModel is not a DirectedROModel, is reported as the same
					// IllegalArgumentException.
					layout = new TreeLayout<IndividualVertex, ObjectPropertyEdge>(
							((DirectedROModel) roModel).getGoalModelForest(), 200, 150);
				} catch (Exception e) {
					throw new IllegalArgumentException(
							"requirements ontology model does not support tree layout visualization");
				}
			} else {
				layout = new KKLayout<IndividualVertex, ObjectPropertyEdge>(roModel.getGoalModelGraph());
				KKLayout<IndividualVertex, ObjectPropertyEdge> kkl = (KKLayout<IndividualVertex, ObjectPropertyEdge>) layout;
				// Each side larger than 500 is shrunk by 500 and the other is kept. For example,
				// 1200x900 gives a 700x400 layout area, while 1200x400 gives 700x400 as well
				// because 400 is left alone.
				layout.setSize(new Dimension(layoutSize.width > 500 ? layoutSize.width - 500 : layoutSize.width,
						layoutSize.height > 500 ? layoutSize.height - 500 : layoutSize.height));
				kkl.setLengthFactor(1.8);
				// With the fixed seed 0, vertices start from the same pseudo-random positions on
				// every call, spread over the full component size, so repeated renders of the same
				// graph come out alike.
				layout.setInitializer(new RandomLocationTransformer<IndividualVertex>(layoutSize, 0));
			}
		}
		VisualizationViewer<IndividualVertex, ObjectPropertyEdge> visualizationComponent = new VisualizationViewer<IndividualVertex, ObjectPropertyEdge>(
				layout);
		visualizationComponent.setPreferredSize(componentSize);
		visualizationComponent.getRenderContext()
				.setVertexFillPaintTransformer(new VertexFillPaintTransformer<>());
		visualizationComponent.getRenderContext()
				.setVertexLabelTransformer(new VertexLabelTransformer<>());
		visualizationComponent.getRenderContext()
				.setVertexFontTransformer(new VertexFontTransformer<>());
		visualizationComponent.getRenderContext()
				.setVertexShapeTransformer(new VertexShapeTransformer<>());
		// E places each vertex label to the right (east) of its vertex.
		visualizationComponent.getRenderer().getVertexLabelRenderer().setPosition(Renderer.VertexLabel.Position.E);
		visualizationComponent.getRenderContext()
				.setEdgeFontTransformer(new EdgeFontTransformer<>());
		visualizationComponent.getRenderContext()
				.setEdgeStrokeTransformer(new EdgeStrokeTransformer<>());
		visualizationComponent.getRenderContext().setEdgeLabelTransformer(new EdgeLabelTransformer<>());
		// Edge labels stay horizontal instead of following the edge direction, and setLabelOffset
		// below moves them 5 pixels off their edge.
		visualizationComponent.getRenderContext().getEdgeLabelRenderer().setRotateEdgeLabels(false);
		visualizationComponent.getRenderContext().setLabelOffset(5);
		// The cast assumes the viewer's default edge shape transformer is an
		// AbstractEdgeShapeTransformer. The 20-pixel increment spreads parallel edges between the
		// same two vertices so they do not overlap.
		AbstractEdgeShapeTransformer<IndividualVertex, ObjectPropertyEdge> edgeShapeTransformer = (AbstractEdgeShapeTransformer<IndividualVertex, ObjectPropertyEdge>) visualizationComponent
				.getRenderContext().getEdgeShapeTransformer();
		edgeShapeTransformer.setControlOffsetIncrement(20);
		visualizationComponent.setBackground(Color.WHITE);
		return visualizationComponent;
	}

}
