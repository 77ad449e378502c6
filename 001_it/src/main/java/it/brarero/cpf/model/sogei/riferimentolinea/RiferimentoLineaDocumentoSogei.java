/*
 * Maps one referenced line number belonging to a RiferimentoDocumentoSogei, stored in
 * TAB_SAN_CPF_SOGEI_RIFLIN. Several rows can point to the same reference. Nothing declared here
 * makes the pair of reference and line number unique, so adding the same line twice yields two
 * rows.
 */
package it.brarero.cpf.model.sogei.riferimentolinea;

import it.brarero.cpf.model.sogei.riferimentodocumento.RiferimentoDocumentoSogei;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "TAB_SAN_CPF_SOGEI_RIFLIN")
public class RiferimentoLineaDocumentoSogei extends it.brarero.cpf.model.Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator="sdi_gen_riflin", strategy=GenerationType.SEQUENCE)
	@SequenceGenerator(name="sdi_gen_riflin", sequenceName="SEQ_SAN_CPF_SOGEI_RIFLIN", allocationSize=1)
	@Column(name="CODI_RIFE_LINE", nullable = false)
	private Integer codice;

	@ManyToOne(targetEntity=RiferimentoDocumentoSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_RIFE_DOCU", nullable = false)
	private RiferimentoDocumentoSogei riferimentoDocumento;

	/**
	 * Declared not null. Set it, together with setRiferimentoDocumento, before the row is flushed.
	 */
	@Column(name="NUME_LINE", nullable = false)
	private Integer riferimentoLineaDocumento;

	public void setRiferimentoDocumento(RiferimentoDocumentoSogei riferimentoDocumento) {
		this.riferimentoDocumento = riferimentoDocumento;
	}

	public void setRiferimentoLineaDocumento(Integer riferimentoLineaDocumento) {
		this.riferimentoLineaDocumento = riferimentoLineaDocumento;
	}
}
