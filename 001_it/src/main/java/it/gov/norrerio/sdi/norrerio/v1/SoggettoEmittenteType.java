/*
 * Maps CC and TZ of one XML enumeration to like-named constants. value() gives the XML text, and
 * fromValue turns that text back into the constant.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SoggettoEmittenteType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2")
@XmlEnum
public enum SoggettoEmittenteType
{
    @XmlEnumValue("CC")
    CC("CC"),
    @XmlEnumValue("TZ")
    TZ("TZ");

    private final String value;

    SoggettoEmittenteType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Case-sensitive: "cc", "" or null finds no match and throws IllegalArgumentException.
     */
    public static SoggettoEmittenteType fromValue(String v)
    {
        for (SoggettoEmittenteType c : SoggettoEmittenteType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
