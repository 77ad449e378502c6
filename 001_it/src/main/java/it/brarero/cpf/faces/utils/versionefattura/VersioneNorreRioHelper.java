package it.brarero.cpf.faces.utils.versionefattura;

import java.io.InputStream;

/**
 * Stylesheets that render an invoice as XHTML. One stylesheet renders both versions (FPA12 and FPR12)
 * and serves both the page and the PDF.
 */
public class VersioneNorreRioHelper
{
	public static final String FOGLIO_DI_STILE = "/xsl/fatturaordinaria_v1.2.xsl";

	public static InputStream getFoglioDiStile(byte[] fattura)
	{
		return VersioneNorreRioHelper.class.getResourceAsStream(FOGLIO_DI_STILE);
	}

	public static InputStream getFoglioDiStilePDF(byte[] fattura)
	{
		return VersioneNorreRioHelper.class.getResourceAsStream(FOGLIO_DI_STILE);
	}
}
