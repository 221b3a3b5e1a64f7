/*
 * Turns a parsed Java syntax tree into a tree of identifier scopes. transform takes the
 * compilation unit under the root, and fill walks its children: each recognised declaration node
 * becomes a new scope added to the current one and is then filled in turn, so scope nesting
 * follows declaration nesting. Any other node is walked through without a scope of its own. Names
 * come either from a node's ASTNAME annotation or from the text of a QualifiedName subtree. An
 * exception while building one child is printed and skipped, so the rest of the tree is still
 * built.
 */
package org.jalnero.representation.identifiers.java;

import java.util.List;

import org.jalnero.repository.ast.TreeNode;
import org.jalnero.repository.ast.TreeNodeRoot;
import org.jalnero.repository.ast.annotation.TemplatesBasic;
import org.jalnero.repository.ast.annotation.astname.AstNameInformation;
import org.jalnero.representation.identifiers.data.Scope;

public class JavaToIdentTransformer {

	/**
	 * The root node itself gets no scope; the returned compilation unit scope is the top of the
	 * result.
	 */
	public JavaCompilationUnitScope transform(TreeNodeRoot root) {
		// The CU is the first child of the root node
		TreeNode cu = root.getFirstChild();
		JavaCompilationUnitScope cus = this.createCompilationUnitScope(cu, null);
		return cus;
	}

