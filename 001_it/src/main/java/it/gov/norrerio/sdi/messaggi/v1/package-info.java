/**
 * Declares the XML schema namespace that JAXB associates with this package.
 */
@XmlSchema(namespace = "http://www.w3.org/2000/09/xmldsig#")
package it.gov.norrerio.sdi.messaggi.v1;

import javax.xml.bind.annotation.XmlSchema;
