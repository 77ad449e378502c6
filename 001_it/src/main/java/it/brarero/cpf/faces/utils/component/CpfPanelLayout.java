package it.brarero.cpf.faces.utils.component;

import javax.faces.component.html.HtmlPanelGrid;

/**
 * Panel grid created by {@link CpfPanelLayoutHandler} (component type "panelGrid").
 */
public class CpfPanelLayout extends HtmlPanelGrid
{
}