	/**
	 * Child nodes are matched by node name and visited in child order, so child scopes are added
	 * in that order.
	 */
	private void fill(Scope scope, TreeNode node) {
		List<TreeNode> children = node.getChildren();
		for (TreeNode child : children) {
			// Distinguish the type of the child
			if (child.getName().equals("PackageDeclaration")) {
				try {
					JavaPackageIdentifier ident = this.createPackageIdentifier(child, scope);
					scope.addChildScope(ident);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (child.getName().equals("ImportDeclarations")) {
				// Every child of the ImportDeclarations node is treated as one import, without
				// checking its node name.
				List<TreeNode> importDecls = child.getChildren();
				for (TreeNode importDecl : importDecls) {
					try {
						JavaImportIdentifier ident = this.createImportIdentifier(importDecl, scope);
						scope.addChildScope(ident);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else if (child.getName().equals("ClassDeclaration")) {
				try {
					JavaClassIdentifier ident = this.createClassIdentifier(child, scope);
					scope.addChildScope(ident);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (child.getName().equals("FieldDeclaration")) {
				try {
					JavaFieldIdentifier ident = this.createFieldIdentifier(child, scope);
					scope.addChildScope(ident);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (child.getName().equals("ConstructorDeclaration")) {
				try {
					JavaConstructorIdentifier ident = this.createConstructorIdentifier(child, scope);
					scope.addChildScope(ident);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (child.getName().equals("MethodDeclaration")) {
				try {
					JavaMethodIdentifier ident = this.createMethodIdentifier(child, scope);
					scope.addChildScope(ident);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (child.getName().equals("SingleVariableDeclaration")) {
				try {
					JavaVariableIdentifier jvi = this.createSingleVariableIdentifier(child, scope);
					scope.addChildScope(jvi);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// Unrecognised nodes get no scope; their subtree is searched with the same scope,
				// so a declaration below any intermediate node still attaches to the nearest
				// enclosing declaration scope.
				this.fill(scope, child);
			}
		}
	}

	private JavaCompilationUnitScope createCompilationUnitScope(TreeNode node, Scope parent) {
		String name = node.getName();
		// The scope is named after the node's own name, not after any text from the source.
		JavaCompilationUnitScope scope = new JavaCompilationUnitScope(name);
		this.fill(scope, node);
		return scope;
	}

	private JavaPackageIdentifier createPackageIdentifier(TreeNode node, Scope parent) {
		// Name is a QualifiedName from the second child of the PackageDeclaration node
		TreeNode qualifiedName = node.getChild(1);
		String name = this.buildIdentifierName(qualifiedName);
		JavaPackageIdentifier ident = new JavaPackageIdentifier(name);
		// Filling the declaration node lets recognised nodes beneath it become children of this
		// identifier.
		this.fill(ident, node);
		return ident;
	}

	private JavaImportIdentifier createImportIdentifier(TreeNode node, Scope parent) {
		// Name is a QualifiedName from the second child of the ImportDeclaration node
		TreeNode qualifiedName = node.getChild(1);
		String name = this.buildIdentifierName(qualifiedName);
		// True when the query on the import node finds any DOTSTAR node; for example, a name built
		// as java.util becomes java.util.*.
		if (this.hasPath(node, "DOTSTAR")) {
			// on-demand import: append ".*" to the end of the name
			name = new StringBuilder(name).append(".*").toString();
		}
		JavaImportIdentifier ident = new JavaImportIdentifier(name);
		this.fill(ident, node);
		return ident;
	}

	private JavaClassIdentifier createClassIdentifier(TreeNode node, Scope parent) {
		// Class, field, constructor and method names all come from the ASTNAME annotation; a node
		// without one yields an identifier named null.
		String name = this.getAstName(node);
		JavaClassIdentifier ident = new JavaClassIdentifier(name);
		this.fill(ident, node);
		return ident;
	}

	private JavaFieldIdentifier createFieldIdentifier(TreeNode node, Scope parent) {
		String name = this.getAstName(node);
		JavaFieldIdentifier ident = new JavaFieldIdentifier(name);
		this.fill(ident, node);
		return ident;
	}

	private JavaConstructorIdentifier createConstructorIdentifier(TreeNode node, Scope parent) {
		String name = this.getAstName(node);
		JavaConstructorIdentifier ident = new JavaConstructorIdentifier(name);
		this.fill(ident, node);
		return ident;
	}

	private JavaMethodIdentifier createMethodIdentifier(TreeNode node, Scope parent) {
		String name = this.getAstName(node);
		JavaMethodIdentifier ident = new JavaMethodIdentifier(name);
		this.fill(ident, node);
		return ident;
	}

	private JavaVariableIdentifier createSingleVariableIdentifier(TreeNode node, Scope parent) {
		return null;
	}

	private String getAstName(TreeNode node) {
		// The annotation is cast to AstNameInformation, so whatever is stored under ASTNAME must
		// be of that type.
		if (node.hasInformation(TemplatesBasic.ASTNAME)) {
			AstNameInformation ani = (AstNameInformation) node.getInformation(TemplatesBasic.ASTNAME);
			String name = ani.getAstName();
			return name;
		}
		return null;
	}

	/**
	 * Builds the name of an object by traversing the path (e.g. 'repository.Element')
	 * @param node Node to traverse from
	 * @return Name of the object
	 */
	private String buildIdentifierName(TreeNode node) {
		// Recurses through nested QualifiedName nodes and concatenates the text of every other
		// node in child order without adding separators, so dots appear in the result only if they
		// are the text of some child.
		StringBuilder sb = new StringBuilder();
		if (node.getName().equals("QualifiedName")) {
			List<TreeNode> children = node.getChildren();
			for (TreeNode child : children) {
				String namePart = this.buildIdentifierName(child);
				sb.append(namePart);
			}
		} else {
			String namePart = node.getTextContent();
			sb.append(namePart);
		}
		String name = sb.toString();
		return name;
	}

	/**
	 * Does path query.
	 * @param node Root node
	 * @param xPathString Path String
	 * @return True if the query on <code>node</code> with <code>xPathString</code> returns any nodes
	 */
	private boolean hasPath(TreeNode node, String xPathString) {
		// Any non-empty result counts as a hit; the number of matching nodes is ignored.
		List<TreeNode> result = node.executeXPathQuery(xPathString);
		return !result.isEmpty();
	}
}
