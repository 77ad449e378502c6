/*
 * JPA entity holding only the raw bytes of an attachment, kept apart from the metadata in
 * AllegatoDocumentoSogei, which links here one-to-one through CODI_ALLE_OBJT; ids come one per
 * insert from SEQ_SAN_CPF_SOGEI_ALLEOBJT.
 */
package it.brarero.cpf.model.sogei.documentoallegato;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "TAB_SAN_CPF_SOGEI_ALLEOBJT")
public class ContenutoAllegatoDocumentoSogei extends it.brarero.cpf.model.Entity {

	private static final long serialVersionUID = 1L;
	
	@Id
	@GeneratedValue(generator="sdi_condocall_gen", strategy=GenerationType.SEQUENCE)
	@SequenceGenerator(name="sdi_condocall_gen", sequenceName="SEQ_SAN_CPF_SOGEI_ALLEOBJT", allocationSize=1)
	@Column(name = "CODI_ALLE_OBJT", nullable = false)
	private Integer codice;
	
	/**
	 * Mapped as a LOB into a plain byte array, so loading this entity reads the whole file into
	 * memory; the column is non-null.
	 */
	@Lob
	@Column(name = "DATA_OBJT", nullable = false)
	private byte[] datafile;

	
	public ContenutoAllegatoDocumentoSogei() {
		super();
	}

	public Integer getCodice() {
		return codice;
	}

	public void setCodice(Integer codice) {
		this.codice = codice;
	}

	public byte[] getDatafile() {
		return datafile;
	}

	public void setDatafile(byte[] datafile) {
		this.datafile = datafile;
	}

}
