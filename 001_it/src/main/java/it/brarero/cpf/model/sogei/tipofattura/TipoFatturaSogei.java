/*
 * Maps a lookup table keyed by CODI_TIPO with a non-null label and description, and provides
 * getters for all three columns.
 */
package it.brarero.cpf.model.sogei.tipofattura;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TAB_SAN_CPF_SOGEI_TIPOFATT")
public class TipoFatturaSogei extends it.brarero.cpf.model.Entity {

	private static final long serialVersionUID = 1L;

	/**
	 * This is the key of one row. getCodice returns an Integer object, so compare it with equals
	 * rather than ==.
	 */
	public static final Integer FATTURA = new Integer(1);

	@Id
	@Column(name="CODI_TIPO", nullable=false)
	private Integer codice = null;

	@Column(name="CODI_XXML", nullable=false)
	private String label = null;

	@Column(name="DESC_TIPO", nullable=false)
	private String descrizione = null;

	public Integer getCodice() {
		return this.codice;
	}

	public String getLabel() {
		return this.label;
	}

	public String getDescrizione() {
		return this.descrizione;
	}
}
