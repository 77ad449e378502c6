/*
 * JPA entity mapped to TAB_SAN_CPF_SOGEI_STATNOT, one row per state. It is keyed by codice in
 * CODI_STAT_NOTI and carries a label in CODI_XXML, a descrizione in DESC_STAT and a qualificatore
 * in DESC_QUAL. The constants name the codice values 1 to 6.
 */
package it.brarero.cpf.model.sogei.statonotifica;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TAB_SAN_CPF_SOGEI_STATNOT")
public class StatoNotificaSogei extends it.brarero.cpf.model.Entity {

	// -----------------------------------------------------------------------//
	// Constants
	// -----------------------------------------------------------------------//
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * The codes run from 1 to 6 with no gaps. Each is built with new Integer, so it must be
	 * compared with equals rather than ==, which tests object identity.
	 */
	public static final Integer NON_ACCETTATA            = new Integer(1);
	public static final Integer ACCETTATA                = new Integer(2);
	public static final Integer SERVIZIO_NON_DISPONIBILE = new Integer(3);
	public static final Integer NON_CONFORME             = new Integer(4);
	public static final Integer NON_AMMISSIBILE          = new Integer(5);
	public static final Integer DECORRENZA               = new Integer(6);
	
	// -----------------------------------------------------------------------//
	// Private fields
	// -----------------------------------------------------------------------//

	@Id
	@Column(
			name="CODI_STAT_NOTI",
			nullable=false)
	private Integer codice = null;

	/**
	 * label, descrizione and qualificatore are all mapped as non-nullable columns alongside the
	 * key, so each should be filled before the entity is persisted.
	 */
	@Column(
			name="CODI_XXML",
			nullable=false)
	private String label = null;
	
	@Column(
			name="DESC_STAT",
			nullable=false)
	private String descrizione = null;
	
	@Column(
			name="DESC_QUAL",
			nullable=false)
	private String qualificatore = null;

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
	public String getDescrizione() {
		return this.descrizione;
	}
	public void setDescrizione(String value) {
		this.descrizione = value;
	}
	public String getQualificatore() {
		return this.qualificatore;
	}
	public void setQualificatore(String value) {
		this.qualificatore = value;
	}

}
