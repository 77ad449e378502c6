/*
 * Stores one set of contact details (phone, fax and e-mail) with its creation timestamp. It links
 * to no other entity and is written through setters only. Its key is drawn from
 * SEQ_SAN_CPF_SOGEI_CONTATTO.
 */
package it.brarero.cpf.model.sogei.contatto;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "TAB_SAN_CPF_SOGEI_CONTATTO")
public class ContattoSogei extends it.brarero.cpf.model.Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator="sdi_gen_cont", strategy=GenerationType.SEQUENCE)
	@SequenceGenerator(name="sdi_gen_cont", sequenceName="SEQ_SAN_CPF_SOGEI_CONTATTO", allocationSize=1)
	@Column(name="CODI_CONT", nullable = false)
	private Integer codice;

	/**
	 * TIMESTAMP keeps both date and time. The column is NOT NULL, so setDataCreazione must be
	 * called before saving.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="DATA_CREA", nullable = false)
	private Date dataCreazione;

	/**
	 * Phone and fax allow 12 characters each and the e-mail 256; the setters do not enforce these
	 * limits.
	 */
	@Column(name="NUME_TELE", length = 12)
	private String numeroTelefono;

	@Column(name="NUME_FAX", length = 12)
	private String numeroFax;

	@Column(name="DESC_MAIL", length = 256)
	private String email;

	public void setDataCreazione(Date dataCreazione) {
		this.dataCreazione = dataCreazione;
	}

	public void setNumeroTelefono(String numeroTelefono) {
		this.numeroTelefono = numeroTelefono;
	}

	public void setNumeroFax(String numeroFax) {
		this.numeroFax = numeroFax;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
