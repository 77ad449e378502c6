package it.brarero.cpf.faces.utils.validator;

public class RegexValidator extends CustomValidator
{
	private static final long serialVersionUID = 1L;

	private String pattern;

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	@Override
	protected boolean isValidValue(String value)
	{
		return pattern == null || value.matches(pattern);
	}

	@Override
	protected String getTypeOfError()
	{
		return "Valore non conforme al formato richiesto.";
	}
}
