/*
 * Keeps the raw bytes of one invoice's XML in a table of their own. This side owns the one-to-one
 * link: CODI_FATT_SOGE lives in this table, and FatturaSogei.allegato only mirrors it.
 */
package it.brarero.cpf.model.sogei.fattura;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "TAB_SAN_CPF_SOGEI_FATT_ALLE")
public class AllegatoFatturaSogei extends it.brarero.cpf.model.Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator="sdi_gen_fattall", strategy=GenerationType.SEQUENCE)
	@SequenceGenerator(name="sdi_gen_fattall", sequenceName="SEQ_SAN_CPF_SOGEI_FATT_ALLE", allocationSize=1)
	@Column(name="CODI_FATT_ALLE", nullable = false)
	private Integer codice;

	/**
	 * Set the link here, not on the invoice. Only this mapping writes the foreign key, and since
	 * it is NOT NULL, the invoice must already have its code.
	 */
	@OneToOne(targetEntity=FatturaSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_FATT_SOGE", nullable = false)
	private FatturaSogei fattura;

	// XML della singola fattura
	@Lob
	@Column(name="DATA_OBJT", nullable = false)
	private byte[] datafile;

	public AllegatoFatturaSogei() {
		super();
	}

	public void setFattura(FatturaSogei fattura) {
		this.fattura = fattura;
	}

	/**
	 * Returns the stored array itself, not a copy, so changes to it alter this entity's content.
	 */
	public byte[] getDatafile() {
		return datafile;
	}

	public void setDatafile(byte[] datafile) {
		this.datafile = datafile;
	}
}
