/*
 * Turns an uploaded invoice archive into a single parsed lotto and offers views and outputs built
 * from it. doProcessFile parses the upload with SogeiArchiveParser, keeps the lotto and the file
 * extension in fields, and renders it to HTML through an XSLT stylesheet chosen from the XML
 * itself. Later actions read that shared state: attachments are listed and downloaded per body, a
 * PDF is built through a second stylesheet and iText, and EC_01 or EC_02 outcome notifications are
 * marshalled to XML. doProcessFile must therefore succeed before the other actions, because they
 * read lotto, extension and the uploaded file. Results are handed to StreamingBean for download or
 * inline display.
 */
package it.brarero.cpf.faces.sogei;

import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.tool.xml.XMLWorkerHelper;

import it.gov.norrerio.sdi.norrerio.v1.AllegatiType;
import it.gov.norrerio.sdi.norrerio.v1.DatiGeneraliDocumentoType;
import it.gov.norrerio.sdi.norrerio.v1.FatturaElettronicaBodyType;
import it.gov.norrerio.sdi.norrerio.v1.FatturaElettronicaType;
import it.gov.norrerio.sdi.norrerio.v1.ObjectFactory;
import it.gov.norrerio.sdi.messaggi.v1.EsitoCommittenteType;
import it.gov.norrerio.sdi.messaggi.v1.NotificaEsitoCommittenteType;
import it.gov.norrerio.sdi.messaggi.v1.RiferimentoFatturaType;
import it.brarero.cpf.faces.UploadBeanModel;
import it.brarero.cpf.faces.streaming.StreamingBean;
import it.brarero.cpf.faces.utils.FacesUtils;
import it.brarero.cpf.faces.utils.SogeiArchiveParser;
import it.brarero.cpf.faces.utils.versionefattura.VersioneNorreRioHelper;
import it.brarero.cpf.util.log.LogUtils;
import it.brarero.cpf.util.misc.DateUtils;
import it.brarero.cpf.util.misc.FormUtils;
import it.brarero.xsd.resolver.XmlMarshaller;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.faces.event.ActionEvent;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class UBean extends UploadBeanModel
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Single lotto kept from the last successful doProcessFile; every later action reads its
	 * bodies.
	 */
	private FatturaElettronicaType lotto;
	
	private String errori;
   
	/**
	 * Attachments of the body picked by doPrepareAllegati, or null when no body matched its id.
	 */
	private List<AllegatiType> allegati;
	
	/**
	 * Rejection reason bound from the form, used only by the negative notification.
	 */
	private String motivoRifiuto;
	
	/**
	 * SDI identifier typed by the user; it must pass the checks in the notification actions and
	 * parse as a BigInteger.
	 */
	private String identificativoSdi;
	
	/**
	 * Id of the body the next notification refers to; null means the notification covers the whole
	 * lotto.
	 */
	private String identificativoFattura;

	/**
	 * Lower-case text after the last dot of the uploaded name; it picks the parser and decides
	 * whether getXmlFromLotto reuses the raw upload.
	 */
	private String extension = null;
	
	private boolean showPanel = false;
    
    public boolean isShowPanel() {
		return showPanel;
	}

	public void setShowPanel(boolean showPanel) {
		this.showPanel = showPanel;
	}

	public String getIdentificativoSdi() {
		return identificativoSdi;
	}

	public void setIdentificativoSdi(String identificativoSdi) {
		this.identificativoSdi = identificativoSdi;
	}

	public String getMotivoRifiuto() {
		return motivoRifiuto;
	}

	public void setMotivoRifiuto(String motivoRifiuto) {
		this.motivoRifiuto = motivoRifiuto;
	}

	public List<AllegatiType> getAllegati() {
		return allegati;
	}

	public void setAllegati(List<AllegatiType> allegati) {
		this.allegati = allegati;
	}

	public FatturaElettronicaType getLotto() {
		return lotto;
	}

	public void setLotto(FatturaElettronicaType lotto) {
		this.lotto = lotto;
	}

	public String getErrori() {
		return errori;
	}

	public void setErrori(String errori) {
		this.errori = errori;
	}   
	
	
	public String doDetail()
	{
		return "detail";
	}
	
	/**
	 * Looks up the body whose id equals the "id" request parameter. With no parameter the current
	 * list is left unchanged, and with no matching body it becomes null.
	 */
	public void doPrepareAllegati( ActionEvent e )
	{
		String id = (String)FacesUtils.getRequestParameter("id");
		
		if (id == null) return;
		
		for(FatturaElettronicaBodyType bd : this.lotto.getFatturaElettronicaBody())
		{
			if (bd.getId().equals(id))
			{
				this.allegati = bd.getAllegati();
				return;
			}
		}
		
		this.allegati = null;
	}
	
	/**
	 * Streams the attachment whose id matches the request parameter as a non-inline binary
	 * download; an unknown id does nothing.
	 */
	public void doDownloadAllegato( ActionEvent e )
	{
		String id = (String)FacesUtils.getRequestParameter("id");
		
		if (id == null) return;
		
		for(AllegatiType bd : this.allegati)
		{
			if (bd.getId().equals(id))
			{
				StreamingBean s = FacesUtils.getFacesBean(StreamingBean.class);
				
				s.setBackUrl(FacesUtils.getCurrentView());
				s.setContentType("application/octet-stream");
				s.setData(bd.getAttachment());
				s.setFileName(bd.getNomeAttachment());
				s.setInline(false);
				s.doCallStreamingServlet();

				return;
			}
		}
	}
	
	
	/**
	 * Returns a navigation outcome: "validation_error" for a missing, empty or unparseable file,
	 * "multiple_lotti" when the archive holds more than one lotto, "error" on any exception, and
	 * "validation_ok" after the HTML is stored on StreamingBean.
	 */
	public String doProcessFile()
	{
		if (this.file == null || this.file.getFileSize() == 0)
		{
			FacesUtils.addContextErrorMessage("E' obbligatorio specificare un file.");
			return "validation_error";
		}
		byte[] data = FacesUtils.getDataFromFile(getFile());
		
		String fileName = FacesUtils.getNormalizedFileName(this.file.getFileName());
		
		if (fileName != null) fileName = fileName.toLowerCase();
		
		int idx = fileName.lastIndexOf(".");
		
		// A name without a dot, or whose only dot is its first character, leaves extension as it
		// was before this upload.
		if (idx > 0) this.extension = fileName.substring(idx + 1);
		
		try
		{
			SogeiArchiveParser ps = new SogeiArchiveParser(this.extension, data);
			
			List<FatturaElettronicaType> lotti = ps.parse();
			
			if (lotti == null || lotti.isEmpty())
			{
				FacesUtils.addContextErrorMessage("Il file caricato non rappresenta un lotto valido.");
				return "validation_error";
			}

			if (lotti.size() > 1)
			{
				FacesUtils.addContextErrorMessage("Il file caricato contiene più lotti.");
				return "multiple_lotti";
			}
			
			// Stored before the transform, so the lotto stays available even if the HTML rendering
			// below fails.
			this.lotto = lotti.get(0);
			
			// The stylesheet is chosen from these bytes, so they must be the XML form of the
			// lotto, not the archive that was uploaded.
			data = getXmlFromLotto();
			
			InputStream is = new ByteArrayInputStream(data);
						
			Source sis = createSource ( is );
			
			InputStream xsl = VersioneNorreRioHelper.getFoglioDiStile(data);
			
			TransformerFactory tf = TransformerFactory.newInstance ();
			
			StreamSource xslt = new StreamSource ( xsl );
      
			Transformer transformer = tf.newTransformer ( xslt );
      
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			
			StreamResult result = new StreamResult(bos);
      
			transformer.transform ( sis, result );
      
			// The output stream is closed before toByteArray; a ByteArrayOutputStream keeps its
			// bytes after close.
			bos.close(); xsl.close(); is.close();

			data = bos.toByteArray();

			StreamingBean s = FacesUtils.getFacesBean(StreamingBean.class);
			
			s.setBackUrl(FacesUtils.getCurrentView());
			s.setContentType("text/html");
			s.setData(data);
			s.setFileName("export.html");
			s.setInline(true);
			
			return "validation_ok";
		}
		catch(Exception ex)
		{
			LogUtils.error(getClass(), "Error during xml processing.", ex);
			return "error";
		}
	}

	/**
	 * Builds a namespace-aware SAX source that does not load external general entities, external
	 * parameter entities or external DTDs referenced by the parsed XML.
	 */
	private static Source createSource(InputStream is) throws ParserConfigurationException, SAXException {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		spf.setNamespaceAware(true);
		spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		XMLReader reader = spf.newSAXParser().getXMLReader();
		return new SAXSource(reader, new InputSource(is));
	}

	/**
	 * For an "xml" upload the original bytes are returned unchanged, so the stylesheet sees the
	 * document exactly as sent. For other extensions the parsed lotto is marshalled again, wrapped
	 * in the root element from ObjectFactory so that JAXB writes a complete document.
	 */
	private byte[] getXmlFromLotto() throws JAXBException, IOException {
		byte[] data = null;
		if (this.extension != null && this.extension.equalsIgnoreCase("xml")) {
			data = FacesUtils.getDataFromFile(getFile());
		} else {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			XmlMarshaller<FatturaElettronicaType> fmr = new XmlMarshaller<>();
			ObjectFactory obj = new ObjectFactory();
			JAXBElement<FatturaElettronicaType> jf = obj.createFatturaElettronica(this.lotto);
			fmr.writeDocument(jf, bos);
			bos.close();
			data = bos.toByteArray();
		}
		return data;
	}
	
	
	/**
	 * Works in two stages: the PDF stylesheet turns the lotto XML into XHTML, then iText's
	 * XMLWorker lays that XHTML out into a PDF document. Any failure is logged and reported as a
	 * faces error message, with no download.
	 */
	public void doDownloadPDF( ActionEvent e )
	{
		try
		{
			byte[] xml = getXmlFromLotto();
			byte[] converted = null;
									
			InputStream is = new ByteArrayInputStream(xml);

			Source sis = createSource ( is );

			TransformerFactory tf = TransformerFactory.newInstance ();

			InputStream xsl = VersioneNorreRioHelper.getFoglioDiStilePDF(xml);

			StreamSource xslt = new StreamSource (xsl);
			
			Transformer transformer = tf.newTransformer ( xslt );

			ByteArrayOutputStream bos = new ByteArrayOutputStream();

			StreamResult result = new StreamResult(bos);

			transformer.transform ( sis, result );

			bos.close(); xsl.close(); is.close();

			xml = bos.toByteArray();
			
			// A fresh stream, so the PDF bytes are not appended to the XHTML already read out of
			// the old one.
			bos = new ByteArrayOutputStream();
		
		
            Document document = new Document();
            PdfWriter writer =  PdfWriter.getInstance(document, bos);
            
            document.open();
            
            XMLWorkerHelper.getInstance().parseXHtml(writer, document, new ByteArrayInputStream(xml));
            
            // Closing the document writes the PDF trailer; the bytes read before this would be an
            // incomplete PDF.
            document.close();            
            
            bos.flush();
            bos.close();
	        
			converted = bos.toByteArray();
	        
			StreamingBean s = FacesUtils.getFacesBean(StreamingBean.class);
			
			s.setBackUrl(FacesUtils.getCurrentView());
			s.setContentType("application/pdf");
			s.setData(converted);
			s.setFileName("export.pdf");
			s.setInline(false);
			s.doCallStreamingServlet();
		}
		catch(Exception ex)
		{
			LogUtils.error(getClass(), "Error caught while insert xml instruction.", ex);
			FacesUtils.addContextErrorMessage("Errore inatteso durante la generazione del PDF.");
		}
		
	}
	
	/**
	 * The "id" request parameter selects the body that the next notification refers to.
	 */
	public void doPrepareForSingleNotification( ActionEvent e )
	{
		this.identificativoFattura = (String)FacesUtils.getRequestParameter("id");
	}
	
	/**
	 * Clearing the id makes the next notification refer to the whole lotto, with no invoice
	 * reference.
	 */
	public void doPrepareForGlobalNotification( ActionEvent e )
	{
		this.identificativoFattura = null;
	}
	
	/**
	 * Rejects an SDI identifier that is empty, shaped like a codice fiscale or partita IVA, or
	 * holding any ASCII letter. Characters such as spaces or punctuation pass this check but make
	 * the BigInteger parse in buildNotifica throw, which ends in the generic error message.
	 */
	public void doDownloadNotificaPositiva( ActionEvent e )
	{
		Pattern p = Pattern.compile( "[a-zA-Z]" );
	    Matcher m = p.matcher( this.identificativoSdi == null ? "" : this.identificativoSdi );

		if (FormUtils.isEmpty(this.identificativoSdi) || FormUtils.isCodiceFiscale(this.identificativoSdi) || FormUtils.isCodicePartitaIVA(this.identificativoSdi) || m.find() ) 
		{
			FacesUtils.addContextErrorMessage("Il codice identificativo SDI deve essere numerico e non può coincidere con un codice fiscale/partita iva.");
			return;
		}
		
		FatturaElettronicaBodyType body = null;
		
		if (this.identificativoFattura != null)
		{
			for(FatturaElettronicaBodyType bd:this.lotto.getFatturaElettronicaBody())
			{
				if (bd.getId().equals(this.identificativoFattura))
				{
					body = bd;
					break;
				}
			}
			
			// An id that matches no body ends the action silently, with no message and no
			// download.
			if (body == null) return;
		}
		
		String nomeFileInvio = FacesUtils.getNormalizedFileName(this.file.getFileName());
		
		// Cuts at the first dot, so for example "abc.xml.p7m" becomes "abc" and the notification
		// is named "abc_EC_0ZZ.xml" for the random suffix "0ZZ".
		int point_index = nomeFileInvio.indexOf(".");
		
		if (point_index > 0) nomeFileInvio = nomeFileInvio.substring(0, point_index);
		
		String label = "EC";
		
		String notifica_filename = MessageFormat.format("{0}_{1}_{2}.xml", nomeFileInvio, label, formatToAlphaNumericRandom(3));

		byte[] data = null;
	 		
		try
		{
		// genera notifica
			data = buildNotifica( true, null, body );
		} 
		catch (Exception e1) 
		{
			e1.printStackTrace();
		}
		
		if (data == null)
		{
			FacesUtils.addContextErrorMessage("Errore inatteso durante la generazione del file di notifica.");
			return;
		}
			
		// downloads generated file
		StreamingBean s = FacesUtils.getFacesBean(StreamingBean.class);
		
		s.setBackUrl(FacesUtils.getCurrentView());
		s.setContentType("text/xml");
		s.setData(data);
		s.setFileName(notifica_filename);
		s.setInline(false);
		s.doCallStreamingServlet();
	}

	/**
	 * Same checks and file naming as the positive notification, but it builds an EC_02 outcome
	 * that carries the rejection reason.
	 */
	public void doDownloadNotificaNegativa( ActionEvent e )
	{
		Pattern p = Pattern.compile( "[a-zA-Z]" );
	    Matcher m = p.matcher( this.identificativoSdi == null ? "" : this.identificativoSdi );

		if (FormUtils.isEmpty(this.identificativoSdi) || FormUtils.isCodiceFiscale(this.identificativoSdi) || FormUtils.isCodicePartitaIVA(this.identificativoSdi) || m.find() ) 
		{
			FacesUtils.addContextErrorMessage("Il codice identificativo SDI deve essere numerico e non può coincidere con un codice fiscale/partita iva.");
			return;
		}
		
		FatturaElettronicaBodyType body = null;
		
		if (this.identificativoFattura != null)
		{
			for(FatturaElettronicaBodyType bd:this.lotto.getFatturaElettronicaBody())
			{
				if (bd.getId().equals(this.identificativoFattura))
				{
					body = bd;
					break;
				}
			}
			
			if (body == null) return;
		}
		String nomeFileInvio = FacesUtils.getNormalizedFileName(this.file.getFileName());
		
		int point_index = nomeFileInvio.indexOf(".");
		
		if (point_index > 0) nomeFileInvio = nomeFileInvio.substring(0, point_index);
		
		// The reason is passed through FormUtils.makeQueryParameter before it becomes the
		// notification description.
		String descEsito = FormUtils.makeQueryParameter(this.motivoRifiuto);
		
		String label = "EC";
		
		String notifica_filename = MessageFormat.format("{0}_{1}_{2}.xml", nomeFileInvio, label, formatToAlphaNumericRandom(3));

		byte[] data = null;
	 		
		try
		{
		// genera notifica
			data = buildNotifica( false, descEsito, body );
		} 
		catch (Exception e1) 
		{
			e1.printStackTrace();
		}
		
		if (data == null)
		{
			FacesUtils.addContextErrorMessage("Errore inatteso durante la generazione del file di notifica.");
			return;
		}
			
		// downloads generated file
		StreamingBean s = FacesUtils.getFacesBean(StreamingBean.class);
		
		s.setBackUrl(FacesUtils.getCurrentView());
		s.setContentType("text/xml");
		s.setData(data);
		s.setFileName(notifica_filename);
		s.setInline(false);
		s.doCallStreamingServlet();
	}

	
	/**
	 * Builds an EC_01 notification when esito is true and an EC_02 one otherwise; only EC_02 gets
	 * a description. When a body is given, its number and the year of its document date are added
	 * as the invoice reference, and the result is marshalled to XML bytes.
	 */
	private byte[] buildNotifica( boolean esito, String descrizione, FatturaElettronicaBodyType body ) throws Exception
	{
		String descEsito = null;
		EsitoCommittenteType esito_type = null;
		if(esito)
		{
			esito_type = EsitoCommittenteType.EC_01;
		}
		else
		{
			esito_type = EsitoCommittenteType.EC_02;
			descEsito = descrizione;
		}
		
		// Throws NumberFormatException if the identifier holds any non-digit character that the
		// letter check in the callers did not catch.
		BigInteger iden = new BigInteger(this.identificativoSdi);

		it.gov.norrerio.sdi.messaggi.v1.ObjectFactory obf = new it.gov.norrerio.sdi.messaggi.v1.ObjectFactory();
		
		NotificaEsitoCommittenteType xml =  obf.createNotificaEsitoCommittenteType();
		xml.setIdentificativoSdI(iden);
		xml.setEsito(esito_type);	
		xml.setDescrizione(descEsito);
		xml.setVersione("1.0");
		
		if (body != null) {
			DatiGeneraliDocumentoType dg = body.getDatiGenerali().getDatiGeneraliDocumento();
			Calendar gc = new GregorianCalendar();
			gc.setTime(DateUtils.toDate(dg.getData()));
			// Only the year of the document date goes into the reference; the month and day are
			// not used.
			int anno = gc.get(Calendar.YEAR);
			
			RiferimentoFatturaType riferimento = obf.createRiferimentoFatturaType();
			riferimento.setNumeroFattura(dg.getNumero());
			riferimento.setAnnoFattura(BigInteger.valueOf(anno));
			xml.setRiferimentoFattura(riferimento);
			
		}

		// prepare xml to save	
		XmlMarshaller<NotificaEsitoCommittenteType> mr = new XmlMarshaller<NotificaEsitoCommittenteType>();
			
		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		JAXBElement<NotificaEsitoCommittenteType> doc = obf.createNotificaEsitoCommittente(xml);
		
		mr.writeDocument(doc, bos);

		bos.close();

		return bos.toByteArray();
	}

	/**
	 * Picks a number from 1 to 46655, which is 36^3 - 1, so its base-36 form has at most three
	 * digits. The result is always three characters because the format width is fixed at 3,
	 * whatever length is passed.
	 */
	private String formatToAlphaNumericRandom(int length){

		int min = 1; int max=46655;
		int decimalNumber = min + (int)(Math.random() * ((max - min) + 1));

		LogUtils.info(this.getClass(), "Current number: "+decimalNumber);

		String strBaseDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ"; // The allowed digits within the number

		String strTempVal = "";

		do
		{
			int mod = decimalNumber % 36;
			// using above defined digits, convert the decimal into base 36
			strTempVal = strBaseDigits.substring(mod, mod + 1) + strTempVal;
			decimalNumber /= 36;
		}while(decimalNumber != 0);

		LogUtils.info(this.getClass(), "alphanumeric code generated from number : " + strTempVal);

		// Left-pads to three characters with zeros, so "ZZ" becomes "0ZZ".
		return String.format("%3s", strTempVal).replace(' ', '0');
	}
}
