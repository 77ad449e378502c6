/*
 * Records one reference from a FatturaSogei to another document in TAB_SAN_CPF_SOGEI_RIFDOC:
 * number, date, line item, agreement code, CUP and CIG numbers and phase. The invoice and the
 * reference type are required columns; every other field may stay null.
 * RiferimentoLineaDocumentoSogei rows point back here through CODI_RIFE_DOCU to list line numbers,
 * but this class keeps no collection of them. Fields are set-only.
 */
package it.brarero.cpf.model.sogei.riferimentodocumento;

import it.brarero.cpf.model.sogei.fattura.FatturaSogei;
import it.brarero.cpf.model.sogei.tiporiferimentodocumento.TipoRiferimentoDocumentoSogei;

import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "TAB_SAN_CPF_SOGEI_RIFDOC")
public class RiferimentoDocumentoSogei extends it.brarero.cpf.model.Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator="sdi_gen_rifdoc", strategy=GenerationType.SEQUENCE)
	@SequenceGenerator(name="sdi_gen_rifdoc", sequenceName="SEQ_SAN_CPF_SOGEI_RIFDOC", allocationSize=1)
	@Column(name="CODI_RIFE_DOCU", nullable = false)
	private Integer codice;

	@ManyToOne(targetEntity=FatturaSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_FATT_SOGE", nullable = false)
	private FatturaSogei fattura;

	@ManyToOne(targetEntity=TipoRiferimentoDocumentoSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_TIPO_RIFE", nullable = false)
	private TipoRiferimentoDocumentoSogei tipoRiferimento;

	@Column(name="NUME_DOCU", length = 20)
	private String numeroDocumento;

	/**
	 * TemporalType.DATE keeps only the calendar day. A Date at 10:30 on a given day is stored and
	 * read back as midnight of that day.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name="DATA_DOCU")
	private Date dataDocumento;

	/**
	 * Kept as text of up to 20 characters, unlike riferimentoFase, which is an Integer.
	 */
	@Column(name="NUME_ITEM", length = 20)
	private String numeroLineaDocumento;

	@Column(name="CODI_COMM", length = 100)
	private String codiceCommessaConvenzione;

	/**
	 * CUP and CIG are each declared 15 characters wide. The setters store any String without
	 * checking length or format.
	 */
	@Column(name="NUME_CUP", length = 15)
	private String numeroCup;

	@Column(name="NUME_CIG", length = 15)
	private String numeroCig;

	@Column(name="NUME_FASE")
	private Integer riferimentoFase;

	public void setFattura(FatturaSogei fattura) {
		this.fattura = fattura;
	}

	public void setTipoRiferimento(TipoRiferimentoDocumentoSogei tipoRiferimento) {
		this.tipoRiferimento = tipoRiferimento;
	}

	public void setNumeroDocumento(String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}

	public void setDataDocumento(Date dataDocumento) {
		this.dataDocumento = dataDocumento;
	}

	public void setNumeroLineaDocumento(String numeroLineaDocumento) {
		this.numeroLineaDocumento = numeroLineaDocumento;
	}

	public void setCodiceCommessaConvenzione(String codiceCommessaConvenzione) {
		this.codiceCommessaConvenzione = codiceCommessaConvenzione;
	}

	public void setNumeroCup(String numeroCup) {
		this.numeroCup = numeroCup;
	}

	public void setNumeroCig(String numeroCig) {
		this.numeroCig = numeroCig;
	}

	public void setRiferimentoFase(Integer riferimentoFase) {
		this.riferimentoFase = riferimentoFase;
	}
}
