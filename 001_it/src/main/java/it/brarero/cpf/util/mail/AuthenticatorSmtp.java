/*
 * Gives JavaMail a fixed SMTP user and password: the pair built once in the constructor is
 * returned on every authentication request.
 */
package it.brarero.cpf.util.mail;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

/**
 * Autenticatore SMTP
 */
public class AuthenticatorSmtp extends Authenticator {

    private PasswordAuthentication authentication;

    public AuthenticatorSmtp(String user, String password) {
        authentication = new PasswordAuthentication(user, password);
    }

    public PasswordAuthentication getPasswordAuthentication() {
        return authentication;
    }
}
