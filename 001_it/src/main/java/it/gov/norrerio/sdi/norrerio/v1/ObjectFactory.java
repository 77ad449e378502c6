/*
 * Serves as the JAXB registry for the package: a JAXBContext for this package finds it through
 * XmlRegistry and learns the bound types from its create methods. Each create method returns a
 * new, empty instance with no fields set. The root invoice type carries no XmlRootElement, so the
 * one XmlElementDecl method lets a FatturaElettronicaType be marshalled as a top-level
 * FatturaElettronica element by wrapping it in a JAXBElement.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory
{
    /**
     * Used by the QName and the XmlElementDecl annotation. Changing it here does not change the
     * namespace in the XmlType annotations of the bound classes, which repeat the same text
     * separately.
     */
    private static final String NS = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2";

    /**
     * Built once and reused by every call to createFatturaElettronica.
     */
    private static final QName _FatturaElettronica_QNAME = new QName(NS, "FatturaElettronica");

    /**
     * The factory holds no state, so any number of instances behave alike.
     */
    public ObjectFactory()
    {
    }

    /**
     * Callers build the tree from these methods and then set fields and fill lists. Nested parts
     * such as the header and bodies are not created automatically.
     */
    public FatturaElettronicaType createFatturaElettronicaType()
    {
        return new FatturaElettronicaType();
    }

    public FatturaElettronicaHeaderType createFatturaElettronicaHeaderType()
    {
        return new FatturaElettronicaHeaderType();
    }

    public FatturaElettronicaBodyType createFatturaElettronicaBodyType()
    {
        return new FatturaElettronicaBodyType();
    }

    public DatiTrasmissioneType createDatiTrasmissioneType()
    {
        return new DatiTrasmissioneType();
    }

    public ContattiTrasmittenteType createContattiTrasmittenteType()
    {
        return new ContattiTrasmittenteType();
    }

    public IdFiscaleType createIdFiscaleType()
    {
        return new IdFiscaleType();
    }

    public CedentePrestatoreType createCedentePrestatoreType()
    {
        return new CedentePrestatoreType();
    }

    public DatiAnagraficiCedenteType createDatiAnagraficiCedenteType()
    {
        return new DatiAnagraficiCedenteType();
    }

    public AnagraficaType createAnagraficaType()
    {
        return new AnagraficaType();
    }

    public IndirizzoType createIndirizzoType()
    {
        return new IndirizzoType();
    }

    public ContattiType createContattiType()
    {
        return new ContattiType();
    }

    public IscrizioneREAType createIscrizioneREAType()
    {
        return new IscrizioneREAType();
    }

    public RappresentanteFiscaleType createRappresentanteFiscaleType()
    {
        return new RappresentanteFiscaleType();
    }

    public DatiAnagraficiRappresentanteType createDatiAnagraficiRappresentanteType()
    {
        return new DatiAnagraficiRappresentanteType();
    }

    public CessionarioCommittenteType createCessionarioCommittenteType()
    {
        return new CessionarioCommittenteType();
    }

    public DatiAnagraficiCessionarioType createDatiAnagraficiCessionarioType()
    {
        return new DatiAnagraficiCessionarioType();
    }

    public DatiGeneraliType createDatiGeneraliType()
    {
        return new DatiGeneraliType();
    }

    public DatiGeneraliDocumentoType createDatiGeneraliDocumentoType()
    {
        return new DatiGeneraliDocumentoType();
    }

    public DatiRitenutaType createDatiRitenutaType()
    {
        return new DatiRitenutaType();
    }

    public DatiBolloType createDatiBolloType()
    {
        return new DatiBolloType();
    }

    public DatiCassaPrevidenzialeType createDatiCassaPrevidenzialeType()
    {
        return new DatiCassaPrevidenzialeType();
    }

    public ScontoMaggiorazioneType createScontoMaggiorazioneType()
    {
        return new ScontoMaggiorazioneType();
    }

    public DatiDocumentiCorrelatiType createDatiDocumentiCorrelatiType()
    {
        return new DatiDocumentiCorrelatiType();
    }

    public DatiSALType createDatiSALType()
    {
        return new DatiSALType();
    }

    public DatiDDTType createDatiDDTType()
    {
        return new DatiDDTType();
    }

    public DatiTrasportoType createDatiTrasportoType()
    {
        return new DatiTrasportoType();
    }

    public DatiAnagraficiVettoreType createDatiAnagraficiVettoreType()
    {
        return new DatiAnagraficiVettoreType();
    }

    public DatiBeniServiziType createDatiBeniServiziType()
    {
        return new DatiBeniServiziType();
    }

    public DettaglioLineeType createDettaglioLineeType()
    {
        return new DettaglioLineeType();
    }

    public CodiceArticoloType createCodiceArticoloType()
    {
        return new CodiceArticoloType();
    }

    public AltriDatiGestionaliType createAltriDatiGestionaliType()
    {
        return new AltriDatiGestionaliType();
    }

    public DatiRiepilogoType createDatiRiepilogoType()
    {
        return new DatiRiepilogoType();
    }

    public DatiVeicoliType createDatiVeicoliType()
    {
        return new DatiVeicoliType();
    }

    public DatiPagamentoType createDatiPagamentoType()
    {
        return new DatiPagamentoType();
    }

    public DettaglioPagamentoType createDettaglioPagamentoType()
    {
        return new DettaglioPagamentoType();
    }

    public AllegatiType createAllegatiType()
    {
        return new AllegatiType();
    }

    /**
     * Declares the global FatturaElettronica element in NS and binds it to FatturaElettronicaType.
     */
    @XmlElementDecl(namespace = NS, name = "FatturaElettronica")
    public JAXBElement<FatturaElettronicaType> createFatturaElettronica(FatturaElettronicaType value)
    {
        // A null scope marks a global element. Pass the result, not the bare object, to the
        // marshaller, as in marshaller.marshal(factory.createFatturaElettronica(invoice), out).
        // Unmarshalling the root likewise yields a JAXBElement whose getValue returns the invoice.
        return new JAXBElement<FatturaElettronicaType>(_FatturaElettronica_QNAME, FatturaElettronicaType.class, null, value);
    }

}
