/*
 * Models a tree of named scopes in which each node keeps its parent and its children in insertion
 * order, while subclasses supply the delimiter, icons and id lookup. Qualified names are built by
 * joining ancestor local names from the root downward with the subclass delimiter. findScope does
 * the reverse: it splits a name on the escaped delimiter and descends child by child.
 * addChildScope is the only code that sets a parent link.
 */
package org.jalnero.representation.identifiers.data;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public abstract class Scope {
	
	private String name;
	
	private Scope parent;
	
	private List<Scope> children = new LinkedList<Scope>();
	
	/**
	 * 
	 * @param name Must not be null or empty.
	 */
	public Scope(String name) {
		super();
		if(name == null) throw new IllegalArgumentException("The name must not be null.");
		if(name.equals("")) throw new IllegalArgumentException("The name must not be empty.");
		this.name = name;
	}
	
	public abstract String getIconPath();
	public abstract String getIconPluginId();
	public abstract String getAsIdString();
	public abstract Scope getDescendantScopeById(String id);
	public abstract char getDelimiter();
	
	/**
	 * Sets the child's parent back-link; adding the same scope twice lists it twice.
	 */
	public void addChildScope( Scope scope ){
		this.children.add(scope);
		scope.parent = this;
	}

	/**
	 * 
	 * @return null if no parent.
	 */
	public Scope getParentScope(){
		return this.parent;
	}
	
	/**
	 * Climbs until a scope has no parent, so a parentless scope returns itself.
	 */
	public Scope getRootScope(){
		Scope parent = getParentScope();
		while( parent!=null ){
			Scope newParent = parent.getParentScope();
			if( newParent == null ){
				return parent;
			}
			parent = newParent;
		}
		return this;
	}
	
	public List<Scope> getChildScopes(){
		// Returns a copy, so callers cannot change this scope's own child list.
		return new LinkedList<Scope>(this.children);
	}
	
	public String getName(){
		return this.name;
	}
	
	/**
	 * Pre-order: this scope first, then each child's whole subtree in insertion order.
	 */
	public List<Scope> getThisAndDescendentScopesAsList(){
		List<Scope> list = new LinkedList<Scope>(); 
		list.add(this);
		for( Scope child : this.children ){
			List<Scope> childScopeList = child.getThisAndDescendentScopesAsList();
			list.addAll(childScopeList);
		}
		return list;
	}

	/**
	 * Recursing to the root first makes the list run from root to immediate parent; a root yields
	 * an empty list.
	 */
	public List<Scope> getAncestorScopesAsList() {
		Scope s = this.getParentScope();
		if( s != null ){
			List<Scope> list = s.getAncestorScopesAsList();
			list.add(s);
			return list;
		}
		else{
			return new LinkedList<Scope>();
		}
	}
	
	public String getFullLocalName(){
		return getName();
	}

	/**
	 * Example: root "a", child "b", leaf "c" with delimiter '.' gives "a.b.c".
	 */
	public String getFullyQualifiedName() {
		List<Scope> idents = this.getAncestorScopesAsList();
		StringBuilder sb = new StringBuilder();
		for( int i=0; i<idents.size(); i++ ){
			Scope ident = idents.get(i);
			sb.append(ident.getFullLocalName());
			sb.append(this.getDelimiter());
		}
		sb.append(getFullLocalName());
		String fqName = sb.toString();
		return fqName;
	}
	
	/**
	 * The first element must equal this scope's local name; on scope "a" with '.', "a.b" returns
	 * child "b" and "b" returns null.
	 */
	public Scope findScope( String relativeQualifiedName ){
		List<String> elements = getNameElements(relativeQualifiedName);
		if( ! elements.isEmpty() ){
			String head = elements.remove(0);
			if( head.equals(this.getFullLocalName()) ){
				Scope ident = findScope(elements);
				return ident;
			}			
		}
		return null;
	}

	/**
	 * Consumes the list from the front; the first child with a matching name is followed, even if
	 * a later sibling could match the rest.
	 */
	private Scope findScope(List<String> nameElements) {
		if( nameElements.isEmpty() ){
			return this;
		}
		String head = nameElements.remove(0);
		for( Scope child : this.children ){
			if( head.equals(child.getFullLocalName()) ){
				Scope ident = child.findScope(nameElements);
				return ident;
			}
		}
		return null;
	}

	protected List<String> getNameElements(String qualifiedName) {
		// String.split takes a regular expression, so '.' and '\\' are escaped to match literally.
		String delimiter = getDelimiterAndEscapeIfNecessary();
		String[] elements = qualifiedName.split(delimiter);
		List<String> list = Arrays.asList(elements);
		// Copied into a LinkedList because findScope removes elements and Arrays.asList is
		// fixed-size.
		return new LinkedList<String>(list);
	}

	private String getDelimiterAndEscapeIfNecessary() {
		char delimiter = getDelimiter();
		if( delimiter == '.' ){
			return "\\.";
		}
		else if( delimiter == '\\' ){
			return "\\\\";
		}
		return new Character(delimiter).toString();
	}

}
