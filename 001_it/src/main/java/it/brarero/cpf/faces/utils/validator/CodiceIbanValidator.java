package it.brarero.cpf.faces.utils.validator;

import javax.faces.application.FacesMessage;

/**
 * IBAN with the ISO 13616 mod-97 check; {@code type} is a country prefix the IBAN must have,
 * {@code messageType} the severity of the message (info, warn, error, fatal).
 */
public class CodiceIbanValidator extends CustomValidator
{
	private static final long serialVersionUID = 1L;

	private String type;

	private String messageType;

	public void setType(String type) {
		this.type = type;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	@Override
	protected boolean isValidValue(String value)
	{
		String iban = value.trim().toUpperCase();
		if (type != null && !iban.startsWith(type.trim().toUpperCase())) return false;
		if (!iban.matches("[A-Z]{2}[0-9]{2}[A-Z0-9]{11,30}")) return false;

		String r = iban.substring(4) + iban.substring(0, 4);
		int mod = 0;
		for (int i = 0; i < r.length(); i++)
		{
			int v = Character.digit(r.charAt(i), 36);
			mod = ((v > 9) ? mod * 100 + v : mod * 10 + v) % 97;
		}
		return mod == 1;
	}

	@Override
	protected FacesMessage.Severity getSeverity()
	{
		String t = (messageType == null) ? "" : messageType.trim().toLowerCase();
		if (t.startsWith("info")) return FacesMessage.SEVERITY_INFO;
		if (t.startsWith("warn")) return FacesMessage.SEVERITY_WARN;
		if (t.startsWith("fatal")) return FacesMessage.SEVERITY_FATAL;
		return FacesMessage.SEVERITY_ERROR;
	}

	@Override
	protected String getTypeOfError()
	{
		return "Codice IBAN non valido.";
	}
}
