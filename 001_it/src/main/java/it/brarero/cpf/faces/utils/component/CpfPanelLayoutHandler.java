/*
 * Builds the panel layout component for a Facelets tag. The constructor captures the optional
 * columns and width tag attributes once. createComponent runs for each component build: it asks
 * the JSF Application for the component registered as "panelGrid", then copies onto it only the
 * attributes the tag supplied. createMetaRuleset switches off the inherited reflection-based
 * attribute wiring, so these two values reach the component only through createComponent.
 */
package it.brarero.cpf.faces.utils.component;

import com.sun.facelets.FaceletContext;
import com.sun.facelets.tag.MetaRuleset;
import com.sun.facelets.tag.TagAttribute;
import com.sun.facelets.tag.jsf.ComponentConfig;
import com.sun.facelets.tag.jsf.ComponentHandler;

import java.io.Serializable;

import javax.faces.application.Application;
import javax.faces.component.UIComponent;

public class CpfPanelLayoutHandler extends ComponentHandler
        implements Serializable {
    private static final long serialVersionUID = 1L;

    protected TagAttribute columns;
    protected TagAttribute width;

    public CpfPanelLayoutHandler(ComponentConfig config) {
        super(config);

        // When the tag omits an attribute, its field stays null, and createComponent then leaves
        // that property at the component's own default.
        if (this.getAttribute("columns") != null) {
            columns = this.getAttribute("columns");
        }
        if (this.getAttribute("width") != null) {
            width = this.getAttribute("width");
        }
    }

    protected UIComponent createComponent(FaceletContext ctx) {
        Application app = ctx.getFacesContext().getApplication();
        // The cast throws ClassCastException if the type registered as "panelGrid" is not a
        // CpfPanelLayout.
        CpfPanelLayout p = (CpfPanelLayout) app.createComponent("panelGrid");
        // getInt evaluates the literal or EL value to an int on each build, so columns="3" sets
        // three columns.
        if (columns != null)
            p.setColumns(columns.getInt(ctx));
        if (width != null)
            p.setWidth(width.getValue(ctx));

        return p;
    }
    
    @SuppressWarnings("rawtypes")
    @Override
    protected MetaRuleset createMetaRuleset(Class type) {
        // ignoreAll stops the base handler from also applying columns and width to the component
        // by reflection.
        return super.createMetaRuleset(type).ignoreAll();
    }
}
