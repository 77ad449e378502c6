/*
 * Binds the six withholding-type codes of this XML enumeration to Java constants for JAXB. value()
 * and fromValue map between a constant and its code.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TipoRitenutaType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2")
@XmlEnum
public enum TipoRitenutaType
{

    @XmlEnumValue("RT01")
    RT_01("RT01"),
    @XmlEnumValue("RT02")
    RT_02("RT02"),
    @XmlEnumValue("RT03")
    RT_03("RT03"),
    @XmlEnumValue("RT04")
    RT_04("RT04"),
    @XmlEnumValue("RT05")
    RT_05("RT05"),
    @XmlEnumValue("RT06")
    RT_06("RT06");

    private final String value;

    TipoRitenutaType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * This is a linear, case-sensitive lookup. For example, fromValue("RT02") returns RT_02, and
     * anything unmatched, null included, throws IllegalArgumentException.
     */
    public static TipoRitenutaType fromValue(String v)
    {
        for (TipoRitenutaType c : TipoRitenutaType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
