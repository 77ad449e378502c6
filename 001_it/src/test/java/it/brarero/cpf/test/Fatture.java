/*
 * Builds test invoices, together with their marshalled and signed forms, for the facade, format
 * and web tests. nuova fills a one-body FPA12 invoice whose amounts agree: one line of 2 × 50 =
 * 100, VAT at 22% giving 22, and a document and payment total of 122. The number passed in is the
 * only field that varies between calls. xml turns an invoice into bytes with the project's
 * marshaller, and firma wraps any bytes in a signed CMS envelope.
 */
package it.brarero.cpf.test;

import it.brarero.xsd.resolver.XmlMarshaller;
import it.gov.norrerio.sdi.norrerio.v1.*;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Collections;
import java.util.Date;

import javax.xml.datatype.DatatypeFactory;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

/**
 * Invoices for the tests, built with the ObjectFactory as the wizard does.
 */
public class Fatture {

	/**
	 * VAT numbers of the supplier and the customer. Other tests look for them in file names,
	 * search filters and generated XML.
	 */
	public static final String PIVA_CEDENTE = "01234567897";
	public static final String PIVA_COMMITTENTE = "12345678903";

	public static FatturaElettronicaType nuova(String numero) throws Exception {
		ObjectFactory of = new ObjectFactory();
		FatturaElettronicaType f = of.createFatturaElettronicaType();
		f.setVersione(FormatoTrasmissioneType.FPA_12);
		FatturaElettronicaHeaderType h = of.createFatturaElettronicaHeaderType();
		f.setFatturaElettronicaHeader(h);

		DatiTrasmissioneType dt = of.createDatiTrasmissioneType();
		dt.setIdTrasmittente(idFiscale(PIVA_CEDENTE));
		// The transmission progressive is always 00001 here, and the facade test expects that
		// value in the first batch it composes.
		dt.setProgressivoInvio("00001");
		dt.setFormatoTrasmissione(FormatoTrasmissioneType.FPA_12);
		// Destination code UFABCD links these invoices to the IPA code used in the facade tests.
		dt.setCodiceDestinatario("UFABCD");
		h.setDatiTrasmissione(dt);

		CedentePrestatoreType ced = of.createCedentePrestatoreType();
		DatiAnagraficiCedenteType dac = of.createDatiAnagraficiCedenteType();
		dac.setIdFiscaleIVA(idFiscale(PIVA_CEDENTE));
		dac.setAnagrafica(anagrafica("Azienda Sanitaria Esempio S.p.A."));
		dac.setRegimeFiscale(RegimeFiscaleType.RF_01);
		ced.setDatiAnagrafici(dac);
		ced.setSede(sede());
		h.setCedentePrestatore(ced);

		CessionarioCommittenteType ces = of.createCessionarioCommittenteType();
		DatiAnagraficiCessionarioType dacc = of.createDatiAnagraficiCessionarioType();
		dacc.setIdFiscaleIVA(idFiscale(PIVA_COMMITTENTE));
		dacc.setAnagrafica(anagrafica("Comune di Esempio"));
		ces.setDatiAnagrafici(dacc);
		ces.setSede(sede());
		h.setCessionarioCommittente(ces);

		FatturaElettronicaBodyType b = of.createFatturaElettronicaBodyType();
		DatiGeneraliType dg = of.createDatiGeneraliType();
		DatiGeneraliDocumentoType dgd = of.createDatiGeneraliDocumentoType();
		dgd.setTipoDocumento(TipoDocumentoType.TD_01);
		dgd.setDivisa("EUR");
		// The document date is fixed, so pages and XML checks can expect 2026-03-15 and the year
		// 2026.
		dgd.setData(DatatypeFactory.newInstance().newXMLGregorianCalendar("2026-03-15"));
		dgd.setNumero(numero);
		dgd.setImportoTotaleDocumento(new BigDecimal("122.00"));
		dg.setDatiGeneraliDocumento(dgd);
		b.setDatiGenerali(dg);

		DatiBeniServiziType dbs = of.createDatiBeniServiziType();
		DettaglioLineeType l = of.createDettaglioLineeType();
		l.setNumeroLinea(1);
		l.setDescrizione("Servizio di manutenzione");
		// Quantity 2 at unit price 50 gives the line total of 100, which is also the taxable
		// amount in the summary below.
		l.setQuantita(new BigDecimal("2"));
		l.setPrezzoUnitario(new BigDecimal("50"));
		l.setPrezzoTotale(new BigDecimal("100"));
		l.setAliquotaIVA(new BigDecimal("22"));
		dbs.getDettaglioLinee().add(l);
		DatiRiepilogoType r = of.createDatiRiepilogoType();
		r.setAliquotaIVA(new BigDecimal("22"));
		r.setImponibileImporto(new BigDecimal("100"));
		r.setImposta(new BigDecimal("22"));
		r.setEsigibilitaIVA(EsigibilitaIVAType.I);
		dbs.getDatiRiepilogo().add(r);
		b.setDatiBeniServizi(dbs);

		DatiPagamentoType dp = of.createDatiPagamentoType();
		dp.setCondizioniPagamento(CondizioniPagamentoType.TP_02);
		DettaglioPagamentoType dpp = of.createDettaglioPagamentoType();
		dpp.setModalitaPagamento(ModalitaPagamentoType.MP_05);
		dpp.setImportoPagamento(new BigDecimal("122"));
		dpp.setIBAN("IT60X0542811101000000123456");
		dp.getDettaglioPagamento().add(dpp);
		b.getDatiPagamento().add(dp);
		f.getFatturaElettronicaBody().add(b);
		return f;
	}

