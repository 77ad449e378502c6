/*
 * Common base for persisted model objects: serializable, printed by class name, with getValue and
 * getLabelValue returning null unless a subclass overrides them, and @Transient keeping both out
 * of the mapping.
 */
package it.brarero.cpf.model;

import java.io.Serializable;

import javax.persistence.Transient;

public abstract class Entity implements Serializable {
    private static final long serialVersionUID = 1L;
    protected static final String nl = System.getProperty("line.separator");
    
    @Override
    public String toString() {
        return this.getClass().getName();
    }
    
    @Transient
    public Object getValue() {
        return null;
    }
    
    @Transient
    public String getLabelValue() {
        return null;
    }
}
