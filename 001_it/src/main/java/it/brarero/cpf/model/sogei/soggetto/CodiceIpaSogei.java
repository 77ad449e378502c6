/*
 * Stores one CODI_IPA code belonging to a SoggettoSogei in TAB_SAN_CPF_SOGEI_CODI_IPA. This side
 * owns the link: the foreign key CODI_SOGG is written from setSoggetto, and
 * SoggettoSogei.codiciIpa only reads it back. A subject can have several codes, and no uniqueness
 * is declared.
 */
package it.brarero.cpf.model.sogei.soggetto;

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
@Table(name = "TAB_SAN_CPF_SOGEI_CODI_IPA")
public class CodiceIpaSogei extends it.brarero.cpf.model.Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator="sdi_gen_codipa", strategy=GenerationType.SEQUENCE)
	@SequenceGenerator(name="sdi_gen_codipa", sequenceName="SEQ_SAN_CPF_SOGEI_CODI_IPA", allocationSize=1)
	@Column(name="CODI_CODI_IPA", nullable = false)
	private Integer codice;

	@ManyToOne(targetEntity=SoggettoSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_SOGG", nullable = false)
	private SoggettoSogei soggetto;

	@Column(name="CODI_IPA", length = 20, nullable = false)
	private String codiceIpa;

	/**
	 * Starts at construction time but, unlike the send entities, can be replaced through
	 * setDataCreazione. Passing null conflicts with the not-null column.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="DATA_CREA", nullable = false)
	private Date dataCreazione = new Date();

	public CodiceIpaSogei() {
		super();
	}

	public Integer getCodice() {
		return codice;
	}

	public void setSoggetto(SoggettoSogei soggetto) {
		this.soggetto = soggetto;
	}

	public String getCodiceIpa() {
		return codiceIpa;
	}

	public void setCodiceIpa(String codiceIpa) {
		this.codiceIpa = codiceIpa;
	}

	public void setDataCreazione(Date dataCreazione) {
		this.dataCreazione = dataCreazione;
	}
}
