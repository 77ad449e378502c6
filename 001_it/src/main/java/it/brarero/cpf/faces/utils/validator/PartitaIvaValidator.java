package it.brarero.cpf.faces.utils.validator;

import it.brarero.cpf.faces.utils.FacesUtils;
import it.brarero.cpf.util.misc.FormUtils;

/**
 * Italian partita IVA; when the component {@code componentStatoId} holds a country other than IT any value
 * is accepted.
 */
public class PartitaIvaValidator extends CustomValidator
{
	private static final long serialVersionUID = 1L;

	private String mustBeUnique;

	private int codice;

	private String componentStatoId;

	private String componentTipoFornitoreId;

	private String validatorType;

	public void setMustBeUnique(String mustBeUnique) {
		this.mustBeUnique = mustBeUnique;
	}

	public void setCodice(int codice) {
		this.codice = codice;
	}

	public void setComponentStatoId(String componentStatoId) {
		this.componentStatoId = componentStatoId;
	}

	public void setComponentTipoFornitoreId(String componentTipoFornitoreId) {
		this.componentTipoFornitoreId = componentTipoFornitoreId;
	}

	public void setValidatorType(String validatorType) {
		this.validatorType = validatorType;
	}

	@Override
	protected boolean isValidValue(String value)
	{
		if (componentStatoId != null)
		{
			Object stato = FacesUtils.getUIComponentValue(componentStatoId);
			if (stato != null && stato.toString().trim().length() > 0 && !"IT".equalsIgnoreCase(stato.toString().trim()))
				return true;
		}
		if (!FormUtils.isCodicePartitaIVA(value)) return false;
		return !Boolean.parseBoolean(mustBeUnique) || !appartieneAdAltroSoggetto(value, codice, true);
	}

	@Override
	protected String getTypeOfError()
	{
		if (Boolean.parseBoolean(mustBeUnique))
			return "Partita IVA non valida o già assegnata ad un altro soggetto.";
		return "Partita IVA non valida.";
	}
}
