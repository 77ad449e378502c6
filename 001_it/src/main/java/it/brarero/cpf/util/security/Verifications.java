/*
 * Mutable holder of two boolean flags, isP7m and isVerified, each false until its setter is
 * called.
 */
package it.brarero.cpf.util.security;

public class Verifications {

    public void setP7m(boolean isP7m) {
		this.isP7m = isP7m;
	}
	public void setVerified(boolean isVerified) {
		this.isVerified = isVerified;
	}
	public boolean isP7m() {
		return isP7m;
	}
	public boolean isVerified() {
		return isVerified;
	}
	private boolean isP7m = false;
    private boolean isVerified = false;

}
