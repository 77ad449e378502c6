/*
 * Builds the validator registered as "REGEXVal" and passes it the optional pattern attribute. The
 * CustomValidatorHandler base adds errorMessage.
 */
package it.brarero.cpf.faces.utils.validator;

import com.sun.facelets.FaceletContext;
import com.sun.facelets.tag.TagAttribute;
import com.sun.facelets.tag.jsf.ValidatorConfig;

import javax.faces.application.Application;

public class RegexValidatorHandler extends CustomValidatorHandler {

    private static final long serialVersionUID = 1L;
    
    private TagAttribute pattern;

    public RegexValidatorHandler(ValidatorConfig config) {
        super(config);

        if (this.getAttribute("pattern") != null) {
            pattern = this.getAttribute("pattern");
        }
    }

    @Override
    protected RegexValidator getValidator(FaceletContext ctx) {
        Application app = ctx.getFacesContext().getApplication();
        RegexValidator validator = (RegexValidator) app.createValidator("REGEXVal");

        if (pattern != null)
            validator.setPattern(pattern.getValue(ctx));
        return validator;
    }
}
