/*
 * Maps the lookup table TAB_SAN_CPF_SOGEI_TIPOALLE, which AllegatoInvioFileSdiSogei.tipoAllegato
 * references. codice has no generator and no setter, so this class only reads rows that already
 * exist.
 */
package it.brarero.cpf.model.sogei.inviofilesdi;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TAB_SAN_CPF_SOGEI_TIPOALLE")
public class TipoAllegatoInvioFileSdiSogei extends it.brarero.cpf.model.Entity {

	// -----------------------------------------------------------------------//
	// Constants
	// -----------------------------------------------------------------------//

	private static final long serialVersionUID = 1L;

	/**
	 * Fixed codes 1, 2 and 3, each created as a distinct Integer instance. Compare them with
	 * equals, because == against another Integer of the same value is false.
	 */
	public static final Integer LOTTO_NON_FIRMATO	= new Integer(1);
	public static final Integer LOTTO_FIRMATO		= new Integer(2);
	public static final Integer METADATI			= new Integer(3);

	// -----------------------------------------------------------------------//
	// Private fields
	// -----------------------------------------------------------------------//

	@Id
	@Column(
			name="CODI_TIPO_ALLE",
			nullable=false)
	private Integer codice = null;

	@Column(
			name="CODI_XXML",
			nullable=false)
	private String label = null;

	@Column(
			name="DESC_TIPO")
	private String descrizione = null;

	//-----------------------------------------------------------------------//
	// Getters & setter
	//-----------------------------------------------------------------------//
}
