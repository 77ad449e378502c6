/*
 * Maps the lookup table of send states. Each row is keyed by a numeric code and carries an XML
 * label and an optional description.
 */
package it.brarero.cpf.model.sogei.statoinvio;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The superclass is written with its full package because the simple name Entity is already taken
 * by the JPA annotation import.
 */
@Entity
@Table(name = "TAB_SAN_CPF_SOGEI_STATINVI")
public class StatoInvioSogei extends it.brarero.cpf.model.Entity {

	// -----------------------------------------------------------------------//
	// Constants
	// -----------------------------------------------------------------------//

	private static final long serialVersionUID = 1L;

	/**
	 * These are the key values of the table rows, so a state can be chosen without a query.
	 * LottoImpl stores uploaded batches as IMMESSO and lists those in INVIATO. They are distinct
	 * Integer objects, so compare them with equals.
	 */
	public static final Integer INVIATO				= new Integer(1);
	public static final Integer RICEVUTO			= new Integer(2);
	public static final Integer CONFERMATO			= new Integer(3);
	public static final Integer SCARTATO			= new Integer(4);
	public static final Integer IN_ATTESA_FIRMA		= new Integer(5);
	public static final Integer IMMESSO				= new Integer(6);

	// -----------------------------------------------------------------------//
	// Private fields
	// -----------------------------------------------------------------------//

	@Id
	@Column(
			name="CODI_STAT_INVI",
			nullable=false)
	private Integer codice = null;

	@Column(
			name="CODI_XXML",
			nullable=false)
	private String label = null;

	/**
	 * Unlike codice and label, this column is declared nullable.
	 */
	@Column(
			name="DESC_STAT")
	private String descrizione = null;

	//-----------------------------------------------------------------------//
	// Getters & setter
	//-----------------------------------------------------------------------//

	public Integer getCodice() {
		return this.codice;
	}

	public String getLabel() {
		return this.label;
	}
}
