/*
 * Binds the two codes SC and MG of this XML enumeration to Java constants for JAXB, with value()
 * and fromValue converting by hand.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TipoScontoMaggiorazioneType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2")
@XmlEnum
public enum TipoScontoMaggiorazioneType
{

    @XmlEnumValue("SC")
    SC("SC"),
    @XmlEnumValue("MG")
    MG("MG");

    private final String value;

    TipoScontoMaggiorazioneType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Case-sensitive scan over both constants. Any other string, or null, throws
     * IllegalArgumentException carrying the input.
     */
    public static TipoScontoMaggiorazioneType fromValue(String v)
    {
        for (TipoScontoMaggiorazioneType c : TipoScontoMaggiorazioneType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
