package org.jalnero.repository.datamodel;

/**
 * An reference to some object. A Referable is some pointer or reference to something and
 * is able to identify the Entity it is referred to.
 * 
 *
 */
public interface Referable extends Nameable, Identifiable {
}
