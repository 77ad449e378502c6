/*
 * Base class for facades: Spring injects the Hibernate SessionFactory through the autowired setter
 * for subclasses.
 */
package it.brarero.cpf.spring;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;

public abstract class SpringFacade {
	protected SessionFactory sessionFactory;
	
	@Autowired
	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}
}
