package org.jalnero.repository.datamodel;

/**
 * An DEFT Tutorial. The Tutorial is a special Chapter with some specific syntax to have
 * structure. The special syntax defines how the chapter is guiding and is seperated
 * into "pages" and the single "page" is visualized through some page syntax.
 * 
 *
 */
public interface Tutorial extends Fragment {
}
