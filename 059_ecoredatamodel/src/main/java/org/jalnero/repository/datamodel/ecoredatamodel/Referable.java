package org.jalnero.repository.datamodel.ecoredatamodel;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Referable</b></em>'. <!-- end-user-doc -->
 * 
 * @model interface="true" abstract="true"
 * @generated
 */
public interface Referable extends Nameable, Identifiable {
} // Referable
