package it.brarero.cpf.spring.lut;

import java.util.List;

public interface LUTFacade {

	/** Item of the entity with the given codice, or null. */
	Object getItem(String entityName, Object codice);

	/** All items of the entity ordered by the given property. */
	<T> List<T> retrieve(String entityName, String orderBy);
}