	public static byte[] xml(FatturaElettronicaType f) throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// The invoice is wrapped in its root element by createFatturaElettronica before
		// marshalling, so the output starts with the invoice element.
		new XmlMarshaller<FatturaElettronicaType>().writeDocument(new ObjectFactory().createFatturaElettronica(f), bos);
		return bos.toByteArray();
	}

	/** CAdES-like attached signature of the data with a self-signed certificate. */
	public static byte[] firma(byte[] data) throws Exception {
		// Each call generates a new 2048-bit RSA key pair, so every signature carries a different
		// certificate.
		KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
		kpg.initialize(2048);
		KeyPair kp = kpg.generateKeyPair();
		ContentSigner signer = new JcaContentSignerBuilder("SHA256withRSA").build(kp.getPrivate());
		X500Name nome = new X500Name("CN=Firmatario di prova");
		// The certificate is self-signed: issuer and subject share one name, the serial is 1, and
		// it is valid from now for one day (86400000 ms). It is signed by the same SHA256withRSA
		// signer.
		X509CertificateHolder cert = new JcaX509v3CertificateBuilder(nome, BigInteger.ONE, new Date(),
				new Date(System.currentTimeMillis() + 86400000L), nome, kp.getPublic()).build(signer);
		CMSSignedDataGenerator gen = new CMSSignedDataGenerator();
		gen.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().build()).build(signer, cert));
		gen.addCertificates(new JcaCertStore(Collections.singletonList(cert)));
		// Passing true encapsulates the data, so the p7m contains the signed bytes themselves and
		// can be unpacked back into the XML.
		return gen.generate(new CMSProcessableByteArray(data), true).getEncoded();
	}

	private static IdFiscaleType idFiscale(String codice) {
		IdFiscaleType id = new IdFiscaleType();
		id.setIdPaese("IT");
		id.setIdCodice(codice);
		return id;
	}

	private static AnagraficaType anagrafica(String denominazione) {
		AnagraficaType a = new AnagraficaType();
		a.setDenominazione(denominazione);
		return a;
	}

	/**
	 * Both the supplier and the customer get this same address.
	 */
	private static IndirizzoType sede() {
		IndirizzoType i = new IndirizzoType();
		i.setIndirizzo("Via Roma 1");
		i.setCAP("00100");
		i.setComune("Roma");
		i.setProvincia("RM");
		i.setNazione("IT");
		return i;
	}
}
