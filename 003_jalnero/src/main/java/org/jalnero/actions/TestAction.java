/*
 * Shows a Java artifact's syntax tree in a separate shell. The artifact content is parsed by its
 * type's validator used as a Parser, and the resulting tree is turned into outline nodes by the
 * simple outline transformer. Those nodes are shown in a tree viewer, and a button prints the
 * XPath of each selected node to standard output. The action is enabled only when a single
 * artifact node is selected whose type id equals the Java code file type id.
 */
package org.jalnero.actions;

import java.util.List;

import org.jalnero.artifacttypesupport.codefile.AstTransformerRegistry;
import org.jalnero.artifacttypesupport.codefile.LanguageSpecifics;
import org.jalnero.artifacttypesupport.codefile.Parser;
import org.jalnero.artifacttypesupport.codefile.PlainCodeFileArtifactType;
import org.jalnero.artifacttypesupport.codefile.XPathGenerator;
import org.jalnero.artifacttypesupport.codefile.transform.OutlineNode;
import org.jalnero.artifacttypesupport.codefile.transform.OutlineNodeTransformer;
import org.jalnero.gui.SelectionHelper;
import org.jalnero.repository.ast.TreeNode;
import org.jalnero.repository.ast.jxpath.XPath;
import org.jalnero.repository.datamodel.Artifact;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Example action for testing stuff. Creates a new shell and tree widget for
 * showing AST. Reuses view classes (content- and label provider).
 *
 */
public class TestAction extends AbstractDeftAction {

    /**
     * Holds the viewer of the most recently opened shell; the XPath listener reads its selection
     * from this field.
     */
    private TreeViewer viewer;

    public TestAction(IWorkbenchWindow window) {
        super(window);
        setText("AST");
    }

    @Override
    protected void setEnabledState() {
        SelectionHelper selection = getSelectionHelper();
        if (selection.isOnlySingleArtifactNodeSelected()) {
            Artifact artifact = selection.getSelectedArtifact();
            boolean isJava = artifact.getArtifactTypeId()
                    .equals("org.jalnero.repository.artifacttype.codefile.java");
            setEnabled(isJava);
        } else {
            setEnabled(false);
        }
    }

    @Override
    public void run() {
        SelectionHelper selection = getSelectionHelper();
        Artifact artifact = selection.getSelectedArtifact();
        // The String constructor decodes the bytes with the platform's default charset.
        String content = new String(artifact.getArtifactContent());

        PlainCodeFileArtifactType type = (PlainCodeFileArtifactType) artifact
                .getArtifactType();
        // The cast assumes this artifact type's validator is a Parser; enablement limits the
        // action to the Java code file type.
        Parser parser = (Parser) type.getValidator();
        TreeNode ast = parser.getAst(content);

        LanguageSpecifics ls = type.getLanguageSpecifics();
        AstTransformerRegistry transReg = ls.getTransformerRegistry();
        OutlineNodeTransformer transformer = transReg
                .getSimpleOutlineTransformer();
        // The viewer displays this outline tree, not the raw tree from the parser.
        OutlineNode newRoot = transformer.transform(ast);

        // Taken from the same language specifics as the transformer and handed to the button
        // listener.
        XPathGenerator xpathGenerator = ls.getXPathGenerator();

        Display display = Display.getCurrent();
        Shell shell = new Shell(display);
        shell.setText("Widget");
        shell.setBounds(10, 10, 600, 600);
        Tree tree = new Tree(shell, SWT.BORDER | SWT.MULTI);
        tree.setSize(450, 450);
        viewer = new TreeViewer(tree);
        viewer.setContentProvider(new AstContentProvider());
        viewer.setLabelProvider(new AstLabelProvider());
        // The tree opens expanded three levels deep.
        viewer.setAutoExpandLevel(3);
        viewer.setInput(newRoot);

        Button button = new Button(shell, SWT.NONE);
        button.setText("XPaths");
        button.setBounds(480, 0, 50, 50);
        // Each click prints XPaths for the nodes selected in the viewer at that moment.
        button.addSelectionListener(new PrintXPathsListener(xpathGenerator));
        
        shell.open();
        // A local event loop keeps run from returning until the shell is disposed, while other UI
        // events are still dispatched.
        while (!shell.isDisposed()) {
            if (!display.readAndDispatch()) {
                        display.sleep();
            }
    }

    }

    private class PrintXPathsListener implements SelectionListener {
        private XPathGenerator xpathGenerator;

        private PrintXPathsListener(XPathGenerator xpathGenerator) {
            this.xpathGenerator = xpathGenerator;
        }


        @Override
        public void widgetSelected(SelectionEvent e) {
            // Reads the shared viewer field, so with several shells open it uses the one opened
            // last.
            IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
            List<?> selectedObjects = selection.toList();
            for(Object o : selectedObjects) {
                // The cast assumes every element in the viewer is an OutlineNode, as the input
                // root is one.
                OutlineNode outlineNode = (OutlineNode) o;
                TreeNode treeNode = outlineNode.getTreeNode();
                XPath xpath = xpathGenerator.generateXPath(treeNode);
                
                System.out.println(outlineNode+": "+ xpath);
                
            }
            
        }

        @Override
        public void widgetDefaultSelected(SelectionEvent e) {
        }

    }
}
