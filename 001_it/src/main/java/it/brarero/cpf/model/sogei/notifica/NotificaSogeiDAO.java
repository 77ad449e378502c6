/*
 * Data-access object for NotificaSogei records, built on the Hibernate Session passed to the DAO
 * base class and holding no state of its own.
 */
package it.brarero.cpf.model.sogei.notifica;

import it.brarero.cpf.model.DAO;

import org.hibernate.Session;

public class NotificaSogeiDAO extends DAO {

	// -----------------------------------------------------------------------//
	// Constructors
	// -----------------------------------------------------------------------//

	public NotificaSogeiDAO(Session session) {
		super(session);
	}

	public NotificaSogei getNextToBeLoaded() {
		throw new UnsupportedOperationException("Operazione non implementata.");
	}

}
