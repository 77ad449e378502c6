package it.brarero.cpf.faces.utils.validator;

import it.brarero.cpf.faces.utils.FacesUtils;
import it.brarero.cpf.model.sogei.soggetto.SoggettoSogei;
import it.brarero.cpf.spring.lut.LUTFacade;

import java.io.Serializable;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

import org.apache.log4j.Logger;

/**
 * Base of the custom validators: a value that fails {@link #isValidValue(String)} raises the validator's
 * message ({@code errorMessage}, else {@link #getTypeOfError()}); an empty value is left to {@code required}.
 */
public abstract class CustomValidator implements Validator, Serializable
{
	private static final long serialVersionUID = 1L;

	protected static final Logger logger = Logger.getLogger(CustomValidator.class);

	protected String errorMessage;

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void validate(FacesContext context, UIComponent component, Object value) throws ValidatorException
	{
		if (value == null || value.toString().trim().length() == 0) return;

		if (!isValidValue(value.toString()))
		{
			String msg = (errorMessage != null) ? errorMessage : getTypeOfError();
			if (msg == null) msg = "Valore non valido.";
			throw new ValidatorException(new FacesMessage(getSeverity(), msg, msg));
		}
	}

	protected FacesMessage.Severity getSeverity()
	{
		return FacesMessage.SEVERITY_ERROR;
	}

	protected abstract boolean isValidValue(String value);

	protected abstract String getTypeOfError();

	/**
	 * True when a SoggettoSogei other than the one with the given codice has the value as codice fiscale
	 * (or as partita IVA).
	 */
	protected static boolean appartieneAdAltroSoggetto(String valore, int codice, boolean partitaIva)
	{
		LUTFacade ldao = (LUTFacade) FacesUtils.findBean("LUTFacade");
		List<SoggettoSogei> soggetti = ldao.retrieve("SoggettoSogei", "codice");
		for (SoggettoSogei s : soggetti)
		{
			if (s.getCodice() != null && s.getCodice().intValue() == codice) continue;
			String v = partitaIva ? s.getCodiceIdentificativoFiscale() : s.getCodiceFiscale();
			if (valore.trim().equalsIgnoreCase(v)) return true;
		}
		return false;
	}
}
