/*
 * Orders category nodes in the project tree by fragment type: chapters first, then artifacts, then
 * tutorials, then any other type.
 */
package org.jalnero.gui.view.project;

import org.jalnero.gui.view.project.nodes.CategoryNode;
import org.jalnero.repository.datamodel.FragmentType;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

public class ProjectViewCategorySorter extends ViewerSorter
{
	public int compare(Viewer viewer, Object e1, Object e2)
	{
		CategoryNode c1 = (CategoryNode) e1;
		CategoryNode c2 = (CategoryNode) e2;
		
		int rank1 = getRank( c1.getType());
		int rank2 = getRank( c2.getType());
		
		// Ranks lie between 0 and 4, so the subtraction cannot overflow; chapter against tutorial
		// gives 0 - 3 = -3, which puts the chapter first.
		return rank1 - rank2;
	}
	
	private int getRank(FragmentType type)
	{
		switch( type )
		{
		case CHAPTER: return 0;
		case ARTIFACT: return 1;
		case TUTORIAL: return 3;
		}
		
		return 4;
	}
	
	

}
