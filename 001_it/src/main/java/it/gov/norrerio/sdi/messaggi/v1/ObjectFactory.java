/*
 * JAXB registry that creates bean instances and wraps beans as named root elements in the shared
 * namespace. None of the beans shown carries its own root-element annotation, so a wrapper from
 * here is needed before XmlMarshaller can write one. Each element method takes a bean and returns
 * it wrapped under its element name.
 */
package it.gov.norrerio.sdi.messaggi.v1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Shared by every element declaration and QName here, so all the root elements sit in the same
     * namespace.
     */
    private static final String NS = "http://www.norrerio.gov.it/sdi/messaggi/v1.0";

    /**
     * Only two names are cached as constants; the other element methods build an equal QName on
     * each call, which gives the same output.
     */
    private static final QName _NotificaEsitoCommittente_QNAME = new QName(NS, "NotificaEsitoCommittente");

    private static final QName _MetadatiInvioFile_QNAME = new QName(NS, "MetadatiInvioFile");

    public ObjectFactory() {
    }

    public NotificaEsitoCommittenteType createNotificaEsitoCommittenteType() {
        return new NotificaEsitoCommittenteType();
    }

    public RiferimentoFatturaType createRiferimentoFatturaType() {
        return new RiferimentoFatturaType();
    }

    @XmlElementDecl(namespace = NS, name = "NotificaEsitoCommittente")
    public JAXBElement<NotificaEsitoCommittenteType> createNotificaEsitoCommittente(NotificaEsitoCommittenteType value) {
        // A null scope makes this a global element. The wrapper keeps the declared class, which
        // XmlMarshaller uses to build its context, and it still wraps a null value.
        return new JAXBElement<NotificaEsitoCommittenteType>(_NotificaEsitoCommittente_QNAME, NotificaEsitoCommittenteType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "MetadatiInvioFile")
    public JAXBElement<MetadatiInvioFileType> createMetadatiInvioFile(MetadatiInvioFileType value) {
        return new JAXBElement<MetadatiInvioFileType>(_MetadatiInvioFile_QNAME, MetadatiInvioFileType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "RicevutaConsegna")
    public JAXBElement<RicevutaConsegnaType> createRicevutaConsegna(RicevutaConsegnaType value) {
        return new JAXBElement<RicevutaConsegnaType>(new QName(NS, "RicevutaConsegna"), RicevutaConsegnaType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "NotificaScarto")
    public JAXBElement<NotificaScartoType> createNotificaScarto(NotificaScartoType value) {
        return new JAXBElement<NotificaScartoType>(new QName(NS, "NotificaScarto"), NotificaScartoType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "NotificaEsito")
    public JAXBElement<NotificaEsitoType> createNotificaEsito(NotificaEsitoType value) {
        return new JAXBElement<NotificaEsitoType>(new QName(NS, "NotificaEsito"), NotificaEsitoType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "NotificaDecorrenzaTermini")
    public JAXBElement<NotificaDecorrenzaTerminiType> createNotificaDecorrenzaTermini(NotificaDecorrenzaTerminiType value) {
        return new JAXBElement<NotificaDecorrenzaTerminiType>(new QName(NS, "NotificaDecorrenzaTermini"), NotificaDecorrenzaTerminiType.class, null, value);
    }

}
