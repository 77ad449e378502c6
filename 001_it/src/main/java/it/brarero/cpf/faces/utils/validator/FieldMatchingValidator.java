/*
 * Accepts a value only if it equals, ignoring case, the current value of every component whose id
 * is listed in componentsField. The ids are separated by spaces, and each value is looked up
 * through FacesUtils.
 */
package it.brarero.cpf.faces.utils.validator;

import it.brarero.cpf.faces.utils.FacesUtils;

public class FieldMatchingValidator extends CustomValidator {

    private static final long serialVersionUID = 1L;

    public static final String FIELDMATCHING_VALIDATOR = "MATCVal";

    private String componentsField;

    public FieldMatchingValidator() {
        super();
    }

    public String getComponentsField() {
        return componentsField;
    }

    public void setComponentsField(String componentsField) {
        this.componentsField = componentsField;
    }

    @Override
    protected boolean isValidValue(String value) {
        logger.info("Validate matching fields: " + componentsField);
        // For example, "pwd pwdConfirm" yields two ids, and the value must match both of them.
        String[] componentsId = componentsField.split(" ");
        for (String id : componentsId) {
            // The cast throws ClassCastException if a component's value is not a String.
            String localValue = (String) FacesUtils.getUIComponentValue(id);
            // A null component value makes equalsIgnoreCase return false, so the input is
            // rejected.
            if (!value.equalsIgnoreCase(localValue))
                return false;
        }
        return true;
    }

    @Override
    protected String getTypeOfError() {
        return null;
    }

}
