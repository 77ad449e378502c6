/*
 * Maps the codes LS and LN of one XML enumeration to like-named constants. IscrizioneREAType uses
 * it for its required StatoLiquidazione element.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "StatoLiquidazioneType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2")
@XmlEnum
public enum StatoLiquidazioneType
{
    @XmlEnumValue("LS")
    LS("LS"),
    @XmlEnumValue("LN")
    LN("LN");

    private final String value;

    StatoLiquidazioneType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Returns the constant whose text equals v exactly. Any other input, null included, throws
     * IllegalArgumentException with v as its message.
     */
    public static StatoLiquidazioneType fromValue(String v)
    {
        for (StatoLiquidazioneType c : StatoLiquidazioneType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
