/*
 * Binds the general data section: a required DatiGeneraliDocumentoType header, five lists of
 * DatiDocumentiCorrelatiType references, lists of DatiSALType and DatiDDTType entries, and
 * optional single DatiTrasportoType and FatturaPrincipaleType blocks. The five reference lists
 * share one element type and differ only by element name, so an entry added to the wrong list is
 * written under the wrong element. Lists are exposed live through lazy getters and written in
 * propOrder.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DatiGeneraliType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2", propOrder = { "datiGeneraliDocumento", "datiOrdineAcquisto", "datiContratto", "datiConvenzione", "datiRicezione", "datiFattureCollegate", "datiSAL", "datiDDT", "datiTrasporto", "fatturaPrincipale" })
public class DatiGeneraliType
{
    // The only required element; with field access, a null value is omitted on marshal rather than
    // rejected by this class.
    @XmlElement(name = "DatiGeneraliDocumento", required = true)
    protected DatiGeneraliDocumentoType datiGeneraliDocumento;

    // Each of the five DatiDocumentiCorrelatiType lists repeats its own element name, and
    // propOrder places them in the sequence DatiOrdineAcquisto, DatiContratto, DatiConvenzione,
    // DatiRicezione, DatiFattureCollegate.
    @XmlElement(name = "DatiOrdineAcquisto")
    protected List<DatiDocumentiCorrelatiType> datiOrdineAcquisto;

    @XmlElement(name = "DatiContratto")
    protected List<DatiDocumentiCorrelatiType> datiContratto;

    @XmlElement(name = "DatiConvenzione")
    protected List<DatiDocumentiCorrelatiType> datiConvenzione;

    @XmlElement(name = "DatiRicezione")
    protected List<DatiDocumentiCorrelatiType> datiRicezione;

    @XmlElement(name = "DatiFattureCollegate")
    protected List<DatiDocumentiCorrelatiType> datiFattureCollegate;

    @XmlElement(name = "DatiSAL")
    protected List<DatiSALType> datiSAL;

    @XmlElement(name = "DatiDDT")
    protected List<DatiDDTType> datiDDT;

    @XmlElement(name = "DatiTrasporto")
    protected DatiTrasportoType datiTrasporto;

    @XmlElement(name = "FatturaPrincipale")
    protected FatturaPrincipaleType fatturaPrincipale;

    public DatiGeneraliDocumentoType getDatiGeneraliDocumento()
    {
        return this.datiGeneraliDocumento;
    }

    public void setDatiGeneraliDocumento(DatiGeneraliDocumentoType value)
    {
        this.datiGeneraliDocumento = value;
    }

    // Creates the list on the first call and returns the stored instance, so
    // getDatiOrdineAcquisto().add(x) is how an entry is appended; there is no setter.
    public List<DatiDocumentiCorrelatiType> getDatiOrdineAcquisto()
    {
        if (datiOrdineAcquisto == null)
        {
            datiOrdineAcquisto = new ArrayList<DatiDocumentiCorrelatiType>();
        }
        return this.datiOrdineAcquisto;
    }

    public List<DatiDocumentiCorrelatiType> getDatiContratto()
    {
        if (datiContratto == null)
        {
            datiContratto = new ArrayList<DatiDocumentiCorrelatiType>();
        }
        return this.datiContratto;
    }

    public List<DatiDocumentiCorrelatiType> getDatiConvenzione()
    {
        if (datiConvenzione == null)
        {
            datiConvenzione = new ArrayList<DatiDocumentiCorrelatiType>();
        }
        return this.datiConvenzione;
    }

    public List<DatiDocumentiCorrelatiType> getDatiRicezione()
    {
        if (datiRicezione == null)
        {
            datiRicezione = new ArrayList<DatiDocumentiCorrelatiType>();
        }
        return this.datiRicezione;
    }

    public List<DatiDocumentiCorrelatiType> getDatiFattureCollegate()
    {
        if (datiFattureCollegate == null)
        {
            datiFattureCollegate = new ArrayList<DatiDocumentiCorrelatiType>();
        }
        return this.datiFattureCollegate;
    }

    public List<DatiSALType> getDatiSAL()
    {
        if (datiSAL == null)
        {
            datiSAL = new ArrayList<DatiSALType>();
        }
        return this.datiSAL;
    }

    // Each DatiDDTType here carries its own transient id and line-number list, both reached
    // through that entry's getters.
    public List<DatiDDTType> getDatiDDT()
    {
        if (datiDDT == null)
        {
            datiDDT = new ArrayList<DatiDDTType>();
        }
        return this.datiDDT;
    }

    public DatiTrasportoType getDatiTrasporto()
    {
        return this.datiTrasporto;
    }

    public void setDatiTrasporto(DatiTrasportoType value)
    {
        this.datiTrasporto = value;
    }

    // An optional single block set directly; null leaves the element out.
    public FatturaPrincipaleType getFatturaPrincipale()
    {
        return this.fatturaPrincipale;
    }

    public void setFatturaPrincipale(FatturaPrincipaleType value)
    {
        this.fatturaPrincipale = value;
    }
}
