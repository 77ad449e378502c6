/*
 * Single-value enumeration: SI is the only constant, so fromValue accepts only "SI" and throws
 * IllegalArgumentException for any other text, such as "NO" or "si".
 */
package it.gov.norrerio.sdi.norrerio.v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "RitenutaType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2")
@XmlEnum
public enum RitenutaType
{

    @XmlEnumValue("SI")
    SI("SI");

    private final String value;

    RitenutaType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    public static RitenutaType fromValue(String v)
    {
        for (RitenutaType c : RitenutaType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
