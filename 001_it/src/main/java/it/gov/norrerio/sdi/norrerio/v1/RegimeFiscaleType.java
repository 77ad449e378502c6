/*
 * Lists 18 codes of one XML enumeration, RF01 to RF19 with no RF03. The Java names add an
 * underscore before the digits, while value keeps the XML text.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "RegimeFiscaleType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2")
@XmlEnum
public enum RegimeFiscaleType
{
    @XmlEnumValue("RF01")
    RF_01("RF01"),
    @XmlEnumValue("RF02")
    RF_02("RF02"),
    @XmlEnumValue("RF04")
    RF_04("RF04"),
    @XmlEnumValue("RF05")
    RF_05("RF05"),
    @XmlEnumValue("RF06")
    RF_06("RF06"),
    @XmlEnumValue("RF07")
    RF_07("RF07"),
    @XmlEnumValue("RF08")
    RF_08("RF08"),
    @XmlEnumValue("RF09")
    RF_09("RF09"),
    @XmlEnumValue("RF10")
    RF_10("RF10"),
    @XmlEnumValue("RF11")
    RF_11("RF11"),
    @XmlEnumValue("RF12")
    RF_12("RF12"),
    @XmlEnumValue("RF13")
    RF_13("RF13"),
    @XmlEnumValue("RF14")
    RF_14("RF14"),
    @XmlEnumValue("RF15")
    RF_15("RF15"),
    @XmlEnumValue("RF16")
    RF_16("RF16"),
    @XmlEnumValue("RF17")
    RF_17("RF17"),
    @XmlEnumValue("RF18")
    RF_18("RF18"),
    @XmlEnumValue("RF19")
    RF_19("RF19");

    /**
     * Always equals the constant's XmlEnumValue, so value() returns the same string JAXB writes.
     */
    private final String value;

    RegimeFiscaleType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Matches the XML text exactly: fromValue("RF05") returns RF_05, while fromValue("RF03"),
     * fromValue("RF5") and fromValue("rf05") throw IllegalArgumentException with the input as its
     * message.
     */
    public static RegimeFiscaleType fromValue(String v)
    {
        for (RegimeFiscaleType c : RegimeFiscaleType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
