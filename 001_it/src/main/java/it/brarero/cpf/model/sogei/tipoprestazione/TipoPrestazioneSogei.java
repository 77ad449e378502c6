/*
 * Maps a lookup table keyed by CODI_TIPO with a non-null XML label and description. The label and
 * description can be read through getters.
 */
package it.brarero.cpf.model.sogei.tipoprestazione;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TAB_SAN_CPF_SOGEI_TIPOPRES")
public class TipoPrestazioneSogei extends it.brarero.cpf.model.Entity {

	private static final long serialVersionUID = 1L;

	/**
	 * The key is not generated; it is the code already held by the row.
	 */
	@Id
	@Column(name="CODI_TIPO", nullable=false)
	private Integer codice = null;

	@Column(name="CODI_XXML", nullable=false)
	private String label = null;

	@Column(name="DESC_TIPO", nullable=false)
	private String descrizione = null;

	public String getLabel() {
		return this.label;
	}

	public String getDescrizione() {
		return this.descrizione;
	}
}
