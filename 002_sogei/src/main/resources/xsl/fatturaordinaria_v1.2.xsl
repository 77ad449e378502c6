<?xml version="1.0" encoding="UTF-8"?>
<!-- Renders an invoice (FPA12 or FPR12) as XHTML for the viewer page and for the PDF (iText XML Worker). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="xml" encoding="UTF-8" indent="yes" omit-xml-declaration="yes"/>

	<xsl:variable name="t" select="'width:100%;border-collapse:collapse;margin-bottom:8px'"/>
	<xsl:variable name="c" select="'border:1px solid #999999;padding:2px;font-size:9pt'"/>
	<xsl:variable name="h" select="'border:1px solid #999999;padding:2px;font-size:9pt;font-weight:bold;background-color:#dddddd'"/>

	<xsl:template match="/*">
		<html>
			<head>
				<meta http-equiv="Content-Type" content="text/html; charset=UTF-8"/>
				<title>Fattura elettronica</title>
			</head>
			<body style="font-family:Helvetica,Arial,sans-serif;font-size:10pt">
				<h2>Fattura elettronica <xsl:value-of select="@versione"/></h2>
				<xsl:apply-templates select="FatturaElettronicaHeader"/>
				<xsl:apply-templates select="FatturaElettronicaBody"/>
			</body>
		</html>
	</xsl:template>

	<xsl:template match="FatturaElettronicaHeader">
		<xsl:variable name="dt" select="DatiTrasmissione"/>
		<table style="{$t}">
			<tr><td style="{$h}">Trasmittente</td><td style="{$h}">Progressivo invio</td><td style="{$h}">Formato</td><td style="{$h}">Codice destinatario</td><td style="{$h}">PEC destinatario</td></tr>
			<tr>
				<td style="{$c}"><xsl:value-of select="concat($dt/IdTrasmittente/IdPaese, $dt/IdTrasmittente/IdCodice)"/></td>
				<td style="{$c}"><xsl:value-of select="$dt/ProgressivoInvio"/></td>
				<td style="{$c}"><xsl:value-of select="$dt/FormatoTrasmissione"/></td>
				<td style="{$c}"><xsl:value-of select="$dt/CodiceDestinatario"/></td>
				<td style="{$c}"><xsl:value-of select="$dt/PECDestinatario"/></td>
			</tr>
		</table>
		<xsl:apply-templates select="CedentePrestatore|RappresentanteFiscale|CessionarioCommittente|TerzoIntermediarioOSoggettoEmittente"/>
	</xsl:template>

	<xsl:template match="CedentePrestatore|RappresentanteFiscale|CessionarioCommittente|TerzoIntermediarioOSoggettoEmittente">
		<xsl:variable name="da" select="DatiAnagrafici"/>
		<table style="{$t}">
			<tr><td colspan="2" style="{$h}">
				<xsl:choose>
					<xsl:when test="self::CedentePrestatore">Cedente / prestatore</xsl:when>
					<xsl:when test="self::RappresentanteFiscale">Rappresentante fiscale</xsl:when>
					<xsl:when test="self::CessionarioCommittente">Cessionario / committente</xsl:when>
					<xsl:otherwise>Terzo intermediario o soggetto emittente</xsl:otherwise>
				</xsl:choose>
			</td></tr>
			<tr><td style="{$c}">Denominazione</td><td style="{$c}">
				<xsl:value-of select="$da/Anagrafica/Denominazione"/>
				<xsl:value-of select="concat($da/Anagrafica/Nome, ' ', $da/Anagrafica/Cognome)"/>
			</td></tr>
			<xsl:if test="$da/IdFiscaleIVA">
				<tr><td style="{$c}">Partita IVA</td><td style="{$c}"><xsl:value-of select="concat($da/IdFiscaleIVA/IdPaese, $da/IdFiscaleIVA/IdCodice)"/></td></tr>
			</xsl:if>
			<xsl:if test="$da/CodiceFiscale">
				<tr><td style="{$c}">Codice fiscale</td><td style="{$c}"><xsl:value-of select="$da/CodiceFiscale"/></td></tr>
			</xsl:if>
			<xsl:if test="$da/RegimeFiscale">
				<tr><td style="{$c}">Regime fiscale</td><td style="{$c}"><xsl:value-of select="$da/RegimeFiscale"/></td></tr>
			</xsl:if>
			<xsl:for-each select="Sede">
				<tr><td style="{$c}">Sede</td><td style="{$c}">
					<xsl:value-of select="concat(Indirizzo, ' ', NumeroCivico, ' - ', CAP, ' ', Comune, ' ', Provincia, ' ', Nazione)"/>
				</td></tr>
			</xsl:for-each>
		</table>
	</xsl:template>

	<xsl:template match="FatturaElettronicaBody">
		<xsl:variable name="dg" select="DatiGenerali/DatiGeneraliDocumento"/>
		<h3>Documento <xsl:value-of select="$dg/Numero"/> del <xsl:value-of select="$dg/Data"/></h3>
		<table style="{$t}">
			<tr><td style="{$h}">Tipo</td><td style="{$h}">Numero</td><td style="{$h}">Data</td><td style="{$h}">Divisa</td><td style="{$h}">Importo totale</td></tr>
			<tr>
				<td style="{$c}"><xsl:value-of select="$dg/TipoDocumento"/></td>
				<td style="{$c}"><xsl:value-of select="$dg/Numero"/></td>
				<td style="{$c}"><xsl:value-of select="$dg/Data"/></td>
				<td style="{$c}"><xsl:value-of select="$dg/Divisa"/></td>
				<td style="{$c}"><xsl:value-of select="$dg/ImportoTotaleDocumento"/></td>
			</tr>
			<xsl:for-each select="$dg/Causale">
				<tr><td style="{$c}">Causale</td><td colspan="4" style="{$c}"><xsl:value-of select="."/></td></tr>
			</xsl:for-each>
			<xsl:for-each select="DatiGenerali/DatiOrdineAcquisto|DatiGenerali/DatiContratto|DatiGenerali/DatiConvenzione|DatiGenerali/DatiRicezione|DatiGenerali/DatiFattureCollegate">
				<tr><td style="{$c}"><xsl:value-of select="local-name()"/></td><td colspan="4" style="{$c}">
					<xsl:value-of select="concat(IdDocumento, ' ', Data, ' CIG ', CodiceCIG, ' CUP ', CodiceCUP)"/>
				</td></tr>
			</xsl:for-each>
		</table>

		<table style="{$t}">
			<tr><td style="{$h}">N.</td><td style="{$h}">Descrizione</td><td style="{$h}">Quantità</td><td style="{$h}">U.M.</td><td style="{$h}">Prezzo unitario</td><td style="{$h}">Sconto/magg.</td><td style="{$h}">Prezzo totale</td><td style="{$h}">IVA %</td></tr>
			<xsl:for-each select="DatiBeniServizi/DettaglioLinee">
				<tr>
					<td style="{$c}"><xsl:value-of select="NumeroLinea"/></td>
					<td style="{$c}"><xsl:value-of select="Descrizione"/></td>
					<td style="{$c}"><xsl:value-of select="Quantita"/></td>
					<td style="{$c}"><xsl:value-of select="UnitaMisura"/></td>
					<td style="{$c}"><xsl:value-of select="PrezzoUnitario"/></td>
					<td style="{$c}"><xsl:for-each select="ScontoMaggiorazione"><xsl:value-of select="concat(Tipo, ' ', Percentuale, Importo, ' ')"/></xsl:for-each></td>
					<td style="{$c}"><xsl:value-of select="PrezzoTotale"/></td>
					<td style="{$c}"><xsl:value-of select="concat(AliquotaIVA, ' ', Natura)"/></td>
				</tr>
			</xsl:for-each>
		</table>

		<table style="{$t}">
			<tr><td style="{$h}">Aliquota IVA</td><td style="{$h}">Natura</td><td style="{$h}">Imponibile</td><td style="{$h}">Imposta</td><td style="{$h}">Esigibilità</td><td style="{$h}">Riferimento normativo</td></tr>
			<xsl:for-each select="DatiBeniServizi/DatiRiepilogo">
				<tr>
					<td style="{$c}"><xsl:value-of select="AliquotaIVA"/></td>
					<td style="{$c}"><xsl:value-of select="Natura"/></td>
					<td style="{$c}"><xsl:value-of select="ImponibileImporto"/></td>
					<td style="{$c}"><xsl:value-of select="Imposta"/></td>
					<td style="{$c}"><xsl:value-of select="EsigibilitaIVA"/></td>
					<td style="{$c}"><xsl:value-of select="RiferimentoNormativo"/></td>
				</tr>
			</xsl:for-each>
		</table>

		<xsl:if test="DatiPagamento">
			<table style="{$t}">
				<tr><td style="{$h}">Condizioni</td><td style="{$h}">Modalità</td><td style="{$h}">Scadenza</td><td style="{$h}">Importo</td><td style="{$h}">Beneficiario</td><td style="{$h}">IBAN</td></tr>
				<xsl:for-each select="DatiPagamento/DettaglioPagamento">
					<tr>
						<td style="{$c}"><xsl:value-of select="../CondizioniPagamento"/></td>
						<td style="{$c}"><xsl:value-of select="ModalitaPagamento"/></td>
						<td style="{$c}"><xsl:value-of select="DataScadenzaPagamento"/></td>
						<td style="{$c}"><xsl:value-of select="ImportoPagamento"/></td>
						<td style="{$c}"><xsl:value-of select="Beneficiario"/></td>
						<td style="{$c}"><xsl:value-of select="IBAN"/></td>
					</tr>
				</xsl:for-each>
			</table>
		</xsl:if>

		<xsl:if test="Allegati">
			<table style="{$t}">
				<tr><td style="{$h}">Allegato</td><td style="{$h}">Formato</td><td style="{$h}">Descrizione</td></tr>
				<xsl:for-each select="Allegati">
					<tr>
						<td style="{$c}"><xsl:value-of select="NomeAttachment"/></td>
						<td style="{$c}"><xsl:value-of select="FormatoAttachment"/></td>
						<td style="{$c}"><xsl:value-of select="DescrizioneAttachment"/></td>
					</tr>
				</xsl:for-each>
			</table>
		</xsl:if>
	</xsl:template>
</xsl:stylesheet>
