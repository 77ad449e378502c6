/*
 * Builds a MimeMessage by merging the context into a Velocity template, using the JavaMail session
 * found in JNDI. Callers set the template name, put values into getContext(), then call
 * buildMessage and send. One engine is shared by all instances and created on first use.
 */
package it.brarero.cpf.util.mail;

import it.brarero.cpf.util.exceptions.FacadeException;
import it.brarero.cpf.util.misc.JndiServiceLocator;

import java.io.StringWriter;
import java.util.Collection;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.RuntimeConstants;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;

/**
 * Mail built from the Velocity template mail/&lt;template&gt;.vm on the classpath. The template may set
 * $subject; the message goes to the addresses of the context's "to" list, and is not sent when that list is empty.
 */
public class MailUtils {

	private static VelocityEngine engine;

	private String template;

	private VelocityContext context = new VelocityContext();

	/**
	 * Locks on the class so that concurrent first calls create and initialise only one engine.
	 */
	private static synchronized VelocityEngine getEngine() {
		if (engine == null) {
			VelocityEngine ve = new VelocityEngine();
			ve.setProperty(RuntimeConstants.RESOURCE_LOADERS, "classpath");
			ve.setProperty("resource.loader.classpath.class", ClasspathResourceLoader.class.getName());
			ve.init();
			engine = ve;
		}
		return engine;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	public VelocityContext getContext() {
		return context;
	}

	public Message buildMessage() {
		try {
			// The merge runs before subject is read, so a #set of $subject inside the template is
			// already in the context.
			Template t = getEngine().getTemplate("mail/" + template + ".vm", "UTF-8");
			StringWriter body = new StringWriter();
			t.merge(context, body);

			Session session = (Session) JndiServiceLocator.getInstance().lookup("mail/Session");
			MimeMessage message = new MimeMessage(session);
			// With no argument, the sender address comes from the mail session's properties.
			message.setFrom();
			Object to = context.get("to");
			if (to instanceof Collection) {
				for (Object address : (Collection<?>) to) {
					// Null and blank entries are skipped. For example, a list of two addresses and
					// one blank string gives two recipients.
					if (address != null && address.toString().trim().length() > 0)
						message.addRecipient(Message.RecipientType.TO, new InternetAddress(address.toString().trim()));
				}
			}
			Object subject = context.get("subject");
			// If the context has no subject, the template name is used instead.
			message.setSubject(subject != null ? subject.toString() : template, "UTF-8");
			message.setText(body.toString(), "UTF-8");
			return message;
		} catch (Exception e) {
			throw new FacadeException(e);
		}
	}

	public void send(Message message) throws MessagingException {
		// getAllRecipients is null when buildMessage added no recipient, and then nothing is sent.
		if (message.getAllRecipients() != null)
			Transport.send(message);
	}
}
