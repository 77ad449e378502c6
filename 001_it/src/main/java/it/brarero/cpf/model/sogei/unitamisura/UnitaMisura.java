/*
 * Value class for a unit of measure. It extends the model Entity base but carries no JPA
 * annotations, so no table mapping is declared here. The constructor fixes codice and label, while
 * descrizione, descrizioneAbbreviata, progressivo and dafne start null and are filled only through
 * their setters. The constants list the codice values the class names.
 */
package it.brarero.cpf.model.sogei.unitamisura;

import it.brarero.cpf.model.Entity;

public class UnitaMisura extends Entity {

	// -----------------------------------------------------------------------//
	// Constants
	// -----------------------------------------------------------------------//
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * The codes run from 1 to 14 and then from 17 to 21, so 15 and 16 have no constant here.
	 * NESSUNA stands apart at 999. Each constant is a distinct new Integer instance, so compare it
	 * with equals.
	 */
	public static final Integer GIORNI				= new Integer(1);
	public static final Integer ACCESSI				= new Integer(2);
	public static final Integer PEZZI				= new Integer(3);
	public static final Integer CONFEZIONI			= new Integer(4);
	public static final Integer MILLIGRAMMI			= new Integer(5);
	public static final Integer GRAMMI				= new Integer(6);
	public static final Integer CHILOGRAMMI			= new Integer(7);
	public static final Integer CENTILITRI			= new Integer(8);
	public static final Integer DECILITRI			= new Integer(9);
	public static final Integer LITRI				= new Integer(10);
	public static final Integer CENTIMETRI_CUBICI	= new Integer(11);
	public static final Integer ORE					= new Integer(12);
	public static final Integer CHILOMETRI			= new Integer(13);
	public static final Integer METRI_CUBI			= new Integer(14);	
	public static final Integer CASI				= new Integer(17);	
	public static final Integer GIORNATE			= new Integer(18);
	public static final Integer PRESTAZIONI			= new Integer(19);
	public static final Integer TRATTAMENTI			= new Integer(20);
	public static final Integer QUANTITA			= new Integer(21);
	public static final Integer NESSUNA				= new Integer(999);	

	// -----------------------------------------------------------------------//
	// Private fields
	// -----------------------------------------------------------------------//

	private Integer codice = null;
	private String label = null;
	private String descrizione = null;
	private String descrizioneAbbreviata = null;
	private Integer progressivo = null;
	private String dafne = null;

	//-----------------------------------------------------------------------//
	// Constructors
	//-----------------------------------------------------------------------//

	public UnitaMisura(Integer codice, String label) {
		// This two-argument constructor is the only one declared, so Java gives the class no
		// no-argument constructor. Every instance therefore receives codice and label at creation,
		// though either may be null and can later be replaced through its setter.
		this.codice = codice;
		this.label = label;
	}
	//-----------------------------------------------------------------------//
	// Getters & setters
	//-----------------------------------------------------------------------//
	
	public String getDescrizioneAbbreviata() {
		return this.descrizioneAbbreviata;
	}
	public void setDescrizioneAbbreviata(String value) {
		this.descrizioneAbbreviata = value;
	}

	public Integer getProgressivo() {
		return this.progressivo;
	}
	public void setProgressivo(Integer value) {
		this.progressivo = value;
	}
	public Integer getCodice() {
		return this.codice;
	}

	public void setCodice(Integer value) {
		this.codice = value;
	}

	public String getDescrizione() {
		return this.descrizione;
	}

	public void setDescrizione(String value) {
		this.descrizione = value;
	}

	public String getLabel() {
		return this.label;
	}

	public void setLabel(String value) {
		this.label = value;
	}

	public String getDafne() {
		return this.dafne;
	}

	public void setDafne(String value) {
		this.dafne = value;
	}

}
