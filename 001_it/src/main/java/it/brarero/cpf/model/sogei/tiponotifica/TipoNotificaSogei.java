/*
 * Maps the lookup table keyed by CODI_TIPO_NOTI, where each row has an XML label and an optional
 * description. Seven of its codes are named as constants.
 */
package it.brarero.cpf.model.sogei.tiponotifica;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TAB_SAN_CPF_SOGEI_TIPONOTI")
public class TipoNotificaSogei extends it.brarero.cpf.model.Entity {

	// -----------------------------------------------------------------------//
	// Constants
	// -----------------------------------------------------------------------//

	private static final long serialVersionUID = 1L;

	/**
	 * Constants 1 to 7 equal the key values of the rows. They are separate Integer objects, so
	 * compare them with equals rather than ==.
	 */
	public static final Integer RC	= new Integer(1);
	public static final Integer NS	= new Integer(2);
	public static final Integer MC	= new Integer(3);
	public static final Integer NE	= new Integer(4);
	public static final Integer DT	= new Integer(5);
	public static final Integer AT	= new Integer(6);
	public static final Integer EC	= new Integer(7);

	// -----------------------------------------------------------------------//
	// Private fields
	// -----------------------------------------------------------------------//

	@Id
	@Column(
			name="CODI_TIPO_NOTI",
			nullable=false)
	private Integer codice = null;

	/**
	 * The label comes from the CODI_XXML column and cannot be null.
	 */
	@Column(
			name="CODI_XXML",
			nullable=false)
	private String label = null;

	/**
	 * This is the only column here not declared non-null, so getDescrizione may return null.
	 */
	@Column(
			name="DESC_TIPO")
	private String descrizione = null;

	//-----------------------------------------------------------------------//
	// Getters & setter
	//-----------------------------------------------------------------------//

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
