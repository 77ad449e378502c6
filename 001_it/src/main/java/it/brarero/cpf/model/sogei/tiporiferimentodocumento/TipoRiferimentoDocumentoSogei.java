/*
 * Maps a lookup table keyed by CODI_TIPO with a non-null XML label and description, and names
 * codes 1 to 7 as constants. The class declares no getters, so its values are reached only through
 * the field-access mapping.
 */
package it.brarero.cpf.model.sogei.tiporiferimentodocumento;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TAB_SAN_CPF_SOGEI_TIPORIFE")
public class TipoRiferimentoDocumentoSogei extends it.brarero.cpf.model.Entity {

	private static final long serialVersionUID = 1L;

	/**
	 * Each constant equals the key of one row. They are Integer objects, so compare them with
	 * equals.
	 */
	public static final Integer ORDINE                 = new Integer(1);
	public static final Integer CONTRATTO              = new Integer(2);
	public static final Integer CONVENZIONE            = new Integer(3);
	public static final Integer DOCUMENTO_DI_RICEZIONE = new Integer(4);
	public static final Integer FATTURE                = new Integer(5);
	public static final Integer SAL                    = new Integer(6);
	public static final Integer DDT                    = new Integer(7);

	@Id
	@Column(name="CODI_TIPO", nullable=false)
	private Integer codice = null;

	@Column(name="CODI_XXML", nullable=false)
	private String label = null;

	@Column(name="DESC_TIPO", nullable=false)
	private String descrizione = null;
}
