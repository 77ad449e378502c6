/*
 * JAXB-bound bean for the metadata of a sent file. It has seven child elements, written in the
 * fixed propOrder sequence, and one version attribute. Field access means JAXB reads and writes
 * the fields directly, so the plain getters and setters serve application code only.
 */
package it.gov.norrerio.sdi.messaggi.v1;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MetadatiInvioFile_Type", namespace = "http://www.norrerio.gov.it/sdi/messaggi/v1.0", propOrder = { "identificativoSdI", "nomeFile", "codiceDestinatario", "formato", "tentativiInvio", "messageId", "note" })
public class MetadatiInvioFileType {

    // The required flag describes the generated schema; when no schema is set, marshalling does
    // not reject a null value and simply leaves the element out.
    @XmlElement(name = "IdentificativoSdI", required = true)
    protected BigInteger identificativoSdI;

    @XmlElement(name = "NomeFile", required = true)
    protected String nomeFile;

    @XmlElement(name = "CodiceDestinatario", required = true)
    protected String codiceDestinatario;

    @XmlElement(name = "Formato", required = true)
    protected String formato;

    // Held as a BigInteger like the identifier, so a count of any size fits without overflow.
    @XmlElement(name = "TentativiInvio", required = true)
    protected BigInteger tentativiInvio;

    @XmlElement(name = "MessageId", required = true)
    protected String messageId;

    // Note is the one element here without a required flag; when it is null, no Note element is
    // written.
    @XmlElement(name = "Note")
    protected String note;

    // This is bound as an attribute of the element itself, not as a child, which is why it is left
    // out of propOrder.
    @XmlAttribute(name = "versione", required = true)
    protected String versione;

    public BigInteger getIdentificativoSdI() {
        return identificativoSdI;
    }

    public void setIdentificativoSdI(BigInteger value) {
        this.identificativoSdI = value;
    }

    public String getNomeFile() {
        return nomeFile;
    }

    public void setNomeFile(String value) {
        this.nomeFile = value;
    }

    public String getCodiceDestinatario() {
        return codiceDestinatario;
    }

    public void setCodiceDestinatario(String value) {
        this.codiceDestinatario = value;
    }

    public String getFormato() {
        return formato;
    }

    public void setFormato(String value) {
        this.formato = value;
    }

    public BigInteger getTentativiInvio() {
        return tentativiInvio;
    }

    public void setTentativiInvio(BigInteger value) {
        this.tentativiInvio = value;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String value) {
        this.messageId = value;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String value) {
        this.note = value;
    }

    public String getVersione() {
        return versione;
    }

    public void setVersione(String value) {
        this.versione = value;
    }

}
