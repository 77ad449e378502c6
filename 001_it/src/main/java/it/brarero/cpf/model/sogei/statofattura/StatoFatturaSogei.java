/*
 * JPA entity mapped to TAB_SAN_CPF_SOGEI_STATFATT, one row per state, with the primary key codice
 * in CODI_STAT and the label in CODI_XXML, both declared non-nullable. The constants name the
 * codice values 1 to 7.
 */
package it.brarero.cpf.model.sogei.statofattura;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TAB_SAN_CPF_SOGEI_STATFATT")
public class StatoFatturaSogei extends it.brarero.cpf.model.Entity {

	// -----------------------------------------------------------------------//
	// Constants
	// -----------------------------------------------------------------------//

	private static final long serialVersionUID = 1L;
	
	/**
	 * Each constant is a separate Integer instance made with new Integer. Compare it with equals
	 * against a codice read from the database, because == tests identity and can be false even
	 * when the numbers are equal.
	 */
	public static final Integer IMMESSA				= new Integer(1);
	public static final Integer INVIATA				= new Integer(2);
	public static final Integer RICEVUTA			= new Integer(3);
	public static final Integer ACCETTATA			= new Integer(4);
	public static final Integer RIFIUTATA			= new Integer(5);
	public static final Integer DECORRENZA_TERMINI	= new Integer(6);
	public static final Integer SCARTATA			= new Integer(7);

	// -----------------------------------------------------------------------//
	// Private fields
	// -----------------------------------------------------------------------//

	@Id
	@Column(
			name="CODI_STAT",
			nullable=false)
	private Integer codice = null;

	@Column(
			name="CODI_XXML",
			nullable=false)
	private String label = null;

	//-----------------------------------------------------------------------//
	// Getters & setter
	//-----------------------------------------------------------------------//

	public Integer getCodice() {
		return this.codice;
	}
	public void setCodice(Integer value) {
		this.codice = value;
	}

	public String getLabel() {
		return this.label;
	}
	public void setLabel(String value) {
		this.label = value;
	}

}
