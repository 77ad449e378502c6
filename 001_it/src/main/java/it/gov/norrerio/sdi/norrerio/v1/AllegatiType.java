/*
 * JAXB-bound attachment entry with a name, optional compression, format and description texts, and
 * binary content. It also holds an identifier that stays out of the XML and is created the first
 * time it is read.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import it.brarero.xsd.adapter.EmptyStringAdapter;

import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AllegatiType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2", propOrder = { "nomeAttachment", "algoritmoCompressione", "formatoAttachment", "descrizioneAttachment", "attachment" })
public class AllegatiType
{
    @XmlElement(name = "NomeAttachment", required = true)
    protected String nomeAttachment;

    // This field and the next two are converted through EmptyStringAdapter, while nomeAttachment
    // uses the default String binding.
    @XmlElement(name = "AlgoritmoCompressione")
    @XmlJavaTypeAdapter(EmptyStringAdapter.class)
    protected String algoritmoCompressione;

    @XmlElement(name = "FormatoAttachment")
    @XmlJavaTypeAdapter(EmptyStringAdapter.class)
    protected String formatoAttachment;

    @XmlElement(name = "DescrizioneAttachment")
    @XmlJavaTypeAdapter(EmptyStringAdapter.class)
    protected String descrizioneAttachment;

    // JAXB binds a byte array as base64 text by default, so the bytes are encoded when written and
    // decoded when read.
    @XmlElement(name = "Attachment", required = true)
    protected byte[] attachment;

    // XmlTransient keeps this field out of marshalling; FieldRemover also skips fields marked this
    // way when it decides whether an object is empty.
    @XmlTransient
    private String id;

    public String getNomeAttachment()
    {
        return this.nomeAttachment;
    }

    public void setNomeAttachment(String value)
    {
        this.nomeAttachment = value;
    }

    public String getAlgoritmoCompressione()
    {
        return this.algoritmoCompressione;
    }

    public void setAlgoritmoCompressione(String value)
    {
        this.algoritmoCompressione = value;
    }

    public String getFormatoAttachment()
    {
        return this.formatoAttachment;
    }

    public void setFormatoAttachment(String value)
    {
        this.formatoAttachment = value;
    }

    public String getDescrizioneAttachment()
    {
        return this.descrizioneAttachment;
    }

    public void setDescrizioneAttachment(String value)
    {
        this.descrizioneAttachment = value;
    }

    public byte[] getAttachment()
    {
        return this.attachment;
    }

    public void setAttachment(byte[] value)
    {
        this.attachment = value;
    }

    // On the first read a random UUID is assigned and kept, so later reads return the same value.
    // Two objects read from identical XML still get different ids, because the id is never part of
    // the XML.
    public String getId()
    {
        if (id == null)
        {
            id = UUID.randomUUID().toString();
        }
        return id;
    }

    // An id set here, before or after any read, replaces the generated one; setting null makes the
    // next read generate a fresh UUID.
    public void setId(String id)
    {
        this.id = id;
    }
}
