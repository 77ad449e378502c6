/*
 * Holds two repeating element lists, DettaglioLinee followed by DatiRiepilogo. Each list is filled
 * in place rather than replaced, since there are no setters.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DatiBeniServiziType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2", propOrder = { "dettaglioLinee", "datiRiepilogo" })
public class DatiBeniServiziType
{
    @XmlElement(name = "DettaglioLinee", required = true)
    protected List<DettaglioLineeType> dettaglioLinee;

    @XmlElement(name = "DatiRiepilogo", required = true)
    protected List<DatiRiepilogoType> datiRiepilogo;

    // Creates an empty ArrayList on the first call and returns the live list, so a caller's
    // additions become part of the marshalled output; an empty list writes no DettaglioLinee
    // element.
    public List<DettaglioLineeType> getDettaglioLinee()
    {
        if (dettaglioLinee == null)
        {
            dettaglioLinee = new ArrayList<DettaglioLineeType>();
        }
        return this.dettaglioLinee;
    }

    public List<DatiRiepilogoType> getDatiRiepilogo()
    {
        if (datiRiepilogo == null)
        {
            datiRiepilogo = new ArrayList<DatiRiepilogoType>();
        }
        return this.datiRiepilogo;
    }
}
