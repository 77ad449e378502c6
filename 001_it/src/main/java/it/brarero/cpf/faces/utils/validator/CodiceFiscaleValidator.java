package it.brarero.cpf.faces.utils.validator;

import it.brarero.cpf.util.misc.FormUtils;

public class CodiceFiscaleValidator extends CustomValidator
{
	private static final long serialVersionUID = 1L;

	private String mustBeUnique;

	private int codice;

	public void setMustBeUnique(String mustBeUnique) {
		this.mustBeUnique = mustBeUnique;
	}

	public void setCodice(int codice) {
		this.codice = codice;
	}

	@Override
	protected boolean isValidValue(String value)
	{
		if (!FormUtils.isCodiceFiscale(value)) return false;
		return !Boolean.parseBoolean(mustBeUnique) || !appartieneAdAltroSoggetto(value, codice, false);
	}

	@Override
	protected String getTypeOfError()
	{
		if (Boolean.parseBoolean(mustBeUnique))
			return "Codice fiscale non valido o già assegnato ad un altro soggetto.";
		return "Codice fiscale non valido.";
	}
}
